package com.lannono.sdk

import U3.i_2

import android.content.Context
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.core.app.NotificationManagerCompat

import com.lannono.cryptolib.Crypto
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.internal.ApiComponents
import com.lannono.sdk.internal.AuthenticatorRepository
import com.lannono.sdk.internal.AuthenticatorSeed
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.BioBindProcessor
import com.lannono.sdk.internal.ChallengeSeed
import com.lannono.sdk.internal.CompletionSeed
import com.lannono.sdk.internal.ConfigurationStore
import com.lannono.sdk.internal.CryptoNative
import com.lannono.sdk.internal.CryptoSeed
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.ErrorDialogResolver
import com.lannono.sdk.internal.EventRecord
import com.lannono.sdk.internal.EventSink
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.MetadataSeed
import com.lannono.sdk.internal.OtpRequest
import com.lannono.sdk.internal.OtpRequestSource
import com.lannono.sdk.internal.RequestInitiator
import com.lannono.sdk.internal.ScopeSeed
import com.lannono.sdk.internal.StateHolder
import com.lannono.sdk.internal.TransactionApi
import com.lannono.sdk.internal.TransactionRequest
import com.lannono.sdk.internal.UiPresenter
import com.lannono.sdk.internal.UserIdentifierSource
import com.lannono.sdk.internal.UserSession
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

import e3.Completable
import e3.CompletableSource
import e3.Single
import e3.SingleSource

@Suppress("unused", "DEPRECATION")
open class CallsignRxSdkImpl : CallsignRxSdk {

    companion object {
        private val encodedTable: ByteArray? = null

        // Counters that drive the opaque branch checks spread through this class.
        private var routeCounter = 0
        /**
         * Every update reduces modulo 128, so both counters stay in 0..127. Branches only ever
         * test their parity.
         */
        private var routeIndex = 0

        /**
         * These static entry points forward to private members of the given instance. The Rx
         * lambdas below reach those members through them, and each relay adds no behaviour of its
         * own.
         */
        @JvmStatic
        fun relayCompletableFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.completableFailure(e)
        }

        @JvmStatic
        fun relayOtp(impl: CallsignRxSdkImpl, otp: OtpRequest): CompletableSource {
            return impl.handleOtpLater(otp)
        }

        @JvmStatic
        fun <T : Any> relayOrganisationError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.toOrganisationError(e)
        }

        @JvmStatic
        fun <T : Any> relayHandshakeFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.handshakeFailure(e)
        }

        @JvmStatic
        fun <T : Any> relayLookupFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.lookupFailure(e)
        }

        @JvmStatic
        fun relayOtpFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.otpFailure(e)
        }

        @JvmStatic
        fun <T : Any> relayWriteFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.writeFailure(e)
        }

        @JvmStatic
        fun <T : Any> relayRequestError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.toRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relayGenericFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.genericFailure(e)
        }

        @JvmStatic
        fun <T : Any> relayUpdateFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.updateFailure(e)
        }

        @JvmStatic
        fun <T : Any> relaySingleFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.singleFailure(e)
        }

        @JvmStatic
        fun <T : Any> relayRouteError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.routeError(e)
        }

        @JvmStatic
        fun relayBindFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.bindFailure(e)
        }

        @JvmStatic
        fun relayActivities(impl: CallsignRxSdkImpl, activityId: Long?, count: Int?, userId: String): SingleSource<Any> {
            return impl.fetchActivitiesFor(activityId, count, userId)
        }

        @JvmStatic
        fun relayAttachProfile(result: TransactionResult, profile: Profile): TransactionResult {
            return attachProfile(result, profile)
        }

        @JvmStatic
        fun <T : Any> relayOperationFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.operationFailure(e)
        }

        @JvmStatic
        fun getUiPresenter(): UiPresenter {
            routeCounter = (routeIndex + 113) % 128
            val defaultUiPresenter: DefaultUiPresenter = DependencyProvider.getInstance().defaultUiPresenter
            val step = routeIndex + 9
            routeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return defaultUiPresenter
        }

        /**
         * args[0] must be a CallsignRxSdkImpl and args[1] a Boolean. True selects onConfirm and
         * false selects onBind.
         */
        private fun fetchDevicesRouted(args: Array<Any?>): Any {
            val impl = args[0] as CallsignRxSdkImpl
            val booleanValue = args[1] as Boolean
            // ensureReady must complete before the repository single is subscribed. The repository
            // call itself is made immediately, while the chain is being built.
            val completable = impl.ensureReady()
            val repository = impl.authenticatorRepository
            val single: Single<Any>
            if (booleanValue) {
                val step = routeIndex + 3
                routeCounter = step % 128
                if (step % 2 != 0) {
                    repository.onConfirm()
                    throw NullPointerException()
                }
                single = repository.onConfirm()
            } else {
                single = repository.onBind()
                routeIndex = (routeCounter + 37) % 128
            }
            // Errors from both the readiness step and the repository go to relayDevicesFailure.
            return completable.andThen(single).onErrorResumeNext { relayDevicesFailure<Any>(impl, it) }
        }

        /**
         * args[0] must be a Profile. The result is a boxed Boolean, which is false when
         * aliasNamespace is null or empty.
         */
        private fun hasAliasNamespace(args: Array<Any?>): Any {
            val profile = args[0] as Profile
            val step = routeCounter + 81
            routeIndex = step % 128
            if (step % 2 == 0) {
                profile.aliasNamespace
                throw NullPointerException()
            }
            val aliasNamespace: String? = profile.aliasNamespace
            if (aliasNamespace != null && !aliasNamespace.isEmpty()) {
                val next = routeIndex + 9
                routeCounter = next % 128
                if (next % 2 != 0) {
                    return false
                }
                return true
            }
            return false
        }

        /**
         * args[0] must be a CallsignRxSdkImpl. blockingGet waits on the calling thread until
         * identifierSingle emits.
         */
        private fun blockingIdentifier(args: Array<Any?>): Any {
            val impl = args[0] as CallsignRxSdkImpl
            val step = routeCounter + 83
            routeIndex = step % 128
            val parity = step % 2
            val identifier = impl.identifierSingle().blockingGet()
            if (parity == 0) {
                throw NullPointerException()
            }
            routeCounter = (routeIndex + 109) % 128
            return identifier
        }

        // Decodes a string from the byte table; the table is never filled in.
        private fun decodeString(lead: Byte, offset: Short, length: Byte): String {
            var acc = 115 - lead
            val last = length * 4
            val table = encodedTable
            var pos = 3 - offset * 2
            val out = ByteArray(last + 1)
            var index: Int
            if (table == null) {
                index = 0
                acc = pos + -last
            } else {
                index = 0
            }
            while (true) {
                pos++
                out[index] = acc.toByte()
                if (index == last) {
                    return java.lang.String(out, 0).toString()
                }
                val step = table!![pos]
                index++
                acc += -step
            }
        }

        /**
         * The args layout is [0] impl, [1] Profile, [2] request code and [3] RequestDetails. The
         * request code is used both for verification and for recordUser.
         */
        private fun authenticateRouted(args: Array<Any?>): Any {
            val impl = args[0] as CallsignRxSdkImpl
            val profile = args[1] as Profile
            val requestCode = args[2] as String
            val details = args[3] as RequestDetails
            val step = routeIndex + 83
            routeCounter = step % 128
            val single: Single<Any>
            if (step % 2 != 0) {
                // userSession.onConfirm(profile, details) is evaluated as soon as this line runs,
                // because it is an argument. Only its subscription waits until verifyUser
                // completes.
                single = impl.verifyUser(profile.userName, requestCode)
                    .andThen(impl.userSession.onConfirm(profile, details)).k { impl.recordUser(requestCode) }
                    .onErrorResumeNext { relayVerifySingleFailure<Any>(impl, it) }
                    .onErrorResumeNext { relayAuthenticateFailure<Any>(impl, it) }
                val trap = 98 / 0
            } else {
                single = impl.verifyUser(profile.userName, requestCode)
                    .andThen(impl.userSession.onConfirm(profile, details)).k { impl.recordUser(requestCode) }
                    .onErrorResumeNext { relayVerifySingleFailure<Any>(impl, it) }
                    .onErrorResumeNext { relayAuthenticateFailure<Any>(impl, it) }
            }
            val next = routeCounter + 35
            routeIndex = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }
    }

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if it is read before it is
     * assigned.
     */
    private lateinit var otpRequestSource: OtpRequestSource
    private lateinit var sdkState: com.lannono.sdk.internal.CallsignSdkState
    private lateinit var bioBindProcessor: BioBindProcessor
    private lateinit var stateHolder: StateHolder
    private lateinit var inputInitiator: BehaviorTrackingEditText
    /**
     * This field may be null, so callers must check it before use, as cancelNotification does.
     */
    private var application: Context? = null
    private lateinit var apiComponents: ApiComponents
    private lateinit var cryptoNative: CryptoNative
    private lateinit var userSession: UserSession
    private lateinit var authenticatorRepository: AuthenticatorRepository
    private lateinit var billingManager: UserIdentifierSource
    private lateinit var requestInitiator: RequestInitiator
    private lateinit var eventSink: EventSink
    private lateinit var inputSanitizer: InputSanitizer
    private lateinit var configurationStore: ConfigurationStore
    private val crypto: Crypto = dependencies.crypto
    private val uiPresenter: DefaultUiPresenter = dependencies.defaultUiPresenter
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.customErrorFragmentsProvider
    private val logger: Logger = dependencies.logger
    private val textUtils = com.lannono.util.TextUtils()

    private fun trackUser(userName: String) {
        val step = routeIndex + 107
        routeCounter = step % 128
        if (step % 2 != 0) {
            inputInitiator.onBind(userName)
            val trap = 43 / 0
        } else {
            inputInitiator.onBind(userName)
        }
        val next = routeIndex + 21
        routeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The cancel completable comes from sdkState unchanged. Only the counters move around it.
     */
    private fun cancelState(requestCode: String): CompletableSource {
        routeIndex = (routeCounter + 65) % 128
        val completable: Completable = sdkState.onCancel(requestCode)
        routeIndex = (routeCounter + 1) % 128
        return completable
    }

    private fun processOtpRequests(): Completable {
        val step = routeIndex + 111
        routeCounter = step % 128
        if (step % 2 != 0) {
            // Each OtpRequest from the source is handed to handleOtpLater through relayOtp. Errors
            // from the source or from handling are mapped by relayOtpFailure.
            otpRequestSource.onBind().t { relayOtp(this, it) }
                .onErrorResumeNext { relayOtpFailure(this, it) }
            throw NullPointerException()
        }
        val completable = otpRequestSource.onBind().t { relayOtp(this, it) }
            .onErrorResumeNext { relayOtpFailure(this, it) }
        val next = routeCounter + 77
        routeIndex = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * This is one of several mappers that turn any throwable into a Single failing with a
     * CallsignError code. The original throwable is kept as the cause.
     */
    private fun <T : Any> toRequestError(e: Throwable): SingleSource<T> {
        val step = routeIndex + 61
        routeCounter = step % 128
        val single: Single<T>
        if (step % 2 != 0) {
            single = singleError(CallsignError.REQUEST_ERROR, e)
            val trap = 61 / 0
        } else {
            single = singleError(CallsignError.REQUEST_ERROR, e)
        }
        return single
    }

    private fun startActivation(userName: String): CompletableSource {
        val step = routeCounter + 83
        routeIndex = step % 128
        if (step % 2 == 0) {
            activate(userName)
            throw NullPointerException()
        }
        val completable = activate(userName)
        val next = routeIndex + 125
        routeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    private fun <T : Any> toOrganisationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 33) % 128
        val single: Single<T> = singleError(CallsignError.USER_ORGANISATION_ERROR, e)
        val step = routeCounter + 9
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 90 / 0
        }
        return single
    }

    /**
     * The client is checked before it is used to obtain TransactionApi. A new TransactionRequest
     * is built on every call, so no request state carries over between calls.
     */
    private fun submitTransaction(requestCode: String): CompletableSource {
        val components = this.apiComponents
        val clientHolder = components.apiClient
        Assertions.assertNotNull(clientHolder.client, "ApiClient is not initialised. Call initialise first.")
        val api = clientHolder.client.b(TransactionApi::class.java) as TransactionApi
        val tracker = components.behaviorTracker
        val completable = TransactionRequest(api, tracker).onAuthenticate(requestCode)
        val step = routeIndex + 53
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 54 / 0
        }
        return completable
    }

    private fun toActivationCompletableError(e: Throwable): CompletableSource {
        routeCounter = (routeIndex + 21) % 128
        val completable = completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        routeIndex = (routeCounter + 107) % 128
        return completable
    }

    /**
     * The loader runs inside a Single, so loadIdentifier is called only when the Single is
     * subscribed.
     */
    private fun identifierSingle(): Single<String> {
        val step = routeIndex + 1
        routeCounter = step % 128
        if (step % 2 != 0) {
            val impl = this
            Single.v { impl.loadIdentifier() }
            throw NullPointerException()
        }
        val impl = this
        return Single.v { impl.loadIdentifier() }
    }

    // A device error reports an event, re-initialises with the stored configuration and fails again.
    private fun recoverDeviceError(e: Throwable): Completable {
        // Only a DisplayFlags whose code is DEVICE_ERROR takes the recovery path. Every other
        // throwable is passed on unchanged as Completable.error(e).
        if (e is DisplayFlags) {
            routeIndex = (routeCounter + 95) % 128
            if (e.onAuthenticate() == CallsignError.DEVICE_ERROR) {
                val store = this.configurationStore
                // The configuration is read when the chain is built, not when it is subscribed.
                // initialise receives whatever the store holds at this moment.
                val serviceConfiguration = store.configProvider.getServiceConfiguration(store.configKey)
                val sink = this.eventSink
                val keyByte = TextUtils.getOffsetAfter("", 0).toByte()
                val keyBase = 886096642 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val keyOffset = -119 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val keyShort = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
                val keyMirror = 1129004972 - AndroidCharacter.getMirror('0').code
                val decoded = arrayOfNulls<Any>(1)
                // decodeInto writes its result into decoded[0], and the next line reads it from
                // there. The five key values must reach it in this order.
                decodeInto(keyByte, keyBase, keyOffset, keyShort, keyMirror, decoded)
                val eventName = (decoded[0] as String).intern()
                sink.onCancel(EventRecord(5000, eventName))
                val args = arrayOf<Any?>(this)
                val completionSeed = CompletionSeed.onCancel()
                val factorySeed = ExternalAuthFragmentFactory.onCancel()
                // The routed step runs first, then initialise with the configuration read above,
                // then the original error. Subscribers therefore still see the failure even after
                // recovery succeeds, and they see it unwrapped.
                return (route(-1386340747, 1386340749, completionSeed, args, MetadataSeed.onConfirm(),
                    ChallengeSeed.onError(), factorySeed) as Completable)
                    .d(initialise(serviceConfiguration)).d(Completable.error(e))
            }
        }
        val completable = Completable.error(e)
        val step = routeIndex + 89
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 33 / 0
        }
        return completable
    }

    /**
     * The token is confirmed with argument 0. The counters change, but they do not affect the
     * call.
     */
    private fun confirmPushToken(): CompletableSource {
        val step = routeCounter + 25
        routeIndex = step % 128
        val parity = step % 2
        return crypto.confirmPushNotificationToken(0)
    }

    private fun <T : Any> toPasscodeError(e: Throwable): SingleSource<T> {
        val step = routeIndex + 39
        routeCounter = step % 128
        if (step % 2 != 0) {
            singleError<T>(CallsignError.PASSCODE_ERROR, e)
            throw NullPointerException()
        }
        val single: Single<T> = singleError(CallsignError.PASSCODE_ERROR, e)
        routeIndex = (routeCounter + 21) % 128
        return single
    }

    private fun bindUser(profile: Profile, userName: String): CompletableSource {
        val step = routeIndex + 105
        routeCounter = step % 128
        if (step % 2 != 0) {
            val impl = this
            // The same rule applies here. userSession.onBind(profile) is called while the chain is
            // built, and its subscription waits for verifyUser. Errors pass through the verify
            // mapping and then the bind-user mapping.
            verifyUser(profile.userName, userName).d(userSession.onBind(profile)).l { impl.trackUser(userName) }
                .onErrorResumeNext { relayVerifyFailure(this, it) }
                .onErrorResumeNext { relayBindUserFailure(this, it) }
            throw NullPointerException()
        }
        val impl = this
        val completable = verifyUser(profile.userName, userName).d(userSession.onBind(profile)).l { impl.trackUser(userName) }
            .onErrorResumeNext { relayVerifyFailure(this, it) }
            .onErrorResumeNext { relayBindUserFailure(this, it) }
        val next = routeIndex + 55
        routeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    private fun <T : Any> toActivationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 31) % 128
        val single: Single<T> = singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        val step = routeIndex + 13
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 51 / 0
        }
        return single
    }

    private fun <T : Any> asRequestError(e: Throwable): SingleSource<T> {
        routeCounter = (routeIndex + 117) % 128
        val single: Single<T> = singleError(CallsignError.REQUEST_ERROR, e)
        val step = routeIndex + 5
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 36 / 0
        }
        return single
    }

    /**
     * handleOtp is not called here. It is wrapped in a Completable created for this request.
     */
    private fun handleOtpLater(otp: OtpRequest): CompletableSource {
        routeIndex = (routeCounter + 97) % 128
        val impl = this
        val completable = Completable.r { impl.handleOtp(otp) }
        val step = routeCounter + 31
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 7 / 0
        }
        return completable
    }

    private fun <T : Any> requestFailure(e: Throwable): SingleSource<T> {
        val step = routeIndex + 73
        routeCounter = step % 128
        if (step % 2 != 0) {
            singleError<T>(CallsignError.REQUEST_ERROR, e)
            throw NullPointerException()
        }
        val single: Single<T> = singleError(CallsignError.REQUEST_ERROR, e)
        routeCounter = (routeIndex + 109) % 128
        return single
    }

    private fun routeOnFlag(flag: Boolean?): CompletableSource {
        val step = routeCounter + 59
        routeIndex = step % 128
        if (step % 2 != 0) {
            val args = arrayOf<Any?>(this)
            val cryptoSeed = CryptoSeed.onError()
            val authenticatorSeed = AuthenticatorSeed.onCancel()
            return route(796643716, -796643690, cryptoSeed, args, ChallengeSeed.onError(),
                MetadataSeed.onConfirm(), authenticatorSeed) as Completable
        }
        val args = arrayOf<Any?>(this)
        val cryptoSeed = CryptoSeed.onError()
        val authenticatorSeed = AuthenticatorSeed.onCancel()
        val completable = route(796643716, -796643690, cryptoSeed, args, ChallengeSeed.onError(),
            MetadataSeed.onConfirm(), authenticatorSeed) as Completable
        throw NullPointerException()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> routeError(e: Throwable): SingleSource<T> {
        val args = arrayOf<Any?>(this, e)
        val authenticatorSeed = AuthenticatorSeed.onCancel()
        val completionSeed = CompletionSeed.onCancel()
        return route(-720264213, 720264226, authenticatorSeed, args, ScopeSeed.onError(), CryptoSeed.onError(),
            completionSeed) as SingleSource<T>
    }

    /**
     * When the routed profile check returns true, the result is re-emitted with the freshly loaded
     * profile attached. Otherwise the given result is emitted as it is.
     */
    private fun withProfile(profile: Profile, result: TransactionResult): SingleSource<TransactionResult> {
        routeCounter = (routeIndex + 75) % 128
        val args = arrayOf<Any?>(profile)
        val challengeSeed = ChallengeSeed.onError()
        val scopeSeed = ScopeSeed.onError()
        if (route(-26942993, 26943002, challengeSeed, args, CryptoSeed.onError(),
                AuthenticatorSeed.onCancel(), scopeSeed) as Boolean) {
            routeCounter = (routeIndex + 19) % 128
            val single = getProfile().map { relayAttachProfile(result, it) }
            routeCounter = (routeIndex + 51) % 128
            return single
        }
        return Single.just(result)
    }

    /**
     * The cause is wrapped with the error code before it is emitted, unlike recoverDeviceError,
     * which passes on the original throwable.
     */
    private fun completableError(error: CallsignError, cause: Throwable): Completable {
        routeIndex = (routeCounter + 121) % 128
        val completable = Completable.error(wrapError(error, cause))
        routeIndex = (routeCounter + 83) % 128
        return completable
    }

    private fun bioAuthenticate(profile: Profile, requestCode: String, details: RequestDetails): SingleSource<Any> {
        val completable = verifyUser(profile.userName, requestCode)
        val processor = bioBindProcessor
        // ConfirmTask is built eagerly with a null last argument. The processor's work is
        // subscribed only after verifyUser completes.
        val single = completable.andThen(i_2.b(processor.dispatchContext,
            BioBindProcessor.ConfirmTask(processor, profile, details, null)))
            .onErrorResumeNext { relayVerifySingleFailure<Any>(this, it) }
            .onErrorResumeNext { relayBioAuthenticateFailure<Any>(this, it) }
        routeCounter = (routeIndex + 9) % 128
        return single
    }

    private fun cancelNotification() {
        val step = routeIndex + 35
        routeCounter = step % 128
        val notificationManager: NotificationManagerCompat
        val notificationId: Int
        // The notification id depends on the parity of routeIndex + 35. For example, routeIndex 0
        // gives 35, which is odd, so id 113. routeIndex 1 gives 36, which is even, so id 99.
        if (step % 2 != 0) {
            // application is nullable and is checked here before the notification manager is
            // looked up with it.
            Assertions.assertNotNull(application)
            notificationManager = DependencyProvider.getInstance().getNotificationManager(application)
            notificationId = 113
        } else {
            Assertions.assertNotNull(application)
            notificationManager = DependencyProvider.getInstance().getNotificationManager(application)
            notificationId = 99
        }
        notificationManager.cancel(notificationId)
    }

    /**
     * The profile is reloaded only when the routed check returns true. Its value is discarded, and
     * only completion or failure matters. Otherwise the completable completes at once.
     */
    private fun reloadProfileIfNeeded(profile: Profile): Completable {
        routeIndex = (routeCounter + 53) % 128
        val args = arrayOf<Any?>(profile)
        val challengeSeed = ChallengeSeed.onError()
        val scopeSeed = ScopeSeed.onError()
        if (route(-26942993, 26943002, challengeSeed, args, CryptoSeed.onError(),
                AuthenticatorSeed.onCancel(), scopeSeed) as Boolean) {
            val completable = getProfile().ignoreElement()
            val step = routeIndex + 1
            routeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return completable
        }
        return Completable.complete()
    }

    /**
     * The user identifier from billingManager selects whose activities are fetched. activityId and
     * count are passed through as they are, nulls included.
     */
    private fun fetchActivitiesForCurrentUser(activityId: Long?, count: Int?): SingleSource<Any> {
        routeIndex = (routeCounter + 85) % 128
        // A failure to obtain the identifier or to fetch activities is mapped by
        // relayActivitiesFailure.
        val single = billingManager.onBind().s { relayActivities(this, activityId, count, it) }
            .onErrorResumeNext { relayActivitiesFailure<Any>(this, it) }
        routeIndex = (routeCounter + 39) % 128
        return single
    }

    private fun <T : Any> asActivationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 93) % 128
        val single: Single<T> = singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        val step = routeCounter + 13
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 88 / 0
        }
        return single
    }
}
