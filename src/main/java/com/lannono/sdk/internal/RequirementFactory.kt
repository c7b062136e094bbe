/*
 * Builds the Requirement subclass that matches the requirement type of a RequirementInput. Each
 * builder maps the action code through ActionTypeMapper and passes the input's value, timeout and
 * challenges. Each one also attaches the same responseHandler, so answers from every requirement
 * built here go through one suspend function returning ClearResult. Paired types share one
 * builder: EXTERNAL with MANAGED_EXTERNAL, HBIO with BIOMETRIC, and HPIN with PIN.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.ApprovalRequirement
import com.lannono.sdk.authentication.data.BiometricRequirement
import com.lannono.sdk.authentication.data.ExternalRequirement
import com.lannono.sdk.authentication.data.PasswordRequirement
import com.lannono.sdk.authentication.data.PinRequirement
import com.lannono.sdk.authentication.data.QrCodeRequirement
import com.lannono.sdk.authentication.data.Requirement
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.RequirementType

/**
 * responseHandler is handed to every requirement this factory creates. resultType defaults to a
 * new RequirementResultType when none is given.
 */
internal class RequirementFactory(
    private val responseHandler: suspend (RequirementResponse) -> ClearResult,
    val resultType: RequirementResultType = RequirementResultType()
) {

    /**
     * Dispatches on id.requirementType. Any type not listed, for example one added to
     * RequirementType later, throws the UNSUPPORTED_REQUIREMENT error from DisplayFlags.Factory,
     * with the type's enum name in the message.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun create(id: RequirementInput): Requirement =
        when (id.requirementType) {
            RequirementType.EXTERNAL,
            RequirementType.MANAGED_EXTERNAL ->
                externalRequirement(id)

            RequirementType.QR_CODE ->
                qrCodeRequirement(id)

            // The input is cast to BiometricInput. HBIO or BIOMETRIC inputs must therefore be
            // BiometricInput instances, or a ClassCastException is thrown.
            RequirementType.HBIO,
            RequirementType.BIOMETRIC ->
                biometricRequirement(id as BiometricInput)

            RequirementType.PASSWORD ->
                passwordRequirement(id)

            RequirementType.APPROVAL ->
                approvalRequirement(id)

            RequirementType.HPIN,
            RequirementType.PIN ->
                pinRequirement(id)

            else -> throw DisplayFlags.Factory.createError(
                CallsignError.UNSUPPORTED_REQUIREMENT,
                "${id.requirementType.name} requirement type is not supported yet"
            )
        }

    /**
     * Only this builder passes a cryptoObject, which it reads from the BiometricInput between the
     * timeout and the challenges.
     */
    private fun biometricRequirement(id: BiometricInput): BiometricRequirement =
        BiometricRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.cryptoObject(),
            id.challenges,
            responseHandler
        )

    /**
     * This and the remaining builders pass the same six arguments in the same order. Only the
     * Requirement class they construct differs.
     */
    private fun pinRequirement(id: RequirementInput): PinRequirement =
        PinRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.challenges,
            responseHandler
        )

    private fun approvalRequirement(id: RequirementInput): ApprovalRequirement =
        ApprovalRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.challenges,
            responseHandler
        )

    private fun passwordRequirement(id: RequirementInput): PasswordRequirement =
        PasswordRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.challenges,
            responseHandler
        )

    private fun qrCodeRequirement(id: RequirementInput): QrCodeRequirement =
        QrCodeRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.challenges,
            responseHandler
        )

    private fun externalRequirement(id: RequirementInput): ExternalRequirement =
        ExternalRequirement(
            id.requirementType,
            ActionTypeMapper.toActionType(id.actionCode),
            id.value,
            id.timeoutMillis(),
            id.challenges,
            responseHandler
        )
}
