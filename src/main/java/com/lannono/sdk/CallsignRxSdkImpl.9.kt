package com.lannono.sdk

import U3.i_2

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.annotation.NonNull

import com.lannono.cryptolib.Crypto
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.authentication.ui.intervention.InterventionFactory
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.initialization.Configuration
import com.lannono.sdk.internal.CallsignSdk
import com.lannono.sdk.internal.CryptoNative
import com.lannono.sdk.internal.ExternalAuthFragmentFactory
import com.lannono.sdk.internal.CallsignApiClient
import com.lannono.sdk.internal.PendingRequest
import com.lannono.sdk.internal.TransactionSaltSource
import com.lannono.sdk.internal.DeviceKeySource
import com.lannono.sdk.internal.EventRecorder
import com.lannono.sdk.internal.DiagnosticEvent
import com.lannono.sdk.internal.GlobalState
import com.lannono.sdk.internal.DeviceSaltSource
import com.lannono.sdk.internal.StatePreferences
import com.lannono.sdk.internal.NotificationHandler
import com.lannono.sdk.internal.TransactionKeySource
import com.lannono.sdk.internal.DeviceCheckSource
import com.lannono.sdk.internal.OtpHandler
import com.lannono.sdk.internal.BindProcess
import com.lannono.sdk.internal.ContinuousScamMonitor
import com.lannono.sdk.internal.AroFacade
import com.lannono.sdk.internal.DetachHandler
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.InitComponent
import com.lannono.sdk.internal.EventBroadcaster
import com.lannono.sdk.internal.ErrorDialogResolver
import com.lannono.sdk.internal.OpenIdAuthenticator
import com.lannono.sdk.internal.AuthenticatorRepository
import com.lannono.sdk.organisation.model.Organisation
import com.lannono.sdk.transactioncontext.domain.model.TransactionContextDetails
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.RxSchedulers
import e3.b_2
import e3.l_2
import e3.p_2

class CallsignRxSdkImpl : CallsignRxSdk2 {
    private var pushTokenHandler: InitComponent? = null

    private var sdkState: com.lannono.sdk.internal.CallsignSdkState? = null
    private var openIdCoordinator: OpenIdAuthenticator? = null
    private var logoutHandler: ContinuousScamMonitor? = null
    private var bindProcess: BindProcess? = null
    private var otpHandler: OtpHandler? = null
    private var stateStore: GlobalState? = null
    private var textWatcher: StatePreferences? = null
    private var apiClientHolder: CallsignApiClient? = null
    private var cryptoNative: CryptoNative? = null
    private var authSteps: AuthenticatorRepository? = null
    private var eventBroadcaster: EventBroadcaster? = null
    private var requestInitiator: NotificationHandler? = null
    private var aliasNamespace: EventRecorder? = null
    private var inputSanitizer: InputSanitizer? = null
    private var bindHandler: AroFacade? = null
    private var detachHandler: DetachHandler? = null
    private val textUtils: com.lannono.util.TextUtils = com.lannono.util.TextUtils()
    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    private val schedulers: RxSchedulers = dependencies.createRxSchedulers()
    private val crypto: Crypto? = dependencies.getCrypto()
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger? = dependencies.getLogger()
    private var context: Context? = null

    companion object {
        // Counters shared by the control-flow guards of this class
        private var branchCounter = 0
        private var branchState = 0
    }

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

    override fun fetchEarlierActivityItems(
        maxResults: Int?, previousTimeStamp: Long?
    ): p_2<Any> {
        branchState = (branchCounter + 109) % 128
        val single: p_2<Any> = stateStore!!.whenReady().e(
            p_2.g { loadUserIdentifierFor(previousTimeStamp, maxResults) }
        )
            .G(schedulers.io())
        val i = branchCounter + 123
        branchState = i % 128
        if (i % 2 == 0) {
            val unused = 50 / 0
        }
        return single
    }

    fun authenticateTransaction(details: TransactionContextDetails): p_2<Any> {
        branchCounter = (branchState + 83) % 128
        if (isSdkReady()) {
            val i = 12 - Color.blue(0)
            val i1 = TextUtils.lastIndexOf("", '0', 0) + 107
            val i2 = 31 - Color.red(0)
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeMessage(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            return p_2.p<Any>(CallsignSdkNotInitializedException(message))
        }

        val completable = stateStore!!.whenReady()
            .B(schedulers.io())
            .u(schedulers.ui())
        val sdk = createSdk()
        val single = completable.e(
            i_2.b(
                sdk.coroutineContext,
                CallsignSdk.TransactionContextTask(
                    sdk, details, null
                )
            )
        )
        val args = arrayOf<Any?>(this)
        val key = ExternalAuthFragmentFactory.dispatchKey()
        val check = PendingRequest.dispatchKey()
        val result: p_2<Any> = single
            .m(
                dispatch(
                    39773417, -39773389, key, args, TransactionKeySource.dispatchKey(),
                    TransactionSaltSource.dispatchKey(), check
                ) as j3.e_2<Any?, p_2<Any>>
            )
            .A { error ->
                handleTransactionError(
                    this,
                    error
                )
            }
        branchState = (branchCounter + 17) % 128
        return result
    }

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

    override fun requestActivation(): p_2<Any> {
        val i = branchState + 55
        branchCounter = i % 128
        val single: p_2<Any>
        if (i % 2 != 0) {
            single = stateStore!!.whenReady().e(p_2.g { checkPinRequirement() })
                .G(schedulers.io())
            val unused = 78 / 0
        } else {
            single = stateStore!!.whenReady().e(p_2.g { checkPinRequirement() })
                .G(schedulers.io())
        }
        val i1 = branchState + 109
        branchCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    fun initialiseSdk(configuration: Configuration): b_2 {
        branchState = (branchCounter + 103) % 128
        val completable = pushTokenHandler!!.initialise(configuration).G(schedulers.io())
            .o { handler -> onOtpHandlerCreated(this, handler) }
            .A { error ->
                handleInitialiseError(
                    this,
                    error
                )
            }
            .w()
        branchState = (branchCounter + 111) % 128
        return completable
    }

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

    override fun fetchDevices(): p_2<Any> {
        val i = branchState + 43
        branchCounter = i % 128
        if (i % 2 != 0) {
            stateStore!!.whenReady().e(p_2.g { loadDevices() })
            throw NullPointerException()
        }
        return stateStore!!.whenReady().e(p_2.g { loadDevices() })
    }

    fun bindDevice(
        activationCode: String, displayName: String, profilePreferences: List<*>?
    ): b_2 {
        val i = branchState + 19
        branchCounter = i % 128
        if (i % 2 != 0) {
            pushTokenHandler!!.bind(activationCode, displayName, profilePreferences)
                .o { handler -> onOtpHandlerCreated(this, handler) }
                .A { error ->
                    handleBindDeviceError(
                        this, error
                    )
                }
                .w()
            throw NullPointerException()
        }
        val completable = pushTokenHandler!!.bind(activationCode, displayName, profilePreferences)
            .o { handler -> onOtpHandlerCreated(this, handler) }
            .A { error ->
                handleBindDeviceError(
                    this, error
                )
            }
            .w()
        branchCounter = (branchState + 59) % 128
        return completable
    }

    @Synchronized
    fun initialize(context: Context) {
        branchState = (branchCounter + 7) % 128
        this.context = context.applicationContext
        pushTokenHandler = dependencies.createInitComponent(0, context)
        bindHandler = dependencies.createAroFacadeFactory(context).facade
        textWatcher = pushTokenHandler!!.statePreferences()
        val watcher = textWatcher
        stateStore = dependencies.createGlobalState(crypto, watcher)

        val preferences = textWatcher!!
        preferences.preferences = context.getSharedPreferences(preferences.preferencesName, 0)
        preferences.diagnosticRecorder = DependencyProvider.getInstance().getDiagnosticRecorder()
        preferences.preferences = context.getSharedPreferences("", 0)
        preferences.state = StatePreferences.initialState

        eventBroadcaster = dependencies.getEventBroadcaster(context, logger)
        requestInitiator = dependencies.createNotificationHandler(context)
        aliasNamespace = pushTokenHandler!!.eventRecorder()
        logoutHandler = dependencies.createContinuousScamMonitor(context)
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

    override fun observeEvents(type: Class<*>?): l_2<*> {
        branchState = (branchCounter + 71) % 128
        val observable = dependencies.getBus().observe(type)
        val i = branchCounter + 53
        branchState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return observable
    }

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

    override fun startRequest(token: String): b_2 {
        branchState = (branchCounter + 51) % 128
        if (isSdkReady()) {
            val i = Drawable.resolveOpacity(0, 0) + 12
            val i1 = KeyEvent.getDeadChar(0, 0) + 106
            val i2 = 31 - ExpandableListView.getPackedPositionType(0L)
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeMessage(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            return b_2.q(CallsignSdkNotInitializedException(message))
        }
        val completable = stateStore!!.whenReady().d(b_2.i { prepareRequest(token) })
            .B(schedulers.io())
            .m { clearSession() }
            .x { error ->
                handleStartRequestError(
                    this,
                    error
                )
            }
        if (needsInitialisation()) {
            val i = branchState + 27
            branchCounter = i % 128
            if (i % 2 != 0) {
                val unused = 16 / 0
            }
            return completable
        }
        return fetchPushToken().d(completable)
    }

    fun submitRequestWhenReady(
        token: String, details: RequestDetails
    ): p_2<Any> {
        branchCounter = (branchState + 71) % 128
        requireNonEmpty(token)
        val single: p_2<Any> = stateStore!!.whenReady()
            .e(p_2.g { submitRequest(token, details) })
            .A { error ->
                handleSubmitRequestError(
                    this,
                    error
                )
            }
        val i = branchState + 99
        branchCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    @NonNull
    fun getOrganisationInfo(): p_2<Organisation> {
        val i = branchCounter + 51
        branchState = i % 128
        val single: p_2<Organisation>
        if (i % 2 == 0) {
            single = stateStore!!.whenReady().e(p_2.g { fetchOrganisation() }
                .z(schedulers.ui())
                .A { error ->
                    handleOrganisationError(
                        this,
                        error
                    )
                }
            )
            val unused = 1 / 0
        } else {
            single = stateStore!!.whenReady().e(p_2.g { fetchOrganisation() }
                .z(schedulers.ui())
                .A { error ->
                    handleOrganisationError(
                        this,
                        error
                    )
                }
            )
        }
        branchState = (branchCounter + 11) % 128
        return single
    }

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
            decodeText(b, i1, i2, s, i3, os)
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
        decodeMessage(true, i1, i2, "", i3, os)
        val message = (os[0] as String).intern()
        throw CallsignSdkNotInitializedException(message)
    }

    override fun activateProfile(profile: Profile, details: RequestDetails): p_2<Any> {
        branchCounter = (branchState + 115) % 128
        val i = (ViewConfiguration.getWindowTouchSlop() shr 8) + 4
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val i1 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 116
        val i2 = KeyEvent.getModifierMetaStateMask().toByte() + 28
        val os = arrayOfNulls<Any>(1)
        decodeMessage(false, i, i1, "", i2, os)
        val s = (os[0] as String).intern()
        val store = stateStore!!
        val completable = store.prepareActivation().d(store.prepareBinding())
        val single: p_2<Any> = completable.e(p_2.g { performActivation(profile, s, details) })
        val i4 = branchCounter + 21
        branchState = i4 % 128
        if (i4 % 2 == 0) {
            val unused = 78 / 0
        }
        return single
    }

    fun authenticateOpenId(details: OpenIdRequestDetails): p_2<Any> {
        branchState = (branchCounter + 69) % 128
        if (isSdkReady()) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val i = 13 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 105
            val i2 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 31
            val os = arrayOfNulls<Any>(1)
            // Decodes the message of the not-initialised error
            decodeMessage(true, i, i1, "", i2, os)
            val message = (os[0] as String).intern()
            val single = p_2.p<Any>(CallsignSdkNotInitializedException(message))
            val i3 = branchState + 47
            branchCounter = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
            return single
        }
        if (!details.getClientId().isEmpty()) {
            val completable = stateStore!!.whenReady().m { uiPresenter.showInitialLoadingIndicator() }
            val authenticator = openIdCoordinator!!
            return completable
                .e(
                    i_2.b(
                        authenticator.coroutineContext,
                        OpenIdAuthenticator.AuthenticateTask(
                            authenticator, details, null
                        )
                    )
                )
                .k { uiPresenter.hideInitialLoadingIndicator() }
                .o { openIdResult -> handleOpenIdResult(this, openIdResult) }
                .A { error ->
                    handleOpenIdError(
                        this,
                        error
                    )
                }
        }
        val b = (-1 - TextUtils.lastIndexOf("", '0')).toByte()
        val i = View.MeasureSpec.getMode(0) + 886096609
        val i1 = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 119
        val s = TextUtils.indexOf("", "", 0).toShort()
        val i2 = View.resolveSizeAndState(0, 0, 0) + 1129004981
        val os = arrayOfNulls<Any>(1)
        // Decodes the message of the missing client id error
        decodeText(b, i, i1, s, i2, os)
        val message = (os[0] as String).intern()
        throw IllegalArgumentException(message)
    }

    override fun cancelRequest(token: String): b_2 {
        val i = branchState + 67
        branchCounter = i % 128
        val completable: b_2
        if (i % 2 != 0) {
            val args = arrayOf<Any?>(pushTokenHandler, token)
            val check = DeviceCheckSource.dispatchKey()
            val salt = DeviceSaltSource.dispatchKey()
            val salt2 = DeviceSaltSource.dispatchKey()
            completable = (InitComponent.dispatch(
                -1705553258, DeviceKeySource.dispatchKey(), salt2, args,
                salt, 1705553262, check
            ) as p_2<OtpHandler>)
                .o { handler -> onOtpHandlerCreated(this, handler) }
                .A { error ->
                    handleCancelRequestError(
                        this,
                        error
                    )
                }
                .w()
            val unused = 64 / 0
        } else {
            val args = arrayOf<Any?>(pushTokenHandler, token)
            val check = DeviceCheckSource.dispatchKey()
            val salt = DeviceSaltSource.dispatchKey()
            val salt2 = DeviceSaltSource.dispatchKey()
            completable = (InitComponent.dispatch(
                -1705553258, DeviceKeySource.dispatchKey(), salt2, args,
                salt, 1705553262, check
            ) as p_2<OtpHandler>)
                .o { handler -> onOtpHandlerCreated(this, handler) }
                .A { error ->
                    handleCancelRequestError(
                        this,
                        error
                    )
                }
                .w()
        }
        return completable
    }

    fun processPendingRequest(token: String, details: RequestDetails): b_2 {
        branchState = (branchCounter + 77) % 128
        requireNonEmpty(token)
        val completable = stateStore!!.whenReady()
            .m { uiPresenter.showLoadingIndicator() }
            .l { uiPresenter.hideLoadingIndicator() }
            .d(b_2.i { startPendingRequest(token, details) })
            .x { error ->
                handlePendingRequestError(
                    this,
                    error
                )
            }
        val i = branchCounter + 67
        branchState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }
}
