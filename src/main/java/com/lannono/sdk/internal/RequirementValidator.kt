/*
 * Checks that a response to an authentication requirement fits that requirement's type, and builds
 * a readable description of a requirement, throwing CallsignException with INVALID_DATA when a
 * check fails. validateType compares a ResponseType with a set of types allowed for each
 * RequirementType. validateResponse runs checkResponse and then checkText on the response text.
 * describe puts labelled fields together and hands the shared challenge fields to appendChallenge.
 * The label and message fragments come from decodeString and decodeIndexed, which write a String
 * into slot 0 of a one-element array, using keyChars, tableChars and methods fetched through
 * ReflectiveMethodCache.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.authentication.data.ActionType
import com.lannono.sdk.authentication.data.ApprovalRequirement
import com.lannono.sdk.authentication.data.BiometricRequirement
import com.lannono.sdk.authentication.data.ChallengeData
import com.lannono.sdk.authentication.data.ExternalRequirement
import com.lannono.sdk.authentication.data.PasswordRequirement
import com.lannono.sdk.authentication.data.PinRequirement
import com.lannono.sdk.authentication.data.QrCodeRequirement
import com.lannono.sdk.authentication.data.Requirement
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.RequirementType
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.sdk.common.domain.error.CallsignErrorDetails

import java.lang.reflect.Method

/**
 * A singleton, so every field below holds one copy shared by all callers. The field initializers
 * run in textual order before the init block, so initStatics overwrites the values given to
 * encodedBytes and decodeKey.
 */
object RequirementValidator {
    /**
     * Read only by decodeStringBytes. It starts as null, and initStatics replaces it with an empty
     * array.
     */
    private var encodedBytes: ByteArray? = null
    /**
     * Only initStatics assigns it (79). Callers mask it to get key bytes: 79 and 0x15 is 5, 79 and
     * 0x16 is 6, and 79 and 3 is 3.
     */
    private var decodeKey = 0

    // State of the obfuscated control flow
    private var decodeRound = 0
    private var decodeRoundAlt = 1
    /**
     * The check counters start at 0 and 1 and only have non-negative amounts added before the mod
     * 128, so both stay within 0..127. They never affect which response types are accepted.
     */
    private var checkRound = 0
    private var checkRoundAlt = 1

    /**
     * decodeString reads this at offset + index, so offset + length must not go past its size.
     */
    private var keyChars = charArrayOf()
    /**
     * decodeString passes this value unchanged as the third Long argument to its second reflected
     * method, once for each character.
     */
    private var seedValue = -7182887596975306788L
    /**
     * When this is not null, decodeIndexed first maps each char through a reflected Int-to-Char
     * method and does its lookups in the mapped copy. The field itself stays as it is.
     */
    private var tableChars: CharArray? = charArrayOf()
    /**
     * decodeIndexed passes this to a reflected Int-to-Int method. It subtracts the result from
     * every table char it looks up.
     */
    private var offsetKey = 798556289
    /**
     * flagB true selects decodeIndexed's byte path over s1. With flagB false, flagA true selects
     * the char path over s, and flagA false selects the indices path.
     */
    private var flagA = true
    private var flagB = true

    init {
        initStatics()
    }

    /**
     * Returns normally when responseType is in the set for the requirement's type, and otherwise
     * throws INVALID_DATA. For example, WAIT with COMPLETE throws because WAIT accepts only ERROR,
     * CANCEL and SELECT_ALTERNATIVE.
     */
    @JvmStatic
    fun validateType(requirement: Requirement, responseType: ResponseType) {
        checkRoundAlt = (checkRound + 53) % 128
        // Because the when is used as an expression, the compiler requires a branch for every
        // RequirementType. A new enum constant will not compile until it gets an allowed set here.
        val allowedResponseTypes = when (requirement.requirementType) {
            RequirementType.PATH, RequirementType.PASSWORD, RequirementType.PIN, RequirementType.KNOWLEDGE, RequirementType.HPIN -> setOf(
                ResponseType.COMPLETE, ResponseType.ERROR, ResponseType.CANCEL, ResponseType.CREDENTIAL_FORGOTTEN
            )
            RequirementType.QR_CODE -> setOf(
                ResponseType.COMPLETE, ResponseType.ERROR, ResponseType.CANCEL
            ).also { checkRound = (checkRoundAlt + 87) % 128 }
            RequirementType.TAC -> setOf(
                ResponseType.COMPLETE, ResponseType.ERROR, ResponseType.CANCEL
            )
            RequirementType.SWIPE, RequirementType.APPROVAL, RequirementType.OTP -> setOf(
                ResponseType.COMPLETE, ResponseType.ERROR, ResponseType.CANCEL
            )
            RequirementType.BIOMETRIC, RequirementType.HBIO -> setOf(
                ResponseType.CANCEL, ResponseType.ERROR, ResponseType.FAIL, ResponseType.COMPLETE
            ).also { checkRound = (checkRoundAlt + 5) % 128 }
            RequirementType.INTERVENTION -> setOf(
                ResponseType.ERROR, ResponseType.CANCEL, ResponseType.COMPLETE
            )
            // This is the only type that accepts SELECT_ALTERNATIVE, and it is one of the few that
            // do not accept COMPLETE.
            RequirementType.WAIT -> setOf(
                ResponseType.ERROR, ResponseType.CANCEL, ResponseType.SELECT_ALTERNATIVE
            )
            RequirementType.MANAGED_EXTERNAL -> setOf(
                ResponseType.ERROR,
                ResponseType.FAIL,
                ResponseType.CANCEL,
                ResponseType.CREDENTIAL_FORGOTTEN,
                ResponseType.NOT_POSSIBLE,
                ResponseType.COMPLETE
            )
            // This is the only type that accepts SUCCESS. Only this type and MANAGED_EXTERNAL
            // accept NOT_POSSIBLE.
            RequirementType.EXTERNAL -> setOf(
                ResponseType.SUCCESS,
                ResponseType.ERROR,
                ResponseType.FAIL,
                ResponseType.CANCEL,
                ResponseType.CREDENTIAL_FORGOTTEN,
                ResponseType.NOT_POSSIBLE,
                ResponseType.COMPLETE
            )
        }

        // The message is a decoded prefix, then the rejected responseType, a decoded infix, the
        // requirementType and a decoded suffix.
        if (!allowedResponseTypes.contains(responseType)) {
            val requirementType = requirement.requirementType
            val message = StringBuilder(68)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val prefix = arrayOfNulls<Any>(1)
            // The length, salt and offset arguments are built from platform calls on fixed inputs.
            // The text produced depends on those numbers and on keyChars, so editing any argument
            // expression changes the message.
            decodeString(
                9 - TextUtils.indexOf("", "", 0, 0),
                (27181 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                TextUtils.getTrimmedLength(""),
                prefix
            )
            // If the decode helper left slot 0 null, the cast to String fails here before any
            // exception about the data is thrown.
            message.append((prefix[0] as String).intern()).append(responseType)
            val infix = arrayOfNulls<Any>(1)
            decodeIndexed(null, (ViewConfiguration.getTapTimeout() shr 16) + 127, null, "", infix)
            message.append((infix[0] as String).intern()).append(requirementType)
            val jumpTapLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 5
            val maxVolume = AudioTrack.getMaxVolume()
            val suffix = arrayOfNulls<Any>(1)
            decodeString(
                jumpTapLength,
                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 9,
                suffix
            )
            // throwInvalidData returns Nothing, so execution never continues past this line.
            throwInvalidData(message.append((suffix[0] as String).intern()).toString())
        }
    }

    /**
     * Produces, in order: simple class name, label, hex hash, type label and requirementType, then
     * the subtype-specific fields, then a trailer. For example, a hashCode of 255 shows as "ff",
     * while a negative hash such as -1 shows as the eight-digit "ffffffff". An anonymous class has
     * a null simpleName, which is appended as "null".
     */
    @JvmStatic
    fun describe(requirement: Requirement): String = buildString {
        val hashHex = Integer.toHexString(requirement.hashCode())
        val simpleName = requirement::class.simpleName
        val header = StringBuilder(33).append(simpleName)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val headerText = arrayOfNulls<Any>(1)
        decodeString(
            -TextUtils.lastIndexOf("", '0'),
            (56457 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
            92 - Drawable.resolveOpacity(0, 0),
            headerText
        )
        append(header.append((headerText[0] as String).intern()).append(hashHex).toString())
        val requirementType = requirement.requirementType
        val typeText = arrayOfNulls<Any>(1)
        decodeString(
            ExpandableListView.getPackedPositionType(0L) + 17,
            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
            93 - (android.os.Process.myPid() shr 22),
            typeText
        )
        append(StringBuilder(33).append((typeText[0] as String).intern()).append(requirementType).toString())
        // The when has no else branch, so a Requirement subclass not listed here adds nothing
        // between the type line and the trailer.
        when (requirement) {
            is BiometricRequirement -> {
                // Only the biometric branch appends a crypto field, written through its toString,
                // before the common challenge fields.
                val cryptoObject = requirement.cryptoObject
                val cryptoLabel = arrayOfNulls<Any>(1)
                decodeIndexed(null, 126 - android.os.Process.getGidForName(""), null, "", cryptoLabel)
                val cryptoPart = StringBuilder(33).append((cryptoLabel[0] as String).intern()).append(cryptoObject)
                val separator = arrayOfNulls<Any>(1)
                decodeString(
                    1 - View.MeasureSpec.getMode(0),
                    (TextUtils.indexOf("", '0') + 63617).toChar(),
                    Color.rgb(0, 0, 0) + 16777326,
                    separator
                )
                append(cryptoPart.append((separator[0] as String).intern()).toString())
                // Every listed subtype ends up calling appendChallenge with its own actionType,
                // authenticatorClassName, timestamp and challengeData.
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
            }
            is PasswordRequirement -> {
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
            }
            is ExternalRequirement -> {
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
            }
            is PinRequirement -> {
                // These counter updates change only the shared counters, not the text being built.
                checkRound = (checkRoundAlt + 93) % 128
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
            }
            is QrCodeRequirement -> {
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
                checkRoundAlt = (checkRound + 61) % 128
            }
            is ApprovalRequirement -> {
                val round = checkRoundAlt + 35
                checkRound = round % 128
                if (round % 2 != 0) {
                    appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
                    throw NullPointerException()
                }
                appendChallenge(requirement.actionType, requirement.authenticatorClassName, requirement.timestamp, requirement.challengeData)
            }
        }
        val trailer = arrayOfNulls<Any>(1)
        decodeString(
            1 - (ViewConfiguration.getTouchSlop() shr 8),
            (KeyEvent.normalizeMetaState(0) + 23755).toChar(),
            111 - Gravity.getAbsoluteGravity(0, 0),
            trailer
        )
        append((trailer[0] as String).intern())
    }

    /**
     * An extension on the describe builder. It appends four labelled fields in a fixed order:
     * action type, authenticator class name with a separator, timestamp, and challenge data.
     */
    private fun StringBuilder.appendChallenge(
        actionType: ActionType?,
        authenticatorClassName: String,
        timestamp: Long,
        challengeData: List<ChallengeData>
    ) {
        val actionLabel = arrayOfNulls<Any>(1)
        decodeIndexed(null, AndroidCharacter.getMirror('0').code + 79, null, "", actionLabel)
        // A null actionType is appended as the text "null".
        append(StringBuilder(29).append((actionLabel[0] as String).intern()).append(actionType).toString())
        val classLabel = arrayOfNulls<Any>(1)
        decodeIndexed(null, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127, null, "", classLabel)
        val classPart = StringBuilder(43).append((classLabel[0] as String).intern()).append(authenticatorClassName)
        val classSeparator = arrayOfNulls<Any>(1)
        decodeString(
            1 - (android.os.Process.myTid() shr 22),
            (TextUtils.getCapsMode("", 0, 0) + 63616).toChar(),
            110 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            classSeparator
        )
        // The separator is appended straight after the class name, so it ends that field before
        // the timestamp label.
        append(classPart.append((classSeparator[0] as String).intern()).toString())
        val timestampLabel = arrayOfNulls<Any>(1)
        decodeString(
            12 - View.MeasureSpec.getMode(0),
            (40601 - Drawable.resolveOpacity(0, 0)).toChar(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 112,
            timestampLabel
        )
        // The timestamp is a Long written in decimal with no formatting, for example 1700 gives
        // "1700".
        append(StringBuilder(32).append((timestampLabel[0] as String).intern()).append(timestamp).toString())
        val challengeLabel = arrayOfNulls<Any>(1)
        decodeIndexed(null, 126 - TextUtils.lastIndexOf("", '0'), null, "", challengeLabel)
        // The list is written through List.toString, so two entries print as "[a, b]" (using each
        // element's own toString), and an empty list prints as "[]".
        append(StringBuilder(32).append((challengeLabel[0] as String).intern()).append(challengeData).toString())
        val round = checkRound + 51
        checkRoundAlt = round % 128
        if (round % 2 == 0) {
            38 / 0
        }
    }

    /**
     * The order matters: checkResponse runs first. A PIN COMPLETE with empty text is therefore
     * rejected there, before checkText looks at the text. Both checks report INVALID_DATA through
     * throwInvalidData.
     */
    @JvmStatic
    fun validateResponse(requirement: Requirement, requirementResponse: RequirementResponse) {
        checkRound = (checkRoundAlt + 19) % 128
        checkResponse(requirement, requirementResponse)
        checkText(requirement, requirementResponse.response)
        checkRound = (checkRoundAlt + 113) % 128
    }

    /**
     * For the eight types listed, a COMPLETE response must carry text. Every other requirement
     * type, and every other response type, passes this check.
     */
    private fun checkResponse(requirement: Requirement, requirementResponse: RequirementResponse) {
        checkRoundAlt = (checkRound + 113) % 128
        val requirementTypes = setOf(
            RequirementType.PIN,
            RequirementType.HPIN,
            RequirementType.OTP,
            RequirementType.TAC,
            RequirementType.PATH,
            RequirementType.KNOWLEDGE,
            RequirementType.PASSWORD,
            RequirementType.QR_CODE
        )
        val text: CharSequence? = requirementResponse.response
        val type = requirementResponse.type

        // For example, PIN with CANCEL and empty text passes, while PIN with COMPLETE and empty
        // text reaches the emptiness check.
        if (requirementTypes.contains(requirement.requirementType) && type == ResponseType.COMPLETE) {
            val round = checkRound + 35
            checkRoundAlt = round % 128
            if (round % 2 == 0) {
                throw NullPointerException()
            }
            // isNullOrEmpty rejects null and "", but whitespace such as " " has length 1 and
            // passes.
            if (text.isNullOrEmpty()) {
                val requirementType = requirement.requirementType
                val message = StringBuilder(50).append(requirementType)
                val length = 34 - TextUtils.getOffsetAfter("", 0)
                val salt = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val suffix = arrayOfNulls<Any>(1)
                decodeString(
                    length,
                    salt,
                    14 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    suffix
                )
                // The message is the requirementType followed by a decoded suffix.
                throwInvalidData(message.append((suffix[0] as String).intern()).toString())
            }
        }
    }

    /**
     * This is the reverse of checkResponse: for the five types listed, any non-null text is
     * rejected, even "". Other types return without a check.
     */
    private fun checkText(requirement: Requirement, text: String?) {
        // Null text returns before the type check below.
        if (text == null) {
            val round = checkRoundAlt + 101
            checkRound = round % 128
            if (round % 2 != 0) {
                throw NullPointerException()
            }
            return
        }
        val requirementTypes = setOf(
            RequirementType.SWIPE,
            RequirementType.APPROVAL,
            RequirementType.BIOMETRIC,
            RequirementType.HBIO,
            RequirementType.WAIT
        )
        // Types outside the set return at this point with no message built.
        if (!requirementTypes.contains(requirement.requirementType)) {
            checkRound = (checkRoundAlt + 79) % 128
            return
        }
        val requirementType = requirement.requirementType
        val message = StringBuilder(60).append(requirementType)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.lastIndexOf("", '0') + 45,
            (54217 - ExpandableListView.getPackedPositionType(0L)).toChar(),
            48 - View.combineMeasuredStates(0, 0),
            suffix
        )
        // Reached only for a listed type with non-null text. For example, BIOMETRIC with "" throws
        // here.
        throwInvalidData(message.append((suffix[0] as String).intern()).toString())
    }

    /**
     * Declaring Nothing lets callers use it as the last statement of a branch, and the compiler
     * treats the code after it as unreachable. The message is wrapped with
     * CallsignError.INVALID_DATA.
     */
    private fun throwInvalidData(message: String): Nothing =
        throw CallsignException(CallsignErrorDetails(CallsignError.INVALID_DATA, message))

    private fun initStatics() {
        encodedBytes = byteArrayOf()
        decodeKey = 79
    }

    /**
     * Builds count*3+1 chars. The first char is the byte of 105 minus keyByte. Each later char
     * first subtracts the next encodedBytes entry from the running key, starting at index start+5.
     * Every value is cut to a byte and masked with 0xFF, so each char lies in 0..255. Every caller
     * in this file passes count 0, which stores one char and returns without reading encodedBytes.
     */
    private fun decodeStringBytes(keyByte: Byte, count: Int, start: Short): String {
        val last = count * 3
        var key = 105 - keyByte
        var offset = start + 4
        val bytes = this.encodedBytes
        val array = ByteArray(last + 1)
        var index = 0
        if (bytes == null) {
            // With the count 0 that every caller here uses, last is 0, so this adjustment
            // subtracts nothing.
            key += -last
        }
        while (true) {
            offset++
            array[index] = key.toByte()
            if (index == last) {
                // Each byte becomes the low half of a char, the high half stays zero
                return String(CharArray(array.size) { (array[it].toInt() and 0xFF).toChar() })
            }
            index++
            key += -bytes!![offset]
        }
    }

    /**
     * Writes one String into out[0]. It builds a working table from tableChars and gets rawOffset
     * by a reflected call on offsetKey. Then flagA and flagB choose whether the source is the
     * bytes of s1, the chars of s, or indices. Each output char is a table char chosen by a source
     * element adjusted by shift, minus rawOffset.
     */
    private fun decodeIndexed(indices: IntArray?, shift: Int, s: String?, s1: String?, out: Array<Any?>) {
        val seedBytes = s1?.toByteArray(charset(""))
        val seedChars = s?.toCharArray()
        val cursor = DecodeCursor()
        var keyArr = tableChars
        if (keyArr != null) {
            val len = keyArr.size
            val newArr = CharArray(len)
            // Each table char is passed as an Int to the reflected method, whose Char result takes
            // that char's place in newArr. Only the local keyArr switches to the mapped copy.
            for (pos in 0 until len) {
                decodeRoundAlt = (decodeRound + 27) % 128
                val keyChar = keyArr[pos]
                newArr[pos] = try {
                    val args = arrayOf<Any?>(keyChar.code)
                    var method = ReflectiveMethodCache.find(1200415654)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val keyByte = (decodeKey and 0x15).toByte()
                        val startByte = (keyByte - 5).toByte()
                        method = ReflectiveMethodCache.resolve(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 44,
                            (7778 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 3390,
                            -1321011128, false,
                            decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort()),
                            arrayOf<Class<*>>(Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target. Rethrowing the cause lets
                    // callers see the target's own exception, and the wrapper is rethrown only
                    // when it has no cause.
                    throw e.cause ?: e
                }
            }
            keyArr = newArr
        }
        val offset = offsetKey
        // rawOffset is computed once per call and subtracted from every looked-up table char in
        // all three paths.
        val rawOffset = try {
            val args = arrayOf<Any?>(offset)
            val method = ReflectiveMethodCache.find(59137359)
            ((method ?: ReflectiveMethodCache.resolve(
                ExpandableListView.getPackedPositionType(0L) + 41,
                (24693 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                MotionEvent.axisFromString("") + 3825,
                -179812703, false, "",
                arrayOf<Class<*>>(Integer.TYPE)
            )) as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (!flagB) {
            if (flagA) {
                decodeRoundAlt = (decodeRound + 101) % 128
                // In the char path, s must not be null, and each char code minus shift must be a
                // valid index into the table.
                cursor.length = seedChars!!.size
                val chars = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val pos = cursor.position
                    val count = cursor.length
                    if (pos >= count) {
                        out[0] = String(chars)
                        return
                    }
                    // The source is read in reverse: with three chars, position 0 reads index 2,
                    // position 1 reads index 1 and position 2 reads index 0.
                    chars[pos] = (keyArr!![seedChars[count - 1 - pos].code - shift].code - rawOffset).toChar()
                    // The loop moves forward only through this reflected call on the cursor. The
                    // loop ends only if the call raises cursor.position.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectiveMethodCache.find(-1700121794)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val keyByte = (decodeKey and 0x16).toByte()
                            val startByte: Byte = 0
                            method = ReflectiveMethodCache.resolve(
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 44,
                                (22627 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                1219 - Color.alpha(0),
                                1818503376, false,
                                decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The indices path needs a non-null indices array. Its result is written after the
            // loop instead of inside it.
            cursor.length = indices!!.size
            val chars = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val pos = cursor.position
                val count = cursor.length
                if (pos >= count) {
                    break
                }
                val step = decodeRoundAlt + 93
                var round = step % 128
                decodeRound = round
                val next: Int
                if (step % 2 != 0) {
                    chars[pos] = (keyArr!![indices[count / 0 % pos] + shift].code * rawOffset).toChar()
                    next = pos shl 1
                } else {
                    // This branch reads indices from the end, in the same reverse order as the
                    // char path. It moves the position forward by one directly rather than through
                    // a reflected call.
                    chars[pos] = (keyArr!![indices[count - 1 - pos] - shift].code - rawOffset).toChar()
                    next = pos + 1
                }
                cursor.position = next
                round += 107
                decodeRoundAlt = round % 128
            }
            out[0] = String(chars)
            return
        }
        // The parity of decodeRoundAlt + 43 decides whether the byte loop starts at 0 or 1.
        // Starting at 1 leaves chars[0] as the zero char in the output.
        val step = decodeRoundAlt + 43
        decodeRound = step % 128
        val chars: CharArray
        if (step % 2 != 0) {
            cursor.length = seedBytes!!.size
            chars = CharArray(cursor.length)
            cursor.position = 1
        } else {
            cursor.length = seedBytes!!.size
            chars = CharArray(cursor.length)
            cursor.position = 0
        }
        while (true) {
            val pos = cursor.position
            val count = cursor.length
            if (pos >= count) {
                out[0] = String(chars)
                return
            }
            val round = decodeRound + 85
            decodeRoundAlt = round % 128
            if (round % 2 == 0) {
                chars[pos] = (keyArr!![seedBytes!![(count shr 1) - pos].toInt() ushr shift].code ushr rawOffset).toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = ReflectiveMethodCache.find(-1700121794)
                    if (method == null) {
                        val keyByte = (decodeKey and 0x16).toByte()
                        val startByte: Byte = 0
                        method = ReflectiveMethodCache.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 44,
                            (android.os.Process.getGidForName("") + 22628).toChar(),
                            1219 - TextUtils.indexOf("", "", 0, 0),
                            1818503376, false,
                            decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                // Bytes at 0x80 and above are negative, so shift is added to a negative value. For
                // example, byte -1 with shift 127 looks up table index 126.
                chars[pos] = (keyArr!![seedBytes!![count - 1 - pos] + shift].code - rawOffset).toChar()
                // As in the char path, the cursor moves forward only through this reflected call.
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = ReflectiveMethodCache.find(-1700121794)
                    if (method == null) {
                        val keyByte = (decodeKey and 0x16).toByte()
                        val startByte: Byte = 0
                        method = ReflectiveMethodCache.resolve(
                            44 - View.combineMeasuredStates(0, 0),
                            (22626 - TextUtils.indexOf("", '0', 0)).toChar(),
                            1219 - Color.alpha(0),
                            1818503376, false,
                            decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Produces length chars from keyChars starting at offset, in two passes. The first pass turns
     * each key char into a Long through two reflected methods, mixing in the position, seedValue
     * and salt. The second pass narrows each Long to a char. If length is 0, both loops are
     * skipped.
     */
    private fun decodeString(length: Int, salt: Char, offset: Int, out: Array<Any?>) {
        val cursor = DecodeCursor()
        val values = LongArray(length)
        cursor.index = 0

        while (cursor.index < length) {
            val index = cursor.index
            val keyChar = keyChars[offset + index]
            // The first reflected method takes the key char's code and returns a Long.
            // ReflectiveMethodCache.find gives null when nothing is stored under the id, and
            // resolve is called in that case.
            val mixed = try {
                val args = arrayOf<Any?>(keyChar.code)
                var method = ReflectiveMethodCache.find(-624644967)
                if (method == null) {
                    val resolveLength = 61 - Gravity.getAbsoluteGravity(0, 0)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val resolveSalt =
                        ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 2518).toChar()
                    val resolveOffset = 1703 - View.MeasureSpec.getSize(0)
                    val keyByte = (decodeKey and 3).toByte()
                    val startByte = (keyByte - 3).toByte()
                    method = ReflectiveMethodCache.resolve(
                        resolveLength, resolveSalt, resolveOffset, 738899831, false,
                        decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort()),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val position = index.toLong()
            val seed = seedValue
            // The second method combines the first result with the index, seedValue and the salt's
            // code, so the same key char at two positions can give different values.
            val value = try {
                val args = arrayOf<Any?>(mixed, position, seed, salt.code)
                var method = ReflectiveMethodCache.find(-451702350)
                if (method == null) {
                    val resolveLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39
                    val resolveSalt = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    val resolveOffset = 1387 - TextUtils.getOffsetBefore("", 0)
                    val keyByte: Byte = 0
                    val startByte: Byte = keyByte
                    val name = decodeStringBytes(keyByte, startByte.toInt(), (startByte - 1).toByte().toShort())
                    method = ReflectiveMethodCache.resolve(
                        resolveLength, resolveSalt, resolveOffset, 333285980, false, name,
                        arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[index] = value
            // cursor.index moves forward only inside this reflected call. If the call did not
            // raise it, the first loop would not end.
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                var method = ReflectiveMethodCache.find(-1963002154)
                if (method == null) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = ReflectiveMethodCache.resolve(
                        44 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                        (38031 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                        433 - (ViewConfiguration.getFadingEdgeLength() shr 16), 2083581240, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        val chars = CharArray(length)
        // The first pass leaves the cursor at length, so it must be reset before the second pass.
        cursor.index = 0
        decodeRoundAlt = (decodeRound + 15) % 128
        while (cursor.index < length) {
            val index = cursor.index
            decodeRoundAlt = (decodeRound + 19) % 128
            // The value is narrowed to Int and then to Char, keeping only the low 16 bits. For
            // example, 70000 becomes char code 4464.
            chars[index] = values[index].toInt().toChar()
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                var method = ReflectiveMethodCache.find(-1963002154)
                if (method == null) {
                    val resolveLength = -16777173 - Color.rgb(0, 0, 0)
                    val resolveSalt = (Color.green(0) + 38030).toChar()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    method = ReflectiveMethodCache.resolve(
                        resolveLength, resolveSalt,
                        434 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                        2083581240, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The caller reads the result from out[0] and casts it to String.
        out[0] = String(chars)
    }
}
