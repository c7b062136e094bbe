/*
 * Rebuilds a string character by character. Each character code goes with a seeded cursor through
 * a reflected helper, the Long result is masked with a fixed XOR key, and the value is narrowed
 * back to a char. decodeString runs two passes over a DecodeState whose index a reflected step
 * method moves on. buildLookupName produces the names used when those methods are looked up
 * through processKeyExchange2Response. invokeAuthenticator decodes three strings and calls the
 * first two by reflection on DependencyProvider to reach a target, then passes the third to a
 * DecodedValueReceiver method on it. onCancel separately caches the current thread id.
 */
package com.lannono.sdk.internal

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method

class registerExternalAuthenticator {
    /**
     * Every field and method lives in the companion, so all callers share one set of counters,
     * keys and branch state.
     */
    companion object onBind {
        /**
         * Holds the thread id cached by onCancel.
         */
        @JvmField
        var value = 0

        /**
         * Counts onCancel calls; a zero remainder modulo 7310176 triggers a refresh of value.
         */
        @JvmField
        var counter = 0

        /**
         * Read by buildLookupName for every output byte after the first; initKeyBytes sets it to
         * an empty array.
         */
        private var keyBytes: ByteArray? = null
        private var seed = 0
        /**
         * decodeString combines this with a fixed constant into one mask, applied to every
         * character.
         */
        private var mixKey: Long = 0L
        /**
         * stateA and stateB stay in 0..127 through modulo 128 steps. The parity of stateB + 111
         * chooses the branch in the second pass of decodeString.
         */
        private var stateA = 0
        private var stateB = 1
        private var phaseA = 0
        private var phaseB = 1
        private var phaseC = 0
        private var slotD = 1

        /**
         * Key bytes are set first, the state fields are reset, and then the mix key is set. phaseC
         * ends at (1 + 37) % 128 = 38.
         */
        init {
            initKeyBytes()
            stateB = 1
            stateA = 0
            phaseB = 1
            phaseA = 0
            slotD = 1
            phaseC = 0
            initMixKey()
            phaseC = (slotD + 37) % 128
        }

        // Returns the cached thread id, refreshed once every 7310176 calls.
        fun onCancel(): Int {
            // Starting from counter 0, the first call refreshes, and the next 7310175 calls return
            // the cached value.
            val current = counter
            val remainder = current % 7310176
            counter = current + 1
            if (remainder != 0) {
                return value
            }
            value = Process.myTid()
            return value
        }

        private fun initMixKey() {
            mixKey = -5886607200741298492L
        }

        private fun initKeyBytes() {
            keyBytes = ByteArray(0)
            seed = 53
        }

        /**
         * Writes its result into out[0]. value seeds the cursor. text must be non-null, because
         * chars!! throws on null. An empty text skips both loops and stores an empty string.
         */
        private fun decodeString(text: String?, value: Int, out: Array<Any?>) {
            val chars = if (text != null) {
                stateA = (stateB + 17) % 128
                text.toCharArray()
            } else {
                null
            }

            // The same DecodeState is handed to every reflected call in both passes.
            val cursor = DecodeState()
            cursor.seed = value
            val length = chars!!.size
            val scrambled = LongArray(length)
            cursor.index = 0

            // The reflected step method advances cursor.index.
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    break
                }
                stateA = (stateB + 117) % 128
                val c = chars[index]
                // Each character code and the cursor, passed twice, go to a helper resolved by id
                // that returns a Long; a null from the id lookup falls back to the longer onBind
                // overload.
                val longValue = try {
                    var method: Any? = processKeyExchange2Response.onBind(-2092540750)
                    if (method == null) {
                        method = processKeyExchange2Response.onBind(
                            39 - MotionEvent.axisFromString(""),
                            (KeyEvent.getDeadChar(0, 0) + 43093).toChar(),
                            2001 - (ViewConfiguration.getTapTimeout() shr 16),
                            1971865436,
                            false,
                            buildLookupName(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, c.code, cursor, cursor) as Long
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // The mask is the same for every index, so only the reflected result varies from
                // one character to the next.
                scrambled[index] = longValue xor (mixKey xor -0x79632d9a50fcec7dL)
                // Both loops end only when this step call moves cursor.index up to the character
                // count.
                try {
                    var method: Any? = processKeyExchange2Response.onBind(1563753892)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = processKeyExchange2Response.onBind(
                            44 - View.getDefaultSize(0, 0),
                            (7775 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 3013,
                            -1409620406,
                            false,
                            buildLookupName(0, 0, 1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                stateB = (stateA + 121) % 128
            }

            val decoded = CharArray(length)
            // Resets the index so the second pass starts again at 0.
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    out[0] = String(decoded)
                    return
                }
                // When stateB + 111 is odd, the character is written and the cursor stepped, and
                // then a NullPointerException ends the call before out[0] is set.
                val step = stateB + 111
                stateA = step % 128
                if (step % 2 != 0) {
                    decoded[index] = scrambled[index].toInt().toChar()
                    try {
                        var method: Any? = processKeyExchange2Response.onBind(1563753892)
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = processKeyExchange2Response.onBind(
                                45 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 7775).toChar(),
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 3015,
                                -1409620406,
                                false,
                                buildLookupName(0, 0, 1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    throw NullPointerException()
                }
                // toInt().toChar() keeps only the low 16 bits of each masked value.
                decoded[index] = scrambled[index].toInt().toChar()
                try {
                    var method: Any? = processKeyExchange2Response.onBind(1563753892)
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = processKeyExchange2Response.onBind(
                            View.getDefaultSize(0, 0) + 44,
                            (KeyEvent.keyCodeFromString("") + 7775).toChar(),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 3013,
                            -1409620406,
                            false,
                            buildLookupName(0, 0, 1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
        }

        /**
         * Builds count*3 + 1 bytes. The first byte is valueSeed*5 + 114, and each later byte
         * subtracts a key byte, starting at index keyStart*4 + 4. With count 0 only one byte is
         * produced and keys is not read; valueSeed 1 gives code 119.
         */
        private fun buildLookupName(count: Int, keyStart: Int, valueSeed: Short): String {
            var keyValue = valueSeed * 5 + 114
            val outputLength = count * 3
            var keyIndex = keyStart * 4 + 4
            val keys = keyBytes
            val out = ByteArray(outputLength + 1)
            var index = 0

            // With no key array the first byte becomes outputLength - keyValue and the key start
            // moves one byte on.
            if (keys == null) {
                keyValue = -keyValue + outputLength
                keyIndex++
            }

            while (true) {
                out[index] = keyValue.toByte()
                val next = index + 1
                // The check compares index rather than next, so all outputLength + 1 bytes are
                // written before returning.
                if (index == outputLength) {
                    return out.toString(charset = Charsets.ISO_8859_1)
                }
                keyValue = -keys!![keyIndex] + keyValue
                keyIndex++
                index = next
            }
        }

        /**
         * Each decode gets a seed computed from a fixed number and a platform call result.
         */
        private fun invokeAuthenticator() {
            phaseA = (phaseB + 17) % 128
            phaseB = (phaseA + 105) % 128
            val target = try {
                val first = arrayOfNulls<Any>(1)
                // The seed is 10361 minus the code returned by getMirror('0').
                decodeString("", 10361 - AndroidCharacter.getMirror('0').code, first)
                val provider = DependencyProvider::class.java.getMethod(first[0] as String)
                provider.isAccessible = true
                val instance = provider.invoke(null)
                val second = arrayOfNulls<Any>(1)
                decodeString("", 55870 - TextUtils.lastIndexOf("", '0', 0), second)
                val getter = DependencyProvider::class.java.getMethod(second[0] as String)
                getter.isAccessible = true
                getter.invoke(instance)
            } catch (throwable: Throwable) {
                // Throws the wrapped cause when there is one, otherwise the caught throwable
                // itself.
                throw throwable.cause ?: throw throwable
            }

            val argument = arrayOfNulls<Any>(1)
            decodeString("", 7621 - ExpandableListView.getPackedPositionGroup(0L), argument)
            val value = argument[0] as String
            try {
                // getMethod matches only a public method of that name taking one String.
                val method = DecodedValueReceiver::class.java.getMethod("", String::class.java)
                method.isAccessible = true
                method.invoke(target, value)
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throw throwable
            }
        }
    }
}
