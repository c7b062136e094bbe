package com.lannono.sdk

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.m_2
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.TransactionRequest
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.internal.Authenticator
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.BindHandler
import com.lannono.sdk.internal.BindProcess
import com.lannono.sdk.internal.CallsignApiClient
import com.lannono.sdk.internal.CallsignSdkState
import com.lannono.sdk.internal.CustomAttributes
import com.lannono.sdk.internal.DetachHandler
import com.lannono.sdk.internal.DispatchOffset
import com.lannono.sdk.internal.DispatchSalt
import com.lannono.sdk.internal.DispatchSeed
import com.lannono.sdk.internal.ErrorDialogResolver
import com.lannono.sdk.internal.EventTracker
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.InputTextWatcher
import com.lannono.sdk.internal.PinVerifier
import com.lannono.sdk.internal.PushTokenHandler
import com.lannono.sdk.internal.RequestInitiator
import com.lannono.sdk.internal.StateStore
import com.lannono.sdk.internal.TrackedEvent
import com.lannono.sdk.internal.UserIdProvider
import com.lannono.sdk.softtokens.domain.model.SoftTokenRequestDetails
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.RxSchedulers
import e3.Completable
import e3.CompletableSource
import e3.Single

class CallsignRxSdkImpl : CallsignRxSdk2 {

    private var pushTokenHandler: PushTokenHandler? = null
    private var sdkState: CallsignSdkState? = null
    private var bindProcess: BindProcess? = null
    private var stateStore: StateStore? = null
    private var textWatcher: InputTextWatcher? = null
    private var inputField: BehaviorTrackingEditText? = null
    private var context: Context? = null
    private var apiClientHolder: CallsignApiClient? = null
    private var attributes: CustomAttributes? = null
    private var authenticator: Authenticator? = null
    private var pinVerifier: PinVerifier? = null
    private var userIdProvider: UserIdProvider? = null
    private var requestInitiator: RequestInitiator? = null
    private var aliasNamespace: EventTracker? = null
    private var inputSanitizer: InputSanitizer? = null
    private var bindHandler: BindHandler? = null
    private var detachHandler: DetachHandler? = null

    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    private val schedulers: RxSchedulers = dependencies.createRxSchedulers()
    private val crypto: Crypto = dependencies.getCrypto()
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    private val errorFragmentsProvider: ErrorDialogResolver = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger = dependencies.getLogger()
    private val textUtils = com.lannono.util.TextUtils()

    companion object {
        // Counters stepped on each call; some branches depend on their parity.
        private var counterC = 0
        private var counterB = 0
        private var counterA = 0
    }

    override fun submitTransaction(request: TransactionRequest): Completable {
        counterA = (counterB + 71) % 128
        val completable = stateStore!!.requireActivated().m(uiPresenter::showLoadingIndicator)
            .l(uiPresenter::hideLoadingIndicator)
            .d(Completable.i { authenticateTransaction(request) }).x { handleTransactionFailure(this, it) }
        counterA = (counterB + 33) % 128
        return completable
    }

    fun requestByName(name: String): Single<*> {
        counterA = (counterB + 101) % 128
        if (!name.isEmpty()) {
            val single = stateStore!!.requireActivated().m(uiPresenter::showLoadingIndicator)
                .l(uiPresenter::hideLoadingIndicator).e(Single.g { fetchByName(name) })
                .A { handleFetchByNameFailure(this, it) }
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
        decodeErrorText(b, i, i1, s1, i2, os)
        val s2 = (os[0] as String).intern()
        val details = CallsignErrorDetails(e, s2, null)
        throw CallsignException(details)
    }

    override fun authenticate(value: String, details: RequestDetails): Single<*> {
        counterA = (counterB + 55) % 128
        requireNonEmpty(value)
        val single = stateStore!!.requireActivated().m(uiPresenter::showLoadingIndicator)
            .l(uiPresenter::hideLoadingIndicator).e(Single.g { authenticateWithRequest(value, details) })
            .A { handleAuthFailure(this, it) }
        counterB = (counterA + 51) % 128
        return single
    }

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

    fun matchesStoredIdentifier(identifier: String): Single<*> {
        counterB = (counterA + 79) % 128
        val completable = stateStore!!.requireActivated()
        val single = loadStoredIdentifier()
        val result = completable.e(single.y { identifier == it }.A { handleMismatchError(this, it) })
            .G(schedulers.io())
        counterA = (counterB + 83) % 128
        return result
    }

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
            decodeText(true, i1, i2, "", i3, os)
            val s1 = (os[0] as String).intern()
            val completable = failWithError(e, CallsignSdkNotInitializedException(s1))
            counterB = (counterA + 95) % 128
            return completable
        }
        return crypto.waitToLoadAsync().e(crypto.setPushNotification(0, id)).t { handleBindResult(this, it) }
            .x { handleDeviceFailure(this, it) }
    }

    fun requestSoftToken(details: SoftTokenRequestDetails): Single<*> {
        val i = counterB + 53
        counterA = i % 128
        if (i % 2 == 0) {
            details.getChallengeResponse().isEmpty()
            throw NullPointerException()
        }
        if (!details.getChallengeResponse().isEmpty()) {
            val single = stateStore!!.requireActivated()
                .e(Single.g { fetchSoftTokenDetails(details) }.z(schedulers.ui()).A { handleSoftTokenFailure(this, it) })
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
        decodeErrorText(b, i1, i2, s, i3, os)
        val s1 = (os[0] as String).intern()
        val details1 = CallsignErrorDetails(e, s1, null)
        throw CallsignException(details1)
    }

    override fun deleteDevice(alias: String?): Single<*> {
        val aliasNamespace = this.aliasNamespace
        val builder = StringBuilder()
        val i = Color.rgb(0, 0, 0) + 16777217
        val i1 = 112 - Gravity.getAbsoluteGravity(0, 0)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val i2 = 12 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val os = arrayOfNulls<Any>(1)
        decodeText(true, i, i1, "", i2, os)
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
            decodeErrorText(b, i3, i4, s2, i5, os1)
            val s3 = (os1[0] as String).intern()
            val details = CallsignErrorDetails(e, s3, null)
            return Single.p(CallsignException(details))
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
            decodeErrorText(b, i3, i4, s3, i5, os1)
            val s4 = (os1[0] as String).intern()
            val details = CallsignErrorDetails(e, s4, null)
            return Single.p(CallsignException(details))
        }
        val single = stateStore!!.requireInitialized().e(Single.g { authenticateProfile(s2) })
        counterA = (counterB + 19) % 128
        return single
    }

    override fun logOut(): Single<*> {
        val i = counterA + 51
        counterB = i % 128
        if (i % 2 != 0) {
            stateStore!!.requireActivated().e(Single.g { cancelOperations() })
            throw NullPointerException()
        }
        return stateStore!!.requireActivated().e(Single.g { cancelOperations() })
    }

    override fun clearSession(): Single<*> {
        counterA = (counterB + 59) % 128
        val single = stateStore!!.requireActivated().e(Single.g { fetchUserIdentifier() }.G(schedulers.io()))
        counterB = (counterA + 97) % 128
        return single
    }

    fun setPinRequired(required: Boolean) {
        val i = counterA + 37
        counterB = i % 128
        if (i % 2 != 0) {
            pinVerifier!!.setRequired(required)
            throw NullPointerException()
        }
        pinVerifier!!.setRequired(required)
    }

    override fun registerExternalAuthenticator(factory: ExternalAuthenticatorFactory) {
        counterA = (counterB + 33) % 128
        uiPresenter.registerExternalAuthFactory(bindHandler, factory)
        counterA = (counterB + 15) % 128
    }

    fun clearData(): Completable {
        val i = counterB + 39
        counterA = i % 128
        if (i % 2 == 0) {
            wipeData()
            throw NullPointerException()
        }
        return wipeData()
    }

    fun setCustomLoadingIndicatorFragment(fragment: m_2) {
        val i = counterA + 93
        counterB = i % 128
        if (i % 2 != 0) {
            uiPresenter.setCustomLoadingIndicator(fragment.javaClass, fragment.getArguments())
            throw NullPointerException()
        }
        uiPresenter.setCustomLoadingIndicator(fragment.javaClass, fragment.getArguments())
    }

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

    fun setCustomLoadingIndicatorWithArguments(indicatorClass: Class<*>, bundle: Bundle?) {
        counterB = (counterA + 47) % 128
        uiPresenter.setCustomLoadingIndicator(indicatorClass, bundle)
        counterA = (counterB + 17) % 128
    }

    fun cancelAuthentication(invoke: Boolean): Single<*> {
        val i = counterB + 109
        counterA = i % 128
        val single: Single<*>
        if (i % 2 == 0) {
            single = stateStore!!.requireActivated().e(Single.g { buildExternalAuthResult(invoke) })
            val i1 = 30 / 0
        } else {
            single = stateStore!!.requireActivated().e(Single.g { buildExternalAuthResult(invoke) })
        }
        counterA = (counterB + 101) % 128
        return single
    }

    fun getStoredIdentifier(): Single<*> {
        val i = counterB + 19
        counterA = i % 128
        val single: Single<*>
        if (i % 2 == 0) {
            single = stateStore!!.requireInitialized()
                .e(Single.g { loadStoredIdentifier() }.A { handleIdentifierFailure(this, it) })
            val i1 = 20 / 0
        } else {
            single = stateStore!!.requireInitialized()
                .e(Single.g { loadStoredIdentifier() }.A { handleIdentifierFailure(this, it) })
        }
        val i1 = counterA + 115
        counterB = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return single
    }

    fun syncData(): Single<*> {
        val i = counterB + 21
        counterA = i % 128
        if (i % 2 == 0) {
            stateStore!!.requireActivated().e(Single.g { performSync() }.G(schedulers.io()))
            throw NullPointerException()
        }
        return stateStore!!.requireActivated().e(Single.g { performSync() }.G(schedulers.io()))
    }

    override fun wipeData(): Completable {
        val aliasNamespace = this.aliasNamespace
        val i = 8 - TextUtils.getTrimmedLength("")
        val i1 = 111 - (android.os.Process.myPid() shr 22)
        val i2 = 9 - TextUtils.lastIndexOf("", '0', 0, 0)
        val os = arrayOfNulls<Any>(1)
        decodeText(false, i, i1, "", i2, os)
        val s = (os[0] as String).intern()
        aliasNamespace!!.track(TrackedEvent(7008, s))
        val completable = Completable.r { clearLocalData() }.d(stateStore!!.requireInitialized())
        val completable1 = Completable.i { clearCache() }
        val os2 = arrayOf<Any?>(this)
        val dispatchSeed = DispatchSeed.value()
        val dispatchSalt = DispatchSalt.value()
        // The completable run after the cache is cleared is resolved through the dispatch table.
        val completable3 = completable.d(
            completable1.d(
                invokeByIndex(
                    906067375, -906067354, dispatchSeed, os2, DispatchSalt.value(),
                    DispatchOffset.value(), dispatchSalt
                ) as CompletableSource
            ).v()
        ).B(schedulers.io())
        val i3 = counterB + 29
        counterA = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
        return completable3
    }

    internal abstract class InstanceHolder {
        companion object {
            val instance = CallsignRxSdkImpl()
        }
    }
}
