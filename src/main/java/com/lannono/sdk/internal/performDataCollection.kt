/*
 * Builds an ALLOW decision that carries a one-time password, and turns stored soft-token records
 * into SoftToken models, in both cases by awaiting Rx calls on the injected Crypto from
 * coroutines. The companion holds a call counter shared across the process for sampling the thread
 * id, and maps each protection mechanism to a setTenantId spec.
 */
package com.lannono.sdk.internal

import kotlinx.coroutines.rx2.await
import android.os.Process
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.authentication.data.Decision
import com.lannono.sdk.authentication.domain.model.DecisionDetails
import com.lannono.sdk.authentication.domain.model.DecisionType
import com.lannono.sdk.softtokens.domain.ProtectionMechanism
import com.lannono.sdk.softtokens.domain.model.SoftToken
import com.lannono.sdk.softtokens.domain.model.SoftTokenRequestDetails

class performDataCollection(private val crypto: Crypto) {

    suspend fun generateDecision(
        softTokenRequestDetails: SoftTokenRequestDetails,
        secret: String
    ): DecisionResult {
        // The secret goes to Crypto as UTF-8 bytes, and this happens before generateOtp is called.
        crypto.setExternalSecret(secret.toByteArray())
        // await suspends until the Single emits, and an error from the Single is thrown here, so
        // no decision is built.
        val otp = crypto.generateOtp(
            softTokenRequestDetails.authenticatorId,
            softTokenRequestDetails.challengeResponse,
            softTokenRequestDetails.protectionMechanism
        ).await()
        val details = DecisionDetails(emptyList(), null, emptyList(), mapOf("otp" to otp))
        // The decision type is always ALLOW, and the only entry in the details map is the OTP.
        return DecisionResult(
            Decision(DecisionType.ALLOW, details)
        )
    }

    suspend fun loadSoftTokens(): List<SoftToken> {
        // Each listed item must match a ProtectionMechanism name exactly, with no spaces, or
        // valueOf throws; "[HPIN,HBIO]" becomes [HPIN, HBIO].
        return crypto.getSoftTokenList().await().map {
            // Stored as "[A,B,...]": strip the brackets and split on commas
            val protectionMechanisms = it.protectionMechanismList
                .removePrefix("[")
                .removeSuffix("]")
                .split(",").map { ProtectionMechanism.valueOf(it) }
            SoftToken(
                it.authIdValue,
                it.authClassName,
                it.typeCode,
                protectionMechanisms,
                it.timeStepCount,
                it.digitCount
            )
        }
    }

    companion object {
        @JvmField var cachedTid = 0
        @JvmField var counter = 0

        /** Returns the cached thread id, refreshing it once every 6387219 calls. */
        @JvmStatic
        fun getCurrentTid(): Int {
            val current = counter
            counter = current + 1
            // When counter is 0, the call reads Process.myTid and caches it; counters 1 to 6387218
            // return the cache, and counter 6387219 refreshes it again.
            return if (current % 6387219 == 0) {
                Process.myTid().also { cachedTid = it }
            } else {
                cachedTid
            }
        }

        /** The factory of the specs handlerFor returns. */
        @JvmStatic
        fun onConfirm(): setTenantId.Companion = setTenantId

        /**
         * The when has no else branch, so it must name every ProtectionMechanism value: HPIN goes
         * to onBind and HBIO to onError.
         */
        @JvmStatic
        fun handlerFor(mechanism: ProtectionMechanism): setTenantId = when (mechanism) {
            ProtectionMechanism.HPIN -> onConfirm().onBind()
            ProtectionMechanism.HBIO -> onConfirm().onError()
        }
    }


}
