package com.lannono.sdk

import U3.i_2
import android.content.Context
import android.media.AudioTrack
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.lannono.cryptolib.Crypto
import com.lannono.cryptolib.uuid.DeviceUuidFactoryImpl
import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.activityfeed.data.model.ActivityResponse
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.internal.ApprovalRequirement
import com.lannono.sdk.internal.AuthenticatorChallengeData
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.ExternalServiceDebugType
import com.lannono.sdk.internal.InterventionUiData
import com.lannono.sdk.internal.MechanismType
import com.lannono.sdk.internal.PendingRequest
import com.lannono.sdk.internal.BehaviorTrackerAccess
import com.lannono.sdk.internal.ApiAttributes
import com.lannono.sdk.internal.EventLogger
import com.lannono.sdk.internal.ContentSource
import com.lannono.sdk.internal.UserDevicesApi
import com.lannono.sdk.internal.ExternalAuthenticatorSource
import com.lannono.sdk.internal.LogEvent
import com.lannono.sdk.internal.RetryCountSource
import com.lannono.sdk.internal.StateStore
import com.lannono.sdk.internal.UserDevicesRepository
import com.lannono.sdk.internal.UserDevicesHandler
import com.lannono.sdk.internal.`UserDevicesHandler$onError`
import com.lannono.sdk.internal.TextWatcherHandler
import com.lannono.sdk.internal.RequestInitiator
import com.lannono.sdk.internal.AuthenticatorFetcher
import com.lannono.sdk.internal.AuthenticatorApi
import com.lannono.sdk.internal.UserIdentityMapper
import com.lannono.sdk.internal.ActivityFeedApi
import com.lannono.sdk.internal.ActivityFeedRepository
import com.lannono.sdk.internal.UserIdentity
import com.lannono.sdk.internal.UserIdProvider
import com.lannono.sdk.internal.LogoutHandler
import com.lannono.sdk.internal.DataCollectionHandler
import com.lannono.sdk.internal.BindHandler
import com.lannono.sdk.internal.OrganisationContext
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.PushTokenHandler
import com.lannono.sdk.internal.EventBroadcaster
import com.lannono.sdk.internal.ErrorDialogResolver
import com.lannono.sdk.internal.AuthenticatorRepository
import com.lannono.sdk.softtokens.domain.model.SoftTokenRequestDetails
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import e3.f_2
import e3.p_2
import e3.t_2

@Suppress(
    "UNUSED",
    "LocalVariableName",
    "ComplexCondition",
    "RedundantNullableReturnType",
    "UNCHECKED_CAST",
    "PrivatePropertyName"
)
open class CallsignRxSdkImpl private constructor() : CallsignRxSdk2 {

    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    private val crypto: Crypto = dependencies.crypto
    private val uiPresenter: DefaultUiPresenter = dependencies.defaultUiPresenter
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.customErrorFragmentsProvider
    private val logger: Logger = dependencies.logger

    private var context: Context? = null
    private var pushTokenHandler: PushTokenHandler? = null
    private var attributes: ApiAttributes? = null
    private var eventBroadcaster: EventBroadcaster? = null
    private var requestInitiator: RequestInitiator? = null
    private var userIdProvider: UserIdProvider? = null
    private var authSteps: AuthenticatorRepository? = null
    private var userDevicesHandler: UserDevicesHandler? = null
    private var logoutHandler: LogoutHandler? = null
    private var authenticator: DataCollectionHandler? = null
    private var inputSanitizer: InputSanitizer? = null
    private var detachHandler: OrganisationContext? = null
    private var bindHandler: BindHandler? = null
    private var aliasNamespace: EventLogger? = null
    private var inputField: BehaviorTrackingEditText? = null
    private var stateStore: StateStore? = null
    private var textWatcher: TextWatcherHandler? = null

    private var sdkState: com.lannono.sdk.internal.CallsignSdkState? = null

    private abstract class InstanceHolder {
        companion object {
            val instance = CallsignRxSdkImpl()
        }
    }

    companion object {
        private var counterA = 0
        private var counterB = 0

        @JvmStatic
        fun handleSingleErrorFor(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.handleSingleError(e)
        }

        @JvmStatic
        fun handleCompletableErrorFor(impl: CallsignRxSdkImpl, e: Throwable): f_2 {
            return impl.handleCompletableError(e)
        }

        @JvmStatic
        fun reportErrorFor(impl: CallsignRxSdkImpl, e: Throwable) {
            impl.reportError(e)
        }

        @JvmStatic
        private fun deferSetup(os: Array<Any?>): Any {
            val impl = os[0] as CallsignRxSdkImpl
            val i = counterB + 13
            counterA = i % 128
            val b_: e3.b_2
            if (i % 2 != 0) {
                b_ = e3.b_2.i { impl.prepareSdk() }
                val i1 = 39 / 0
            } else {
                b_ = e3.b_2.i { impl.prepareSdk() }
            }
            counterA = (counterB + 25) % 128
            return b_
        }

        @JvmStatic
        fun handleCompletableErrorResultFor(impl: CallsignRxSdkImpl, e: Throwable): e3.b_2 {
            return impl.handleCompletableErrorResult(e)
        }

        @JvmStatic
        fun handleSourceErrorFor(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.handleSourceError(e)
        }

        @JvmStatic
        fun handleCompletableFailureFor(impl: CallsignRxSdkImpl, e: Throwable): f_2 {
            return impl.handleCompletableFailure(e)
        }

        @JvmStatic
        fun fetchUserDevicesFor(impl: CallsignRxSdkImpl, s: String): t_2<*> {
            return impl.fetchUserDevices(s)
        }

        @JvmStatic
        fun handleSingleFailureFor(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.handleSingleFailure(e)
        }

        @JvmStatic
        fun handleSourceFailureFor(impl: CallsignRxSdkImpl, e: Throwable): t_2<*> {
            return impl.handleSourceFailure(e)
        }

        @JvmStatic
        fun mapLoginErrorFor(impl: CallsignRxSdkImpl, e: Throwable): p_2<*> {
            return impl.mapLoginError(e)
        }

        @JvmStatic
        private fun mapDeviceManagementError(os: Array<Any?>): Any {
            val impl = os[0] as CallsignRxSdkImpl
            val e = os[1] as Throwable
            val i = counterB + 67
            counterA = i % 128
            if (i % 2 != 0) {
                impl.errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, e)
                throw NullPointerException()
            }
            return impl.errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, e)
        }
    }

    // Returns true while any required component is still missing.
    private fun needsInitialisation(): Boolean {
        var i = counterA
        val i1 = i + 67
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        if (context != null && pushTokenHandler != null) {
            i += 113
            var i2 = i % 128
            counterB = i2
            if (bindHandler != null) {
                val i3 = i2 + 101
                counterA = i3 % 128
                if (i3 % 2 != 0) {
                    throw NullPointerException()
                }
                if (textWatcher != null && stateStore != null) {
                    counterA = (i2 + 31) % 128
                    if (aliasNamespace != null) {
                        counterA = (i2 + 95) % 128
                        if (eventBroadcaster != null && requestInitiator != null) {
                            i2 += 117
                            counterA = i2 % 128
                            if (i2 % 2 != 0) {
                                val user = logoutHandler
                                val i4 = 81 / 0
                                if (user != null) {
                                    return false
                                }
                            } else if (logoutHandler != null) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        counterA = (counterB + 25) % 128
        return true
    }

    private fun fetchUserDevices(accessToken: String): t_2<*> {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val repo = apiClient.onBind.b(UserDevicesApi::class.java) as UserDevicesApi
        val onAuthenticate1 = n.onAuthenticate
        val p_: p_2<UserDevices> = UserDevicesRepository(repo, onAuthenticate1).onCancel(accessToken)
        val i = counterB + 59
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return p_
    }

    private fun resetSdkState(): Any {
        val i = counterB + 123
        var i1 = i % 128
        counterA = i1
        if (i % 2 != 0) {
            val state = sdkState
            val i2 = 33 / 0
            if (state == null) {
                return e3.b_2.g()
            }
        } else if (sdkState == null) {
            return e3.b_2.g()
        }
        i1 += 89
        counterB = i1 % 128
        val os = arrayOf<Any?>(sdkState)
        val onBind1 = InterventionUiData.onBind()
        com.lannono.sdk.internal.CallsignSdkState.onCancel(
            RetryCountSource.onConfirm(), onBind1, -1561052976, os,
            ExternalServiceDebugType.onCancel(), 1561052978, ContentSource.onCancel()
        )
        return e3.b_2.g()
    }

    private fun bindInputField(value: String) {
        val i = counterA + 101
        counterB = i % 128
        if (i % 2 == 0) {
            inputField!!.onBind(value)
            throw NullPointerException()
        }
        inputField!!.onBind(value)
    }

    private fun authenticateWithRequest(transactionId: String, details: RequestDetails): t_2<*> {
        counterA = (counterB + 101) % 128
        val p_: p_2<TransactionResult> = sdkState!!.onConfirm(transactionId, details)
        counterA = (counterB + 53) % 128
        return p_
    }

    private fun getPendingRequests(): t_2<*> {
        val i = counterB + 61
        counterA = i % 128
        if (i % 2 != 0) {
            sdkState!!.onBind()
            throw NullPointerException()
        }
        val p_: p_2<List<com.lannono.sdk.authentication.PendingRequest>> = sdkState!!.onBind()
        counterA = (counterB + 105) % 128
        return p_
    }

    fun loadOrganisation(s: String): e3.b_2 {
        counterA = (counterB + 27) % 128
        val b_ = initialiseCompletable().d(e3.b_2.i { createOrganisationSource(s) })
        counterA = (counterB + 3) % 128
        return b_
    }

    fun getAliasNamespace(): EventLogger? {
        val i = (counterB + 119) % 128
        counterA = i
        val jadtS = this.aliasNamespace
        val i2 = i + 55
        counterB = i2 % 128
        if (i2 % 2 == 0) {
            val i3 = 31 / 0
        }
        return jadtS
    }

    private fun startExternalAuth(authType: String, payload: String): f_2 {
        val os = arrayOf<Any?>(this, authType, payload)
        val onBind1 = BehaviorTrackerAccess.onBind()
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        return dispatch(
            -1712132082, 1712132082, onBind1, os, PendingRequest.onConfirm(),
            ExternalAuthenticatorSource.onCancel(), onCancel1
        ) as f_2
    }

    private fun handleActivationError(error: Throwable): f_2 {
        val m = counterA + 79
        counterB = m % 128
        if (m % 2 == 0) {
            failWithError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
            throw NullPointerException()
        }
        val b = failWithError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
        counterA = (counterB + 5) % 128
        return b
    }

    private fun collectData2(collectionDetails: CollectionDetails): f_2 {
        counterA = (counterB + 3) % 128
        val b_ = createCollectionSubject(collectionDetails)
        val i = counterB + 17
        counterA = i % 128
        if (i % 2 != 0) {
            val i1 = 90 / 0
        }
        return b_
    }

    private fun initBoundAuthenticators(): e3.b_2 {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val api = apiClient.onBind.b(AuthenticatorApi::class.java) as AuthenticatorApi
        val onAuthenticate1 = n.onAuthenticate
        val fetcher = AuthenticatorFetcher(api, onAuthenticate1)
        authSteps = dependencies.createBoundAuthenticatorsRepository(context, fetcher, userIdProvider, inputSanitizer)
        val b = e3.b_2.g()
        val m = counterA + 81
        counterB = m % 128
        if (m % 2 == 0) {
            val i1 = 48 / 0
        }
        return b
    }

    private fun activateProfile2(profile: Profile, code: String, details: RequestDetails): t_2<*> {
        counterA = (counterB + 71) % 128
        val b_ = runVerification(profile.userName, code)
        val os = arrayOf<Any?>(userIdProvider, profile, details)
        val onConfirm1 = MechanismType.onConfirm()
        val seed = DeviceUuidFactoryImpl.Seed.value()
        val onError1 = AuthenticatorChallengeData.onError()
        val p_: p_2<*> = b_.e(
            UserIdProvider.onBind(
                seed, os, onConfirm1, ApprovalRequirement.onCancel(), -2004540275,
                2004540276, onError1
            ) as p_2<TransactionResult>
        ).s { given0 -> activationResultFor(this, profile, given0) }
            .k { bindInput(code) }.A { given0 -> mapLoginErrorFor(this, given0) }
            .A { given0 -> recoverActivationFor(this, given0) }
        counterB = (counterA + 17) % 128
        return p_
    }

    private fun fetchSoftTokenDetails(requestDetails: SoftTokenRequestDetails): t_2<*> {
        val userDevicesHandler = this.userDevicesHandler!!
        userDevicesHandler.onConfirm.onCancel(LogEvent(9014, "calling go"))
        val p_ = i_2.b(
            userDevicesHandler.onError,
            `UserDevicesHandler$onError`(userDevicesHandler, requestDetails, null)
        )
        val m = counterB + 85
        counterA = m % 128
        if (m % 2 != 0) {
            throw NullPointerException()
        }
        return p_
    }

    // Stores the provider's user id in crypto storage when it differs from the stored one.
    private fun syncUserId(identity: UserIdentity) {
        counterB = (counterA + 115) % 128
        val s = identity.onCancel()
        val userIdBlocking = crypto.userIdBlocking
        if (s != null) {
            val i = counterB + 81
            counterA = i % 128
            if (i % 2 != 0) {
                s.equals(userIdBlocking)
                throw NullPointerException()
            }
            if (!s.equals(userIdBlocking)) {
                val setUserIdBlocking = crypto.setUserIdBlocking(s)
                val w = this.aliasNamespace
                val builder = StringBuilder()
                val b = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte()
                val i1 = 886096657 - View.combineMeasuredStates(0, 0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val i2 = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) - 119
                val minVolume = AudioTrack.getMinVolume()
                val s1 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toShort()
                val complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val i3 = 1129004963 - (if (complexToFraction1 > 0.0f) 1 else if (complexToFraction1 == 0.0f) 0 else -1)
                val os = arrayOfNulls<Any>(1)
                decodeText(b, i1, i2, s1, i3, os)
                val s2 = builder.append((os[0] as String).intern()).append(setUserIdBlocking).toString()
                w!!.onCancel(LogEvent(6010, s2))
                if (!setUserIdBlocking) {
                    val e = CallsignError.INTERNAL_ERROR
                    val bind = DisplayFlags.ExceptionBuilder(e)
                    val i4 = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 14
                    val i5 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 105
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val i6 = 30 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    val os1 = arrayOfNulls<Any>(1)
                    decryptString(
                        false, i4, i5,
                        "",
                        i6, os1
                    )
                    bind.onError = (os1[0] as String).intern()
                    throw bind.onAuthenticate()
                }
            }
        }
        val i = counterB + 47
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun refreshBoundAuthenticators(): t_2<*> {
        val m = counterB + 7
        counterA = m % 128
        if (m % 2 != 0) {
            initBoundAuthenticators().e(authSteps!!.onCancel()).A { given0 ->
                recoverBoundAuthenticatorsFor(this, given0)
            }
            throw NullPointerException()
        }
        return initBoundAuthenticators().e(authSteps!!.onCancel()).A { given0 ->
            recoverBoundAuthenticatorsFor(this, given0)
        }
    }

    private fun fetchActivityFeed(afterItem: Long?, count: Int?, transactionId: String): t_2<*> {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val api = apiClient.onBind.b(ActivityFeedApi::class.java) as ActivityFeedApi
        val onAuthenticate1 = n.onAuthenticate
        val p: p_2<ActivityResponse> = ActivityFeedRepository(api, onAuthenticate1).onConfirm(transactionId, afterItem, count)
        counterB = (counterA + 71) % 128
        return p
    }

    private fun collectAnonymousData2(anonymousCollectionDetails: AnonymousCollectionDetails): f_2 {
        val i = counterB + 23
        counterA = i % 128
        if (i % 2 != 0) {
            createAnonymousCollectionSubject(anonymousCollectionDetails)
            throw NullPointerException()
        }
        return createAnonymousCollectionSubject(anonymousCollectionDetails)
    }

    private fun mapDataCollectionError(error: Throwable): f_2 {
        counterB = (counterA + 1) % 128
        val b_ = failWithError(CallsignError.DATA_COLLECTION_FAILED, error)
        val i = counterB + 33
        counterA = i % 128
        if (i % 2 != 0) {
            val i4 = 44 / 0
        }
        return b_
    }

    private fun cancelOperations(): t_2<*> {
        val p_ = userIdProvider!!.onConfirm().o { given0 -> checkUserIdentityFor(this, given0) }
        val process = UserIdentityMapper()
        val p_1 = p_.y { given0 -> process.onBind(given0) }
        counterB = (counterA + 45) % 128
        return p_1
    }

    private fun mapRequestError2(t: Throwable): t_2<*> {
        val i = counterB + 101
        counterA = i % 128
        val k__: p_2<*>
        if (i % 2 != 0) {
            k__ = errorSingle(CallsignError.REQUEST_ERROR, t)
            val i1 = 51 / 0
        } else {
            k__ = errorSingle(CallsignError.REQUEST_ERROR, t)
        }
        val i3 = counterB + 73
        counterA = i3 % 128
        if (i3 % 2 != 0) {
            val i2 = 96 / 0
        }
        return k__
    }

    private fun handleActivationFailure2(t: Throwable): f_2 {
        counterA = (counterB + 79) % 128
        val b_ = failWithError(CallsignError.ACCOUNT_ACTIVATION_ERROR, t)
        val i = counterB + 119
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return b_
    }

    private fun createCollectionSubject(requestDetails: CollectionDetails): io.reactivex.subjects.b_2 {
        val i = counterA + 19
        counterB = i % 128
        if (i % 2 == 0) {
            val organisationContext = this.detachHandler!!
            val organisationId = organisationContext.onCancel.getOrganisationId(organisationContext.onConfirm)
            authenticator!!.onAuthenticate(organisationId, requestDetails)
            throw NullPointerException()
        }
        val organisationContext = this.detachHandler!!
        val organisationId = organisationContext.onCancel.getOrganisationId(organisationContext.onConfirm)
        val b_ = authenticator!!.onAuthenticate(organisationId, requestDetails)
        counterA = (counterB + 67) % 128
        return b_
    }

    private fun mapRequestError(e: Throwable): t_2<*> {
        counterB = (counterA + 5) % 128
        val p_ = errorSingle(CallsignError.REQUEST_ERROR, e)
        val i = counterB + 3
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return p_
    }

    private fun toCallsignException(error: CallsignError, cause: Throwable): CallsignException {
        val e2: CallsignException
        if (cause is CallsignException) {
            val i = counterB + 19
            counterA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            e2 = cause
        } else {
            e2 = DisplayFlags.onCancel(error, cause).onError()
            counterB = (counterA + 113) % 128
        }
        logCallsignException(e2)
        return e2
    }
}
