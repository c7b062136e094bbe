/*
 * Checks a QualifiedIdentity. When one is given, its id goes to the IdentityMatcher together with
 * a string built at run time by decodeString, and a failed match is sent to the EventReporter
 * through reportError. When none is given, a built message is logged as an error and a second one
 * is reported. Every message text comes from decodeString, which works from key and lookup tables
 * set up in the companion object's init block and calls helper methods found through
 * ReflectionCache. Static counter pairs are stepped in validate, reportError, decodeString and the
 * companion init, and an odd step in the last three throws an exception.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.lang.reflect.Method

class QualifiedIdentityValidator @JvmOverloads constructor(
    identityMatcher: IdentityMatcher,
    errorReporter: EventReporter,
    logger: Logger = DependencyProvider.getInstance().getLogger()
) {

    private val errorReporter: EventReporter
    private val identityMatcher: IdentityMatcher
    private val logger: Logger

    init {
        this.identityMatcher = identityMatcher
        this.errorReporter = errorReporter
        this.logger = logger
    }

    /**
     * Returns nothing, so the outcome shows only through the logger and the errorReporter.
     */
    fun validate(qualifiedIdentity: QualifiedIdentity?) {
        if (qualifiedIdentity != null) {
            val id: String = qualifiedIdentity.getId()
            val shift = -1260156294 - KeyEvent.normalizeMetaState(0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // A positive timeout makes compareTo return 1, so mask is the character with code 0.
            val mask = (globalActionKeyTimeout.compareTo(0L) - 1).toChar()
            val decodedKey = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", shift, "", "", mask, decodedKey)
            // The decoded string is interned before it is passed with the id to the matcher.
            if (!this.identityMatcher.matches((decodedKey[0] as String).intern(), id)) {
                val mode = View.MeasureSpec.getMode(0)
                val mask1 = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 22535).toChar()
                val decodedMessage = arrayOfNulls<Any>(1)
                decodeString("\u0000\u0000\u0000\u0000", mode, "", "", mask1, decodedMessage)
                reportError((decodedMessage[0] as String).intern())
                // Only the mismatch path updates bindCounter, and its early return skips the
                // bindParity update at the end.
                bindCounter = (bindParity + 57) % 128
                return
            }
        } else {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // Thread CPU time is never negative, so compareTo(-1L) is 1 and shift is 0.
            val shift = 1 - currentThreadTimeMillis.compareTo(-1L)
            // getPackedPositionGroup(0L) gives 0, so mask is the character with code 4700.
            val mask = (ExpandableListView.getPackedPositionGroup(0L) + 4700).toChar()
            val decodedLog = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", shift, "", "", mask, decodedLog)
            this.logger.error(message = (decodedLog[0] as String).intern())
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val shift1 = 1 - zoomControlsTimeout.compareTo(0L)
            // Any fling velocity below 65536 shifts to 0, which leaves mask1 at code 4700.
            val mask1 = (4700 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            val decodedMessage = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", shift1, "", "", mask1, decodedMessage)
            reportError((decodedMessage[0] as String).intern())
        }
        // Reached after the null branch or after a successful match.
        bindParity = (bindCounter + 29) % 128
    }

    /**
     * Wraps the message in an ErrorEvent with code 7020 and then steps bindCounter. With
     * bindParity at its initial 1, step is 78, which is even, so nothing is thrown. An odd step
     * throws NullPointerException after the event has already been reported.
     */
    private fun reportError(s: String) {
        errorReporter.report(ErrorEvent(7020, s))
        val step = bindParity + 77
        bindCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Read only by decodeName, where position indexes into it.
         */
        private var lookupBytes: ByteArray? = null
        private var lookupSeed: Int = 0
        private var keySeed: Int = 0
        /**
         * keyMask, keySeed and keyChar enter every decoded character and are set by initKeys.
         */
        private var keyMask: Long = 0L
        private var keyChar: Char = '\u0000'

        // Counters that only drive parity checks.
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0
        private var staticCounter: Int = 0
        private var staticParity: Int = 0
        private var bindCounter: Int = 0
        private var bindParity: Int = 0

        /**
         * Cached by currentPriority and refreshed only when callCount is a multiple of 7748722.
         */
        var cachedPriority: Int = 0
        var callCount: Int = 0

        /**
         * initLookup and initKeys run here so the tables exist before any decodeString or
         * decodeName call. The counters are reset first. That makes step 1 + 115 = 116, which is
         * even, so class initialisation does not throw.
         */
        init {
            initLookup()
            decodeCounter = 0
            decodeParity = 1
            staticCounter = 0
            staticParity = 1
            bindCounter = 0
            bindParity = 1
            initKeys()
            ViewConfiguration.getWindowTouchSlop()
            TextUtils.lastIndexOf("", '0', 0)
            TextUtils.lastIndexOf("", '0', 0, 0)
            TextUtils.indexOf("", "", 0)
            val step = staticParity + 115
            staticCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun currentPriority(): Int {
            // Call 0 reads the thread priority, calls 1 through 7748721 return the cached value,
            // and call 7748722 reads it again. The counter is not synchronised.
            val count = callCount
            val remainder = count % 7748722
            callCount = count + 1
            if (remainder != 0) {
                return cachedPriority
            }
            cachedPriority = Thread.currentThread().priority
            return cachedPriority
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(lookup: String?, shift: Int, seedText: String?, encoded: String?, mask: Char, out: Array<Any?>) {
            // With decodeParity at 1, step is 114, which is even, so decoding goes on. An odd step
            // throws NullPointerException before any work is done.
            var counter = decodeParity
            val step = counter + 113
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val encodedChars: CharArray?
            if (encoded != null) {
                counter += 67
                decodeCounter = counter % 128
                encodedChars = encoded.toCharArray()
                decodeParity = (decodeCounter + 77) % 128
            } else {
                encodedChars = null
            }
            // When seedStep is even, the seed text is copied and then ArithmeticException is
            // thrown, so no result is written to out.
            val seedChars: CharArray?
            if (seedText != null) {
                val seedStep = decodeCounter + 79
                decodeParity = seedStep % 128
                if (seedStep % 2 == 0) {
                    seedChars = seedText.toCharArray()
                    throw ArithmeticException("/ by zero")
                } else {
                    seedChars = seedText.toCharArray()
                }
            } else {
                seedChars = null
            }
            // lookup, seedText and encoded must all be non-null, because each is dereferenced with
            // !! below and a null throws NullPointerException.
            val lookupChars = lookup?.toCharArray()
            // The cursor carries the loop position in index and a character in current. It is the
            // first argument to each reflective helper.
            val state = DecodeCursor()
            val length = seedChars!!.size
            // Working copies keep the caller's strings unchanged while the tables are mutated.
            val keyTable = CharArray(length)
            val length1 = lookupChars!!.size
            val valueTable = CharArray(length1)
            System.arraycopy(seedChars, 0, keyTable, 0, length)
            System.arraycopy(lookupChars, 0, valueTable, 0, length1)
            // Needs seedText of at least four characters, because the loop reads keyTable[index %
            // 4]. Needs lookup of at least three characters for valueTable[2].
            keyTable[0] = (keyTable[0].code xor mask.code).toChar()
            valueTable[2] = (valueTable[2].code + shift).toChar()
            val length2 = encodedChars!!.size
            val decoded = CharArray(length2)
            state.index = 0
            // Produces one output character per character of encoded, so the output has the same
            // length as encoded.
            while (state.index < length2) {
                decodeParity = (decodeCounter + 123) % 128
                val indexValue: Int
                val swapIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    // Each helper is first looked up by its numeric id. When that returns null, it
                    // is resolved from an offset, key, size, id and a decodeName result.
                    var method = ReflectionCache.lookup(382141026)
                    if (method == null) {
                        val offset = 63 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val key = (elapsedRealtimeNanos.compareTo(0L) + 61062).toChar()
                        val size = Drawable.resolveOpacity(0, 0) + 2787
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        method = ReflectionCache.resolve(offset, key, size, -536274548, false,
                            decodeName(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()), arrayOf<Class<*>>(Any::class.java))
                    }
                    // The first helper's result indexes valueTable and must be below its length.
                    indexValue = (method as Method).invoke(null, *args) as Int
                    val args1 = arrayOf<Any?>(state)
                    var method1 = ReflectionCache.lookup(1784709655)
                    if (method1 == null) {
                        val offset = 60 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val key = (60837 - zoomControlsTimeout.compareTo(0L)).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val size = 1468 - packedPositionForChild.compareTo(0L)
                        val b = lookupBytes!!.size.toByte()
                        val b1 = (b - 5).toByte()
                        method1 = ReflectionCache.resolve(offset, key, size, -1666278919, false,
                            decodeName(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()), arrayOf<Class<*>>(Any::class.java))
                    }
                    swapIndex = (method1 as Method).invoke(null, *args1) as Int
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception, so the cause is rethrown to surface
                    // the helper's own failure.
                    throw e.cause ?: e
                }
                // The key character at position index % 4 is scaled by 32718 before being passed
                // on.
                val mixProduct = keyTable[state.index % 4].code * 32718
                val mixChar = valueTable[indexValue]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixChar.code
                    args[1] = mixProduct
                    args[0] = state
                    var method = ReflectionCache.lookup(-306041841)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 55
                        val key = ((ViewConfiguration.getScrollBarSize() shr 8) + 17115).toChar()
                        val size = 1946 - View.MeasureSpec.getMode(0)
                        val b: Byte = 1
                        val b1 = (-b).toByte()
                        val name = decodeName(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt())
                        val types = arrayOfNulls<Class<*>>(3)
                        types[0] = Any::class.java
                        types[1] = Int::class.javaPrimitiveType
                        types[2] = types[1]
                        method = ReflectionCache.resolve(offset, key, size, 453785569, false, name, types)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val swapProduct = keyTable[swapIndex].code * 32718
                val swapChar = valueTable[indexValue]
                val charValue: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = swapChar.code
                    args[0] = swapProduct
                    var method = ReflectionCache.lookup(1089848973)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 46
                        val key = (41099 - Color.alpha(0)).toChar()
                        val size = TextUtils.indexOf("", '0', 0) + 516
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        method = ReflectionCache.resolve(offset, key, size, -1237590685, false, "", types)
                    }
                    // The two-int helper returns the Char that replaces valueTable[swapIndex].
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                valueTable[swapIndex] = charValue
                // The cursor's current character becomes the key character combined with the
                // encoded character below.
                keyTable[swapIndex] = state.current
                val current = keyTable[swapIndex]
                val index = state.index
                // Mixes in 64-bit longs, but the final toInt().toChar() keeps only the low 16 bits
                // as the output character.
                val mixed = (current.code xor encodedChars[index].code).toLong() xor (keyMask xor -0x79055f57e696218cL)
                decoded[index] = ((keySeed.toLong() xor -0x79055f57e696218cL).toInt().toLong() xor mixed
                        xor (keyChar.code.toLong() xor -0x79055f57e696218cL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            // Callers read out[0] and cast it to String.
            out[0] = String(decoded)
        }

        /**
         * Supplies the three values read in the output mixing step and runs from the companion
         * init.
         */
        @JvmStatic
        internal fun initKeys() {
            keyMask = -8720481084608225676L
            keySeed = -1036052858
            keyChar = '\ude74'
        }

        // Builds the name used to look up a reflective method.
        private fun decodeName(base: Short, offset: Int, count: Int): String {
            // Builds count * 3 + 1 bytes. The first byte is base + 117, and each next byte
            // subtracts lookupBytes[position]. The result is read as ISO-8859-1. A count of 0
            // gives a one-byte string and never reads lookupBytes.
            var value = base + 117
            val last = count * 3
            val bytes = lookupBytes
            var position = offset + 4
            val result = ByteArray(last + 1)
            var index = -1
            // With no byte table, the start value becomes last minus position.
            if (bytes == null) {
                value = last + -position
                index = -1
            }
            while (true) {
                index++
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -bytes!![position]
            }
        }

        /**
         * Sets lookupBytes to an empty array and lookupSeed to 16, and runs from the companion
         * init before initKeys.
         */
        @JvmStatic
        internal fun initLookup() {
            lookupBytes = byteArrayOf()
            lookupSeed = 16
        }
    }
}
