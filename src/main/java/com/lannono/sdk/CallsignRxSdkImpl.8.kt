package com.lannono.sdk

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.data.ProcessRequestDetails
import com.lannono.sdk.authentication.data.QrCodeRequestDetails
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.internal.CallsignApiClient
import com.lannono.sdk.internal.DetachHandler
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.EventBroadcaster
import com.lannono.sdk.internal.BindProcess
import com.lannono.sdk.internal.HeadlessRequest
import com.lannono.sdk.internal.HeadlessRequestHolder
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.PushTokenHandler
import com.lannono.sdk.internal.SdkAttributes
import com.lannono.sdk.internal.StateStore
import com.lannono.sdk.internal.TextWatcherState
import com.lannono.sdk.qrcode.QrCodeStream
import com.lannono.util.Assertions
import e3.b_2
import e3.p_2

open class CallsignRxSdkImpl : CallsignRxSdk2 {

    private val schedulers: com.lannono.util.RxSchedulers = com.lannono.util.DependencyProvider.getInstance().createRxSchedulers()

    private val logger: com.lannono.util.Logger = com.lannono.util.DependencyProvider.getInstance().logger

    private val textUtils: com.lannono.util.TextUtils = com.lannono.util.TextUtils()

    private val uiPresenter: DefaultUiPresenter = com.lannono.util.DependencyProvider.getInstance().defaultUiPresenter

    private val dependencies = com.lannono.util.DependencyProvider.getInstance()
    private lateinit var attributes: SdkAttributes
    private val errorFragmentsProvider = dependencies.customErrorFragmentsProvider
    private lateinit var stateStore: StateStore
    private lateinit var eventBroadcaster: EventBroadcaster
    private lateinit var textWatcher: TextWatcherState
    private lateinit var bindProcess: BindProcess
    private lateinit var detachHandler: DetachHandler
    private lateinit var apiClientHolder: CallsignApiClient
    private lateinit var inputSanitizer: InputSanitizer
    private lateinit var pushTokenHandler: PushTokenHandler

    open fun cancelWithIds(integer: Int?, l: Long?): p_2<Any> {
        val step = primaryCounter + 31
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            stateStore.onCancel().e(p_2.g { fetchUserIdentifier(l, integer) }).G(schedulers.io())
            throw NullPointerException()
        }
        return stateStore.onCancel().e(p_2.g { fetchUserIdentifier(l, integer) }).G(schedulers.io())
    }

    fun getSdkContext(): CallsignApiClient {
        val step = secondaryCounter + 111
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return apiClientHolder
    }

    open fun createQrCodeStream(requestId: String): QrCodeStream {
        if (isSdkReady()) {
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
                val request = apiClient.onCancelConfirmed.b(HeadlessRequest::class.java) as HeadlessRequest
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
            decodeStringFromChars(true, seed, key, "", span, os)
            builder.onError = (os[0] as String).intern()
            throw builder.onAuthenticate().onError()
        }
        val error = CallsignError.NOT_INITIALIZED
        val seed = 12 - Color.blue(0)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val key = 107 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val span = 31 - TextUtils.indexOf("", "")
        val os = arrayOfNulls<Any>(1)
        decodeStringFromChars(true, seed, key, "", span, os)
        val message = (os[0] as String).intern()
        throw toCallsignException(error, CallsignSdkNotInitializedException(message))
    }

    open fun runSessionTask(): p_2<Any> {
        secondaryCounter = (primaryCounter + 115) % 128
        val single = stateStore.onCancel().e(p_2.g { startDefaultRequest() }.z(schedulers.ui()).A { onSessionTaskError(this, it) })
        secondaryCounter = (primaryCounter + 99) % 128
        return single
    }

    open fun collectAnonymousData(details: AnonymousCollectionDetails): b_2 {
        primaryCounter = (secondaryCounter + 109) % 128
        val completable = stateStore.onError()
            .d(b_2.i { collectAnonymousDataInternal(details) }.u(schedulers.ui()).x { onCollectAnonymousDataError(this, it) })
        val step = secondaryCounter + 111
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    open fun collectData(details: CollectionDetails): b_2 {
        primaryCounter = (secondaryCounter + 117) % 128
        val completable = stateStore.onError()
            .d(b_2.i { createSubjectFor(details) }.u(schedulers.ui()).x { onCollectDataError(this, it) })
        primaryCounter = (secondaryCounter + 73) % 128
        return completable
    }

    open fun collectDataSilently(details: CollectionDetails): b_2 {
        secondaryCounter = (primaryCounter + 93) % 128
        val completable = stateStore.onError()
            .d(b_2.i { collectDataInternal(details) }.x { onCollectDataSilentlyError(this, it) })
        val step = secondaryCounter + 39
        primaryCounter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return completable
    }

    open fun processRequest(details: ProcessRequestDetails): p_2<Any> {
        val step = primaryCounter + 59
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            logRequestId(details.requestId)
            stateStore.onCancel().e(p_2.g {
                this.processRequestInternal(details) }).A { onProcessRequestError(this, it) }
            throw ArithmeticException("/ by zero")
        }
        logRequestId(details.requestId)
        return stateStore.onCancel().e(p_2.g {
            this.processRequestInternal(details) }).A { onProcessRequestError(this, it) }
    }

    open fun verifyProfile(profile: Profile): b_2 {
        secondaryCounter = (primaryCounter + 61) % 128
        val flag = (-1 - TextUtils.indexOf("", '0')).toByte()
        val seed = 886096657 + KeyEvent.getModifierMetaStateMask().toByte()
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val key = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 120
        val shift = TextUtils.indexOf("", "").toShort()
        val span = 1129004842 - android.os.Process.getGidForName("")
        val os = arrayOfNulls<Any>(1)
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val tests = stateStore.onError().d(stateStore.onBind())
        val compl = b_2.i { this.runProfileVerification(profile, decoded) }
        val completable = tests.d(compl)
        primaryCounter = (secondaryCounter + 67) % 128
        return completable
    }

    open fun validateProfile(profile: Profile, details: RequestDetails): p_2<Any> {
        secondaryCounter = (primaryCounter + 21) % 128
        val flag = (android.os.Process.myPid() shr 22).toByte()
        val seed = 886096656 - (ViewConfiguration.getTapTimeout() shr 16)
        val key = TextUtils.indexOf("", '0', 0) - 118
        val uptimeMillis = SystemClock.uptimeMillis()
        val shift = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toShort()
        val span = 1145782032 + Color.rgb(0, 0, 0)
        val os = arrayOfNulls<Any>(1)
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().d(stateStore.onBind())
        val single = completable.e(p_2.g { this.bindAndAuthenticate(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 41) % 128
        return single
    }

    open fun submitRequestId(s: String): p_2<Any> {
        val step = secondaryCounter + 119
        primaryCounter = step % 128
        if (step % 2 != 0) {
            s.isEmpty()
            throw NullPointerException()
        }
        if (s.isNotEmpty()) {
            val single = stateStore.onError().d(stateStore.onBind()).d(b_2.i { this.fetchTokenStep() }).e(p_2.g {
                this.requestWithToken(s) }.A { onRequestFlowError(this, it) }.A { onSubmitRequestIdError(this, it) })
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
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val message = (os[0] as String).intern()
        throw CallsignException(CallsignErrorDetails(error, message, null))
    }

    open fun requestAuthentication(profile: Profile, details: RequestDetails): p_2<Any> {
        primaryCounter = (secondaryCounter + 17) % 128
        val flag = (AndroidCharacter.getMirror('0').code - 48).toByte()
        val seed = TextUtils.indexOf("", '0', 0) + 886096657
        val key = -119 - Color.argb(0, 0, 0, 0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val shift = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toShort()
        val span = Gravity.getAbsoluteGravity(0, 0) + 1129004860
        val os = arrayOfNulls<Any>(1)
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val single = stateStore.onError().d(stateStore.onBind()).e(p_2.g {
            this.authenticateWithRequest(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 119) % 128
        return single
    }

    open fun processQrCode(details: QrCodeRequestDetails): p_2<Any> {
        val step = secondaryCounter + 27
        primaryCounter = step % 128
        if (step % 2 != 0) {
            details.qrCodeContent.isEmpty()
            throw ArithmeticException("/ by zero")
        }
        if (details.qrCodeContent.isNotEmpty()) {
            val single = stateStore.onError().d(stateStore.onBind()).d(b_2.i { this.fetchTokenStep() }).e(p_2.g {
                    this.startQrAuthentication(details) }.A { onRequestFlowError(this, it) }.A { onProcessQrCodeError(this, it) })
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
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val message = (os[0] as String).intern()
        throw CallsignException(CallsignErrorDetails(error, message, null))
    }

    open fun fetchProfileSession(profile: Profile): b_2 {
        secondaryCounter = (primaryCounter + 73) % 128
        val seed = 12 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val key = 117 - TextUtils.indexOf("", '0', 0, 0)
        val span = Color.blue(0) + 15
        val os = arrayOfNulls<Any>(1)
        decodeStringFromChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().d(stateStore.onBind()).d(b_2.i { this.fetchProfileSessionInternal(profile, decoded) })
        primaryCounter = (secondaryCounter + 89) % 128
        return completable
    }

    open fun startProfileSession(profile: Profile, details: RequestDetails): b_2 {
        primaryCounter = (secondaryCounter + 49) % 128
        val seed = (ViewConfiguration.getTapTimeout() shr 16) + 12
        val key = 118 - (ViewConfiguration.getScrollBarSize() shr 8)
        val span = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val os = arrayOfNulls<Any>(1)
        decodeStringFromChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().d(stateStore.onBind()).d(b_2.i { this.startSessionWithDetails(profile, decoded, details) })
        val step = primaryCounter + 9
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    open fun authenticateProfile(profile: Profile, details: RequestDetails): b_2 {
        secondaryCounter = (primaryCounter + 77) % 128
        val flag = (android.os.Process.myPid() shr 22).toByte()
        val seed = 886096656 - TextUtils.indexOf("", "", 0, 0)
        val key = -16777335 - Color.rgb(0, 0, 0)
        val shift = (48 - AndroidCharacter.getMirror('0').code).toShort()
        val span = 1129004843 - Color.green(0)
        val os = arrayOfNulls<Any>(1)
        decodeStringFromSeeds(flag, seed, key, shift, span, os)
        val decoded = (os[0] as String).intern()
        val completable = stateStore.onError().d(stateStore.onBind()).d(b_2.i { this.activateProfile(profile, decoded, details) })
        val step = primaryCounter + 79
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return completable
    }

    override fun initializeSdk(): p_2<Any> {
        val step = primaryCounter + 19
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            stateStore.onCancel().e(p_2.g {
                getPendingRequests()
            }).G(schedulers.io()).A { onInitializeSdkError(this, it) }
            throw NullPointerException()
        }
        val single = stateStore.onCancel().e(p_2.g {
            getPendingRequests()
        }).G(schedulers.io()).A { onInitializeSdkError(this, it) }
        val next = secondaryCounter + 15
        primaryCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return single
    }

    open fun requestProfileActivation(profile: Profile, details: RequestDetails): p_2<Any> {
        primaryCounter = (secondaryCounter + 111) % 128
        val seed = Color.green(0) + 2
        val key = 118 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val span = TextUtils.indexOf("", "", 0) + 25
        val os = arrayOfNulls<Any>(1)
        decodeStringFromChars(false, seed, key, "", span, os)
        val decoded = (os[0] as String).intern()
        val single = stateStore.onError().d(stateStore.onBind()).e(p_2.g {
            this.startProfileActivation(profile, decoded, details) })
        primaryCounter = (secondaryCounter + 19) % 128
        return single
    }

    override fun requestWithParams(map: Map<*, *>, c: Class<*>): p_2<Any> {
        secondaryCounter = (primaryCounter + 79) % 128
        val single = deferredFetch(map, c)
        secondaryCounter = (primaryCounter + 107) % 128
        return single
    }

    companion object {

        // Counters that steer the opaque branches in the methods above.
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0

    }
}
