/*
 * Turns transaction details into a transaction context ID. It builds an SDK state from the
 * signature's algorithm, key ID and base64 key and from organisation info. It wraps that state in
 * a request, sends it through the injected CallsignRxSdkImpl, and reads the ID from the detection
 * result. The companion keeps a call counter and a cached CPU-time value that all callers share.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.transactioncontext.domain.model.TransactionContextDetails
import com.lannono.sdk.transactioncontext.domain.model.TransactionContextResult

public class registerIntervention(
    private val onError: CallsignRxSdkImpl,
    private val onConfirm: String
) {

    /**
     * Each step feeds the next, so their order is fixed. Failures before the try block propagate
     * unchanged. Only failures in building, sending or reading the request are wrapped.
     */
    public suspend fun onCancel(details: TransactionContextDetails): TransactionContextResult {

        val collection = performAnonymousDataCollection(
            algorithm = details.signature.algorithm.name,
            keyId = details.signature.keyId
        )

        val organisationInfo = getOrganisationInfo(
            onConfirm,
            System.currentTimeMillis(),
            details.qualifiedIdentity.namespace,
            details.qualifiedIdentity.id,
            details.prerequisiteTransactionId,
            details.transactionType,
            details.channel,
            details.brand
        )

        val callsignSdkState = toCallsignSdkState(collection, organisationInfo, details.signature.base64Key)

        val callsignContext = unregisterCallbacks.onCancel(callsignSdkState, details.signature)

        try {
            val sdkRequest = TransactionRequest.Builder<String>()
            sdkRequest.request = callsignContext
            val sdkContext = sdkRequest.build()

            val response = onError.onBind(sdkContext)

            // A null result makes requireNotNull throw IllegalArgumentException, and a result of
            // another type throws ClassCastException. The catch below turns both into
            // DisplayFlags.
            val detection = requireNotNull(response.onAuthenticate()) as initiateContinuousScamDetection

            return TransactionContextResult(detection.transactionContextId)
        } catch (e: Throwable) {
            // Any failure of the request or of reading its result is rethrown as a DisplayFlags error
            throw DisplayFlags.onAuthenticate.onError(
                -1229226289,
                reportAuthenticatorResult.onAuthenticate(),
                arrayOf<Any?>(DisplayFlags.dispatchTarget, e),
                getDataMappingResult.onError(),
                getRational.onConfirm(),
                getAdditionalDecisionData.onBind(),
                1229226290
            ) as DisplayFlags
        }

    }

    public companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var onBind: Int = 0

        // Refreshes the cached value from the process CPU time every 6780465 calls.
        @JvmStatic
        fun onConfirm(): Int {
            // The counter starts at 0, so the first call refreshes. Calls seeing counts 1 through
            // 6780464 return the cached value, and the call seeing 6780465 refreshes again.
            val count = callCount
            callCount = count + 1
            if (count % 6780465 != 0) {
                return onBind
            }
            onBind = android.os.Process.getElapsedCpuTime().toInt()
            return onBind
        }
    }

}
