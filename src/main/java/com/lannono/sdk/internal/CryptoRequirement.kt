/*
 * Supplies a BaseProcess for a crypto requirement type whose session id is always -1, whose
 * challenge response passes the given jwt straight back, and whose unbind always reports false; a
 * companion keeps a sampled thread count.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto
import io.reactivex.Single

internal class CryptoRequirement(
    crypto: Crypto,
    type: RequirementType
) : BaseProcess(
    crypto, type
) {

    private val error: Int = -1

    override fun sessionId(): Int = error

    override fun challengeRespond(
        metadata: Metadata,
        jwt: String?
    ): Single<String> {
        return Single.just(jwt)
    }

    override fun unbindAuthenticator(
        requirementId: String
    ): Single<Boolean> {
        return Single.just(false)
    }


    companion object {
        var sampleCounter: Int = 0
        var cachedThreadCount: Int = 0

        // Refreshes the cached value once every 6582612 calls.
        fun sampleThreadCount(): Int {
            val count: Int = sampleCounter
            // Counter 0 gives remainder 0, so the first call reads Thread.activeCount(); calls
            // with counter 1 through 6582611 return that cached value.
            val remainder: Int = count % 6582612
            sampleCounter = count + 1
            if (remainder != 0) {
                return cachedThreadCount
            }
            cachedThreadCount = Thread.activeCount()
            return cachedThreadCount
        }
    }
}
