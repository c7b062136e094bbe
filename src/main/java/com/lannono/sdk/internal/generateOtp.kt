/*
 * Builds diagnostic and debug text for requirement responses, thrown errors and stored-data
 * events, then sends it to two sinks: a recorder (`onBind`) as a numbered event, and a `Logger`
 * (`onCancel`) as debug or error lines. Each public method assembles its text in a
 * `StringBuilder`, mixing runtime values with labels produced by the companion's `unscrambleChars`
 * and `unscrambleBytes`. Those two decoders read tables and salts that the companion's `init`
 * blocks set up, and they call helpers fetched through `processKeyExchange2Response.onBind`. The
 * instance methods and decoders also share and update the companion counters `cursorA`/`cursorB`
 * and `getId`/`getAuthenticatorChallengeData`, so every call changes state seen by later calls.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.authentication.data.Requirement
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.lang.reflect.Method
import throwables.ThrowableText

/**
 * Records diagnostics and debug logs for requirement responses, errors and stored-data events.
 */
class generateOtp private constructor(
    private val onBind: getAliasNamespace,
    private val onCancel: Logger
) {

    /**
     * Public no-argument constructor. It takes the recorder and the logger from the
     * `DependencyProvider` singleton and hands them to the private constructor, so callers never
     * pass sinks themselves.
     */
    constructor() : this(
        DependencyProvider.getInstance().getDiagnosticRecorder(),
        DependencyProvider.getInstance().getLogger()
    )

    /**
     * Holds all shared decoding state as static-like fields, so every `generateOtp` instance reads
     * and changes the same tables and counters. Kotlin runs the companion's `init` blocks and
     * property initialisers in the order they appear in the source.
     */
    companion object onConfirm {
        // Used only as `value xor XOR_KEY` followed by `toInt()`, so only its low 32 bits ever
        // affect a result. Where the result is then narrowed to `Byte` or `Short`, only its low 8
        // or 16 bits matter.
        private const val XOR_KEY = -0x7e3aca8e5b993cd2L

        // Key table read by `buildMethodName`. It is set in `initStringKeys`, and
        // `unscrambleBytes` also reads its entry at index 3 when it builds one helper name.
        private var stringKeys: ByteArray? = null
        private var keyOffset: Int = 0
        private var AuthenticatorChallengeData: ShortArray? = null
        private var logSendResult: Int = 0
        // Byte table for `unscrambleBytes`. When it is non-null it supplies both the label length
        // (when the length comes from the table) and each label character, which are read
        // backwards from a start index.
        private var onCancelConfirmed: ByteArray? = null
        // Char table that `unscrambleChars` copies from. Each entry is first mapped through a
        // fetched helper, then a slice of `keys[1]` characters starting at `keys[0]` is taken.
        private var onError: CharArray? = null
        private var sendResult: Int = 0
        private var setAuthenticatorCallback: Int = 0
        // `cursorA` and `cursorB` are updated throughout the decoders as `(other + constant) %
        // 128`. Because they start non-negative and only positive constants are added, they stay
        // in 0..127.
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var getDisplayValue: Int = 0
        private var describeContents: Int = 0
        private var getAuthenticatorChallengeData: Int = 0
        // Paired with `getAuthenticatorChallengeData`. The three public instance methods each
        // update one from the other modulo 128, and branch on whether the intermediate sum is even
        // or odd.
        private var getId: Int = 0

        // Counts calls to the companion `onAuthenticate()`. `freeMemorySample` keeps the last
        // value read between refreshes.
        private var sampleCalls: Int = 0
        private var freeMemorySample: Int = 0

        // Must run before any decoding. It fills `stringKeys` first, then sets the cursor pairs,
        // and finally calls the companion `onConfirm()` to load the char and byte tables and the
        // three salts.
        init {
            initStringKeys()
            cursorA = 0
            cursorB = 1
            getDisplayValue = 0
            describeContents = 1
            getAuthenticatorChallengeData = 0
            getId = 1
            onConfirm()
        }

        // `@JvmField` on a companion property makes it a plain static field of `generateOtp` for
        // Java callers. Here it holds the class's simple name and is passed as the tag to every
        // `Logger` call.
        @JvmField
        var onAuthenticate = generateOtp::class.java.simpleName

        // Runs after the first `init` block, so `describeContents` is already 1. That makes `i`
        // equal to 34, `getDisplayValue` becomes 34, and the parity check sees an even number.
        init {
            val i = describeContents + 33
            getDisplayValue = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        /** Returns the free heap size, refreshed only once every 6470185 calls. */
        fun onAuthenticate(): Int {
            // The counter is read before it is incremented, so the very first call sees remainder
            // 0 and samples memory. After that, a new sample is taken only on calls 6470186,
            // 12940371 and so on; every call in between returns the cached value.
            val calls = sampleCalls
            val remainder = calls % 6470185
            sampleCalls = calls + 1
            if (remainder != 0) {
                return freeMemorySample
            }
            // `Runtime.freeMemory()` returns a `Long`. `toInt()` keeps only its low 32 bits before
            // the value is cached.
            freeMemorySample = Runtime.getRuntime().freeMemory().toInt()
            return freeMemorySample
        }

        // Loads the char table, the byte table and the three salts that `unscrambleBytes` combines
        // with `XOR_KEY`. `setAuthenticatorCallback` salts the table index, `logSendResult` salts
        // the length, and `sendResult` is passed with the seed.
        internal fun onConfirm() {
            onError = charArrayOf()
            setAuthenticatorCallback = 1463328250
            logSendResult = -1536769227
            sendResult = -1982945459
            onCancelConfirmed = byteArrayOf()
        }

        // `keyOffset` is assigned here but is not read anywhere in the code shown.
        private fun initStringKeys() {
            stringKeys = byteArrayOf()
            keyOffset = 26
        }

        /** Builds the name of a reflectively looked-up method from the string key table. */
        private fun buildMethodName(b: Byte, b1: Byte, i: Int): String {
            // When `keys` is non-null, the first output byte is `i + 66`. When it is null,
            // `position` moves forward by one and the first byte becomes `size - (i + 66)`.
            var value = i + 66
            val keys = stringKeys
            // The output length is `b1 * 4 + 1`. Every caller passes `b1 = 0`, so `size` is 1: the
            // loop writes one byte and returns before it ever reads `keys`.
            val size = b1 * 4 + 1
            var position = b * 2 + 4
            val result = ByteArray(size)
            var index: Int
            if (keys == null) {
                position++
                value = -value + size
                index = 0
            } else {
                index = 0
            }
            // After the first byte, each following byte is the previous value minus the next key
            // at `position`. So a longer name comes from a running difference along `stringKeys`,
            // starting at index `b * 2 + 4`.
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte 0..255 straight to the char with the same code.
                    // The name therefore keeps exactly the values computed above, with no
                    // multi-byte decoding.
                    return String(result, Charsets.ISO_8859_1)
                }
                val key = keys!![position]
                position++
                value = -key + value
                index = next
            }
        }

        /** Decodes a string from the char table, applying mask, rotation, reversal and shift. */
        private fun unscrambleChars(reverse: Boolean, mask: String?, keys: IntArray, out: Array<Any?>) {
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            val state = getImage()
            // The `keys` array is read by position: [0] is the start offset into the char table,
            // [1] the slice length, [2] the amount subtracted from each char, and [3] the
            // left-rotation count.
            val start = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotate = keys[3]
            // `table` starts as the shared char table. When it is non-null, it is replaced by a
            // fully mapped copy, so the shared array itself is never changed.
            var table = onError
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    cursorA = (cursorB + 121) % 128
                    val c = table[index]
                    val charValue: Char
                    try {
                        // Asks `processKeyExchange2Response.onBind` with the id alone first. Only
                        // if that returns null does it build the lookup through the longer
                        // overload, using a one-char name from `buildMethodName` and the parameter
                        // type list. The platform calls on zero or empty input only adjust the
                        // constant arguments.
                        var method: Any? = processKeyExchange2Response.onBind(912053600)
                        if (method == null) {
                            val first = 44 - View.resolveSize(0, 0)
                            val second = (KeyEvent.normalizeMetaState(0) + 39435).toChar()
                            val third = View.getDefaultSize(0, 0) + 2255
                            val b: Byte = 0
                            val b1 = b
                            method = processKeyExchange2Response.onBind(first, second, third, -1064120690, false,
                                buildMethodName(b, b1, (b1.toInt() or 0x38).toByte().toInt()),
                                arrayOf<Class<*>>(Integer.TYPE))
                        }
                        // The helper is a static `Method`, so it is invoked with a null receiver.
                        // It maps one char code to a new char.
                        charValue = (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap the target's exception in a wrapper exception.
                        // Rethrowing `cause` lets the helper's own exception reach the caller; the
                        // outer exception is rethrown only when it has no cause.
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Copies `length` chars from `table` starting at `start`, so `start + length` must not
            // go past the table size.
            System.arraycopy(table, start, chars, 0, length)
            // A mask is applied only when one is given. For each index, a mask byte of 1 selects
            // one two-argument helper and any other value selects a different one. Both helpers
            // receive the current char and the previously produced char, so each output depends on
            // the one before it.
            if (maskBytes != null) {
                val result = CharArray(length)
                state.onCancel = 0
                var previous = '\u0000'
                // The loop index is read from `state.onCancel`, and nothing in this loop sets that
                // field directly. The loop only moves forward because the third helper, called
                // with `state` twice, changes it.
                while (true) {
                    val index = state.onCancel
                    if (index >= length) {
                        chars = result
                        break
                    }
                    if (maskBytes[index] == 1.toByte()) {
                        cursorB = (cursorA + 85) % 128
                        val c = chars[index]
                        val charValue: Char
                        try {
                            var method: Any? = processKeyExchange2Response.onBind(29415642)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val first = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 43
                                val second = ExpandableListView.getPackedPositionGroup(0L).toChar()
                                val third = 1606 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                val b: Byte = 0
                                val b1 = b
                                val name = buildMethodName(b, b1, (b1 + 1).toByte().toInt())
                                method = processKeyExchange2Response.onBind(first, second, third, -150027468, false, name,
                                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                            }
                            charValue = (method as Method).invoke(null, c.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[index] = charValue
                    } else {
                        val c = chars[index]
                        val charValue: Char
                        try {
                            var method: Any? = processKeyExchange2Response.onBind(-1839848240)
                            if (method == null) {
                                val first = 60 - TextUtils.indexOf("", "", 0, 0)
                                val second = (60836 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val third = 1470 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                val b: Byte = 0
                                val b1 = b
                                val name = buildMethodName(b, b1, b1.toInt())
                                method = processKeyExchange2Response.onBind(first, second, third, 1687699262, false, name,
                                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                            }
                            charValue = (method as Method).invoke(null, c.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[index] = charValue
                    }
                    // Remembers the char just written so that the next index is combined with it.
                    previous = result[state.onCancel]
                    try {
                        var method: Any? = processKeyExchange2Response.onBind(1178410450)
                        if (method == null) {
                            val first = TextUtils.indexOf("", "") + 60
                            val second = (View.combineMeasuredStates(0, 0) + 60836).toChar()
                            val third = TextUtils.getTrimmedLength("") + 1469
                            val b: Byte = 0
                            val b1 = b
                            method = processKeyExchange2Response.onBind(first, second, third, -1326250436, false,
                                buildMethodName(b, b1, (b1 + 2).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var position: Int
            // Rotates left by `rotate`: the last `length - rotate` positions take the tail of the
            // copy, and the first `rotate` chars move to the end. For example, with `length` 5 and
            // `rotate` 2, `split` is 3 and "abcde" becomes "cdeab".
            if (rotate > 0) {
                val copy = CharArray(length)
                position = 0
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotate
                System.arraycopy(copy, 0, chars, split, rotate)
                System.arraycopy(copy, rotate, chars, 0, split)
            } else {
                position = 0
            }
            // Reversal writes `chars[length - index - 1]` into slot `index`, using
            // `state.onCancel` as the loop counter. For example, "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    state.onCancel = position
                    val index = state.onCancel
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    position = index + 1
                }
                chars = reversed
            }
            // Subtracts `keys[2]` from every char code after rotation and reversal. For example, a
            // shift of 3 turns code 100 into 97.
            if (shift > 0) {
                cursorA = (cursorB + 33) % 128
                var next = 0
                while (true) {
                    state.onCancel = next
                    val index = state.onCancel
                    if (index >= length) {
                        break
                    }
                    chars[index] = chars[index] - keys[2]
                    next = index + 1
                }
            }
            // The decoded text is returned through `out[0]`, because callers pass a one-element
            // array rather than reading a return value.
            out[0] = String(chars)
        }

        /** Decodes a string from the byte (or short) table, chaining each char onto the previous one. */
        private fun unscrambleBytes(xorKey: Byte, seed: Int, encodedLength: Int, addend: Short, encodedIndex: Int,
                                    out: Array<Any?>) {
            val cursor = title()
            val builder = StringBuilder()
            // The length salt is read once, before the helper call, so the length is computed from
            // the salt's value at entry.
            val lengthSalt = logSendResult
            var count: Int
            try {
                var method: Any? = processKeyExchange2Response.onBind(2104912517)
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val first = 44 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val second = (22626 - android.os.Process.getGidForName("")).toChar()
                    val third = 1219 - View.MeasureSpec.getMode(0)
                    val b1: Byte = 0
                    val b2 = b1
                    val name = buildMethodName(b1, b2, (b2.toInt() or 0x28).toByte().toInt())
                    method = processKeyExchange2Response.onBind(first, second, third, -1950846613, false, name,
                        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                }
                // Computes the label length from `encodedLength` and the length salt. A result of
                // -1 means the real length must be read from a table, and the code below records
                // that in `fromTable`.
                count = (method as Method).invoke(null, encodedLength, lengthSalt) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fromTable: Int
            // `fromTable` is 1 only when the length came from a table. It is added to the start
            // index later, so the backward read starts one entry later in that case.
            if (count == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                // Maps each byte of the shared table through a single-argument helper into a new
                // array. The shared table itself is not overwritten.
                var bytes = onCancelConfirmed
                if (bytes != null) {
                    val step = cursorA + 19
                    cursorB = step % 128
                    val length: Int
                    val decoded: ByteArray
                    var index: Int
                    if (step % 2 == 0) {
                        length = bytes.size
                        decoded = ByteArray(length)
                        index = 1
                    } else {
                        length = bytes.size
                        decoded = ByteArray(length)
                        index = 0
                    }
                    while (index < length) {
                        val value = bytes[index]
                        val byteValue: Byte
                        try {
                            var method: Any? = processKeyExchange2Response.onBind(768274432)
                            if (method == null) {
                                val first = TextUtils.getOffsetAfter("", 0) + 55
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val second = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                                val third = 2420 - View.getDefaultSize(0, 0)
                                val b2: Byte = 0
                                val b3 = b2
                                method = processKeyExchange2Response.onBind(first, second, third, -620434450, false,
                                    buildMethodName(b2, b3, (b3.toInt() or 0x25).toByte().toInt()),
                                    arrayOf<Class<*>>(Integer.TYPE))
                            }
                            byteValue = (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = byteValue
                        index++
                    }
                    bytes = decoded
                }
                // Reads the length from the byte table when a byte table is available, and from
                // the short table otherwise. In both cases the stored entry and `logSendResult`
                // are each XORed with `XOR_KEY` and added, and the sum is narrowed to `Byte` or
                // `Short`.
                if (bytes != null) {
                    val table = onCancelConfirmed
                    val indexSalt = setAuthenticatorCallback
                    val tableIndex: Int
                    try {
                        var method: Any? = processKeyExchange2Response.onBind(2104912517)
                        if (method == null) {
                            val first = TextUtils.lastIndexOf("", '0', 0) + 45
                            val second = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 22627).toChar()
                            val third = 1219 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val b1: Byte = 0
                            val b2 = b1
                            val name = buildMethodName(b1, b2, (b2.toInt() or 0x28).toByte().toInt())
                            method = processKeyExchange2Response.onBind(first, second, third, -1950846613, false, name,
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                        }
                        // Computes the table position that holds the length, from `encodedIndex`
                        // and `setAuthenticatorCallback`, using the same helper id as the length
                        // call above.
                        tableIndex = (method as Method).invoke(null, encodedIndex, indexSalt) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    count = (((table!![tableIndex].toLong() xor XOR_KEY).toInt().toByte())
                            + (logSendResult.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    cursorA = (cursorB + 17) % 128
                } else {
                    count = ((AuthenticatorChallengeData!![encodedIndex
                            + (setAuthenticatorCallback.toLong() xor XOR_KEY).toInt()].toLong()
                            xor XOR_KEY).toInt().toShort() + (logSendResult.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A zero or negative count skips all character work, and the method returns an empty
            // string through `out[0]`.
            if (count > 0) {
                val step = cursorA + 81
                cursorB = step % 128
                val start: Int
                val flag: Int
                if (step % 2 == 0) {
                    start = encodedIndex % count / 4 / (setAuthenticatorCallback + -9095805110199074002L).toInt()
                    if (fromTable == 0) {
                        flag = 0
                    } else {
                        flag = 1
                    }
                } else {
                    start = encodedIndex + count - 2 + (setAuthenticatorCallback.toLong() xor XOR_KEY).toInt()
                    if (fromTable == 0) {
                        flag = 0
                    } else {
                        flag = 1
                    }
                }
                // `cursor.onAuthenticate` is the read position in the table. The loop below reads
                // at this position and then decrements it, so characters are taken from the table
                // in backwards order.
                cursor.onAuthenticate = start + flag
                val seedSalt = sendResult
                val started: Any?
                try {
                    var method: Any? = processKeyExchange2Response.onBind(1880285930)
                    if (method == null) {
                        val first = 49 - KeyEvent.getModifierMetaStateMask().toByte()
                        val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                        val third = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2163
                        val b1: Byte = 0
                        val name = buildMethodName(b1, b1, stringKeys!![3].toInt())
                        method = processKeyExchange2Response.onBind(first, second, third, -2032338684, false, name,
                            arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java))
                    }
                    // The seed helper gets the cursor, `seed`, the salt `sendResult` and the
                    // builder, and returns the builder. After the call, `cursor.onCancel` holds
                    // the first character, which is appended right away.
                    started = (method as Method).invoke(null, cursor, seed, seedSalt, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (started as StringBuilder).append(cursor.onCancel)
                // `cursor.onError` keeps the previous output character. Each new character is
                // formed by adding to it, which chains the whole label onto the first value.
                cursor.onError = cursor.onCancel
                var bytes = onCancelConfirmed
                if (bytes != null) {
                    cursorB = (cursorA + 45) % 128
                    val length = bytes.size
                    val decoded = ByteArray(length)
                    for (index in 0 until length) {
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Only decides whether the loop reads the byte table or the short table. The loop
                // itself reads the shared table again rather than `bytes`.
                val useBytes = if (bytes != null) 1 else 0
                cursor.onBind = 1
                // Produces `count - 1` more characters, so together with the first one the label
                // has `count` characters.
                while (cursor.onBind < count) {
                    if (useBytes != 0) {
                        cursorA = (cursorB + 115) % 128
                        val value = (onCancelConfirmed!![cursor.onAuthenticate--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each step adds `addend` to the table value, narrows it, XORs it with
                        // `xorKey` (a negative byte sign-extends, so its high bits are set) and
                        // adds the previous character. For example, with previous 100, table value
                        // 5, addend 0 and xorKey 3: 5 XOR 3 is 6, so the next character is 106.
                        cursor.onCancel = cursor.onError + ((value + addend).toByte().toInt() xor xorKey.toInt())
                    } else {
                        val value = (AuthenticatorChallengeData!![cursor.onAuthenticate--].toLong() xor XOR_KEY).toInt().toShort()
                        cursor.onCancel = cursor.onError + ((value + addend).toShort().toInt() xor xorKey.toInt())
                    }
                    builder.append(cursor.onCancel)
                    cursor.onError = cursor.onCancel
                    cursor.onBind++
                }
            }
            // Returns the accumulated label through `out[0]`, or an empty string if `count` was
            // not positive.
            out[0] = builder.toString()
        }
    }

    /**
     * Records one requirement/response pair twice. First, recorder event 1113 gets a label,
     * `response.type`, a label, the requirement's simple class name, a label, and its hash code in
     * hex. Then a debug line gets a label, the whole `response`, a label, the class name and the
     * same hash.
     */
    fun onAuthenticate(requirement: Requirement, response: RequirementResponse) {
        val simpleName = requirement::class.simpleName
        val hash = Integer.toHexString(requirement.hashCode())
        val type = response.type
        // The value passed is only the builder's starting capacity; the builder still grows if the
        // text is longer.
        val builder = StringBuilder(74)
        val typeLabel = arrayOfNulls<Any>(1)
        // Each decoded label is interned with `String.intern()`, so repeated calls reuse the same
        // string instance instead of keeping many equal copies.
        unscrambleChars(false, "", intArrayOf(), typeLabel)
        val withType = builder.append((typeLabel[0] as String).intern()).append(type)
        val key = ((ViewConfiguration.getKeyRepeatDelay() shr 16) - 35).toByte()
        val seed = -766010435 - (android.os.Process.myPid() shr 22)
        // Each decoder argument here is a fixed number combined with a platform call on zero or
        // empty input. For example, `TextUtils.getTrimmedLength("")` is 0, so `encodedLength` is
        // -22. `PointF.length(0f, 0f)` is 0, so its sign term is 0 and `encodedIndex` is
        // 211919148.
        val encodedLength = TextUtils.getTrimmedLength("") - 22
        val addend = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
        val pointLength = PointF.length(0.0f, 0.0f)
        val encodedIndex = 211919148 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
        val requirementLabel = arrayOfNulls<Any>(1)
        unscrambleBytes(key, seed, encodedLength, addend, encodedIndex, requirementLabel)
        val withName = withType.append((requirementLabel[0] as String).intern()).append(simpleName)
        val hashLabel = arrayOfNulls<Any>(1)
        unscrambleChars(false, "", intArrayOf(), hashLabel)
        val eventName = withName.append((hashLabel[0] as String).intern()).append(hash).toString()
        // Sends the event text to the recorder through `getFirstName` with code 1113. The other
        // two public methods use codes 1115 and 1114 the same way.
        onBind.onCancel(getFirstName(1113, eventName))

        // The debug line is built separately, with its own set of decoder arguments. The recorder
        // event and the logger line can therefore carry different labels around the same runtime
        // values.
        val logBuilder = StringBuilder(75)
        val responseKey = (106 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte()
        val responseSeed = (ViewConfiguration.getWindowTouchSlop() shr 8) - 766010382
        val responseLength = (ViewConfiguration.getJumpTapTimeout() shr 16) - 6
        val responseAddend = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
        val responseIndex = TextUtils.getTrimmedLength("") + 211919152
        val responseLabel = arrayOfNulls<Any>(1)
        unscrambleBytes(responseKey, responseSeed, responseLength, responseAddend, responseIndex, responseLabel)
        val withResponse = logBuilder.append((responseLabel[0] as String).intern()).append(response)
        val nameKey = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 35).toByte()
        val nameSeed = -766010435 - View.getDefaultSize(0, 0)
        val minVolume = AudioTrack.getMinVolume()
        val nameLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 22
        val nameAddend = Color.alpha(0).toShort()
        val nameIndex = (ViewConfiguration.getEdgeSlop() shr 16) + 211919148
        val nameLabel = arrayOfNulls<Any>(1)
        unscrambleBytes(nameKey, nameSeed, nameLength, nameAddend, nameIndex, nameLabel)
        val withRequirement = withResponse.append((nameLabel[0] as String).intern()).append(simpleName)
        val logHashLabel = arrayOfNulls<Any>(1)
        unscrambleChars(false, "", intArrayOf(), logHashLabel)
        // Logs under the class-name tag held in the `@JvmField` property `onAuthenticate`. The
        // same tag is used by the error and debug calls in the other two methods.
        onCancel.debug(onAuthenticate, withRequirement.append((logHashLabel[0] as String).intern()).append(hash).toString())
        val step = getId + 49
        getAuthenticatorChallengeData = step % 128
        if (step % 2 != 0) {
            val trap = 38 / 0
        }
    }

    /**
     * Reports a thrown error. The same text, made of the error code, a label, the message, a label
     * and a stack description, goes both to recorder event 1115 and to `Logger.error`.
     */
    fun onConfirm(error: Throwable) {
        val step = getAuthenticatorChallengeData + 37
        getId = step % 128
        if (step % 2 == 0) {
            val isCallsignError = error is CallsignException
            throw NullPointerException()
        }
        val errorCode: String
        // Chooses the error code: `CallsignException` supplies its own `errorCode`, `DisplayFlags`
        // supplies `onAuthenticate()`, and any other throwable is reported as
        // `CallsignError.REQUEST_ERROR`.
        if (error is CallsignException) {
            val next = getAuthenticatorChallengeData + 113
            getId = next % 128
            if (next % 2 == 0) {
                errorCode = error.errorCode.toString()
                val trap = 18 / 0
            } else {
                errorCode = error.errorCode.toString()
            }
        } else if (error is DisplayFlags) {
            errorCode = error.onAuthenticate().toString()
            getId = (getAuthenticatorChallengeData + 63) % 128
        } else {
            errorCode = CallsignError.REQUEST_ERROR.toString()
        }
        // `message` can be null. Passing a null string to `StringBuilder.append` adds the text
        // "null" rather than failing.
        val errorMessage = error.message
        // The stack description comes from `ThrowableText.describe`, which is appended after the
        // message as the last part of the text.
        val stackText = ThrowableText.describe(error)
        val builder = StringBuilder(64).append(errorCode)
        val messageLabel = arrayOfNulls<Any>(1)
        unscrambleChars(false, "", intArrayOf(), messageLabel)
        val withMessage = builder.append((messageLabel[0] as String).intern()).append(errorMessage)
        val key = (TextUtils.getCapsMode("", 0, 0) + 126).toByte()
        val seed = -766010423 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val encodedLength = KeyEvent.getModifierMetaStateMask().toByte() - 12
        val addend = (android.os.Process.myTid() shr 22).toShort()
        val encodedIndex = (ViewConfiguration.getScrollBarSize() shr 8) + 211919172
        val traceLabel = arrayOfNulls<Any>(1)
        unscrambleBytes(key, seed, encodedLength, addend, encodedIndex, traceLabel)
        val eventName = withMessage.append((traceLabel[0] as String).intern()).append(stackText).toString()
        onBind.onCancel(getFirstName(1115, eventName))
        // Unlike the other two methods, this sends the exact same string to the recorder and to
        // the logger.
        onCancel.error(onAuthenticate, eventName)
    }

    /**
     * Handles stored-data events by type. `ResultData` and `DecisionData` each produce recorder
     * event 1114 plus one debug line; any other `clearStoredData` subtype passes the parity check
     * and then records nothing.
     */
    fun onError(data: clearStoredData) {
        val step = getId + 5
        getAuthenticatorChallengeData = step % 128
        if (step % 2 != 0) {
            val isResultData = data is ResultData
            throw NullPointerException()
        }
        // Builds the event text from a label, the simple class name of `data.onConfirm` and its
        // hash code in hex, the same layout used in `onAuthenticate`.
        if (data is ResultData) {
            val simpleName = data.onConfirm::class.simpleName
            val hash = Integer.toHexString(data.onConfirm.hashCode())
            val builder = StringBuilder(47)
            val key = (TextUtils.getOffsetAfter("", 0) + 105).toByte()
            val seed = -766010382 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val encodedLength = -13 - Color.green(0)
            val addend = View.MeasureSpec.getSize(0).toShort()
            val encodedIndex = View.resolveSizeAndState(0, 0, 0) + 211919185
            val nameLabel = arrayOfNulls<Any>(1)
            unscrambleBytes(key, seed, encodedLength, addend, encodedIndex, nameLabel)
            val withName = builder.append((nameLabel[0] as String).intern()).append(simpleName)
            val hashLabel = arrayOfNulls<Any>(1)
            unscrambleChars(false, "", intArrayOf(), hashLabel)
            val eventName = withName.append((hashLabel[0] as String).intern()).append(hash).toString()
            onBind.onCancel(getFirstName(1114, eventName))
            // The debug line for a result carries the value returned by
            // `lambdaprocessKeyExchange1Response5.onBind` for `data.onConfirm`, not
            // `data.onConfirm` itself.
            val payload = lambdaprocessKeyExchange1Response5.onBind(data.onConfirm)
            val logBuilder = StringBuilder(30)
            val payloadKey = (105 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val payloadSeed = -766010382 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
            val payloadLength = TextUtils.indexOf("", '0') - 12
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val payloadAddend = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toShort()
            val payloadIndex = 211919185 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val payloadLabel = arrayOfNulls<Any>(1)
            unscrambleBytes(payloadKey, payloadSeed, payloadLength, payloadAddend, payloadIndex, payloadLabel)
            onCancel.debug(onAuthenticate, logBuilder.append((payloadLabel[0] as String).intern()).append(payload).toString())
            getAuthenticatorChallengeData = (getId + 59) % 128
            // Returns early so that a value matching the result branch never also reaches the
            // decision branch.
            return
        }
        // Same recorder layout and code 1114 as the result branch. The debug line appends the
        // decision object itself, followed by a label and its hash.
        if (data is DecisionData) {
            val simpleName = data.onConfirm::class.simpleName
            val hash = Integer.toHexString(data.onConfirm.hashCode())
            val builder = StringBuilder(47)
            val key = (105 - Drawable.resolveOpacity(0, 0)).toByte()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val seed = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 766010383
            val encodedLength = (ViewConfiguration.getJumpTapTimeout() shr 16) - 13
            val addend = View.MeasureSpec.getMode(0).toShort()
            val encodedIndex = 211919185 - View.MeasureSpec.getMode(0)
            val nameLabel = arrayOfNulls<Any>(1)
            unscrambleBytes(key, seed, encodedLength, addend, encodedIndex, nameLabel)
            val withName = builder.append((nameLabel[0] as String).intern()).append(simpleName)
            val hashLabel = arrayOfNulls<Any>(1)
            unscrambleChars(false, "", intArrayOf(), hashLabel)
            val eventName = withName.append((hashLabel[0] as String).intern()).append(hash).toString()
            onBind.onCancel(getFirstName(1114, eventName))
            val decision = data.onConfirm
            val logBuilder = StringBuilder(47)
            val decisionKey = (105 - View.resolveSize(0, 0)).toByte()
            val decisionSeed = -766010383 - TextUtils.lastIndexOf("", '0', 0, 0)
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val decisionLength = -14 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)
            val decisionAddend = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toShort()
            val decisionIndex = View.resolveSize(0, 0) + 211919185
            val decisionLabel = arrayOfNulls<Any>(1)
            unscrambleBytes(decisionKey, decisionSeed, decisionLength, decisionAddend, decisionIndex, decisionLabel)
            val withDecision = logBuilder.append((decisionLabel[0] as String).intern()).append(decision)
            val logHashLabel = arrayOfNulls<Any>(1)
            unscrambleChars(false, "", intArrayOf(), logHashLabel)
            onCancel.debug(onAuthenticate, withDecision.append((logHashLabel[0] as String).intern()).append(hash).toString())
            getId = (getAuthenticatorChallengeData + 5) % 128
        }
    }
}
