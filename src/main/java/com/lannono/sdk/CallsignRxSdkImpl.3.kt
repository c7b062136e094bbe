package com.lannono.sdk

import U3.i_2

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.cryptolib.Crypto
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.openid.OpenIdResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.initialization.Configuration
import com.lannono.sdk.internal.ApiServices
import com.lannono.sdk.internal.AuthComponent
import com.lannono.sdk.internal.AuthMetadataProvider
import com.lannono.sdk.internal.AuthRequirementProvider
import com.lannono.sdk.internal.BehaviorTrackerAccess
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.BindResponseProcessor
import com.lannono.sdk.internal.CallsignSdk
import com.lannono.sdk.internal.ChallengeData
import com.lannono.sdk.internal.ChallengeDataProvider
import com.lannono.sdk.internal.CoroutineScopeProvider
import com.lannono.sdk.internal.CryptoObjectProvider
import com.lannono.sdk.internal.CustomErrorFragmentsProvider
import com.lannono.sdk.internal.DataCollectionService
import com.lannono.sdk.internal.Decision
import com.lannono.sdk.internal.DevicesApi
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.ErrorEvent
import com.lannono.sdk.internal.EventReporter
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.ExternalAuthenticatorProvider
import com.lannono.sdk.internal.GetDevicesUseCase
import com.lannono.sdk.internal.GetOrganisationUseCase
import com.lannono.sdk.internal.MechanismTypeAccess
import com.lannono.sdk.internal.OrganisationApi
import com.lannono.sdk.internal.OtpRequest
import com.lannono.sdk.internal.PasscodeTypeRequest
import com.lannono.sdk.internal.PendingRequest
import com.lannono.sdk.internal.ProfileUpdater
import com.lannono.sdk.internal.ResultCompletion
import com.lannono.sdk.internal.SdkSettings
import com.lannono.sdk.internal.SdkStatus
import com.lannono.sdk.internal.SecureValueStore
import com.lannono.sdk.internal.StateHolder
import com.lannono.sdk.internal.StoredPinChecker
import com.lannono.sdk.internal.TestModeCheck
import com.lannono.sdk.internal.UserIdentifierSettings
import com.lannono.sdk.organisation.model.Organisation
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

import e3.b_2
import e3.f_2
import e3.p_2
import e3.t_2

import java.security.GeneralSecurityException
import java.util.Objects

/**
 * Every lateinit field must be assigned before a method reads it, or Kotlin throws
 * UninitializedPropertyAccessException; the fields below them are resolved once, from the shared
 * DependencyProvider, when the object is built.
 */
open class CallsignRxSdkImpl : CallsignRxSdk {
    private lateinit var bindResponseProcessor: BindResponseProcessor
    private lateinit var stateHolder: StateHolder
    private lateinit var sdkStatus: SdkStatus
    private lateinit var trackingEditText: BehaviorTrackingEditText
    private lateinit var context: Context
    private lateinit var apiServices: ApiServices
    private lateinit var dataCollection: DataCollectionService
    private lateinit var storedPinChecker: StoredPinChecker
    private lateinit var profileUpdater: ProfileUpdater
    private lateinit var authComponent: AuthComponent
    private lateinit var userIdentifierSettings: UserIdentifierSettings
    private lateinit var eventReporter: EventReporter
    private lateinit var secureValueStore: SecureValueStore
    private lateinit var sdkSettings: SdkSettings
    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    private val crypto: Crypto = dependencies.getCrypto()
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    private val errorFragmentsProvider: CustomErrorFragmentsProvider = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger = dependencies.getLogger()

    private fun fetchDevices(s: String): t_2<List<Device>> {
        val apiServices = this.apiServices
        val holder = apiServices.onError
        // holder.onBind must be set before any API service is created; the assertion stops the
        // call with that message instead of failing inside b().
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        // A new DevicesApi instance is obtained on every call and passed with
        // apiServices.onAuthenticate to the use case.
        val code = holder.onBind.b(DevicesApi::class.java) as DevicesApi
        val trackingEditText = apiServices.onAuthenticate
        val devices: p_2<List<Device>> = GetDevicesUseCase(code, trackingEditText).onConfirm(s)
        flowState = (flowParity + 31) % 128
        return devices
    }

    private fun handleOtpRequest(otp: OtpRequest) {
        val i = flowParity + 99
        flowState = i % 128
        val i1 = i % 2
        processOtpRequest(otp)
        if (i1 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Returns true only when crypto is loaded, sdkStatus.onAuthenticate is set, and the state is
     * not INITIALIZATION_REQUIRED; a failing earlier check skips the later ones.
     */
    private fun isInitialised(): Boolean {
        flowParity = (flowState + 29) % 128
        if (crypto.isLoaded()) {
            val sdkStatus = this.sdkStatus
            val present: Int
            if (sdkStatus.onAuthenticate != null) {
                flowParity = (flowState + 77) % 128
                present = 1
            } else {
                present = 0
            }
            if (present == 1) {
                flowParity = (flowState + 101) % 128
                if (sdkStatus.onError != CallsignSdkState.INITIALIZATION_REQUIRED) {
                    flowState = (flowParity + 123) % 128
                    return true
                }
            }
        }
        return false
    }

    private fun startDataCollection(details: CollectionDetails): io.reactivex.subjects.b_2<*> {
        flowState = (flowParity + 85) % 128
        val sdkSettings = this.sdkSettings
        // The organisation id is read from settings on every call, so a changed setting applies to
        // the next collection.
        val organisationId = sdkSettings.onCancel.getOrganisationId(sdkSettings.onConfirm)
        val subject = dataCollection.onCancel(organisationId, details)
        flowState = (flowParity + 87) % 128
        return subject
    }

    private fun applyPasscodeType(type: PasscodeTypeRequest) {
        val args = arrayOf<Any?>(this, type)
        val onConfirm1 = AuthMetadataProvider.onConfirm()
        val onCancel1 = MechanismTypeAccess.onCancel()
        invokeDispatch(-151714605, 151714625, onConfirm1, args, CoroutineScopeProvider.onError(), TestModeCheck.onBind(), onCancel1)
    }

    /**
     * Wraps any request failure as REQUEST_ERROR so callers see a single error type.
     */
    private fun mapRequestError(e: Throwable): t_2<*> {
        val i = flowState + 87
        flowParity = i % 128
        if (i % 2 == 0) {
            singleError(CallsignError.REQUEST_ERROR, e)
            throw NullPointerException()
        }
        return singleError(CallsignError.REQUEST_ERROR, e)
    }

    /**
     * Completable form of the REQUEST_ERROR mapping.
     */
    private fun mapCompletableRequestError(e: Throwable): f_2 {
        flowParity = (flowState + 23) % 128
        val completable = completableError(CallsignError.REQUEST_ERROR, e)
        val i = flowState + 83
        flowParity = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    private fun fetchOrganisation(): t_2<Organisation> {
        val apiServices = this.apiServices
        val holder = apiServices.onError
        // Same precondition as fetchDevices: the API client must be initialised first.
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        val result = holder.onBind.b(OrganisationApi::class.java) as OrganisationApi
        val trackingEditText = apiServices.onAuthenticate
        val organisation: p_2<Organisation> = GetOrganisationUseCase(result, trackingEditText).onBind()
        flowParity = (flowState + 87) % 128
        return organisation
    }

    private fun handleOpenIdResult(result: OpenIdResult) {
        flowState = (flowParity + 123) % 128
        finishOpenIdFlow()
        flowState = (flowParity + 23) % 128
    }

    /**
     * Same REQUEST_ERROR mapping as mapRequestError, for callers expecting a single.
     */
    private fun mapRequestFailure(e: Throwable): t_2<*> {
        flowState = (flowParity + 29) % 128
        val single = singleError(CallsignError.REQUEST_ERROR, e)
        flowParity = (flowState + 37) % 128
        return single
    }

    private fun reloadSession(): f_2 {
        val i = flowState + 45
        flowParity = i % 128
        val completable: b_2
        if (i % 2 == 0) {
            // The identifier is loaded and passed to lambda 61, then refreshState() runs, then the
            // dispatched step; this order is kept in both branches.
            val loaded = loadIdentifier().t { value -> `lambda$made$61`(this, value) }.v().d(refreshState()).v()
            val args = arrayOf<Any?>(this)
            val onCancel1 = ResultCompletion.onCancel()
            val onCancel2 = ExternalAuthFragmentFactory.onCancel()
            completable = loaded.d(invokeDispatch(-1386340747, 1386340749, onCancel1, args, AuthMetadataProvider.onConfirm(),
                ChallengeDataProvider.onError(), onCancel2) as b_2).v()
            val i1 = 28 / 0
        } else {
            // Same chain as the other branch: identifier, lambda 61, refreshState(), then the
            // dispatched step.
            val loaded = loadIdentifier().t { value -> `lambda$made$61`(this, value) }.v().d(refreshState()).v()
            val args = arrayOf<Any?>(this)
            val onCancel1 = ResultCompletion.onCancel()
            val onCancel2 = ExternalAuthFragmentFactory.onCancel()
            completable = loaded.d(invokeDispatch(-1386340747, 1386340749, onCancel1, args, AuthMetadataProvider.onConfirm(),
                ChallengeDataProvider.onError(), onCancel2) as b_2).v()
        }
        flowParity = (flowState + 31) % 128
        return completable
    }

    private fun isHandledError(e: Throwable): Boolean {
        val args = arrayOf<Any?>(this, e)
        val onBind1 = TestModeCheck.onBind()
        val onError1 = Decision.onError()
        return invokeDispatch(-1855563477, 1855563495, onBind1, args, ResultCompletion.onCancel(),
            CryptoObjectProvider.onError(), onError1) as Boolean
    }

    /**
     * Activation failures are reported as ACCOUNT_ACTIVATION_ERROR, never as request errors.
     */
    private fun mapActivationError(e: Throwable): t_2<*> {
        val i = flowState + 107
        flowParity = i % 128
        if (i % 2 == 0) {
            singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
            throw NullPointerException()
        }
        val single = singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        val i1 = flowState + 81
        flowParity = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * createAccount is passed as a lambda, so it is not called while the chain is built; it is
     * chained after ensureReady().
     */
    private fun prepareAccount(s: String, s1: String): b_2 {
        val i = flowState + 83
        flowParity = i % 128
        if (i % 2 == 0) {
            ensureReady().d(b_2.i { createAccount(s, s1) })
            throw NullPointerException()
        }
        val completable = ensureReady().d(b_2.i { createAccount(s, s1) })
        flowState = (flowParity + 117) % 128
        return completable
    }

    private fun stopBehaviorTracking() {
        flowState = (flowParity + 83) % 128
        trackingEditText.onCancel()
        flowState = (flowParity + 121) % 128
    }

    /**
     * Initialisation failures are reported as INITIALIZATION_ERROR in completable form.
     */
    private fun mapInitializationError(e: Throwable): f_2 {
        flowState = (flowParity + 17) % 128
        val completable = completableError(CallsignError.INITIALIZATION_ERROR, e)
        val i = flowParity + 17
        flowState = i % 128
        if (i % 2 != 0) {
            val i1 = 27 / 0
        }
        return completable
    }

    private fun updateFlag(z: Boolean): b_2 {
        val args = arrayOf<Any?>(this, z)
        val onError1 = ChallengeDataProvider.onError()
        val onBind1 = BehaviorTrackerAccess.onBind()
        return invokeDispatch(-1137828692, 1137828708, onError1, args, ExternalAuthenticatorProvider.onCancel(),
            ResultCompletion.onCancel(), onBind1) as b_2
    }

    private fun handleCompletableError(e: Throwable): f_2 {
        val args = arrayOf<Any?>(this, e)
        val onError1 = ChallengeDataProvider.onError()
        val onCancel1 = MechanismTypeAccess.onCancel()
        return invokeDispatch(-1886921670, 1886921695, onError1, args, MechanismTypeAccess.onCancel(),
            ExternalAuthFragmentFactory.onCancel(), onCancel1) as f_2
    }

    /**
     * clear() removes every key in that preferences file; apply() writes asynchronously, so a read
     * straight after may still hit the on-disk copy before the write lands.
     */
    private fun clearHPinStorage() {
        val i = flowState + 75
        flowParity = i % 128
        if (i % 2 != 0) {
            val editor: SharedPreferences.Editor = dependencies.createHPinStorage().onConfirm.edit()
            editor.clear()
            editor.apply()
            flowState = (flowParity + 49) % 128
            return
        }
        val editor: SharedPreferences.Editor = dependencies.createHPinStorage().onConfirm.edit()
        editor.clear()
        editor.apply()
        throw NullPointerException()
    }

    /**
     * Order matters: the account is prepared first, then the profile is updated and saved, and
     * only then is the secret stored; errors go through the two mappers in order, 109 before 60.
     */
    private fun registerProfile(profile: Profile, s: String): f_2 {
        flowState = (flowParity + 123) % 128
        val completable = prepareAccount(profile.userName, s).d(profileUpdater.onError(profile)).d(saveProfile(profile))
            .l { storeSecret(s) }
            .x { error -> `lambda$made$109`(this, error) }
            .x { error -> `lambda$made$60`(this, error) }
        flowParity = (flowState + 103) % 128
        return completable
    }

    private fun checkPasscodePin(): t_2<*> {
        val i = flowParity + 37
        flowState = i % 128
        if (i % 2 != 0) {
            // The result of isPinRequiredForPasscode is handled by lambda 30, and its errors by
            // lambda 87.
            crypto.isPinRequiredForPasscode().s { required -> `lambda$made$30`(this, required) }
                .A { error -> `lambda$made$87`(this, error) }
            throw NullPointerException()
        }
        val single = crypto.isPinRequiredForPasscode().s { required -> `lambda$made$30`(this, required) }
            .A { error -> `lambda$made$87`(this, error) }
        flowState = (flowParity + 67) % 128
        return single
    }

    private fun mapSingleError(e: Throwable): t_2<*> {
        val args = arrayOf<Any?>(this, e)
        val onBind1 = BehaviorTrackerAccess.onBind()
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        return invokeDispatch(1803098991, -1803098969, onBind1, args, CoroutineScopeProvider.onError(),
            AuthRequirementProvider.onCancel(), onCancel1) as t_2<*>
    }

    private fun processRequestDetails(s: String, details: RequestDetails): f_2 {
        val args = arrayOf<Any?>(this, s, details)
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        val onCancel2 = ExternalAuthFragmentFactory.onCancel()
        return invokeDispatch(-1514900489, 1514900492, onCancel1, args, PendingRequest.onConfirm(),
            ResultCompletion.onCancel(), onCancel2) as f_2
    }

    private fun createTransactionContext(): CallsignSdk {
        flowParity = (flowState + 59) % 128
        val dependencies = this.dependencies
        val holder = apiServices.onError
        // Same precondition as the other API lookups: the API client must be initialised first.
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        val service = holder.onBind.b(com.lannono.sdk.internal.CallsignRxSdkImpl::class.java) as com.lannono.sdk.internal.CallsignRxSdkImpl
        val sdkSettings = this.sdkSettings
        val organisationId = sdkSettings.onCancel.getOrganisationId(sdkSettings.onConfirm)
        // A missing organisation id stops here with NullPointerException, before the use case is
        // created with it.
        Objects.requireNonNull(organisationId)
        val sdk = dependencies.createTransactionContextUseCase(service, organisationId)
        val i = flowState + 15
        flowParity = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return sdk
    }

    /**
     * A null or empty stored value is rejected with GeneralSecurityException, so callers never
     * receive an empty string.
     */
    private fun requireStoredValue(): String {
        flowParity = (flowState + 61) % 128
        val s = secureValueStore.onBind()
        if (s != null) {
            val i = flowState + 117
            flowParity = i % 128
            if (i % 2 == 0) {
                s.isEmpty()
                throw NullPointerException()
            }
            if (!s.isEmpty()) {
                return s
            }
        }
        throw GeneralSecurityException()
    }

    private fun completeTransaction(profile: Profile, result: TransactionResult): t_2<*> {
        flowParity = (flowState + 29) % 128
        val single = finishTransaction(profile, result)
        flowState = (flowParity + 115) % 128
        return single
    }

    private fun mapSingleFailure(e: Throwable): t_2<*> {
        val args = arrayOf<Any?>(this, e)
        val onError1 = ChallengeDataProvider.onError()
        val onCancel1 = AuthRequirementProvider.onCancel()
        return invokeDispatch(-1658835813, 1658835824, onError1, args, ChallengeData.onError(),
            ResultCompletion.onCancel(), onCancel1) as t_2<*>
    }

    private fun mapSingleFault(e: Throwable): t_2<*> {
        val args = arrayOf<Any?>(this, e)
        val onConfirm1 = PendingRequest.onConfirm()
        val onCancel1 = ExternalAuthenticatorProvider.onCancel()
        return invokeDispatch(1530701753, -1530701752, onConfirm1, args, ResultCompletion.onCancel(),
            AuthRequirementProvider.onCancel(), onCancel1) as t_2<*>
    }

    /**
     * The account is prepared with the same user name and secret before the bind response is
     * processed; the trailing null is passed as the fourth argument of
     * BindResponseProcessor.onBind.
     */
    private fun bindProfile(profile: Profile, s: String, details: RequestDetails): t_2<*> {
        val completable = prepareAccount(profile.userName, s)
        val process = bindResponseProcessor
        val single = completable.e(i_2.b(process.onAuthenticate,
            BindResponseProcessor.onBind(process, profile, details, null)))
            .A { error -> `lambda$made$116`(this, error) }
            .A { error -> `lambda$made$88`(this, error) }
        flowState = (flowParity + 39) % 128
        return single
    }

    companion object {
        // Counters that drive the branch checks throughout the class.
        private var flowState = 0
        private var flowParity = 0

        // On a device error, reports it and re-initialises with the stored configuration before passing the error on.
        @JvmStatic
        private fun recoverFromDeviceError(args: Array<Any?>): Any? {
            // The args layout is [impl, throwable]; any other layout fails with ClassCastException
            // here.
            val impl = args[0] as CallsignRxSdkImpl
            val e = args[1] as Throwable
            val i = flowState + 13
            flowParity = i % 128
            if (i % 2 == 0) {
                val isDisplayFlags = e is DisplayFlags
                throw NullPointerException()
            }
            // Recovery runs only for a DisplayFlags error whose code is DEVICE_ERROR; any other
            // throwable is passed on unchanged through p_2.p(e).
            if (e is DisplayFlags && e.onAuthenticate() == CallsignError.DEVICE_ERROR) {
                val sdkSettings = impl.sdkSettings
                // The configuration is read before re-initialising, so initialise() below gets the
                // same stored settings the SDK already had.
                val serviceConfiguration: Configuration = sdkSettings.onCancel.getServiceConfiguration(sdkSettings.onConfirm)
                val eventReporter = impl.eventReporter
                // These values are computed only as arguments to decodeString, whose single result
                // becomes the message of the reported event; keep the calls and their order
                // together with that call.
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val b = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toByte()
                val minVolume = AudioTrack.getMinVolume()
                val i1 = 886096642 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val i2 = (ViewConfiguration.getFadingEdgeLength() shr 16) - 119
                val s = (KeyEvent.getMaxKeyCode() shr 16).toShort()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val i3 = 1129004925 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(b, i1, i2, s, i3, decoded)
                val message = (decoded[0] as String).intern()
                // The event is reported before the re-initialise chain is built, so it is sent
                // even if re-initialising later fails.
                eventReporter.onCancel(ErrorEvent(5001, message))
                val dispatchArgs = arrayOf<Any?>(impl)
                val onCancel1 = ResultCompletion.onCancel()
                val onCancel2 = ExternalAuthFragmentFactory.onCancel()
                // The chain ends in p_2.p(e), so after re-initialising the caller still receives
                // the original device error rather than a success.
                return (invokeDispatch(-1386340747, 1386340749, onCancel1, dispatchArgs, AuthMetadataProvider.onConfirm(),
                    ChallengeDataProvider.onError(), onCancel2) as b_2).d(impl.initialise(serviceConfiguration)).e(p_2.p<Any>(e))
            }
            val single = p_2.p<Any>(e)
            val i1 = flowState + 35
            flowParity = i1 % 128
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }

        @JvmStatic
        private fun runActivationFromArgs(args: Array<Any?>): Any? {
            // The args layout is [impl, s, s1]; the two strings are passed to runActivation in
            // that order.
            val impl = args[0] as CallsignRxSdkImpl
            val s = args[1] as String
            val s1 = args[2] as String
            val i = flowParity + 81
            flowState = i % 128
            val i1 = i % 2
            val completable = impl.runActivation(s, s1)
            if (i1 != 0) {
                val i2 = 88 / 0
            }
            return completable
        }

        @JvmStatic
        private fun syncPushNotificationToken(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowParity = (flowState + 119) % 128
            // Waits for crypto to finish loading before asking whether the push token should be
            // sent; the decision is handed to lambda 56.
            val completable = impl.crypto.waitToLoadAsync().e(impl.crypto.shouldSendPushNotificationToken(0))
                .t { shouldSend -> `lambda$made$56`(impl, shouldSend) }
            val i = flowState + 11
            flowParity = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        @JvmStatic
        private fun errorConsumer(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowParity = (flowState + 43) % 128
            // Returns a consumer that passes every error to lambda 107 with this instance.
            val consumer = j3.e_2<Throwable> { error -> `lambda$made$107`(impl, error) }
            val i = flowState + 29
            flowParity = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return consumer
        }

        @JvmStatic
        fun `lambda$made$31`(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.mapLookupError(e)
        }

        @JvmStatic
        fun `lambda$made$32`(impl: CallsignRxSdkImpl, e: Throwable): f_2 {
            return impl.mapCompletableLookupError(e)
        }

        @JvmStatic
        fun `lambda$made$33`(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.z3(e)
        }

        @JvmStatic
        fun `lambda$made$34`(impl: CallsignRxSdkImpl, e: Throwable): f_2 {
            return impl.mapCompletableFetchError(e)
        }

        @JvmStatic
        fun `lambda$made$35`(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.mapVerifyError(e)
        }

        @JvmStatic
        fun `lambda$made$37`(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.mapFetchError(e)
        }

        @JvmStatic
        fun `lambda$made$41`(impl: CallsignRxSdkImpl, l: Long, integer: Int, s: String): t_2<*> {
            return impl.loadActivity(l, integer, s)
        }

        @JvmStatic
        fun `lambda$made$45`(impl: CallsignRxSdkImpl, otp: OtpRequest) {
            impl.processOtpRequest(otp)
        }

        @JvmStatic
        fun `lambda$made$46`(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.mapOtpError(e)
        }
    }
}
