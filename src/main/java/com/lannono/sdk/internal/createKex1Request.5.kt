package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import support.ValueHolder

@Suppress("SpellCheckingInspection")
class createKex1Request {

    private var MechanismMode: setTenantId? = null
    private var equals: PendingRequest? = null
    private val kex1ResponseProcessor: processKex1Response
    private val logSendResult: sanitizeInput
    private val setAuthenticatorCallback: resetExternalSecret
    private val AuthenticatorChallengeData: ValueHolder
    private val sendResult: ValueHolder
    private val onCancelConfirmed: ValueHolder

    // Sends the binding confirmation for the request and hands the outcome on
    private suspend fun onBind(request: BindingContext, text: String): clearStoredData {
        getTransactionId = (getTenantId + 11) % 128
        val id = MechanismMode
        val map = if (id != null) onBind(id) else null
        val response = RequirementResponse(ResponseType.CONFIRM_BINDING, null, map)
        val outcome = onCancelConfirmed().onAuthenticate(request.onError, response)
        return onAuthenticate(outcome)
    }

    companion object onAuthenticate {
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        private var callStep: Int = 0
        private var callIndex: Int = 0
        private var getTenantId: Int = 0
        private var getTransactionId: Int = 0

        var onAuthenticate: Int = 0
        var onError: Int = 0

        // Refreshes the cached uptime only once every 5976386 calls
        fun onAuthenticate(): Int {
            val count = onError
            onError = count + 1
            if (count % 5976386 != 0) {
                return onAuthenticate
            }
            onAuthenticate = SystemClock.uptimeMillis().toInt()
            return onAuthenticate
        }
    }
}
