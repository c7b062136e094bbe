/*
 * Decides whether the requirement reached through mechanismHolder is an HPIN authenticate
 * requirement or an HPIN bind requirement, and holds static routines that turn packed int blocks
 * or code arrays into strings. The two checks read the requirement type and mechanism type through
 * getters that return null as soon as any link in the chain is null. Each method moves the shared
 * static counters flowCounter and flowCheck, or decodeCounter and decodeCheck, modulo 128, and
 * several branch on the parity of the new value. The decoders first pass their key tables through
 * methods looked up via ReflectiveMethodCache, then write their text into out[0] instead of
 * returning it.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import shared.ConfirmAction

class HpinRequirementHandler {

    /**
     * Source of both the requirement and the mechanism. While it is null, requirementType and
     * mechanismType return null, so both HPIN checks return false.
     */
    private var mechanismHolder: RequirementContext? = null

    private val confirmAction: ConfirmAction

    private val values: Map<String, String>

    /** True when the current requirement is an authentication with the HPIN mechanism. */
    private fun isHpinAuthenticateRequirement(): Boolean {
        // With both flow counters at their initial 0, step is 115, which is odd, so the throwing
        // branch is skipped and flowCheck becomes 115.
        val step = flowCounter + 115
        flowCheck = step % 128
        if (step % 2 == 0) {
            requirementType()
            mechanismType()
            com.lannono.arocontroller.model.policy.requirements.RequirementType.AUTHENTICATE
            throw NullPointerException()
        }
        // Both getters run before any comparison, so both advance the shared counters even when
        // the type check fails.
        val type = requirementType()
        val mechanism = mechanismType()
        // Returns true only when the type is AUTHENTICATE and the mechanism is HPIN. A null from
        // either getter fails its comparison and the method returns false.
        if (type == com.lannono.arocontroller.model.policy.requirements.RequirementType.AUTHENTICATE) {
            val next = flowCounter + 13
            flowCheck = next % 128
            // An even next throws NullPointerException before the mechanism is compared.
            if (next % 2 == 0) {
                com.lannono.arocontroller.authentication.model.MechanismType.APPROVAL
                throw NullPointerException()
            }
            if (mechanism == com.lannono.arocontroller.authentication.model.MechanismType.HPIN) {
                flowCheck = (flowCounter + 117) % 128
                return true
            }
        }
        return false
    }

    /** True when the current requirement is a bind with the HPIN mechanism. */
    private fun isHpinBindRequirement(): Boolean {
        // Unlike the authenticate check, this path has no parity branch that throws. It only
        // updates the counters when the type matches.
        val type = requirementType()
        val mechanism = mechanismType()
        if (type == com.lannono.arocontroller.model.policy.requirements.RequirementType.BIND) {
            flowCheck = (flowCounter + 35) % 128
            if (mechanism == com.lannono.arocontroller.authentication.model.MechanismType.HPIN) {
                // Writes flowCounter from flowCheck, which reverses the direction of most updates
                // in this class. The next caller's parity depends on this value.
                flowCounter = (flowCheck + 109) % 128
                return true
            }
        }
        return false
    }

    private fun requirementType(): com.lannono.arocontroller.model.policy.requirements.RequirementType? {
        // Walks mechanismHolder, then requirementSource, then requirement(). A null at any step
        // goes to the fallback below and returns null.
        val context = mechanismHolder
        if (context != null) {
            val source = context.requirementSource
            if (source != null) {
                val descriptor = source.requirement()
                if (descriptor != null) {
                    val step = flowCheck + 55
                    flowCounter = step % 128
                    // An odd step evaluates type() and then throws NullPointerException, so the
                    // value comes back only on an even step.
                    if (step % 2 != 0) {
                        descriptor.type()
                        throw NullPointerException()
                    }
                    return descriptor.type()
                }
            }
        }
        // Fallback path. Tracing from zeros after the authenticate check set flowCheck to 115:
        // step is 208, flowCounter becomes 80, and the step is even, so the integer division by
        // zero below is not reached.
        val step = flowCheck + 93
        flowCounter = step % 128
        // An odd step runs 70 / 0, which throws ArithmeticException before null is returned.
        if (step % 2 != 0) {
            val quotient = 70 / 0
        }
        return null
    }

    private fun mechanismType(): com.lannono.arocontroller.authentication.model.MechanismType? {
        // Same null-safe chain as requirementType, through mechanismSource and mechanism.
        val context = mechanismHolder
        if (context != null) {
            val source = context.mechanismSource
            if (source != null) {
                val mechanism = source.mechanism
                if (mechanism != null) {
                    val step = flowCounter + 125
                    flowCheck = step % 128
                    // Here the even parity throws, the opposite of requirementType, because the
                    // two use different offsets and different counters.
                    if (step % 2 == 0) {
                        mechanism.type
                        throw NullPointerException()
                    }
                    return mechanism.type
                }
            }
        }
        // No parity check on this path. A missing link only moves flowCounter and returns null.
        flowCounter = (flowCheck + 103) % 128
        return null
    }

    companion object {

        /**
         * Static state shared by every instance. The decoders read blockKey, alphabet,
         * charOffsetSeed and the two decodeFrom flags, and they update decodeCounter and
         * decodeCheck as they go.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var charOffsetSeed = 0
        private var blockKey: IntArray? = null
        private var alphabet: CharArray? = null
        private var decodeFromBytes = false
        private var decodeFromChars = false
        private var decodeCounter = 0
        private var decodeCheck = 0
        private var auxCounter = 0
        /**
         * Shared between the instance checks and awaitChallengeData. Because they are static,
         * every handler's calls change the parity the next call sees.
         */
        private var flowCounter = 0
        private var flowCheck = 0

        @JvmStatic
        suspend fun awaitChallengeData(request: HpinRequirementHandler): Any? {
            // From zero, step is 99 and parity is 1, so no division happens.
            val step = flowCounter + 99
            flowCheck = step % 128
            val parity = step % 2
            // resolve runs before the parity test. When the parity is 0, the ArithmeticException
            // from 13 / 0 is thrown after resolve has finished, and its result is discarded.
            val result = request.resolve(null, null)
            if (parity == 0) {
                val quotient = 13 / 0
            }
            return result
        }

        /**
         * Decrypts the packed 32-bit blocks with a 16-round Feistel cipher keyed by [blockKey]
         * and stores the first [length] characters in out[0].
         */
        private fun decodeBlocksToString(blocks: IntArray, length: Int, out: Array<Any?>) {
            // Holds left, right and index across rounds. It is also passed to the reflected round
            // and advance methods, which can read or change it.
            val state = BlockCipherState()
            val quad = CharArray(4)
            // Two chars per int block. The final String takes only the first length chars, so
            // length may not exceed blocks.size * 2.
            val decoded = CharArray(blocks.size * 2)
            var transformedKey: IntArray? = blockKey
            // When blockKey is null, the transform is skipped and the non-null assertion below
            // throws NullPointerException.
            if (transformedKey != null) {
                val size = transformedKey.size
                val expanded = IntArray(size)
                decodeCheck = (decodeCounter + 71) % 128
                for (i in 0 until size) {
                    val word = transformedKey[i]
                    val value = try {
                        val args = arrayOf<Any?>(word)
                        // Looks in the cache first by numeric id. resolve is called only on a
                        // miss, so the argument expressions below are evaluated only the first
                        // time.
                        var method = ReflectiveMethodCache.find(911725899)
                        if (method == null) {
                            val argLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 44
                            val argKey = (View.MeasureSpec.getMode(0) + 39435).toChar()
                            val argOffset = 2255 - View.MeasureSpec.getSize(0)
                            val zero: Byte = 0
                            method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, -1063661915, false,
                                decodeName(12, zero, zero), arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions raised by the target in
                        // InvocationTargetException. Rethrowing the cause surfaces the target's
                        // own exception, and other failures are rethrown unchanged.
                        throw e.cause ?: e
                    }
                    expanded[i] = value
                }
                // The result of this first transform only supplies size for schedule. The words
                // actually copied into schedule come from the second transform below.
                transformedKey = expanded
            }
            val size = transformedKey!!.size
            val schedule = IntArray(size)
            var scheduleSource: IntArray? = blockKey
            if (scheduleSource != null) {
                val step = decodeCheck + 45
                decodeCounter = step % 128
                val sourceSize: Int
                val expanded: IntArray
                var i: Int
                // An odd step starts the loop at index 1, so expanded[0] stays 0. An even step
                // transforms every word.
                if (step % 2 != 0) {
                    sourceSize = scheduleSource.size
                    expanded = IntArray(sourceSize)
                    i = 1
                } else {
                    sourceSize = scheduleSource.size
                    expanded = IntArray(sourceSize)
                    i = 0
                }
                while (i < sourceSize) {
                    val word = scheduleSource[i]
                    val value = try {
                        val args = arrayOf<Any?>(word)
                        var method = ReflectiveMethodCache.find(911725899)
                        if (method == null) {
                            val argLength = (ViewConfiguration.getTouchSlop() shr 8) + 44
                            val argKey = (39434 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                            val argOffset = Color.green(0) + 2255
                            val zero: Byte = 0
                            method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, -1063661915, false,
                                decodeName(12, zero, zero), arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    expanded[i] = value
                    i++
                }
                scheduleSource = expanded
            }
            // Copies size words, which is blockKey's length, into the working schedule. The last
            // step reads schedule[16] and schedule[17], so the key must have at least 18 words.
            System.arraycopy(scheduleSource, 0, schedule, 0, size)
            state.index = 0
            while (true) {
                // Nothing in this loop changes state.index except the reflected call at the end of
                // each iteration. The loop ends only when that call moves the index to at least
                // blocks.size.
                val index = state.index
                if (index >= blocks.size) {
                    break
                }
                val word = blocks[index]
                // Splits each int into its high and low 16 bits and rejoins them, so left equals
                // blocks[index] and right equals blocks[index + 1]. For example, 0x00410042 gives
                // high 0x41, low 0x42, and then 0x00410042 again.
                quad[0] = (word shr 16).toChar()
                val high = quad[0]
                quad[1] = word.toChar()
                val low = quad[1]
                // Reads blocks[index + 1], so every index that enters the loop needs a following
                // element.
                quad[2] = (blocks[index + 1] shr 16).toChar()
                val nextHigh = quad[2]
                quad[3] = blocks[index + 1].toChar()
                val nextLow = quad[3]
                state.left = (high.code shl 16) + low.code
                state.right = (nextHigh.code shl 16) + nextLow.code
                // Applied before the rounds and again after them, so the schedule handed to the
                // next block matches the one this block started from.
                BlockCipherState.flipSchedule(schedule)
                // Each round XORs left with schedule[round], mixes it, combines it through a
                // reflected call that also receives state, and then shifts right into left.
                for (round in 0 until 16) {
                    state.left = state.left xor schedule[round]
                    val mixed = BlockCipherState.mix(state.left)
                    val value = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        var method = ReflectiveMethodCache.find(-343812342)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val argLength = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 38
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val argKey = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 14677).toChar()
                            val argOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3306
                            val zero: Byte = 0
                            method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, 491769060, false,
                                decodeName(17, zero, zero),
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                // Undoes the last round's swap, then whitens right with schedule[16] and left with
                // schedule[17].
                val left = state.left
                state.left = state.right
                val swapped = state.left
                state.right = left
                val right = left xor schedule[16]
                state.right = right
                val newLeft = schedule[17] xor swapped
                state.left = newLeft
                // Each output word is split back into two 16-bit chars, giving four chars per pair
                // of blocks.
                quad[0] = (newLeft ushr 16).toChar()
                quad[1] = newLeft.toChar()
                quad[2] = (right ushr 16).toChar()
                quad[3] = right.toChar()
                BlockCipherState.flipSchedule(schedule)
                val position = state.index
                // Writes at position * 2 through position * 2 + 3, so the index gives the output
                // offset.
                decoded[position * 2] = quad[0]
                decoded[position * 2 + 1] = quad[1]
                decoded[position * 2 + 2] = quad[2]
                decoded[position * 2 + 3] = quad[3]
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectiveMethodCache.find(15911084)
                    if (method == null) {
                        val argLength = 51 - TextUtils.indexOf("", "", 0)
                        val argKey = (48428 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        val argOffset = MotionEvent.axisFromString("") + 2737
                        // Requires nameBytes to be non-null with at least one element whenever
                        // this method is not yet cached.
                        val first = (nameBytes!![0] - 1).toByte()
                        val zero: Byte = 0
                        method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, -163785918, false,
                            decodeName(first, zero, zero), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 0, length)
        }

        /**
         * Maps codes through [alphabet] and stores the text in out[0]; the codes come from
         * [byteSource], [charSource] or [codes] depending on the decoding flags.
         */
        private fun decodeCharsToString(
            codes: IntArray?,
            offset: Int,
            charSource: String?,
            byteSource: String?,
            out: Array<Any?>
        ) {
            // ISO-8859-1 maps each char up to U+00FF to exactly one byte, so bytes has one entry
            // per char of byteSource.
            val bytes = byteSource?.toByteArray(charset("ISO-8859-1"))
            val chars = charSource?.toCharArray()
            val cursor = DecodeCursor()
            var table: CharArray? = alphabet
            // Each alphabet char is passed through a reflected Int-to-Char method. A null alphabet
            // skips this step, and the table assertions below then throw.
            if (table != null) {
                decodeCheck = (decodeCounter + 101) % 128
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    decodeCounter = (decodeCheck + 27) % 128
                    val c = table[i]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = ReflectiveMethodCache.find(1200415654)
                        if (method == null) {
                            val argLength = 45 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                            val argKey = (7777 - TextUtils.indexOf("", '0', 0)).toChar()
                            val argOffset = 3389 - TextUtils.indexOf("", '0', 0)
                            val first = (nameSeed and 5).toByte()
                            val second = (first - 1).toByte()
                            method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, -1321011128, false,
                                decodeName(first, second, second), arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                }
                table = mapped
            }
            val seed = charOffsetSeed
            // The key is derived from charOffsetSeed through a reflected call. It is subtracted
            // from, multiplied with, or shifted against each table char, depending on the branch.
            val key = try {
                val args = arrayOf<Any?>(seed)
                val cached = ReflectiveMethodCache.find(59137359)
                ((cached ?: ReflectiveMethodCache.resolve(TextUtils.indexOf("", '0', 0, 0) + 42,
                    (24694 - Color.argb(0, 0, 0, 0)).toChar(), KeyEvent.keyCodeFromString("") + 3824, -179812703,
                    false, "a", arrayOf<Class<*>>(Int::class.java))) as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // decodeFromBytes takes priority. codes are used only when both flags are false, and
            // chars only when decodeFromChars is set and decodeFromBytes is not.
            if (decodeFromBytes) {
                decodeCounter = (decodeCheck + 27) % 128
                // Throws NullPointerException if byteSource was null while decodeFromBytes is set.
                val size = bytes!!.size
                cursor.length = size
                val decoded = CharArray(size)
                cursor.position = 0
                // cursor.position is changed only by the reflected call in each branch. The loop
                // ends only when that call moves it to length or beyond.
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    val step = decodeCheck + 41
                    decodeCounter = step % 128
                    // The parity of decodeCheck + 41 chooses the formula for this char.
                    // decodeCheck does not change inside the loop, so every char takes the same
                    // branch.
                    if (step % 2 != 0) {
                        decoded[position] = (table!![bytes[length % 1 + position] / offset].code * key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectiveMethodCache.find(-1700121794)
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val argLength = 45 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                                val argKey = (22627 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                                val distance = PointF.length(0.0f, 0.0f)
                                val argOffset = (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 1219
                                val zero: Byte = 0
                                method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, 1818503376, false,
                                    decodeName(zero, zero, zero), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads bytes from the end. The signed byte plus offset indexes the table,
                        // and key is subtracted from the table char.
                        decoded[position] = (table!![bytes[length - 1 - position] + offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectiveMethodCache.find(-1700121794)
                            if (method == null) {
                                val argLength = 44 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                val argKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22627).toChar()
                                val argOffset = 1219 - Gravity.getAbsoluteGravity(0, 0)
                                val zero: Byte = 0
                                method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, 1818503376, false,
                                    decodeName(zero, zero, zero), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            } else {
                var next = 0
                if (!decodeFromChars) {
                    // Throws NullPointerException if codes is null when neither flag is set.
                    val size = codes!!.size
                    cursor.length = size
                    val decoded = CharArray(size)
                    // The only branch that advances position itself, through next, with no
                    // reflected call.
                    while (true) {
                        cursor.position = next
                        val position = cursor.position
                        val length = cursor.length
                        if (position >= length) {
                            break
                        }
                        // Reverses the order and shifts by offset and key. For example, with codes
                        // [5, 7], offset 2 and key 1, position 0 reads codes[1] = 7, looks up
                        // table[5], and subtracts 1 from that char's code.
                        decoded[position] = (table!![codes[length - 1 - position] - offset].code - key).toChar()
                        next = position + 1
                    }
                    out[0] = String(decoded)
                    return
                }
                // Throws NullPointerException if charSource is null while decodeFromChars is set.
                val size = chars!!.size
                cursor.length = size
                val decoded = CharArray(size)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Offset 3 here instead of 41. This branch also keeps one parity for the whole
                    // string, because decodeCheck stays fixed during the loop.
                    val step = decodeCheck + 3
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        decoded[position] = (table!![chars[(length - 1) * position].code * offset].code ushr key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectiveMethodCache.find(-1700121794)
                            if (method == null) {
                                val argLength = TextUtils.getTrimmedLength("") + 44
                                val argKey = (22627 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                                val argOffset = ExpandableListView.getPackedPositionType(0L) + 1219
                                val zero: Byte = 0
                                method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, 1818503376, false,
                                    decodeName(zero, zero, zero), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Same reversed mapping as the codes branch, but it reads the char codes
                        // of charSource.
                        decoded[position] = (table!![chars[length - 1 - position].code - offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectiveMethodCache.find(-1700121794)
                            if (method == null) {
                                val argLength = 44 - View.resolveSizeAndState(0, 0, 0)
                                val argKey = (22627 - KeyEvent.getDeadChar(0, 0)).toChar()
                                val argOffset = 1219 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                val zero: Byte = 0
                                method = ReflectiveMethodCache.resolve(argLength, argKey, argOffset, 1818503376, false,
                                    decodeName(zero, zero, zero), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            }
        }
    }
}
