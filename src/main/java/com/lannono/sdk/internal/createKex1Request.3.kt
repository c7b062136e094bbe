package com.lannono.sdk.internal

import android.os.SystemClock
import android.text.TextUtils
import core.ValueProvider

class createKex1Request {

    private var equals: SessionState? = null
    private val setAuthenticatorCallback: resetExternalSecret
    private val sendResult: ValueProvider

    companion object onAuthenticate {
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        private var decodeStep: Int = 0
        private var decodeRound: Int = 0
        private var getTenantId: Int = 0
        private var getTransactionId: Int = 0

        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onError: Int = 0

        // Returns the cached uptime, refreshing it only when the call count is a multiple of 5976386.
        fun onAuthenticate(): Int {
            onError.let {
                val remainder = it % 5976386
                onError += 1
                if (remainder != 0) {
                    return onAuthenticate
                }
            }
            onAuthenticate =
                SystemClock.uptimeMillis().toInt()
            return onAuthenticate
        }
    }

    suspend fun onBind(result: lambdagetSingleResult17): clearStoredData {
        val token = setAuthenticatorCallback()
        if (token == null) {
            val os = arrayOfNulls<Any>(1)
            decodeBlocksToString(intArrayOf(), 38 - TextUtils.getOffsetBefore("", 0), os)
            val s = (os[0] as String).intern().toString()
            throw IllegalArgumentException(s)
        }
        var z = false
        // The token is flagged when the result carries a non-empty value.
        val sequence: CharSequence? = result.onConfirm().onError()
        if (!(sequence == null || sequence.length == 0)) {
            getTenantId = (getTransactionId + 47) % 128
            z = true
        } else {
            getTransactionId = (getTenantId + 53) % 128
        }
        token.onConfirm = z
        val response = token.onError.onCancel(result)
        return onAuthenticate(response)
    }
}
