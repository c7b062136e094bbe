package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.authentication.Authenticator
import com.lannono.arocontroller.model.policy.requirements.RequirementType

/**
 * One requirement of a policy: its type (onCancel) and the authenticator it asks for
 * (onAuthenticate). Either may be missing.
 */
data class PolicyRequirement(
    val onCancel: RequirementType?,
    val onAuthenticate: Authenticator?,
)
