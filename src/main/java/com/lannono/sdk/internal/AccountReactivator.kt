package com.lannono.sdk.internal

import io.reactivex.Completable

/**
 * Registers the device's push token with the server through [api].
 */
internal class AccountReactivator(private val api: PushTokenApi) {

    /** Sends [pushToken] in a push token request; completes once the server has taken it. */
    fun onBind(pushToken: String): Completable {
        val builder = TransactionRequest.Builder<PushTokenRequest>()
        builder.request = PushTokenRequest(pushToken)
        return api.registerPushToken(builder.build()).ignoreElement()
    }
}
