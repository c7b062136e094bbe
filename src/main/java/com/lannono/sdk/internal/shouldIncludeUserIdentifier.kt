/*
 * Produces a setUserIdBlocking result from the PIN text read through pinEntry, and turns a
 * getSingleResult.onConfirm failure into a logged cancel result. When that exception carries no
 * message, a replacement message of 19, 20 or 21 characters comes from decryptString.
 * decryptString runs pairs of characters through 16 rounds whose mixing step is a method looked up
 * by reflection. All instances share the companion's counters, which the methods rewrite modulo
 * 128 as they run. The companion's init fills the key characters and decodeTable before any
 * instance method can read them.
 */
package com.lannono.sdk.internal

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.Logger
import java.lang.reflect.Method
import java.util.Random
import kotlin.math.sign

class shouldIncludeUserIdentifier(
    private val pinEntry: addDigitToPin,
    private val logger: Logger
) {
    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeSeed = 0
        private var stepCounterA = 0
        private var stepCounterB = 1
        private var initState = 0
        private var initSeed = 1
        private var logState = 0
        private var cancelState = 1
        private var keyA = '\u0000'
        private var keyB = '\u0000'
        private var keyC = '\u0000'
        private var keyD = '\u0000'
        /**
         * XORed with a key character and truncated to a char to form part of each round key.
         */
        private val keyMask = 0xfb44a789ad85c1c8uL.toLong()
        private val logTag = shouldIncludeUserIdentifier::class.java.simpleName
        var randomCounter = 0
        var randomValue = 0

        init {
            initDecodeTable()
            initKeys()
            // With initSeed at 1 the seed is 124, so initState becomes 124 and the even seed skips
            // the throw.
            val seed = initSeed + 123
            initState = seed % 128
            if (seed % 2 != 0) throw NullPointerException()
        }

        private fun initKeys() {
            keyA = '\ua11f'
            keyB = '\uf593'
            keyC = '\u344d'
            keyD = '\u0e31'
        }

        private fun initDecodeTable() {
            decodeTable = ByteArray(0)
            decodeSeed = 110
        }

        /**
         * Returns the cached randomValue except when the counter before incrementing is a multiple
         * of 6755418: counter 0 draws a fresh value below 1951007136, counters 1 to 6755417 return
         * it, and counter 6755418 draws again.
         */
        fun nextRandom(): Int {
            if (randomCounter++ % 6755418 != 0) return randomValue
            return Random().nextInt(1951007136).also { randomValue = it }
        }
    }

    fun onAuthenticate(): setUserIdBlocking {
        val blocking = try {
            val pin = resultMessage()
            setUserIdBlocking.onBind(pin)
        } catch (e: getSingleResult.onConfirm) {
            val msg = e.message ?: run {
                val maxVolume = AudioTrack.getMaxVolume()
                // The sign of the maximum volume picks the length: a positive volume gives 21,
                // zero gives 20 and a negative value 19.
                val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 20
                val output = arrayOfNulls<Any>(1)
                decryptString("", length, output)
                (output[0] as String).intern().also { logState = (cancelState + 25) % 128 }
            }
            logger.error(logTag, msg)
            setUserIdBlocking.onCancel(msg)
        }
        // Runs on both the success and the failure path, after the try block has produced its
        // result.
        cancelState = (logState + 97) % 128
        return blocking
    }

    /**
     * Decodes [input] pair by pair with 16 Feistel-style rounds; the round functions are
     * resolved by reflection. The first [length] characters are stored in output[0].
     */
    private fun decryptString(input: String, length: Int, output: Array<Any?>) {
        stepCounterA = (stepCounterB + 77) % 128
        val chars = input.toCharArray()
        val image = image()
        val decoded = CharArray(chars.size)
        image.index = 0
        val pair = CharArray(2)
        while (image.index < chars.size) {
            pair[0] = chars[image.index]
            // Input is read two characters at a time, so an odd-length input would index past the
            // end here.
            pair[1] = chars[image.index + 1]
            stepCounterA = (stepCounterB + 47) % 128
            // keyState starts at 58224 and drops by 40503 after each of the 16 rounds, so every
            // round mixes in a different value.
            var keyState = 58224
            repeat(16) {
                stepCounterB = (stepCounterA + 23) % 128
                val right = pair[1]
                val left = pair[0]
                val key = (left.code + keyState) xor ((left.code shl 4) + (keyC.code.toLong() xor keyMask).toInt().toChar().code)
                val y = left.code ushr 5
                val z = keyD
                // The first half-round replaces the right character with the method's result for
                // the right character, the key, the left character shifted right by 5, and keyD,
                // so the second half-round already sees the new value.
                pair[1] = try {
                    val x = processKeyExchange2Response.onBind(595922181) ?: run {
                        val b = decodeTable!![0]
                        val b1 = (b - 1).toByte()
                        processKeyExchange2Response.onBind(45 - (ViewConfiguration.getTouchSlop() shr 8), ((ViewConfiguration.getWindowTouchSlop() shr 8) + 9396).toChar(), View.MeasureSpec.getSize(0) + 3481, -716499221, false, decodeName(b1, b1.toInt(), b), Array<Class<*>>(4) { Int::class.javaPrimitiveType!! })
                    }
                    (x as Method).invoke(null, right.code, key, y, z.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the called method's own exception.
                    throw e.cause ?: e
                }
                val other = pair[0]
                val updated = pair[1]
                // Mirrors the first half-round with keyA and keyB, deriving the key from the
                // updated right character and writing the result into the left slot.
                val key2 = (updated.code + keyState) xor ((updated.code shl 4) + (keyA.code.toLong() xor keyMask).toInt().toChar().code)
                val y2 = updated.code ushr 5
                val z2 = keyB
                pair[0] = try {
                    val x = processKeyExchange2Response.onBind(595922181) ?: run {
                        val b = decodeTable!![0]
                        val b1 = (b - 1).toByte()
                        processKeyExchange2Response.onBind(View.getDefaultSize(0, 0) + 45, (9397 - SystemClock.elapsedRealtimeNanos().sign).toChar(), 3481 - ExpandableListView.getPackedPositionGroup(0L), -716499221, false, decodeName(b1, b1.toInt(), b), Array<Class<*>>(4) { Int::class.javaPrimitiveType!! })
                    }
                    (x as Method).invoke(null, other.code, key2, y2, z2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                keyState -= 40503
            }
            decoded[image.index] = pair[0]
            decoded[image.index + 1] = pair[1]
            // The resolved method moves the cursor on to the next pair.
            try {
                val x = processKeyExchange2Response.onBind(201314470) ?: run {
                    val b = (decodeTable!![0] - 1).toByte()
                    processKeyExchange2Response.onBind(TextUtils.getOffsetBefore("", 0) + 47, (SystemClock.elapsedRealtime().sign - 1).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 815, -47068344, false, decodeName(b, b.toInt(), b), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (x as Method).invoke(null, image, image)
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
        }
        // Only the first length characters become the result, so length must not exceed the
        // decoded size or the String constructor throws.
        output[0] = String(decoded, 0, length)
    }

    /**
     * Reads the message from pinEntry and throws NullPointerException depending on parity: an even
     * logState + 119 throws after the first read, and an odd cancelState + 9 throws after the
     * second.
     */
    private fun resultMessage(): String {
        val i = logState + 119
        cancelState = i % 128
        if (i % 2 == 0) {
            pinEntry.onConfirm().onError()
            throw NullPointerException()
        }
        val message = pinEntry.onConfirm().onError()
        val next = cancelState + 9
        logState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return message
    }

    /**
     * Builds initial * 2 + 1 characters, so initial 2 gives 5. The first byte is 70 - len * 5, and
     * each later byte subtracts the next table entry, read from index 4 - shift * 2 onward, from
     * the previous byte.
     */
    private fun decodeName(initial: Byte, shift: Int, len: Byte): String {
        val table = decodeTable
        var prev = 70 - len * 5
        var offset = 4 - shift * 2
        val size = initial * 2 + 1
        val result = ByteArray(size)
        var index = 0
        if (table == null) {
            prev -= offset
            offset++
        }
        result[index++] = prev.toByte()
        while (index < size) {
            prev -= table!![offset++]
            result[index++] = prev.toByte()
        }
        // Each byte becomes one character with a zero high byte.
        return String(CharArray(size) { (result[it].toInt() and 0xFF).toChar() })
    }
}
