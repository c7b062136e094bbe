/*
 * Passes server responses for SDK init and both key-exchange steps to the shared Crypto instance,
 * tagging each with this client's session id, and returns the Rx result for the caller to
 * subscribe to.
 */
package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import com.lannono.util.DependencyProvider
import io.reactivex.Completable
import io.reactivex.Single

internal class KeyExchangeClient(@JvmField val sessionId: Int) {
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()

    /**
     * Exposed as a public field and taken from the provider when the client is constructed.
     */
    @JvmField
    val crypto: Crypto = dependencyProvider.crypto

    fun processKeyExchange2(response: String): Completable {
        return crypto.processKeyExchange2Response(sessionId, response)
    }

    fun processKeyExchange1(response: String): Single<String> {
        return crypto.processKeyExchange1Response(sessionId, response)
    }

    fun sdkInit(response: String): Completable {
        return crypto.sdkInitResponse(sessionId, response)
    }
}
