/*
 * Turns a Metadata request into a generatePasscode result wrapped in an RxJava Single. The result
 * is filled from the tenant, requirement mode, device data, configuration and several constant
 * strings that the companion object decodes at run time. The companion also keeps small counters,
 * kept in 0..127 by % 128, that several methods update and test for parity, throwing
 * NullPointerException on some values. Instance state is small: a flag set by onCancel(Boolean)
 * decides whether onBind adds the list from sendResult, so that flag must be set before onBind to
 * take effect. The nested onError class holds configuration values that seed each new passcode.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.arocontroller.model.RequirementMode
import com.lannono.sdk.initialization.Configuration
import io.reactivex.Single
import java.lang.reflect.Method
import java.util.Random
import java.util.UUID

/**
 * The second constructor parameter is not declared as a property, so it is copied into the private
 * onError field below.
 */
class pinIsSameAsStoredPin(
    private val onBind: onError,
    onError: deleteLastPinDigit,
    private val onAuthenticate: shouldIncludeUserIdentifier,
    private val sendResult: pinIsConsecutiveDigits,
    private val collector: getDataCollector,
    private val setAuthenticatorCallback: getLastBoundTimestamp
) {
    private val onError: deleteLastPinDigit = onError
    /**
     * Stays false until onCancel(true) is called, so the list lookup in onCancel(tenantId,
     * requirementMode) returns null by default.
     */
    private var logSendResult = false
    var onCancel: patternIsSameAsSavedPattern = patternIsSameAsSavedPattern.onBind.onBind
    private val onCancelConfirmed: storePin = storePin()
    /**
     * Generated once per instance, so every payload built by this instance carries the same
     * instance identifier.
     */
    private val getDisplayName: String = UUID.randomUUID().toString()

    /**
     * Returns the list from sendResult only when logSendResult is set, otherwise null, and onBind
     * passes that null straight on into the payload.
     */
    private fun onCancel(tenantId: getTenantId, requirementMode: RequirementMode): List<String>? {
        // describeContents and getDisplayValue are companion counters shared by all instances;
        // each update is taken modulo 128.
        getDisplayValue = (describeContents + 75) % 128
        if (logSendResult) {
            val list = sendResult.onBind(tenantId, requirementMode)
            val step = describeContents + 85
            getDisplayValue = step % 128
            // With describeContents at 0, step is 85, which is odd, so the list is returned; an
            // even step throws instead.
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }
        return null
    }

    /**
     * Picks the key sent for the tenant: an empty string when the tenant's value equals a decoded
     * constant, otherwise, if configuration flag 628 is set, tenantId.onCancel with
     * tenantId.onBind as fallback, and null when the flag is absent.
     */
    private fun onConfirm(tenantId: getTenantId): String? {
        val onCancelConfirmed = tenantId.onCancelConfirmed
        val out = arrayOfNulls<Any>(1)
        decodeKeyed("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1, out)
        // Kotlin == on strings compares content, so the intern call does not change the outcome; a
        // null tenant value simply fails the match.
        if (onCancelConfirmed == (out[0] as String).intern()) {
            return ""
        }

        val containsFlag = onBind.onConfirm.containsFlag(628)
        var devSettingsWithSseKey: String? = null
        if (containsFlag) {
            val step = getDisplayValue + 117
            var next = step % 128
            describeContents = next
            // An odd step throws before the tenant value is read.
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            devSettingsWithSseKey = tenantId.onCancel
            // Falls back to tenantId.onBind only when tenantId.onCancel is null; the counter is
            // advanced by 73 on this path only.
            if (devSettingsWithSseKey == null) {
                next += 73
                getDisplayValue = next % 128
                return tenantId.onBind
            }
        } else {
            describeContents = (getDisplayValue + 21) % 128
        }
        return devSettingsWithSseKey
    }

    /**
     * Reports a missing tenant as a failed Single instead of throwing; every other path fills the
     * passcode and returns it with Single.just.
     */
    fun onBind(metadata: Metadata): Single<generatePasscode> {
        // The companion helper starts the passcode with two decoded constants and the message and
        // trimmed description held by the nested onError object.
        val generatePasscode = pinIsSameAsStoredPin.onAuthenticate(onBind)
        val tenantId = metadata.onCancel
        val imageFormat = metadata.onError
        val metaData = metadata.onAuthenticate
        val step: Int
        // The optional metadata value is copied into the passcode before the tenant check, so even
        // a request that ends in error has called it.
        if (metaData != null) {
            val parity = describeContents + 41
            getDisplayValue = parity % 128
            if (parity % 2 == 0) {
                generatePasscode.onError(metaData.logSendResult)
                throw NullPointerException()
            }
            generatePasscode.onError(metaData.logSendResult)
            step = getDisplayValue + 23
        } else {
            step = getDisplayValue + 79
        }
        describeContents = step % 128

        // Without a tenant nothing else is collected; the error message is a decoded prefix
        // followed by the metadata's onError value, and 65 is only the builder's starting
        // capacity.
        if (tenantId == null) {
            val builder = StringBuilder(65)
            val out = arrayOfNulls<Any>(1)
            decodeShifted(
                false,
                1 - (ViewConfiguration.getEdgeSlop() shr 16),
                TextUtils.lastIndexOf("", '0', 0, 0) + 241,
                "",
                50 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                out
            )
            val message = builder.append((out[0] as String).intern()).append(imageFormat).toString()
            return Single.error(IllegalArgumentException(message))
        }

        // Each of these collaborator calls runs once per request, before the payload is assembled.
        val identifier = onAuthenticate.onAuthenticate().onConfirm()
        val requirementMode = metadata.onBind
        val isLicenseValid: getBindChannel = collector.createDeviceIdData()
        val metaDataSnapshot = onError.onCancel()

        // The tenant is known to be non-null from here on, so tenantId fields are read without
        // null checks.
        val requirementInfo = sendResult.onAuthenticate(tenantId, requirementMode)
        val sdkInstanceId = getDisplayName
        val deviceId: String = tenantId.onCancelConfirmed
        val out = arrayOfNulls<Any>(1)
        decodeShifted(
            false,
            android.os.Process.getGidForName("") + 4,
            252 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            "",
            6 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            out
        )
        // A further decoded constant, passed into the payload as its own argument.
        val metaDataDevice = (out[0] as String).intern()

        val organizationId = onBind.onCancel
        // May be an empty string, the tenant key, its fallback, or null, depending on the checks
        // in onConfirm.
        val devSettingsWithSseKey = onConfirm(tenantId)
        // Null unless onCancel(true) was called earlier on this instance.
        val analyticsEventsSnapshot = onCancel(tenantId, requirementMode)
        // Handed to pinIsConsecutiveDigits.onBind together with the values below; its result is
        // cast to String, so any other return type raises ClassCastException here.
        val dispatchArgs = arrayOf<Any?>(sendResult, tenantId, requirementMode)
        val completionValue = completeSuccessfulAuthentication.onConfirm()
        val collectorValue = createBehaviorDataCollector.onCancel()
        // storePin.onConfirm takes its arguments by position, so reordering any of them changes
        // which field of the payload gets which value.
        generatePasscode.onError(
            storePin.onConfirm(
                tenantId,
                metaDataSnapshot,
                imageFormat,
                requirementInfo,
                sdkInstanceId,
                deviceId,
                metaDataDevice,
                organizationId,
                devSettingsWithSseKey,
                analyticsEventsSnapshot,
                identifier,
                pinIsConsecutiveDigits.onBind(
                    -1323736720, dispatchArgs, isBehaviorRecordingEnabled.onCancel(),
                    collectorValue, completionValue, createBehaviorDataCollector.onCancel(), 1323736721
                ) as String,
                isLicenseValid.onBind,
                setAuthenticatorCallback.onBind(),
                isLicenseValid.onAuthenticate
            )
        )

        return Single.just(generatePasscode)
    }

    /**
     * Stores the flag read by onCancel(tenantId, requirementMode); on an odd step the flag is
     * stored first and then NullPointerException is thrown, so the new value still takes effect.
     */
    fun onCancel(flag: Boolean) {
        val step = getDisplayValue + 15
        describeContents = step % 128
        if (step % 2 != 0) {
            this.logSendResult = flag
            throw NullPointerException()
        }
        this.logSendResult = flag
    }

    /**
     * Captures the SDK key, organization id and two client strings from a Configuration once, when
     * the object is built.
     */
    class onError(
        configuration: Configuration,
        clientErrorMessage: String,
        clientErrorDescription: String) {

        private val authenticatorChallengeData: String = configuration.getSdkKey()
        val onAuthenticate: String = clientErrorMessage
        /**
         * endsWith("") is true for any string, so any non-empty description loses its last
         * character, for example "abcd" becomes "abc", while an empty one is kept as is.
         */
        val onBind: String = when(clientErrorDescription.isNotEmpty()
                && clientErrorDescription.endsWith("")) {
            true -> clientErrorDescription.substring(0, clientErrorDescription.length - 1)
            else -> clientErrorDescription
        }
        val onCancel: String = configuration.getOrganizationId()
        val onConfirm: Configuration = configuration

        companion object {
            @JvmField
            var onError: Int = 0
            @JvmField
            var sendResult: Int = 0

            /**
             * Returns a cached random value and draws a new one in 0 until 1616392385 whenever the
             * post-incremented call counter is a multiple of 7344793, so the first call, with the
             * counter at 0, always draws.
             */
            @JvmStatic
            fun onBind(): Int {
                return when(onError++ % 7344793 != 0) {
                    true -> sendResult
                    else -> Random().nextInt(1616392385).also { sendResult = it }
                }
            }
        }
    }

    /**
     * Holds the decoding state and counters shared by every instance; all of it is static, so
     * concurrent decodes share the same fields.
     */
    companion object onConfirm {
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        private var getAuthenticatorChallengeData = 0L
        private var getId = 0
        private var decoderState = 0
        private var decoderStep = 0
        private var equals = 0
        private var values = 0
        private var describeContents = 0
        private var getDisplayValue = 0
        var onAuthenticate = 0
        var onConfirm = 0

        /**
         * Order matters: the table and counters are set and onBind() fills both decoding keys
         * before any decode can run.
         */
        init {
            initMethodNameTable()
            decoderState = 0
            decoderStep = 1
            equals = 0
            values = 1
            describeContents = 0
            getDisplayValue = 1
            onBind()
            // These platform calls discard their results and leave no state behind.
            Color.rgb(0, 0, 0)
            KeyEvent.getMaxKeyCode()
            KeyEvent.getModifierMetaStateMask()
            android.os.Process.getThreadPriority(0)
            Color.blue(0)
            View.MeasureSpec.getSize(0)
            ViewConfiguration.getLongPressTimeout()
            ViewConfiguration.getMaximumFlingVelocity()
            android.os.Process.getGidForName("")
            pinIsSameAsStoredPin::class.java.simpleName
            // With values just set to 1, equals becomes 104.
            equals = (values + 103) % 128
        }

        /**
         * Same caching scheme as the nested onBind: the stored value is redrawn in 0 until
         * 1069256033 on the first call and then on every 6257117th call.
         */
        fun onError(): Int {
            return onAuthenticate.let {
                when (onConfirm++ % 6257117 == 0) {
                    true  -> {
                        onAuthenticate = Random().nextInt(1069256033)
                        onAuthenticate
                    }
                    else  -> it
                }
            }
        }

        /**
         * Sets the two keys read by decodeShifted (getId) and decodeKeyed
         * (getAuthenticatorChallengeData).
         */
        internal fun onBind() {
            getId = -1233217458
            getAuthenticatorChallengeData = 9151578020673393629L
        }

        private fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 197
        }

        /**
         * Builds a fresh passcode, fills two fields with decoded constants and two with the nested
         * object's message and trimmed description, then advances getDisplayValue.
         */
        private fun onAuthenticate(e: onError): generatePasscode {
            val passcode = generatePasscode()
            val out = arrayOfNulls<Any>(1)
            decodeShifted(
                true,
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2,
                251 - android.os.Process.getGidForName(""),
                "",
                7 - (android.os.Process.myPid() shr 22),
                out
            )
            passcode.onCancel((out[0] as String).intern())
            val out1 = arrayOfNulls<Any>(1)
            decodeShifted(
                false,
                1 - TextUtils.indexOf("", "", 0, 0),
                TextUtils.getCapsMode("", 0, 0) + 195,
                "",
                6 - TextUtils.indexOf("", "", 0, 0),
                out1
            )
            passcode.onConfirm((out1[0] as String).intern())
            passcode.onBind(e.onAuthenticate)
            passcode.onError(e.onBind)
            getDisplayValue = (describeContents + 1) % 128
            return passcode
        }

        // Builds the name of a reflectively resolved method from the byte table.
        private fun methodName(b: Byte, i: Int, b1: Byte): String {
            // The output has b1 * 4 + 1 bytes, so b1 = 1 gives five characters.
            val last = b1 * 4
            val table = methodNameBytes
            // The first byte is 115 - i, raised by b + 4 when the table is null; each later byte
            // adds the next table entry to the running value.
            var value = 115 - i
            var tableIndex = b + 4
            val bytes = ByteArray(last + 1)
            var index = 0
            if (table == null) {
                value = tableIndex + value
            }
            while (true) {
                tableIndex++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte is masked with 0xff, so bytes become chars 0..255 and never
                    // negative ones.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                value += table!![tableIndex]
            }
        }

        // Shifts each character, passes it through a reflectively resolved transform,
        // then rotates and optionally reverses the result.
        private fun decodeShifted(
            reverse: Boolean,
            rotation: Int,
            offset: Int,
            encoded: String,
            length: Int,
            out: Array<Any?>
        ) {
            // Works in three stages on length characters: shift and transform each one, rotate
            // left, then optionally reverse.
            val source = encoded.toCharArray()
            val state = getActivities()
            var chars = CharArray(length)
            state.onBind = 0
            // The loop never increments state.onBind itself; it ends only when the second
            // reflective call moves state.onBind to length or beyond.
            while (true) {
                val index = state.onBind
                if (index >= length) {
                    break
                }
                decoderState = (decoderStep + 39) % 128
                state.onConfirm = source[index]
                // The source character is shifted by offset before the transform sees it.
                val shifted = (offset + state.onConfirm.code).toChar()
                chars[index] = shifted
                val key = getId
                val transformed: Char
                try {
                    var method = processKeyExchange2Response.onBind(1866217233)
                    // When lookup by number gives null, the method is resolved by the longer
                    // overload from a name built with methodName and two int parameter types.
                    if (method == null) {
                        val b: Byte = -1
                        val b1 = (b + 3).toByte()
                        method = processKeyExchange2Response.onBind(
                            47 - View.MeasureSpec.getMode(0),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            815 - KeyEvent.normalizeMetaState(0),
                            -1712182017,
                            false,
                            methodName(b, b1.toInt(), (b1 - 2).toByte()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    // The transform receives the shifted code and getId as ints and must return a
                    // Char, or the cast fails.
                    transformed = (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause of a reflective failure, so callers see the exception
                    // raised inside the invoked method rather than its wrapper.
                    throw e.cause ?: e
                }
                chars[index] = transformed
                try {
                    var method = processKeyExchange2Response.onBind(-492600089)
                    if (method == null) {
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        method = processKeyExchange2Response.onBind(
                            43 - KeyEvent.normalizeMetaState(0),
                            AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar(),
                            1089 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                            342728457,
                            false,
                            methodName(b, b1.toInt(), b1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by rotation: for "abcde" and rotation 2 the first two characters move
            // to the end, giving "cdeab"; a rotation greater than length makes arraycopy throw.
            if (rotation > 0) {
                decoderState = (decoderStep + 31) % 128
                state.onAuthenticate = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.onAuthenticate, state.onAuthenticate)
                System.arraycopy(copy, state.onAuthenticate, chars, 0, length - state.onAuthenticate)
                decoderStep = (decoderState + 101) % 128
            }

            if (reverse) {
                val step = decoderState + 39
                decoderStep = step % 128
                val reversed: CharArray
                // The start index of the reversal depends on parity: 1 when step is even,
                // otherwise 0.
                if (step % 2 == 0) {
                    reversed = CharArray(length)
                    state.onBind = 1
                } else {
                    reversed = CharArray(length)
                    state.onBind = 0
                }
                while (true) {
                    val index = state.onBind
                    if (index >= length) {
                        break
                    }
                    decoderState = (decoderStep + 19) % 128
                    // Each position takes its mirror from the end, so position 0 receives the last
                    // character.
                    reversed[index] = chars[length - index - 1]
                    try {
                        // As in the first loop, index advancement relies on the reflective call
                        // updating state.onBind.
                        var method = processKeyExchange2Response.onBind(-492600089)
                        if (method == null) {
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = processKeyExchange2Response.onBind(
                                42 - ExpandableListView.getPackedPositionChild(0L),
                                (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1089,
                                342728457,
                                false,
                                methodName(b, b1.toInt(), b1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The result is handed back through out[0], which callers cast to String and intern.
            out[0] = String(chars)
        }

        // Decodes a string keyed with the challenge key, transforming each character
        // through a reflectively resolved method; the first four characters are skipped.
        private fun decodeKeyed(encoded: String, length: Int, out: Array<Any?>) {
            // Works on the character array returned by AuthUiData.onAuthenticate for the key
            // derived from getAuthenticatorChallengeData.
            val source = encoded.toCharArray()
            val data = AuthUiData()
            val chars = AuthUiData.onAuthenticate(
                getAuthenticatorChallengeData xor -0x7d203088a4725f56L, source, length
            )
            // Decoding starts at index 4, and the first four characters act as a repeating key for
            // the rest.
            data.onConfirm = 4
            while (true) {
                val index = data.onConfirm
                if (index >= chars.size) {
                    break
                }
                decoderStep = (decoderState + 81) % 128
                val position = index - 4
                data.onBind = position
                // Each character is XORed with one of the first four, chosen by index % 4, before
                // the transform gets it together with its output position and the key.
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val key = getAuthenticatorChallengeData
                val transformed: Char
                try {
                    var method = processKeyExchange2Response.onBind(2047429380)
                    if (method == null) {
                        val b: Byte = -1
                        method = processKeyExchange2Response.onBind(
                            View.resolveSize(0, 0) + 42,
                            TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar(),
                            View.combineMeasuredStates(0, 0) + 2378,
                            -1933094678,
                            false,
                            methodName(b, b.toInt() and 0x11, 0),
                            arrayOf<Class<*>>(
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!
                            )
                        )
                    }
                    // The three long arguments are the mixed value, the position counted from 0
                    // after the first four, and getAuthenticatorChallengeData.
                    transformed = (method as Method).invoke(null, mixed, position.toLong(), key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = transformed
                try {
                    // The loop stops only when this call moves data.onConfirm to the array size or
                    // beyond.
                    var method = processKeyExchange2Response.onBind(-1609965577)
                    if (method == null) {
                        val b: Byte = -1
                        method = processKeyExchange2Response.onBind(
                            36 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            1312 - (android.os.Process.myTid() shr 22),
                            1455932441,
                            false,
                            methodName(b, b.toInt() and 0xe, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, data, data)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoderStep = (decoderState + 61) % 128
            }
            // Drops the four leading characters, so an array of ten characters gives a
            // six-character string.
            out[0] = String(chars, 4, chars.size - 4)
        }
    }
}
