/*
 * Exposes the SDK's RxJava API on top of a set of internal components. initialize wires the
 * platform services and the state store, and initializeComponents builds the use cases from an
 * SdkServices bundle. Most public calls first pass a stateStore gate such as requireActivated,
 * requireInitialized or whenReady. They then build the real work inside defer, so it is assembled
 * only after the gate completes, and map failures to a CallsignException with a CallsignError code
 * through errorSingle or completableError, which also report the error. Many steps go through
 * invokeByIndex, which picks a handler from six integer keys, and user-facing messages are built
 * at run time by decodeChars and decodeString. The companion object holds static counters, decode
 * keys and tables shared by every instance and thread, plus the singleton holders.
 */
package com.lannono.sdk

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.cryptolib.Crypto
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.initialization.Configuration
import com.lannono.sdk.internal.AliasNamespaceProvider
import com.lannono.sdk.internal.AroExecutor
import com.lannono.sdk.internal.AuthMetadataHolder
import com.lannono.sdk.internal.AuthenticatorRepository
import com.lannono.sdk.internal.BehaviorTrackerAccess
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.BindHandler
import com.lannono.sdk.internal.CallsignApiClient
import com.lannono.sdk.internal.ChallengeDataHolder
import com.lannono.sdk.internal.CollectionEventFactory
import com.lannono.sdk.internal.ConfigurationApi
import com.lannono.sdk.internal.CoroutineScopeHolder
import com.lannono.sdk.internal.CryptoNative
import com.lannono.sdk.internal.CustomAttributes
import com.lannono.sdk.internal.Decision
import com.lannono.sdk.internal.DecisionDetails
import com.lannono.sdk.internal.ErrorDialogResolver
import com.lannono.sdk.internal.ErrorEvent
import com.lannono.sdk.internal.EventBroadcaster
import com.lannono.sdk.internal.EventReporter
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.ExternalAuthenticatorHolder
import com.lannono.sdk.internal.ExternalSecretStore
import com.lannono.sdk.internal.GenerateTransformationKey
import com.lannono.sdk.internal.OpenIdAuthenticator
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.InternalLog
import com.lannono.sdk.internal.LogoutHandler
import com.lannono.sdk.internal.MechanismTypeAccess
import com.lannono.sdk.internal.OpenIdApi
import com.lannono.sdk.internal.OpenIdRequestFetcher
import com.lannono.sdk.internal.PaymentData
import com.lannono.sdk.internal.PendingRequest
import com.lannono.sdk.internal.PinPolicyUseCase
import com.lannono.sdk.internal.PushTokenHandler
import com.lannono.sdk.internal.RequestInitiator
import com.lannono.sdk.internal.ResultCompletion
import com.lannono.sdk.internal.SdkConfigurationProvider
import com.lannono.sdk.internal.SdkServices
import com.lannono.sdk.internal.SecretTransformationUseCase
import com.lannono.sdk.internal.SoftTokensComponent
import com.lannono.sdk.internal.StateStore
import com.lannono.sdk.internal.SubscriberIdUseCase
import com.lannono.sdk.internal.CallsignStateStore
import com.lannono.sdk.internal.TransactionRequest
import com.lannono.sdk.internal.TransactionRequestBuilder
import com.lannono.sdk.internal.UserActivationComponent
import com.lannono.sdk.internal.UserApi
import com.lannono.sdk.internal.UserIdProvider
import com.lannono.sdk.internal.UserIdentifierProvider
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.HexConverter
import com.lannono.util.Logger
import com.lannono.util.RxSchedulers

import java.util.Arrays
import com.lannono.cryptolib.uuid.DeviceUuidFactoryImpl
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.authentication.domain.model.TransactionRequest
import com.lannono.sdk.internal.ApiClientHolder
import com.lannono.sdk.internal.ApprovalRequirement
import com.lannono.sdk.internal.AuthenticatorChallengeData
import com.lannono.sdk.internal.ChallengeData
import com.lannono.sdk.internal.MechanismType
import com.lannono.sdk.internal.accessgetBehaviorTracker
import com.lannono.sdk.internal.accessmechanismType
import com.lannono.sdk.internal.clearStoredData
import com.lannono.sdk.internal.customAttributes
import com.lannono.sdk.internal.getAliasNamespace
import com.lannono.sdk.internal.getAuthMetadata
import com.lannono.sdk.internal.getAuthRequirementData
import com.lannono.sdk.internal.getChallengeData
import com.lannono.sdk.internal.getCoroutineScope
import com.lannono.sdk.internal.getCryptoObject
import com.lannono.sdk.internal.getExternalAuthenticator
import com.lannono.sdk.internal.getIncludeUserIdentifierFlag
import com.lannono.sdk.internal.getState
import com.lannono.sdk.internal.initiateRequestWithResult
import com.lannono.sdk.internal.isInTestMode
import com.lannono.sdk.internal.lambdasetPasscodeType19
import com.lannono.sdk.internal.lambdasetUserId13
import com.lannono.sdk.internal.logoutUser
import com.lannono.sdk.internal.onAuthenticate
import com.lannono.sdk.internal.onBind
import com.lannono.sdk.internal.passcodeSetType
import com.lannono.sdk.internal.reactivateAccountFromQrCode
import com.lannono.sdk.internal.reactivateAccountWithHeadless
import com.lannono.sdk.internal.sanitizeInput
import com.lannono.sdk.internal.setPushNotificationToken
import com.lannono.sdk.internal.setTenantId
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.SingleSubject
import kotlinx.coroutines.rx2.rxSingle
import android.content.SharedPreferences
import android.media.AudioTrack
import com.lannono.sdk.authentication.domain.model.openid.OpenIdResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device
import com.lannono.sdk.internal.ApiServices
import com.lannono.sdk.internal.AuthComponent
import com.lannono.sdk.internal.AuthMetadataProvider
import com.lannono.sdk.internal.AuthRequirementProvider
import com.lannono.sdk.internal.BindResponseProcessor
import com.lannono.sdk.internal.CallsignSdk
import com.lannono.sdk.internal.ChallengeDataProvider
import com.lannono.sdk.internal.CoroutineScopeProvider
import com.lannono.sdk.internal.CryptoObjectProvider
import com.lannono.sdk.internal.DataCollectionService
import com.lannono.sdk.internal.AuthApi
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.ExternalAuthenticatorProvider
import com.lannono.sdk.internal.GetDevicesUseCase
import com.lannono.sdk.internal.OrganisationLoader
import com.lannono.sdk.internal.OrganisationApi
import com.lannono.sdk.internal.OtpRequest
import com.lannono.sdk.internal.PasscodeTypeRequest
import com.lannono.sdk.internal.ProfileUpdater
import com.lannono.sdk.internal.SdkSettings
import com.lannono.sdk.internal.SdkStatus
import com.lannono.sdk.internal.SecureValueStore
import com.lannono.sdk.internal.StateHolder
import com.lannono.sdk.internal.StoredPinChecker
import com.lannono.sdk.internal.TestModeCheck
import com.lannono.sdk.internal.UserIdentifierSettings
import com.lannono.sdk.organisation.model.Organisation
import java.security.GeneralSecurityException
import java.util.Objects
import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.sdk.activityfeed.data.model.ActivityResponse
import com.lannono.sdk.authentication.data.ProcessRequestDetails
import com.lannono.sdk.authentication.data.QrCodeRequestDetails
import com.lannono.sdk.internal.ActivityFeedApi
import com.lannono.sdk.internal.ActivityFeedRepository
import com.lannono.sdk.internal.AuthMetadataKey
import com.lannono.sdk.internal.BehaviorTrackerKey
import com.lannono.sdk.internal.CharDecodeState
import com.lannono.sdk.internal.CryptoObjectKey
import com.lannono.sdk.internal.ExternalAuthenticatorKey
import com.lannono.sdk.internal.MechanismTypeKey
import com.lannono.sdk.internal.ProcessRequestResult
import com.lannono.sdk.internal.ProfileAuthApi
import com.lannono.sdk.internal.ProfileAuthRepository
import com.lannono.sdk.internal.ReflectiveMethodCache
import com.lannono.sdk.internal.ResultKey
import com.lannono.sdk.internal.ScopeKey
import com.lannono.sdk.internal.SdkLogEvent
import com.lannono.sdk.internal.StringDecodeState
import com.lannono.sdk.internal.TestModeKey
import com.lannono.sdk.internal.UserDevicesLoaderTask
import java.lang.reflect.Method
import android.view.Gravity
import androidx.annotation.NonNull
import com.lannono.sdk.internal.AliasNamespace
import com.lannono.sdk.internal.BindResponseProcess
import com.lannono.sdk.internal.DetachHandler
import com.lannono.sdk.internal.WarningException
import android.text.AndroidCharacter
import androidx.core.app.NotificationManagerCompat
import com.lannono.sdk.internal.ApiComponents
import com.lannono.sdk.internal.AuthenticatorSeed
import com.lannono.sdk.internal.BioBindProcessor
import com.lannono.sdk.internal.ChallengeSeed
import com.lannono.sdk.internal.CompletionSeed
import com.lannono.sdk.internal.ConfigurationStore
import com.lannono.sdk.internal.CryptoSeed
import com.lannono.sdk.internal.EventRecord
import com.lannono.sdk.internal.EventSink
import com.lannono.sdk.internal.MetadataSeed
import com.lannono.sdk.internal.OtpRequestSource
import com.lannono.sdk.internal.ScopeSeed
import com.lannono.sdk.internal.TransactionApi
import com.lannono.sdk.internal.UiPresenter
import com.lannono.sdk.internal.UserIdentifierSource
import com.lannono.sdk.internal.UserSession
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices
import com.lannono.sdk.internal.ExternalServiceDebugType
import com.lannono.sdk.internal.InterventionUiData
import com.lannono.sdk.internal.EventLogger
import com.lannono.sdk.internal.ContentSource
import com.lannono.sdk.internal.ExternalAuthenticatorSource
import com.lannono.sdk.internal.LogEvent
import com.lannono.sdk.internal.RetryCountSource
import com.lannono.sdk.internal.UserDevicesRepository
import com.lannono.sdk.internal.`UserDevicesHandler$onError`
import com.lannono.sdk.internal.AuthenticatorFetcher
import com.lannono.sdk.internal.AuthenticatorApi
import com.lannono.sdk.internal.UserIdentityMapper
import com.lannono.sdk.authentication.domain.model.transactioncontext.UserIdentity
import com.lannono.sdk.softtokens.domain.model.SoftTokenRequestDetails
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.internal.HeadlessRequest
import com.lannono.sdk.internal.HeadlessRequestHolder
import com.lannono.sdk.qrcode.QrCodeStream
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails
import com.lannono.sdk.authentication.ui.intervention.InterventionFactory
import com.lannono.sdk.internal.TransactionSaltSource
import com.lannono.sdk.internal.DeviceKeySource
import com.lannono.sdk.internal.DiagnosticEvent
import com.lannono.sdk.internal.DeviceSaltSource
import com.lannono.sdk.internal.TransactionKeySource
import com.lannono.sdk.internal.DeviceCheckSource
import com.lannono.sdk.internal.OtpHandler
import com.lannono.sdk.internal.AroFacade
import com.lannono.sdk.internal.InitComponent
import com.lannono.sdk.transactioncontext.domain.model.TransactionContextDetails
import io.reactivex.Observable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory
import com.lannono.sdk.internal.Authenticator
import com.lannono.sdk.internal.DispatchOffset
import com.lannono.sdk.internal.DispatchSalt
import com.lannono.sdk.internal.DispatchSeed
import com.lannono.sdk.internal.TrackedEvent

@Suppress(
    "UNUSED",
    "DEPRECATION",
    "LocalVariableName",
    "ComplexCondition",
    "RedundantNullableReturnType",
    "UNCHECKED_CAST",
    "PrivatePropertyName"
)
/**
 * Holds its collaborators in nullable or lateinit fields that are filled in two passes:
 * initialize(context) sets the platform-facing ones, and initializeComponents(services) builds the
 * use cases. The constructor does nothing beyond the dependency lookups in the property
 * initialisers, so a gate, getState or any error mapper used before initialize finds stateStore,
 * textWatcher or aliasNamespace unset.
 */
class CallsignRxSdkImpl internal constructor() : CallsignRxSdk2 {
    /**
     * Set by initialize to the caller's applicationContext rather than the Context passed in.
     * initializeComponents and initializeStorage later read it for device ids, the files
     * directory, the alias namespace provider and the collection event factory.
     */
    private var context: Context? = null
    private lateinit var inputSanitizer: InputSanitizer
    /**
     * Collection runner built by initializeComponents through dependencies.createAroExecutor. Both
     * createCollectionSubject overloads pass it the organisation id read from detachHandler
     * together with the collection details.
     */
    private lateinit var authenticator: AroExecutor
    /**
     * Bound-authenticators repository. initBoundAuthenticators replaces it on every refresh, and
     * refreshBoundAuthenticators then reads it through !!.
     */
    private var authSteps: AuthenticatorRepository? = null
    /**
     * Event sink taken from pushTokenHandler.eventRecorder() in initialize. logCallsignException,
     * getState, syncUserId, deleteDevice and wipeData all report through it with !!, so it must be
     * set before any of those run, including before any error is mapped.
     */
    private var aliasNamespace: EventReporter? = null
    /**
     * API client holder copied from SdkServices.apiClient. initializeComponents uses its
     * configuration client to build the ConfigurationApi, and getSdkContext returns it.
     */
    private var apiClientHolder: CallsignApiClient? = null
    private lateinit var attributes: CustomAttributes
    /**
     * Facade created by initialize from createAroFacadeFactory. It is passed to the default crypto
     * provider, the AroExecutors, the UI presenter and the external authenticator registrations.
     */
    private var bindHandler: BindHandler? = null
    private lateinit var userIdProvider: UserIdProvider
    /**
     * Subscriber id use case built from userIdProvider. Its onBind() Single supplies the user id
     * consumed by loadUserIdentifier, requestWithUserId and fetchUserIdentifier, and
     * applyPasscodeTypeImpl reads and writes its stored value.
     */
    private var identifierFlag: SubscriberIdUseCase? = null
    /**
     * Transaction component built in initializeComponents. It serves pending requests,
     * authentication, cancellation and the OpenID use case. resetSdkState treats null as nothing
     * to reset.
     */
    private var sdkState: CallsignSdkState? = null
    private lateinit var inputField: BehaviorTrackingEditText
    /**
     * OpenID use case. authenticateOpenId runs its AuthenticateTask on the coordinator's own
     * coroutine context.
     */
    private var openIdCoordinator: OpenIdAuthenticator? = null
    /**
     * Event broadcaster from initialize. setBindTarget writes its onBind slot.
     */
    private var eventBroadcaster: EventBroadcaster? = null
    /**
     * External secret store from SdkServices, used for secret verification, the secret
     * transformation use case and initializeStorage.
     */
    private var externalSecret: ExternalSecretStore? = null
    private var cryptoNative: CryptoNative? = null
    private lateinit var userDevicesHandler: SoftTokensComponent
    /**
     * Collection event factory built last among the collection pieces in initializeComponents.
     * setPinRequired forwards to it.
     */
    private var pinVerifier: CollectionEventFactory? = null
    /**
     * Monitor created by initialize; logout only stops it.
     */
    private var logoutHandler: LogoutHandler? = null
    /**
     * Notification handler from initialize. confirmRequest(map) asks it whether a map is one of
     * its requests.
     */
    private var requestInitiator: RequestInitiator? = null
    /**
     * State preferences from pushTokenHandler.statePreferences(). getState reads its state only
     * while its preferences are set, and createQrCodeStream checks its onAuthenticate and onError
     * slots.
     */
    private var textWatcher: CallsignStateStore? = null
    private var otpHandler: SdkServices? = null
    private var consecutiveDigitsHandler: SecretTransformationUseCase? = null
    /**
     * Gate store created in initialize from crypto and textWatcher. Its completables front almost
     * every public call, and confirmRequest(id) reads its loadState directly.
     */
    private lateinit var stateStore: StateStore
    /**
     * Init component created by initialize. initialiseSdk, bindDevice and cancelRequest each
     * obtain an OtpHandler from it and hand it to onOtpHandlerCreated.
     */
    private var pushTokenHandler: PushTokenHandler? = null
    /**
     * Configuration holder from SdkServices. Its configurationStore and configurationKey yield the
     * service configuration and the organisation id used to start collection.
     */
    private var detachHandler: ServiceConfigurationHolder? = null
    /**
     * Activation component created in initializeComponents. Dispatcher case 5 runs its
     * QrCodeRequestBlock on the component's own coroutine context.
     */
    private lateinit var bindProcess: UserActivationComponent

    /**
     * DependencyProvider is a process-wide singleton, so the values below are looked up once per
     * instance during construction, before initialize. A second reference to the same provider is
     * kept in dependencyProvider.
     */
    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    /**
     * Schedulers used by the public calls: io() for subscribeOn and ui() for observeOn.
     */
    private val schedulers: RxSchedulers = dependencies.createRxSchedulers()
    /**
     * Crypto facade shared by the whole instance for push tokens, passcodes, user id storage and
     * the load wait.
     */
    private val crypto: Crypto = dependencies.getCrypto()
    /**
     * Shared presenter that shows and hides loading indicators around gated calls, registers
     * external authenticators and interventions, and is initialised inside initializeComponents.
     */
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    /**
     * Error fragment resolver whose class list setErrorFragmentList replaces.
     */
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger = dependencies.getLogger()
    /**
     * Project TextUtils instance, used by deleteDevice to test whether the alias is empty.
     */
    private val textUtils: com.lannono.util.TextUtils = com.lannono.util.TextUtils()

    private var pushTokenSetter: setPushNotificationToken? = null
    /**
     * Read by submitRequest with !!; it is a separate field from sdkState.
     */
    private var internalState: CallsignSdkState? = null
    private var stateProvider: getState? = null
    /**
     * Behaviour tracker used by trackInput and stopBehaviorTracking. It is distinct from the
     * lateinit inputField.
     */
    private var trackingEditText: BehaviorTrackingEditText? = null
    /**
     * Passed in the argument array of the user id step in activateAccount.
     */
    private var userIdSetter: lambdasetUserId13? = null
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()
    /**
     * Processor whose onBind suspend block bindProfile runs through rxSingle on the processor's
     * own context.
     */
    private lateinit var bindResponseProcessor: BindResponseProcessor
    private lateinit var stateHolder: StateHolder
    /**
     * Read by isInitialised: onAuthenticate must be set and onError must not be
     * INITIALIZATION_REQUIRED.
     */
    private lateinit var sdkStatus: SdkStatus
    /**
     * Source of the client and tracker for fetchDevices, fetchOrganisation and
     * createTransactionContext.
     */
    private lateinit var apiServices: ApiServices
    private lateinit var dataCollection: DataCollectionService
    private lateinit var storedPinChecker: StoredPinChecker
    /**
     * Called in registerProfile to update the profile between account preparation and session
     * storage.
     */
    private lateinit var profileUpdater: ProfileUpdater
    private lateinit var authComponent: AuthComponent
    private lateinit var userIdentifierSettings: UserIdentifierSettings
    private lateinit var eventReporter: EventReporter
    /**
     * requireStoredValue reads its onBind() value and accepts only a non-empty result.
     */
    private lateinit var secureValueStore: SecureValueStore
    /**
     * Holds the store and key from which startDataCollection and createTransactionContext read the
     * organisation id, and recoverFromDeviceError reads the service configuration.
     */
    private lateinit var sdkSettings: SdkSettings

    /**
     * Source of the OTP requests that processOtpRequests fans out.
     */
    private lateinit var otpRequestSource: OtpRequestSource
    private lateinit var bioBindProcessor: BioBindProcessor
    /**
     * Tracker that trackUser feeds with the user name when the bindUser, authenticateRouted and
     * similar chains end.
     */
    private lateinit var inputInitiator: BehaviorTrackingEditText
    private var application: Context? = null
    private lateinit var apiComponents: ApiComponents
    private lateinit var userSession: UserSession
    /**
     * Repository read by dispatcher case 7: onConfirm when the flag is true, onBind otherwise.
     */
    private lateinit var authenticatorRepository: AuthenticatorRepository
    /**
     * Supplies the user id for fetchActivitiesForCurrentUser through onBind().
     */
    private lateinit var billingManager: UserIdentifierSource
    private lateinit var eventSink: EventSink
    /**
     * Store and key used by recoverDeviceError to re-read the service configuration before
     * re-initialising.
     */
    private lateinit var configurationStore: ConfigurationStore
    /**
     * Passes the value to inputField.bindText. The activation chains call this from doFinally, so
     * it runs whether the chain completes, fails or is disposed.
     */
    private fun bindInput(value: String) {
        val step = flowCounter + 15
        flowIndex = step % 128
        if (step % 2 == 0) {
            inputField!!.bindText(value)
            throw NullPointerException()
        }
        inputField!!.bindText(value)
    }

    // Resolved through the shared dispatcher
    private fun buildExternalAuthResult(confirmation: Boolean): SingleSource<*>? {
        // The handler receives this instance and confirmation in args[0] and args[1]. The result
        // is cast to SingleSource, so a handler returning another type fails with
        // ClassCastException at this line rather than inside the stream.
        val args = arrayOf<Any?>(this, confirmation)
        val authenticatorKey = ExternalAuthenticatorHolder.flowKey()
        val scopeKey = CoroutineScopeHolder.flowKey()
        return invokeByIndex(1242312091, -1242312084, authenticatorKey, args, ExternalAuthFragmentFactory.flowKey(),
            CoroutineScopeHolder.flowKey(), scopeKey) as SingleSource<*>?
    }

    // -------------------------------------------------------------------------
    // Error mapping helpers
    // -------------------------------------------------------------------------

    private fun toRequestError(throwable: Throwable): SingleSource<*>? {
        // Wraps the throwable as REQUEST_ERROR through errorSingle, which keeps an existing
        // CallsignException unchanged and reports it. relayRequestError is the static route here.
        val step = flowIndex + 7
        flowCounter = step % 128
        val single: Single<*>?
        if (step % 2 != 0) {
            single = errorSingle(CallsignError.REQUEST_ERROR, throwable)
            val trap = 9 / 0
        } else {
            single = errorSingle(CallsignError.REQUEST_ERROR, throwable)
        }
        flowIndex = (flowCounter + 97) % 128
        return single
    }

    /**
     * Maps a failure to DEVICE_MANAGEMENT_ERROR. Like every mapper in this class, it returns an
     * error Single instead of throwing, so it can be used directly inside onErrorResumeNext.
     */
    private fun toDeviceManagementError(throwable: Throwable): SingleSource<*>? {
        val step = flowIndex + 105
        flowCounter = step % 128
        if (step % 2 != 0) {
            errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, throwable)
            throw NullPointerException()
        }
        return errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, throwable)
    }

    /**
     * Completable counterpart for DATA_COLLECTION_FAILED. completableError builds and reports the
     * exception when this method is called, not on subscription.
     */
    private fun toDataCollectionError(throwable: Throwable): CompletableSource? {
        flowIndex = (flowCounter + 49) % 128
        val completable = completableError(
            CallsignError.DATA_COLLECTION_FAILED,
            throwable,
        )
        flowCounter = (flowIndex + 113) % 128
        return completable
    }

    /**
     * Reports a mapped error as an ErrorEvent through aliasNamespace. The text is the error code,
     * a decoded separator and the message, then a second decoded separator and the full stack
     * trace rendered by Arrays.toString. toCallsignException calls this for every mapped error,
     * including ones passed through unchanged, so a failure that crosses two mappers in one chain
     * is reported twice.
     */
    private fun logCallsignException(e: CallsignException) {
        val builder = StringBuilder().append(e.errorCode)
        val threadTime = SystemClock.currentThreadTimeMillis()
        // The five values passed to decodeString are computed from platform calls. decodeString
        // writes its result into decoded[0], which is read back and interned on the summary line.
        val keyByte = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val key = 886096587 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 119
        val shortKey = (-1 - TextUtils.indexOf("", '0', 0)).toShort()
        val seed = Color.rgb(0, 0, 0) + 1145782223
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyByte, key, offset, shortKey, seed, decoded)
        // intern() returns the pooled canonical copy of the decoded text. The summary is the error
        // code, that text and the exception message, concatenated in that order.
        val summary = builder.append((decoded[0] as String).intern()).append(e.message).toString()
        val reporter = aliasNamespace
        val detailsBuilder = StringBuilder().append(summary)
        val start = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4
        val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 98
        val count = 14 - KeyEvent.normalizeMetaState(0)
        val separator = arrayOfNulls<Any>(1)
        // decodeChars takes the reverse flag, the rotation, the char offset, the encoded text, the
        // length and the output slot, in that order, and writes its result into separator[0].
        decodeChars(true, start, length, "", count, separator)
        val details = detailsBuilder.append((separator[0] as String).intern()).append(Arrays.toString(e.stackTrace)).toString()
        reporter!!.report(ErrorEvent(7012, details))
        flowIndex = (flowCounter + 81) % 128
    }

    /**
     * Dispatches into BehaviorTrackingEditText with inputField and true as the two arguments.
     * handleReinitializationError issues a similar call with FALSE after cancelling the tracker.
     */
    private fun resetTrackingState() {
        flowIndex = (flowCounter + 3) % 128
        val args = arrayOf<Any?>(inputField, true)
        val requestKey = TransactionRequest.flowKey()
        val detailsKey = DecisionDetails.flowKey()
        val builderKey = TransactionRequestBuilder.flowKey()
        BehaviorTrackingEditText.dispatch(965256726, PaymentData.flowKey(), args, -965256725, requestKey, builderKey,
            detailsKey)
        flowCounter = (flowIndex + 41) % 128
    }

    /**
     * Same effect as bindInput: passes the text to inputField.bindText. Only the order of the
     * counter steps around the call differs.
     */
    private fun forwardInputText(inputText: String) {
        flowCounter = (flowIndex + 5) % 128
        inputField!!.bindText(inputText)
        val step = flowCounter + 15
        flowIndex = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds the use cases from an SdkServices bundle in dependency order. Fields copied from
     * services come first, then the providers that read them: userIdProvider needs attributes and
     * inputSanitizer, and identifierFlag needs userIdProvider. sdkState follows, and
     * openIdCoordinator and bindProcess consume it and identifierFlag. Moving a step above the
     * field it reads leaves that field null or uninitialised. bindHandler and context must already
     * be set by initialize.
     */
    private fun initializeComponents(services: SdkServices) {
        otpHandler = services
        apiClientHolder = services.apiClient
        inputSanitizer = services.authSteps
        val currentAttributes = services.customAttributes
        attributes = currentAttributes
        detachHandler = services.initializeConfiguration
        inputField = services.inputField
        externalSecret = services.externalSecret
        // The default crypto provider comes from the custom attributes and is bound to the facade
        // and the presenter.
        cryptoNative = currentAttributes.getDefaultCryptographyProvider(
            bindHandler,
            uiPresenter,
        )

        val userAttributes = attributes
        // This locally built AroExecutor goes only into UserIdProvider. The authenticator field
        // gets its own executor from dependencies.createAroExecutor further down.
        val callUserIdentifierUseCase = AroExecutor(
            bindHandler,
            uiPresenter,
        )
        val apiClient = userAttributes!!.apiClient
        // The userClient is checked here, before create(UserApi) builds the API proxy. The same
        // guard and message precede every create call in this class.
        Assertions.assertNotNull(apiClient.userClient, "ApiClient is not initialised. Call initialise first.")
        val userApi = apiClient.userClient.create(UserApi::class.java) as UserApi
        val configurationHolder = userAttributes.configurationHolder
        val resultFetcher = userAttributes.transactionResultFetcher()
        val trackingEditText = userAttributes.trackingEditText
        val provider = UserIdProvider(
            configurationHolder,
            uiPresenter,
            resultFetcher,
            callUserIdentifierUseCase,
            userApi,
            trackingEditText,
            inputSanitizer,
        )
        userIdProvider = provider

        // The subscriber id use case wraps the provider just built, so it must be created after
        // userIdProvider is assigned.
        identifierFlag = dependencies.createSubscriberIdUseCase(
            provider,
            inputSanitizer,
        )

        authenticator = dependencies.createAroExecutor(
            bindHandler,
            uiPresenter,
        )

        // The configuration holder, and below it the PIN policy use case, are stored on the
        // process-wide SdkConfigurationProvider singleton. They are therefore visible to code that
        // never receives this instance.
        val sdkConfigProvider = SdkConfigurationProvider.Holder.INSTANCE
        val configurationSource = detachHandler
        sdkConfigProvider.configurationHolder = configurationSource

        // The service configuration is read once here. Its SDK key feeds PinPolicyUseCase, and the
        // whole Configuration goes to the collection event factory.
        val rawSdkConfig: Configuration = configurationSource!!.configurationStore.getServiceConfiguration(
            configurationSource.configurationKey,
        )

        val appKit = apiClientHolder
        val pinPolicy = inputField
        val sdkKey = rawSdkConfig.getSdkKey()
        // The configuration client of the API holder is checked before the ConfigurationApi is
        // created from it.
        Assertions.assertNotNull(appKit!!.configurationClient, "ApiClient is not initialised. Call initialise first.")
        val configurationApi = appKit.configurationClient.create(ConfigurationApi::class.java) as ConfigurationApi

        sdkConfigProvider.pinPolicyUseCase = PinPolicyUseCase(
            configurationApi,
            sdkKey,
            pinPolicy,
        )

        // Reads the alias namespace through the stored application context, so context must be
        // non-null by this point.
        val aliasNamespaceProvider = AliasNamespaceProvider(context)
        val includeUserIdentifier = UserIdentifierProvider(aliasNamespaceProvider, logger)

        val crypto2 = DependencyProvider.getInstance().getCrypto()
        // The transformation key generator hex-encodes in lower case. SecretTransformationUseCase
        // then combines it with the configuration holder and the external secret store.
        val onEncodeResult = HexConverter(HexConverter.OutputCase.LOWERCASE)
        val keyGenerationUseCase = GenerateTransformationKey(
            crypto2,
            onEncodeResult,
        )

        consecutiveDigitsHandler = SecretTransformationUseCase(
            detachHandler,
            keyGenerationUseCase,
            externalSecret,
        )

        // Device id and GSF id factories are built from the context. Together with the
        // configuration, identifier provider and secret transformation, they form the collection
        // event factory held in pinVerifier.
        val deviceIdFactory = dependencies.createDeviceIdFactory(context)
        val gsfIdUseCase = dependencies.createGsfIdUseCase(context)
        pinVerifier = dependencies.createCollectionEventFactory(
            context,
            rawSdkConfig,
            includeUserIdentifier,
            consecutiveDigitsHandler,
            deviceIdFactory,
            gsfIdUseCase,
        )

        // The presenter is initialised only after the collection pieces exist, with the context,
        // the facade and the custom attributes.
        uiPresenter.initialize(
            context,
            bindHandler,
            attributes,
        )

        val resultThunk = dependencies
        val presenter = uiPresenter
        val cryptoLib = this.crypto
        val nativeCrypto = cryptoNative
        val namespaceUseCase = aliasNamespace
        val identifierFlagUseCase = identifierFlag
        val attributesForTransaction = attributes
        val configHandler = bindHandler
        val transactionArgs = arrayOf<Any?>(this)
        val challengeKey = ChallengeDataHolder.flowKey()
        val trackerKey = BehaviorTrackerAccess.flowKey()

        // The string argument to the transaction component comes from invokeByIndex with this
        // instance as the only argument. bindProcess below obtains its string through the same key
        // expressions.
        sdkState = resultThunk.createTransactionComponent(
            presenter,
            cryptoLib,
            nativeCrypto,
            namespaceUseCase,
            identifierFlagUseCase,
            attributesForTransaction,
            configHandler,
            invokeByIndex(-1012825762, 1012825770, challengeKey, transactionArgs, AuthMetadataHolder.flowKey(),
                ResultCompletion.flowKey(), trackerKey) as String?,
            inputField,
            inputSanitizer,
        )

        val openIdDependencies = dependencies
        val openIdAttributes = attributes
        val sharedFetcher: Any? = OpenIdRequestFetcher.DEFAULT
        // The OpenID client gets the same null guard, and the OpenIdRequestFetcher is built from
        // that API and the attributes' tracker.
        val openIdApiClient = openIdAttributes!!.apiClient
        Assertions.assertNotNull(openIdApiClient.openIdClient, "ApiClient is not initialised. Call initialise first.")
        val openIdApi = openIdApiClient.openIdClient.create(OpenIdApi::class.java) as OpenIdApi
        val openIdTracker = openIdAttributes.trackingEditText

        // The OpenID use case needs both sdkState and identifierFlag, which is why it is created
        // after them.
        openIdCoordinator = openIdDependencies.createInitiateOpenIdRequestUseCase(
            OpenIdRequestFetcher(
                openIdApi,
                openIdTracker,
            ),
            sdkState,
            identifierFlag,
        )

        val potResult = dependencies
        val activationArgs = arrayOf<Any?>(this)
        val activationChallengeKey = ChallengeDataHolder.flowKey()
        val activationTrackerKey = BehaviorTrackerAccess.flowKey()

        // The activation component receives the dispatched string, the input field, the
        // attributes, the subscriber id use case, the sanitiser and the external secret store.
        bindProcess = potResult.createUserActivationComponent(
            invokeByIndex(-1012825762, 1012825770, activationChallengeKey, activationArgs, AuthMetadataHolder.flowKey(),
                ResultCompletion.flowKey(), activationTrackerKey) as String?,
            inputField,
            attributes,
            identifierFlag,
            inputSanitizer,
            externalSecret,
        )

        val callsignNameSpaceUseCase = aliasNamespace
        // The soft-token component shares the event reporter and the crypto instance.
        // loadUserDevices and fetchSoftTokenDetails run coroutines on it.
        userDevicesHandler = dependencies.createSoftTokensComponent(
            callsignNameSpaceUseCase,
            crypto,
        )
        val step = flowCounter + 11
        flowIndex = step % 128
        if (step % 2 == 0) {
            val trap = 94 / 0
        }
    }

    /**
     * Checks secret against the external secret store under a decoded name. On a match nothing
     * else happens; on a mismatch the nonce is written to InternalLog under another decoded name.
     * Either way the returned Completable is already complete, so verification never fails the
     * caller. The check itself runs when this method is called, not on subscription.
     */
    private fun verifySecretAndNotify(secret: String, nonce: String): Completable? {
        val step = flowCounter + 103
        flowIndex = step % 128
        run<Unit> check@{
            if (step % 2 == 0) {
                val store = externalSecret
                val start = (ViewConfiguration.getFadingEdgeLength() shl 47) + 3
                val length = 16 / KeyEvent.normalizeMetaState(1)
                val count = (ViewConfiguration.getPressedStateDuration() + 101) * 16
                val decoded = arrayOfNulls<Any>(1)
                decodeChars(false, start, length, "", count, decoded)
                if (store!!.verify((decoded[0] as String).intern(), secret)) {
                    return@check
                }
            } else {
                val store = externalSecret
                val start = (ViewConfiguration.getFadingEdgeLength() shr 16) + 4
                val length = KeyEvent.normalizeMetaState(0) + 114
                val count = 9 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val decoded = arrayOfNulls<Any>(1)
                decodeChars(true, start, length, "", count, decoded)
                if (store!!.verify((decoded[0] as String).intern(), secret)) {
                    return@check
                }
            }
            // Reached only when the store's verify returned false; a true result leaves the
            // labelled run block early through return@check.
            flowIndex = (flowCounter + 125) % 128
            val start = View.combineMeasuredStates(0, 0) + 5
            val length = 118 - ExpandableListView.getPackedPositionType(0L)
            val count = 8 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val decoded = arrayOfNulls<Any>(1)
            decodeChars(true, start, length, "", count, decoded)
            InternalLog.write((decoded[0] as String).intern(), nonce)
        }
        val completed = Completable.complete()
        val next = flowCounter + 75
        flowIndex = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return completed
    }

    /**
     * Maps the throwable to a REQUEST_ERROR Single; no stored digits are touched here.
     */
    private fun clearSecretDigits(throwable: Throwable): SingleSource<*>? {
        val step = flowIndex + 43
        flowCounter = step % 128
        val single: Single<*>?
        if (step % 2 != 0) {
            single = errorSingle(
                CallsignError.REQUEST_ERROR,
                throwable,
            )
            val trap = 70 / 0
        } else {
            single = errorSingle(
                CallsignError.REQUEST_ERROR,
                throwable,
            )
        }
        val next = flowCounter + 5
        flowIndex = next % 128
        if (next % 2 == 0) {
            val trap = 89 / 0
        }
        return single
    }

    /**
     * Its companion creates a second instance the first time Holder is loaded. That object is not
     * the one getInstance returns (InstanceHolder.instance), so instance fields set through one
     * are not seen through the other. The companion counters are shared by both.
     */
    internal abstract class Holder {
        companion object {
            internal val instance = CallsignRxSdkImpl()
        }
    }

    /**
     * Kotlin overload resolution picks createCollectionSubject(CollectionDetails), which starts
     * collection through authenticator.onAuthenticate. The AnonymousCollectionDetails overload
     * uses authenticator.onBind instead.
     */
    private fun startCollection(details: CollectionDetails): CompletableSource {
        controlIndex = (controlCounter + 37) % 128
        val subject: CompletableSubject = createCollectionSubject(details)
        controlIndex = (controlCounter + 27) % 128
        return subject
    }

    /**
     * identifierFlag must be set. The loaded value goes to onUserIdentifierLoaded, and any error
     * goes to requestFailure.
     */
    private fun loadUserIdentifier(): SingleSource<*> {
        val i = controlCounter + 39
        controlIndex = i % 128
        if (i % 2 == 0) {
            // onUserIdentifierLoaded receives this instance and the loaded id, and both lambdas
            // capture this, so the instance stays reachable until the chain ends.
            identifierFlag!!.onBind().flatMap { onUserIdentifierLoaded(this, it) }
                    .onErrorResumeNext { requestFailure(it) }
            throw NullPointerException()
        }
        val single = identifierFlag!!.onBind().flatMap { onUserIdentifierLoaded(this, it) }
                .onErrorResumeNext { requestFailure(it) }
        val i1 = controlCounter + 103
        controlIndex = i1 % 128
        if (i1 % 2 == 0) {
            val i2 = 21 / 0
        }
        return single
    }

    /**
     * Steps run strictly in sequence: prepareAccount, the user id step, storing the profile in
     * userSession, then bindInput. A failure at any step skips the rest. The error is first passed to
     * activationErrorCompletable, and anything that handler's source still emits goes to
     * invokeActivationFailureToCompletable.
     */
    private fun activateAccount(profile: Profile, s: String, details: RequestDetails): CompletableSource {
        controlCounter = (controlIndex + 103) % 128
        // prepareAccount only assembles the chain. ensureReady's gate is obtained now, and
        // createAccount is deferred until that gate completes.
        val completable = prepareAccount(profile.userName, s)
        // The argument array holds userIdSetter, the profile and the details, in that order. The
        // static onBind below returns a Single whose value ignoreElement drops, so only its
        // completion or error matters.
        val os = arrayOf<Any?>(userIdSetter, profile, details)
        val onConfirm1 = MechanismType.onConfirm()
        val seed = DeviceUuidFactoryImpl.Seed.value()
        val onError1 = AuthenticatorChallengeData.onError()
        // The user id step is resolved through the generated dispatcher.
        val result = completable.andThen((lambdasetUserId13.onBind(seed, os, onConfirm1, ApprovalRequirement.onCancel(),
                -2004540275, 2004540276, onError1) as Single<*>).ignoreElement()).andThen(userSession.onBind(profile))
                .doFinally { bindInput(s) }
                .onErrorResumeNext { activationErrorCompletable(it) }
                .onErrorResumeNext { invokeActivationFailureToCompletable(this, it) }
        // Because activationErrorCompletable already yields a CallsignException,
        // invokeActivationFailureToCompletable reuses it unchanged. The final code therefore stays
        // ACCOUNT_ACTIVATION_ERROR, and the same failure is reported a second time.
        controlIndex = (controlCounter + 125) % 128
        return result
    }

    /**
     * Stops the monitor that initialize created from createContinuousScamMonitor. logoutHandler
     * must be set first. No session, stored identifier or crypto state is cleared here.
     */
    fun logout() {
        val i = branchCounter + 5
        branchState = i % 128
        if (i % 2 == 0) {
            logoutHandler!!.stop()
            throw NullPointerException()
        }
        logoutHandler!!.stop()
        val i1 = branchCounter + 45
        branchState = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Completes after crypto finishes loading and onCryptoLoaded has run. fromAction runs the
     * callback once per subscription, only after waitToLoadAsync completes; an error from the load
     * skips the callback.
     */
    private fun waitForCrypto(): CompletableSource {
        val i = controlCounter + 57
        controlIndex = i % 128
        if (i % 2 == 0) {
            crypto.waitToLoadAsync().andThen(Completable.fromAction { onCryptoLoaded() })
            throw NullPointerException()
        }
        return crypto.waitToLoadAsync().andThen(Completable.fromAction { onCryptoLoaded() })
    }

    /**
     * Hands this instance and the error to the dispatcher. The chosen handler decides the mapped
     * result, which is cast to SingleSource; handleSourceErrorFor is the static route here.
     */
    private fun resolveError(e: Throwable): SingleSource<*> {
        val os = arrayOf<Any?>(this, e)
        val onCancel1 = getAuthRequirementData.onCancel()
        val onError1 = getCoroutineScope.onError()
        return invokeByIndex(-1331722660, 1331722683, onCancel1, os, getCoroutineScope.onError(), PendingRequest.onConfirm(),
                onError1) as SingleSource<*>
    }

    /**
     * Requires an activated account. The loading indicator is shown when the gate completes, and
     * both indicator calls hang off the gate completable, so hiding is tied to the gate's own
     * termination or disposal. authenticateTransaction is deferred so its chain is built only
     * after the gate. Any failure, including a gate failure, becomes REQUEST_ERROR because the
     * mapper sits outside andThen.
     */
    override fun submitTransaction(request: TransactionRequest): Completable {
        counterA = (counterB + 71) % 128
        val completable = stateStore!!.requireActivated().doOnComplete(uiPresenter::showLoadingIndicator)
            .doFinally(uiPresenter::hideLoadingIndicator)
            .andThen(Completable.defer { authenticateTransaction(request) }).onErrorResumeNext { mapCompletableRequestError(it) }
        counterA = (counterB + 33) % 128
        return completable
    }

    /**
     * Registers a push token only when the SDK is past INITIALIZATION_REQUIRED and z is true;
     * otherwise it completes at once. getState throws CallsignSdkNotInitializedException when the
     * preferences are missing, and that throw happens when this method is called. startRequest
     * wraps the call in Completable.defer, which turns such a throw into an error of the returned
     * Completable.
     */
    private fun updatePushToken(z: Boolean): CompletableSource {
        val i = controlCounter + 1
        controlIndex = i % 128
        if (i % 2 == 0) {
            getState()
            val state = CallsignSdkState.INITIALIZATION_REQUIRED
            throw NullPointerException()
        }
        if (getState() != CallsignSdkState.INITIALIZATION_REQUIRED && z) {
            val attrs = this.attributes!!
            // The headless API is created from the attributes' client. Together with the tracker,
            // it builds the registration step whose onBind receives the fetched token.
            val apiClientHolder: ApiClientHolder = attrs.onError
            Assertions.assertNotNull(apiClientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
            val headless = apiClientHolder.onBind!!.create(reactivateAccountWithHeadless::class.java) as reactivateAccountWithHeadless
            val onAuthenticate1: BehaviorTrackingEditText = attrs.onAuthenticate
            val code = reactivateAccountFromQrCode(headless, onAuthenticate1)
            val pushNotificationToken = crypto.getPushNotificationToken(0)
            // The token fetch is followed by registration. confirmPushToken is deferred,
            // so it is built only after registration succeeds. Errors accepted by
            // isHandledError turn into completion, and all others still fail the chain.
            return pushNotificationToken.flatMapCompletable { code.onBind(it) }
                    .andThen(Completable.defer { confirmPushToken() })
                    .onErrorComplete { isHandledError(it) }
        }
        val completable = Completable.complete()
        val i1 = controlIndex + 9
        controlCounter = i1 % 128
        if (i1 % 2 != 0) {
            val i2 = 19 / 0
        }
        return completable
    }

    private fun resetAsync(): Completable {
        controlIndex = (controlCounter + 67) % 128
        // resetSdkState runs each time the result is subscribed, not when resetAsync is called.
        val completable = Completable.fromAction { resetSdkState() }
        val i = controlIndex + 33
        controlCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Maps to REQUEST_ERROR. Many public Single paths end here. When requestFailure follows it in
     * the same chain, that second mapper only passes the CallsignException on and reports it
     * again.
     */
    private fun requestError(e: Throwable): SingleSource<*> {
        val i = controlIndex + 81
        controlCounter = i % 128
        val single: Single<*>
        if (i % 2 != 0) {
            single = errorSingle(CallsignError.REQUEST_ERROR, e)
            val i1 = 72 / 0
        } else {
            single = errorSingle(CallsignError.REQUEST_ERROR, e)
        }
        controlCounter = (controlIndex + 41) % 128
        return single
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper for Singles. bindDevice, authenticateProfile(passcode) and
     * invokeActivationError route here.
     */
    private fun activationError(e: Throwable): SingleSource<*> {
        controlCounter = (controlIndex + 35) % 128
        val single = errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        val i = controlCounter + 99
        controlIndex = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Builds the error Single eagerly: toCallsignException runs, and reports the error, when
     * errorSingle is called rather than when the Single is subscribed. Example: an IOException
     * becomes a new CallsignException carrying REQUEST_ERROR, while a CallsignException that
     * already carries INVALID_DATA is returned as is and keeps INVALID_DATA, whatever error was
     * requested.
     */
    private fun errorSingle(error: CallsignError, cause: Throwable): Single<*> {
        val i = controlCounter + 21
        controlIndex = i % 128
        val i1 = i % 2
        val single = Single.error<Any>(toCallsignException(error, cause))
        if (i1 == 0) {
            val i2 = 26 / 0
        }
        return single
    }

    /**
     * Sends this instance and the error to the dispatcher and casts the result to Single.
     */
    private fun resolveErrorSingle(e: Throwable): Single<*> {
        val os = arrayOf<Any?>(this, e)
        val onBind1 = accessgetBehaviorTracker.onBind()
        val onConfirm1 = PendingRequest.onConfirm()
        return invokeByIndex(-1187973639, 1187973649, onBind1, os, Decision.onError(), getChallengeData.onError(),
                onConfirm1) as Single<*>
    }

    /**
     * Same mapping as requestError. It often sits second in a chain, where it receives an
     * exception that is already a CallsignException and passes it on.
     */
    private fun requestFailure(e: Throwable): SingleSource<*> {
        val i = controlIndex + 13
        controlCounter = i % 128
        if (i % 2 != 0) {
            errorSingle(CallsignError.REQUEST_ERROR, e)
            throw NullPointerException()
        }
        val single = errorSingle(CallsignError.REQUEST_ERROR, e)
        val i1 = controlIndex + 87
        controlCounter = i1 % 128
        if (i1 % 2 != 0) {
            val i2 = 56 / 0
        }
        return single
    }

    /**
     * Completable mapper to ACCOUNT_ACTIVATION_ERROR and the first of the two mappers in every
     * activation chain. invokeActivationFailureToCompletable and relayBindFailure route here too.
     */
    private fun activationErrorCompletable(e: Throwable): CompletableSource {
        val i = controlCounter + 83
        controlIndex = i % 128
        if (i % 2 == 0) {
            completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
            throw NullPointerException()
        }
        return completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
    }

    /**
     * DEVICE_MANAGEMENT_ERROR mapper used by refreshBoundAuthenticators and dispatcher case 7.
     */
    private fun deviceManagementError(e: Throwable): SingleSource<*> {
        controlIndex = (controlCounter + 59) % 128
        val single = errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, e)
        controlIndex = (controlCounter + 69) % 128
        return single
    }

    /**
     * Defers dispatchInitiateRequest, so the dispatcher is consulted only at subscription, once
     * per subscriber. requestWithParams casts the result to Single<Any>.
     */
    private fun initiateRequest(map: Map<*, *>, c: Class<*>): Single<*> {
        controlIndex = (controlCounter + 45) % 128
        val single = Single.defer { dispatchInitiateRequest(map, c) }
        val i = controlCounter + 17
        controlIndex = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Forwards s and details to internalState.onError. submitRequestWhenReady reaches this after
     * its whenReady gate.
     */
    private fun submitRequest(s: String, details: RequestDetails): SingleSource<*> {
        controlIndex = (controlCounter + 7) % 128
        val single: Single<clearStoredData> = internalState!!.onError(s, details)
        controlIndex = (controlCounter + 107) % 128
        return single
    }

    /**
     * INITIALIZATION_ERROR mapper used by initializeSdk and initialiseSdk.
     */
    private fun initializationError(e: Throwable): SingleSource<*> {
        controlCounter = (controlIndex + 17) % 128
        val single = errorSingle(CallsignError.INITIALIZATION_ERROR, e)
        controlCounter = (controlIndex + 73) % 128
        return single
    }

    /**
     * With z true, the passcode comes from the binder: a SingleSubject is handed over with the
     * tenant id and the passcode type, and the caller receives that subject, which terminates only
     * when the binder's callback pushes into it. With z false, crypto generates the passcode
     * directly. checkPasscodePin picks the branch from isPinRequiredForPasscode.
     */
    private fun generatePasscode(z: Boolean): Single<*> {
        val i = controlCounter + 89
        controlIndex = i % 128
        if (i % 2 == 0) {
            val i1 = 98 / 0
        }
        if (z) {
            val o = this.authenticator!!
            val subject = SingleSubject.create<Any>()
            val type = passcodeSetType(o.onAuthenticate, o.onError, subject)
            val binder: onBind = o.onAuthenticate
            val id: setTenantId = o.onConfirm.onConfirm()
            binder.onError.onCancel(id, type)
            controlCounter = (controlIndex + 121) % 128
            return subject
        }
        // When z is false, the passcode comes from crypto, and failures go to
        // toPasscodeError.
        val single = crypto.generatePasscode().onErrorResumeNext { toPasscodeError<String>(it) }
        controlIndex = (controlCounter + 55) % 128
        return single
    }

    /**
     * Packs this instance, the map and the class, in that order, for the dispatcher; dispatcher
     * case 24 unpacks exactly this layout.
     */
    private fun dispatchInitiateRequest(map: Map<*, *>, c: Class<*>): SingleSource<*> {
        val os = arrayOf<Any?>(this, map, c)
        val onCancel1 = getExternalAuthenticator.onCancel()
        val onBind1 = isInTestMode.onBind()
        return invokeByIndex(905959559, -905959535, onCancel1, os, accessgetBehaviorTracker.onBind(),
                getCoroutineScope.onError(), onBind1) as SingleSource<*>
    }

    /**
     * Sends this instance and s to the dispatcher and casts the result to SingleSource.
     */
    private fun processInput(s: String): SingleSource<*> {
        val os = arrayOf<Any?>(this, s)
        val onError1 = getCoroutineScope.onError()
        val onCancel1 = accessmechanismType.onCancel()
        return invokeByIndex(-1322852596, 1322852608, onError1, os, accessgetBehaviorTracker.onBind(),
                ChallengeData.onError(), onCancel1) as SingleSource<*>
    }

    /**
     * Feeds the string to trackingEditText.onBind. trackingEditText is a nullable field separate
     * from inputField.
     */
    private fun trackInput(s: String) {
        val i = controlCounter + 3
        controlIndex = i % 128
        if (i % 2 == 0) {
            trackingEditText!!.onBind(s)
            val i1 = 26 / 0
        } else {
            trackingEditText!!.onBind(s)
        }
        val i1 = controlIndex + 85
        controlCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Packs this instance, the profile, the decoded string and the details, in that order, because
     * the handler reads them positionally. activateProfile defers this call until both of its
     * gates complete.
     */
    private fun dispatchActivation(profile: Profile, s: String, details: RequestDetails): SingleSource<*> {
        val os = arrayOf<Any?>(this, profile, s, details)
        val onConfirm1 = getAuthMetadata.onConfirm()
        val onError1 = ChallengeData.onError()
        return invokeByIndex(-1123274466, 1123274483, onConfirm1, os, getAuthMetadata.onConfirm(),
                getAuthMetadata.onConfirm(), onError1) as SingleSource<*>
    }

    /**
     * Asks the notification handler whether the map is one of its requests. In initiateRequestImpl
     * this runs inside Single.fromCallable, so a throw becomes an error mapped to REQUEST_ERROR,
     * and under RxJava 2 a null result also ends as a NullPointerException error.
     */
    private fun confirmRequest(map: Map<*, *>): Boolean? {
        controlIndex = (controlCounter + 27) % 128
        val b = requestInitiator!!.onConfirm(map)
        val i = controlCounter + 5
        controlIndex = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return b
    }

    /**
     * Sends this instance and the error to the dispatcher and casts the result to SingleSource.
     */
    private fun resolveFailure(e: Throwable): SingleSource<*> {
        val os = arrayOf<Any?>(this, e)
        val onError1 = getCryptoObject.onError()
        val onCancel1 = accessmechanismType.onCancel()
        return invokeByIndex(769963709, -769963682, onError1, os, getAuthMetadata.onConfirm(),
                accessmechanismType.onCancel(), onCancel1) as SingleSource<*>
    }

    /**
     * Same mapping as initializationError, to INITIALIZATION_ERROR.
     */
    private fun initializationFailure(e: Throwable): SingleSource<*> {
        val i = controlIndex + 115
        controlCounter = i % 128
        if (i % 2 != 0) {
            errorSingle(CallsignError.INITIALIZATION_ERROR, e)
            throw NullPointerException()
        }
        val single = errorSingle(CallsignError.INITIALIZATION_ERROR, e)
        val i1 = controlCounter + 101
        controlIndex = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Looks up the user id, then lambda$made$41 calls fetchActivityFeed(l, integer, id): l is the
     * starting item and integer the count. A failure of either the lookup or the fetch becomes
     * REQUEST_ERROR.
     */
    private fun requestWithUserId(l: Long?, integer: Int?): SingleSource<*> {
        val i = controlIndex + 103
        controlCounter = i % 128
        val single: Single<*>
        if (i % 2 != 0) {
            single = identifierFlag!!.onBind().flatMap { `lambda$made$41`(this, l, integer, it) }
                    .onErrorResumeNext { requestFailure(it) }
            val i1 = 37 / 0
        } else {
            single = identifierFlag!!.onBind().flatMap { `lambda$made$41`(this, l, integer, it) }
                    .onErrorResumeNext { requestFailure(it) }
        }
        return single
    }

    /**
     * Builds an AuthApi from apiServices' client and runs GetDevicesUseCase with s, using the
     * services' tracker.
     */
    private fun fetchDevices(s: String): SingleSource<List<Device>> {
        val apiServices = this.apiServices
        val holder = apiServices.onError
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        val code = holder.onBind.create(AuthApi::class.java) as AuthApi
        val trackingEditText = apiServices.onAuthenticate
        val devices: Single<List<Device>> = GetDevicesUseCase(code, trackingEditText).onConfirm(s)
        flowState = (flowParity + 31) % 128
        return devices
    }

    /**
     * Processes one OTP request synchronously. handleOtpLater wraps this in
     * Completable.fromAction, so a throw here becomes that Completable's error.
     */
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
     * True only when crypto has loaded, sdkStatus.onAuthenticate is non-null and sdkStatus.onError
     * is not INITIALIZATION_REQUIRED; each failed check falls through to false. Unlike getState it
     * never throws, which lets authenticateTransaction, startRequest and authenticateOpenId return
     * an error source instead of throwing, while createQrCodeStream throws on a false result.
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

    /**
     * Reads the organisation id from sdkSettings and starts data collection through the collection
     * service, returning its subject.
     */
    private fun startDataCollection(details: CollectionDetails): CompletableSubject {
        flowState = (flowParity + 85) % 128
        val sdkSettings = this.sdkSettings
        val organisationId = sdkSettings.onCancel.getOrganisationId(sdkSettings.onConfirm)
        val subject = dataCollection.onCancel(organisationId, details)
        flowState = (flowParity + 87) % 128
        return subject
    }

    /**
     * The dispatch result is discarded, so only the chosen handler's side effects matter.
     * invokeApplyPasscodeType is the static route here.
     */
    private fun applyPasscodeType(type: PasscodeTypeRequest) {
        val args = arrayOf<Any?>(this, type)
        val onConfirm1 = AuthMetadataProvider.onConfirm()
        val onCancel1 = MechanismTypeAccess.onCancel()
        invokeByIndex(-151714605, 151714625, onConfirm1, args, CoroutineScopeProvider.onError(), TestModeCheck.onBind(), onCancel1)
    }

    /**
     * REQUEST_ERROR mapper for Singles, used by runSessionTask and processRequest and reached
     * through lambda$made$31 and lambda$made$46.
     */
    private fun mapRequestError(e: Throwable): SingleSource<*> {
        counterB = (counterA + 5) % 128
        val p_ = errorSingle(CallsignError.REQUEST_ERROR, e)
        val i = counterB + 3
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return p_
    }

    /**
     * Completable REQUEST_ERROR mapper. invokeErrorToCompletable, invokeFailureToCompletable,
     * invokeFallbackToCompletable, relayOtpFailure and other companion relays all end here.
     */
    private fun mapCompletableRequestError(e: Throwable): CompletableSource {
        flowParity = (flowState + 23) % 128
        val completable = completableError(CallsignError.REQUEST_ERROR, e)
        val i = flowState + 83
        flowParity = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Builds the OrganisationApi from apiServices' client and loads the organisation with the
     * services' tracker. getOrganisationInfo maps any failure to USER_ORGANISATION_ERROR.
     */
    private fun fetchOrganisation(): SingleSource<Organisation> {
        val apiServices = this.apiServices
        val holder = apiServices.onError
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        val result = holder.onBind.create(OrganisationApi::class.java) as OrganisationApi
        val trackingEditText = apiServices.onAuthenticate
        val organisation: Single<Organisation> = OrganisationLoader(result, trackingEditText).load()
        flowParity = (flowState + 87) % 128
        return organisation
    }

    /**
     * Closes the presenter's current screen after a successful OpenID authentication; the result
     * value plays no part in it.
     */
    private fun handleOpenIdResult(result: OpenIdResult) {
        flowState = (flowParity + 123) % 128
        uiPresenter.finish()
        flowState = (flowParity + 23) % 128
    }

    /**
     * REQUEST_ERROR mapper reached through lambda$made$33.
     */
    private fun mapRequestFailure(e: Throwable): SingleSource<*> {
        flowState = (flowParity + 29) % 128
        val single = errorSingle(CallsignError.REQUEST_ERROR, e)
        flowParity = (flowState + 37) % 128
        return single
    }

    /**
     * Three stages, each made optional: the stored identifier goes to lambda$made$61, then
     * refreshState runs, then a dispatched completable. onErrorComplete after each stage means a
     * failure only moves on to the next stage, so the returned Completable always completes unless
     * it is disposed. refreshState() itself is called while the chain is assembled.
     */
    private fun reloadSession(): CompletableSource {
        val i = flowState + 45
        flowParity = i % 128
        val completable: Completable
        if (i % 2 == 0) {
            val loaded = identifierSingle().flatMapCompletable { value -> `lambda$made$61`(this, value) }.onErrorComplete().andThen(refreshState()).onErrorComplete()
            val args = arrayOf<Any?>(this)
            val onCancel1 = ResultCompletion.onCancel()
            val onCancel2 = ExternalAuthFragmentFactory.onCancel()
            completable = loaded.andThen(invokeByIndex(-1386340747, 1386340749, onCancel1, args, AuthMetadataProvider.onConfirm(),
                ChallengeDataProvider.onError(), onCancel2) as Completable).onErrorComplete()
            val i1 = 28 / 0
        } else {
            val loaded = identifierSingle().flatMapCompletable { value -> `lambda$made$61`(this, value) }.onErrorComplete().andThen(refreshState()).onErrorComplete()
            val args = arrayOf<Any?>(this)
            val onCancel1 = ResultCompletion.onCancel()
            val onCancel2 = ExternalAuthFragmentFactory.onCancel()
            completable = loaded.andThen(invokeByIndex(-1386340747, 1386340749, onCancel1, args, AuthMetadataProvider.onConfirm(),
                ChallengeDataProvider.onError(), onCancel2) as Completable).onErrorComplete()
        }
        flowParity = (flowState + 31) % 128
        return completable
    }

    /**
     * Returns the dispatcher's Boolean for the error. updatePushToken uses it in onErrorComplete,
     * so a true result turns a registration failure into normal completion. shouldRetryHandler is
     * the static route here.
     */
    private fun isHandledError(e: Throwable): Boolean {
        val args = arrayOf<Any?>(this, e)
        val onBind1 = TestModeCheck.onBind()
        val onError1 = Decision.onError()
        return invokeByIndex(-1855563477, 1855563495, onBind1, args, ResultCompletion.onCancel(),
            CryptoObjectProvider.onError(), onError1) as Boolean
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper for Singles.
     */
    private fun mapActivationError(e: Throwable): SingleSource<*> {
        val i = flowState + 107
        flowParity = i % 128
        if (i % 2 == 0) {
            errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
            throw NullPointerException()
        }
        val single = errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        val i1 = flowState + 81
        flowParity = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Waits for whenReady, then creates the account for user name s with s1. createAccount is
     * inside Completable.defer, so it runs only after readiness and once per subscription. Every
     * activation and profile chain begins with this step.
     */
    private fun prepareAccount(s: String, s1: String): Completable {
        val i = flowState + 83
        flowParity = i % 128
        if (i % 2 == 0) {
            ensureReady().andThen(Completable.defer { createAccount(s, s1) })
            throw NullPointerException()
        }
        val completable = ensureReady().andThen(Completable.defer { createAccount(s, s1) })
        flowState = (flowParity + 117) % 128
        return completable
    }

    /**
     * Cancels the tracker held in trackingEditText; the field must be non-null.
     */
    private fun stopBehaviorTracking() {
        flowState = (flowParity + 83) % 128
        trackingEditText!!.onCancel()
        flowState = (flowParity + 121) % 128
    }

    /**
     * INITIALIZATION_ERROR mapper for Completables.
     */
    private fun mapInitializationError(e: Throwable): CompletableSource {
        flowState = (flowParity + 17) % 128
        val completable = completableError(CallsignError.INITIALIZATION_ERROR, e)
        val i = flowParity + 17
        flowState = i % 128
        if (i % 2 != 0) {
            val i1 = 27 / 0
        }
        return completable
    }

    /**
     * Sends this instance and the flag to the dispatcher and casts the result to Completable.
     * setExternalAuthHandler is the static route here.
     */
    private fun updateFlag(z: Boolean): Completable {
        val args = arrayOf<Any?>(this, z)
        val onError1 = ChallengeDataProvider.onError()
        val onBind1 = BehaviorTrackerAccess.onBind()
        return invokeByIndex(-1137828692, 1137828708, onError1, args, ExternalAuthenticatorProvider.onCancel(),
            ResultCompletion.onCancel(), onBind1) as Completable
    }

    /**
     * Sends this instance and the error to the dispatcher. relayCompletableFailure and
     * handleCompletableErrorFor are the static routes here.
     */
    private fun handleCompletableError(e: Throwable): CompletableSource {
        val args = arrayOf<Any?>(this, e)
        val onError1 = ChallengeDataProvider.onError()
        val onCancel1 = MechanismTypeAccess.onCancel()
        return invokeByIndex(-1886921670, 1886921695, onError1, args, MechanismTypeAccess.onCancel(),
            ExternalAuthFragmentFactory.onCancel(), onCancel1) as CompletableSource
    }

    /**
     * Clears every entry in the preferences file returned by createHPinStorage. apply() updates
     * the in-memory copy at once and writes to disk in the background, so the clear is visible
     * immediately but not yet durable.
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
     * only then is the secret stored; errors go through the two mappers in order, activationErrorCompletable first.
     */
    private fun registerProfile(profile: Profile, s: String): CompletableSource {
        flowState = (flowParity + 123) % 128
        // profileUpdater.onError(profile) and userSession.onBind(profile) are called while the
        // chain is assembled, before prepareAccount's work runs; only the Completables they return
        // are run in sequence.
        val completable = prepareAccount(profile.userName, s).andThen(profileUpdater.onError(profile)).andThen(userSession.onBind(profile))
            .doFinally { bindInput(s) }
            .onErrorResumeNext { error -> activationErrorCompletable(error) }
            .onErrorResumeNext { error -> invokeActivationFailureToCompletable(this, error) }
        flowParity = (flowState + 103) % 128
        return completable
    }

    private fun checkPasscodePin(): SingleSource<*> {
        val i = flowParity + 37
        flowState = i % 128
        if (i % 2 != 0) {
            // The result of isPinRequiredForPasscode is handled by generatePasscode, and its errors by
            // toPasscodeError.
            crypto.isPinRequiredForPasscode().flatMap { required -> invokeGeneratePasscode(this, required) }
                .onErrorResumeNext { error -> toPasscodeError<Any>(error) }
            throw NullPointerException()
        }
        // requestActivation defers this call after whenReady, so the PIN requirement is read on
        // subscription.
        val single = crypto.isPinRequiredForPasscode().flatMap { required -> invokeGeneratePasscode(this, required) }
            .onErrorResumeNext { error -> toPasscodeError<Any>(error) }
        flowState = (flowParity + 67) % 128
        return single
    }

    /**
     * Sends this instance and the error to the dispatcher. invokeOnSingleError and
     * handleSingleErrorFor are the static routes here.
     */
    private fun mapSingleError(e: Throwable): SingleSource<*> {
        val args = arrayOf<Any?>(this, e)
        val onBind1 = BehaviorTrackerAccess.onBind()
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        return invokeByIndex(1803098991, -1803098969, onBind1, args, CoroutineScopeProvider.onError(),
            AuthRequirementProvider.onCancel(), onCancel1) as SingleSource<*>
    }

    /**
     * Packs this instance, s and details for the dispatcher. processPendingRequest defers this
     * call until its gate completes.
     */
    private fun processRequestDetails(s: String, details: RequestDetails): CompletableSource {
        val args = arrayOf<Any?>(this, s, details)
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        val onCancel2 = ExternalAuthFragmentFactory.onCancel()
        return invokeByIndex(-1514900489, 1514900492, onCancel1, args, PendingRequest.onConfirm(),
            ResultCompletion.onCancel(), onCancel2) as CompletableSource
    }

    /**
     * Creates the service from apiServices' client and reads the organisation id from sdkSettings.
     * Objects.requireNonNull throws NullPointerException when no organisation id is stored.
     * authenticateTransaction calls this directly, so that failure is thrown to its caller rather
     * than emitted.
     */
    private fun createTransactionContext(): CallsignSdk {
        flowParity = (flowState + 59) % 128
        val dependencies = this.dependencies
        val holder = apiServices.onError
        Assertions.assertNotNull(holder.onBind, "ApiClient is not initialised. Call initialise first.")
        val service = holder.onBind.create(com.lannono.sdk.internal.CallsignRxSdkImpl::class.java) as com.lannono.sdk.internal.CallsignRxSdkImpl
        val sdkSettings = this.sdkSettings
        val organisationId = sdkSettings.onCancel.getOrganisationId(sdkSettings.onConfirm)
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
     * Returns the secure store's value only when it is non-null and non-empty. A missing value and
     * an empty value both end in GeneralSecurityException.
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

    /**
     * Target of invokeProcessTransactionResult: attaches the profile to result when withProfile
     * decides it applies.
     */
    private fun completeTransaction(profile: Profile, result: TransactionResult): SingleSource<*> {
        flowParity = (flowState + 29) % 128
        val single = withProfile(profile, result)
        flowState = (flowParity + 115) % 128
        return single
    }

    /**
     * Sends this instance and the error to the dispatcher. invokeOnSingleFailure and
     * handleSingleFailureFor are the static routes here.
     */
    private fun mapSingleFailure(e: Throwable): SingleSource<*> {
        val args = arrayOf<Any?>(this, e)
        val onError1 = ChallengeDataProvider.onError()
        val onCancel1 = AuthRequirementProvider.onCancel()
        return invokeByIndex(-1658835813, 1658835824, onError1, args, ChallengeData.onError(),
            ResultCompletion.onCancel(), onCancel1) as SingleSource<*>
    }

    /**
     * Sends this instance and the error to the dispatcher. invokeOnSingleErrorResume and
     * handleSourceFailureFor are the static routes here.
     */
    private fun mapSingleFault(e: Throwable): SingleSource<*> {
        val args = arrayOf<Any?>(this, e)
        val onConfirm1 = PendingRequest.onConfirm()
        val onCancel1 = ExternalAuthenticatorProvider.onCancel()
        return invokeByIndex(1530701753, -1530701752, onConfirm1, args, ResultCompletion.onCancel(),
            AuthRequirementProvider.onCancel(), onCancel1) as SingleSource<*>
    }

    /**
     * After prepareAccount, runs BindResponseProcessor.onBind as a coroutine on the processor's
     * context through rxSingle. toActivationError first maps failures to ACCOUNT_ACTIVATION_ERROR,
     * and asActivationError then receives that CallsignException and passes it on, so the failure
     * is reported twice.
     */
    private fun bindProfile(profile: Profile, s: String, details: RequestDetails): SingleSource<*> {
        val completable = prepareAccount(profile.userName, s)
        val process = bindResponseProcessor
        val single = completable.andThen(rxSingle(process.onAuthenticate,
            BindResponseProcessor.onBind(process, profile, details, null)))
            .onErrorResumeNext { error -> toActivationError<Any>(error) }
            .onErrorResumeNext { error -> asActivationError<Any>(error) }
        flowState = (flowParity + 39) % 128
        return single
    }

    /**
     * runSessionTask defers this call after the onCancel gate; the dispatcher receives only this
     * instance.
     */
    private fun startDefaultRequest(): SingleSource<*>? {
        val args = arrayOf<Any?>(this)
        val firstKey = TestModeKey.onBind()
        val lastKey = TestModeKey.onBind()
        return invokeByIndex(-107408715, 107408744, firstKey, args, ResultKey.onCancel(),
                PendingRequest.onConfirm(), lastKey) as SingleSource<*>?
    }

    /**
     * Packs this instance and the possibly null error for the dispatcher.
     */
    private fun handleQrError(e: Throwable?): CompletableSource? {
        val args = arrayOf<Any?>(this, e)
        val firstKey = ScopeKey.onError()
        val lastKey = Decision.onError()
        return invokeByIndex(1642827384, -1642827369, firstKey, args, AuthMetadataKey.onConfirm(),
                CryptoObjectKey.onError(), lastKey) as CompletableSource?
    }

    /**
     * Hands details to sdkState.onAuthenticate. processRequest runs this after the
     * stateStore.onCancel gate.
     */
    private fun processRequest2(details: ProcessRequestDetails?): SingleSource<*>? {
        flowCounter = (flowState + 31) % 128
        val result: Single<ProcessRequestResult>? = sdkState.onAuthenticate(details)
        flowCounter = (flowState + 37) % 128
        return result
    }

    /**
     * Packs this instance and the possibly null error for the dispatcher.
     */
    private fun handleProcessError(e: Throwable?): SingleSource<*>? {
        val args = arrayOf<Any?>(this, e)
        val firstKey = ExternalAuthenticatorKey.onCancel()
        val lastKey = ResultKey.onCancel()
        return invokeByIndex(-1376120433, 1376120439, firstKey, args, ScopeKey.onError(),
                CryptoObjectKey.onError(), lastKey) as SingleSource<*>?
    }

    /**
     * identifierFlag supplies the id, fetchSuccessHandler turns it into the result, and any
     * failure becomes REQUEST_ERROR. clearSession runs this on io after requireActivated.
     */
    private fun fetchUserIdentifier(): SingleSource<*>? {
        val counter = flowCounter + 17
        flowState = counter % 128
        if (counter % 2 == 0) {
            identifierFlag!!.onBind()
                    .flatMap { userId -> fetchSuccessHandler(this, userId) }
                    .onErrorResumeNext { e -> requestFailure(e) }
            throw NullPointerException()
        }
        return identifierFlag!!.onBind()
                .flatMap { userId -> fetchSuccessHandler(this, userId) }
                .onErrorResumeNext { e -> requestFailure(e) }
    }

    /**
     * Packs this instance and the QR details. processQrCode defers this call after its gates and
     * push token confirmation.
     */
    private fun startQrAuthentication(requestDetails: QrCodeRequestDetails?): SingleSource<*>? {
        val args = arrayOf<Any?>(this, requestDetails)
        val firstKey = TestModeKey.onBind()
        val lastKey = BehaviorTrackerKey.onBind()
        return invokeByIndex(1316055992, -1316055987, firstKey, args, ExternalAuthenticatorKey.onCancel(),
                BehaviorTrackerKey.onBind(), lastKey) as SingleSource<*>?
    }

    /**
     * Packs this instance and the error for the dispatcher and casts the result to
     * CompletableSource.
     */
    private fun recoverCompletable(e: Throwable?): CompletableSource? {
        val args = arrayOf<Any?>(this, e)
        val firstKey = TestModeKey.onBind()
        val lastKey = ExternalAuthFragmentFactory.onCancel()
        return invokeByIndex(1345951334, -1345951330, firstKey, args, MechanismTypeKey.onCancel(),
                MechanismTypeKey.onCancel(), lastKey) as CompletableSource?
    }

    /**
     * ActivityFeedRepository.onAuthenticate takes product first, then sinceId and limit, which is
     * the reverse of this method's parameter order.
     */
    private fun fetchActivities(sinceId: Long?, limit: Int?, product: String?): SingleSource<*>? {
        val attributes = this.attributes
        val clientHolder: ApiClientHolder = attributes.onError
        Assertions.assertNotNull(clientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
        val activitiesApi = clientHolder.onBind!!.create(ActivityFeedApi::class.java) as ActivityFeedApi
        val tracker: BehaviorTrackingEditText = attributes.onAuthenticate
        val result: Single<ActivityResponse>? = ActivityFeedRepository(activitiesApi, tracker).onAuthenticate(product, sinceId, limit)
        flowCounter = (flowState + 105) % 128
        return result
    }

    /**
     * deleteDevice passes the sanitised alias here, so passcode holds that alias. Failures from
     * ProfileAuthRepository.onCancel map to ACCOUNT_ACTIVATION_ERROR.
     */
    private fun authenticateProfile(passcode: String?): SingleSource<*>? {
        val attributes = this.attributes
        val clientHolder: ApiClientHolder = attributes.onError
        Assertions.assertNotNull(clientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
        val authenticateApi = clientHolder.onBind!!.create(ProfileAuthApi::class.java) as ProfileAuthApi
        val tracker: BehaviorTrackingEditText = attributes.onAuthenticate
        val result = ProfileAuthRepository(authenticateApi, tracker).onCancel(passcode)
                .onErrorResumeNext { e -> activationError(e) }
        val counter = flowState + 121
        flowCounter = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Reads the organisation id from detachHandler's store and starts collection through
     * authenticator.onBind. The CollectionDetails overload further down calls onAuthenticate
     * instead.
     */
    private fun createCollectionSubject(details: AnonymousCollectionDetails?): CompletableSubject? {
        flowCounter = (flowState + 101) % 128
        val detachHandler = this.detachHandler
        val organisationId = detachHandler!!.configurationStore.getOrganisationId(detachHandler.configurationKey)
        val subject: CompletableSubject? = authenticator.onBind(organisationId, details)
        val counter = flowState + 63
        flowCounter = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return subject
    }

    /**
     * A Kotlin object, created on first access through JVM class initialisation, so concurrent
     * first calls to getInstance still see a single instance.
     */
    private object InstanceHolder {
        val instance = CallsignRxSdkImpl()
    }

    /**
     * fromCallable runs collectResult on each subscription and discards its value; a throw becomes
     * the Completable's error.
     */
    private fun runAsCompletable(): Completable {
        counterA = (counterB + 89) % 128
        val completable = Completable.fromCallable { collectResult() }
        counterB = (counterA + 27) % 128
        return completable
    }

    /**
     * DATA_COLLECTION_FAILED mapper for Completables.
     */
    private fun recoverFromDataError(error: Throwable): CompletableSource {
        counterB = (counterA + 121) % 128
        val completable = completableError(CallsignError.DATA_COLLECTION_FAILED, error)
        val step = counterB + 111
        counterA = step % 128
        if (step % 2 != 0) {
            81 / 0
        }
        return completable
    }

    /**
     * Same shape as activateAccount, except that the user id step is
     * userIdProvider.onConfirm(profile, details) called directly, with its value dropped by
     * ignoreElement. startProfileSession defers this call after its gates.
     */
    private fun confirmProfile(profile: Profile, value: String, details: RequestDetails): CompletableSource {
        counterB = (counterA + 49) % 128
        val completable = prepareAccount(profile.userName, value).andThen(userIdProvider.onConfirm(profile, details).ignoreElement())
            .doFinally { bindInput(value) }
            .onErrorResumeNext { error -> activationErrorCompletable(error) }
            .onErrorResumeNext { error -> invokeActivationFailureToCompletable(this, error) }
        counterA = (counterB + 107) % 128
        return completable
    }

    /**
     * Stores target in eventBroadcaster.onBind. invokeSetBindTarget is the static route here.
     */
    private fun setBindTarget(target: Class<*>?, flag: Boolean?) {
        val current = counterA
        counterB = (current + 13) % 128
        eventBroadcaster!!.onBind = target
        counterB = (current + 113) % 128
    }

    /**
     * Confirms the transaction for value through userIdProvider. submitRequestId reaches this
     * after its gates and push token confirmation, and invokeSingleFor calls it directly.
     */
    private fun confirmTransaction(value: String): SingleSource<*> {
        val step = counterA + 41
        counterB = step % 128
        if (step % 2 == 0) {
            userIdProvider.onConfirm(value)
            throw NullPointerException()
        }
        val single: Single<TransactionResult> = userIdProvider.onConfirm(value)
        val step2 = counterB + 9
        counterA = step2 % 128
        if (step2 % 2 != 0) {
            52 / 0
        }
        return single
    }

    /**
     * Uses inputField.onBind, not bindText as bindInput does.
     */
    private fun bindInputField(value: String) {
        val step = counterB + 63
        counterA = step % 128
        if (step % 2 != 0) {
            inputField.onBind(value)
            39 / 0
        } else {
            inputField.onBind(value)
        }
    }

    /**
     * PASSCODE_ERROR mapper reached through hpinErrorHandler.
     */
    private fun onPasscodeError(error: Throwable): SingleSource<*> {
        val step = counterA + 41
        counterB = step % 128
        val single: Single<*>
        if (step % 2 == 0) {
            single = errorSingle(CallsignError.PASSCODE_ERROR, error)
            51 / 0
        } else {
            single = errorSingle(CallsignError.PASSCODE_ERROR, error)
        }
        counterB = (counterA + 73) % 128
        return single
    }

    /**
     * REQUEST_ERROR mapper for Singles.
     */
    private fun onRequestError(error: Throwable): SingleSource<*> {
        val step = counterB + 93
        counterA = step % 128
        if (step % 2 != 0) {
            errorSingle(CallsignError.REQUEST_ERROR, error)
            throw NullPointerException()
        }
        return errorSingle(CallsignError.REQUEST_ERROR, error)
    }

    /**
     * Acts only on a DisplayFlags whose code is SDK_REINITIALIZATION_REQUIRED: it cancels
     * inputField's tracking and dispatches the tracker with FALSE. Any other throwable is ignored,
     * and nothing is rethrown. reportErrorFor is the static route here.
     */
    private fun handleReinitializationError(error: Throwable) {
        var step = (counterB + 5) % 128
        counterA = step
        if (error is DisplayFlags) {
            step += 51
            counterB = step % 128
            if (error.onAuthenticate().equals(CallsignError.SDK_REINITIALIZATION_REQUIRED)) {
                inputField.onCancel()
                val params = arrayOf<Any?>(inputField, java.lang.Boolean.FALSE)
                val confirmCode1 = TransactionRequest.onConfirm()
                val confirmCode2 = DecisionDetails.onConfirm()
                val confirmCode3 = TransactionRequestBuilder.onConfirm()
                BehaviorTrackingEditText.onError(965256726, PaymentData.onCancel(), params, -965256725, confirmCode1,
                    confirmCode3, confirmCode2)
                counterA = (counterB + 71) % 128
            }
        }
    }

    /**
     * Binds the external secret store to the app's files directory and a freshly created device
     * id. Both are computed when this method runs; deferSetup wraps it in Completable.defer so
     * that happens on subscription.
     */
    private fun initializeStorage(): Completable {
        val step = counterA + 71
        counterB = step % 128
        val completable: Completable
        if (step % 2 == 0) {
            val absolutePath = context!!.filesDir.absolutePath
            val deviceId = dependencies.createDeviceIdFactory(context).create()
            completable = externalSecret!!.onBind(absolutePath, deviceId)
            6 / 0
        } else {
            val absolutePath = context!!.filesDir.absolutePath
            val deviceId = dependencies.createDeviceIdFactory(context).create()
            completable = externalSecret!!.onBind(absolutePath, deviceId)
        }
        counterB = (counterA + 21) % 128
        return completable
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper for Singles.
     */
    private fun onAccountActivationError(error: Throwable): SingleSource<*> {
        val step = counterB + 101
        counterA = step % 128
        if (step % 2 != 0) {
            errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
            throw NullPointerException()
        }
        val single = errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
        counterB = (counterA + 95) % 128
        return single
    }

    /**
     * Feeds the user name to inputInitiator. bindUser and dispatcher case 17 call this from
     * doFinally.
     */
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
     * Hands the request code to sdkState.onCancel and returns its Completable.
     */
    private fun cancelState(requestCode: String): CompletableSource {
        routeIndex = (routeCounter + 65) % 128
        val completable: Completable = sdkState.onCancel(requestCode)
        routeIndex = (routeCounter + 1) % 128
        return completable
    }

    /**
     * Each OtpRequest from otpRequestSource goes through relayOtp to handleOtpLater, which defers
     * handleOtpRequest into Completable.fromAction. Failures, including those from the source
     * itself, become REQUEST_ERROR through relayOtpFailure.
     */
    private fun processOtpRequests(): Completable {
        val step = routeIndex + 111
        routeCounter = step % 128
        if (step % 2 != 0) {
            otpRequestSource.onBind().flatMapCompletable { relayOtp(this, it) }
                .onErrorResumeNext { relayOtpFailure(this, it) }
            throw NullPointerException()
        }
        val completable = otpRequestSource.onBind().flatMapCompletable { relayOtp(this, it) }
            .onErrorResumeNext { relayOtpFailure(this, it) }
        val next = routeCounter + 77
        routeIndex = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Returns activate(userName) as the result.
     */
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

    /**
     * USER_ORGANISATION_ERROR mapper used by getOrganisationInfo; the cast only fixes the type
     * parameter.
     */
    private fun <T : Any> toOrganisationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 33) % 128
        val single: Single<T> = errorSingle(CallsignError.USER_ORGANISATION_ERROR, e) as Single<T>
        val step = routeCounter + 9
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 90 / 0
        }
        return single
    }

    /**
     * Builds the TransactionApi from apiComponents' client and submits requestCode with the
     * components' tracker. startRequest runs this after whenReady, and invokeCompleteWith calls it
     * directly.
     */
    private fun submitTransaction(requestCode: String): CompletableSource {
        val components = this.apiComponents
        val clientHolder = components.apiClient
        Assertions.assertNotNull(clientHolder.client, "ApiClient is not initialised. Call initialise first.")
        val api = clientHolder.client.create(TransactionApi::class.java) as TransactionApi
        val tracker = components.behaviorTracker
        val completable = TransactionRequest(api, tracker).onAuthenticate(requestCode)
        val step = routeIndex + 53
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 54 / 0
        }
        return completable
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper for Completables.
     */
    private fun toActivationCompletableError(e: Throwable): CompletableSource {
        routeCounter = (routeIndex + 21) % 128
        val completable = completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        routeIndex = (routeCounter + 107) % 128
        return completable
    }

    private fun identifierSingle(): Single<String> {
        val step = routeIndex + 1
        routeCounter = step % 128
        if (step % 2 != 0) {
            val impl = this
            Single.fromCallable { impl.loadIdentifier() }
            throw NullPointerException()
        }
        val impl = this
        // fromCallable runs loadIdentifier on each subscription. blockingIdentifier blocks on this
        // Single, and matchesStoredIdentifier, getStoredIdentifier and reloadSession compose it.
        // Under RxJava 2 a null result becomes a NullPointerException error.
        return Single.fromCallable { impl.loadIdentifier() }
    }

    // A device error reports an event, re-initialises with the stored configuration and fails again.
    private fun recoverDeviceError(e: Throwable): Completable {
        // Any throwable that is not a DisplayFlags, or a DisplayFlags with another code, is
        // returned unchanged as Completable.error(e). The service configuration is read when this
        // method runs, before the reset dispatch is subscribed, so re-initialisation uses the
        // values stored at the time of the failure.
        if (e is DisplayFlags) {
            routeIndex = (routeCounter + 95) % 128
            if (e.onAuthenticate() == CallsignError.DEVICE_ERROR) {
                val store = this.configurationStore
                val serviceConfiguration = store.configProvider.getServiceConfiguration(store.configKey)
                val sink = this.eventSink
                val keyByte = TextUtils.getOffsetAfter("", 0).toByte()
                val keyBase = 886096642 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val keyOffset = -119 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val keyShort = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
                val keyMirror = 1129004972 - AndroidCharacter.getMirror('0').code
                val decoded = arrayOfNulls<Any>(1)
                // decodeString writes its result into decoded[0], and the next line reads it from
                // there. The five key values must reach it in this order.
                decodeString(keyByte, keyBase, keyOffset, keyShort, keyMirror, decoded)
                val eventName = (decoded[0] as String).intern()
                sink.onCancel(EventRecord(5000, eventName))
                val args = arrayOf<Any?>(this)
                val completionSeed = CompletionSeed.onCancel()
                val factorySeed = ExternalAuthFragmentFactory.onCancel()
                return (invokeByIndex(-1386340747, 1386340749, completionSeed, args, MetadataSeed.onConfirm(),
                    ChallengeSeed.onError(), factorySeed) as Completable)
                    .andThen(initialiseSdk(serviceConfiguration)).andThen(Completable.error(e))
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
     * Asks crypto to confirm the stored push token. updatePushToken defers this call until
     * registration succeeds, and submitRequestId and processQrCode run it before their main step,
     * so a failed confirmation stops those requests.
     */
    private fun confirmPushToken(): CompletableSource {
        val step = routeCounter + 25
        routeIndex = step % 128
        val parity = step % 2
        return crypto.confirmPushNotificationToken(0)
    }

    /**
     * PASSCODE_ERROR mapper used by generatePasscode and checkPasscodePin.
     */
    private fun <T : Any> toPasscodeError(e: Throwable): SingleSource<T> {
        val step = routeIndex + 39
        routeCounter = step % 128
        if (step % 2 != 0) {
            errorSingle(CallsignError.PASSCODE_ERROR, e)
            throw NullPointerException()
        }
        val single: Single<T> = errorSingle(CallsignError.PASSCODE_ERROR, e) as Single<T>
        routeIndex = (routeCounter + 21) % 128
        return single
    }

    /**
     * Like registerProfile without the profile update: prepare the account, then store the profile
     * in the session. doFinally hands userName to trackUser. relayBindFailure uses the same
     * activation mapper, so it passes the first mapping through.
     */
    private fun bindUser(profile: Profile, userName: String): CompletableSource {
        val step = routeIndex + 105
        routeCounter = step % 128
        if (step % 2 != 0) {
            val impl = this
            prepareAccount(profile.userName, userName).andThen(userSession.onBind(profile)).doFinally { impl.trackUser(userName) }
                .onErrorResumeNext { activationErrorCompletable(it) }
                .onErrorResumeNext { relayBindFailure(this, it) }
            throw NullPointerException()
        }
        val impl = this
        val completable = prepareAccount(profile.userName, userName).andThen(userSession.onBind(profile)).doFinally { impl.trackUser(userName) }
            .onErrorResumeNext { activationErrorCompletable(it) }
            .onErrorResumeNext { relayBindFailure(this, it) }
        val next = routeIndex + 55
        routeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper, the first of the pair in bindProfile and bioAuthenticate.
     */
    private fun <T : Any> toActivationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 31) % 128
        val single: Single<T> = errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e) as Single<T>
        val step = routeIndex + 13
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 51 / 0
        }
        return single
    }

    /**
     * Generic REQUEST_ERROR mapper behind most relay statics, such as relayHandshakeFailure,
     * relayLookupFailure and relayWriteFailure. The unchecked cast only changes the type
     * parameter.
     */
    private fun <T : Any> asRequestError(e: Throwable): SingleSource<T> {
        routeCounter = (routeIndex + 117) % 128
        val single: Single<T> = errorSingle(CallsignError.REQUEST_ERROR, e) as Single<T>
        val step = routeIndex + 5
        routeCounter = step % 128
        if (step % 2 != 0) {
            val trap = 36 / 0
        }
        return single
    }

    /**
     * Defers the OTP handling into Completable.fromAction, so handleOtpRequest runs on
     * subscription and a throw becomes the Completable's error.
     */
    private fun handleOtpLater(otp: OtpRequest): CompletableSource {
        routeIndex = (routeCounter + 97) % 128
        val impl = this
        val completable = Completable.fromAction { impl.handleOtpRequest(otp) }
        val step = routeCounter + 31
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 7 / 0
        }
        return completable
    }

    private fun routeOnFlag(flag: Boolean?): CompletableSource {
        val step = routeCounter + 59
        routeIndex = step % 128
        if (step % 2 != 0) {
            val args = arrayOf<Any?>(this)
            val cryptoSeed = CryptoSeed.onError()
            val authenticatorSeed = AuthenticatorSeed.onCancel()
            return invokeByIndex(796643716, -796643690, cryptoSeed, args, ChallengeSeed.onError(),
                MetadataSeed.onConfirm(), authenticatorSeed) as Completable
        }
        val args = arrayOf<Any?>(this)
        val cryptoSeed = CryptoSeed.onError()
        val authenticatorSeed = AuthenticatorSeed.onCancel()
        val completable = invokeByIndex(796643716, -796643690, cryptoSeed, args, ChallengeSeed.onError(),
            MetadataSeed.onConfirm(), authenticatorSeed) as Completable
        throw NullPointerException()
    }

    /**
     * Sends this instance and the error to the dispatcher. relayRouteError is the static route
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> routeError(e: Throwable): SingleSource<T> {
        val args = arrayOf<Any?>(this, e)
        val authenticatorSeed = AuthenticatorSeed.onCancel()
        val completionSeed = CompletionSeed.onCancel()
        return invokeByIndex(-720264213, 720264226, authenticatorSeed, args, ScopeSeed.onError(), CryptoSeed.onError(),
            completionSeed) as SingleSource<T>
    }

    /**
     * Asks the dispatcher whether the profile qualifies, passing only the profile. When the answer
     * is true, the stored profile is fetched and merged into result through relayAttachProfile;
     * otherwise result is emitted as it is. The Boolean cast fails if the chosen handler returns
     * another type.
     */
    private fun withProfile(profile: Profile, result: TransactionResult): SingleSource<TransactionResult> {
        routeCounter = (routeIndex + 75) % 128
        val args = arrayOf<Any?>(profile)
        val challengeSeed = ChallengeSeed.onError()
        val scopeSeed = ScopeSeed.onError()
        if (invokeByIndex(-26942993, 26943002, challengeSeed, args, CryptoSeed.onError(),
                AuthenticatorSeed.onCancel(), scopeSeed) as Boolean) {
            routeCounter = (routeIndex + 19) % 128
            val single = getProfile().map { relayAttachProfile(result, it) }
            routeCounter = (routeIndex + 51) % 128
            return single
        }
        return Single.just(result)
    }

    /**
     * Completable twin of errorSingle: the exception is built and reported when this method is
     * called, not on subscription.
     */
    private fun completableError(error: CallsignError, cause: Throwable): Completable {
        routeIndex = (routeCounter + 121) % 128
        val completable = Completable.error(toCallsignException(error, cause))
        routeIndex = (routeCounter + 83) % 128
        return completable
    }

    /**
     * After prepareAccount, runs BioBindProcessor.ConfirmTask on the processor's dispatch context.
     * Errors pass through toActivationError, then asActivationError, which reports the same
     * CallsignException again. requestAuthentication defers this call after its gates.
     */
    private fun bioAuthenticate(profile: Profile, requestCode: String, details: RequestDetails): SingleSource<Any> {
        val completable = prepareAccount(profile.userName, requestCode)
        val processor = bioBindProcessor
        val single = completable.andThen(rxSingle(processor.dispatchContext,
            BioBindProcessor.ConfirmTask(processor, profile, details, null)))
            .onErrorResumeNext { toActivationError<Any>(it) }
            .onErrorResumeNext { asActivationError<Any>(it) }
        routeCounter = (routeIndex + 9) % 128
        return single
    }

    /**
     * application must be non-null. The NotificationManagerCompat is obtained from
     * DependencyProvider on each call.
     */
    private fun cancelNotification() {
        val step = routeIndex + 35
        routeCounter = step % 128
        val notificationManager: NotificationManagerCompat
        val notificationId: Int
        if (step % 2 != 0) {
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
     * Uses the same profile check as withProfile. When it holds, the stored profile is re-fetched
     * and its value ignored; otherwise the returned Completable is already complete.
     */
    private fun reloadProfileIfNeeded(profile: Profile): Completable {
        routeIndex = (routeCounter + 53) % 128
        val args = arrayOf<Any?>(profile)
        val challengeSeed = ChallengeSeed.onError()
        val scopeSeed = ScopeSeed.onError()
        if (invokeByIndex(-26942993, 26943002, challengeSeed, args, CryptoSeed.onError(),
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

    private fun fetchActivitiesForCurrentUser(activityId: Long?, count: Int?): SingleSource<Any> {
        // The id from billingManager.onBind() becomes the third argument of fetchActivityFeed
        // through relayActivities, after activityId and count.
        routeIndex = (routeCounter + 85) % 128
        // A failure to obtain the identifier or to fetch activities is mapped by
        // asRequestError.
        val single = billingManager.onBind().flatMap { relayActivities(this, activityId, count, it) }
            .onErrorResumeNext { asRequestError<Any>(it) }
        routeIndex = (routeCounter + 39) % 128
        return single
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper, the second of the pair in bindProfile, bioAuthenticate and
     * activateProfile2.
     */
    private fun <T : Any> asActivationError(e: Throwable): SingleSource<T> {
        routeIndex = (routeCounter + 93) % 128
        val single: Single<T> = errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e) as Single<T>
        val step = routeCounter + 13
        routeIndex = step % 128
        if (step % 2 == 0) {
            val trap = 88 / 0
        }
        return single
    }

    // Returns true while any required component is still missing.
    private fun needsInitialisation(): Boolean {
        var i = counterA
        val i1 = i + 67
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        // A false result needs all nine components to be non-null: context, pushTokenHandler,
        // bindHandler, textWatcher, stateStore, aliasNamespace, eventBroadcaster, requestInitiator
        // and logoutHandler. initialize assigns all nine. startRequest prepends the push token
        // update only when this returns false.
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

    /**
     * Builds an AuthApi from the attributes' client and loads the user devices for accessToken.
     * fetchUserDevicesFor is the static route here.
     */
    private fun fetchUserDevices(accessToken: String): SingleSource<*> {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val repo = apiClient.onBind.create(AuthApi::class.java) as AuthApi
        val onAuthenticate1 = n.onAuthenticate
        val p_: Single<UserDevices> = UserDevicesRepository(repo, onAuthenticate1).onCancel(accessToken)
        val i = counterB + 59
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return p_
    }

    /**
     * Both paths return Completable.complete(), but resetAsync runs this inside fromAction, which
     * ignores return values. The only effect is the dispatch into CallsignSdkState.onCancel with
     * sdkState as its single argument, and that dispatch is skipped when sdkState is null.
     */
    private fun resetSdkState(): Any {
        val i = counterB + 123
        var i1 = i % 128
        counterA = i1
        if (i % 2 != 0) {
            val state = sdkState
            val i2 = 33 / 0
            if (state == null) {
                return Completable.complete()
            }
        } else if (sdkState == null) {
            return Completable.complete()
        }
        i1 += 89
        counterB = i1 % 128
        val os = arrayOf<Any?>(sdkState)
        val onBind1 = InterventionUiData.onBind()
        CallsignSdkState.onCancel(
            RetryCountSource.onConfirm(), onBind1, -1561052976, os,
            ExternalServiceDebugType.onCancel(), 1561052978, ContentSource.onCancel()
        )
        return Completable.complete()
    }

    /**
     * Authenticates transactionId with details through sdkState. authenticate defers this call
     * after requireActivated.
     */
    private fun authenticateWithRequest(transactionId: String, details: RequestDetails): SingleSource<*> {
        counterA = (counterB + 101) % 128
        val p_: Single<TransactionResult> = sdkState!!.onConfirm(transactionId, details)
        counterA = (counterB + 53) % 128
        return p_
    }

    /**
     * initializeSdk fetches these after the onCancel gate. The list holds the authentication
     * package's PendingRequest, not the internal class of the same name.
     */
    private fun getPendingRequests(): SingleSource<*> {
        val i = counterB + 61
        counterA = i % 128
        if (i % 2 != 0) {
            sdkState!!.onBind()
            throw NullPointerException()
        }
        val p_: Single<List<com.lannono.sdk.authentication.PendingRequest>> = sdkState!!.onBind()
        counterA = (counterB + 105) % 128
        return p_
    }

    /**
     * Requires initialisation, then defers createOrganisationSource(s). No error mapping is
     * applied, so failures reach the caller as raised.
     */
    fun loadOrganisation(s: String): Completable {
        counterA = (counterB + 27) % 128
        val b_ = stateStore!!.requireInitialized().andThen(Completable.defer { createOrganisationSource(s) })
        counterA = (counterB + 3) % 128
        return b_
    }

    /**
     * Returns the event reporter field typed as EventLogger; it is null before initialize.
     */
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

    /**
     * Packs this instance, authType and payload, in that order, for the dispatcher.
     */
    private fun startExternalAuth(authType: String, payload: String): CompletableSource {
        val os = arrayOf<Any?>(this, authType, payload)
        val onBind1 = BehaviorTrackerAccess.onBind()
        val onCancel1 = ExternalAuthFragmentFactory.onCancel()
        return invokeByIndex(
            -1712132082, 1712132082, onBind1, os, PendingRequest.onConfirm(),
            ExternalAuthenticatorSource.onCancel(), onCancel1
        ) as CompletableSource
    }

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper reached through recoverActivationErrorHandler.
     */
    private fun handleActivationError(error: Throwable): CompletableSource {
        val m = counterA + 79
        counterB = m % 128
        if (m % 2 == 0) {
            completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
            throw NullPointerException()
        }
        val b = completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
        counterA = (counterB + 5) % 128
        return b
    }

    /**
     * Overload resolution sends CollectionDetails to the onAuthenticate-based
     * createCollectionSubject; collectDataSilently defers this call.
     */
    private fun collectData2(collectionDetails: CollectionDetails): CompletableSource {
        counterA = (counterB + 3) % 128
        val b_ = createCollectionSubject(collectionDetails)
        val i = counterB + 17
        counterA = i % 128
        if (i % 2 != 0) {
            val i1 = 90 / 0
        }
        return b_
    }

    /**
     * Builds the bound-authenticators repository when this method is called and stores it in
     * authSteps. The returned Completable is already complete and does no work of its own.
     */
    private fun initBoundAuthenticators(): Completable {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val api = apiClient.onBind.create(AuthenticatorApi::class.java) as AuthenticatorApi
        val onAuthenticate1 = n.onAuthenticate
        val fetcher = AuthenticatorFetcher(api, onAuthenticate1)
        authSteps = dependencies.createBoundAuthenticatorsRepository(context, fetcher, userIdProvider, inputSanitizer)
        val b = Completable.complete()
        val m = counterA + 81
        counterB = m % 128
        if (m % 2 == 0) {
            val i1 = 48 / 0
        }
        return b
    }

    /**
     * After prepareAccount, the dispatched UserIdProvider step yields a TransactionResult, which
     * invokeProcessTransactionResult passes to completeTransaction so the profile is attached when
     * required. doFinally binds code to the input field on every exit. mapLoginErrorFor maps
     * failures to ACCOUNT_ACTIVATION_ERROR, and asActivationError passes that exception on
     * unchanged.
     */
    private fun activateProfile2(profile: Profile, code: String, details: RequestDetails): SingleSource<*> {
        counterA = (counterB + 71) % 128
        val b_ = prepareAccount(profile.userName, code)
        val os = arrayOf<Any?>(userIdProvider, profile, details)
        val onConfirm1 = MechanismType.onConfirm()
        val seed = DeviceUuidFactoryImpl.Seed.value()
        val onError1 = AuthenticatorChallengeData.onError()
        val p_: Single<*> = b_.andThen(
            UserIdProvider.onBind(
                seed, os, onConfirm1, ApprovalRequirement.onCancel(), -2004540275,
                2004540276, onError1
            ) as Single<TransactionResult>
        ).flatMap { given0 -> invokeProcessTransactionResult(this, profile, given0) }
            .doFinally { bindInput(code) }.onErrorResumeNext { given0 -> mapLoginErrorFor(this, given0) }
            .onErrorResumeNext { given0 -> asActivationError<Any>(given0) }
        counterB = (counterA + 17) % 128
        return p_
    }

    private fun fetchSoftTokenDetails(requestDetails: SoftTokenRequestDetails): SingleSource<*> {
        // Logs an event on the soft-token component before the coroutine starts, then runs the
        // soft-token request on the component's onError context.
        val userDevicesHandler = this.userDevicesHandler!!
        userDevicesHandler.onConfirm.onCancel(LogEvent(9014, "calling go"))
        val p_ = rxSingle(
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
        // A null provider id leaves crypto storage untouched. When the ids differ, the write
        // result is logged, and a failed write throws the exception built for INTERNAL_ERROR.
        // cancelOperations calls this from doOnSuccess, so that throw turns the logout Single into
        // an error.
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
                decodeString(b, i1, i2, s1, i3, os)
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
                    decodeChars(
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

    /**
     * Evaluation order keeps this working: initBoundAuthenticators() runs first as the receiver
     * and assigns authSteps, and only then is authSteps!!.loadBoundAuthenticators() evaluated as
     * the argument. Failures of the load become DEVICE_MANAGEMENT_ERROR.
     */
    private fun refreshBoundAuthenticators(): SingleSource<*> {
        val m = counterB + 7
        counterA = m % 128
        if (m % 2 != 0) {
            initBoundAuthenticators().andThen(authSteps!!.loadBoundAuthenticators()).onErrorResumeNext { given0 ->
                deviceManagementError(given0)
            }
            throw NullPointerException()
        }
        return initBoundAuthenticators().andThen(authSteps!!.loadBoundAuthenticators()).onErrorResumeNext { given0 ->
            deviceManagementError(given0)
        }
    }

    /**
     * Builds an ActivityFeedApi from the attributes' client and loads the feed for transactionId,
     * starting after afterItem, with at most count items.
     */
    private fun fetchActivityFeed(afterItem: Long?, count: Int?, transactionId: String): SingleSource<*> {
        val n = attributes!!
        val apiClient = n.onError
        Assertions.assertNotNull(apiClient.onBind, "ApiClient is not initialised. Call initialise first.")
        val api = apiClient.onBind.create(ActivityFeedApi::class.java) as ActivityFeedApi
        val onAuthenticate1 = n.onAuthenticate
        val p: Single<ActivityResponse> = ActivityFeedRepository(api, onAuthenticate1).onConfirm(transactionId, afterItem, count)
        counterB = (counterA + 71) % 128
        return p
    }

    /**
     * The !! turns a null subject from the anonymous overload into a NullPointerException.
     * collectAnonymousData calls this inside Completable.defer, so it surfaces as the returned
     * Completable's error.
     */
    private fun collectAnonymousData2(anonymousCollectionDetails: AnonymousCollectionDetails): CompletableSource {
        val i = counterB + 23
        counterA = i % 128
        if (i % 2 != 0) {
            createCollectionSubject(anonymousCollectionDetails)!!
            throw NullPointerException()
        }
        return createCollectionSubject(anonymousCollectionDetails)!!
    }

    /**
     * DATA_COLLECTION_FAILED mapper used by the three collect methods.
     */
    private fun mapDataCollectionError(error: Throwable): CompletableSource {
        counterB = (counterA + 1) % 128
        val b_ = completableError(CallsignError.DATA_COLLECTION_FAILED, error)
        val i = counterB + 33
        counterA = i % 128
        if (i % 2 != 0) {
            val i4 = 44 / 0
        }
        return b_
    }

    /**
     * logOut's body: fetches the current identity, keeps crypto's stored user id in step through
     * syncUserId, and maps the identity with a UserIdentityMapper created once per call.
     */
    private fun cancelOperations(): SingleSource<*> {
        val p_ = userIdProvider!!.onConfirm().doOnSuccess { given0 -> syncUserId(given0) }
        val process = UserIdentityMapper()
        val p_1 = p_.map { given0 -> process.onBind(given0) }
        counterB = (counterA + 45) % 128
        return p_1
    }

    /**
     * REQUEST_ERROR mapper reached through lambda$made$35.
     */
    private fun mapRequestError2(t: Throwable): SingleSource<*> {
        val i = counterB + 101
        counterA = i % 128
        val k__: Single<*>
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

    /**
     * ACCOUNT_ACTIVATION_ERROR mapper for Completables.
     */
    private fun handleActivationFailure2(t: Throwable): CompletableSource {
        counterA = (counterB + 79) % 128
        val b_ = completableError(CallsignError.ACCOUNT_ACTIVATION_ERROR, t)
        val i = counterB + 119
        counterA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return b_
    }

    /**
     * Reads the organisation id from detachHandler's store and starts collection with
     * authenticator.onAuthenticate. This overload serves CollectionDetails; the anonymous one uses
     * onBind.
     */
    private fun createCollectionSubject(requestDetails: CollectionDetails): CompletableSubject {
        val i = counterA + 19
        counterB = i % 128
        if (i % 2 == 0) {
            val organisationContext = this.detachHandler!!
            val organisationId = organisationContext.configurationStore.getOrganisationId(organisationContext.configurationKey)
            authenticator!!.onAuthenticate(organisationId, requestDetails)
            throw NullPointerException()
        }
        val organisationContext = this.detachHandler!!
        val organisationId = organisationContext.configurationStore.getOrganisationId(organisationContext.configurationKey)
        val b_ = authenticator!!.onAuthenticate(organisationId, requestDetails)
        counterA = (counterB + 67) % 128
        return b_
    }

    /**
     * Central conversion used by errorSingle and completableError. A CallsignException cause is
     * returned as is, so the requested error is ignored; anything else is wrapped by
     * DisplayFlags.onCancel(error, cause).onError(). Both paths are reported through
     * logCallsignException, which is why a chain with two mappers reports the same failure twice.
     */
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

    /**
     * Runs on the io scheduler after the onCancel gate. The parameters reach requestWithUserId in
     * swapped order, so integer becomes the count and l the starting item.
     */
    open fun cancelWithIds(integer: Int?, l: Long?): Single<Any> {
        val step = primaryCounter + 31
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            stateStore.onCancel().andThen(Single.defer { requestWithUserId(l, integer) }).subscribeOn(schedulers.io())
            throw NullPointerException()
        }
        return stateStore.onCancel().andThen(Single.defer { requestWithUserId(l, integer) }).subscribeOn(schedulers.io())
    }

    /**
     * Returns the API client holder set by initializeComponents from SdkServices.apiClient.
     */
    fun getSdkContext(): CallsignApiClient {
        val step = secondaryCounter + 111
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return apiClientHolder
    }

    /**
     * Checks run in order: isInitialised, then assertPrecondition that textWatcher has a value,
     * then state ACTIVATED. Failures throw when this method is called: ACCOUNT_NOT_ACTIVATED with
     * a decoded message, or NOT_INITIALIZED wrapping CallsignSdkNotInitializedException through
     * toCallsignException, which also reports it. Callers must catch these rather than expect an
     * error stream.
     */
    open fun createQrCodeStream(requestId: String): QrCodeStream {
        if (isInitialised()) {
            val hasProfile: Boolean
            if (textWatcher.onAuthenticate != null) {
                primaryCounter = (secondaryCounter + 105) % 128
                hasProfile = true
            } else {
                hasProfile = false
            }
            Assertions.assertPrecondition(hasProfile)
            if (textWatcher.onError == CallsignSdkState.ACTIVATED) {
                secondaryCounter = (primaryCounter + 39) % 128
                val holderState: Any? = HeadlessRequestHolder.onAuthenticate
                val apiClient = attributes.onError
                Assertions.assertNotNull(apiClient.onCancelConfirmed, "")
                // The headless request API is built from the attributes' onCancelConfirmed client,
                // and the stream gets the request id, a fresh HeadlessRequestHolder and the state
                // preferences.
                val request = apiClient.onCancelConfirmed.create(HeadlessRequest::class.java) as HeadlessRequest
                return dependencies.getQrCodeStream(requestId, HeadlessRequestHolder(request), textWatcher)
            }
            val error = CallsignError.ACCOUNT_NOT_ACTIVATED
            val builder = DisplayFlags.ErrorDetailsBuilder(error)
            val seed = 69 - Color.argb(0, 0, 0, 0)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val key = 108 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val span = 124 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val os = arrayOfNulls<Any>(1)
            decodeChars(true, seed, key, "", span, os)
            builder.onError = (os[0] as String).intern()
            throw builder.onAuthenticate().onError()
        }
        val error = CallsignError.NOT_INITIALIZED
        val seed = 12 - Color.blue(0)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val key = 107 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val span = 31 - TextUtils.indexOf("", "")
        val os = arrayOfNulls<Any>(1)
        decodeChars(true, seed, key, "", span, os)
        val message = (os[0] as String).intern()
        throw toCallsignException(error, CallsignSdkNotInitializedException(message))
    }

    /**
     * observeOn(ui) and the REQUEST_ERROR mapping apply only to the deferred request; a failure of
     * the onCancel gate reaches the caller unmapped.
     */
    open fun runSessionTask(): Single<Any> {
        secondaryCounter = (primaryCounter + 115) % 128
        val single = stateStore.onCancel().andThen(Single.defer { startDefaultRequest() }.observeOn(schedulers.ui()).onErrorResumeNext { mapRequestError(it) })
        secondaryCounter = (primaryCounter + 99) % 128
        return single
    }

    /**
     * The gate is stateStore.onError(). The anonymous collection and its mapping to
     * DATA_COLLECTION_FAILED are deferred and delivered on the UI scheduler, and gate failures
     * bypass the mapper because it is attached inside andThen.
     */
    open fun collectAnonymousData(details: AnonymousCollectionDetails): Completable {
        primaryCounter = (secondaryCounter + 109) % 128
        val completable = stateStore.onError()
            .andThen(Completable.defer { collectAnonymousData2(details) }.observeOn(schedulers.ui()).onErrorResumeNext { mapDataCollectionError(it) })
        val step = secondaryCounter + 111
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Same as collectAnonymousData, for CollectionDetails; the collection subject is created only
     * when the gate completes.
     */
    open fun collectData(details: CollectionDetails): Completable {
        primaryCounter = (secondaryCounter + 117) % 128
        val completable = stateStore.onError()
            .andThen(Completable.defer { createCollectionSubject(details) }.observeOn(schedulers.ui()).onErrorResumeNext { mapDataCollectionError(it) })
        primaryCounter = (secondaryCounter + 73) % 128
        return completable
    }

    /**
     * Same as collectData but without observeOn, so the result is delivered on whichever thread
     * the collection subject signals from.
     */
    open fun collectDataSilently(details: CollectionDetails): Completable {
        secondaryCounter = (primaryCounter + 93) % 128
        val completable = stateStore.onError()
            .andThen(Completable.defer { collectData2(details) }.onErrorResumeNext { mapDataCollectionError(it) })
        val step = secondaryCounter + 39
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return completable
    }

    /**
     * logRequestId runs when this method is called, before the gate. Here the mapper is attached
     * outside andThen, so both gate and request failures become REQUEST_ERROR.
     */
    open fun processRequest(details: ProcessRequestDetails): Single<Any> {
        val step = primaryCounter + 59
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            logRequestId(details.requestId)
            stateStore.onCancel().andThen(Single.defer {
                this.processRequest2(details) }).onErrorResumeNext { mapRequestError(it) }
            throw ArithmeticException("/ by zero")
        }
        logRequestId(details.requestId)
        return stateStore.onCancel().andThen(Single.defer {
            this.processRequest2(details) }).onErrorResumeNext { mapRequestError(it) }
    }

    /**
     * The decoded string is computed once per call and passed as the second argument of
     * registerProfile, where prepareAccount uses it and doFinally hands it to bindInput. The gates
     * run onError, then onBind, before the deferred registration.
     */
    open fun verifyProfile(profile: Profile): Completable {
        secondaryCounter = (primaryCounter + 61) % 128
        val flag = (-1 - TextUtils.indexOf("", '0')).toByte()
        val seed = 886096657 + KeyEvent.getModifierMetaStateMask().toByte()
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val key = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 120
        val shift = TextUtils.indexOf("", "").toShort()
        val span = 1129004842 - android.os.Process.getGidForName("")
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val tests = stateStore.onError().andThen(stateStore.onBind())
        val compl = Completable.defer { this.registerProfile(profile, decoded) }
        val completable = tests.andThen(compl)
        primaryCounter = (secondaryCounter + 67) % 128
        return completable
    }

    /**
     * Same gate pair as verifyProfile. The work is bindProfile with its own decoded value, and its
     * error pair yields ACCOUNT_ACTIVATION_ERROR.
     */
    open fun validateProfile(profile: Profile, details: RequestDetails): Single<Any> {
        secondaryCounter = (primaryCounter + 21) % 128
        val flag = (android.os.Process.myPid() shr 22).toByte()
        val seed = 886096656 - (ViewConfiguration.getTapTimeout() shr 16)
        val key = TextUtils.indexOf("", '0', 0) - 118
        val uptimeMillis = SystemClock.uptimeMillis()
        val shift = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toShort()
        val span = 1145782032 + Color.rgb(0, 0, 0)
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().andThen(stateStore.onBind())
        val single = completable.andThen(Single.defer { this.bindProfile(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 41) % 128
        return single
    }

    /**
     * An empty s throws CallsignException with INVALID_DATA at call time, before any Rx chain
     * exists. Otherwise the gates, push token confirmation and confirmTransaction run in sequence.
     * The two mappers sit on confirmTransaction only, so gate and confirmation failures pass
     * through unmapped.
     */
    open fun submitRequestId(s: String): Single<Any> {
        val step = secondaryCounter + 119
        primaryCounter = step % 128
        if (step % 2 != 0) {
            s.isEmpty()
            throw NullPointerException()
        }
        if (s.isNotEmpty()) {
            val single = stateStore.onError().andThen(stateStore.onBind()).andThen(Completable.defer { this.confirmPushToken() }).andThen(Single.defer {
                this.confirmTransaction(s) }.onErrorResumeNext { requestError(it) }.onErrorResumeNext { requestFailure(it) })
            val next = secondaryCounter + 77
            primaryCounter = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return single
        }
        val error = CallsignError.INVALID_DATA
        val flag = View.MeasureSpec.makeMeasureSpec(0, 0).toByte()
        val seed = Color.argb(0, 0, 0, 0) + 886096622
        val key = -120 - TextUtils.lastIndexOf("", '0')
        val shift = (ViewConfiguration.getPressedStateDuration() shr 16).toShort()
        val span = Color.red(0) + 1129004891
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val message = (os[0] as String).intern()
        throw CallsignException(CallsignErrorDetails(error, message, null))
    }

    /**
     * Same gates as the other profile calls; the deferred step is bioAuthenticate with a decoded
     * value.
     */
    open fun requestAuthentication(profile: Profile, details: RequestDetails): Single<Any> {
        primaryCounter = (secondaryCounter + 17) % 128
        val flag = (AndroidCharacter.getMirror('0').code - 48).toByte()
        val seed = TextUtils.indexOf("", '0', 0) + 886096657
        val key = -119 - Color.argb(0, 0, 0, 0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val shift = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toShort()
        val span = Gravity.getAbsoluteGravity(0, 0) + 1129004860
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val single = stateStore.onError().andThen(stateStore.onBind()).andThen(Single.defer {
            this.bioAuthenticate(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 119) % 128
        return single
    }

    /**
     * An empty QR content throws INVALID_DATA at call time. Otherwise the flow matches
     * submitRequestId, with startQrAuthentication as the final step and the same mapper placement.
     */
    open fun processQrCode(details: QrCodeRequestDetails): Single<Any> {
        val step = secondaryCounter + 27
        primaryCounter = step % 128
        if (step % 2 != 0) {
            details.qrCodeContent.isEmpty()
            throw ArithmeticException("/ by zero")
        }
        if (details.qrCodeContent.isNotEmpty()) {
            val single = stateStore.onError().andThen(stateStore.onBind()).andThen(Completable.defer { this.confirmPushToken() }).andThen(Single.defer {
                    this.startQrAuthentication(details) }.onErrorResumeNext { requestError(it) }.onErrorResumeNext { requestFailure(it) })
            secondaryCounter = (primaryCounter + 53) % 128
            return single
        }
        val error = CallsignError.INVALID_DATA
        val flag = ExpandableListView.getPackedPositionType(0L).toByte()
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val seed = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 886096621
        val key = android.os.Process.getGidForName("") - 118
        val shift = Gravity.getAbsoluteGravity(0, 0).toShort()
        val span = TextUtils.indexOf("", "", 0, 0) + 1129004891
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val message = (os[0] as String).intern()
        throw CallsignException(CallsignErrorDetails(error, message, null))
    }

    /**
     * The deferred step is bindUser with a decoded value; no error mapping is added beyond
     * bindUser's own.
     */
    open fun fetchProfileSession(profile: Profile): Completable {
        secondaryCounter = (primaryCounter + 73) % 128
        val seed = 12 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val key = 117 - TextUtils.indexOf("", '0', 0, 0)
        val span = Color.blue(0) + 15
        val os = arrayOfNulls<Any>(1)
        decodeChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().andThen(stateStore.onBind()).andThen(Completable.defer { this.bindUser(profile, decoded) })
        primaryCounter = (secondaryCounter + 89) % 128
        return completable
    }

    /**
     * The deferred step is confirmProfile with a decoded value; the gates are onError, then
     * onBind.
     */
    open fun startProfileSession(profile: Profile, details: RequestDetails): Completable {
        primaryCounter = (secondaryCounter + 49) % 128
        val seed = (ViewConfiguration.getTapTimeout() shr 16) + 12
        val key = 118 - (ViewConfiguration.getScrollBarSize() shr 8)
        val span = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val os = arrayOfNulls<Any>(1)
        decodeChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().andThen(stateStore.onBind()).andThen(Completable.defer { this.confirmProfile(profile, decoded, details) })
        val step = primaryCounter + 9
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * The deferred step is activateAccount with a decoded value, after the onError and onBind
     * gates.
     */
    open fun authenticateProfile(profile: Profile, details: RequestDetails): Completable {
        secondaryCounter = (primaryCounter + 77) % 128
        val flag = (android.os.Process.myPid() shr 22).toByte()
        val seed = 886096656 - TextUtils.indexOf("", "", 0, 0)
        val key = -16777335 - Color.rgb(0, 0, 0)
        val shift = (48 - AndroidCharacter.getMirror('0').code).toShort()
        val span = 1129004843 - Color.green(0)
        val os = arrayOfNulls<Any>(1)
        decodeString(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().andThen(stateStore.onBind()).andThen(Completable.defer { this.activateAccount(profile, decoded, details) })
        val step = primaryCounter + 79
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * Runs the onCancel gate, then loads pending requests, with everything subscribed on io.
     * Unlike most calls, the mapper sits outside andThen, so gate failures also become
     * INITIALIZATION_ERROR.
     */
    override fun initializeSdk(): Single<Any> {
        val step = primaryCounter + 19
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            stateStore.onCancel().andThen(Single.defer {
                getPendingRequests()
            }).subscribeOn(schedulers.io()).onErrorResumeNext { initializationError(it) }
            throw NullPointerException()
        }
        val single = stateStore.onCancel().andThen(Single.defer {
            getPendingRequests()
        }).subscribeOn(schedulers.io()).onErrorResumeNext { initializationError(it) }
        val next = secondaryCounter + 15
        primaryCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return single
    }

    /**
     * The deferred step is activateProfile2 with a decoded value, after the onError and onBind
     * gates.
     */
    open fun requestProfileActivation(profile: Profile, details: RequestDetails): Single<Any> {
        primaryCounter = (secondaryCounter + 111) % 128
        val seed = Color.green(0) + 2
        val key = 118 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val span = TextUtils.indexOf("", "", 0) + 25
        val os = arrayOfNulls<Any>(1)
        decodeChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val single = stateStore.onError().andThen(stateStore.onBind()).andThen(Single.defer {
            this.activateProfile2(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 19) % 128
        return single
    }

    /**
     * No gate runs first; the deferred dispatch decides the outcome, and the cast only fixes the
     * type.
     */
    override fun requestWithParams(map: Map<String, String>, c: Class<*>): Single<Any> {
        secondaryCounter = (primaryCounter + 79) % 128
        val single = initiateRequest(map, c) as Single<Any>
        secondaryCounter = (primaryCounter + 107) % 128
        return single
    }

    /**
     * Replaces the error fragment classes on the shared resolver obtained from DependencyProvider;
     * the list is stored as given.
     */
    fun setErrorFragmentList(fragmentClassList: List<*>) {
        branchState = (branchCounter + 3) % 128
        val provider = errorFragmentsProvider
        provider.fragmentClasses = fragmentClassList
        val i = branchState + 33
        branchCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * previousTimeStamp becomes the starting item and maxResults the count for
     * fetchActivitiesForCurrentUser. The whole chain is subscribed on io, and the gate is
     * whenReady.
     */
    override fun fetchEarlierActivityItems(
        maxResults: Int?, previousTimeStamp: Long?
    ): Single<Any> {
        branchState = (branchCounter + 109) % 128
        val single: Single<Any> = stateStore!!.whenReady().andThen(
            Single.defer { fetchActivitiesForCurrentUser(previousTimeStamp, maxResults) }
        )
            .subscribeOn(schedulers.io())
        val i = branchCounter + 123
        branchState = i % 128
        if (i % 2 == 0) {
            val unused = 50 / 0
        }
        return single
    }

    /**
     * Returns an error Single, not a throw, when isInitialised is false. createTransactionContext
     * runs immediately and can throw. The coroutine runs after whenReady, and doOnError hands
     * failures to a dispatched consumer before requestError maps them. subscribeOn(io) and
     * observeOn(ui) are applied to the gate.
     */
    fun authenticateTransaction(details: TransactionContextDetails): Single<Any> {
        branchCounter = (branchState + 83) % 128
        if (!isInitialised()) {
            val i = 12 - Color.blue(0)
            val i1 = TextUtils.lastIndexOf("", '0', 0) + 107
            val i2 = 31 - Color.red(0)
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeChars(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            return Single.error<Any>(CallsignSdkNotInitializedException(message))
        }

        val completable = stateStore!!.whenReady()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        val sdk = createTransactionContext()
        val single = completable.andThen(
            rxSingle(
                sdk.coroutineContext,
                CallsignSdk.TransactionContextTask(
                    sdk, details, null
                )
            )
        )
        val args = arrayOf<Any?>(this)
        val key = ExternalAuthFragmentFactory.dispatchKey()
        val check = PendingRequest.dispatchKey()
        // The dispatched value is cast to an RxJava Consumer; dispatcher case 28 builds such a
        // consumer around this instance.
        val result: Single<Any> = single
            .doOnError(
                invokeByIndex(
                    39773417, -39773389, key, args, TransactionKeySource.dispatchKey(),
                    TransactionSaltSource.dispatchKey(), check
                ) as io.reactivex.functions.Consumer<Throwable>
            )
            .onErrorResumeNext { error ->
                requestError(error)
            }
        branchState = (branchCounter + 17) % 128
        return result
    }

    /**
     * Registers the fragment factory for serviceAlias with the presenter, bound to the facade from
     * initialize.
     */
    fun registerExternalAuthFactory(
        serviceAlias: String, factory: com.lannono.sdk.authentication.ExternalAuthFragmentFactory?
    ) {
        branchCounter = (branchState + 125) % 128
        uiPresenter.registerExternalAuthenticator(bindHandler, serviceAlias, factory)
        val i = branchState + 91
        branchCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Waits for whenReady, then checkPasscodePin decides between a user-entered passcode and a
     * generated one. Subscribed on io.
     */
    override fun requestActivation(): Single<Any> {
        val i = branchState + 55
        branchCounter = i % 128
        val single: Single<Any>
        if (i % 2 != 0) {
            single = stateStore!!.whenReady().andThen(Single.defer { checkPasscodePin() })
                .subscribeOn(schedulers.io())
            val unused = 78 / 0
        } else {
            single = stateStore!!.whenReady().andThen(Single.defer { checkPasscodePin() })
                .subscribeOn(schedulers.io())
        }
        val i1 = branchState + 109
        branchCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * pushTokenHandler.initialise runs on io. The created OtpHandler goes to onOtpHandlerCreated
     * before completion, and errors become INITIALIZATION_ERROR before ignoreElement drops the
     * handler value. recoverDeviceError calls this during recovery.
     */
    fun initialiseSdk(configuration: Configuration): Completable {
        branchState = (branchCounter + 103) % 128
        val completable = pushTokenHandler!!.initialise(configuration).subscribeOn(schedulers.io())
            .doOnSuccess { handler -> onOtpHandlerCreated(this, handler) }
            .onErrorResumeNext { error ->
                initializationError(error)
            }
            .ignoreElement()
        branchState = (branchCounter + 111) % 128
        return completable
    }

    /**
     * Registers the factory with the shared presenter.
     */
    fun registerInterventionFactory(interventionFactory: InterventionFactory) {
        val i = branchCounter + 3
        branchState = i % 128
        if (i % 2 == 0) {
            uiPresenter.registerIntervention(interventionFactory)
            val unused = 35 / 0
        } else {
            uiPresenter.registerIntervention(interventionFactory)
        }
        val i1 = branchCounter + 81
        branchState = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Waits for whenReady, then defers loadDevices; no error mapping is added here.
     */
    override fun fetchDevices(): Single<Any> {
        val i = branchState + 43
        branchCounter = i % 128
        if (i % 2 != 0) {
            stateStore!!.whenReady().andThen(Single.defer { loadDevices() })
            throw NullPointerException()
        }
        return stateStore!!.whenReady().andThen(Single.defer { loadDevices() })
    }

    /**
     * Same pattern as initialiseSdk: bind with the activation code, display name and preferences,
     * with errors mapped to ACCOUNT_ACTIVATION_ERROR. No scheduler is set, so the work starts on
     * the subscribing thread.
     */
    fun bindDevice(
        activationCode: String, displayName: String, profilePreferences: List<*>?
    ): Completable {
        val i = branchState + 19
        branchCounter = i % 128
        if (i % 2 != 0) {
            pushTokenHandler!!.bind(activationCode, displayName, profilePreferences)
                .doOnSuccess { handler -> onOtpHandlerCreated(this, handler) }
                .onErrorResumeNext { error ->
                    activationError(error)
                }
                .ignoreElement()
            throw NullPointerException()
        }
        val completable = pushTokenHandler!!.bind(activationCode, displayName, profilePreferences)
            .doOnSuccess { handler -> onOtpHandlerCreated(this, handler) }
            .onErrorResumeNext { error ->
                activationError(error)
            }
            .ignoreElement()
        branchCounter = (branchState + 59) % 128
        return completable
    }

    /**
     * Synchronized on this instance, so concurrent calls cannot interleave the wiring. It stores
     * the application context, then creates the init component, facade, state preferences, state
     * store, event broadcaster, notification handler, event recorder and monitor. stateStore needs
     * textWatcher, and textWatcher needs pushTokenHandler. initializeComponents runs separately
     * and relies on bindHandler and context from here.
     */
    @Synchronized
    fun initialize(context: Context) {
        branchState = (branchCounter + 7) % 128
        this.context = context.applicationContext
        pushTokenHandler = dependencies.createInitComponent(0, context)
        bindHandler = dependencies.createAroFacadeFactory(context).facade
        textWatcher = pushTokenHandler!!.statePreferences()
        val watcher = textWatcher
        stateStore = dependencies.createGlobalState(crypto, watcher)

        // The state preferences receive their SharedPreferences, a diagnostic recorder and
        // DEFAULT_STATE. getState reads state only while preferences is non-null, which these
        // assignments make true.
        val preferences = textWatcher!!
        preferences.preferences = context.getSharedPreferences(preferences.storeName, 0)
        preferences.diagnosticRecorder = DependencyProvider.getInstance().getDiagnosticRecorder()
        preferences.preferences = context.getSharedPreferences("", 0)
        preferences.state = CallsignStateStore.DEFAULT_STATE

        eventBroadcaster = dependencies.getEventBroadcaster(context, logger)
        requestInitiator = dependencies.createNotificationHandler(context)
        aliasNamespace = pushTokenHandler!!.eventRecorder()
        logoutHandler = dependencies.createContinuousScamMonitor(context)
        // Records the application info with Assertions before the method returns.
        Assertions.setApplicationInfo(context.applicationInfo)
        val i = branchCounter + 119
        branchState = i % 128
        if (i % 2 != 0) {
            return
        }
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Returns dependencies.getBus().observe(type) as it is; nothing is subscribed here.
     */
    override fun getService(type: Class<*>?): Observable<*> {
        branchState = (branchCounter + 71) % 128
        val observable = dependencies.getBus().observe(type)
        val i = branchCounter + 53
        branchState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return observable
    }

    /**
     * A call before initialisation yields Completable.error rather than a throw. Otherwise
     * submitTransaction runs after whenReady on io, and failures become REQUEST_ERROR. When all
     * components are present, the push token update is prepended inside Completable.defer, so its
     * getState check runs at subscription.
     */
    override fun startRequest(token: String): Completable {
        branchState = (branchCounter + 51) % 128
        if (!isInitialised()) {
            val i = Drawable.resolveOpacity(0, 0) + 12
            val i1 = KeyEvent.getDeadChar(0, 0) + 106
            val i2 = 31 - ExpandableListView.getPackedPositionType(0L)
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeChars(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            return Completable.error(CallsignSdkNotInitializedException(message))
        }
        val completable = stateStore!!.whenReady().andThen(Completable.defer { submitTransaction(token) })
            .subscribeOn(schedulers.io())
            .doOnComplete { clearSession() }
            .onErrorResumeNext { error ->
                mapCompletableRequestError(error)
            }
        if (needsInitialisation()) {
            val i = branchState + 27
            branchCounter = i % 128
            if (i % 2 != 0) {
                val unused = 16 / 0
            }
            return completable
        }
        return Completable.defer { updatePushToken(true) }.andThen(completable)
    }

    /**
     * requireNotEmpty throws IllegalArgumentException at call time for an empty token. The mapper
     * sits outside andThen, so gate and request failures both become REQUEST_ERROR.
     */
    fun submitRequestWhenReady(
        token: String, details: RequestDetails
    ): Single<Any> {
        branchCounter = (branchState + 71) % 128
        requireNotEmpty(token)
        val single: Single<Any> = stateStore!!.whenReady()
            .andThen(Single.defer { submitRequest(token, details) })
            .onErrorResumeNext { error ->
                requestFailure(error)
            }
        val i = branchState + 99
        branchCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Waits for whenReady, then fetches the organisation. observeOn(ui) and the
     * USER_ORGANISATION_ERROR mapping are inside andThen, so only fetch failures are mapped, on
     * the UI scheduler.
     */
    @NonNull
    fun getOrganisationInfo(): Single<Organisation> {
        val i = branchCounter + 51
        branchState = i % 128
        val single: Single<Organisation>
        if (i % 2 == 0) {
            single = stateStore!!.whenReady().andThen(Single.defer { fetchOrganisation() }
                .observeOn(schedulers.ui())
                .onErrorResumeNext { error ->
                    toOrganisationError(error)
                }
            )
            val unused = 1 / 0
        } else {
            single = stateStore!!.whenReady().andThen(Single.defer { fetchOrganisation() }
                .observeOn(schedulers.ui())
                .onErrorResumeNext { error ->
                    toOrganisationError(error)
                }
            )
        }
        branchState = (branchCounter + 11) % 128
        return single
    }

    /**
     * Returns the stored state and records a DiagnosticEvent containing it on every call, so
     * reading the state is not free of side effects. Without preferences it throws
     * CallsignSdkNotInitializedException synchronously. aliasNamespace must be set.
     */
    override fun getState(): CallsignSdkState {
        var i = branchState
        branchCounter = (i + 43) % 128
        val preferences = textWatcher!!
        if (preferences.preferences != null) {
            i += 35
            branchCounter = i % 128
            val state = preferences.state
            val recorder = aliasNamespace!!
            val builder = StringBuilder()
            val maxVolume = AudioTrack.getMaxVolume()
            val b = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
            val i1 = 886096625 - Color.alpha(0)
            val i2 = TextUtils.getOffsetAfter("", 0) - 119
            val s = (android.os.Process.getGidForName("") + 1).toShort()
            val i3 = 1129004789 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val os = arrayOfNulls<Any>(1)
            // Decodes the prefix of the state event message
            decodeString(b, i1, i2, s, i3, os)
            val message = builder.append((os[0] as String).intern()).append(state).toString()
            recorder.record(DiagnosticEvent(1070, message))
            return state
        }
        i += 91
        branchCounter = i % 128
        val i1 = 11 - ImageFormat.getBitsPerPixel(0)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val i2 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 105
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val i3 = 30 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val os = arrayOfNulls<Any>(1)
        // Decodes the message of the not-initialised error
        decodeChars(true, i1, i2, "", i3, os)
        val message = (os[0] as String).intern()
        throw CallsignSdkNotInitializedException(message)
    }

    /**
     * The gates are prepareActivation, then prepareBinding. details!! runs inside Single.defer, so
     * a null details arrives as a NullPointerException error from the returned Single, not at call
     * time.
     */
    override fun activateProfile(profile: Profile, details: RequestDetails?): Single<Any> {
        branchCounter = (branchState + 115) % 128
        val i = (ViewConfiguration.getWindowTouchSlop() shr 8) + 4
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val i1 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 116
        val i2 = KeyEvent.getModifierMetaStateMask().toByte() + 28
        val os = arrayOfNulls<Any>(1)
        decodeChars(false, i, i1, "", i2, os)
        val s = (os[0] as String).intern()
        val store = stateStore!!
        val completable = store.prepareActivation().andThen(store.prepareBinding())
        val single: Single<Any> = completable.andThen(Single.defer { dispatchActivation(profile, s, details!!) })
        val i4 = branchCounter + 21
        branchState = i4 % 128
        if (i4 % 2 == 0) {
            val unused = 78 / 0
        }
        return single
    }

    /**
     * Three outcomes: before initialisation an error Single is returned; an empty client id throws
     * IllegalArgumentException at call time; otherwise the initial loading indicator is shown
     * after whenReady, AuthenticateTask runs on the coordinator's context, the indicator is hidden
     * on any exit, and success closes the presenter's screen. Failures become REQUEST_ERROR.
     */
    fun authenticateOpenId(details: OpenIdRequestDetails): Single<Any> {
        branchState = (branchCounter + 69) % 128
        if (!isInitialised()) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val i = 13 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 105
            val i2 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 31
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeChars(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            val single = Single.error<Any>(CallsignSdkNotInitializedException(message))
            val i3 = branchState + 47
            branchCounter = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
            return single
        }
        if (!details.getClientId().isEmpty()) {
            val completable = stateStore!!.whenReady().doOnComplete { uiPresenter.showInitialLoadingIndicator() }
            val authenticator = openIdCoordinator!!
            return completable
                .andThen(
                    rxSingle(
                        authenticator.coroutineContext,
                        OpenIdAuthenticator.AuthenticateTask(
                            authenticator, details, null
                        )
                    )
                )
                .doFinally { uiPresenter.hideInitialLoadingIndicator() }
                .doOnSuccess { openIdResult -> handleOpenIdResult(openIdResult as OpenIdResult) }
                .onErrorResumeNext { error ->
                    requestError(error)
                }
        }
        val b = (-1 - TextUtils.lastIndexOf("", '0')).toByte()
        val i = View.MeasureSpec.getMode(0) + 886096609
        val i1 = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 119
        val s = TextUtils.indexOf("", "", 0).toShort()
        val i2 = View.resolveSizeAndState(0, 0, 0) + 1129004981
        val os = arrayOfNulls<Any>(1)
        // Decodes the message of the missing client id error
        decodeString(b, i, i1, s, i2, os)
        val message = (os[0] as String).intern()
        throw IllegalArgumentException(message)
    }

    /**
     * InitComponent.dispatch receives pushTokenHandler and token and returns a Single<OtpHandler>.
     * The handler goes to onOtpHandlerCreated, errors become REQUEST_ERROR, and ignoreElement
     * keeps only completion. No gate runs first.
     */
    override fun cancelRequest(token: String): Completable {
        val i = branchState + 67
        branchCounter = i % 128
        val completable: Completable
        if (i % 2 != 0) {
            val args = arrayOf<Any?>(pushTokenHandler, token)
            val check = DeviceCheckSource.dispatchKey()
            val salt = DeviceSaltSource.dispatchKey()
            val salt2 = DeviceSaltSource.dispatchKey()
            completable = (InitComponent.dispatch(
                -1705553258, DeviceKeySource.dispatchKey(), salt2, args,
                salt, 1705553262, check
            ) as Single<OtpHandler>)
                .doOnSuccess { handler -> onOtpHandlerCreated(this, handler) }
                .onErrorResumeNext { error ->
                    requestError(error) as SingleSource<OtpHandler>
                }
                .ignoreElement()
            val unused = 64 / 0
        } else {
            val args = arrayOf<Any?>(pushTokenHandler, token)
            val check = DeviceCheckSource.dispatchKey()
            val salt = DeviceSaltSource.dispatchKey()
            val salt2 = DeviceSaltSource.dispatchKey()
            completable = (InitComponent.dispatch(
                -1705553258, DeviceKeySource.dispatchKey(), salt2, args,
                salt, 1705553262, check
            ) as Single<OtpHandler>)
                .doOnSuccess { handler -> onOtpHandlerCreated(this, handler) }
                .onErrorResumeNext { error ->
                    requestError(error) as SingleSource<OtpHandler>
                }
                .ignoreElement()
        }
        return completable
    }

    /**
     * requireNotEmpty checks the token at call time. Then whenReady, the loading indicator and the
     * deferred processRequestDetails run in order; all failures become REQUEST_ERROR.
     */
    fun processPendingRequest(token: String, details: RequestDetails): Completable {
        branchState = (branchCounter + 77) % 128
        requireNotEmpty(token)
        val completable = stateStore!!.whenReady()
            .doOnComplete { uiPresenter.showLoadingIndicator() }
            .doFinally { uiPresenter.hideLoadingIndicator() }
            .andThen(Completable.defer { processRequestDetails(token, details) })
            .onErrorResumeNext { error ->
                mapCompletableRequestError(error)
            }
        val i = branchCounter + 67
        branchState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    /**
     * An empty name throws INVALID_DATA at call time. Otherwise an activated account is required,
     * and the indicator wraps the gate as in submitTransaction.
     */
    override fun requestByName(name: String): Single<*> {
        counterA = (counterB + 101) % 128
        if (!name.isEmpty()) {
            val single = stateStore!!.requireActivated().doOnComplete(uiPresenter::showLoadingIndicator)
                .doFinally(uiPresenter::hideLoadingIndicator).andThen(Single.defer { fetchByName(name) })
                .onErrorResumeNext { requestError(it) }
            val i = counterB + 35
            counterA = i % 128
            if (i % 2 == 0) {
                val i1 = 31 / 0
            }
            return single
        }
        val e = CallsignError.INVALID_DATA
        val b = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
        val i = 886096622 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val i1 = Color.rgb(0, 0, 0) + 16777097
        val s1 = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort()
        val i2 = 1129004891 + (ViewConfiguration.getFadingEdgeLength() shr 16)
        val os = arrayOfNulls<Any>(1)
        decodeString(b, i, i1, s1, i2, os)
        val s2 = (os[0] as String).intern()
        val details = CallsignErrorDetails(e, s2, null)
        throw CallsignException(details)
    }

    /**
     * requireNotEmpty checks value at call time, while details!! is evaluated inside defer, so a
     * null details becomes an error of the returned Single.
     */
    override fun authenticate(value: String, details: RequestDetails?): Single<*> {
        counterA = (counterB + 55) % 128
        requireNotEmpty(value)
        val single = stateStore!!.requireActivated().doOnComplete(uiPresenter::showLoadingIndicator)
            .doFinally(uiPresenter::hideLoadingIndicator).andThen(Single.defer { authenticateWithRequest(value, details!!) })
            .onErrorResumeNext { requestError(it) }
        counterB = (counterA + 51) % 128
        return single
    }

    /**
     * Returns getProfile() directly, without a gate or error mapping.
     */
    fun loadProfile(name: String): Single<*> {
        counterB = (counterA + 37) % 128
        val single = getProfile()
        val i = counterB + 75
        counterA = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Emits true only when identifier equals the stored one by String content (Kotlin ==). A
     * failed lookup becomes REQUEST_ERROR, while a gate failure passes through unmapped. Runs on
     * io.
     */
    fun matchesStoredIdentifier(identifier: String): Single<*> {
        counterB = (counterA + 79) % 128
        val completable = stateStore!!.requireActivated()
        val single = identifierSingle()
        val result = completable.andThen(single.map { identifier == it }.onErrorResumeNext { requestError(it) as SingleSource<Boolean> })
            .subscribeOn(schedulers.io())
        counterA = (counterB + 83) % 128
        return result
    }

    /**
     * Checks stateStore.loadState synchronously. When it is not loaded, a NOT_INITIALIZED error
     * Completable is returned without touching crypto. Otherwise the call waits for crypto,
     * registers id as the push token and continues with routeOnFlag on the Boolean result;
     * failures anywhere become PUSH_TOKEN_REGISTRATION_FAILED.
     */
    override fun confirmRequest(id: String): Completable {
        val i = counterA + 61
        counterB = i % 128
        if (i % 2 != 0) {
            stateStore!!.loadState.isLoaded()
            throw NullPointerException()
        }
        if (!stateStore!!.loadState.isLoaded()) {
            val e = CallsignError.NOT_INITIALIZED
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val i1 = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 11
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val i2 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 106
            val i3 = Color.blue(0) + 31
            val os = arrayOfNulls<Any>(1)
            decodeChars(true, i1, i2, "", i3, os)
            val s1 = (os[0] as String).intern()
            val completable = completableError(e, CallsignSdkNotInitializedException(s1))
            counterB = (counterA + 95) % 128
            return completable
        }
        return crypto.waitToLoadAsync().andThen(crypto.setPushNotification(0, id)).flatMapCompletable { routeOnFlag(it) }
            .onErrorResumeNext { completableError(CallsignError.PUSH_TOKEN_REGISTRATION_FAILED, it) }
    }

    /**
     * An empty challenge response throws INVALID_DATA at call time. Otherwise, after
     * requireActivated, the soft-token request is delivered on the UI scheduler with REQUEST_ERROR
     * mapping.
     */
    fun requestSoftToken(details: SoftTokenRequestDetails): Single<*> {
        val i = counterB + 53
        counterA = i % 128
        if (i % 2 == 0) {
            details.getChallengeResponse().isEmpty()
            throw NullPointerException()
        }
        if (!details.getChallengeResponse().isEmpty()) {
            val single = stateStore!!.requireActivated()
                .andThen(Single.defer { fetchSoftTokenDetails(details) }.observeOn(schedulers.ui()).onErrorResumeNext { requestError(it) })
            counterB = (counterA + 77) % 128
            return single
        }
        val e = CallsignError.INVALID_DATA
        val b = TextUtils.indexOf("", "", 0).toByte()
        val i1 = TextUtils.indexOf("", "", 0) + 886096641
        val i2 = ImageFormat.getBitsPerPixel(0) - 118
        val s = Color.alpha(0).toShort()
        val i3 = 1129005009 - Gravity.getAbsoluteGravity(0, 0)
        val os = arrayOfNulls<Any>(1)
        decodeString(b, i1, i2, s, i3, os)
        val s1 = (os[0] as String).intern()
        val details1 = CallsignErrorDetails(e, s1, null)
        throw CallsignException(details1)
    }

    /**
     * Tracks the request with the raw alias before validation. Validation returns error Singles
     * rather than throwing: an alias that textUtils reports as empty, then a sanitised alias that
     * fails Profile.isUsernameValid, both give INVALID_PROFILE_DATA. authenticateProfile receives
     * the sanitised alias after requireInitialized.
     */
    override fun deleteDevice(alias: String?): Single<*> {
        val aliasNamespace = this.aliasNamespace
        val builder = StringBuilder()
        val i = Color.rgb(0, 0, 0) + 16777217
        val i1 = 112 - Gravity.getAbsoluteGravity(0, 0)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val i2 = 12 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val os = arrayOfNulls<Any>(1)
        decodeChars(true, i, i1, "", i2, os)
        val s1 = builder.append((os[0] as String).intern()).append(alias).toString()
        aliasNamespace!!.track(TrackedEvent(3000, s1))
        if (textUtils.isEmpty(alias)) {
            val e = CallsignError.INVALID_PROFILE_DATA
            val b = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
            val i3 = 886096616 + TextUtils.indexOf("", '0')
            val i4 = -119 - ExpandableListView.getPackedPositionType(0L)
            val s2 = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort()
            val i5 = 1129004800 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val os1 = arrayOfNulls<Any>(1)
            decodeString(b, i3, i4, s2, i5, os1)
            val s3 = (os1[0] as String).intern()
            val details = CallsignErrorDetails(e, s3, null)
            return Single.error(CallsignException(details))
        }
        val s2 = Profile.sanitizeInput(alias)
        if (!Profile.isUsernameValid(s2)) {
            val e = CallsignError.INVALID_PROFILE_DATA
            val b = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte()
            val i3 = 886096615 - Gravity.getAbsoluteGravity(0, 0)
            val i4 = -119 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val s3 = ExpandableListView.getPackedPositionGroup(0L).toShort()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val i5 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1129004799
            val os1 = arrayOfNulls<Any>(1)
            decodeString(b, i3, i4, s3, i5, os1)
            val s4 = (os1[0] as String).intern()
            val details = CallsignErrorDetails(e, s4, null)
            return Single.error(CallsignException(details))
        }
        val single = stateStore!!.requireInitialized().andThen(Single.defer { authenticateProfile(s2) })
        counterA = (counterB + 19) % 128
        return single
    }

    /**
     * Requires an activated account, then cancelOperations fetches the identity and synchronises
     * the stored user id.
     */
    override fun logOut(): Single<*> {
        val i = counterA + 51
        counterB = i % 128
        if (i % 2 != 0) {
            stateStore!!.requireActivated().andThen(Single.defer { cancelOperations() })
            throw NullPointerException()
        }
        return stateStore!!.requireActivated().andThen(Single.defer { cancelOperations() })
    }

    /**
     * Requires an activated account, then fetches the user identifier on io through
     * fetchUserIdentifier.
     */
    override fun clearSession(): Single<*> {
        counterA = (counterB + 59) % 128
        val single = stateStore!!.requireActivated().andThen(Single.defer { fetchUserIdentifier() }.subscribeOn(schedulers.io()))
        counterB = (counterA + 97) % 128
        return single
    }

    /**
     * Forwards the flag to the collection event factory set by initializeComponents.
     */
    fun setPinRequired(required: Boolean) {
        val i = counterA + 37
        counterB = i % 128
        if (i % 2 != 0) {
            pinVerifier!!.setRequired(required)
            throw NullPointerException()
        }
        pinVerifier!!.setRequired(required)
    }

    /**
     * Registers the factory with the presenter, bound to the facade from initialize.
     */
    override fun registerExternalAuthenticator(factory: ExternalAuthenticatorFactory) {
        counterA = (counterB + 33) % 128
        uiPresenter.registerExternalAuthFactory(bindHandler, factory)
        counterA = (counterB + 15) % 128
    }

    /**
     * Returns wipeData() unchanged.
     */
    fun clearData(): Completable {
        val i = counterB + 39
        counterA = i % 128
        if (i % 2 == 0) {
            wipeData()
            throw NullPointerException()
        }
        return wipeData()
    }

    /**
     * Only the fragment's class and its arguments Bundle reach the presenter; the fragment
     * instance itself is not stored.
     */
    fun setCustomLoadingIndicatorFragment(fragment: Fragment) {
        val i = counterA + 93
        counterB = i % 128
        if (i % 2 != 0) {
            uiPresenter.setCustomLoadingIndicator(fragment.javaClass, fragment.getArguments())
            throw NullPointerException()
        }
        uiPresenter.setCustomLoadingIndicator(fragment.javaClass, fragment.getArguments())
    }

    /**
     * Registers the indicator class without arguments.
     */
    fun setCustomLoadingIndicator(indicatorClass: Class<*>) {
        val i = counterB + 93
        counterA = i % 128
        if (i % 2 == 0) {
            uiPresenter.setCustomLoadingIndicator(indicatorClass)
            throw NullPointerException()
        }
        uiPresenter.setCustomLoadingIndicator(indicatorClass)
        counterB = (counterA + 1) % 128
    }

    /**
     * Registers the indicator class together with an optional Bundle of arguments.
     */
    fun setCustomLoadingIndicatorWithArguments(indicatorClass: Class<*>, bundle: Bundle?) {
        counterB = (counterA + 47) % 128
        uiPresenter.setCustomLoadingIndicator(indicatorClass, bundle)
        counterA = (counterB + 17) % 128
    }

    /**
     * Requires an activated account, then builds the external authentication result for the invoke
     * flag.
     */
    fun cancelAuthentication(invoke: Boolean): Single<*> {
        val i = counterB + 109
        counterA = i % 128
        val single: Single<*>
        if (i % 2 == 0) {
            single = stateStore!!.requireActivated().andThen(Single.defer { buildExternalAuthResult(invoke) })
            val i1 = 30 / 0
        } else {
            single = stateStore!!.requireActivated().andThen(Single.defer { buildExternalAuthResult(invoke) })
        }
        counterA = (counterB + 101) % 128
        return single
    }

    /**
     * Requires initialisation only, not activation. A failed lookup becomes REQUEST_ERROR, while a
     * gate failure passes through.
     */
    fun getStoredIdentifier(): Single<*> {
        val i = counterB + 19
        counterA = i % 128
        val single: Single<*>
        if (i % 2 == 0) {
            single = stateStore!!.requireInitialized()
                .andThen(Single.defer { identifierSingle() }.onErrorResumeNext { requestError(it) as SingleSource<String> })
            val i1 = 20 / 0
        } else {
            single = stateStore!!.requireInitialized()
                .andThen(Single.defer { identifierSingle() }.onErrorResumeNext { requestError(it) as SingleSource<String> })
        }
        val i1 = counterA + 115
        counterB = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    /**
     * Requires an activated account, then runs performSync on io; no error mapping is added.
     */
    fun syncData(): Single<*> {
        val i = counterB + 21
        counterA = i % 128
        if (i % 2 == 0) {
            stateStore!!.requireActivated().andThen(Single.defer { performSync() }.subscribeOn(schedulers.io()))
            throw NullPointerException()
        }
        return stateStore!!.requireActivated().andThen(Single.defer { performSync() }.subscribeOn(schedulers.io()))
    }

    /**
     * Tracks the wipe, clears the PIN preferences, checks requireInitialized, then resets the SDK
     * state and runs a dispatched completable. onErrorComplete covers only the reset and dispatch
     * part, so a failure of the preference clear or the gate still reaches the caller. Everything
     * is subscribed on io.
     */
    override fun wipeData(): Completable {
        val aliasNamespace = this.aliasNamespace
        val i = 8 - TextUtils.getTrimmedLength("")
        val i1 = 111 - (android.os.Process.myPid() shr 22)
        val i2 = 9 - TextUtils.lastIndexOf("", '0', 0, 0)
        val os = arrayOfNulls<Any>(1)
        decodeChars(false, i, i1, "", i2, os)
        val s = (os[0] as String).intern()
        aliasNamespace!!.track(TrackedEvent(7008, s))
        val completable = Completable.fromAction { clearHPinStorage() }.andThen(stateStore!!.requireInitialized())
        val completable1 = Completable.defer { resetAsync() }
        val os2 = arrayOf<Any?>(this)
        val dispatchSeed = DispatchSeed.value()
        val dispatchSalt = DispatchSalt.value()
        // The completable run after the cache is cleared is resolved through the dispatch table.
        val completable3 = completable.andThen(
            completable1.andThen(
                invokeByIndex(
                    906067375, -906067354, dispatchSeed, os2, DispatchSalt.value(),
                    DispatchOffset.value(), dispatchSalt
                ) as CompletableSource
            ).onErrorComplete()
        ).subscribeOn(schedulers.io())
        val i3 = counterB + 29
        counterA = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
        return completable3
    }

    // Ready once the state store has loaded and the SDK is initialised.
    private fun ensureReady(): Completable {
        return stateStore!!.whenReady()
    }

    /**
     * Holds process-wide state: the decode keys and tables read by decodeChars and decodeString,
     * the counter pairs that each group of methods steps modulo 128, and the handlers that
     * invokeByIndex calls. None of it is synchronised, so any thread calling into the class
     * updates the same fields.
     */
    companion object {
        private var decodeKey: Int = 0
        private var decodeStep: Int = 0
        private var decodeBase: Int = 0
        private var decodeCount: Int = 0
        private var decodeBytes: ByteArray? = null
        private var decodeShorts: ShortArray? = null
        private val RESERVED_BYTES: ByteArray? = null
        /**
         * Assigned once in the init block below.
         */
        private val RESERVED_OFFSET: Int
        private var auxFlowCounter: Int = 0
        private var auxFlowIndex: Int = 0
        private var initFlowCounter: Int = 0
        private var initFlowIndex: Int = 0

        // Stepped by each method; their parity selects the opaque branches
        private var flowCounter: Int = 0
        private var flowIndex: Int = 0
        /**
         * Set in init from the class's canonical name.
         */
        private val CLASS_NAME: String?
        // Counters stepped on every call to drive the branch selection below.
        private var controlCounter = 0
        private var controlIndex = 0
        // Counters that drive the branch checks throughout the class.
        private var flowState = 0
        private var flowParity = 0
        // 0x81c53571a466c32e as a signed long
        private const val XOR_MASK = -0x7e3aca8e5b993cd2L

        /**
         * Keys read by the decoders: charKey goes to the per-char step of decodeChars, offsetKey
         * feeds the length step and the table count, indexKey shifts table positions, and
         * builderKey goes to the first-char step.
         */
        private var charKey = 0
        private var indexKey = 0
        private var offsetKey = 0
        private var builderKey = 0
        /**
         * decodeString reads encodedBytes when it is non-null and falls back to encodedShorts
         * otherwise.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null
        private val maskSeed: Int = 0
        private var decodeCounter = 0
        private var decodeState = 0
        private var cipherKeyA: Int = 0
        private var cipherKeyB: Int = 0
        private var cipherKeyC: Int = 0
        private var cipherKeyD: Int = 0
        private var keySeed: ByteArray? = null
        private var seedCache: ByteArray? = null
        private var initialFlag: Int = 0

        // Opaque counters that only steer control flow.
        private var counterA: Int = 0
        private var counterB: Int = 0

        private lateinit var TAG: String
        private val encodedTable: ByteArray? = null

        // Counters that drive the opaque branch checks spread through this class.
        private var routeCounter = 0
        private var routeIndex = 0

        // Counters that steer the opaque branches in the methods above.
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0
        // Counters shared by the control-flow guards of this class
        private var branchCounter = 0
        private var branchState = 0
        // Counters stepped on each call; some branches depend on their parity.
        private var counterC = 0

        /**
         * Runs once when the class is loaded: decode tables first, then the initial counter values
         * (0 and 1 for each pair), then the decode keys, then CLASS_NAME and a final counter step.
         */
        init {
            RESERVED_OFFSET = 0
            initDecodeTables()
            auxFlowCounter = 0
            auxFlowIndex = 1
            initFlowCounter = 0
            initFlowIndex = 1
            flowCounter = 0
            flowIndex = 1
            initDecodeKeys()
            // Results are intentionally discarded
            SystemClock.currentThreadTimeMillis()
            SystemClock.currentThreadTimeMillis()
            View.combineMeasuredStates(0, 0)
            TextUtils.lastIndexOf("", '0', 0, 0)
            android.os.Process.getElapsedCpuTime()
            View.MeasureSpec.getMode(0)
            ViewConfiguration.getGlobalActionKeyTimeout()
            ViewConfiguration.getTapTimeout()
            ViewConfiguration.getLongPressTimeout()
            TextUtils.indexOf("", '0', 0)
            ViewConfiguration.getScrollDefaultDelay()
            ViewConfiguration.getKeyRepeatTimeout()
            ExpandableListView.getPackedPositionForChild(0, 0)
            KeyEvent.normalizeMetaState(0)
            android.os.Process.getThreadPriority(0)
            TextUtils.getTrimmedLength("")
            View.combineMeasuredStates(0, 0)
            TextUtils.lastIndexOf("", '0', 0, 0)
            TextUtils.indexOf("", "")
            ViewConfiguration.getDoubleTapTimeout()
            Color.rgb(0, 0, 0)
            TypedValue.complexToFloat(0)
            TextUtils.getOffsetAfter("", 0)
            TextUtils.indexOf("", "", 0, 0)
            ViewConfiguration.getTapTimeout()
            KeyEvent.getModifierMetaStateMask()
            CLASS_NAME = CallsignRxSdkImpl::class.java.canonicalName
            initFlowCounter = (initFlowIndex + 103) % 128
        }

        /**
         * Static merge behind relayAttachProfile: dispatches the result and the profile, in that
         * order, and returns the handler's TransactionResult, which relayAttachProfile then
         * requires to be non-null.
         */
        private fun withProfile(result: TransactionResult?, profile: Profile?): TransactionResult? {
            val args = arrayOf<Any?>(result, profile)
            val scopeKey = CoroutineScopeHolder.flowKey()
            val decisionKey = Decision.flowKey()
            return invokeByIndex(-1395223812, 1395223831, scopeKey, args, PendingRequest.flowKey(),
                MechanismTypeAccess.flowKey(), decisionKey) as TransactionResult?
        }

        /**
         * Dispatcher case 3: unpacks this instance, the request and the details from args, and
         * returns sdkState.authenticate's result.
         */
        private fun authenticateRequest(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val request = args[1] as String?
            val details = args[2] as RequestDetails?
            flowCounter = (flowIndex + 99) % 128
            val completable = impl.sdkState!!.authenticate(request, details)
            val step = flowCounter + 87
            flowIndex = step % 128
            if (step % 2 == 0) {
                val trap = 0 / 0
            }
            return completable
        }

        /**
         * Dispatcher case 26: wraps runAction in Completable.fromAction, so it runs on each
         * subscription.
         */
        private fun completeAction(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowIndex = (flowCounter + 43) % 128
            val completable = Completable.fromAction { impl.runAction() }
            val step = flowIndex + 55
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return completable
        }

        /**
         * Static route to mapCompletableRequestError.
         */
        @JvmStatic
        fun invokeErrorToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        /**
         * Returns normally for a non-empty string. For an empty one it throws
         * IllegalArgumentException with a decoded message. authenticate, submitRequestWhenReady
         * and processPendingRequest call it before building their chains, so the throw reaches
         * their callers directly.
         */
        @JvmStatic
        private fun requireNotEmpty(s: String) {
            val i = controlCounter + 65
            controlIndex = i % 128
            if (i % 2 == 0) {
                val empty = s.isEmpty()
                val i1 = 88 / 0
                if (!empty) {
                    controlIndex = (controlCounter + 89) % 128
                    return
                }
            } else if (!s.isEmpty()) {
                controlIndex = (controlCounter + 89) % 128
                return
            }
            val b = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte()
            val complexToFloat = TypedValue.complexToFloat(0)
            val i1 = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 886096626
            val i2 = View.combineMeasuredStates(0, 0) - 119
            val s1 = View.MeasureSpec.makeMeasureSpec(0, 0).toShort()
            val i3 = Color.blue(0) + 1129005042
            val os = arrayOfNulls<Any>(1)
            decodeString(b, i1, i2, s1, i3, os)
            val s2 = (os[0] as String).intern()
            throw IllegalArgumentException(s2)
        }

        /**
         * Dispatcher case 24: reads this instance, the map and the class. It asks confirmRequest
         * inside fromCallable, passes the Boolean and the class to onInitiateRequestResult, and
         * maps errors to REQUEST_ERROR.
         */
        @JvmStatic
        private fun initiateRequestImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val map = os[1] as Map<*, *>
            val c = os[2] as Class<*>
            val i = controlCounter + 85
            controlIndex = i % 128
            if (i % 2 == 0) {
                Single.fromCallable { impl.confirmRequest(map) }.doOnSuccess { onInitiateRequestResult(impl, c, it) }
                        .onErrorResumeNext { impl.requestError(it) as SingleSource<Boolean?> }
                throw NullPointerException()
            }
            return Single.fromCallable { impl.confirmRequest(map) }.doOnSuccess { onInitiateRequestResult(impl, c, it) }
                    .onErrorResumeNext { impl.requestError(it) as SingleSource<Boolean?> }
        }

        @JvmStatic
        fun invokeFailureToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        /**
         * Static route to activationErrorCompletable, used as the second activation mapper, where
         * it passes an already mapped exception on.
         */
        @JvmStatic
        fun invokeActivationFailureToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.activationErrorCompletable(e)
        }

        /**
         * Static route to routeOnFlag, used by syncPushNotificationToken with the crypto result.
         */
        @JvmStatic
        fun invokeCompleteForFlag(impl: CallsignRxSdkImpl, b: Boolean?): CompletableSource {
            return impl.routeOnFlag(b)
        }

        @JvmStatic
        fun invokeActivationError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.activationError(e)
        }

        @JvmStatic
        fun invokeErrorToSingle(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.requestError(e)
        }

        /**
         * Unpacks this instance and the error and maps it to ACCOUNT_ACTIVATION_ERROR.
         */
        @JvmStatic
        private fun activationErrorImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val e = os[1] as Throwable
            controlIndex = (controlCounter + 13) % 128
            val single = impl.errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
            val i = controlIndex + 3
            controlCounter = i % 128
            if (i % 2 != 0) {
                val i1 = 27 / 0
            }
            return single
        }

        @JvmStatic
        fun invokeFailureToSingle(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.requestFailure(e)
        }

        /**
         * Dispatcher case 20: stores the passcode type, then compares its value with the one held
         * by identifierFlag. A null or blank value stops there, a different value is written
         * through identifierFlag.onConfirm, and an equal one is left alone. Example: stored a, new
         * b calls onConfirm(b); new blank does nothing. Always returns null.
         */
        @JvmStatic
        private fun applyPasscodeTypeImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val type = os[1] as lambdasetPasscodeType19
            impl.storePasscodeType(type)
            val t = impl.identifierFlag
            val s = type.onBind()
            val s1 = t!!.onError.onCancel()
            if (s != null) {
                val i = controlCounter + 99
                controlIndex = i % 128
                if (i % 2 == 0) {
                    val blank = s.isBlank()
                    val i1 = 59 / 0
                    if (blank) {
                        controlCounter = (controlIndex + 27) % 128
                        return null
                    }
                } else if (s.isBlank()) {
                    controlCounter = (controlIndex + 27) % 128
                    return null
                }
                if (s != s1) {
                    controlCounter = (controlIndex + 95) % 128
                    t.onConfirm(s)
                }
            }
            controlCounter = (controlIndex + 27) % 128
            return null
        }

        @JvmStatic
        fun invokeFallbackToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        /**
         * Dispatcher case 6: unpacks this instance and the error and maps it to REQUEST_ERROR.
         */
        @JvmStatic
        private fun requestErrorImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val e = os[1] as Throwable
            val i = controlCounter + 23
            controlIndex = i % 128
            val single: Single<*>
            if (i % 2 == 0) {
                single = impl.errorSingle(CallsignError.REQUEST_ERROR, e)
                val i1 = 85 / 0
            } else {
                single = impl.errorSingle(CallsignError.REQUEST_ERROR, e)
            }
            return single
        }

        /**
         * Static route used by activateProfile2's flatMap.
         */
        @JvmStatic
        fun invokeProcessTransactionResult(impl: CallsignRxSdkImpl, profile: Profile, result: TransactionResult): SingleSource<*> {
            return impl.completeTransaction(profile, result)
        }

        /**
         * Static route used by checkPasscodePin's flatMap.
         */
        @JvmStatic
        fun invokeGeneratePasscode(impl: CallsignRxSdkImpl, z: Boolean): Single<*> {
            return impl.generatePasscode(z)
        }

        // On a device error, reports it and re-initialises with the stored configuration before passing the error on.
        @JvmStatic
        private fun recoverFromDeviceError(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val e = args[1] as Throwable
            val i = flowState + 13
            flowParity = i % 128
            if (i % 2 == 0) {
                val isDisplayFlags = e is DisplayFlags
                throw NullPointerException()
            }
            // Recovery runs only for a DisplayFlags error whose code is DEVICE_ERROR; any other
            // throwable is passed on unchanged through Single.error(e).
            if (e is DisplayFlags && e.onAuthenticate() == CallsignError.DEVICE_ERROR) {
                // The configuration is read and the event is reported when this handler runs,
                // before the returned chain is subscribed; initialise then receives that stored
                // configuration.
                val sdkSettings = impl.sdkSettings
                val serviceConfiguration: Configuration = sdkSettings.onCancel.getServiceConfiguration(sdkSettings.onConfirm)
                val eventReporter = impl.eventReporter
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
                eventReporter.onCancel(ErrorEvent(5001, message))
                val dispatchArgs = arrayOf<Any?>(impl)
                val onCancel1 = ResultCompletion.onCancel()
                val onCancel2 = ExternalAuthFragmentFactory.onCancel()
                // The chain ends in Single.error(e), so after re-initialising the caller still receives
                // the original device error rather than a success.
                return (invokeByIndex(-1386340747, 1386340749, onCancel1, dispatchArgs, AuthMetadataProvider.onConfirm(),
                    ChallengeDataProvider.onError(), onCancel2) as Completable).andThen(impl.initialise(serviceConfiguration)).andThen(Single.error<Any>(e))
            }
            val single = Single.error<Any>(e)
            val i1 = flowState + 35
            flowParity = i1 % 128
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }

        /**
         * Fallback for every selector value outside 1..29: reads this instance and two strings
         * from args and returns prepareAccount's Completable.
         */
        @JvmStatic
        private fun runActivationFromArgs(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val s = args[1] as String
            val s1 = args[2] as String
            val i = flowParity + 81
            flowState = i % 128
            val i1 = i % 2
            val completable = impl.prepareAccount(s, s1)
            if (i1 != 0) {
                val i2 = 88 / 0
            }
            return completable
        }

        /**
         * Dispatcher case 21: after crypto loads, asks whether the token should be sent and passes
         * the Boolean to routeOnFlag through invokeCompleteForFlag.
         */
        @JvmStatic
        private fun syncPushNotificationToken(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowParity = (flowState + 119) % 128
            val completable = impl.crypto.waitToLoadAsync().andThen(impl.crypto.shouldSendPushNotificationToken(0))
                .flatMapCompletable { shouldSend -> invokeCompleteForFlag(impl, shouldSend) }
            val i = flowState + 11
            flowParity = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        /**
         * Dispatcher case 28: returns a Consumer that forwards each error to lambda$made$107 with
         * the captured instance; nothing runs until the consumer is invoked.
         */
        @JvmStatic
        private fun errorConsumer(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowParity = (flowState + 43) % 128
            val consumer = io.reactivex.functions.Consumer<Throwable> { error -> `lambda$made$107`(impl, error) }
            val i = flowState + 29
            flowParity = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return consumer
        }

        @JvmStatic
        fun `lambda$made$31`(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapRequestError(e)
        }

        @JvmStatic
        fun `lambda$made$32`(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        @JvmStatic
        fun `lambda$made$33`(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapRequestFailure(e)
        }

        @JvmStatic
        fun `lambda$made$34`(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        @JvmStatic
        fun `lambda$made$35`(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapRequestError2(e)
        }

        @JvmStatic
        fun `lambda$made$37`(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.requestFailure(e)
        }

        /**
         * Bridges requestWithUserId's flatMap to fetchActivityFeed with the same argument order.
         */
        @JvmStatic
        fun `lambda$made$41`(impl: CallsignRxSdkImpl, l: Long?, integer: Int?, s: String): SingleSource<*> {
            return impl.fetchActivityFeed(l, integer, s)
        }

        @JvmStatic
        fun `lambda$made$45`(impl: CallsignRxSdkImpl, otp: OtpRequest) {
            impl.handleOtpRequest(otp)
        }

        @JvmStatic
        fun `lambda$made$46`(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapRequestError(e)
        }

        /**
         * Static route to onPasscodeError for PASSCODE_ERROR mapping.
         */
        @JvmStatic
        fun hpinErrorHandler(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*>? {
            return impl.onPasscodeError(e)
        }

        @JvmStatic
        fun shouldRetryHandler(impl: CallsignRxSdkImpl, e: Throwable): Boolean {
            return impl.isHandledError(e)
        }

        @JvmStatic
        fun setExternalAuthHandler(impl: CallsignRxSdkImpl, hpinTest: Boolean): Completable? {
            return impl.updateFlag(hpinTest)
        }

        @JvmStatic
        fun recoverActivationErrorHandler(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource? {
            return impl.handleActivationError(e)
        }

        /**
         * Dispatcher case 29: logs an event on the soft-token component, then runs
         * UserDevicesLoaderTask on the component's onError context.
         */
        private fun loadUserDevices(args: Array<Any?>): Any? {
            val devices = (args[0] as CallsignRxSdkImpl).userDevicesHandler
            devices.onConfirm.onCancel(SdkLogEvent(9013, "calling gstl"))
            val result = rxSingle(devices.onError, UserDevicesLoaderTask(devices, null))
            val counter = flowCounter + 63
            flowState = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Dispatcher case 11: unpacks this instance and the error and maps it to REQUEST_ERROR.
         */
        private fun requestErrorSingle(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val error = args[1] as Throwable
            val step = counterA + 69
            counterB = step % 128
            if (step % 2 == 0) {
                impl.errorSingle(CallsignError.REQUEST_ERROR, error)
                throw NullPointerException()
            }
            val single = impl.errorSingle(CallsignError.REQUEST_ERROR, error)
            val step2 = counterB + 37
            counterA = step2 % 128
            if (step2 % 2 != 0) {
                throw NullPointerException()
            }
            return single
        }

        // Shifts each char, optionally rotates and reverses the result, and stores the string in out[0].
        private fun decodeChars(reverse: Boolean, rotation: Int, charOffset: Int, encoded: String?, length: Int, out: Array<Any?>) {
            // For each index the input char is shifted by charOffset, replaced by a reflective
            // call given the shifted code and charKey, and the state is advanced by a second
            // reflective call. After the loop the result is rotated left by rotation: with length
            // 5, rotation 2 and chars abcde, the tail copy puts ab at positions 3 and 4, and the
            // head copy puts cde at 0 to 2, giving cdeab. Reversal then maps position p to
            // length-p-1.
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
            decode@ while (true) {
                val index = state.onBind
                if (index >= length) {
                    if (rotation > 0) {
                        state.onAuthenticate = rotation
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
                            reversed[position] = result[length - position - 1]
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                // ReflectiveMethodCache.onBind(id) returns a cached Method or
                                // null. On null, the second onBind overload resolves the Method
                                // from the computed key values, a name from the three-argument
                                // decodeString and the parameter types.
                                var method: Any? = ReflectiveMethodCache.onBind(-492600089)
                                if (method == null) {
                                    val keyLength = 43 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                    val keyChar = TextUtils.indexOf("", "").toChar()
                                    val keyOffset = 1089 - KeyEvent.normalizeMetaState(0)
                                    val seed: Byte = 0
                                    val seed2: Byte = seed
                                    method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, 342728457, false,
                                            decodeString(seed, seed2.toShort(), seed2),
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
                        val name = decodeString(seed, seed2.toShort(), seed2)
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
                        val keyLength = Color.argb(0, 0, 0, 0) + 43
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val keyChar = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
                        val keyOffset = 1089 - View.resolveSizeAndState(0, 0, 0)
                        val seed: Byte = 0
                        val seed2: Byte = seed
                        method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, 342728457, false,
                                decodeString(seed, seed2.toShort(), seed2),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                    continue@decode
                } catch (e1: Throwable) {
                    error = e1
                }
                break@decode
            }
            // Any reflective failure ends the loop with error set. If it wraps a cause, as
            // Method.invoke's InvocationTargetException does, the cause is rethrown; otherwise the
            // failure itself is.
            val failure = error!!
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Rebuilds a string from the byte or short table and stores it in out[0].
        private fun decodeString(xorKey: Byte, builderSeed: Int, lengthSeed: Int, addend: Short, offset: Int, out: Array<Any?>) {
            // The char count comes from a reflective call on lengthSeed and offsetKey, and -1
            // switches to reading it from the tables at offset. With a positive count, the first
            // char comes from a reflective step seeded with builderSeed and builderKey. Each
            // following char is the previous char plus ((table value + addend) xor xorKey), so
            // every char depends on the one before it. A count of zero or less leaves out[0]
            // empty.
            val state = StringDecodeState()
            val builder = StringBuilder()
            val lengthKey = offsetKey
            var error: Throwable? = null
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
                        val name = decodeString(9, seed.toShort(), seed)
                        val types = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -1950846613, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e1: Throwable) {
                    error = e1
                    break@decode
                }
                val fromTable: Int
                if (count == -1) {
                    decodeCounter = (decodeState + 31) % 128
                    fromTable = 1
                } else {
                    fromTable = 0
                }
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
                                            decodeString(12, seed.toShort(), seed),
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
                                val name = decodeString(9, seed.toShort(), seed)
                                val types = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                method = ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, -1950846613, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            error = e1
                            break@decode
                        }
                        count = ((table!![tableIndex].toLong() xor XOR_MASK).toInt().toByte()
                                + (offsetKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                    } else {
                        count = ((encodedShorts!![offset + (indexKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort()
                                + (offsetKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                    }
                }
                // start points at the table entry read first; the loop walks backwards from there
                // with onAuthenticate-- on each read.
                if (count > 0) {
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
                            val name = decodeString(8, seed.toShort(), seed)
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
                        // Each byte is xored with XOR_MASK as a Long, but toInt().toByte() keeps
                        // only the low 8 bits, so the effect is an xor with the mask's lowest
                        // byte.
                        while (position < length) {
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
                            // The addend is applied before the xor with xorKey, and the result is
                            // added to the previous char's code to give the next char.
                            state.onCancel = (state.onError.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            val value = (encodedShorts!![state.onAuthenticate--].toLong() xor XOR_MASK).toInt().toShort()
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
            val failure = error!!
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Routes a call to the handler selected by mixing the keys.
        @JvmStatic
        fun invokeByIndex(
            key1: Int,
            key2: Int,
            key3: Int,
            args: Array<Any?>,
            key4: Int,
            key5: Int,
            key6: Int
        ): Any? {
            // By De Morgan, term1 is key1 and key2 and not key3; term2 is (key2 and not key1) or
            // (key2 and key3) or (key3 and not key1); term3 is (key3 and not key2) or key1. All
            // three feed the selector below.
            val notKey2 = key2.inv()
            val term1 = (key1.inv() or notKey2 or key3).inv()
            val notKey3 = key3.inv()
            val term2 = (notKey2 or key1).inv() or (notKey2 or notKey3).inv() or (notKey3 or key1).inv()
            val term3 = (notKey3 or key2).inv() or key1
            // All arithmetic is on Int and wraps silently on overflow, so sum * sum and the
            // products below are taken modulo 2^32, and the selector is a 32-bit value.
            val sum = key2 + key1 + key6 + -946781377 * key4 + -59450693 * key5
            val sumSquared = sum * sum
            val mixed = key2 * 358501064 - 1042343473 + key1 * 358500518 + term1 * -273 + term2 * -273 + term3 * 273 +
                    key6 * 358500791 + key4 * -249165559 + key5 * 1905372845 + sumSquared * 573505536
            // Each case unpacks args positionally, so a caller must pack them in the order the
            // chosen case reads, usually this instance first. Selector values outside 1..29 fall
            // through to runActivationFromArgs.
            val result: Any?
            when (-143250568 * key2 - 346488832 + 357422218 * key1 + term1 * -1897147255 + -1897147255 * term2 +
                    1897147255 * term3 + -2040397824 * key6 + -1205993472 * key4 + -1651113984 * key5 +
                    -884408320 * sumSquared + mixed * mixed * -553189376) {
                // Case 1: maps the error in args[1] to INITIALIZATION_ERROR.
                1 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val error = args[1] as Throwable
                    counterB = (counterA + 99) % 128
                    result = impl.errorSingle(CallsignError.INITIALIZATION_ERROR, error)
                    counterA = (counterB + 75) % 128
                }
                2 -> result = deferSetup(args)
                3 -> result = authenticateRequest(args)
                4 -> result = pushTokenErrorCompletable(args)
                // Case 5: runs the activation component's QrCodeRequestBlock for the QR details on
                // the component's onAuthenticate context.
                5 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val details = args[1] as QrCodeRequestDetails
                    val process = impl.bindProcess
                    result = rxSingle(
                        process.onAuthenticate,
                        BindResponseProcess.QrCodeRequestBlock(details, process, null)
                    )
                    counterB = (counterA + 67) % 128
                }
                6 -> result = requestErrorImpl(args)
                7 -> result = fetchDevicesRouted(args)
                8 -> result = blockingIdentifier(args)
                9 -> result = hasAliasNamespace(args)
                10 -> result = runCase10(args)
                11 -> result = requestErrorSingle(args)
                // Case 12: passes the string in args[1] to sdkState.onError and returns its
                // result.
                12 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val value = args[1] as String
                    counterA = (counterB + 63) % 128
                    result = impl.sdkState.onError(value)
                    counterB = (counterA + 117) % 128
                }
                13 -> result = runCase13(args)
                14 -> result = cancelTransaction(args)
                15 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val error = args[1] as Throwable
                    counterB = (counterA + 123) % 128
                    result = impl.completableError(CallsignError.REQUEST_ERROR, error)
                    counterA = (counterB + 33) % 128
                }
                // Case 16: defers createCompletable(flag), so it runs once per subscription.
                16 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val flag = args[1] as Boolean
                    counterA = (counterB + 31) % 128
                    result = Completable.defer { impl.createCompletable(flag) }
                    counterA = (counterB + 79) % 128
                }
                17 -> result = authenticateRouted(args)
                // Case 18: returns true for a WarningException and false for anything else. A
                // warning is first logged under TAG with a decoded message.
                18 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val isWarning = (args[1] as Throwable) is WarningException
                    if (isWarning) {
                        val step = counterB + 27
                        counterA = step % 128
                        val log: Logger
                        val tag: String
                        val decoded: Any?
                        if (step % 2 != 0) {
                            log = impl.logger
                            tag = TAG
                            val start = 86 % Gravity.getAbsoluteGravity(1, 0)
                            val length = (ViewConfiguration.getKeyRepeatTimeout() shr 54) + 24
                            val minVolume = AudioTrack.getMinVolume()
                            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 10
                            val out = arrayOfNulls<Any>(1)
                            decodeChars(true, start, length,
                                "",
                                key, out)
                            decoded = out[0]
                        } else {
                            log = impl.logger
                            tag = TAG
                            val start = Gravity.getAbsoluteGravity(0, 0) + 16
                            val length = 107 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val minVolume = AudioTrack.getMinVolume()
                            val key = 64 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val out = arrayOfNulls<Any>(1)
                            decodeChars(false, start, length,
                                "",
                                key, out)
                            decoded = out[0]
                        }
                        log.warn(tag, (decoded as String).intern())
                        counterB = (counterA + 51) % 128
                    }
                    result = isWarning
                }
                // Case 19: returns the TransactionResult in args[0] unchanged.
                19 -> {
                    val transactionResult = args[0] as TransactionResult
                    counterA = (counterB + 33) % 128
                    counterB = (counterA + 63) % 128
                    result = transactionResult
                }
                20 -> result = applyPasscodeTypeImpl(args)
                21 -> result = syncPushNotificationToken(args)
                22 -> result = runCase22(args)
                23 -> result = runCase23(args)
                24 -> result = initiateRequestImpl(args)
                25 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val error = args[1] as Throwable
                    counterA = (counterB + 47) % 128
                    result = impl.completableError(CallsignError.REQUEST_ERROR, error)
                    counterB = (counterA + 55) % 128
                }
                26 -> result = completeAction(args)
                27 -> result = reinitializationErrorSingle(args)
                28 -> result = errorConsumer(args)
                29 -> result = loadUserDevices(args)
                else -> result = runActivationFromArgs(args)
            }
            return result
        }

        /**
         * Static route to the String overload of submitTransaction.
         */
        @JvmStatic
        fun invokeCompleteWith(impl: CallsignRxSdkImpl, value: String): CompletableSource {
            return impl.submitTransaction(value)
        }

        @JvmStatic
        internal fun initSeedCache() {
            seedCache = byteArrayOf()
            initialFlag = 214
        }

        /**
         * Dispatcher case 4: maps the error to PUSH_TOKEN_REGISTRATION_FAILED.
         */
        private fun pushTokenErrorCompletable(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val error = args[1] as Throwable
            val step = counterA + 125
            counterB = step % 128
            if (step % 2 == 0) {
                impl.completableError(CallsignError.PUSH_TOKEN_REGISTRATION_FAILED, error)
                throw NullPointerException()
            }
            val completable = impl.completableError(CallsignError.PUSH_TOKEN_REGISTRATION_FAILED, error)
            counterA = (counterB + 43) % 128
            return completable
        }

        @JvmStatic
        internal fun initCipherKeys() {
            cipherKeyA = -1233217328
            cipherKeyB = 416416293
            cipherKeyC = -1536769192
            cipherKeyD = 1867120204
            keySeed = byteArrayOf()
        }

        @JvmStatic
        fun invokeOnSingleError(impl: CallsignRxSdkImpl, error: Throwable): SingleSource<*> {
            return impl.mapSingleError(error)
        }

        @JvmStatic
        fun invokeOnSingleFailure(impl: CallsignRxSdkImpl, error: Throwable): SingleSource<*> {
            return impl.mapSingleFailure(error)
        }

        /**
         * Dispatcher case 14: hands the domain TransactionRequest in args[1] to sdkState.onCancel.
         */
        private fun cancelTransaction(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val request = args[1] as com.lannono.sdk.authentication.domain.model.TransactionRequest
            val step = counterA + 121
            counterB = step % 128
            val parity = step % 2
            val state = impl.sdkState
            if (parity == 0) {
                state.onCancel(request)
                throw NullPointerException()
            }
            val completable = state.onCancel(request)
            val step2 = counterA + 1
            counterB = step2 % 128
            if (step2 % 2 == 0) {
                throw NullPointerException()
            }
            return completable
        }

        @JvmStatic
        fun invokeSetBindTarget(impl: CallsignRxSdkImpl, target: Class<*>?, flag: Boolean?) {
            impl.setBindTarget(target, flag)
        }

        @JvmStatic
        fun invokeApplyPasscodeType(impl: CallsignRxSdkImpl, type: PasscodeTypeRequest) {
            impl.applyPasscodeType(type)
        }

        /**
         * Returns the InstanceHolder instance, created on first use; Holder.instance is a separate
         * object.
         */
        @NonNull
        @JvmStatic
        fun getInstance(): CallsignRxSdkImpl {
            val step = counterA + 35
            counterB = step % 128
            val impl: CallsignRxSdkImpl
            if (step % 2 == 0) {
                impl = InstanceHolder.instance
                57 / 0
            } else {
                impl = InstanceHolder.instance
            }
            return impl
        }

        @JvmStatic
        fun invokeSingleFor(impl: CallsignRxSdkImpl, value: String): SingleSource<*> {
            return impl.confirmTransaction(value)
        }

        @JvmStatic
        fun invokeOnSingleErrorResume(impl: CallsignRxSdkImpl, error: Throwable): SingleSource<*> {
            return impl.mapSingleFault(error)
        }

        /**
         * Dispatcher case 27: maps the error to SDK_REINITIALIZATION_REQUIRED.
         */
        private fun reinitializationErrorSingle(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val error = args[1] as Throwable
            counterA = (counterB + 69) % 128
            val single = impl.errorSingle(CallsignError.SDK_REINITIALIZATION_REQUIRED, error)
            val step = counterA + 87
            counterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }

        @JvmStatic
        fun relayCompletableFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.handleCompletableError(e)
        }

        /**
         * Static route used by processOtpRequests for each request.
         */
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
            return impl.asRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relayLookupFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        @JvmStatic
        fun relayOtpFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relayWriteFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        /**
         * Casts toRequestError's result to the caller's type parameter; the value itself is
         * unchanged.
         */
        @JvmStatic
        fun <T : Any> relayRequestError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.toRequestError(e) as SingleSource<T>
        }

        @JvmStatic
        fun <T : Any> relayGenericFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relayUpdateFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relaySingleFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        @JvmStatic
        fun <T : Any> relayRouteError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.routeError(e)
        }

        @JvmStatic
        fun relayBindFailure(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.activationErrorCompletable(e)
        }

        @JvmStatic
        fun relayActivities(impl: CallsignRxSdkImpl, activityId: Long?, count: Int?, userId: String): SingleSource<Any> {
            return impl.fetchActivityFeed(activityId, count, userId) as SingleSource<Any>
        }

        /**
         * The !! means a null result from the merge fails withProfile's map with
         * NullPointerException, which Rx delivers as the Single's error.
         */
        @JvmStatic
        fun relayAttachProfile(result: TransactionResult, profile: Profile): TransactionResult {
            return withProfile(result, profile)!!
        }

        @JvmStatic
        fun <T : Any> relayOperationFailure(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<T> {
            return impl.asRequestError(e)
        }

        /**
         * Fetches the presenter from DependencyProvider on each call, without touching any SDK
         * instance.
         */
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
         * Dispatcher case 7: true reads through repository.onConfirm and false through onBind.
         * Both wait for ensureReady, which is called while the chain is assembled, and failures
         * become DEVICE_MANAGEMENT_ERROR.
         */
        private fun fetchDevicesRouted(args: Array<Any?>): Any {
            val impl = args[0] as CallsignRxSdkImpl
            val booleanValue = args[1] as Boolean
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
            return completable.andThen(single).onErrorResumeNext { impl.deviceManagementError(it) as SingleSource<Any> }
        }

        /**
         * Dispatcher case 9: reads the Profile in args[0] and yields true only for a non-null,
         * non-empty aliasNamespace.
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
         * Dispatcher case 8: blocks the calling thread in blockingGet until the identifier loads.
         * An error is rethrown by blockingGet, wrapped in RuntimeException when it is a checked
         * exception.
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
            // The output has length * 4 + 1 bytes, and each byte after the first is the previous
            // one minus the next table entry. The bytes become text through the deprecated
            // String(bytes, hibyte) constructor, which with hibyte 0 maps each byte b to char (b
            // and 0xFF), so no charset is involved.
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
         * Dispatcher case 17: prepares the account, then confirms the profile in the session, and
         * trackUser gets the request code on every exit. Both mappers are relayRequestError, so
         * the second passes the first mapping on and reports it again.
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
                single = impl.prepareAccount(profile.userName, requestCode)
                    .andThen(impl.userSession.onConfirm(profile, details)).doFinally { impl.trackUser(requestCode) }
                    .onErrorResumeNext { relayRequestError<Any>(impl, it) }
                    .onErrorResumeNext { relayRequestError<Any>(impl, it) }
                val trap = 98 / 0
            } else {
                single = impl.prepareAccount(profile.userName, requestCode)
                    .andThen(impl.userSession.onConfirm(profile, details)).doFinally { impl.trackUser(requestCode) }
                    .onErrorResumeNext { relayRequestError<Any>(impl, it) }
                    .onErrorResumeNext { relayRequestError<Any>(impl, it) }
            }
            val next = routeCounter + 35
            routeIndex = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }

        @JvmStatic
        fun handleSingleErrorFor(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapSingleError(e)
        }

        @JvmStatic
        fun handleCompletableErrorFor(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.handleCompletableError(e)
        }

        @JvmStatic
        fun reportErrorFor(impl: CallsignRxSdkImpl, e: Throwable) {
            impl.handleReinitializationError(e)
        }

        /**
         * Dispatcher case 2: wraps initializeStorage in Completable.defer, so the files path and
         * device id are read on subscription.
         */
        @JvmStatic
        private fun deferSetup(os: Array<Any?>): Any {
            val impl = os[0] as CallsignRxSdkImpl
            val i = counterB + 13
            counterA = i % 128
            val b_: Completable
            if (i % 2 != 0) {
                b_ = Completable.defer { impl.initializeStorage() }
                val i1 = 39 / 0
            } else {
                b_ = Completable.defer { impl.initializeStorage() }
            }
            counterA = (counterB + 25) % 128
            return b_
        }

        @JvmStatic
        fun handleCompletableErrorResultFor(impl: CallsignRxSdkImpl, e: Throwable): Completable {
            return impl.completableError(CallsignError.REQUEST_ERROR, e)
        }

        @JvmStatic
        fun handleSourceErrorFor(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.resolveError(e)
        }

        @JvmStatic
        fun handleCompletableFailureFor(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.mapCompletableRequestError(e)
        }

        @JvmStatic
        fun fetchUserDevicesFor(impl: CallsignRxSdkImpl, s: String): SingleSource<*> {
            return impl.fetchUserDevices(s)
        }

        @JvmStatic
        fun handleSingleFailureFor(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapSingleFailure(e)
        }

        @JvmStatic
        fun handleSourceFailureFor(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.mapSingleFault(e)
        }

        /**
         * Maps to ACCOUNT_ACTIVATION_ERROR; activateProfile2 uses it as its first mapper.
         */
        @JvmStatic
        fun mapLoginErrorFor(impl: CallsignRxSdkImpl, e: Throwable): Single<*> {
            return impl.errorSingle(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
        }

        /**
         * Unpacks this instance and the error and maps it to DEVICE_MANAGEMENT_ERROR.
         */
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
}
