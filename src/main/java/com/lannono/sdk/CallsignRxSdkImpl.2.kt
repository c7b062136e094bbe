package com.lannono.sdk

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.lannono.cryptolib.Crypto
import com.lannono.cryptolib.uuid.DeviceUuidFactoryImpl
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.TransactionRequest
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.internal.ApiClientHolder
import com.lannono.sdk.internal.ApprovalRequirement
import com.lannono.sdk.internal.AuthenticatorChallengeData
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.ChallengeData
import com.lannono.sdk.internal.Decision
import com.lannono.sdk.internal.MechanismType
import com.lannono.sdk.internal.PendingRequest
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
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import e3.Completable
import e3.CompletableSource
import e3.Single
import e3.SingleSource
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.SingleSubject

/**
 * Only one instance exists, because the constructor is private and the single instance lives in
 * Holder.instance.
 */
class CallsignRxSdkImpl private constructor() : CallSignRxSdk2 {

    companion object {
        // Counters stepped on every call to drive the branch selection below.
        private var controlCounter = 0
        private var controlIndex = 0

        @JvmStatic
        fun invokeErrorToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.errorToCompletable(e)
        }

        @JvmStatic
        private fun requireNotEmpty(s: String) {
            // The sum is reduced modulo 128, so controlIndex stays in 0..127. For example, a
            // counter of 100 gives (100 + 65) % 128 = 37, and the parity of the sum picks the
            // branch.
            val i = controlCounter + 65
            controlIndex = i % 128
            if (i % 2 == 0) {
                val empty = s.isEmpty()
                val i1 = 88 / 0
                // A non-empty string returns without side effects beyond the counter update. Only
                // the empty string reaches the throw below.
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
            // decodeString writes its result into os[0], so the array needs exactly one slot. That
            // value becomes the exception message.
            val os = arrayOfNulls<Any>(1)
            decodeString(b, i1, i2, s1, i3, os)
            // The message is interned, so repeated failures share one String instance.
            val s2 = (os[0] as String).intern()
            throw IllegalArgumentException(s2)
        }

        @JvmStatic
        private fun initiateRequestImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val map = os[1] as Map<*, *>
            val c = os[2] as Class<*>
            val i = controlCounter + 85
            controlIndex = i % 128
            if (i % 2 == 0) {
                Single.fromCallable { impl.confirmRequest(map) }.doOnSuccess { onInitiateRequestResult(impl, c, it) }
                        .onErrorResumeNext { onInitiateRequestError(impl, it) }
                throw NullPointerException()
            }
            // confirmRequest runs inside fromCallable, so it runs on subscription rather than
            // here. Anything thrown by it or by the success callback is routed to
            // onInitiateRequestError.
            return Single.fromCallable { impl.confirmRequest(map) }.doOnSuccess { onInitiateRequestResult(impl, c, it) }
                    .onErrorResumeNext { onInitiateRequestError(impl, it) }
        }

        @JvmStatic
        fun invokeFailureToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.failureToCompletable(e)
        }

        @JvmStatic
        fun invokeActivationFailureToCompletable(impl: CallsignRxSdkImpl, e: Throwable): CompletableSource {
            return impl.activationFailureToCompletable(e)
        }

        @JvmStatic
        fun invokeCompleteForFlag(impl: CallsignRxSdkImpl, b: Boolean?): CompletableSource {
            return impl.completeForFlag(b)
        }

        @JvmStatic
        fun invokeActivationError(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.activationError(e)
        }

        @JvmStatic
        fun invokeErrorToSingle(impl: CallsignRxSdkImpl, e: Throwable): SingleSource<*> {
            return impl.errorToSingle(e)
        }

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
            return impl.failureToSingle(e)
        }

        @JvmStatic
        private fun applyPasscodeTypeImpl(os: Array<Any?>): Any? {
            val impl = os[0] as CallsignRxSdkImpl
            val type = os[1] as lambdasetPasscodeType19
            // The type is stored before the comparison, so it is kept even when the value below is
            // null, blank or unchanged.
            impl.storePasscodeType(type)
            val t = impl.identifierFlag
            val s = type.onBind()
            // identifierFlag must be set before this runs; otherwise the !! throws
            // NullPointerException.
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
                // onConfirm is called only for a non-blank value that differs from the current
                // one, so an unchanged value is never written again.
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
            return impl.fallbackToCompletable(e)
        }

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

        @JvmStatic
        fun invokeProcessTransactionResult(impl: CallsignRxSdkImpl, profile: Profile, result: TransactionResult): SingleSource<*> {
            return impl.processTransactionResult(profile, result)
        }

        @JvmStatic
        fun invokeGeneratePasscode(impl: CallsignRxSdkImpl, z: Boolean): Single<*> {
            return impl.generatePasscode(z)
        }
    }

    /**
     * The instance is created when Holder is first accessed. JVM class initialisation runs that
     * only once, even under concurrent first access.
     */
    internal abstract class Holder {
        companion object {
            internal val instance = CallsignRxSdkImpl()
        }
    }

    /**
     * These are null until assigned. Methods below dereference them with !!, so each one must be
     * set before the method that uses it is called.
     */
    private var pushTokenSetter: setPushNotificationToken? = null
    private var internalState: com.lannono.sdk.internal.CallsignSdkState? = null
    private var logoutHandler: logoutUser? = null
    private var stateProvider: getState? = null
    private var trackingEditText: BehaviorTrackingEditText? = null
    private var context: Context? = null
    private var attributes: customAttributes? = null
    private var authenticator: onAuthenticate? = null
    private var userIdSetter: lambdasetUserId13? = null
    private var identifierFlag: getIncludeUserIdentifierFlag? = null
    private var requestInitiator: initiateRequestWithResult? = null
    private var aliasNamespace: getAliasNamespace? = null
    private var inputSanitizer: sanitizeInput? = null
    /**
     * Property initialisers run in declaration order, so dependencyProvider has to stay above
     * crypto, uiPresenter and logger, which read from it.
     */
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()
    private val crypto: Crypto = dependencyProvider.crypto
    private val uiPresenter: DefaultUiPresenter = dependencyProvider.defaultUiPresenter
    private val logger: Logger = dependencyProvider.logger
    private val textUtils = com.lannono.util.TextUtils()

    private fun startCollection(details: CollectionDetails): CompletableSource {
        controlIndex = (controlCounter + 37) % 128
        val subject: CompletableSubject = createCollectionSubject(details)
        controlIndex = (controlCounter + 27) % 128
        return subject
    }

    /**
     * identifierFlag must be set. The loaded value goes to onUserIdentifierLoaded, and any error
     * goes to onUserIdentifierError.
     */
    private fun loadUserIdentifier(): SingleSource<*> {
        val i = controlCounter + 39
        controlIndex = i % 128
        if (i % 2 == 0) {
            identifierFlag!!.onBind().flatMap { onUserIdentifierLoaded(this, it) }
                    .onErrorResumeNext { onUserIdentifierError(this, it) }
            throw NullPointerException()
        }
        val single = identifierFlag!!.onBind().flatMap { onUserIdentifierLoaded(this, it) }
                .onErrorResumeNext { onUserIdentifierError(this, it) }
        val i1 = controlCounter + 103
        controlIndex = i1 % 128
        if (i1 % 2 == 0) {
            val i2 = 21 / 0
        }
        return single
    }

    /**
     * Steps run strictly in sequence: prepareActivation, the user id step, storeProfile, then
     * onActivationCompleted. A failure at any step skips the rest. The error is first passed to
     * onActivationError, and anything that handler's source still emits goes to
     * invokeActivationFailureToCompletable.
     */
    private fun activateAccount(profile: Profile, s: String, details: RequestDetails): CompletableSource {
        controlCounter = (controlIndex + 103) % 128
        val completable = prepareActivation(profile.userName, s)
        val os = arrayOf<Any?>(userIdSetter, profile, details)
        val onConfirm1 = MechanismType.onConfirm()
        val seed = DeviceUuidFactoryImpl.Seed.value()
        val onError1 = AuthenticatorChallengeData.onError()
        // The user id step is resolved through the generated dispatcher.
        val result = completable.andThen((lambdasetUserId13.onBind(seed, os, onConfirm1, ApprovalRequirement.onCancel(),
                -2004540275, 2004540276, onError1) as Single<*>).ignoreElement()).andThen(storeProfile(profile))
                .l { onActivationCompleted(s) }
                .onErrorResumeNext { onActivationError(this, it) }
                .onErrorResumeNext { invokeActivationFailureToCompletable(this, it) }
        controlIndex = (controlCounter + 125) % 128
        return result
    }

    private fun logout() {
        val i = controlCounter + 71
        controlIndex = i % 128
        if (i % 2 == 0) {
            logoutHandler!!.onBind()
            logoutHandler!!.AuthenticatorChallengeData()
            throw NullPointerException()
        }
        // The two calls on logoutHandler run in this order, and logoutHandler must be set.
        logoutHandler!!.onBind()
        logoutHandler!!.AuthenticatorChallengeData()
    }

    private fun waitForCrypto(): CompletableSource {
        val i = controlCounter + 57
        controlIndex = i % 128
        if (i % 2 == 0) {
            crypto.waitToLoadAsync().andThen(Completable.fromAction { onCryptoLoaded() })
            throw NullPointerException()
        }
        // onCryptoLoaded is wrapped in fromAction, so it runs only after waitToLoadAsync completes
        // and never if it fails.
        return crypto.waitToLoadAsync().andThen(Completable.fromAction { onCryptoLoaded() })
    }

    private fun resolveError(e: Throwable): SingleSource<*> {
        // dispatch receives its arguments packed as [this, e]. The cast throws ClassCastException
        // if the result is not a SingleSource.
        val os = arrayOf<Any?>(this, e)
        val onCancel1 = getAuthRequirementData.onCancel()
        val onError1 = getCoroutineScope.onError()
        return dispatch(-1331722660, 1331722683, onCancel1, os, getCoroutineScope.onError(), PendingRequest.onConfirm(),
                onError1) as SingleSource<*>
    }

    private fun submitTransaction(request: TransactionRequest): CompletableSource {
        // Packed as [this, request] for dispatch. The result must be a CompletableSource.
        val os = arrayOf<Any?>(this, request)
        val onCancel1 = getAuthRequirementData.onCancel()
        val onBind1 = isInTestMode.onBind()
        return dispatch(-1230408972, 1230408986, onCancel1, os, accessgetBehaviorTracker.onBind(),
                getAuthRequirementData.onCancel(), onBind1) as CompletableSource
    }

    private fun updatePushToken(z: Boolean): CompletableSource {
        val i = controlCounter + 1
        controlIndex = i % 128
        if (i % 2 == 0) {
            getState()
            val state = CallsignSdkState.INITIALIZATION_REQUIRED
            throw NullPointerException()
        }
        // Registration happens only when z is true and the state is past INITIALIZATION_REQUIRED.
        // Otherwise this completes at once without touching the token.
        if (getState() != CallsignSdkState.INITIALIZATION_REQUIRED && z) {
            val attrs = this.attributes!!
            val apiClientHolder: ApiClientHolder = attrs.onError
            // Fails fast with this message if the API client was never created.
            Assertions.assertNotNull(apiClientHolder.onBind, "ApiClient is not initialised. Call initialise first.")
            val headless = apiClientHolder.onBind.create(reactivateAccountWithHeadless::class.java) as reactivateAccountWithHeadless
            val onAuthenticate1: BehaviorTrackingEditText = attrs.onAuthenticate
            val code = reactivateAccountFromQrCode(headless, onAuthenticate1)
            val pushNotificationToken = crypto.getPushNotificationToken(0)
            // The token fetch is followed by registration. afterPushTokenRegistration is deferred,
            // so it is built only after registration succeeds. Errors accepted by
            // isIgnorablePushTokenError turn into completion, and all others still fail the chain.
            return pushNotificationToken.flatMapCompletable { code.onBind(it) }
                    .andThen(Completable.defer { afterPushTokenRegistration() })
                    .onErrorComplete { isIgnorablePushTokenError(this, it) }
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
        // resetState runs each time the result is subscribed, not when resetAsync is called.
        val completable = Completable.fromAction { resetState() }
        val i = controlIndex + 33
        controlCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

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

    private fun errorSingle(error: CallsignError, cause: Throwable): Single<*> {
        val i = controlCounter + 21
        controlIndex = i % 128
        val i1 = i % 2
        // The exception is built once, here. Every subscriber to the returned Single receives that
        // same instance.
        val single = Single.error<Any>(toException(error, cause))
        if (i1 == 0) {
            val i2 = 26 / 0
        }
        return single
    }

    private fun resolveErrorSingle(e: Throwable): Single<*> {
        val os = arrayOf<Any?>(this, e)
        val onBind1 = accessgetBehaviorTracker.onBind()
        val onConfirm1 = PendingRequest.onConfirm()
        return dispatch(-1187973639, 1187973649, onBind1, os, Decision.onError(), getChallengeData.onError(),
                onConfirm1) as Single<*>
    }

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

    private fun activationErrorCompletable(e: Throwable): CompletableSource {
        val i = controlCounter + 83
        controlIndex = i % 128
        if (i % 2 == 0) {
            errorCompletable(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
            throw NullPointerException()
        }
        return errorCompletable(CallsignError.ACCOUNT_ACTIVATION_ERROR, e)
    }

    private fun deviceManagementError(e: Throwable): SingleSource<*> {
        controlIndex = (controlCounter + 59) % 128
        val single = errorSingle(CallsignError.DEVICE_MANAGEMENT_ERROR, e)
        controlIndex = (controlCounter + 69) % 128
        return single
    }

    /**
     * Wrapped in defer, so dispatchInitiateRequest runs again for every subscription.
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

    private fun submitRequest(s: String, details: RequestDetails): SingleSource<*> {
        controlIndex = (controlCounter + 7) % 128
        // internalState must be set before this is called.
        val single: Single<clearStoredData> = internalState!!.onError(s, details)
        controlIndex = (controlCounter + 107) % 128
        return single
    }

    private fun initializationError(e: Throwable): SingleSource<*> {
        controlCounter = (controlIndex + 17) % 128
        val single = errorSingle(CallsignError.INITIALIZATION_ERROR, e)
        controlCounter = (controlIndex + 73) % 128
        return single
    }

    private fun generatePasscode(z: Boolean): Single<*> {
        val i = controlCounter + 89
        controlIndex = i % 128
        if (i % 2 == 0) {
            val i1 = 98 / 0
        }
        // When z is true, the result comes through the subject handed to passcodeSetType rather
        // than from crypto. A SingleSubject also delivers its result to subscribers that arrive
        // later.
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
        // onGeneratePasscodeError.
        val single = crypto.generatePasscode().onErrorResumeNext { onGeneratePasscodeError(this, it) }
        controlIndex = (controlCounter + 55) % 128
        return single
    }

    private fun dispatchInitiateRequest(map: Map<*, *>, c: Class<*>): SingleSource<*> {
        // Packed as [this, map, c] to match the layout read by initiateRequestImpl.
        val os = arrayOf<Any?>(this, map, c)
        val onCancel1 = getExternalAuthenticator.onCancel()
        val onBind1 = isInTestMode.onBind()
        return dispatch(905959559, -905959535, onCancel1, os, accessgetBehaviorTracker.onBind(),
                getCoroutineScope.onError(), onBind1) as SingleSource<*>
    }

    private fun processInput(s: String): SingleSource<*> {
        val os = arrayOf<Any?>(this, s)
        val onError1 = getCoroutineScope.onError()
        val onCancel1 = accessmechanismType.onCancel()
        return dispatch(-1322852596, 1322852608, onError1, os, accessgetBehaviorTracker.onBind(),
                ChallengeData.onError(), onCancel1) as SingleSource<*>
    }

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

    private fun dispatchActivation(profile: Profile, s: String, details: RequestDetails): SingleSource<*> {
        // Packed as [this, profile, s, details] for dispatch.
        val os = arrayOf<Any?>(this, profile, s, details)
        val onConfirm1 = getAuthMetadata.onConfirm()
        val onError1 = ChallengeData.onError()
        return dispatch(-1123274466, 1123274483, onConfirm1, os, getAuthMetadata.onConfirm(),
                getAuthMetadata.onConfirm(), onError1) as SingleSource<*>
    }

    /**
     * The result is nullable because it is passed through unchanged from
     * requestInitiator.onConfirm, and requestInitiator must be set.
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

    private fun resolveFailure(e: Throwable): SingleSource<*> {
        val os = arrayOf<Any?>(this, e)
        val onError1 = getCryptoObject.onError()
        val onCancel1 = accessmechanismType.onCancel()
        return dispatch(769963709, -769963682, onError1, os, getAuthMetadata.onConfirm(),
                accessmechanismType.onCancel(), onCancel1) as SingleSource<*>
    }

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
     * Both l and integer may be null. They are passed unchanged to onUserIdForRequest together
     * with the value loaded from identifierFlag.
     */
    private fun requestWithUserId(l: Long?, integer: Int?): SingleSource<*> {
        val i = controlIndex + 103
        controlCounter = i % 128
        val single: Single<*>
        if (i % 2 != 0) {
            single = identifierFlag!!.onBind().flatMap { onUserIdForRequest(this, l, integer, it) }
                    .onErrorResumeNext { onUserIdForRequestError(this, it) }
            val i1 = 37 / 0
        } else {
            single = identifierFlag!!.onBind().flatMap { onUserIdForRequest(this, l, integer, it) }
                    .onErrorResumeNext { onUserIdForRequestError(this, it) }
        }
        return single
    }
}
