package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import com.lannono.util.DependencyProvider
import e3.b_2
import e3.p_2

/**
 * Every call passes sessionId to the shared crypto instance, so responses from one exchange must
 * go through the same session id.
 */
internal class KeyExchangeClient(@JvmField val sessionId: Int) {
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()

    @JvmField
    val crypto: Crypto = dependencyProvider.crypto

    fun processKeyExchange2(response: String): b_2 {
        return crypto.processKeyExchange2Response(sessionId, response)
    }

    fun processKeyExchange1(response: String): p_2<String> {
        return crypto.processKeyExchange1Response(sessionId, response)
    }

    fun sdkInit(response: String): b_2 {
        return crypto.sdkInitResponse(sessionId, response)
    }
}
