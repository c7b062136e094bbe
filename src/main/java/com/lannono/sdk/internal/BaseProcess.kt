/*
 * Turns AuthChallengeService requests into Crypto calls, each tagged with the session id the
 * subclass returns from sessionId(). createAuthRequest chooses the path from the requirement type
 * fixed at construction. BIND creates a bind request with the metadata's requirement id as
 * payload; any other type answers a challenge built from the metadata's values, tenant and
 * requirement id. Bind responses and unbinding go straight to Crypto, and processBindResponse
 * drops the authenticator id. bindRequest, bindResponse and challengeRespond are open, so a
 * subclass can replace one step and keep the rest.
 */
package com.lannono.sdk.internal

import android.os.SystemClock

import io.reactivex.Single

import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto

internal abstract class BaseProcess(val crypto: Crypto, private val requirementType: RequirementType) :
    AuthChallengeService {
    /**
     * Called again on every Crypto call and never cached here, so a subclass may return a
     * different id between calls.
     */
    abstract fun sessionId(): Int

    override fun processBindResponse(
        authenticatorId: String?,
        publicKey: String,
        signHashChallenge: String
    ): Single<Boolean> {
        return this.bindResponse(publicKey, signHashChallenge)
    }

    open fun bindResponse(publicKey: String, signHashChallenge: String): Single<Boolean> {
        return this.crypto.authBindResponseProcess(this.sessionId(), publicKey, signHashChallenge)
    }

    protected open fun challengeRespond(nonceRequest: Metadata, scheme: String?): Single<String> {
        val encodedFirst =
            MetadataRequirements.valuesName(MetadataRequirements.requireValues(nonceRequest))
        val encodedSecond =
            MetadataRequirements.tenantName(MetadataRequirements.requireTenant(nonceRequest))
        val sessionId: Int = this.sessionId()
        val payload = nonceRequest.requirementId
        return this.crypto.authChallengeRespond(sessionId, encodedFirst, encodedSecond, payload)
    }

    override fun createAuthRequest(nonceRequest: Metadata, serverNonce: String?): Single<String> {
        return if (this.requirementType == RequirementType.BIND) {
            // serverNonce arrives as scheme, which the default bindRequest ignores.
            this.bindRequest(nonceRequest.requirementId, serverNonce)
        } else {
            // serverNonce is passed as scheme here too, and the default challengeRespond does not
            // read it.
            this.challengeRespond(nonceRequest, serverNonce)
        }
    }

    protected open fun bindRequest(payload: String, scheme: String?): Single<String> {
        return this.crypto.authBindRequestCreate(this.sessionId(), payload, false)
    }

    override fun unbindAuthenticator(authenticatorId: String): Single<Boolean> {
        return this.crypto.unbindAuthenticator(0, this.sessionId(), authenticatorId)
    }

    /**
     * Both counters are static, so all instances and subclasses share them; the cached value is
     * refreshed on the first call (count 0) and then every 8187599 calls.
     */
    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedUptime = 0

        // Returns the cached value, refreshed on every 8187599th call.
        @JvmStatic
        fun sampleUptime(): Int =
            callCount.let { save ->
                callCount++
                if (save % 8187599 == 0) cachedUptime =
                    SystemClock.uptimeMillis().toInt(); cachedUptime
            }
    }
}
