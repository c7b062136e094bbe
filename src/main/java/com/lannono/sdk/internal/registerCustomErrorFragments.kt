/*
 * Rebuilds strings at run time from a character table and masks, and calls helpers it resolves by
 * reflection from processKeyExchange2Response. decodeString takes a slice of the lookup table and
 * passes each character through reflected transforms. It can then rotate, reverse and shift the
 * slice. buildLookupName supplies the short name strings handed to those lookups.
 * invokeAuthenticator chains three decodes: two yield method names called on DependencyProvider to
 * reach a target, and the third yields the String passed to that target's onBind. All state sits
 * in the companion, whose init block fills the tables before any member runs.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method

class registerCustomErrorFragments {
    /**
     * Every field and method lives in the companion, so all callers share one set of counters,
     * tables and branch state.
     */
    companion object onCancel {
        /**
         * Counts onAuthenticate calls; a zero remainder modulo 7864708 triggers a refresh of
         * lastTick.
         */
        @JvmField
        var counter = 0

        /**
         * Holds the last uptime in milliseconds read by onAuthenticate, narrowed to Int.
         */
        @JvmField
        var lastTick = 0

        /**
         * Read by buildLookupName for every output byte after the first; initKeyBytes sets it to
         * an empty array.
         */
        private var keyBytes: ByteArray? = null
        /**
         * initKeyBytes sets this to 216. decodeString passes seed ushr 2, narrowed to a byte, to
         * buildLookupName when it resolves the cursor step method, so 216 becomes 54.
         */
        private var seed: Int = 0
        /**
         * Source table that decodeString slices from; initLookupChars replaces it with an empty
         * array.
         */
        private var lookupChars: CharArray? = null
        /**
         * stateA and stateB are updated alternately with steps modulo 128, which keeps them in
         * 0..127. Their parity picks the branches in decodeString's rotate and reverse passes.
         */
        private var stateA: Int = 0
        private var stateB: Int = 1
        /**
         * phaseA to phaseD follow the same modulo 128 pattern; in the shown code they only feed
         * one another.
         */
        private var phaseA: Int = 0
        private var phaseB: Int = 1
        private var phaseC: Int = 0
        private var phaseD: Int = 1

        /**
         * Key bytes are set before the lookup table. The resets that follow return every state
         * field to its starting value.
         */
        init {
            initKeyBytes()
            stateB = 1
            stateA = 0
            phaseB = 1
            phaseA = 0
            phaseD = 1
            phaseC = 0

            initLookupChars()
            // With phaseC at 0, step is 95, so phaseD becomes 95. Because 95 is odd, the exception
            // branch is not taken.
            val step = phaseC + 95
            phaseD = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Returns the cached uptime, refreshed once every 7864708 calls.
        fun onAuthenticate(): Int {
            // The counter is read and bumped before the check. Starting from 0, the first call
            // refreshes, and the next 7864707 calls reuse lastTick.
            val current = counter
            val remainder = current % 7864708
            counter = current + 1
            if (remainder != 0) {
                return lastTick
            }
            // toInt keeps only the low 32 bits of the millisecond uptime.
            lastTick = SystemClock.uptimeMillis().toInt()
            return lastTick
        }

        /**
         * Builds halfLength*2+1 bytes and reads them as ISO-8859-1. The first byte is 122 -
         * valueSeed, and each later byte subtracts the next key byte from the previous value. With
         * halfLength 0 the result is a single character with code 122 - valueSeed, and keys is
         * never read.
         */
        private fun buildLookupName(valueSeed: Int, halfLength: Int, keyOffset: Byte): String {
            val keys = keyBytes
            var keyValue = 122 - valueSeed
            val outputLength = halfLength * 2 + 1
            // Each unit of keyOffset moves the key walk back two bytes. The index is bumped before
            // each read, so reads start at 4 - 2*keyOffset.
            var keyIndex = 3 - keyOffset * 2
            val out = ByteArray(outputLength)
            var index = 0

            // With no key array the first byte becomes keyIndex - keyValue. Outputs longer than
            // one byte still need keys, because keys!! throws on null.
            if (keys == null) {
                keyValue = -keyValue + keyIndex
            }

            while (true) {
                keyIndex++
                val next = index + 1
                // toByte keeps the low 8 bits, so values outside -128..127 wrap.
                out[index] = keyValue.toByte()
                if (next == outputLength) {
                    return out.toString(charset = Charsets.ISO_8859_1)
                }
                keyValue = -keys!![keyIndex] + keyValue
                index = next
            }
        }

        /**
         * Writes its result into out[0] instead of returning it. params must hold at least four
         * entries: offset, length, shift and rotation. When text is present, its ISO-8859-1 bytes
         * act as a per-character mask and must number at least length. For example, offset 2 with
         * length 3 takes table characters 2 through 4.
         */
        private fun decodeString(
            reverse: Boolean,
            text: String?,
            params: IntArray,
            out: Array<Any?>
        ) {
            stateA = (stateB + 99) % 128
            val maskBytes = if (text != null) {
                val bytes = text.toByteArray(Charsets.ISO_8859_1)
                stateB = (stateA + 47) % 128
                bytes
            } else {
                null
            }

            // getImage supplies the object whose onCancel field serves as the loop index in the
            // mask, reverse and shift passes.
            val cursor = getImage()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]

            // The lookup table is decoded into a local copy; the stored table stays untouched.
            var chars = lookupChars
            // Each table character goes through a one-argument method resolved by id. If the id
            // lookup yields null, the longer onBind overload resolves it using a name from
            // buildLookupName.
            if (chars != null) {
                val decoded = CharArray(chars.size)
                for (i in decoded.indices) {
                    stateB = (stateA + 13) % 128
                    val c = chars[i]
                    decoded[i] = try {
                        var method: Any? = processKeyExchange2Response.onBind(912053600)
                        if (method == null) {
                            method = processKeyExchange2Response.onBind(
                                43 - TextUtils.indexOf("", '0', 0, 0),
                                (39435 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                2254 - KeyEvent.getModifierMetaStateMask().toByte(),
                                -1064120690,
                                false,
                                buildLookupName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (throwable: Throwable) {
                        // Rethrowing the cause surfaces the error raised inside the reflected
                        // method rather than its reflection wrapper.
                        throw throwable.cause ?: throwable
                    }
                }
                chars = decoded
            }

            var slice = CharArray(length)
            // offset plus length must lie within the table, otherwise arraycopy throws.
            System.arraycopy(chars, offset, slice, 0, length)

            // A null text skips this pass and leaves the slice as copied.
            if (maskBytes != null) {
                stateA = (stateB + 13) % 128
                val transformed = CharArray(length)
                cursor.onCancel = 0
                // Each output character depends on the current input and the previously produced
                // output character, starting from code 0, so the pass must run in index order.
                var previousChar = '\u0000'

                while (true) {
                    val index = cursor.onCancel
                    if (index >= length) {
                        slice = transformed
                        break
                    }
                    val c = slice[index]
                    // A mask byte of exactly 1 selects the first transform; any other byte value
                    // selects the second.
                    transformed[index] = if (maskBytes[index].toInt() == 1) {
                        try {
                            var method: Any? = processKeyExchange2Response.onBind(29415642)
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                method = processKeyExchange2Response.onBind(
                                    43 - Gravity.getAbsoluteGravity(0, 0),
                                    (Process.myTid() shr 22).toChar(),
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1606,
                                    -150027468,
                                    false,
                                    buildLookupName(55, 0, 0),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, c.code, previousChar.code) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    } else {
                        try {
                            var method: Any? = processKeyExchange2Response.onBind(-1839848240)
                            if (method == null) {
                                method = processKeyExchange2Response.onBind(
                                    60 - View.MeasureSpec.getSize(0),
                                    (ExpandableListView.getPackedPositionType(0L) + 60836).toChar(),
                                    Color.alpha(0) + 1469,
                                    1687699262,
                                    false,
                                    buildLookupName(56, 0, 0),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, c.code, previousChar.code) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    }

                    // Reads the character just written before the step call moves the index on.
                    previousChar = transformed[cursor.onCancel]

                    // Advances the cursor.
                    try {
                        // The loop ends only when this call, which receives the cursor as both
                        // arguments, raises cursor.onCancel to length.
                        var method: Any? = processKeyExchange2Response.onBind(1178410450)
                        if (method == null) {
                            method = processKeyExchange2Response.onBind(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 61,
                                (Color.green(0) + 60836).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1469,
                                -1326250436,
                                false,
                                buildLookupName((seed ushr 2).toByte().toInt(), 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }

            // A rotation of 0 or less leaves the slice in place; otherwise the parity of stateB +
            // 99 selects which copy sequence runs.
            if (rotation > 0) {
                val step = stateB + 99
                stateA = step % 128
                if (step % 2 != 0) {
                    val transformed = CharArray(length)
                    System.arraycopy(slice, 1, transformed, 0, length)
                    System.arraycopy(transformed, 0, slice, length * rotation, rotation)
                    System.arraycopy(transformed, rotation, slice, 0, length shl rotation)
                } else {
                    // Rotates left by rotation. For length 5 and rotation 2, "abcde" becomes
                    // "cdeab": the first two characters move to positions 3 and 4 and the rest
                    // shift to the front.
                    val transformed = CharArray(length)
                    System.arraycopy(slice, 0, transformed, 0, length)
                    val tail = length - rotation
                    System.arraycopy(transformed, 0, slice, tail, rotation)
                    System.arraycopy(transformed, rotation, slice, 0, tail)
                }
            }

            // Builds a reversed copy. The parity of stateA + 43 sets the start index to 1 or 0,
            // and when it is 1, position 0 of the copy keeps code 0.
            if (reverse) {
                val step = stateA + 43
                stateB = step % 128
                val transformed = if (step % 2 == 0) {
                    CharArray(length)
                } else {
                    CharArray(length)
                }
                cursor.onCancel = if (step % 2 == 0) 1 else 0

                while (true) {
                    val index = cursor.onCancel
                    if (index >= length) {
                        break
                    }
                    // The state pair advances once per reversed character, so its final value
                    // depends on length.
                    val next = (stateA + 77) % 128
                    stateB = next
                    transformed[index] = slice[length - index - 1]
                    cursor.onCancel = index + 1
                    stateA = (next + 73) % 128
                }

                slice = transformed
            }

            // Subtracts params[2] from each character code; for example, a shift of 3 turns code
            // 100 into 97.
            if (shift > 0) {
                var next = 0
                while (true) {
                    cursor.onCancel = next
                    val index = cursor.onCancel
                    if (index >= length) {
                        break
                    }
                    slice[index] = slice[index] - params[2]
                    next = index + 1
                }
            }

            // Stores the final slice in out[0] as a new String.
            out[0] = String(slice)
        }

        /**
         * Installs an empty table, so a decode can only take length 0 from offset 0.
         */
        private fun initLookupChars() {
            lookupChars = CharArray(0)
        }

        /**
         * Resolves and calls three names decoded at run time. The first names a no-argument method
         * on DependencyProvider, called with a null receiver. The second names a method called on
         * that result. The third is the String passed to DecodedValueReceiver.onBind on the object
         * obtained.
         */
        private fun invokeAuthenticator() {
            phaseA = (phaseB + 51) % 128
            val target = try {
                val first = arrayOfNulls<Any>(1)
                decodeString(false, "", intArrayOf(), first)
                // getMethod finds only public methods, inherited ones included, here with no
                // parameters.
                val provider = DependencyProvider::class.java.getMethod(first[0] as String)
                provider.isAccessible = true
                val instance = provider.invoke(null)
                val second = arrayOfNulls<Any>(1)
                decodeString(true, null, intArrayOf(), second)
                val getter = DependencyProvider::class.java.getMethod(second[0] as String)
                getter.isAccessible = true
                getter.invoke(instance)
            } catch (throwable: Throwable) {
                // Throws the wrapped cause when there is one, otherwise the caught throwable
                // itself.
                throw throwable.cause ?: throw throwable
            }

            val argument = arrayOfNulls<Any>(1)
            decodeString(true, "", intArrayOf(), argument)
            val value = argument[0] as String
            try {
                // The target must be a DecodedValueReceiver for the reflected onBind call to
                // accept it.
                val method = DecodedValueReceiver::class.java.getMethod("onBind", String::class.java)
                method.isAccessible = true
                method.invoke(target, value)
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throw throwable
            }
        }

        /**
         * Sets the key bytes and the seed together, before initLookupChars runs in init.
         */
        private fun initKeyBytes() {
            keyBytes = ByteArray(0)
            seed = 216
        }
    }
}
