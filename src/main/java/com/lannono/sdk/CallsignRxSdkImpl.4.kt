package com.lannono.sdk

import U3.i_2
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.cryptolib.Crypto
import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.sdk.activityfeed.data.model.ActivityResponse
import com.lannono.sdk.authentication.data.ProcessRequestDetails
import com.lannono.sdk.authentication.data.QrCodeRequestDetails
import com.lannono.sdk.internal.ActivityFeedApi
import com.lannono.sdk.internal.ActivityFeedRepository
import com.lannono.sdk.internal.AnonymousCollector
import com.lannono.sdk.internal.ApiClientHolder
import com.lannono.sdk.internal.ApiServices
import com.lannono.sdk.internal.AuthMetadataKey
import com.lannono.sdk.internal.BehaviorTrackerKey
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.CharDecodeState
import com.lannono.sdk.internal.CryptoNative
import com.lannono.sdk.internal.CryptoObjectKey
import com.lannono.sdk.internal.CustomErrorFragmentsProvider
import com.lannono.sdk.internal.Decision
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.ExternalAuthenticatorKey
import com.lannono.sdk.internal.MechanismTypeKey
import com.lannono.sdk.internal.OrganisationSource
import com.lannono.sdk.internal.PendingRequest
import com.lannono.sdk.internal.ProcessRequestResult
import com.lannono.sdk.internal.ProfileAuthApi
import com.lannono.sdk.internal.ProfileAuthRepository
import com.lannono.sdk.internal.ReflectiveMethodCache
import com.lannono.sdk.internal.ResultKey
import com.lannono.sdk.internal.ScopeKey
import com.lannono.sdk.internal.SdkLogEvent
import com.lannono.sdk.internal.StringDecodeState
import com.lannono.sdk.internal.TestModeKey
import com.lannono.sdk.internal.UserDevicesLoader
import com.lannono.sdk.internal.UserDevicesLoaderTask
import com.lannono.sdk.internal.UserIdentifierProvider
import com.lannono.util.Assertions
import com.lannono.util.Logger

import e3.f_2
import e3.p_2
import e3.t_2

import java.lang.reflect.Method

/**
 * Most collaborators are lateinit, so any method that runs before they are assigned throws
 * UninitializedPropertyAccessException instead of returning null.
 */
open class CallsignRxSdkImpl(
        private val dependencies: DependencyProvider
) : CallsignRxSdk2 {

    private lateinit var sdkState: com.lannono.sdk.internal.CallsignSdkState
    private lateinit var userDevicesHandler: UserDevicesLoader
    private lateinit var attributes: ApiServices
    private lateinit var authenticator: AnonymousCollector
    private lateinit var cryptoNative: CryptoNative
    private lateinit var identifierFlag: UserIdentifierProvider
    private lateinit var detachHandler: OrganisationSource
    /**
     * These three are read from dependencies once, at construction, unlike the lateinit fields
     * above.
     */
    private val crypto: Crypto = dependencies.crypto
    private val errorFragmentsProvider: CustomErrorFragmentsProvider = dependencies.customErrorFragmentsProvider
    private val logger: Logger = dependencies.logger

    private fun startDefaultRequest(): t_2<*>? {
        // args[0] is always this. The companion bodies reached by invokeByIndex cast args[0] back
        // to CallsignRxSdkImpl, so that slot must keep this layout.
        val args = arrayOf<Any?>(this)
        val firstKey = TestModeKey.onBind()
        val lastKey = TestModeKey.onBind()
        return invokeByIndex(-107408715, 107408744, firstKey, args, ResultKey.onCancel(),
                PendingRequest.onConfirm(), lastKey) as t_2<*>?
    }

    private fun handleQrError(e: Throwable?): f_2? {
        // The layout is [this, e]. Receivers such as requestErrorSingle read args[1] as a
        // Throwable, so a null e would fail that cast.
        val args = arrayOf<Any?>(this, e)
        val firstKey = ScopeKey.onError()
        val lastKey = Decision.onError()
        return invokeByIndex(1642827384, -1642827369, firstKey, args, AuthMetadataKey.onConfirm(),
                CryptoObjectKey.onError(), lastKey) as f_2?
    }

    private fun processRequest2(details: ProcessRequestDetails?): t_2<*>? {
        // flowCounter and flowState live in the companion, so every instance shares them. The %
        // 128 keeps each in 0..127, for example (120 + 31) % 128 = 23.
        flowCounter = (flowState + 31) % 128
        // sdkState is lateinit, so calling this before it is assigned throws rather than passing
        // details on.
        val result: p_2<ProcessRequestResult>? = sdkState.onAuthenticate(details)
        flowCounter = (flowState + 37) % 128
        return result
    }

    private fun handleProcessError(e: Throwable?): t_2<*>? {
        val args = arrayOf<Any?>(this, e)
        val firstKey = ExternalAuthenticatorKey.onCancel()
        val lastKey = ResultKey.onCancel()
        return invokeByIndex(-1376120433, 1376120439, firstKey, args, ScopeKey.onError(),
                CryptoObjectKey.onError(), lastKey) as t_2<*>?
    }

    private fun fetchUserIdentifier(): t_2<*>? {
        val counter = flowCounter + 17
        flowState = counter % 128
        if (counter % 2 == 0) {
            identifierFlag.onBind()
                    .s { userId -> fetchSuccessHandler(this, userId) }
                    .A { e -> fetchErrorHandler(this, e) }
            throw NullPointerException()
        }
        // The handlers get this passed explicitly because they are companion functions and not
        // instance members.
        return identifierFlag.onBind()
                .s { userId -> fetchSuccessHandler(this, userId) }
                .A { e -> fetchErrorHandler(this, e) }
    }

    private fun startQrAuthentication(requestDetails: QrCodeRequestDetails?): t_2<*>? {
        val args = arrayOf<Any?>(this, requestDetails)
        val firstKey = TestModeKey.onBind()
        val lastKey = BehaviorTrackerKey.onBind()
        return invokeByIndex(1316055992, -1316055987, firstKey, args, ExternalAuthenticatorKey.onCancel(),
                BehaviorTrackerKey.onBind(), lastKey) as t_2<*>?
    }

    private fun recoverCompletable(e: Throwable?): f_2? {
        val args = arrayOf<Any?>(this, e)
        val firstKey = TestModeKey.onBind()
        val lastKey = ExternalAuthFragmentFactory.onCancel()
        return invokeByIndex(1345951334, -1345951330, firstKey, args, MechanismTypeKey.onCancel(),
                MechanismTypeKey.onCancel(), lastKey) as f_2?
    }

    private fun fetchActivities(sinceId: Long?, limit: Int?, product: String?): t_2<*>? {
        // The ApiClient is taken from attributes on every call. This way, a client set up after
        // construction is picked up without rebuilding this object.
        val attributes = this.attributes
        val clientHolder: ApiClientHolder = attributes.onError
        // This fails early with a readable message when initialise has not run, instead of a null
        // dereference inside b.
        Assertions.assertNotNull(clientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
        // A new ActivityFeedApi and repository are built on each call, so they hold no state
        // between fetches.
        val activitiesApi = clientHolder.onBind.b(ActivityFeedApi::class.java) as ActivityFeedApi
        val tracker: BehaviorTrackingEditText = attributes.onAuthenticate
        // The repository's argument order is product, sinceId, limit, which differs from this
        // method's parameter order.
        val result: p_2<ActivityResponse>? = ActivityFeedRepository(activitiesApi, tracker).onAuthenticate(product, sinceId, limit)
        flowCounter = (flowState + 105) % 128
        return result
    }

    private fun authenticateProfile(passcode: String?): t_2<*>? {
        val attributes = this.attributes
        val clientHolder: ApiClientHolder = attributes.onError
        Assertions.assertNotNull(clientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
        // This is the same lazy client lookup as fetchActivities, so it has the same initialise
        // precondition.
        val authenticateApi = clientHolder.onBind.b(ProfileAuthApi::class.java) as ProfileAuthApi
        val tracker: BehaviorTrackingEditText = attributes.onAuthenticate
        val result = ProfileAuthRepository(authenticateApi, tracker).onCancel(passcode)
                .A { e -> activationErrorHandler(this, e) }
        val counter = flowState + 121
        flowCounter = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    private fun createCollectionSubject(details: AnonymousCollectionDetails?): io.reactivex.subjects.b_2? {
        flowCounter = (flowState + 101) % 128
        val detachHandler = this.detachHandler
        // The organisation id is resolved on each call from detachHandler's current source, not
        // cached here.
        val organisationId = detachHandler.onCancel.getOrganisationId(detachHandler.onConfirm)
        val subject: io.reactivex.subjects.b_2? = authenticator.onBind(organisationId, details)
        val counter = flowState + 63
        flowCounter = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return subject
    }

    companion object {
        // 0x81c53571a466c32e as a signed long
        private const val XOR_MASK = -0x7e3aca8e5b993cd2L

        /**
         * These keys are read by the decode functions below as extra arguments to the resolved
         * methods and as XOR operands.
         */
        private var charKey = 0
        private var indexKey = 0
        private var offsetKey = 0
        private var builderKey = 0
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null
        /**
         * maskSeed is read in decodeChars through maskSeed and 0xb, so only bits 0, 1 and 3 affect
         * that seed.
         */
        private val maskSeed: Int
        private var decodeCounter = 0
        private var decodeState = 0
        private var flowCounter = 0
        private var flowState = 0

        @JvmStatic
        fun hpinErrorHandler(impl: CallsignRxSdkImpl, e: Throwable): t_2<*>? {
            return impl.handleHpinError(e)
        }

        @JvmStatic
        fun shouldRetryHandler(impl: CallsignRxSdkImpl, e: Throwable): Boolean {
            return impl.shouldRetry(e)
        }

        @JvmStatic
        fun setExternalAuthHandler(impl: CallsignRxSdkImpl, hpinTest: Boolean): e3.b_2? {
            return impl.setExternalAuth(hpinTest)
        }

        @JvmStatic
        fun recoverActivationErrorHandler(impl: CallsignRxSdkImpl, e: Throwable): f_2? {
            return impl.recoverActivationError(e)
        }

        private fun loadUserDevices(args: Array<Any?>): Any? {
            // args[0] must be the CallsignRxSdkImpl instance, matching the array built by the
            // private callers.
            val devices = (args[0] as CallsignRxSdkImpl).userDevicesHandler
            // The log event is emitted before the loader runs, so it is recorded even if the load
            // fails.
            devices.onConfirm.onCancel(SdkLogEvent(9013, "calling gstl"))
            val result = i_2.b(devices.onError, UserDevicesLoaderTask(devices, null))
            val counter = flowCounter + 63
            flowState = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun requestErrorSingle(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val e = args[1] as Throwable
            val counter = flowCounter + 53
            flowState = counter % 128
            if (counter % 2 == 0) {
                impl.errorSingle(CallsignError.REQUEST_ERROR, e)
                throw NullPointerException()
            }
            val result = impl.errorSingle(CallsignError.REQUEST_ERROR, e)
            flowCounter = (flowState + 119) % 128
            return result
        }

        // Shifts each char, optionally rotates and reverses the result, and stores the string in out[0].
        private fun decodeChars(reverse: Boolean, rotation: Int, charOffset: Int, encoded: String?, length: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                decodeCounter = (decodeState + 47) % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = CharDecodeState()
            var result = CharArray(length)
            state.onBind = 0
            var error: Throwable? = null
            // The loop reads its index only from state.onBind and never changes it locally. It
            // ends only when the reflectively invoked method advances state.onBind to length or
            // beyond.
            decode@ while (true) {
                val index = state.onBind
                if (index >= length) {
                    // This is a left rotation by rotation places. For "abcde" with rotation 2,
                    // copy[0..1] moves to result[3..4] and copy[2..4] moves to result[0..2],
                    // giving "cdeab".
                    if (rotation > 0) {
                        state.onAuthenticate = rotation
                        // A copy is needed because both arraycopy calls write into result while
                        // reading the pre-rotation order.
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val tail = state.onAuthenticate
                        System.arraycopy(copy, 0, result, length - tail, tail)
                        val head = state.onAuthenticate
                        System.arraycopy(copy, head, result, 0, length - head)
                    }
                    if (reverse) {
                        val counter = decodeCounter + 63
                        decodeState = counter % 128
                        val reversed: CharArray
                        if (counter % 2 == 0) {
                            reversed = CharArray(length)
                            state.onBind = 1
                        } else {
                            reversed = CharArray(length)
                            state.onBind = 0
                        }
                        while (true) {
                            val position = state.onBind
                            if (position >= length) {
                                result = reversed
                                break
                            }
                            // This mirrors the string, so index 0 takes the last char. Advancing
                            // position is left to the invoked method, just as in the outer loop.
                            reversed[position] = result[length - position - 1]
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                // ReflectiveMethodCache is first asked by id. The arguments are
                                // only built on a cache miss, so later calls skip resolving the
                                // method.
                                var method: Any? = ReflectiveMethodCache.onBind(-492600089)
                                if (method == null) {
                                    val keyLength = 43 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                    val keyChar = TextUtils.indexOf("", "").toChar()
                                    val keyOffset = 1089 - KeyEvent.normalizeMetaState(0)
                                    val seed: Byte = 0
                                    val seed2: Byte = seed
                                    method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, 342728457, false,
                                            decodeBytesToString(seed, seed2.toShort(), seed2),
                                            arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e1: Throwable) {
                                error = e1
                                break@decode
                            }
                        }
                    }
                    out[0] = String(result)
                    return
                }
                state.onConfirm = chars!![index]
                // Each char is first shifted by charOffset and stored. The reflective call below
                // then maps it, together with charKey, to the final char.
                val shifted = (charOffset + state.onConfirm.code).toChar()
                result[index] = shifted
                val key = charKey
                val decodedChar = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    var method: Any? = ReflectiveMethodCache.onBind(1866217233)
                    if (method == null) {
                        val keyLength = 47 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val keyChar = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                        val keyOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 815
                        val seed = (maskSeed and 0xb).toByte()
                        val seed2 = (seed - 2).toByte()
                        val name = decodeBytesToString(seed, seed2.toShort(), seed2)
                        val types = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -1712182017, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e1: Throwable) {
                    error = e1
                    break@decode
                }
                result[index] = decodedChar
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = ReflectiveMethodCache.onBind(-492600089)
                    if (method == null) {
                        // Color.argb(0, 0, 0, 0) is 0, so keyLength here is 43, the same as the
                        // cache miss inside the reverse loop.
                        val keyLength = Color.argb(0, 0, 0, 0) + 43
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val keyChar = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
                        val keyOffset = 1089 - View.resolveSizeAndState(0, 0, 0)
                        val seed: Byte = 0
                        val seed2: Byte = seed
                        method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, 342728457, false,
                                decodeBytesToString(seed, seed2.toShort(), seed2),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                    continue@decode
                } catch (e1: Throwable) {
                    error = e1
                }
                break@decode
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the original exception to callers.
            val failure = error!!
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Rebuilds a string from the byte or short table and stores it in out[0].
        private fun decodeString(xorKey: Byte, builderSeed: Int, lengthSeed: Int, addend: Short, offset: Int, out: Array<Any?>) {
            val state = StringDecodeState()
            val builder = StringBuilder()
            val lengthKey = offsetKey
            var error: Throwable? = null
            // The do-while(false) runs once. break@decode is the only way to reach the rethrow
            // below, and the normal path returns from inside the loop.
            decode@ do {
                var count = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = lengthKey
                    args[0] = lengthSeed
                    var method: Any? = ReflectiveMethodCache.onBind(2104912517)
                    if (method == null) {
                        val keyLength = 44 - (ViewConfiguration.getTapTimeout() shr 16)
                        val keyChar = (View.getDefaultSize(0, 0) + 22627).toChar()
                        val keyOffset = 1219 - View.resolveSizeAndState(0, 0, 0)
                        val seed: Byte = 0
                        val name = decodeBytesToString(9, seed.toShort(), seed)
                        val types = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -1950846613, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e1: Throwable) {
                    error = e1
                    break@decode
                }
                val fromTable: Int
                // A count of -1 means the length is not given directly and is read from the tables
                // instead.
                if (count == -1) {
                    decodeCounter = (decodeState + 31) % 128
                    fromTable = 1
                } else {
                    fromTable = 0
                }
                // encodedBytes is preferred, and encodedShorts is only read when encodedBytes is
                // null. One of the two must therefore be set, or a !! fails.
                if (fromTable != 0) {
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val length = bytes.size
                        val decoded = ByteArray(length)
                        decodeState = (decodeCounter + 51) % 128
                        for (position in 0 until length) {
                            val value = bytes[position]
                            val byteValue = try {
                                val args = arrayOf<Any?>(value.toInt())
                                var method: Any? = ReflectiveMethodCache.onBind(768274432)
                                if (method == null) {
                                    val keyLength = (ViewConfiguration.getScrollBarSize() shr 8) + 55
                                    val keyChar = TextUtils.getTrimmedLength("").toChar()
                                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val keyOffset = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2419
                                    val seed: Byte = 0
                                    method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -620434450, false,
                                            decodeBytesToString(12, seed.toShort(), seed),
                                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e1: Throwable) {
                                error = e1
                                break@decode
                            }
                            decoded[position] = byteValue
                        }
                        bytes = decoded
                    }
                    if (bytes != null) {
                        val table = encodedBytes
                        val indexKeyValue = indexKey
                        val tableIndex = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = indexKeyValue
                            args[0] = offset
                            var method: Any? = ReflectiveMethodCache.onBind(2104912517)
                            if (method == null) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val keyLength = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 43
                                val keyChar = (ExpandableListView.getPackedPositionType(0L) + 22627).toChar()
                                val keyOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 1219
                                val seed: Byte = 0
                                val name = decodeBytesToString(9, seed.toShort(), seed)
                                val types = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -1950846613, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            error = e1
                            break@decode
                        }
                        // XOR with the mask, then truncation to Byte or Short, means only the low
                        // 8 or 16 bits of XOR_MASK take effect.
                        count = ((table!![tableIndex].toLong() xor XOR_MASK).toInt().toByte()
                                + (offsetKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                    } else {
                        count = ((encodedShorts!![offset + (indexKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort()
                                + (offsetKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                    }
                }
                if (count > 0) {
                    // start is the index of the first table element read. Later reads walk
                    // downward from it through state.onAuthenticate.
                    val start = offset + count - 2 + (indexKey.toLong() xor XOR_MASK).toInt()
                    val extra: Int
                    if (fromTable == 0) {
                        extra = 0
                    } else {
                        decodeState = (decodeCounter + 113) % 128
                        extra = 1
                    }
                    state.onAuthenticate = start + extra
                    val builderKeyValue = builderKey
                    val appended = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = builder
                        args[2] = builderKeyValue
                        args[1] = builderSeed
                        args[0] = state
                        var method: Any? = ReflectiveMethodCache.onBind(1880285930)
                        if (method == null) {
                            val keyLength = ExpandableListView.getPackedPositionChild(0L) + 51
                            val keyChar = View.getDefaultSize(0, 0).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val keyOffset = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 2162
                            val seed: Byte = 0
                            val name = decodeBytesToString(8, seed.toShort(), seed)
                            val types = arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Any::class.java)
                            method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -2032338684, false, name, types)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e1: Throwable) {
                        error = e1
                        break@decode
                    }
                    (appended as StringBuilder).append(state.onCancel)
                    state.onError = state.onCancel
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val counter = decodeCounter + 3
                        decodeState = counter % 128
                        val length: Int
                        val decoded: ByteArray
                        var position: Int
                        if (counter % 2 == 0) {
                            length = bytes.size
                            decoded = ByteArray(length)
                            position = 1
                        } else {
                            length = bytes.size
                            decoded = ByteArray(length)
                            position = 0
                        }
                        while (position < length) {
                            // The conversion goes through Long only to apply the 64-bit mask;
                            // .toByte() keeps the low 8 bits.
                            decoded[position] = (bytes[position].toLong() xor XOR_MASK).toInt().toByte()
                            position++
                        }
                        bytes = decoded
                    }
                    val useBytes = if (bytes != null) 1 else 0
                    state.onBind = 1
                    while (state.onBind < count) {
                        if (useBytes != 0) {
                            val counter = decodeState + 43
                            decodeCounter = counter % 128
                            val value = (if (counter % 2 != 0)
                                encodedBytes!![state.onAuthenticate].toLong() and XOR_MASK
                            else
                                encodedBytes!![state.onAuthenticate--].toLong() xor XOR_MASK).toInt().toByte()
                            // Each char is the previous char plus ((value + addend) xor xorKey),
                            // so one wrong element shifts every later char. The byte path wraps
                            // the sum to 8 bits before the XOR.
                            state.onCancel = (state.onError.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            val value = (encodedShorts!![state.onAuthenticate--].toLong() xor XOR_MASK).toInt().toShort()
                            // The short path is the same chained sum, but value + addend wraps at
                            // 16 bits instead of 8.
                            state.onCancel = (state.onError.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                        }
                        builder.append(state.onCancel)
                        state.onError = state.onCancel
                        state.onBind++
                    }
                }
                out[0] = builder.toString()
                return
            } while (false)
            // This is the same unwrapping as in decodeChars: a wrapped target exception is
            // rethrown as its cause, and any other failure is rethrown as is.
            val failure = error!!
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }
    }
}
