/*
 * Validates a PIN response against a policy rule and throws a credential-invalid error when the
 * PIN fails any check, building the error text at run time from two private decoders. checkPin
 * first asks needsPin whether the rule maps to a BIND action with a PIN requirement. Only then
 * does it require every character to be a digit and run the digit list through the length,
 * repeated-digit and sequence checks. Both decoders read the key characters and tables set in the
 * init block, and they reach helper methods through processKeyExchange2Response.onBind, which is
 * given an id number or a generated name from decodeBytes. The counters opIndexA/B and stateA–D
 * are plain mutable fields changed on most branches, with no synchronization.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.arocontroller.model.policy.requirements.PolicyActionType
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.RequirementType
import com.lannono.util.DependencyProvider
import com.lannono.util.containsIdenticalDigits
import com.lannono.util.isSequenceOfDigits
import com.lannono.util.lengthMatchesWithCrypto

import java.lang.reflect.Method

/**
 * Singleton holding every table, key and counter the decoders use, so all calls share one copy of
 * this state.
 */
object getRandomBase64 {

    // ── Lookup tables ──────────────────────────────────────────────────────
    private var keyBytes: ByteArray? = null
    private var keyOffset = 0
    /**
     * Holds the substitution table that decodeString maps character by character through a
     * reflected call and then indexes as row * base + column; it is assigned in initTables.
     */
    private var charTable: CharArray? = null
    /**
     * keyCharA and keyCharB are the fourth argument of the two reflected calls in each decodeChars
     * round; keyCharC is converted through a reflected call into the table width used by
     * decodeString.
     */
    private var keyCharA = '\u0000'
    private var keyCharB = '\u0000'
    private var keyCharC = '\u0000'
    /**
     * Each round XORs these two keys with a 64-bit constant and keeps only the low 16 bits,
     * through toInt and then toChar, before adding them to the shifted half.
     */
    private var xorKeyA = '\u0000'
    private var xorKeyB = '\u0000'

    // Operation counters for runtime dispatch diversity
    private var opIndexA = 0
    /**
     * Every later assignment reduces these values modulo 128, so they stay in 0..127.
     */
    private var opIndexB = 1

    // State variables maintained across calls
    private var stateA = 0
    /**
     * The same modulo-128 rule holds here; stateC and stateD are advanced by needsPin, checkPin
     * and throwCredentialInvalid.
     */
    private var stateB = 1
    private var stateC = 0
    private var stateD = 1

    /**
     * The Counter instance carries no state of its own; its cached value and call count live in
     * the companion object.
     */
    @JvmField
    val counter: Counter

    // ── Initialisation ─────────────────────────────────────────────────────
    init {
        // Key bytes and tables are assigned here, before counter is created, so they are in place
        // before checkPin can first reach a decoder.
        initKeyBytes()
        opIndexA = 0
        opIndexB = 1
        stateA = 0
        stateB = 1
        stateC = 0
        stateD = 1
        initTables()
        ViewConfiguration.getPressedStateDuration()
        TextUtils.getOffsetBefore("", 0)
        TextUtils.indexOf("", "", 0)
        ViewConfiguration.getTapTimeout()
        AndroidCharacter.getMirror('0')
        android.os.Process.getElapsedCpuTime()
        counter = Counter()
        // With stateA just reset to 0, check is 87, stateB becomes 87 and the odd check skips the
        // throw.
        val check = stateA + 87
        stateB = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
    }

    // ── String decoder ─────────────────────────────────────────────────────
    // Decodes a string encoded as character pairs over a square table, then XORs the result.
    private fun decodeString(offset: Byte, length: Int, data: String?, out: Array<Any?>) {
        val step = opIndexB + 63
        var state = step % 128
        opIndexA = state
        if (step % 2 != 0) {
            75 / 0
        }
        // When data is null, encoded stays null and the later !! throws NullPointerException as
        // soon as any character is read, that is, for any length of 1 or more.
        val encoded: CharArray?
        if (data == null) {
            encoded = null
        } else {
            state += 25
            opIndexB = state % 128
            if (state % 2 == 0) {
                data.toCharArray()
                throw NullPointerException()
            }
            encoded = data.toCharArray()
            opIndexB = (opIndexA + 59) % 128
        }

        // Carries the pair index and the row and column fields for the current pair; it is also
        // passed to the reflected calls, which read and may set those fields.
        val escape = PairCipherState()
        // Each character of charTable is mapped through the reflected call, and the mapped copy
        // replaces table for all later lookups.
        var table = charTable
        if (table != null) {
            val decoded = CharArray(table.size)
            for (index in table.indices) {
                // Looks the helper up by number first; if that returns null, it builds it from an
                // id, a key char, a position, a second number and a decodeBytes name plus
                // parameter types, then invokes it as a static method with a null receiver.
                decoded[index] = try {
                    val args = arrayOf<Any?>(table[index].code)
                    var method: Any? = processKeyExchange2Response.onBind(2095754437)
                    if (method == null) {
                        val id = Color.argb(0, 0, 0, 0) + 46
                        val key = (ExpandableListView.getPackedPositionChild(0L) + 62107).toChar()
                        val position = 3211 - Color.green(0)
                        method = processKeyExchange2Response.onBind(
                            id, key, position, -1977305301, false,
                            decodeBytes(0, 0, 2), arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause so that an InvocationTargetException from Method.invoke
                    // surfaces as the exception the helper itself threw.
                    throw e.cause ?: e
                }
            }
            table = decoded
        }

        // The character obtained from keyCharC gives base, the row width of the table: index = row
        // * base + column.
        val baseChar: Char = try {
            val args = arrayOf<Any?>(keyCharC.code)
            var method: Any? = processKeyExchange2Response.onBind(2095754437)
            if (method == null) {
                val id = 94 - AndroidCharacter.getMirror('0').code
                val key = (62106 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                val position = TextUtils.lastIndexOf("", '0') + 3212
                method = processKeyExchange2Response.onBind(
                    id, key, position, -1977305301, false,
                    decodeBytes(0, 0, 2), arrayOf<Class<*>>(Int::class.java)
                )
            }
            (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Width of the substitution table
        val base = baseChar.code
        val result = CharArray(length)

        // Odd length: the last character only has the offset removed
        val pairLength: Int
        // For example, length 5 gives pairLength 4, and result[4] is encoded[4] minus offset; the
        // pair loop then covers indices 0 to 3.
        if (length % 2 != 0) {
            pairLength = length - 1
            result[pairLength] = (encoded!![pairLength].code - offset).toChar()
        } else {
            pairLength = length
        }

        // pairLength is always even, being length or length - 1, so pos + 1 stays below
        // pairLength; when it is 0 the pair loop is skipped.
        if (pairLength > 1) {
            escape.index = 0
            while (true) {
                val pos = escape.index
                if (pos >= pairLength) {
                    break
                }
                val first = encoded!![pos]
                escape.firstChar = first
                val second = encoded[pos + 1]
                escape.secondChar = second

                // Two equal characters have no table lookup; each has only the offset subtracted.
                if (first == second) {
                    // Identical adjacent — apply uniform offset
                    opIndexB = (opIndexA + 103) % 128
                    result[pos] = (first.code - offset).toChar()
                    result[pos + 1] = (second.code - offset).toChar()
                } else {
                    // The reflected call receives escape and base and returns the first
                    // character's column, which is then compared with escape.secondColumn.
                    val firstColumn = try {
                        val args = arrayOf<Any?>(
                            escape, escape, base, escape, escape, base, escape,
                            escape, base, escape, escape, base, escape
                        )
                        var method: Any? = processKeyExchange2Response.onBind(-462294239)
                        if (method == null) {
                            val id = 45 - Color.alpha(0)
                            val key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 9396).toChar()
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val position = 3481 -
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            method = processKeyExchange2Response.onBind(
                                id, key, position, 314566863, false, decodeBytes(0, 0, 1),
                                arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java
                                )
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    val secondColumn = escape.secondColumn
                    // Same column: the first index comes from another reflected call, and the
                    // second is computed directly from the second row and column.
                    if (firstColumn == secondColumn) {
                        val firstIndex = try {
                            val args = arrayOf<Any?>(
                                escape, escape, base, base, escape, escape,
                                base, base, escape, base, escape
                            )
                            var method: Any? = processKeyExchange2Response.onBind(1775911808)
                            if (method == null) {
                                val id = 39 - TextUtils.indexOf("", '0')
                                val key = (AndroidCharacter.getMirror('0').code - 48).toChar()
                                val position = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2974
                                method = processKeyExchange2Response.onBind(
                                    id, key, position, -1626056594, false, decodeBytes(0, 0, 0),
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java,
                                        Int::class.java, Any::class.java, Any::class.java,
                                        Int::class.java, Int::class.java, Any::class.java,
                                        Int::class.java, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondIndex = escape.secondRow * base + escape.secondColumn
                        val target = escape.index
                        result[target] = table!![firstIndex]
                        result[target + 1] = table[secondIndex]
                    } else {
                        val firstRow = escape.firstRow
                        val secondRow = escape.secondRow
                        // Same row: both columns move back by one, wrapping with the modulus; with
                        // base 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes 2.
                        if (firstRow == secondRow) {
                            // Same row — shift both columns back by one
                            opIndexA = (opIndexB + 59) % 128
                            escape.firstColumn = (escape.firstColumn + base - 1) % base
                            val shiftedFirst = escape.firstColumn
                            escape.secondColumn = (secondColumn + base - 1) % base
                            val shiftedSecond = escape.secondColumn
                            val target = escape.index
                            result[target] = table!![firstRow * base + shiftedFirst]
                            result[target + 1] = table[secondRow * base + shiftedSecond]
                        } else {
                            // Different rows and columns — swap the columns
                            val secondIndex = secondRow * base + escape.firstColumn
                            val target = escape.index
                            result[target] = table!![firstRow * base + secondColumn]
                            result[target + 1] = table[secondIndex]
                            opIndexB = (opIndexA + 57) % 128
                        }
                    }
                }
                // Advances by two because each step fills result[pos] and result[pos + 1].
                escape.index += 2
            }
        }

        // The XOR is applied to every position, including an odd trailing character that only had
        // the offset removed.
        for (index in 0 until length) {
            result[index] = (result[index].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    // ── Character table decoder ────────────────────────────────────────────
    // Decodes the input two characters at a time with 16 Feistel-style rounds.
    private fun decodeChars(data: String?, length: Int, out: Array<Any?>) {
        opIndexA = (opIndexB + 37) % 128
        // A null data makes input!! throw NullPointerException; result is sized to the input, not
        // to length.
        val input = data?.toCharArray()
        val cursor = getTitle()
        val result = CharArray(input!!.size)
        // onConfirm on the object from getTitle serves as the pair cursor; it starts at 0 and is
        // written only by the reflected call at the end of each pass.
        cursor.onConfirm = 0
        val pair = CharArray(2)

        while (true) {
            val start = cursor.onConfirm
            if (start >= input.size) {
                break
            }
            val step = opIndexA + 121
            opIndexB = step % 128
            var round: Int
            if (step % 2 == 0) {
                pair[0] = input[start]
                pair[0] = input[start]
                round = 1
            } else {
                pair[0] = input[start]
                pair[1] = input[start + 1]
                round = 0
            }

            // sum starts at 58224 and drops by 40503 each round, giving 17721 after the first
            // round and -22782 after the second; it is plain Int arithmetic.
            var sum = 58224
            while (round < 16) {
                val right = pair[1]
                val left = pair[0]
                // The left half is added to sum and XORed with its own value shifted left by 4
                // plus the masked key; this result and left ushr 5 go to the reflected call with
                // keyCharA.
                val mixed = (left.code + sum) xor
                    ((left.code shl 4) + (xorKeyA.code.toLong() xor -0x4bb5876527a3e38L).toInt().toChar().code)
                val shifted = left.code ushr 5
                val newRight = try {
                    val args = arrayOf<Any?>(right.code, mixed, shifted, keyCharA.code)
                    var method: Any? = processKeyExchange2Response.onBind(595922181)
                    if (method == null) {
                        val id = 45 - TextUtils.indexOf("", "")
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val key = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 9396).toChar()
                        val position = 3480 - TextUtils.indexOf("", '0', 0, 0)
                        method = processKeyExchange2Response.onBind(
                            id, key, position, -716499221, false, decodeBytes(0, 0, 45),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new right half is stored before the left half is recomputed from it, so the
                // second reflected call sees this round's right value.
                pair[1] = newRight

                val currentLeft = pair[0]
                val mixedRight = (newRight.code + sum) xor
                    ((newRight.code shl 4) + (xorKeyB.code.toLong() xor -0x4bb5876527a3e38L).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val newLeft = try {
                    val args = arrayOf<Any?>(currentLeft.code, mixedRight, shiftedRight, keyCharB.code)
                    var method: Any? = processKeyExchange2Response.onBind(595922181)
                    if (method == null) {
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val id = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 44
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val key = (9397 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                        val position = 3481 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        method = processKeyExchange2Response.onBind(
                            id, key, position, -716499221, false, decodeBytes(0, 0, 45),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Both halves are replaced each round, and after 16 rounds pair holds the decoded
                // two characters.
                pair[0] = newLeft
                sum -= 40503
                round++
            }

            // Writes two characters per pass, so an input of odd length runs past the end of input
            // or result and throws ArrayIndexOutOfBoundsException.
            val target = cursor.onConfirm
            result[target] = pair[0]
            result[target + 1] = pair[1]
            // Advances the cursor to the next pair
            try {
                // The loop ends only after this call has moved cursor.onConfirm to or past
                // input.size; the cursor is passed as both arguments.
                val args = arrayOf<Any?>(cursor, cursor)
                var method: Any? = processKeyExchange2Response.onBind(201314470)
                if (method == null) {
                    val id = View.MeasureSpec.getMode(0) + 47
                    val key = KeyEvent.normalizeMetaState(0).toChar()
                    val position = android.os.Process.getGidForName("") + 816
                    method = processKeyExchange2Response.onBind(
                        id, key, position, -47068344, false, decodeBytes(0, 0, 40),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Cuts the output to length characters; a length larger than the input size makes the
        // String constructor throw IndexOutOfBoundsException.
        out[0] = String(result, 0, length)
    }

    // ── Table initialisation ───────────────────────────────────────────────
    private fun initTables() {
        // Assigns the table and the key characters that both decoders read; it must run before
        // either decoder.
        charTable = charArrayOf()
        keyCharC = '\u79e3'
        xorKeyB = '\u09b4'
        keyCharB = '\u932a'
        xorKeyA = '\u8361'
        keyCharA = '\ufc0e'
    }

    // ── Key bytes initialisation ───────────────────────────────────────────
    private fun initKeyBytes() {
        // Gives decodeBytes the table whose entries are added one by one to build a name.
        keyBytes = byteArrayOf()
        keyOffset = 254
    }

    // ── Private: needsPin ────────────────────────────────────────────────
    private fun needsPin(rule: setTenantId): Boolean {
        // The rule's onCancel.onAuthenticate() result is mapped to a PolicyActionType; a null
        // result leaves the action type null.
        val mechanism = rule.onCancel.onAuthenticate()
        var requirementType: RequirementType? = null
        val actionType: PolicyActionType?
        if (mechanism != null) {
            val check = stateD + 119
            stateC = check % 128
            if (check % 2 != 0) {
                RequirementMapper.toPolicyActionType(mechanism)
                throw NullPointerException()
            }
            actionType = RequirementMapper.toPolicyActionType(mechanism)
        } else {
            stateD = (stateC + 77) % 128
            actionType = null
        }
        // onAuthenticate() is called a second time, and this result is mapped to a
        // RequirementType, which stays null when the call returns null.
        val secondMechanism = rule.onCancel.onAuthenticate()
        if (secondMechanism != null) {
            stateD = (stateC + 117) % 128
            requirementType = RequirementMapper.toRequirementType(secondMechanism)
        } else {
            stateC = (stateD + 15) % 128
        }
        // needsPin can return true only in this branch, where the action is BIND and the
        // requirement is PIN; any other combination, including nulls, gives false.
        if (actionType == PolicyActionType.BIND && requirementType == RequirementType.PIN) {
            val check = stateD + 31
            stateC = check % 128
            return check % 2 == 0
        }
        return false
    }

    // ── Public: checkPin ─────────────────────────────────────────────────
    @JvmStatic
    fun checkPin(response: RequirementResponse, rule: setTenantId) {
        // Rules that do not need a PIN skip every check, and the response is not examined.
        if (!needsPin(rule)) {
            return
        }
        // A null response returns without an error, even when the rule needs a PIN.
        val pin = response.response
        if (pin != null) {
            stateC = (stateD + 101) % 128
            var i = 0
            // The first non-digit character raises the credential error at once, since
            // throwCredentialInvalid returns Nothing.
            while (i < pin.length) {
                if (Character.isDigit(pin[i])) {
                    i++
                    stateC = (stateD + 21) % 128
                    continue
                }
                stateC = (stateD + 53) % 128
                val offset = (TextUtils.getOffsetAfter("", 0) + 20).toByte()
                val length = 37 - ExpandableListView.getPackedPositionGroup(0L)
                val out = arrayOfNulls<Any>(1)
                decodeString(offset, length, "", out)
                throwCredentialInvalid((out[0] as String).intern())
            }

            // Only ASCII and other Unicode digits reach this point, and digitToInt turns each one
            // into its numeric value.
            val digits = ArrayList<Int>(pin.length)
            for (index in 0 until pin.length) {
                digits.add(pin[index].digitToInt())
            }
            // The PIN is accepted only when the length check passes, no identical digits are found
            // and the digits are not a sequence; each failure throws with its own message.
            if (digits.lengthMatchesWithCrypto()) {
                if (!digits.containsIdenticalDigits()) {
                    if (!digits.isSequenceOfDigits()) {
                        val check = stateD + 75
                        stateC = check % 128
                        if (check % 2 != 0) {
                            throw NullPointerException()
                        }
                        return
                    }
                    val length = View.combineMeasuredStates(0, 0) + 33
                    val out = arrayOfNulls<Any>(1)
                    decodeChars("", length, out)
                    throwCredentialInvalid((out[0] as String).intern())
                }
                // The message length is 27 minus the sign of the elapsed CPU time, so 26 when the
                // time is positive.
                val elapsed = android.os.Process.getElapsedCpuTime()
                val length = 27 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                val out = arrayOfNulls<Any>(1)
                decodeChars("", length, out)
                throwCredentialInvalid((out[0] as String).intern())
            }

            // Reached only on a length mismatch; the message is built as the decoded prefix, then
            // the PIN length, then the decoded suffix, then the user PIN length reported by
            // Crypto.
            val crypto: Crypto = DependencyProvider.getInstance().crypto
            val pinLength = pin.length
            val userPinLength = crypto.getUserPinLength()
            val builder = StringBuilder(53)
            val offset = (Color.red(0) + 62).toByte()
            val prefixLength = ExpandableListView.getPackedPositionType(0L) + 20
            val prefixOut = arrayOfNulls<Any>(1)
            decodeString(offset, prefixLength, "", prefixOut)
            val message = builder.append((prefixOut[0] as String).intern()).append(pinLength)
            val suffixLength = (ViewConfiguration.getScrollBarSize() shr 8) + 11
            val suffixOut = arrayOfNulls<Any>(1)
            decodeChars("", suffixLength, suffixOut)
            throwCredentialInvalid(message.append((suffixOut[0] as String).intern()).append(userPinLength).toString())
        }
    }

    // ── Private: throwCredentialInvalid ──────────────────────────────────
    private fun throwCredentialInvalid(detail: String): Nothing {
        // Never returns: the decoded text is used as a format string with detail as its argument,
        // and the resulting message goes to the thrown error.
        stateD = (stateC + 93) % 128
        val maxVolume = AudioTrack.getMaxVolume()
        // The offset is 11 plus the sign of AudioTrack.getMaxVolume(), so 12 when the maximum
        // volume is positive.
        val offset = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 11).toByte()
        val length = 38 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, length, "", out)
        val message = String.format((out[0] as String).intern(), detail)
        // The exception comes from DisplayFlags.onCancel and is tagged with
        // CallsignError.CREDENTIAL_INVALID.
        throw DisplayFlags.onCancel(CallsignError.CREDENTIAL_INVALID, message)
    }

    // Builds a method name from the key bytes; each character is one byte.
    private fun decodeBytes(first: Short, second: Short, third: Short): String {
        // The output has first * 3 + 1 bytes; the first byte is 110 - third, and each next byte
        // adds keyBytes[index] to the previous one, starting at index 4 - second * 2.
        var index = 4 - second * 2
        // Every call here passes first = 0, so size is 1 and the result is the single byte 110 -
        // third, without reading keyBytes.
        val size = first * 3 + 1
        val table = keyBytes
        var value = 110 - third
        val out = ByteArray(size)
        var pos = 0
        // When keyBytes is null, the start index is added to the first value and the index moves
        // on; a size above 1 would then throw at table!!.
        if (table == null) {
            value = index + value
            index++
        }
        while (true) {
            val next = pos + 1
            out[pos] = value.toByte()
            if (next == size) {
                // ISO-8859-1 maps each byte to exactly one character, so the string length equals
                // size.
                return String(out, Charsets.ISO_8859_1)
            }
            value += table!![index]
            index++
            pos = next
        }
    }

    /** Caches the free heap size and re-reads it once every 8130991 calls. */
    class Counter {
        /**
         * All state is static, so every Counter instance and every caller shares one cache and one
         * count.
         */
        companion object {
            @JvmField
            var cachedValue = 0

            @JvmField
            var callCount = 0

            @JvmStatic
            fun nextValue(): Int {
                // The free memory is read when callCount is a multiple of 8130991, which is the
                // first call and then every 8130991st call after it; the other calls return the
                // cached value.
                val count = callCount
                val remainder = count % 8130991
                callCount = count + 1
                if (remainder != 0) {
                    return cachedValue
                }
                // toInt keeps only the low 32 bits, so a free heap above Int.MAX_VALUE bytes is
                // stored truncated.
                cachedValue = Runtime.getRuntime().freeMemory().toInt()
                return cachedValue
            }
        }
    }
}
