/*
 * Maps a CallsignError to the CustomErrorDialogFragment registered for it, and holds a companion
 * decoder that rebuilds strings and calls methods by reflection. onError converts the incoming
 * error to its ExposedCallsignError form and scans customErrorFragments for a fragment whose
 * errorTypeList contains it. invokeDecodedCall decodes names with decodeString, reaches objects
 * through DependencyProvider with them, and hands a decoded string to onBind. decodeString,
 * decodeLookup and ReflectiveMethodCache share mutable companion state (cursorA, cursorB,
 * callCounter, callParity, alphabet, keyBytes), which the companion init fills through initKeys
 * before any call.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.ui.common.view.CustomErrorDialogFragment
import com.lannono.sdk.authentication.ui.common.view.ExposedCallsignError
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method

/**
 * Internal class responsible for finding the appropriate {@link CustomErrorDialogFragment} given a
 * {@link CallsignError}, if any exists.
 */
class ErrorDialogResolver {

    /**
     * Fragments searched by onError. While this is null, onError returns null. It is assigned from
     * outside and read once per call.
     */
    @JvmField
    var customErrorFragments: List<CustomErrorDialogFragment>? = null

    /**
     * Returns the matching fragment, or null when the list is unset, the error has no exposed
     * counterpart, or no fragment lists it.
     */
    fun onError(callsignError: CallsignError): CustomErrorDialogFragment? {
        var hasError: CustomErrorDialogFragment? = null
        var exposedError: ExposedCallsignError? = null
        // Only eight errors have an exposed counterpart. Any other value leaves exposedError null,
        // so the search is skipped and null is returned.
        when (callsignError) {
            CallsignError.NETWORK_ERROR -> exposedError = ExposedCallsignError.NETWORK_ERROR
            CallsignError.PIN_INVALID -> exposedError = ExposedCallsignError.PIN_INVALID
            CallsignError.PIN_CONSECUTIVE_DIGITS -> exposedError = ExposedCallsignError.PIN_CONSECUTIVE_DIGITS
            CallsignError.PIN_IDENTICAL_DIGITS -> exposedError = ExposedCallsignError.PIN_IDENTICAL_DIGITS
            CallsignError.PIN_NON_MATCHING -> exposedError = ExposedCallsignError.PIN_NON_MATCHING
            CallsignError.SECURITY_CODE_INVALID -> exposedError = ExposedCallsignError.SECURITY_CODE_INVALID
            CallsignError.PATTERN_INVALID -> exposedError = ExposedCallsignError.PATTERN_INVALID
            CallsignError.PATTERN_MISMATCH -> exposedError = ExposedCallsignError.PATTERN_MISMATCH
            else -> Unit
        }
        // Copied to a local so the null check and the loop both see the same list, even if the
        // field is reassigned meanwhile.
        val customErrorDialogFragments = customErrorFragments
        if (customErrorDialogFragments != null && exposedError != null) {
            for (customErrorDialogFragment in customErrorDialogFragments) {
                if (customErrorDialogFragment.errorTypeList.contains(exposedError)) {
                    // A second match is only logged. The loop goes on, and the later fragment
                    // replaces the earlier one, so with fragments A then B both listing
                    // PIN_INVALID, B is returned.
                    if (hasError != null) {
                        val logger = DependencyProvider.getInstance().logger
                        logger.error(TAG, "There can only be one UI for each error")
                    }
                    hasError = customErrorDialogFragment
                }
            }
        }
        return hasError
    }

    companion object {
        /**
         * Log tag for the duplicate-fragment error.
         */
        private val TAG = ErrorDialogResolver::class.java.simpleName

        /**
         * Bytes that decodeLookup subtracts step by step. Set by initKeys.
         */
        private var keyBytes: ByteArray? = null
        private var seedValue = 0
        /**
         * cursorA and cursorB are step counters kept modulo 128 and advanced by decodeString.
         * Their parity picks branches there.
         */
        private var cursorA = 0
        private var cursorB = 0
        /**
         * callCounter and callParity are invokeDecodedCall's own counters, also kept modulo 128.
         */
        private var callCounter = 0
        private var callParity = 0
        /**
         * Character grid that decodeString reads cell by cell, mapping each cell through a
         * reflective method before use.
         */
        private var alphabet: CharArray? = null
        /**
         * Encoded grid width. decodeString maps it through the same reflective method to get the
         * row length.
         */
        private var encodedGridWidth: Char = '\u0000'

        /**
         * Runs once when the companion class is initialized, so the keys and counters are set
         * before any decode call.
         */
        init {
            initKeys()
            cursorA = 0
            cursorB = 1
            callCounter = 0
            callParity = 1
            alphabet = charArrayOf()
            encodedGridWidth = '\u79e1'
        }

        /**
         * Decodes two names through [decodeString], reads an object from [DependencyProvider] with them
         * and passes a third decoded value to its "onBind" method.
         */
        @Suppress("UNUSED_PARAMETER")
        fun invokeDecodedCall(first: Long, second: Long) {
            // Advances the counters. Starting from callCounter 0, step is 59, which is odd, so the
            // call proceeds. callParity becomes 59 and callCounter becomes (59 + 93) % 128 = 24.
            val step = callCounter + 59
            callParity = step % 128
            if (step % 2 == 0) {
                StaticInitTarget::class.java.getField("onCancel").get(null)
                throw NullPointerException()
            }
            // Reading a static field through reflection initializes StaticInitTarget before the
            // reflective calls below.
            StaticInitTarget::class.java.getField("onCancel").get(null)
            callCounter = (callParity + 93) % 128
            val receiver = try {
                // For thread priorities in -20..19, the priority term shifted right by 6 is 0, so
                // the name length is 11.
                val providerShift = (123 - Drawable.resolveOpacity(0, 0)).toByte()
                val providerLength = 11 - ((Process.getThreadPriority(0) + 20) shr 6)
                val providerName = arrayOfNulls<Any>(1)
                decodeString(providerShift, providerLength, "", providerName)
                // The first decoded name is looked up as a public no-argument method on
                // DependencyProvider and invoked with a null receiver, so it must be static. Its
                // result is the provider.
                val providerGetter = DependencyProvider::class.java.getMethod(providerName[0] as String)
                providerGetter.isAccessible = true
                val provider = providerGetter.invoke(null)
                val receiverShift = (Color.blue(0) + 85).toByte()
                val receiverLength = 21 - (ViewConfiguration.getTouchSlop() shr 8)
                val receiverName = arrayOfNulls<Any>(1)
                decodeString(receiverShift, receiverLength,
                    "",
                    receiverName)
                // The second decoded name is looked up on DependencyProvider and invoked on the
                // provider. Its result becomes receiver.
                val receiverGetter = DependencyProvider::class.java.getMethod(receiverName[0] as String)
                receiverGetter.isAccessible = true
                receiverGetter.invoke(provider)
            } catch (e: Throwable) {
                // Rethrows the cause of an InvocationTargetException, so callers see the exception
                // the reflected method threw.
                throw e.cause ?: e
            }
            // For jump-tap timeouts below 65536 ms, the shifted term is 0, giving shift 10 and
            // length 7.
            val valueShift = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 10).toByte()
            val valueLength = 7 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val valueHolder = arrayOfNulls<Any>(1)
            decodeString(valueShift, valueLength, "", valueHolder)
            val value = valueHolder[0] as String
            try {
                // onBind is resolved on DecodedValueReceiver, so receiver must be an instance of
                // it or invoke throws IllegalArgumentException.
                val method = DecodedValueReceiver::class.java.getMethod("onBind", String::class.java)
                method.isAccessible = true
                method.invoke(receiver, value)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Decodes [encoded] pair by pair against a character grid and stores the result in output[0].
         */
        private fun decodeString(shift: Byte, length: Int, encoded: String?, output: Array<Any?>) {
            // chars stays null when encoded is null. The chars!! reads below then throw for any
            // length above zero.
            val chars: CharArray?
            if (encoded != null) {
                // Parity of cursorB + 53 picks the path. An odd step throws NullPointerException
                // before chars is assigned.
                val step = cursorB + 53
                cursorA = step % 128
                if (step % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // Scratch state passed to the reflective helpers. The code below reads firstRow,
            // firstColumn, secondRow and secondColumn from it after the first helper call.
            val state = PairCipherState()
            var table = alphabet
            if (table != null) {
                cursorB = (cursorA + 95) % 128
                // Each grid cell is mapped through the method cached under 2095754437, and the
                // results form a fresh array. The stored alphabet itself is left unchanged.
                val size = table.size
                val decodedTable = CharArray(size)
                var position = 0
                while (position < size) {
                    val step = cursorB + 93
                    cursorA = step % 128
                    if (step % 2 != 0) {
                        val decodedChar = try {
                            // find returns a cached Method or null. On null, resolve builds it
                            // from these arguments, so later lookups reuse it.
                            var method = ReflectiveMethodCache.find(2095754437)
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                method = ReflectiveMethodCache.resolve(
                                    46 - (Process.myPid() shr 22),
                                    (62105 - MotionEvent.axisFromString("")).toChar(),
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3211,
                                    -1977305301, false,
                                    decodeLookup(0, 0, 0), arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, table[position].code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedTable[position] = decodedChar
                        continue
                    }
                    val decodedChar = try {
                        var method = ReflectiveMethodCache.find(2095754437)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = ReflectiveMethodCache.resolve(
                                47 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                (62105 - Process.getGidForName("")).toChar(),
                                3211 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                                -1977305301, false,
                                decodeLookup(0, 0, 0), arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, table[position].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[position] = decodedChar
                    position++
                }
                // The mapped grid replaces the local table only. With a null alphabet, table stays
                // null.
                table = decodedTable
            }
            // The row width comes from mapping encodedGridWidth through the same cached method
            // that maps the grid cells.
            val gridWidth = try {
                var method = ReflectiveMethodCache.find(2095754437)
                if (method == null) {
                    method = ReflectiveMethodCache.resolve(
                        46 - Color.red(0),
                        (62106 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 3212,
                        -1977305301, false,
                        decodeLookup(0, 0, 0), arrayOf<Class<*>>(Int::class.java)
                    )
                }
                (method as Method).invoke(null, encodedGridWidth.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // An odd length leaves the last character unpaired, so it is only shifted back. With
            // length 7, positions 0..5 are paired and position 6 becomes chars[6] - shift.
            val decoded = CharArray(length)
            val pairedLength: Int
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            // Pairs are decoded two characters at a time. state.index carries each pair's start so
            // the helpers can read it.
            if (pairedLength > 1) {
                cursorA = (cursorB + 75) % 128
                var pairStart = 0
                while (true) {
                    state.index = pairStart
                    val index = state.index
                    if (index >= pairedLength) {
                        break
                    }
                    val step = cursorA + 33
                    cursorB = step % 128
                    state.firstChar = chars!![index]
                    state.secondChar = if (step % 2 == 0) chars[index ushr 1] else chars[index + 1]
                    // A pair of identical characters skips the grid entirely. Both characters are
                    // just shifted back by shift.
                    if (state.firstChar == state.secondChar) {
                        decoded[index] = (state.firstChar.code - shift).toChar()
                        decoded[index + 1] = (state.secondChar.code - shift).toChar()
                    } else {
                        // Grid positions are row * width + column throughout. For example, with
                        // width 5, row 2 and column 3 give cell 13.
                        val width = gridWidth.code
                        // The helper cached under -462294239 receives state and width, and returns
                        // an int that is compared with state.secondColumn.
                        val firstPosition = try {
                            val args = arrayOf<Any?>(
                                state, state, width, state, state, width, state, state, width, state, state, width, state
                            )
                            var method = ReflectiveMethodCache.find(-462294239)
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val intType = Int::class.java
                                val objectType = Any::class.java
                                method = ReflectiveMethodCache.resolve(
                                    46 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 9397).toChar(),
                                    3481 - (ViewConfiguration.getTapTimeout() shr 16),
                                    314566863, false,
                                    decodeLookup(0, 0, 1),
                                    arrayOf<Class<*>>(
                                        objectType, objectType, intType, objectType, objectType, intType, objectType,
                                        objectType, intType, objectType, objectType, intType, objectType
                                    )
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same-column case: a second helper supplies the first output cell, and
                        // the second cell is read directly from secondRow and secondColumn.
                        if (firstPosition == secondColumn) {
                            val shiftedPosition = try {
                                val args = arrayOf<Any?>(
                                    state, state, width, width, state, state, width, width, state, width, state
                                )
                                var method = ReflectiveMethodCache.find(1775911808)
                                if (method == null) {
                                    val intType = Int::class.java
                                    val objectType = Any::class.java
                                    method = ReflectiveMethodCache.resolve(
                                        40 - (ViewConfiguration.getEdgeSlop() shr 16),
                                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                        Color.red(0) + 2974,
                                        -1626056594, false,
                                        decodeLookup(0, 0, 2),
                                        arrayOf<Class<*>>(
                                            objectType, objectType, intType, intType, objectType, objectType,
                                            intType, intType, objectType, intType, objectType
                                        )
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.secondRow * width + state.secondColumn
                            val current = state.index
                            decoded[current] = table!![shiftedPosition]
                            decoded[current + 1] = table[secondPosition]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same-row case: each column moves one step left with wraparound.
                            // Adding width - 1 before the modulo keeps the value non-negative:
                            // with width 5, column 0 becomes 4 and column 3 becomes 2.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width - 1) % width
                                val shiftedSecondColumn = state.secondColumn
                                val current = state.index
                                decoded[current] = table!![firstRow * width + firstColumn]
                                decoded[current + 1] = table[secondRow * width + shiftedSecondColumn]
                            } else {
                                // Different row and column: the two characters swap columns. With
                                // width 5, first (1,0) and second (3,2) read cells 1*5+2 = 7 and
                                // 3*5+0 = 15.
                                val secondPosition = secondRow * width + state.firstColumn
                                val current = state.index
                                decoded[current] = table!![firstRow * width + secondColumn]
                                decoded[current + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Moves to the next pair. The loop ends once index reaches pairedLength.
                    pairStart = state.index + 2
                }
            }
            // Every character, including the unpaired tail, is XORed with 0x359a last. Applying
            // the same XOR again restores the value.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            // The result goes out through output[0], not a return value.
            output[0] = String(decoded)
        }

        /**
         * Builds a short lookup name from [keyBytes], starting at the given offset.
         */
        private fun decodeLookup(offset: Int, index: Byte, seed: Int): String {
            val doubledIndex = index * 2
            var current = seed + 108
            val source = keyBytes
            var keyIndex = 4 - offset * 2
            // The result holds 1 - 2*index bytes, and last is -2*index. Every call shown passes
            // index 0, so exactly one byte is written and the loop returns before reading any key
            // byte.
            val result = ByteArray(1 - doubledIndex)
            val last = 0 - doubledIndex
            var written: Int
            // With null keyBytes, current becomes keyIndex minus current. For offset 0 and seed 0,
            // that is 4 - 108 = -104, and keyIndex advances to 5.
            if (source == null) {
                written = 0
                current = keyIndex++ + -current
            } else {
                written = 0
            }
            while (true) {
                result[written] = current.toByte()
                if (written == last) {
                    // The String(bytes, hibyte) constructor turns each byte into a char whose high
                    // byte is 0.
                    return java.lang.String(result, 0).toString()
                }
                // Reached only while more bytes remain. It subtracts the next key byte from the
                // running value.
                val step = source!![keyIndex]
                written++
                keyIndex++
                current += -step
            }
        }

        /**
         * Called from the companion init before any decoding, so decodeLookup sees keyBytes
         * already set.
         */
        private fun initKeys() {
            keyBytes = byteArrayOf()
            seedValue = 43
        }
    }
}
