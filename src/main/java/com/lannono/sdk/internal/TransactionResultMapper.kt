/*
 * Turns a server TransactionResult response wrapped in a CollectionMode into an AuthResult.
 * mapResponse branches on the response's result type: DENIED and SUCCESS go to toDecisionResult,
 * CONTINUE goes to toRequirementResult, and any other type is thrown as a DisplayFlags built from
 * the response. A SUCCESS carrying an ALLOW decision last used from a device other than this
 * mapper's deviceId is rejected with NOTIFICATION_ERROR.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.Decision
import com.lannono.sdk.common.data.network.model.PolicyDecisionType
import com.lannono.sdk.common.data.network.model.ResponseResultType
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.util.DependencyProvider
import java.util.Random

/**
 * The requirement mapper can be injected here. The public constructor takes it from
 * DependencyProvider.
 */
class TransactionResultMapper private constructor(deviceId: String, requirementMapper: RequirementResultType) {

    private val deviceId: String
    private val requirementMapper: RequirementResultType

    constructor(deviceId: String) : this(deviceId, DependencyProvider.getInstance().createRequirementWithDataMapper())

    init {
        this.deviceId = deviceId
        this.requirementMapper = requirementMapper
    }

    fun mapResponse(collectionMode: CollectionMode<TransactionResult>): AuthResult {
        val details: CollectionDetailsBuilder? = collectionMode.getDetails()
        // A missing details object or a null result type throws ACCOUNT_ACTIVATION_ERROR with a
        // fixed message before any branching.
        if (details == null || details.getResultType() == null) {
            val builder = DisplayFlags.Builder(CallsignError.ACCOUNT_ACTIVATION_ERROR)
            builder.message = "Server response was not valid"
            throw builder.build()
        }
        return when (details.getResultType()) {
            ResponseResultType.DENIED -> toDecisionResult(collectionMode)
            // Runs the device check only on SUCCESS. DENIED responses skip it.
            ResponseResultType.SUCCESS -> if (isDifferentDevice(
                    collectionMode,
                    deviceId
                )
            ) {
                throw DisplayFlags.create(
                    CallsignError.NOTIFICATION_ERROR,
                    "Unable to process request"
                )
            } else {
                toDecisionResult(collectionMode)
            }
            ResponseResultType.CONTINUE -> toRequirementResult(collectionMode)
            else -> throw DisplayFlags.fromResponse(collectionMode)
        }
    }

    /**
     * Returns a holder only when the data, its decision and the mapped decision type are all
     * non-null. Otherwise it throws the error built from the response.
     */
    private fun toDecisionResult(collectionMode: CollectionMode<TransactionResult>): DecisionHolder {
        val transactionResult: TransactionResult? = collectionMode.getData()
        if (transactionResult != null) {
            val decision: PolicyDecisionType? = transactionResult.getDecision()
            if (decision != null) {
                val decisionType = CryptoLibSoftTokenType.toDecisionType(decision)
                if (decisionType != null) {
                    return DecisionHolder(
                        collectionMode.getData(),
                        Decision(decisionType, collectionMode.getData()?.let { CryptoLibSoftTokenType.toDecisionDetails(it) })
                    )
                }
            }
        }
        throw DisplayFlags.fromResponse(collectionMode)
    }

    private fun toRequirementResult(collectionMode: CollectionMode<TransactionResult>): AuthResult {
        val createRequirementResponseWithStatus: CreateRequirementResponseWithStatus = requirementMapper.map(collectionMode)
        // Finds the error list stored under the requirement's own id.
        val createRequirementErrorList: CreateRequirementErrorList? = createRequirementResponseWithStatus.errorListsById.get(createRequirementResponseWithStatus.requirement.getId())
        return when {
            // FAILURE gives an AuthError from the error code. RETRY gives a ConfirmHolder whose
            // error comes from the code or, if there is no code, from the response. A missing
            // entry or any other result gives an ErrorHolder.
            createRequirementErrorList != null && createRequirementErrorList.getResult() == com.lannono.arocontroller.model.RequirementResultType.FAILURE -> AuthError(DisplayFlags.fromErrorCode(createRequirementErrorList.getErrorCode()))
            createRequirementErrorList != null && createRequirementErrorList.getResult() == com.lannono.arocontroller.model.RequirementResultType.RETRY -> {
                val displayFlags: DisplayFlags = (createRequirementErrorList.getErrorCode()?.let { DisplayFlags.fromErrorCode(it) } ?: DisplayFlags.fromResponse(collectionMode))
                ConfirmHolder(displayFlags.toCallsignError(), createRequirementResponseWithStatus)
            }
            else -> ErrorHolder(createRequirementResponseWithStatus)
        }
    }

    companion object {
        var cachedRandom: Int = 0
        var callCount: Int = 0

        @JvmStatic
        fun nextRandom(): Int {
            // A new Random value is drawn on call 0 and on every 5761930th call. The calls in
            // between return the cached value.
            val count = callCount
            val remainder = count % 5761930
            callCount = count + 1
            if (remainder != 0) {
                return cachedRandom
            }
            cachedRandom = Random().nextInt()
            return cachedRandom
        }

        /**
         * Returns true only for an ALLOW decision where deviceId and the metadata's most recently
         * used id are both present and differ. For example, "dev-A" against "dev-B" gives true,
         * while a null recent id gives false.
         */
        private fun isDifferentDevice(collectionMode: CollectionMode<*>, deviceId: String?): Boolean {
            if (collectionMode.getData() is TransactionResult) {
                val transactionResult = collectionMode.getData() as TransactionResult
                val metadata = transactionResult.getMetadata()
                if (transactionResult.getDecision() == PolicyDecisionType.ALLOW && deviceId != null && metadata != null
                    && metadata.getMostRecentlyUsedDeviceId() != null
                    && metadata.getMostRecentlyUsedDeviceId() != deviceId
                ) {
                    return true
                }
            }
            return false
        }
    }
}
