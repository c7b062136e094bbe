/*
 * Adapts a Throwable handler: invoke passes the error to
 * SdkInitializer.handleAtomicRequestException while stepping two shared counters, errorState and
 * cancelState, modulo 128. The companion turns inputs into strings through decodeReflectionName,
 * which fetches helper Methods from ReflectiveMethodCache by numeric id and runs them per
 * character. deliverDecodedValue uses those strings to pull an object out of DependencyProvider by
 * reflection and call its onBind. All state lives in companion vars set once by the init block, so
 * every instance shares it.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import io.reactivex.Single
import java.lang.reflect.Method

class ReflectionNameDecoder internal constructor(private val receiver: Any) : (Throwable) -> Single<OtpHandler> {
    /**
     * Steps errorState from cancelState before delegating and cancelState from errorState after
     * it. With the values traced under invoke, errorState becomes (90 + 119) % 128 = 81 and
     * cancelState becomes (81 + 17) % 128 = 98.
     */
    fun invokeReference(p1: Throwable): Single<OtpHandler> {
        errorState = (cancelState + 119) % 128
        val result = (receiver as SdkInitializer).handleAtomicRequestException(p1)
        cancelState = (errorState + 17) % 128
        return result
    }

    /**
     * On the first call after init errorState is 1, so next is 90, cancelState becomes 90 and
     * parity is 0, which skips the branch below. After delegation, cancelState ends at (81 + 93) %
     * 128 = 46.
     */
    override fun invoke(p1: Throwable): Single<OtpHandler> {
        val next = errorState + 89
        cancelState = next % 128
        val parity = next % 2
        val result = invokeReference(p1)
        if (parity != 0) {
            23 / 0
        }
        cancelState = (errorState + 93) % 128
        return result
    }

    companion object {
        private var decodeKey: ByteArray? = null

        private var decodeOffset = 0

        private var callState = 0

        private var callIndex = 0

        private var cancelState = 0

        private var errorState = 0

        private var confirmValue = 0L

        /**
         * Runs once when the companion is first used. It installs the lookup key and offset, then
         * seeds the counters and confirmValue, which later masks every helper result in
         * decodeReflectionName.
         */
        init {
            initDecodeKey()
            callState = 0
            callIndex = 1
            cancelState = 0
            errorState = 1
            confirmValue = 2604669345589180531L
        }

        private fun initDecodeKey() {
            decodeKey = ByteArray(0)
            decodeOffset = 189
        }

        // Decodes two member names, fetches a dependency through DependencyProvider and passes it a decoded value.
        fun deliverDecodedValue(first: Long, second: Long) {
            // Reads the static onBind field of ReflectionGate and drops the value, so only the
            // reflective lookup and any class initialization it triggers take effect.
            ReflectionGate::class.java.getField("onBind").get(null)
            errorState = (cancelState + 11) % 128
            // Two-step lookup: a decoded name selects a static DependencyProvider method that
            // returns a provider. A second decoded name selects the method called on that provider
            // to produce target.
            val target: Any? = try {
                val names = arrayOfNulls<Any>(1)
                decodeReflectionName("", Color.blue(0) + 11969, names)
                val providerGetter = DependencyProvider::class.java.getMethod(names[0] as String)
                providerGetter.isAccessible = true
                val provider = providerGetter.invoke(null)
                val targetNames = arrayOfNulls<Any>(1)
                decodeReflectionName("", View.MeasureSpec.getSize(0) + 50119, targetNames)
                val targetGetter = DependencyProvider::class.java.getMethod(targetNames[0] as String)
                targetGetter.isAccessible = true
                targetGetter.invoke(provider)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when present to surface the original error.
                throw e.cause ?: e
            }
            val valueOut = arrayOfNulls<Any>(1)
            // This decoded string becomes the single String argument of
            // DecodedValueReceiver.onBind on the target obtained above.
            decodeReflectionName("", 34739 - (ViewConfiguration.getTouchSlop() shr 8), valueOut)
            val value = valueOut[0] as String
            try {
                val bindMethod = DecodedValueReceiver::class.java.getMethod("onBind", String::class.java)
                bindMethod.isAccessible = true
                bindMethod.invoke(target, value)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val next = errorState + 81
            cancelState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds charCount = 1 - count * 4 chars. Count 0 gives one char taken from the starting
         * accumulator, and the loop exits before reading data.
         */
        private fun decodeString(count: Int, offset: Short, checksum: Byte): String {
            val data = decodeKey
            var pointer = checksum.toInt() * 3 + 4
            val charCount = 1 - count * 4
            val charArray = CharArray(charCount)
            var accumulator = offset.toInt() * 5 + 114
            var index = 0
            // A null key adds charCount to the accumulator and advances the read position by one.
            if (data == null) {
                accumulator += charCount
                pointer += 1
            }
            while (true) {
                // Each value is truncated to a byte and read as an unsigned Latin-1 char.
                charArray[index++] = (accumulator.toByte().toInt() and 0xFF).toChar()
                if (index == charCount) break
                // Each following char adds the next key byte, read as signed, to the running
                // total.
                accumulator += data!![pointer].toInt()
                pointer += 1
            }
            return String(charArray)
        }

        // Decodes [name] with [key] through helper methods resolved by id and stores the result in out[0].
        private fun decodeReflectionName(name: String, key: Int, out: Array<Any?>) {
            callIndex = (callState + 85) % 128
            val length = name.toCharArray()
            val message = DecodeState()
            message.seed = key
            val data = LongArray(length.size)
            val s0: Array<Any?> = arrayOfNulls(size = 3)
            message.index = 0
            // For each character, the first helper turns the char code and the shared DecodeState
            // into a Long. The loop body never changes message.index, so progress depends on the
            // second helper it calls with that state.
            while (message.index < length.size) {
                val position = message.index
                s0[2] = message
                s0[1] = message
                s0[0] = length[position].code
                val value = try {
                    // Each helper is fetched from ReflectiveMethodCache by id and is resolved with
                    // computed arguments only when the cache returns null. Failures unwrap to
                    // their cause, as elsewhere.
                    val field: Any? = (ReflectiveMethodCache.find(-2092540750)) ?: run {
                        val arg0 = 0.toByte()
                        val cpuTime = Process.getElapsedCpuTime()
                        ReflectiveMethodCache.resolve(AndroidCharacter.getMirror('0').code - 8, (ExpandableListView.getPackedPositionGroup(0L) + 43093).toChar(), 2002 - cpuTime.compareTo(0L), 1971865436, false, decodeString(arg0.toInt(), arg0.toShort(), arg0), arrayOf(Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java))
                    }
                    (field as Method).invoke(null, s0[0], s0[1], s0[2]) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unmasks the helper result by XOR with confirmValue and a fixed constant, so
                // changing confirmValue changes every decoded char.
                data[position] = value xor (confirmValue xor 0x869cd265af031383UL.toLong())
                val s1: Array<Any?> = arrayOfNulls(size = 2)
                s1[1] = message
                s1[0] = message
                try {
                    val field: Any? = (ReflectiveMethodCache.find(1563753892)) ?: run {
                        val arg0 = 0.toByte()
                        val arg1 = (arg0 + 1).toByte()
                        val maxVolume = AudioTrack.getMaxVolume()
                        ReflectiveMethodCache.resolve(44 - ExpandableListView.getPackedPositionGroup(0L), (7776 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(), 3014 - (Process.myTid() shr 22), -1409620406, false, decodeString(arg0.toInt(), arg1.toShort(), (arg1 - 1).toByte()), arrayOf(Any::class.java, Any::class.java))
                    }
                    (field as Method).invoke(null, s1[0], s1[1])
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                callIndex = (callState + 25) % 128
            }
            // The second pass keeps the low 16 bits of each unmasked Long as a char. It again
            // relies on the helper with id 1563753892 to move through the indices.
            val result = CharArray(length.size)
            message.index = 0
            while (message.index < length.size) {
                result[message.index] = data[message.index].toInt().toChar()
                val u1: Array<Any?> = arrayOfNulls(size = 2)
                u1[1] = message
                u1[0] = message
                try {
                    val field: Any? = (ReflectiveMethodCache.find(1563753892)) ?: run {
                        val arg0 = 0.toByte()
                        val arg1 = (arg0 + 1).toByte()
                        ReflectiveMethodCache.resolve(SystemClock.currentThreadTimeMillis().compareTo(-1L) + 43, (7775 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(), 3014 - View.getDefaultSize(0, 0), -1409620406, false, decodeString(arg0.toInt(), arg1.toShort(), (arg1 - 1).toByte()), arrayOf(Any::class.java, Any::class.java))
                    }
                    (field as Method).invoke(null, u1[0], u1[1])
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Callers read the decoded string from out[0].
            out[0] = String(result)
        }
    }
}
