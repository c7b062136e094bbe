/*
 * Runs a requirement-driven authentication and account-activation flow. Requirement responses go
 * through a lazily built processor, and each result that comes back is routed by its mechanism and
 * requirement type: biometric checks, the HBio handler, bind, unbind, or plain pass-through.
 * Failures are turned into account-activation errors. Collaborators such as dependency providers,
 * the config and the secret holder are fetched through an indirect numeric dispatcher and cached
 * in per-instance lazy fields. The two nested provider classes build the registration and
 * reactivation use cases on first access. Companion helpers rebuild strings at run time with char,
 * block and byte-table transforms whose per-character steps are Method objects resolved by
 * reflection and cached by numeric id, and a static routine compares values read reflectively from
 * a Context to return a four-slot result whose first slot is an xorshift-mixed integer.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.biometric.BiometricManager
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.ExternalAuthFragment.AuthUiBundleFiller
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.Lambda

/**
 * Each instance carries one flow's collaborators. The optional config and secret holder may be
 * null, and when the secret holder is null, onBind(result) throws IllegalArgumentException before
 * doing any work, while onConfirm() simply returns.
 */
class createKex1Request(
    private val onError_2: processKex1Response,
    private val onConfirm_2: lambdadecryptDataScienceConfig15?,
    private val onBind_2: BehaviorTrackingEditText,
    private val onAuthenticate_2: getIncludeUserIdentifierFlag,
    private val logSendResult: sanitizeInput,
    private val setAuthenticatorCallback: resetExternalSecret?,
) {
    /**
     * The initializer is a shared static lambda that takes no reference to this instance, unlike
     * the lazy fields below, whose helpers are each given this.
     */
    private val AuthenticatorChallengeData: Lazy<*> = lazy(`createKex1Request$2`.onConfirm)
    /**
     * Mechanism identifier for the current flow. onBind(request, text) reads it to attach a mapped
     * payload to the binding confirmation, and onConfirm(response) only considers the HBio route
     * while it holds a getAdditionalMetadata.
     */
    private var MechanismMode: setTenantId? = null
    private var equals: RequestContext? = null
    /**
     * Suspend callback from a requirement response to a result, created bound to this instance.
     */
    private var MechanismType_2: Function2<com.lannono.sdk.authentication.data.RequirementResponse, Continuation<clearStoredData>, Any?>? =
        `createKex1Request$onConfirm`(this, null)
    /**
     * Key/value pairs collected by onError(Pair). An entry is written only when both key and value
     * are non-blank, and a repeated key overwrites the earlier value.
     */
    private val values = mutableMapOf<String, String>()

    /**
     * Lazy collaborators: each is built by its helper on first access and then reused for this
     * instance. Kotlin's lazy leaves the value unset when an initializer throws, so a failed build
     * is tried again on the next access.
     */
    private val sendResult: Lazy<*> = lazy(`createKex1Request$8`(this))
    /**
     * Requirement processor shared by the fallback route of onAuthenticate(id, response), the
     * binding confirmation and both HBio use cases. All of them send through this single instance.
     */
    private val onCancelConfirmed: Lazy<RequirementProcessor> = lazy(`createKex1Request$4`(this))
    private val describeContents: Lazy<*> = lazy(`createKex1Request$10`(this))
    private val getAuthenticatorChallengeData: Lazy<*> = lazy(`createKex1Request$1`(this))
    private val getDisplayName_2: Lazy<*> = lazy(`createKex1Request$5`(this))
    private val getId: Lazy<*> = lazy(`createKex1Request$3`(this))
    private val getDisplayValue: Lazy<*> = lazy(`createKex1Request$7`(this))
    /**
     * Built by RegistrationUseCaseProvider. Reading the value, as the companion's onError(os)
     * does, creates the registration use case, or yields null when the request has no config.
     */
    private val writeToParcel: Lazy<*> = lazy(RegistrationUseCaseProvider(this))
    /**
     * Built by ReactivationUseCaseProvider. The first access throws IllegalArgumentException when
     * a config exists but no secret holder can be obtained.
     */
    private val hashCode: Lazy<*> = lazy(ReactivationUseCaseProvider(this))

    /**
     * Convenience constructor for flows without a config or secret holder; both are passed as null
     * to the primary constructor.
     */
    constructor(
        t: processKex1Response,
        text: BehaviorTrackingEditText,
        r: getIncludeUserIdentifierFlag,
        input: sanitizeInput
    ) : this(t, null, text, r, input, null)

    /**
     * The input field whose behaviour is tracked.
     */
    private val text: BehaviorTrackingEditText = onBind_2

    /**
     * Process-wide cache of the uptime clock, refreshed only periodically so that frequent callers
     * do not read the clock each time.
     */
    class onAuthenticate private constructor() {
        constructor(marker: DefaultConstructorMarker?) : this()

        companion object {
            // Last sampled uptime in milliseconds truncated to Int, so the stored value wraps once
            // uptime passes 2147483647 ms, about 24.8 days.
            @JvmField
            var onAuthenticate: Int = 0

            // Number of calls made so far, incremented on every call before the cache decision.
            @JvmField
            var onError: Int = 0

            // Refreshes the cached uptime only when the call counter hits a multiple of 5976386.
            @JvmStatic
            fun onAuthenticate(): Int {
                // Trace: the first call sees count 0, remainder 0, and reads the clock. Calls that
                // see counts 1 through 5976385 return the cached value, and the call that sees
                // 5976386 reads the clock again.
                val count = onError
                val remainder = count % 5976386
                onError = count + 1
                if (remainder != 0) {
                    return onAuthenticate
                }
                onAuthenticate = SystemClock.uptimeMillis().toInt()
                return onAuthenticate
            }
        }
    }

    /**
     * Lazy initializer for writeToParcel. It resolves the owning request's config and dependency
     * provider through the indirect dispatcher and asks the provider for a registration use case.
     */
    private class RegistrationUseCaseProvider(private val onError: createKex1Request) :
        Lambda<lambdagetPushNotificationToken8?>(0), Function0<lambdagetPushNotificationToken8?> {

        override fun invoke(): lambdagetPushNotificationToken8? {
            invokeFlowA = (invokeFlowB + 53) % 128
            val token = onBind()
            val i1 = invokeFlowA + 83
            invokeFlowB = i1 % 128
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
            return token
        }

        /**
         * Gets its result in two dispatcher steps: first the request's optional config, then, only
         * if that is non-null, the DependencyProvider that creates the use case from it.
         */
        fun onBind(): lambdagetPushNotificationToken8? {
            val i1 = invokeFlowB + 71
            invokeFlowA = i1 % 128
            if (i1 % 2 == 0) {
                val args = arrayOf<Any?>(onError)
                val onCancel1 = submitResponse.onCancel()
                val onConfirm1 = getIncludeAdditionalDecisionData.onConfirm()
                // With this key pair and the owning request as argument, the dispatcher yields the
                // request's optional config. A null config means there is nothing to register, and
                // null is returned.
                val config = createKex1Request.onAuthenticate(getRequestId.onCancel(),
                    onConfirm1, -200349689, args, 200349691, onCancel1, getMainDispatcher.onConfirm()) as lambdadecryptDataScienceConfig15?
                if (config != null) {
                    val args1 = arrayOf<Any?>(onError)
                    val onCancel2 = BiometricRequirement.onCancel()
                    val onConfirm2 = getIncludeAdditionalDecisionData.onConfirm()
                    // Uses the same key pair as the companion's onAuthenticate(request), so this
                    // is the same DependencyProvider lookup.
                    return (createKex1Request.onAuthenticate(getCustomHeaders.onConfirm(),
                        onConfirm2, -1757407884, args1, 1757407891, onCancel2, HBioRequirementResponse.onCancel()) as DependencyProvider)
                        .createUserRegistrationUseCase(config)
                }
                val i2 = invokeFlowB + 53
                invokeFlowA = i2 % 128
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return null
            }
            val args = arrayOf<Any?>(onError)
            val onCancel1 = submitResponse.onCancel()
            val onConfirm1 = getIncludeAdditionalDecisionData.onConfirm()
            val config = createKex1Request.onAuthenticate(getRequestId.onCancel(),
                onConfirm1, -200349689, args, 200349691, onCancel1, getMainDispatcher.onConfirm()) as lambdadecryptDataScienceConfig15?
            throw NullPointerException()
        }

        companion object {
            /**
             * Byte table read by buildName, filled once by initNameTable during companion init.
             */
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0
            private var decodeFlowA = 0
            private var decodeFlowB = 0
            /**
             * Step counters shared by invoke and onBind of every instance of this class; each call
             * advances them modulo 128.
             */
            private var invokeFlowA = 0
            private var invokeFlowB = 0
            /**
             * Key characters for decodeBlocks: onBind and onCancel are mixed into the shifted
             * terms of the two half-updates, and onAuthenticate_2 and onConfirm_2 are passed as
             * the fourth argument of the reflective transform.
             */
            private var onCancel = '\u0000'
            private var onConfirm_2 = '\u0000'
            private var onBind = '\u0000'
            private var onAuthenticate_2 = '\u0000'
            /**
             * Key passed as the second argument to the per-character transform in decodeChars.
             */
            private var sendResult = 0

            /**
             * Runs once when the class is first used, so the name table and keys are in place
             * before any decode call.
             */
            init {
                initNameTable()
                decodeFlowA = 0
                decodeFlowB = 1
                invokeFlowA = 0
                invokeFlowB = 1
                onCancel = '\u64d3'
                onConfirm_2 = '\u12a2'
                onBind = '\u6dba'
                onAuthenticate_2 = '\u44b3'
                sendResult = -1233217375
            }

            // Decodes the input two chars at a time, running each pair through 16 reflective rounds.
            private fun decodeBlocks(input: String, length: Int, out: Array<Any?>) {
                // Works on pairs of chars, so result has the same size as the input, and only the
                // first length chars are returned.
                decodeFlowA = (decodeFlowB + 117) % 128
                val chars = input.toCharArray()
                val state = image()
                val result = CharArray(chars.size)
                // The state's onConfirm is the read position. Nothing here changes it except the
                // reflective call at the end of each block, so the loop relies on that call to
                // advance it.
                state.onConfirm = 0
                val block = CharArray(2)
                while (true) {
                    val index = state.onConfirm
                    if (index >= chars.size) {
                        break
                    }
                    // Each block reads two chars, so an input of odd length makes chars[index + 1]
                    // throw ArrayIndexOutOfBoundsException on its last block.
                    block[0] = chars[index]
                    block[1] = chars[index + 1]
                    decodeFlowB = (decodeFlowA + 29) % 128
                    // The round constant starts at 58224 and drops by 40503 each of the 16 rounds,
                    // so it goes from 58224 to 17721 and then to -22782, staying in signed Int
                    // arithmetic.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val c = block[1]
                        val c1 = block[0]
                        // The halves update each other: the new block[1] comes from the current
                        // block[0], and the new block[0] from the just-updated block[1]. Swapping
                        // the two updates would change every output pair.
                        val i4 = (c1.code + sum) xor ((c1.code shl 4) + (onBind.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                        val i5 = c1.code ushr 5
                        val key = onAuthenticate_2
                        val first = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = i5
                            args[1] = i4
                            args[0] = c.code
                            // Looks the transform Method up in a cache keyed by this integer. Only
                            // on a miss is it resolved from a built name and four primitive int
                            // parameter types, and both half-updates use the same id.
                            var method = processKeyExchange2Response.onBind(595922181)
                            if (method == null) {
                                val i6 = KeyEvent.keyCodeFromString("") + 45
                                val c2 = (Color.argb(0, 0, 0, 0) + 9396).toChar()
                                val i7 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3481
                                val b: Byte = 0
                                val b1: Byte = b
                                val name = buildName(b.toShort(), b1.toInt(), b1)
                                val intType: Class<Int> = Int::class.javaPrimitiveType!!
                                val types = arrayOf<Class<*>>(intType, intType, intType, intType)
                                method = processKeyExchange2Response.onBind(i6, c2, i7, -716499221, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Reflective calls wrap the target's exception in an
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // original. An exception without a cause, such as a failed cast, is
                            // rethrown as it is.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        block[1] = first
                        val c2 = block[0]
                        val i6 = (first.code + sum) xor ((first.code shl 4) + (onCancel.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                        val i7 = first.code ushr 5
                        val key2 = onConfirm_2
                        val second = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key2.code
                            args[2] = i7
                            args[1] = i6
                            args[0] = c2.code
                            var method = processKeyExchange2Response.onBind(595922181)
                            if (method == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val i8 = 45 -
                                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                val c3 = (9396 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                                val i9 = TextUtils.indexOf("", '0', 0, 0) + 3482
                                val b: Byte = 0
                                val b1: Byte = b
                                val name = buildName(b.toShort(), b1.toInt(), b1)
                                val intType: Class<Int> = Int::class.javaPrimitiveType!!
                                val types = arrayOf<Class<*>>(intType, intType, intType, intType)
                                method = processKeyExchange2Response.onBind(i8, c3, i9, -716499221, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        block[0] = second
                        sum -= 40503
                        round++
                    }
                    // The finished pair goes back to the same positions it was read from, before
                    // the position advances.
                    val position = state.onConfirm
                    result[position] = block[0]
                    result[position + 1] = block[1]
                    // Advance step: the state object is passed as both arguments to a cached
                    // two-Object method, and that call is what moves the read position to the next
                    // pair.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = processKeyExchange2Response.onBind(201314470)
                        if (method == null) {
                            val i4 = 95 - AndroidCharacter.getMirror('0').code
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val c = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                            val i5 = 815 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val b: Byte = 0
                            val b1: Byte = b
                            method = processKeyExchange2Response.onBind(i4, c, i5, -47068344, false,
                                buildName(b.toShort(), b1.toInt(), (b1 + 5).toByte()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // Keeps only the first length chars, so length must not exceed the input size or
                // the String constructor throws StringIndexOutOfBoundsException.
                out[0] = String(result, 0, length)
            }

            // Shifts and transforms each char, then optionally rotates and reverses the result.
            private fun decodeChars(reverse: Boolean, rotation: Int, shift: Int, input: String, length: Int, out: Array<Any?>) {
                // Produces length chars. Each is the input char plus shift, passed through a keyed
                // reflective transform; the whole result may then be rotated left by rotation
                // places and, when requested, reversed.
                val chars = input.toCharArray()
                val state = getActivities()
                // One output slot per position below length, and chars[index] is read for each, so
                // the input must hold at least length chars.
                var result = CharArray(length)
                state.onBind = 0
                while (true) {
                    // The state's onBind is the loop position; it is only advanced by the
                    // reflective call after each char.
                    val index = state.onBind
                    if (index >= length) {
                        break
                    }
                    decodeFlowA = (decodeFlowB + 39) % 128
                    state.onConfirm = chars[index]
                    // The shift is added before the transform and Char keeps the low 16 bits. For
                    // example, shift 10 on 'a' (97) gives 107 before the keyed step.
                    val c = (shift + state.onConfirm.code).toChar()
                    result[index] = c
                    // Every char uses the same key from the companion, so two equal shifted chars
                    // give the same output char.
                    val key = sendResult
                    val charValue = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key
                        args[0] = c.code
                        var method = processKeyExchange2Response.onBind(1866217233)
                        if (method == null) {
                            val i3 = (ViewConfiguration.getTouchSlop() shr 8) + 47
                            val c1 = KeyEvent.getDeadChar(0, 0).toChar()
                            val i4 = Color.blue(0) + 815
                            val b: Byte = 0
                            val b1: Byte = b
                            val name = buildName(b.toShort(), b1.toInt(), (b1.toInt() or 0x30).toByte())
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            method = processKeyExchange2Response.onBind(i3, c1, i4, -1712182017, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The transformed char replaces the shifted one written just above.
                    result[index] = charValue
                    // Advance step with the state object as both arguments, using the same cached
                    // id as the reverse loop below.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = processKeyExchange2Response.onBind(-492600089)
                        if (method == null) {
                            val i3 = 43 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val c1 = KeyEvent.getDeadChar(0, 0).toChar()
                            val i4 = 1089 - TextUtils.getOffsetBefore("", 0)
                            val b: Byte = 0
                            val b1: Byte = b
                            method = processKeyExchange2Response.onBind(i3, c1, i4, 342728457, false,
                                buildName(b.toShort(), b1.toInt(), (b1.toInt() or 0x32).toByte()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // Left rotation: the first rotation chars move to the end. With "abcde" and
                // rotation 2, the copy puts "ab" at positions 3 and 4 and "cde" at 0 to 2, giving
                // "cdeab". A rotation greater than length makes arraycopy throw.
                if (rotation > 0) {
                    state.onAuthenticate = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    val rotation1 = state.onAuthenticate
                    System.arraycopy(copy, 0, result, length - rotation1, rotation1)
                    val rotation2 = state.onAuthenticate
                    System.arraycopy(copy, rotation2, result, 0, length - rotation2)
                }
                // Reversal runs after rotation, so the two together reverse the rotated text, not
                // the other way round.
                if (reverse) {
                    val i3 = decodeFlowA + 89
                    decodeFlowB = i3 % 128
                    val reversed: CharArray
                    if (i3 % 2 == 0) {
                        reversed = CharArray(length)
                        state.onBind = 1
                    } else {
                        reversed = CharArray(length)
                        state.onBind = 0
                    }
                    while (true) {
                        val index = state.onBind
                        if (index >= length) {
                            decodeFlowA = (decodeFlowB + 57) % 128
                            result = reversed
                            break
                        }
                        // Mirrors around the centre: with length 4, index 0 takes result[3] and
                        // index 3 takes result[0].
                        reversed[index] = result[length - index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = processKeyExchange2Response.onBind(-492600089)
                            if (method == null) {
                                val i4 = 43 - (ViewConfiguration.getTouchSlop() shr 8)
                                val c = View.resolveSizeAndState(0, 0, 0).toChar()
                                val i5 = 1089 - View.resolveSize(0, 0)
                                val b: Byte = 0
                                val b1: Byte = b
                                method = processKeyExchange2Response.onBind(i4, c, i5, 342728457, false,
                                    buildName(b.toShort(), b1.toInt(), (b1.toInt() or 0x32).toByte()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                }
                // Unlike decodeBlocks, the whole result array becomes the string.
                out[0] = String(result)
            }

            // Derives a check value from reflective lookups on the context; any failure falls back to a time-based value.
            @JvmStatic
            fun onAuthenticate(context: Context?, i1: Int, i2: Int): Array<Any?> {
                // Without a context no lookup is attempted, and slot 0 is derived from uptime and
                // a value from simpleUnprotect instead.
                if (context == null) {
                    // Result layout used on every return path: slot 0 holds the computed value in
                    // a one-element IntArray, slot 1 is null, and slots 2 and 3 hold i1 or a value
                    // derived from it.
                    val result = arrayOfNulls<Any>(4)
                    result[0] = IntArray(1)
                    val first = IntArray(1)
                    result[2] = first
                    val second = IntArray(1)
                    result[3] = second
                    first[0] = i1
                    second[0] = i1
                    result[1] = null
                    // Only the low 32 bits of uptime are used, so the seed changes with every
                    // millisecond of uptime.
                    val i3 = SystemClock.uptimeMillis().toInt()
                    val i4 = i3.inv()
                    val i5 = 1949385756 + ((i3 or 0xe19e6d9d.toInt()).inv() or ((0xdee5fbea.toInt() or i4).inv() or 0x2418060)) * -68 +
                        (0xe3dfedfd.toInt() or i4).inv() * -68 + ((i4 or 0x1e619262).inv() or 0xc2c5e9e8.toInt()) * 68
                    val onCancel1 = simpleUnprotect.onAuthenticate.onCancel()
                    val i6 = i5 * -97
                    val i7 = i5.inv()
                    val i8 = onCancel1.inv()
                    val i9 = ((i7 and i8) or (i7 xor i8)).inv()
                    val i10 = i5.inv()
                    val i11 = i10.inv()
                    val i12 = -(-(((i9 and i11) or (i9 xor i11)) * 98))
                    val i13 = ((0xffffffff.toInt() xor i8) or i8).inv()
                    val i14 = (i6 and i12) + (i6 or i12) -
                        (-(-(((i13 and i10) or (i10 xor i13) or onCancel1.inv()) * -49))).inv() - 1
                    val i15 = ((onCancel1 and i10) or (i10 xor onCancel1)).inv()
                    val i16 = i5.inv()
                    val i17 = -(-(((i15 and i16) or (i15 xor i16)) * 49))
                    val i18 = (i14 xor i17) + ((i17 and i14) shl 1)
                    val i19 = i18 * -563
                    val i20 = i2 * 565
                    val i21 = i18.inv()
                    val i22 = i2.inv()
                    val i23 = i1.inv()
                    val i24 = ((i22 and i23) or (i22 xor i23)).inv()
                    val i25 = (i24 and i21) or (i21 xor i24)
                    val i26 = ((i2 xor i1) or (i2 and i1)).inv()
                    val i27 = i21 or i2
                    val i28 = ((i21 xor i23) or (i21 and i23)).inv()
                    val i29 = ((i2 and i18) or (i18 xor i2)).inv()
                    val i30 = ((i19 or i20) shl 1) - (i19 xor i20) + ((i25 and i26) or (i25 xor i26)) * -564 -
                        (((i1 and i27) or (i27 xor i1)).inv() * 1128).inv() - 1 + ((i28 and i29) or (i28 xor i29)) * 564
                    // The last three steps are an xorshift on 32-bit Int: x ^= x shl 13, x ^= x
                    // ushr 17, x ^= x shl 5, each xor written as (a or b) and not(a and b).
                    val i31 = i30 shl 13
                    val i32 = (i31 or i30) and (i30 and i31).inv()
                    val i33 = i32 ushr 17
                    val i34 = (i32.inv() and i33) or (i33.inv() and i32)
                    val i35 = i34 shl 5
                    (result[0] as IntArray)[0] = (i34 or i35) and (i34 and i35).inv()
                    return result
                }
                // Reflective comparison path. Class, method and field names are decoded at run
                // time, and the whole chain sits inside one try so that any failure drops to the
                // time-based fallback below.
                try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val i3 = if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1
                    val i4 = i3 * 193 + 7141
                    val i5 = i1.inv()
                    val i6 = i3.inv()
                    val i7 = (i6 or 0x25).inv()
                    val i8 = ((i5 xor i7) or (i7 and i5)) * -192
                    // Several expressions here are additions written out: ((a or b) shl 1) - (a
                    // xor b), (a xor b) + ((a and b) shl 1) and (a and b) + (a or b) all equal a +
                    // b in Int arithmetic.
                    val i9 = ((i4 or i8) shl 1) - (i4 xor i8)
                    val i10 = ((i6 xor 0xffffffda.toInt()) or (i6 and 0x25.inv())).inv()
                    val i11 = ((0xffffffda.toInt() xor i5) or (0x25.inv() and i5)).inv()
                    val i12 = ((i10 xor i11) or (i10 and i11)) * -384
                    val i13 = (i9 and i12) + (i9 or i12)
                    val i14 = (i6 and 0x25.inv()) or (i6 xor 0xffffffda.toInt())
                    val i15 = i1.inv()
                    val i16 = (0xffffffda.toInt() xor i15) or (0x25.inv() and i15)
                    val i17 = ((i16 xor i3) or (i16 and i3)).inv() or ((i14 and i1) or (i14 xor i1)).inv()
                    val i18 = ((i3 and 0x25) or (i3 xor 0x25) or i1).inv()
                    val i19 = ((i18 and i17) or (i17 xor i18)) * 192
                    val os = arrayOfNulls<Any>(1)
                    // Each decode result here names a class or method used in the next reflective
                    // step. The length argument only sets how many decoded chars are kept.
                    decodeBlocks("",
                        (i13 xor i19) + ((i19 and i13) shl 1), os)
                    @Suppress("UNCHECKED_CAST")
                    val expected = java.lang.reflect.Array.newInstance(Class.forName(os[0] as String), 2) as Array<Any?>
                    val i20 = -TextUtils.indexOf("", '0', 0)
                    val i21 = (i20 xor 1) + ((i20 and 1) shl 1)
                    val length = PointF.length(0.0f, 0.0f)
                    val i22 = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 209
                    val indexOf = TextUtils.indexOf("", "", 0)
                    val onBind1 = `getIncludeUserIdentifierFlag$2`.onBind()
                    val i23 = indexOf * -432 + 13454
                    val i24 = indexOf.inv()
                    val i25 = onBind1.inv()
                    val i26 = (i24 xor i25) or (i25 and i24)
                    val i27 = ((i26 xor 0x1f) or (i26 and 0x1f)).inv() * 433
                    val i28 = ((0x1f.inv() and onBind1) or (0xffffffe0.toInt() xor onBind1)).inv()
                    val i29 = ((i24 and onBind1) or (i24 xor onBind1)).inv()
                    val i30 = ((indexOf and 0x1f) or (indexOf xor 0x1f)).inv()
                    val os2 = arrayOfNulls<Any>(1)
                    decodeChars(false, i21, i22,
                        "",
                        (i23 xor i27) + ((i23 and i27) shl 1) + ((i28 and i24) or (i24 xor i28)) * -433 +
                            ((i29 and i30) or (i29 xor i30)) * 433, os2)
                    val s = os2[0] as String
                    val o: Any? = try {
                        val os3 = arrayOf<Any?>(s)
                        val i31 = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val os4 = arrayOfNulls<Any>(1)
                        decodeBlocks("",
                            ((i31 or 0x26) shl 1) - (i31 xor 0x26), os4)
                        // The class is resolved from a separately decoded name, and its String
                        // constructor is invoked with the string decoded just above.
                        Class.forName(os4[0] as String).getDeclaredConstructor(String::class.java).newInstance(*os3)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // First accepted value. The second is built the same way from a different
                    // decoded string.
                    expected[0] = o
                    val i31 = -Color.red(0)
                    val i32 = (i31 xor 0xf) + ((i31 and 0xf) shl 1)
                    val i33 = ViewConfiguration.getKeyRepeatTimeout() shr 16
                    val i34 = i33 * 659 - 137313
                    val i35 = (0xd1.inv() and i33) or (0xffffff2e.toInt() xor i33)
                    val i36 = (i33.inv() or 0xd1).inv() or i35.inv()
                    val i37 = (i33 xor i1) or (i33 and i1)
                    val i38 = i37.inv()
                    val i39 = ((i36 xor i38) or (i36 and i38)) * -658
                    val i40 = (i34 xor i39) + ((i34 and i39) shl 1)
                    val i41 = -(-(i35.inv() * 658))
                    val i42 = (i40 xor i41) + ((i41 and i40) shl 1)
                    val i43 = (i33 or 0xffffff2e.toInt()).inv()
                    val i44 = i37.inv()
                    val i45 = -(-(((i43 and i44) or (i43 xor i44)) * 658))
                    val i46 = 30 - MotionEvent.axisFromString("")
                    val os3 = arrayOfNulls<Any>(1)
                    decodeChars(false, i32, (i42 xor i45) + ((i45 and i42) shl 1),
                        "",
                        i46, os3)
                    val s1 = os3[0] as String
                    val o1: Any? = try {
                        val os5 = arrayOf<Any?>(s1)
                        val i47 = -View.MeasureSpec.makeMeasureSpec(0, 0)
                        val os6 = arrayOfNulls<Any>(1)
                        decodeBlocks("",
                            (i47 xor 0x26) + ((i47 and 0x26) shl 1), os6)
                        Class.forName(os6[0] as String).getDeclaredConstructor(String::class.java).newInstance(*os5)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    expected[1] = o1
                    // Obtains a helper object by calling a decoded no-argument method of a decoded
                    // type on the context.
                    val helper: Any? = try {
                        val i47 = -(ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val onConfirm1 = SeedProvider.onAuthenticate.onConfirm()
                        val i48 = i47 * 221
                        val i49 = (i48 and 0x13ac.inv()) + (i48 or 0xffffec53.toInt())
                        val i50 = i47.inv()
                        val i51 = onConfirm1.inv() or i47
                        val i52 = -(-((((i50 and 0x17.inv()) or (i50 xor 0xffffffe8.toInt())).inv() or
                            ((i51 xor 0x17) or (i51 and 0x17)).inv()) * 220))
                        val i53 = onConfirm1.inv()
                        val i54 = ((i53 and 0x17) or (i53 xor 0x17)).inv()
                        val i55 = (i47 and 0x17) or (i47 xor 0x17)
                        val os5 = arrayOfNulls<Any>(1)
                        decodeBlocks("",
                            (i49 xor i52) + ((i52 and i49) shl 1) - (-(-(((i54 and i47) or (i47 xor i54)) * -440))).inv() - 1 -
                                (-(-(((i55 and onConfirm1) or (i55 xor onConfirm1)) * 220))).inv() - 1, os5)
                        val type = Class.forName(os5[0] as String)
                        val i56 = android.os.Process.myTid() shr 22
                        val i57 = (i56 xor 5) + ((i56 and 5) shl 1)
                        val i58 = 223 - android.os.Process.getGidForName("")
                        val bitsPerPixel = ImageFormat.getBitsPerPixel(0)
                        val i59 = bitsPerPixel * 989
                        val i60 = (i59 xor 0xffffba9a.toInt()) + ((i59 and 0x4565.inv()) shl 1)
                        val i61 = (0xffffffed.toInt() xor i15) or (0x12.inv() and i15)
                        val i62 = ((i61 and bitsPerPixel) or (i61 xor bitsPerPixel)).inv()
                        val i63 = ((bitsPerPixel xor 0x12) or (bitsPerPixel and 0x12) or i1).inv()
                        val i64 = -(-(((i62 xor i63) or (i62 and i63)) * 988))
                        val i65 = bitsPerPixel.inv()
                        val i66 = ((i65 xor 0xffffffed.toInt()) or (i65 and 0x12.inv())).inv()
                        val i67 = ((0xffffffed.toInt() xor i1) or (0x12.inv() and i1)).inv()
                        val i68 = (i66 xor i67) or (i67 and i66)
                        val i69 = bitsPerPixel or i5
                        val i70 = ((i69 and 0x12) or (i69 xor 0x12)).inv()
                        val os6 = arrayOfNulls<Any>(1)
                        decodeChars(false, i57, i58,
                            "",
                            (i60 xor i64) + ((i64 and i60) shl 1) +
                                ((bitsPerPixel xor 0xffffffed.toInt()) or (bitsPerPixel and 0x12.inv())) * -988 +
                                ((i68 and i70) or (i68 xor i70)) * 988, os6)
                        // Invoked with the context as receiver, so a context that is not an
                        // instance of the decoded type throws, and the outer catch turns that into
                        // the fallback result.
                        type.getMethod(os6[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Obtains a second value from the context the same way; it becomes the first
                    // argument of the next call.
                    val key: Any? = try {
                        val i47 = (ViewConfiguration.getPressedStateDuration() shr 16) + 23
                        val os5 = arrayOfNulls<Any>(1)
                        decodeBlocks("",
                            i47, os5)
                        val type = Class.forName(os5[0] as String)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val i48 = -(-(if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1))
                        val i49 = -(ViewConfiguration.getScrollBarSize() shr 8)
                        val onError1 = AuthUiBundleFiller.onError()
                        val i50 = i49 * -344 - 76712
                        val i51 = i49.inv()
                        val i52 = (((i51 and 0xdf.inv()) or (i51 xor 0xffffff20.toInt())).inv() or (i49.inv() or onError1).inv()) * 345
                        val i53 = (i50 and i52) + (i52 or i50)
                        val i54 = onError1.inv()
                        val i55 = -(-((((i54 and i51) or (i51 xor i54)).inv() or (i49 or 0xffffff20.toInt()).inv()) * 345))
                        val i56 = i51 or 0xffffff20.toInt()
                        val minVolume = AudioTrack.getMinVolume()
                        val i57 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 14
                        val os6 = arrayOfNulls<Any>(1)
                        decodeChars(false, ((i48 or 4) shl 1) - (i48 xor 4),
                            ((i53 or i55) shl 1) - (i55 xor i53) + ((i56 and onError1) or (i56 xor onError1)).inv() * 345,
                            "", i57, os6)
                        type.getMethod(os6[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Calls a decoded method taking a String and an int on the helper, passing the
                    // value from the context and the int 64.
                    val info: Any? = try {
                        val os5 = arrayOfNulls<Any>(2)
                        os5[1] = 64
                        os5[0] = key
                        val resolveOpacity = Drawable.resolveOpacity(0, 0)
                        val i47 = (resolveOpacity xor 3) + ((resolveOpacity and 3) shl 1)
                        val i48 = KeyEvent.getModifierMetaStateMask().toByte() + 223
                        val i49 = -Color.rgb(0, 0, 0)
                        val onBind2 = getUserDevices.onBind()
                        val i50 = i49 * -518
                        val i51 = i49.inv()
                        val i52 = onBind2.inv()
                        val i53 = ((i51 and i52) or (i51 xor i52)).inv()
                        val i54 = i49.inv()
                        val i55 = ((i54 and i52) or (i54 xor i52) or 0xff000021.toInt()).inv()
                        val i56 = (i49 xor 0xff000021.toInt()) or (i49 and 0xffffde.inv())
                        val i57 = ((i56 and onBind2) or (i56 xor onBind2)).inv()
                        val i58 = ((onBind2 and 0xffffde.inv()) or (onBind2 xor 0xff000021.toInt())).inv()
                        val os6 = arrayOfNulls<Any>(1)
                        decodeChars(false, i47, i48,
                            "",
                            (i50 and 0x5ffbd3a) + (i50 or 0x5ffbd3a) + ((i53 and 0xffffde.inv()) or (i53 xor 0xff000021.toInt())) * 519 -
                                (-(-(((i55 and i57) or (i55 xor i57)) * -519))).inv() - 1 + ((i49 and i58) or (i49 xor i58)) * 519, os6)
                        val type = Class.forName(os6[0] as String)
                        val i59 = 3 - (-(ViewConfiguration.getTouchSlop() shr 8)).inv()
                        val i60 = android.os.Process.myPid() shr 22
                        val length1 = PointF.length(0.0f, 0.0f)
                        val i61 = if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1
                        val os7 = arrayOfNulls<Any>(1)
                        decodeChars(true, i59, ((i60 or 0xe0) shl 1) - (i60 xor 0xe0),
                            "",
                            (i61 xor 0xe) + ((i61 and 0xe) shl 1), os7)
                        // The argument array holds the key first and 64 second, matching the
                        // String, int parameter order.
                        type.getMethod(os7[0] as String, String::class.java, Int::class.javaPrimitiveType).invoke(helper, *os5)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val maxVolume = AudioTrack.getMaxVolume()
                    val i47 = -(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val i48 = -(ViewConfiguration.getTapTimeout() shr 16)
                    val i49 = 29 - View.MeasureSpec.getMode(0).inv()
                    val os5 = arrayOfNulls<Any>(1)
                    decodeChars(true, ((i47 or 0x19) shl 1) - (i47 xor 0x19), (i48 and 0xdd) + (i48 or 0xdd),
                        "",
                        i49, os5)
                    val type = Class.forName(os5[0] as String)
                    val i50 = 9 - (-(-Color.green(0))).inv()
                    val os7 = arrayOfNulls<Any>(1)
                    decodeBlocks("", i50, os7)
                    @Suppress("UNCHECKED_CAST")
                    for (entry in type.getField(os7[0] as String).get(info) as Array<Any?>) {
                        val i51 = KeyEvent.getMaxKeyCode() shr 16
                        val onBind2 = `lambdashouldSendPushNotificationToken9$onConfirm`.onBind()
                        val i52 = i51 * 303
                        val i53 = (i52 xor 0xfffffa1f.toInt()) + ((i52 and 0x5e0.inv()) shl 1)
                        val i54 = i51.inv()
                        val i55 = onBind2.inv()
                        val i56 = (i54 xor i55) or (i55 and i54)
                        val i57 = ((i56 xor 5) or (i56 and 5)).inv()
                        val i58 = i51 or 5
                        val i59 = ((i58 xor onBind2) or (i58 and onBind2)).inv()
                        val i60 = -(-(((i57 xor i59) or (i59 and i57)) * -302))
                        val i61 = ((i53 or i60) shl 1) - (i60 xor i53)
                        val i62 = (i54 xor 5) or (i54 and 5)
                        val i63 = -(-(((i62 and onBind2) or (i62 xor onBind2)).inv() * -604))
                        val i64 = ((i61 or i63) shl 1) - (i63 xor i61)
                        val i65 = ((5.inv() and i51) or (0xfffffffa.toInt() xor i51)).inv()
                        val i66 = ((onBind2 xor 5) or (onBind2 and 5)).inv()
                        val i67 = ((i65 and i66) or (i65 xor i66)) * 302
                        val os8 = arrayOfNulls<Any>(1)
                        decodeBlocks("", (i64 and i67) + (i67 or i64), os8)
                        val s2 = os8[0] as String
                        val factory: Any? = try {
                            val os9 = arrayOf<Any?>(s2)
                            val i68 = TextUtils.lastIndexOf("", '0', 0, 0) + 7
                            val i69 = -(ViewConfiguration.getTouchSlop() shr 8)
                            val i70 = ViewConfiguration.getMaximumFlingVelocity() shr 16
                            val onBind3 = `getIncludeUserIdentifierFlag$2`.onBind()
                            val i71 = i70 * 980
                            val i72 = onBind3.inv()
                            val i73 = (i71 xor 0xffff72a6.toInt()) + ((i71 and 0x8d59.inv()) shl 1) +
                                ((i72 and 0x25.inv()) or (0xffffffda.toInt() xor i72)).inv() * 979 + ((i70 xor onBind3) or (i70 and onBind3)) * -979
                            val i74 = onBind3.inv()
                            val i75 = (((i70 and i74) or (i74 xor i70)).inv() or ((0xffffffda.toInt() xor onBind3) or (0x25.inv() and onBind3)).inv()) * 979
                            val os10 = arrayOfNulls<Any>(1)
                            decodeChars(false, i68, ((i69 or 0xe0) shl 1) - (i69 xor 0xe0),
                                "",
                                ((i73 or i75) shl 1) - (i75 xor i73), os10)
                            val innerType = Class.forName(os10[0] as String)
                            val i76 = -16777214 - Color.rgb(0, 0, 0)
                            val i77 = -TextUtils.indexOf("", "")
                            val i78 = (i77 xor 0xe3) + ((i77 and 0xe3) shl 1)
                            val i79 = -ExpandableListView.getPackedPositionType(0L)
                            val i80 = i79 * 303
                            val i81 = i79.inv()
                            val i82 = (i81 xor i15) or (i81 and i15)
                            val i83 = ((i82 xor 0xb) or (i82 and 0xb)).inv()
                            val i84 = (i79 xor 0xb) or (i79 and 0xb)
                            val i85 = ((i84 xor i1) or (i84 and i1)).inv()
                            val i86 = (i80 and 0xcee.inv()) + (i80 or 0xfffff311.toInt()) -
                                (-(-(((i83 xor i85) or (i85 and i83)) * -302))).inv() - 1
                            val i87 = (i81 xor 0xb) or (i81 and 0xb)
                            val i88 = -(-(((i87 and i1) or (i87 xor i1)).inv() * -604))
                            val i89 = (i86 and i88) + (i88 or i86)
                            val i90 = (i79 or 0xfffffff4.toInt()).inv()
                            val i91 = ((i1 xor 0xb) or (i1 and 0xb)).inv()
                            val i92 = -(-(((i90 and i91) or (i90 xor i91)) * 302))
                            val os12 = arrayOfNulls<Any>(1)
                            decodeChars(false, i76, i78, "",
                                (i89 xor i92) + ((i92 and i89) shl 1), os12)
                            // Static call (null receiver) that builds a parser object from a
                            // decoded string argument.
                            innerType.getMethod(os12[0] as String, String::class.java).invoke(null, *os9)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val bytes = try {
                            val length1 = PointF.length(0.0f, 0.0f)
                            val i68 = -(-(if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1))
                            val os9 = arrayOfNulls<Any>(1)
                            decodeBlocks("",
                                (i68 xor 0x1c) + ((i68 and 0x1c) shl 1), os9)
                            val innerType = Class.forName(os9[0] as String)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val i69 = if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1
                            val os10 = arrayOfNulls<Any>(1)
                            decodeBlocks("",
                                ((i69 or 0xa) shl 1) - (i69 xor 0xa), os10)
                            // Each entry is converted to bytes by a decoded no-argument method. A
                            // null here makes ByteArrayInputStream throw NullPointerException,
                            // which the outer catch turns into the fallback result.
                            innerType.getMethod(os10[0] as String).invoke(entry) as ByteArray?
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val stream = ByteArrayInputStream(bytes)
                        val parsed: Any? = try {
                            val os9 = arrayOf<Any?>(stream)
                            val i69 = AndroidCharacter.getMirror('0').code - 42
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val i70 = -(if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                            val i71 = i70 * -665
                            val i72 = (i71 and 0x12440) + (0x12440 or i71)
                            val i73 = i70.inv()
                            val i74 = -(-(i73 * -333))
                            val i75 = (i70.inv() or i5).inv()
                            val i76 = ((i1 xor 0xe0) or (i1 and 0xe0)).inv()
                            val i77 = ((i72 or i74) shl 1) - (i74 xor i72) - (((i75 and i76) or (i75 xor i76)) * 333).inv() - 1
                            val i78 = ((i73 and i1) or (i73 xor i1)).inv()
                            val i79 = ((i5 xor 0xe0) or (i5 and 0xe0)).inv()
                            val i80 = -(-(((i78 and i79) or (i78 xor i79)) * 333))
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val i81 = -(-(if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1))
                            val os10 = arrayOfNulls<Any>(1)
                            decodeChars(false, i69, (i77 and i80) + (i80 or i77),
                                "",
                                (i81 and 0x26) + (i81 or 0x26), os10)
                            val innerType = Class.forName(os10[0] as String)
                            val offsetAfter = TextUtils.getOffsetAfter("", 0)
                            val onAuthenticate1 = pinChallengeRespond.onConfirm.onAuthenticate()
                            val i82 = offsetAfter * 569 + 8535
                            val i83 = offsetAfter.inv()
                            val i84 = offsetAfter.inv()
                            val i85 = onAuthenticate1.inv()
                            val i86 = (((i84 xor i85) or (i84 and i85)).inv() or
                                ((i83 xor 0xfffffff0.toInt()) or (i83 and 0xf.inv())).inv() or
                                (0xfffffff0.toInt() or i85).inv()) * -1136
                            val i87 = ((i83 xor onAuthenticate1) or (i83 and onAuthenticate1)).inv() or
                                ((0xfffffff0.toInt() xor onAuthenticate1) or (0xf.inv() and onAuthenticate1)).inv()
                            val i88 = onAuthenticate1.inv()
                            val i89 = (offsetAfter and i88) or (i88 xor offsetAfter)
                            val i90 = ((i89 xor 0xf) or (i89 and 0xf)).inv()
                            val i91 = i89.inv()
                            val i92 = ((i85 and 0xf) or (i85 xor 0xf)).inv()
                            val i93 = (i91 and i92) or (i91 xor i92)
                            val i94 = ((i84 and 0xf.inv()) or (i84 xor 0xfffffff0.toInt()) or onAuthenticate1).inv()
                            val i95 = (i82 and i86) + (i86 or i82) - (((i87 and i90) or (i87 xor i90)) * -568).inv() - 1 -
                                (-(-(((i94 and i93) or (i93 xor i94)) * 568))).inv() - 1
                            val i96 = 225 - (-TextUtils.indexOf("", '0')).inv()
                            val i97 = -TextUtils.indexOf("", "", 0)
                            val i98 = i97 * -665
                            val i99 = (i98 xor 0x18ca) + ((i98 and 0x18ca) shl 1)
                            val i100 = i97.inv()
                            val i101 = -(-(i100 * -333))
                            val i102 = i97.inv()
                            val i103 = ((i102 and i15) or (i102 xor i15)).inv()
                            val i104 = ((i1 xor 0x13) or (i1 and 0x13)).inv()
                            val i105 = (i100 or i1).inv()
                            val i106 = ((i5 xor 0x13) or (i5 and 0x13)).inv()
                            val os12 = arrayOfNulls<Any>(1)
                            decodeChars(false, i95, i96,
                                "",
                                (i99 xor i101) + ((i99 and i101) shl 1) - (((i103 and i104) or (i103 xor i104)) * 333).inv() - 1 +
                                    ((i105 and i106) or (i105 xor i106)) * 333, os12)
                            // Parses the entry's bytes into an object whose decoded property is
                            // then compared with the accepted values.
                            innerType.getMethod(os12[0] as String, InputStream::class.java).invoke(factory, *os9)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Tries both accepted values against the same parsed object before moving
                        // to the next entry.
                        var index = 0
                        while (index < 2) {
                            val expectedItem = expected[index]
                            val actual: Any? = try {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val i69 = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 33
                                val os9 = arrayOfNulls<Any>(1)
                                decodeBlocks("",
                                    i69, os9)
                                val innerType = Class.forName(os9[0] as String)
                                val i70 = ViewConfiguration.getKeyRepeatDelay() shr 16
                                val i71 = i70 * -751
                                val i72 = (i71 and 0x2622.inv()) + (i71 or 0xffffd9dd.toInt())
                                val i73 = i70.inv()
                                val i74 = i70.inv()
                                val i75 = -(-(((i73 or 0xfffffff2.toInt()).inv() or ((i74 xor i1) or (i74 and i1)).inv()) * 1504))
                                val i76 = (i73 and 0xd) or (i73 xor 0xd)
                                val i77 = ((i72 or i75) shl 1) - (i72 xor i75) + ((i76 and i1) or (i76 xor i1)).inv() * -1504
                                val i78 = ((i74 xor 0xd) or (i74 and 0xd)).inv()
                                val i79 = ((i70 and 0xd.inv()) or (0xfffffff2.toInt() xor i70)).inv()
                                val i80 = -(-(((i79 and i78) or (i78 xor i79)) * 752))
                                val i81 = (i77 and i80) + (i80 or i77)
                                val i82 = -Color.argb(0, 0, 0, 0)
                                val onError1 = AuthUiBundleFiller.onError()
                                val i83 = i82 * 69 - 14673
                                val i84 = i82.inv()
                                val i85 = onError1.inv()
                                val i86 = ((i82 xor 0xdb) or (i82 and 0xdb)).inv() or
                                    ((i84 xor 0xffffff24.toInt()) or (i84 and 0xdb.inv()) or i85).inv()
                                val i87 = (onError1 or 0xdb).inv()
                                val i88 = ((i86 and i87) or (i86 xor i87)) * -68
                                val i89 = (i84 xor i85) or (i84 and i85)
                                val i90 = (i83 and i88) + (i88 or i83) -
                                    (-(-(((i89 and 0xdb) or (i89 xor 0xdb)).inv() * -68))).inv() - 1
                                val i91 = ((0xdb.inv() and i85) or (0xffffff24.toInt() xor i85)).inv()
                                val i92 = ((i91 and i84) or (i84 xor i91)) * 68
                                val i93 = ((i90 or i92) shl 1) - (i92 xor i90)
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val i94 = if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1
                                val onBind3 = getInstanceId.onBind()
                                val i95 = i94 * 399
                                val i96 = (i95 xor 0x23d9) + ((i95 and 0x23d9) shl 1)
                                val i97 = i94.inv()
                                val i98 = ((i97 and 0x17) or (i97 xor 0x17)).inv()
                                val i99 = ((0xffffffe8.toInt() xor i94) or (0x17.inv() and i94)).inv()
                                val i100 = (i99 and i98) or (i98 xor i99)
                                val i101 = ((0xffffffe8.toInt() xor onBind3) or (0x17.inv() and onBind3)).inv()
                                val i102 = -(-(((i101 and i100) or (i100 xor i101)) * 398))
                                val i103 = onBind3.inv()
                                val i104 = ((i103 and 0x17.inv()) or (0xffffffe8.toInt() xor i103)).inv() or i98
                                val i105 = ((i94 and 0x17.inv()) or (0xffffffe8.toInt() xor i94)).inv()
                                val os10 = arrayOfNulls<Any>(1)
                                decodeChars(true, i81, i93,
                                    "",
                                    (i96 and i102) + (i96 or i102) - (-(-(((i94 xor 0x17) or (i94 and 0x17)) * -1194))).inv() - 1 -
                                        (-(-(((i105 and i104) or (i104 xor i105)) * 398))).inv() - 1, os10)
                                innerType.getMethod(os10[0] as String).invoke(parsed)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // Comparison uses equals on the accepted object. The first equal pair
                            // returns immediately, so later entries are not examined.
                            if (expectedItem == actual) {
                                val os9 = arrayOfNulls<Any>(4)
                                os9[0] = IntArray(1)
                                val first = IntArray(1)
                                os9[2] = first
                                val second = IntArray(1)
                                os9[3] = second
                                first[0] = i1
                                // (not(i1 and 1)) and (i1 or 1) is i1 xor 1, so on a match slot 3
                                // gets i1 with its low bit flipped: 6 becomes 7 and 7 becomes 6.
                                // Both other return paths store i1 unchanged, which lets a caller
                                // tell a match apart.
                                second[0] = (i1 and 1).inv() and (i1 or 1)
                                os9[1] = null
                                val i69 = 1094404788 + (0x16935200 or i5) * -192 +
                                    ((0x17db5290 or i5).inv() or 0x20208445) * -384 +
                                    ((0xdfdf7bba.toInt() or i1).inv() or (i5 or 0x37fbd6d5).inv() or (0xfeb7ff6f.toInt() or i1).inv()) * 192
                                val onError1 = performDataCollection.onError()
                                val i70 = i69.inv()
                                val i71 = (onError1 or 0x10).inv()
                                // Since -(not X) - 1 equals X, i72 reduces to i2 plus the derived
                                // term. The same xorshift then mixes it into slot 0.
                                val i72 = i2 - (9537 - (-(-(i69 * 530))).inv() +
                                    ((onError1.inv() or 0x10).inv() or ((i69 xor 0x10) or (i69 and 0x10)).inv()) * 529 -
                                    (((i71 and i70) or (i70 xor i71)) * 529).inv() - 1).inv() - 1
                                val i73 = i72 xor (i72 shl 13)
                                val i74 = i73 ushr 17
                                val i75 = (i73.inv() and i74) or (i74.inv() and i73)
                                (os9[0] as IntArray)[0] = i75 xor (i75 shl 5)
                                return os9
                            }
                            // Adds one, by the same a + b identity.
                            index = ((index or 1) shl 1) - (index xor 1)
                        }
                    }
                } catch (e: Throwable) {
                }
                // Fallback reached when no entry matched or any step threw. Slot 3 keeps i1, and
                // slot 0 is mixed from CPU time and i2.
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val first = IntArray(1)
                result[2] = first
                val second = IntArray(1)
                result[3] = second
                first[0] = i1
                second[0] = i1
                result[1] = null
                // Only the low 32 bits of the process CPU time feed the seed.
                val i3 = android.os.Process.getElapsedCpuTime().toInt()
                val i4 = -(-(794332164 + ((0x11f68c29 or i3).inv() or 0x1308021) * -502 + (i3.inv() or 0x31ff8fff).inv() * -502 +
                    (0x11f68c29 or (i3 or 0xcf30f021.toInt()).inv()) * 502))
                // i2 plus the seed, written as (a and b) + (a or b).
                val i5 = (i2 and i4) + (i2 or i4)
                val i6 = i5 shl 13
                val i7 = (i6 and i5.inv()) or (i6.inv() and i5)
                val i8 = i7 ushr 17
                val i9 = (i7 or i8) and (i7 and i8).inv()
                (result[0] as IntArray)[0] = i9 xor (i9 shl 5)
                return result
            }

            // Builds a lookup name from the byte table, one byte per step.
            private fun buildName(s: Short, i1: Int, b: Byte): String {
                // Builds the name byte by byte: the first byte comes from b, and each later byte
                // is the previous one minus the next table entry, starting at table index s * 2 +
                // 4.
                var i2 = b + 65
                var i3 = s * 2 + 4
                // The output is i1 * 3 + 1 bytes long, so a call with i1 of 0 writes a single byte
                // and reads no table entry.
                val i4 = i1 * 3 + 1
                val bs = nameBytes
                val bs1 = ByteArray(i4)
                var i5: Int
                // When the table was never set, the first byte is adjusted and the start index
                // moves by one. Any name longer than one byte would then hit the non-null
                // assertion and throw NullPointerException.
                if (bs == null) {
                    i2 = -i2 + i4
                    i3++
                    i5 = 0
                } else {
                    i5 = 0
                }
                while (true) {
                    val i6 = i5 + 1
                    bs1[i5] = i2.toByte()
                    if (i6 == i4) {
                        // ISO_8859_1 maps each byte to the char with the same unsigned value, so
                        // negative bytes become chars 128 to 255.
                        return String(bs1, Charsets.ISO_8859_1)
                    }
                    // Arithmetic is on Int and only truncated to a byte when stored, so the
                    // running value can leave the byte range between steps.
                    i2 = -bs!![i3] + i2
                    i3++
                    i5 = i6
                }
            }

            /**
             * Sets the table and seed read by buildName; it is called from the companion init
             * before any decode.
             */
            private fun initNameTable() {
                nameBytes = byteArrayOf()
                nameSeed = 44
            }
        }
    }

    /**
     * Lazy initializer for hashCode. It builds the reactivation-from-QR-code use case from the
     * owning request's config and secret holder.
     */
    private class ReactivationUseCaseProvider(private val onBind: createKex1Request) :
        Lambda<lambdasha256HashHex12?>(0), Function0<lambdasha256HashHex12?> {

        override fun invoke(): lambdasha256HashHex12? {
            val i1 = invokeFlowB + 31
            invokeFlowA = i1 % 128
            if (i1 % 2 != 0) {
                onAuthenticate()
                throw NullPointerException()
            }
            val hex = onAuthenticate()
            val i2 = invokeFlowA + 111
            invokeFlowB = i2 % 128
            if (i2 % 2 == 0) {
                throw NullPointerException()
            }
            return hex
        }

        /**
         * Returns null when the request has no config, builds the use case when both config and
         * secret holder are present, and throws IllegalArgumentException with a decoded message
         * when only the config is present.
         */
        fun onAuthenticate(): lambdasha256HashHex12? {
            invokeFlowA = (invokeFlowB + 107) % 128
            val args = arrayOf<Any?>(onBind)
            val onCancel1 = submitResponse.onCancel()
            val onConfirm1 = getIncludeAdditionalDecisionData.onConfirm()
            val config = createKex1Request.onAuthenticate(getRequestId.onCancel(),
                onConfirm1, -200349689, args, 200349691, onCancel1, getMainDispatcher.onConfirm()) as lambdadecryptDataScienceConfig15?
            if (config != null) {
                invokeFlowB = (invokeFlowA + 93) % 128
                val request = onBind
                val args1 = arrayOf<Any?>(request)
                val onConfirm2 = getIncludeAdditionalDecisionData.onConfirm()
                val onCancel2 = submitResponse.onCancel()
                // The secret holder is fetched through the dispatcher twice: once for this null
                // check and again for the argument passed to the use case.
                if ((createKex1Request.onAuthenticate(getMainDispatcher.onConfirm(), onCancel2,
                        -444443844, args1, 444443849, onConfirm2, Requirement.onError()) as resetExternalSecret?) != null) {
                    val args2 = arrayOf<Any?>(request)
                    val onCancel3 = BiometricRequirement.onCancel()
                    val onConfirm3 = getIncludeAdditionalDecisionData.onConfirm()
                    val provider = createKex1Request.onAuthenticate(getCustomHeaders.onConfirm(),
                        onConfirm3, -1757407884, args2, 1757407891, onCancel3, HBioRequirementResponse.onCancel()) as DependencyProvider
                    val args3 = arrayOf<Any?>(request)
                    val onConfirm4 = getIncludeAdditionalDecisionData.onConfirm()
                    val onCancel4 = submitResponse.onCancel()
                    return provider.createUserReactivationFromQrCodeUseCase(config,
                        createKex1Request.onAuthenticate(getMainDispatcher.onConfirm(),
                            onCancel4, -444443844, args3, 444443849, onConfirm4, Requirement.onError()) as resetExternalSecret)
                }
                // Reached only with a config but no secret holder.
                val i1 = -MotionEvent.axisFromString("")
                val os2 = arrayOfNulls<Any>(1)
                decodeKeyed("",
                    i1, os2)
                val s = (os2[0] as String).intern()
                throw IllegalArgumentException(s.toString())
            }
            invokeFlowB = (invokeFlowA + 55) % 128
            return null
        }

        companion object {
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0
            private var decodeFlowA = 0
            private var decodeFlowB = 0
            private var invokeFlowA = 0
            private var invokeFlowB = 0
            /**
             * Long key passed to the per-character transform in decodeKeyed and, xored with a
             * constant, to AuthUiData.onAuthenticate when building the working array.
             */
            private var onCancel = 0L

            init {
                initNameTable()
                decodeFlowA = 0
                decodeFlowB = 1
                invokeFlowA = 0
                invokeFlowB = 1
                onCancel = 471879167570023037L
            }

            // Decodes the input with a keyed pass, skipping the four leading seed chars.
            private fun decodeKeyed(input: String, length: Int, out: Array<Any?>) {
                decodeFlowA = (decodeFlowB + 109) % 128
                val chars = input.toCharArray()
                val data = AuthUiData()
                // AuthUiData.onAuthenticate builds the working char array from the key, the input
                // and length. Its first four chars act as a repeating key: each later char is
                // xored with result[index % 4] before the keyed transform.
                val result = AuthUiData.onAuthenticate(onCancel xor 0x82dfcf775b8da0aauL.toLong(), chars, length)
                // Starts past the four key chars, which are never transformed themselves.
                data.onConfirm = 4
                while (true) {
                    val index = data.onConfirm
                    if (index >= result.size) {
                        break
                    }
                    // The transform receives the output position, counted from zero after the four
                    // key chars, as its second argument.
                    data.onBind = index - 4
                    val i2 = data.onBind
                    // For index 4 the xor partner is result[0] and for index 7 it is result[3], so
                    // the four key chars repeat in that cycle.
                    val l = (result[index].code xor result[index % 4].code).toLong()
                    val l1 = i2.toLong()
                    val key = onCancel
                    val charValue = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = key
                        args[1] = l1
                        args[0] = l
                        // Three-long static transform looked up by id and resolved from a built
                        // name on a miss, like the cached Methods in the other decoders.
                        var method = processKeyExchange2Response.onBind(2047429380)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val i3 = 43 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                            val c = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                            val i4 = 2378 - TextUtils.indexOf("", "", 0, 0)
                            val b: Byte = 0
                            val b1: Byte = b
                            val name = buildName(b, b1, b1.toInt())
                            val longType: Class<Long> = Long::class.javaPrimitiveType!!
                            val types = arrayOf<Class<*>>(longType, longType, longType)
                            method = processKeyExchange2Response.onBind(i3, c, i4, -1933094678, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    result[index] = charValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = data
                        args[0] = data
                        // Advance step on the AuthUiData object, passed as both arguments.
                        var method = processKeyExchange2Response.onBind(-1609965577)
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val i3 = 37 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            val c = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                            val i4 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1312
                            val b: Byte = 0
                            val b1: Byte = b
                            method = processKeyExchange2Response.onBind(i3, c, i4, 1455932441, false,
                                buildName(b, b1, (b1 + 1).toByte().toInt()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decodeFlowB = (decodeFlowA + 35) % 128
                }
                // Drops the four key chars, so the working array needs at least four chars or the
                // String constructor throws.
                out[0] = String(result, 4, result.size - 4)
            }

            // Builds a lookup name from the byte table, one byte per step.
            private fun buildName(b: Byte, b1: Byte, i1: Int): String {
                // Variant of the other buildName: the first byte starts from i1 * 3 + 98, and each
                // later byte adds the next table entry, read from index 3 - b * 2 + 1 upward.
                var i2 = 3 - b * 2
                var i3 = i1 * 3 + 98
                // The output is b1 * 3 + 1 bytes long, so a b1 of 0 writes one byte and reads no
                // table entry.
                val i4 = b1 * 3 + 1
                val bs = nameBytes
                val bs1 = ByteArray(i4)
                var i5: Int
                if (bs == null) {
                    i3 = i2 + i3
                    i5 = 0
                } else {
                    i5 = 0
                }
                while (true) {
                    bs1[i5] = i3.toByte()
                    // Checks the length after storing, so at least one byte is always written.
                    if (++i5 == i4) {
                        return String(bs1, Charsets.ISO_8859_1)
                    }
                    i2++
                    i3 += bs!![i2]
                }
            }

            private fun initNameTable() {
                nameBytes = byteArrayOf()
                nameSeed = 35
            }
        }
    }

    /**
     * Records a key/value pair, and only when both parts are present and non-blank. A null pair or
     * a blank part is ignored.
     */
    private fun onError(values: Pair<String, String>?) {
        val first = values?.first
        val second = values?.second
        if (!second.isNullOrBlank()) {
            if (!first.isNullOrBlank()) {
                this.values[first] = second
            }
        }
    }

    /**
     * Sends the request through the collaborator's onError and hands the outcome to the result
     * router onAuthenticate(AuthResult).
     */
    suspend fun onCancel(request: TransactionRequestDetails?): clearStoredData {
        val components = onError()
        val outcome = components.onError.onError(request)
        return onAuthenticate(outcome)
    }

    fun onAuthenticate(): setTenantId {
        return MechanismMode
    }

    /**
     * Picks one route per response, in order: the first check that passes wins. The third route
     * suspends on the indirect dispatcher, records the pair from its result and passes the
     * result's onError on, and the last route sends the response through the shared processor.
     */
    private suspend fun onAuthenticate(id: setTenantId?, response: RequirementResponse?): clearStoredData {
        return if (MechanismMode()) onAuthenticate(onError(id, response))
        else if (AroProcessingState()) onAuthenticate(onBind(id, response))
        else if (onConfirm(response)) onAuthenticate(
            suspendCoroutineUninterceptedOrReturn<HBioAroResult> { continuation ->
                // Routed through the indirect dispatcher together with this call's continuation
                val os = arrayOf<Any?>(this, id, response, continuation)
                // Key values for the dispatch are read fresh on each call.
                val submitKey = submitResponse.onCancel()
                val requirementKey = Requirement.onError()
                onAuthenticate(
                    getIncludeAdditionalDecisionData.onConfirm(),
                    requirementKey,
                    1506009681,
                    os,
                    -1506009675,
                    submitKey,
                    getIncludeAdditionalDecisionData.onConfirm()
                )
            }.also { onError(it.onCancel) }
                .onError
        )
        else onAuthenticate(onCancelConfirmed.value.onAuthenticate(id, response))
    }

    /**
     * Hands a single-result value to the secret holder and routes the outcome. The holder must
     * exist; otherwise a decoded message is thrown as IllegalArgumentException.
     */
    suspend fun onBind(result: lambdagetSingleResult17): clearStoredData {
        val token = setAuthenticatorCallback
        if (token == null) {
            val os = arrayOfNulls<Any>(1)
            decodeBlocksToString(intArrayOf(), 38 - TextUtils.getOffsetBefore("", 0), os)
            val s = (os[0] as String).intern().toString()
            throw IllegalArgumentException(s)
        }
        var z = false
        // The token is flagged when the result carries a non-empty value.
        val sequence: CharSequence? = result.onConfirm().onError()
        // A null sequence and an empty one are treated alike, so only a value with at least one
        // char sets the flag.
        if (!(sequence == null || sequence.length == 0)) {
            getTenantId = (getTransactionId + 47) % 128
            z = true
        } else {
            getTransactionId = (getTenantId + 53) % 128
        }
        // The flag is set on the holder before its handler runs, so the handler sees whether the
        // result carried a value.
        token.onConfirm = z
        val response = token.onError.onCancel(result)
        return onAuthenticate(response)
    }

    /**
     * Resets the tracked input field when the error is a [getAdditionalAttributes].
     */
    private fun onError(error: Throwable) {
        // Any other error type leaves the field untouched.
        if (error is getAdditionalAttributes) {
            tenantCounter = (transactionCounter + 81) % 128
            // Clears the field's state first, then a static call receives the field with false, in
            // that order.
            text.onCancel()
            val os = arrayOf<Any?>(text, false)
            val onConfirm1 = TransactionRequest.onConfirm()
            val onConfirm2 = DecisionDetails.onConfirm()
            val onConfirm3 = TransactionRequestBuilder.onConfirm()
            BehaviorTrackingEditText.onError(965256726, PaymentData.onCancel(), os, -965256725, onConfirm1, onConfirm3, onConfirm2)
            tenantCounter = (transactionCounter + 97) % 128
        }
    }

    // Sends the binding confirmation for the request and hands the outcome on
    private suspend fun onBind(request: BindingContext, text: String): clearStoredData {
        getTransactionId = (getTenantId + 11) % 128
        val id = MechanismMode
        // With no mechanism set, the confirmation carries a null map.
        val map = if (id != null) onBind(id) else null
        // Sent through the same shared processor as the fallback route, using the request's own
        // identifier.
        val response = RequirementResponse(ResponseType.CONFIRM_BINDING, null, map)
        val outcome = onCancelConfirmed.value.onAuthenticate(request.onError, response)
        return onAuthenticate(outcome)
    }

  /**
   * Routes a result by trying the checks in a fixed order. A TOUCH_ID or BIO mechanism is handled
   * first, then a requirement that passes both RequirementChecks.onCancel and onConfirm, then
   * BIND, UNBIND and RequirementChecks.onAuthenticate. Anything else, including every
   * non-RequirementAuthResult, goes straight to onConfirm(rh).
   */
  private suspend fun onAuthenticate(rh: AuthResult): clearStoredData {
    val z = rh is RequirementAuthResult
    if (z) {
      getTransactionId = (getTenantId + 75) % 128
      val o1 = rh as RequirementAuthResult
      val onAuthenticate1 = o1.onError.setAuthenticatorCallback.onAuthenticate
      val onCancel2: MechanismType?
      if (onAuthenticate1 != null) {
        getTenantId = (getTransactionId + 37) % 128
        onCancel2 = onAuthenticate1.onCancel
      } else {
        onCancel2 = null
      }
      // A BIO requirement stops here even if its type is BIND or UNBIND, because every path inside
      // returns.
      if (onCancel2 == MechanismType.TOUCH_ID || onCancel2 == MechanismType.BIO) {
        val session = sendResult.value
        val next = run l5@{
          // With RequirementChecks.onConfirm passing, the key holder's state is checked instead of
          // BiometricManager.
          if (RequirementChecks.onConfirm(o1)) {
            // Before Android 9 (Pie) the requirement is answered NOT_POSSIBLE without touching the
            // key holder.
            if (!session.onError.isAtLeastPie()) {
              val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
            // Any value other than 1 from the key holder is answered CREDENTIAL_CHANGED.
            if (session.onAuthenticate.onCancel() != 1) {
              val response = RequirementResponse(ResponseType.CREDENTIAL_CHANGED)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
          } else {
            // 15 is BIOMETRIC_STRONG; 0 means biometrics can be used.
            if (BiometricManager.from(session.onAuthenticate.onBind).canAuthenticate(15) != 0) {
              val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
            // Only on this branch, and only after BiometricManager reports success, is the
            // holder's preparation step run before the crypto object is requested.
            session.onAuthenticate.onError.onError()
          }
          // Both branches meet here. A null crypto object is answered NOT_POSSIBLE; otherwise the
          // requirement and crypto object are wrapped as a new RequirementAuthResult for
          // onConfirm.
          val cryptoObject = session.onAuthenticate.onAuthenticate()
          if (cryptoObject == null) {
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (session.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          } else {
            com.lannono.sdk.internal.RequirementResultType()
            val metadata = RequirementResultType.onConfirm(o1.onError, cryptoObject)
            RequirementAuthResult(metadata)
          }
        }
        // Whichever value the block produced, whether a responder reply or a wrapped crypto
        // result, is routed through onConfirm.
        return onConfirm(next as AuthResult)
      }
    }
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onCancel(o1) && RequirementChecks.onConfirm(o1)) {
        val os = arrayOf<Any?>(this)
        val onConfirm1 = getIncludeAdditionalDecisionData.onConfirm()
        val onAuthenticate1 = QrCodeRequestDetails.onAuthenticate()
        // The session comes from the dispatcher with this instance as argument, rather than from
        // the sendResult lazy used above.
        val biometricSession = onAuthenticate(
          getIncludeAdditionalDecisionData.onConfirm(),
          onAuthenticate1, 1890950814, os, -1890950811, onConfirm1,
          submitResponse.onCancel()
        ) as BiometricSession
        val next = run l6@{
          // Again, before Android 9 (Pie) the answer is NOT_POSSIBLE.
          if (!(biometricSession.onBind.value as VersionUtils).isAtLeastPie()) {
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (biometricSession.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          } else {
            if (biometricSession.onError.onAuthenticate.canAuthenticate(15) == 0) {
              val i1 = getTenantId + 117
              getTransactionId = i1 % 128
              if (i1 % 2 != 0) {
                val cryptoObject = biometricSession.onAuthenticate.onError()
                if (cryptoObject == null) {
                  val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
                  return@l6 (biometricSession.onConfirm.value as RequirementResponder)
                    .onAuthenticate(o1.onError, response)
                }
                com.lannono.sdk.internal.RequirementResultType()
                val metadata = RequirementResultType.onConfirm(o1.onError, cryptoObject)
                return@l6 RequirementAuthResult(metadata)
              }
            }
            // Every case that does not return a crypto result above, such as a canAuthenticate
            // code other than 0, ends in NOT_POSSIBLE.
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (biometricSession.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          }
        }
        return onConfirm(next as AuthResult)
      }
    }
    // Bind route: taken only when RequirementChecks.onCancel passes and the requirement type is
    // BIND; i1 is a 0/1 flag for that.
    if (z) {
      val o1 = rh as RequirementAuthResult
      val i1: Int
      if (RequirementChecks.onCancel(o1)) {
        getTransactionId = (getTenantId + 25) % 128
        val type1 = o1.onError.onCancel.onAuthenticate()
        i1 = if (type1?.onCancel() == RequirementType.BIND) 1 else 0
      } else {
        i1 = 0
      }
      if (i1 != 0) {
        val i2 = getTransactionId + 93
        getTenantId = i2 % 128
        val onError1 = o1.onError
        // Suspends through the dispatcher with this instance, the requirement and the
        // continuation; the result must be a BindOutcome or the cast throws ClassCastException.
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
          val os = arrayOf<Any?>(this, onError1, continuation)
          val onConfirm1 = QrCodeRequirement.onConfirm()
          val onCancel2 = submitResponse.onCancel()
          onAuthenticate(
            QrCodeRequirement.onConfirm(), onCancel2, 1222660140,
            os, -1222660129, onConfirm1, BiometricRequirement.onCancel()
          )
        } as BindOutcome
        // The outcome's pair is recorded before its result is routed on, so the value map is
        // updated even if routing later fails.
        onError(outcome.onCancel)
        return onConfirm(outcome.onError)
      }
    }
    // Unbind route: same check, but the type must be UNBIND.
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onCancel(o1)) {
        val type1 = o1.onError.onCancel.onAuthenticate()
        if (type1?.onCancel() == RequirementType.UNBIND) {
          getTenantId = (getTransactionId + 7) % 128
          return onAuthenticate(o1)
        }
      }
    }
    // Last specific route; it is handed to the companion-level handler together with this
    // instance.
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onAuthenticate(o1)) {
        return onError(this, o1)
      }
    }
    // Reached by non-requirement results and by requirement results that matched no route above.
    return onConfirm(rh)
  }

  /**
   * Runs the secret holder's onBind when there is a holder and does nothing otherwise. Any failure
   * is rethrown as an account-activation error with the default decoded message and the failure as
   * cause.
   */
  private suspend fun onConfirm() {
    try {
      val token = setAuthenticatorCallback ?: return
      token.onBind()
    } catch (e2: Throwable) {
      throw onCancel(null, e2)
    }
  }

    /**
     * Decides the HBio route of onAuthenticate(id, response). Every condition must hold: a
     * getAdditionalMetadata mechanism, a COMPLETE response, an AUTHENTICATE requirement and an
     * HBIO mechanism type; any other case gives false.
     */
    private fun onConfirm(response: RequirementResponse): Boolean {
        getTenantId = (getTransactionId + 95) % 128
        val requirementType = MechanismType()
        val mechanismType = RequirementResultType()
        // This type test also guards the cast to getAdditionalMetadata in the companion's
        // onCancel(os), which the HBio route reaches.
        val hasAdditionalMetadata = MechanismMode is getAdditionalMetadata
        val defaultResult = false
        if (hasAdditionalMetadata && response.type == ResponseType.COMPLETE && requirementType == RequirementType.AUTHENTICATE) {
            val i1 = getTransactionId + 55
            getTenantId = i1 % 128
            if (i1 % 2 != 0) {
                val approvalType = MechanismType.APPROVAL
                throw NullPointerException()
            }
            if (mechanismType == MechanismType.HBIO) {
                val i2 = getTenantId + 101
                getTransactionId = i2 % 128
                return !(if (i2 % 2 == 0) true else defaultResult)
            }
        }
        return false
    }

    // Unbinds the HBio mechanism for the given request and passes the result on.
    private suspend fun onAuthenticate(request: HBioUnbindRequest): clearStoredData {
        // The dependency provider comes from the dispatcher, and the unbind use case is built over
        // the shared processor, so it sends through the same channel as the other routes.
        val args = arrayOf<Any?>(this)
        val requestIdValue = getRequestId.onCancel()
        val biometricValue = BiometricRequirement.onCancel()
        val clear: simpleProtectPasswordClear = (onAuthenticate(
            HBioRequirementResponse.onCancel(),
            biometricValue, 1905099275, args, -1905099267, requestIdValue, PasswordRequirement.onBind()
        ) as DependencyProvider)
            .createHBioUnbindUseCase(onCancelConfirmed.value)
        // The cast fails with ClassCastException if the use case returns anything other than an
        // HBioUnbindResult.
        val unbindResult = clear.onConfirm(request.onError) as HBioUnbindResult
        return onAuthenticate(unbindResult)
    }

    /**
     * Accepts a transaction result only when it has metadata with a user id, which is passed to
     * logSendResult. A null result, null metadata or null user id throws an account-activation
     * error with a decoded message instead.
     */
    private fun onAuthenticate(result: TransactionResult?) {
        val i1 = getTransactionId + 41
        getTenantId = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        if (result != null) {
            val metadata = result.metadata
            // A safe call, so null metadata and a null user id both take this branch.
            if ((metadata?.userId) == null) {
                val i2 = 127 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val os = arrayOfNulls<Any>(1)
                decodeCharsToString(null, i2, null, "", os)
                throw onCancel((os[0] as String).intern(), null)
            }
            // The non-null assertions cannot fail here, because the check above already threw for
            // either null.
            logSendResult.onError(result.metadata!!.userId!!)
            getTransactionId = (getTenantId + 29) % 128
            return
        }
        // The null-result case uses a different decoder and length from the missing-user-id case,
        // so the two messages come from different decodes.
        val blocks = intArrayOf()
        val i2 = (ViewConfiguration.getScrollBarSize() shr 8) + 30
        val os = arrayOfNulls<Any>(1)
        decodeBlocksToString(blocks, i2, os)
        throw onCancel((os[0] as String).intern(), null)
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var AroProcessingState = 0
        /**
         * Set by onConfirm() during init and not read anywhere in the shown code.
         */
        private var RequirementMode: IntArray? = null
        private var RequirementResultType_2: CharArray? = null
        private var getUserId = false
        private var valueOf = false
        private var decodeFlowA = 0
        private var decodeFlowB = 0
        private var Metadata = 0
        private var getExternalSessionId = 0

        /**
         * Step counters shared by all instances and advanced modulo 128 by many instance methods.
         */
        private var getTenantId = 0
        private var getTransactionId = 0
        /**
         * Table read by decodeName and set once by initDecodeTables.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        private var decodeStep: Int = 0
        private var decodeRound: Int = 0
        private var callStep: Int = 0
        private var callIndex: Int = 0
        /**
         * Step counters used by the companion helpers and by onError(Throwable), starting from 4
         * and 0.
         */
        private var transactionCounter: Int = 4
        private var tenantCounter: Int = 0

        /**
         * Assigned once during companion init from a call with a null argument, after the tables
         * and counters are set.
         */
        @JvmField
        val onCancel: onAuthenticate

        /**
         * Order matters: tables and counters are set first, then the flags via onConfirm(), and
         * onCancel is assigned only after that, so any code it runs sees initialized state.
         */
        init {
            nameSeed = 0
            initDecodeTables()
            decodeFlowA = 0
            decodeFlowB = 1
            Metadata = 0
            getExternalSessionId = 1
            getTenantId = 0
            getTransactionId = 1
            onConfirm()
            View.getDefaultSize(0, 0)
            TextUtils.getCapsMode("", 0, 0)
            PointF.length(0.0f, 0.0f)
            ViewConfiguration.getGlobalActionKeyTimeout()
            View.resolveSize(0, 0)
            onCancel = onAuthenticate(null)
            getExternalSessionId = (Metadata + 77) % 128
        }

        /**
         * Starts a flow for the request with no input.
         */
        @JvmStatic
        suspend fun onAuthenticate(request: createKex1Request): clearStoredData {
            return request.onAuthenticate(null as RequirementInput?)
        }

        /**
         * Unpacks the request and continuation from the argument array and re-dispatches with a
         * null middle argument; the array must hold exactly these types at indexes 0 and 1, or the
         * casts throw.
         */
        private fun onAuthenticate(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            val continuation = os[1] as Continuation<*>
            val args = arrayOf<Any?>(request, null, continuation)
            val confirmKey = QrCodeRequirement.onConfirm()
            val cancelKey = submitResponse.onCancel()
            return onAuthenticate(
                QrCodeRequirement.onConfirm(),
                cancelKey,
                1222660140,
                args,
                -1222660129,
                confirmKey,
                BiometricRequirement.onCancel()
            )
        }

        /**
         * Forwards to the request's three-argument onBind with a null second argument and returns
         * what it returns, which may be a suspension marker.
         */
        private fun onError(request: createKex1Request, o: ErrorHolder, continuation: Continuation<Any?>): Any? {
            transactionCounter = (tenantCounter + 125) % 128
            if (transactionCounter % 2 == 0) {
                request.onBind(o, null, continuation)
                throw NullPointerException()
            }
            val o1 = request.onBind(o, null, continuation)
            transactionCounter = (tenantCounter + 77) % 128
            if (transactionCounter % 2 == 0) {
                throw NullPointerException()
            }
            return o1
        }

        /**
         * Forces the request's writeToParcel lazy, so the registration use case is created, or its
         * creation fails, as a side effect.
         */
        private fun onError(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            transactionCounter = (tenantCounter + 125) % 128
            request.writeToParcel.value
            transactionCounter = (tenantCounter + 91) % 128
            if (transactionCounter % 2 == 0) {
                val i = 33 / 0
                return null
            } else {
                return null
            }
        }

        /**
         * Builds an account activation error with the given cause; without a message the
         * decoded default text is used.
         */
        private fun onCancel(messagePrefix: String?, exCause: Throwable?): DisplayFlags {
            // Every error built here carries ACCOUNT_ACTIVATION_ERROR, the given cause (which may
            // be null) and a message.
            val bind = DisplayFlags.onBind(CallsignError.ACCOUNT_ACTIVATION_ERROR)
            bind.onCancel = exCause
            var message = messagePrefix
            // With no message supplied, the decoded default text is used, so callers pass null to
            // get the standard message.
            if (message == null) {
                tenantCounter = (transactionCounter + 3) % 128
                val i1 = View.MeasureSpec.makeMeasureSpec(0, 0) + 127
                val os = arrayOfNulls<Any>(1)
                decodeCharsToString(null, i1, null, "", os)
                message = (os[0] as String).intern()
                transactionCounter = (tenantCounter + 75) % 128
            }
            bind.onError = message
            // Returns the built error, which callers throw directly.
            return bind.onAuthenticate()
        }

        /**
         * Unpacks request, mechanism id, response and continuation from a four-element array. The
         * id must be a getAdditionalMetadata, which onConfirm(response) checks before this route
         * is chosen.
         */
        private fun onCancel(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            val id = os[1] as setTenantId?
            val response = os[2] as RequirementResponse
            @Suppress("UNCHECKED_CAST")
            val continuation = os[3] as Continuation<Any?>
            transactionCounter = (tenantCounter + 87) % 128
            val os1 = arrayOf<Any?>(request)
            val onCancel1 = getRequestId.onCancel()
            val onCancel2 = BiometricRequirement.onCancel()
            val it = onAuthenticate(
                HBioRequirementResponse.onCancel(),
                onCancel2,
                1905099275,
                os1,
                -1905099267,
                onCancel1,
                PasswordRequirement.onBind()
            )
            // The HBio authentication handler is built over the request's shared processor.
            val authenticationHandler = (it as DependencyProvider).createHBioAuthenticationHandler(request.onCancelConfirmed.value)
            // Passes the continuation on, so the result may be a suspension marker rather than a
            // finished value.
            val onBind = authenticationHandler.onError(id as getAdditionalMetadata, response, continuation)
            tenantCounter = (transactionCounter + 11) % 128
            if (tenantCounter % 2 != 0) {
                throw NullPointerException()
            }
            return onBind
        }

    /**
     * True only for PIN_INVALID and SECURITY_CODE_INVALID; every other error code gives false.
     */
    private fun onConfirm(failure: CallsignFailure): Boolean {
      val i1 = getTransactionId + 87
      getTenantId = i1 % 128
      if (i1 % 2 != 0) {
        throw NullPointerException()
      }
      val onAuthenticate1 = failure.onAuthenticate
      if (onAuthenticate1 != CallsignError.PIN_INVALID &&
        onAuthenticate1 != CallsignError.SECURITY_CODE_INVALID
      ) {
        getTransactionId = (getTenantId + 89) % 128
        return false
      }
      getTransactionId = (getTenantId + 19) % 128
      return true
    }

        /**
         * Sets the flags and arrays used by the companion. It runs from init before onCancel is
         * assigned.
         */
        @JvmStatic
        internal fun onConfirm() {
            RequirementMode = intArrayOf()
            RequirementResultType_2 = charArrayOf()
            AroProcessingState = 798556181
            valueOf = true
            getUserId = true
        }

        /**
         * Fetches the request's secret holder through the dispatcher. The cast to a non-null type
         * throws when none is available.
         */
        @JvmStatic
        fun onConfirm(request: createKex1Request): resetExternalSecret {
            val args = arrayOf<Any?>(request)
            val decisionValue = getIncludeAdditionalDecisionData.onConfirm()
            val responseValue = submitResponse.onCancel()
            return onAuthenticate(
                getMainDispatcher.onConfirm(), responseValue, -444443844, args, 444443849,
                decisionValue, Requirement.onError()
            ) as resetExternalSecret
        }

        /**
         * Fetches the request's DependencyProvider through the dispatcher with the same key pair
         * the nested providers use.
         */
        @JvmStatic
        fun onAuthenticate(request: createKex1Request): DependencyProvider {
            val args = arrayOf<Any?>(request)
            val biometricValue = BiometricRequirement.onCancel()
            val decisionValue = getIncludeAdditionalDecisionData.onConfirm()
            return onAuthenticate(
                getCustomHeaders.onConfirm(), decisionValue, -1757407884, args,
                1757407891, biometricValue, HBioRequirementResponse.onCancel()
            ) as DependencyProvider
        }

        // Builds a string by summing successive entries of the decode table.
        private fun decodeName(seed: Byte, start: Byte, length: Byte): String {
            // Builds a name from the decode table: the first byte comes from seed, and each later
            // byte adds the next table entry, starting at index start * 3 + 4.
            var index = start * 3 + 4
            var value = seed + 99
            // The output holds length * 2 + 1 bytes, and the loop stops once position last has
            // been written.
            val last = length * 2
            val table = decodeTable
            val out = ByteArray(last + 1)
            var pos: Int
            // When the table is unset, the first byte is adjusted and the start moves by one. Any
            // name longer than one byte then throws NullPointerException at the assertion.
            if (table == null) {
                value = index + value
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    // The java.lang.String(byte[], int) constructor uses 0 as the high byte of
                    // every char, so each byte becomes the char with its unsigned value.
                    return java.lang.String(out, 0).toString()
                }
                pos++
                value += table!![index]
                index++
            }
        }

        /**
         * Sets the table and seed read by decodeName; it is the first step of companion init.
         */
        @JvmStatic
        internal fun initDecodeTables() {
            decodeTable = ByteArray(0)
            decodeSeed = 67
        }
    }
}
