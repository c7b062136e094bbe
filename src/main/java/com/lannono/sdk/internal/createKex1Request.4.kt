package com.lannono.sdk.internal

import android.os.SystemClock
import android.view.View
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.util.DependencyProvider
import kotlin.coroutines.Continuation
import support.LazyValue

class createKex1Request(
    response: processKex1Response,
    config: RequestOptions? = null,
    text: BehaviorTrackingEditText,
    flag: getIncludeUserIdentifierFlag,
    input: sanitizeInput,
    secret: resetExternalSecret? = null
) {

    companion object onAuthenticate {
        /**
         * Number of calls made to [onAuthenticate].
         */
        @JvmField
        var onError: Int = 0

        /**
         * Uptime captured at the last refresh in [onAuthenticate].
         */
        @JvmField
        var onAuthenticate: Int = 0

        private var transactionCounter: Int = 4
        private var tenantCounter: Int = 0

        private fun onError(request: createKex1Request, o: ErrorHolder, continuation: Continuation<Any?>): Any? {
            transactionCounter = (tenantCounter + 125) % 128
            if (transactionCounter % 2 == 0) {
                request.onBind(o, null, continuation)
                throw NullPointerException()
            }
            val o1 = request.onBind(o, null, continuation)
            transactionCounter = (tenantCounter + 77) % 128
            if (transactionCounter % 2 == 0) {
                throw NullPointerException()
            }
            return o1
        }

        private fun onError(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            transactionCounter = (tenantCounter + 125) % 128
            request.writeToParcel()
            transactionCounter = (tenantCounter + 91) % 128
            if (transactionCounter % 2 == 0) {
                val i = 33 / 0
                return null
            } else {
                return null
            }
        }

        /**
         * Builds an account activation error with the given cause; without a message the
         * decoded default text is used.
         */
        private fun onCancel(messagePrefix: String?, exCause: Throwable?): DisplayFlags {
            val bind = DisplayFlags.onBind(CallsignError.ACCOUNT_ACTIVATION_ERROR)
            bind.onCancel = exCause
            var message = messagePrefix
            if (message == null) {
                tenantCounter = (transactionCounter + 3) % 128
                val i1 = View.MeasureSpec.makeMeasureSpec(0, 0) + 127
                val os = arrayOfNulls<Any>(1)
                decodeCharsToString(null, i1, null, "", os)
                message = (os[0] as String).intern()
                transactionCounter = (tenantCounter + 75) % 128
            }
            bind.onError = message
            return bind.onAuthenticate()
        }

        /**
         * The time in milliseconds since boot, read again only once every 5976386 calls;
         * the other calls return the last value read.
         */
        fun onAuthenticate(): Int {

            if (onError % 5976386 == 0) {
                onAuthenticate = SystemClock.uptimeMillis().toInt()
            }
            onError++
            return onAuthenticate
        }

        private fun onCancel(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            val id = os[1] as setTenantId?
            val response = os[2] as RequirementResponse
            @Suppress("UNCHECKED_CAST")
            val continuation = os[3] as Continuation<Any?>
            transactionCounter = (tenantCounter + 87) % 128
            val os1 = arrayOf<Any?>(request)
            val onCancel1 = getRequestId.onCancel()
            val onCancel2 = BiometricRequirement.onCancel()
            val it = onAuthenticate(
                HBioRequirementResponse.onCancel(),
                onCancel2,
                1905099275,
                os1,
                -1905099267,
                onCancel1,
                PasswordRequirement.onBind()
            )
            val authenticationHandler = (it as DependencyProvider).createHBioAuthenticationHandler(request.onCancelConfirmed())
            val onBind = authenticationHandler.onError(id as getAdditionalMetadata, response, continuation)
            tenantCounter = (transactionCounter + 11) % 128
            if (tenantCounter % 2 != 0) {
                throw NullPointerException()
            }
            return onBind
        }

    }

    private val onCancelConfirmed: LazyValue

    private val writeToParcel: LazyValue

    /**
     * Resets the tracked input field when the error is a [getAdditionalAttributes].
     */
    private fun onError(error: Throwable) {
        if (error is getAdditionalAttributes) {
            tenantCounter = (transactionCounter + 81) % 128
            text.onCancel()
            val os = arrayOf<Any?>(text, false)
            val onConfirm1 = TransactionRequest.onConfirm()
            val onConfirm2 = DecisionDetails.onConfirm()
            val onConfirm3 = TransactionRequestBuilder.onConfirm()
            BehaviorTrackingEditText.onError(965256726, PaymentData.onCancel(), os, -965256725, onConfirm1, onConfirm3, onConfirm2)
            tenantCounter = (transactionCounter + 97) % 128
        }
    }

    constructor(
        t: processKex1Response,
        text: BehaviorTrackingEditText,
        r: getIncludeUserIdentifierFlag,
        input: sanitizeInput
    ) : this(t, text = text, flag = r, input = input)

    /**
     * The input field whose behaviour is tracked.
     */
    private val text: BehaviorTrackingEditText = text
}
