package com.lannono.sdk

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.view.Gravity
import android.view.ViewConfiguration
import androidx.annotation.NonNull
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.data.QrCodeRequestDetails
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.internal.AliasNamespace
import com.lannono.sdk.internal.BehaviorTrackingEditText
import com.lannono.sdk.internal.BindResponseProcess
import com.lannono.sdk.internal.CustomErrorFragmentsProvider
import com.lannono.sdk.internal.DecisionDetails
import com.lannono.sdk.internal.DetachHandler
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.EventBroadcaster
import com.lannono.sdk.internal.ExternalSecretStore
import com.lannono.sdk.internal.InputSanitizer
import com.lannono.sdk.internal.PasscodeTypeEvent
import com.lannono.sdk.internal.PaymentData
import com.lannono.sdk.internal.SdkAuthenticator
import com.lannono.sdk.internal.StateStore
import com.lannono.sdk.internal.TransactionRequest
import com.lannono.sdk.internal.TransactionRequestBuilder
import com.lannono.sdk.internal.UserRepository
import com.lannono.sdk.internal.WarningException
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import U3.i_2
import e3.f_2
import e3.p_2
import e3.t_2

class CallsignRxSdkImpl : CallsignRxSdk2 {

    private lateinit var sdkState: com.lannono.sdk.internal.CallsignSdkState
    private lateinit var externalSecret: ExternalSecretStore
    private lateinit var bindProcess: BindResponseProcess
    private lateinit var stateStore: StateStore
    private lateinit var inputField: BehaviorTrackingEditText
    private lateinit var context: Context
    private lateinit var userIdProvider: UserRepository
    private lateinit var authenticator: SdkAuthenticator
    private lateinit var eventBroadcaster: EventBroadcaster
    private lateinit var aliasNamespace: AliasNamespace
    private lateinit var inputSanitizer: InputSanitizer
    private lateinit var detachHandler: DetachHandler

    private val dependencies = DependencyProvider.getInstance()
    private val uiPresenter: DefaultUiPresenter = dependencies.getDefaultUiPresenter()
    private val errorFragmentsProvider: CustomErrorFragmentsProvider = dependencies.getCustomErrorFragmentsProvider()
    private val logger: Logger = dependencies.getLogger()

    private object InstanceHolder {
        val instance = CallsignRxSdkImpl()
    }

    companion object {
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
            val notKey2 = key2.inv()
            val term1 = (key1.inv() or notKey2 or key3).inv()
            val notKey3 = key3.inv()
            val term2 = (notKey2 or key1).inv() or (notKey2 or notKey3).inv() or (notKey3 or key1).inv()
            val term3 = (notKey3 or key2).inv() or key1
            val sum = key2 + key1 + key6 + -946781377 * key4 + -59450693 * key5
            val sumSquared = sum * sum
            val mixed = key2 * 358501064 - 1042343473 + key1 * 358500518 + term1 * -273 + term2 * -273 + term3 * 273 +
                    key6 * 358500791 + key4 * -249165559 + key5 * 1905372845 + sumSquared * 573505536
            val result: Any?
            when (-143250568 * key2 - 346488832 + 357422218 * key1 + term1 * -1897147255 + -1897147255 * term2 +
                    1897147255 * term3 + -2040397824 * key6 + -1205993472 * key4 + -1651113984 * key5 +
                    -884408320 * sumSquared + mixed * mixed * -553189376) {
                1 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val error = args[1] as Throwable
                    counterB = (counterA + 99) % 128
                    result = impl.singleError(CallsignError.INITIALIZATION_ERROR, error)
                    counterA = (counterB + 75) % 128
                }
                2 -> result = runCase2(args)
                3 -> result = runCase3(args)
                4 -> result = pushTokenErrorCompletable(args)
                5 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val details = args[1] as QrCodeRequestDetails
                    val process = impl.bindProcess
                    result = i_2.b(
                        process.onAuthenticate,
                        BindResponseProcess.QrCodeRequestBlock(details, process, null)
                    )
                    counterB = (counterA + 67) % 128
                }
                6 -> result = runCase6(args)
                7 -> result = runCase7(args)
                8 -> result = runCase8(args)
                9 -> result = runCase9(args)
                10 -> result = runCase10(args)
                11 -> result = requestErrorSingle(args)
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
                16 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val flag = args[1] as Boolean
                    counterA = (counterB + 31) % 128
                    result = e3.b_2.i { impl.createCompletable(flag) }
                    counterA = (counterB + 79) % 128
                }
                17 -> result = runCase17(args)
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
                            decodeString(true, start, length,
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
                            decodeString(false, start, length,
                                "",
                                key, out)
                            decoded = out[0]
                        }
                        log.warn(tag, (decoded as String).intern())
                        counterB = (counterA + 51) % 128
                    }
                    result = isWarning
                }
                19 -> {
                    val transactionResult = args[0] as TransactionResult
                    counterA = (counterB + 33) % 128
                    counterB = (counterA + 63) % 128
                    result = transactionResult
                }
                20 -> result = runCase20(args)
                21 -> result = runCase21(args)
                22 -> result = runCase22(args)
                23 -> result = runCase23(args)
                24 -> result = runCase24(args)
                25 -> {
                    val impl = args[0] as CallsignRxSdkImpl
                    val error = args[1] as Throwable
                    counterA = (counterB + 47) % 128
                    result = impl.completableError(CallsignError.REQUEST_ERROR, error)
                    counterB = (counterA + 55) % 128
                }
                26 -> result = runCase26(args)
                27 -> result = reinitializationErrorSingle(args)
                28 -> result = runCase28(args)
                29 -> result = runCase29(args)
                else -> result = runDefaultCase(args)
            }
            return result
        }

        @JvmStatic
        fun invokeCompleteWith(impl: CallsignRxSdkImpl, value: String): f_2 {
            return impl.completeWith(value)
        }

        @JvmStatic
        internal fun initSeedCache() {
            seedCache = byteArrayOf()
            initialFlag = 214
        }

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
        fun invokeOnSingleError(impl: CallsignRxSdkImpl, error: Throwable): t_2 {
            return impl.onSingleError(error)
        }

        @JvmStatic
        fun invokeOnSingleFailure(impl: CallsignRxSdkImpl, error: Throwable): t_2 {
            return impl.onSingleFailure(error)
        }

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
        fun invokeApplyPasscodeType(impl: CallsignRxSdkImpl, type: PasscodeTypeEvent) {
            impl.applyPasscodeType(type)
        }

        private fun requireNotEmpty(value: String) {
            val step = counterB + 67
            counterA = step % 128
            if (step % 2 != 0) {
                value.isEmpty()
                throw NullPointerException()
            }
            if (!value.isEmpty()) {
                counterA = (counterB + 19) % 128
                return
            }
            val start = Color.red(0) + 6
            val length = 106 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val key = 28 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val out = arrayOfNulls<Any>(1)
            decodeString(false, start, length,
                "",
                key, out)
            val message = (out[0] as String).intern()
            throw IllegalArgumentException(message)
        }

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
        fun invokeSingleFor(impl: CallsignRxSdkImpl, value: String): t_2 {
            return impl.singleFor(value)
        }

        private fun requestErrorSingle(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val error = args[1] as Throwable
            val step = counterA + 69
            counterB = step % 128
            if (step % 2 == 0) {
                impl.singleError(CallsignError.REQUEST_ERROR, error)
                throw NullPointerException()
            }
            val single = impl.singleError(CallsignError.REQUEST_ERROR, error)
            val step2 = counterB + 37
            counterA = step2 % 128
            if (step2 % 2 != 0) {
                throw NullPointerException()
            }
            return single
        }

        @JvmStatic
        fun invokeOnSingleErrorResume(impl: CallsignRxSdkImpl, error: Throwable): t_2 {
            return impl.onSingleErrorResume(error)
        }

        private fun reinitializationErrorSingle(args: Array<Any?>): Any? {
            val impl = args[0] as CallsignRxSdkImpl
            val error = args[1] as Throwable
            counterA = (counterB + 69) % 128
            val single = impl.singleError(CallsignError.SDK_REINITIALIZATION_REQUIRED, error)
            val step = counterA + 87
            counterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return single
        }
    }

    private fun runAsCompletable(): e3.b_2 {
        counterA = (counterB + 89) % 128
        val completable = e3.b_2.s { collectResult() }
        counterB = (counterA + 27) % 128
        return completable
    }

    private fun recoverFromDataError(error: Throwable): f_2 {
        counterB = (counterA + 121) % 128
        val completable = completableError(CallsignError.DATA_COLLECTION_FAILED, error)
        val step = counterB + 111
        counterA = step % 128
        if (step % 2 != 0) {
            81 / 0
        }
        return completable
    }

    private fun confirmProfile(profile: Profile, value: String, details: RequestDetails): f_2 {
        counterB = (counterA + 49) % 128
        val completable = completableForUser(profile.userName, value).d(userIdProvider.onConfirm(profile, details).w())
            .l { handleCompletion(value) }
            .x { error -> recoverOnError(this, error) }
            .x { error -> fallbackOnError(this, error) }
        counterA = (counterB + 107) % 128
        return completable
    }

    private fun setBindTarget(target: Class<*>?, flag: Boolean?) {
        val current = counterA
        counterB = (current + 13) % 128
        eventBroadcaster.onBind = target
        counterB = (current + 113) % 128
    }

    private fun confirmTransaction(value: String): t_2 {
        val step = counterA + 41
        counterB = step % 128
        if (step % 2 == 0) {
            userIdProvider.onConfirm(value)
            throw NullPointerException()
        }
        val single: p_2<TransactionResult> = userIdProvider.onConfirm(value)
        val step2 = counterB + 9
        counterA = step2 % 128
        if (step2 % 2 != 0) {
            52 / 0
        }
        return single
    }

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

    private fun onPasscodeError(error: Throwable): t_2 {
        val step = counterA + 41
        counterB = step % 128
        val single: p_2<*>
        if (step % 2 == 0) {
            single = singleError(CallsignError.PASSCODE_ERROR, error)
            51 / 0
        } else {
            single = singleError(CallsignError.PASSCODE_ERROR, error)
        }
        counterB = (counterA + 73) % 128
        return single
    }

    private fun onRequestError(error: Throwable): t_2 {
        val step = counterB + 93
        counterA = step % 128
        if (step % 2 != 0) {
            singleError(CallsignError.REQUEST_ERROR, error)
            throw NullPointerException()
        }
        return singleError(CallsignError.REQUEST_ERROR, error)
    }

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

    private fun initializeStorage(): e3.b_2 {
        val step = counterA + 71
        counterB = step % 128
        val completable: e3.b_2
        if (step % 2 == 0) {
            val absolutePath = context.filesDir.absolutePath
            val deviceId = dependencies.createDeviceIdFactory(context).create()
            completable = externalSecret.onBind(absolutePath, deviceId)
            6 / 0
        } else {
            val absolutePath = context.filesDir.absolutePath
            val deviceId = dependencies.createDeviceIdFactory(context).create()
            completable = externalSecret.onBind(absolutePath, deviceId)
        }
        counterB = (counterA + 21) % 128
        return completable
    }

    private fun onAccountActivationError(error: Throwable): t_2 {
        val step = counterB + 101
        counterA = step % 128
        if (step % 2 != 0) {
            singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
            throw NullPointerException()
        }
        val single = singleError(CallsignError.ACCOUNT_ACTIVATION_ERROR, error)
        counterB = (counterA + 95) % 128
        return single
    }
}
