package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.requirements.PolicyActionType
import com.lannono.sdk.authentication.data.ChallengeData
import com.lannono.sdk.authentication.data.RequirementType

/**
 * Plain base of a requirement request (AuthenticationRequest): the requirement type, key alias,
 * policy action, timeout in seconds and challenges it was created with.
 */
internal open class RequirementRequest(
    val requirementType: RequirementType,
    val alias: String,
    val action: PolicyActionType,
    val timeoutInSeconds: Long,
    val challenges: List<ChallengeData>
)
