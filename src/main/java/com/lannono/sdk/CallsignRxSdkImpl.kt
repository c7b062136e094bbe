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
import com.lannono.sdk.internal.InitiateOpenIdRequestUseCase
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
import com.lannono.sdk.internal.TextWatcherInitializer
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

import e3.b_2
import e3.f_2
import e3.p_2
import e3.t_2
import java.util.Arrays

class CallsignRxSdkImpl internal constructor() : CallsignRxSdk2 {
    private var context: Context? = null
    private var inputSanitizer: InputSanitizer? = null
    private var authenticator: AroExecutor? = null
    private var authSteps: AuthenticatorRepository? = null
    private var aliasNamespace: EventReporter? = null
    private var apiClientHolder: CallsignApiClient? = null
    private var attributes: CustomAttributes? = null
    private var bindHandler: BindHandler? = null
    private var userIdProvider: UserIdProvider? = null
    private var identifierFlag: SubscriberIdUseCase? = null
    private var sdkState: com.lannono.sdk.internal.CallsignSdkState? = null
    private var inputField: BehaviorTrackingEditText? = null
    private var openIdCoordinator: InitiateOpenIdRequestUseCase? = null
    private var eventBroadcaster: EventBroadcaster? = null
    private var externalSecret: ExternalSecretStore? = null
    private var cryptoNative: CryptoNative? = null
    private var userDevicesHandler: SoftTokensComponent? = null
    private var pinVerifier: CollectionEventFactory? = null
    private var logoutHandler: LogoutHandler? = null
    private var requestInitiator: RequestInitiator? = null
    private var textWatcher: TextWatcherInitializer? = null
    private var otpHandler: SdkServices? = null
    private var consecutiveDigitsHandler: SecretTransformationUseCase? = null
    private var stateStore: StateStore? = null
    private var pushTokenHandler: PushTokenHandler? = null
    private var detachHandler: ServiceConfigurationHolder? = null
    private var bindProcess: UserActivationComponent? = null

    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    private val schedulers: RxSchedulers = dependencies.createRxSchedulers()
    private val crypto: Crypto = dependencies.getCrypto()
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger = dependencies.getLogger()
    private val textUtils: com.lannono.util.TextUtils = com.lannono.util.TextUtils()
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
    private fun buildExternalAuthResult(confirmation: Boolean): t_2<*>? {
        val args = arrayOf<Any?>(this, confirmation)
        val authenticatorKey = ExternalAuthenticatorHolder.flowKey()
        val scopeKey = CoroutineScopeHolder.flowKey()
        return dispatch(1242312091, -1242312084, authenticatorKey, args, ExternalAuthFragmentFactory.flowKey(),
            CoroutineScopeHolder.flowKey(), scopeKey) as t_2<*>?
    }

    // -------------------------------------------------------------------------
    // Error mapping helpers
    // -------------------------------------------------------------------------

    private fun toRequestError(throwable: Throwable): t_2<*>? {
        val step = flowIndex + 7
        flowCounter = step % 128
        val single: p_2<*>?
        if (step % 2 != 0) {
            single = errorSingle(CallsignError.REQUEST_ERROR, throwable)
            val trap = 9 / 0
        } else {
            single = errorSingle(CallsignError.REQUEST_ERROR, throwable)
        }
        flowIndex = (flowCounter + 97) % 128
        return single
    }

    private fun toDeviceManagementError(throwable: Throwable): t_2<*>? {
        val step = flowIndex + 105
        flowCounter = step % 128
        if (step % 2 != 0) {
            errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, throwable)
            throw NullPointerException()
        }
        return errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, throwable)
    }

    private fun toDataCollectionError(throwable: Throwable): f_2? {
        flowIndex = (flowCounter + 49) % 128
        val completable = failWithError(
            CallsignError.DATA_COLLECTION_FAILED,
            throwable,
        )
        flowCounter = (flowIndex + 113) % 128
        return completable
    }

    private fun logCallsignException(e: CallsignException) {
        val builder = StringBuilder().append(e.errorCode)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val keyByte = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val key = 886096587 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 119
        val shortKey = (-1 - TextUtils.indexOf("", '0', 0)).toShort()
        val seed = Color.rgb(0, 0, 0) + 1145782223
        val decoded = arrayOfNulls<Any>(1)
        unpackString(keyByte, key, offset, shortKey, seed, decoded)
        val summary = builder.append((decoded[0] as String).intern()).append(e.message).toString()
        val reporter = aliasNamespace
        val detailsBuilder = StringBuilder().append(summary)
        val start = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4
        val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 98
        val count = 14 - KeyEvent.normalizeMetaState(0)
        val separator = arrayOfNulls<Any>(1)
        decodeString(true, start, length, "", count, separator)
        val details = detailsBuilder.append((separator[0] as String).intern()).append(Arrays.toString(e.stackTrace)).toString()
        reporter!!.report(ErrorEvent(7012, details))
        flowIndex = (flowCounter + 81) % 128
    }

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

    private fun forwardInputText(inputText: String) {
        flowCounter = (flowIndex + 5) % 128
        inputField!!.bindText(inputText)
        val step = flowCounter + 15
        flowIndex = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun initializeComponents(services: SdkServices) {
        otpHandler = services
        apiClientHolder = services.apiClient
        inputSanitizer = services.authSteps
        val currentAttributes = services.customAttributes
        attributes = currentAttributes
        detachHandler = services.initializeConfiguration
        inputField = services.inputField
        externalSecret = services.externalSecret
        cryptoNative = currentAttributes.getDefaultCryptographyProvider(
            bindHandler,
            uiPresenter,
        )

        val userAttributes = attributes
        val callUserIdentifierUseCase = AroExecutor(
            bindHandler,
            uiPresenter,
        )
        val apiClient = userAttributes!!.apiClient
        Assertions.assertNotNull(apiClient.userClient, "ApiClient is not initialised. Call initialise first.")
        val userApi = apiClient.userClient.b(UserApi::class.java) as UserApi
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

        identifierFlag = dependencies.createSubscriberIdUseCase(
            provider,
            inputSanitizer,
        )

        authenticator = dependencies.createAroExecutor(
            bindHandler,
            uiPresenter,
        )

        val sdkConfigProvider = SdkConfigurationProvider.Holder.INSTANCE
        val configurationSource = detachHandler
        sdkConfigProvider.configurationHolder = configurationSource

        val rawSdkConfig: Configuration = configurationSource!!.configurationStore.getServiceConfiguration(
            configurationSource.configurationKey,
        )

        val appKit = apiClientHolder
        val pinPolicy = inputField
        val sdkKey = rawSdkConfig.getSdkKey()
        Assertions.assertNotNull(appKit!!.configurationClient, "ApiClient is not initialised. Call initialise first.")
        val configurationApi = appKit.configurationClient.b(ConfigurationApi::class.java) as ConfigurationApi

        sdkConfigProvider.pinPolicyUseCase = PinPolicyUseCase(
            configurationApi,
            sdkKey,
            pinPolicy,
        )

        val aliasNamespaceProvider = AliasNamespaceProvider(context)
        val includeUserIdentifier = UserIdentifierProvider(aliasNamespaceProvider, logger)

        val crypto2 = DependencyProvider.getInstance().getCrypto()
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

        sdkState = resultThunk.createTransactionComponent(
            presenter,
            cryptoLib,
            nativeCrypto,
            namespaceUseCase,
            identifierFlagUseCase,
            attributesForTransaction,
            configHandler,
            dispatch(-1012825762, 1012825770, challengeKey, transactionArgs, AuthMetadataHolder.flowKey(),
                ResultCompletion.flowKey(), trackerKey) as String?,
            inputField,
            inputSanitizer,
        )

        val openIdDependencies = dependencies
        val openIdAttributes = attributes
        val sharedFetcher: Any? = OpenIdRequestFetcher.DEFAULT
        val openIdApiClient = openIdAttributes!!.apiClient
        Assertions.assertNotNull(openIdApiClient.openIdClient, "ApiClient is not initialised. Call initialise first.")
        val openIdApi = openIdApiClient.openIdClient.b(OpenIdApi::class.java) as OpenIdApi
        val openIdTracker = openIdAttributes.trackingEditText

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

        bindProcess = potResult.createUserActivationComponent(
            dispatch(-1012825762, 1012825770, activationChallengeKey, activationArgs, AuthMetadataHolder.flowKey(),
                ResultCompletion.flowKey(), activationTrackerKey) as String?,
            inputField,
            attributes,
            identifierFlag,
            inputSanitizer,
            externalSecret,
        )

        val callsignNameSpaceUseCase = aliasNamespace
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

    private fun verifySecretAndNotify(secret: String, nonce: String): b_2? {
        val step = flowCounter + 103
        flowIndex = step % 128
        run<Unit> check@{
            if (step % 2 == 0) {
                val store = externalSecret
                val start = (ViewConfiguration.getFadingEdgeLength() shl 47) + 3
                val length = 16 / KeyEvent.normalizeMetaState(1)
                val count = (ViewConfiguration.getPressedStateDuration() + 101) * 16
                val decoded = arrayOfNulls<Any>(1)
                decodeString(false, start, length, "", count, decoded)
                if (store!!.verify((decoded[0] as String).intern(), secret)) {
                    return@check
                }
            } else {
                val store = externalSecret
                val start = (ViewConfiguration.getFadingEdgeLength() shr 16) + 4
                val length = KeyEvent.normalizeMetaState(0) + 114
                val count = 9 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(true, start, length, "", count, decoded)
                if (store!!.verify((decoded[0] as String).intern(), secret)) {
                    return@check
                }
            }
            flowIndex = (flowCounter + 125) % 128
            val start = View.combineMeasuredStates(0, 0) + 5
            val length = 118 - ExpandableListView.getPackedPositionType(0L)
            val count = 8 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val decoded = arrayOfNulls<Any>(1)
            decodeString(true, start, length, "", count, decoded)
            InternalLog.write((decoded[0] as String).intern(), nonce)
        }
        val completed = b_2.g()
        val next = flowCounter + 75
        flowIndex = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return completed
    }


    private fun clearSecretDigits(throwable: Throwable): t_2<*>? {
        val step = flowIndex + 43
        flowCounter = step % 128
        val single: p_2<*>?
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

    companion object {
        private var decodeKey: Int = 0
        private var decodeStep: Int = 0
        private var decodeBase: Int = 0
        private var decodeCount: Int = 0
        private var decodeBytes: ByteArray? = null
        private var decodeShorts: ShortArray? = null
        private val RESERVED_BYTES: ByteArray? = null
        private val RESERVED_OFFSET: Int
        private var auxFlowCounter: Int = 0
        private var auxFlowIndex: Int = 0
        private var initFlowCounter: Int = 0
        private var initFlowIndex: Int = 0

        // Stepped by each method; their parity selects the opaque branches
        private var flowCounter: Int = 0
        private var flowIndex: Int = 0
        private val CLASS_NAME: String?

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

        private fun withProfile(result: TransactionResult?, profile: Profile?): TransactionResult? {
            val args = arrayOf<Any?>(result, profile)
            val scopeKey = CoroutineScopeHolder.flowKey()
            val decisionKey = Decision.flowKey()
            return dispatch(-1395223812, 1395223831, scopeKey, args, PendingRequest.flowKey(),
                MechanismTypeAccess.flowKey(), decisionKey) as TransactionResult?
        }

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

        private fun completeAction(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            flowIndex = (flowCounter + 43) % 128
            val completable = b_2.r { impl.runAction() }
            val step = flowIndex + 55
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return completable
        }
    }
}
