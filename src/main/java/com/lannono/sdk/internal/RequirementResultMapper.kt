/*
 * Turns a caller's ResponseType into the result type of the controller model. The requirement's id
 * and challenges are wrapped in a NonPushChallenge and stored in a new ChallengeHolder, and that
 * holder's resultFor builds the RequirementOutcome.Result. When challenge data is missing, an
 * SDKException ends the call before the holder's challenge is set.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.ResponseType

/**
 * Stores the challenge of [context] in a new [ChallengeHolder] and returns its result for [responseType].
 * Throws an [SDKException] when the challenge data is missing.
 */
fun mapRequirementResult(
    context: RequirementContext,
    responseType: ResponseType
): RequirementOutcome.Result {
    // A new holder on each call means no challenge is shared between mappings.
    val holder = ChallengeHolder<NonPushChallenge<*>>()
    val requirementId = context.requirement.requirementId()
    // A null challengeData or a null challenges() result leads to the throw, while an empty but
    // non-null result is accepted.
    val challenge = context.requirement.challengeData()?.challenges()
        ?: throw SDKException.create(
            CallsignError.INVALID_DATA,
            "Challenge data is missing for requirementId: $requirementId"
        )
    holder.challenge = NonPushChallenge(
        requirementId,
        challenge
    )
    return holder.resultFor(
        when (responseType) {
            // Most names carry over, but FAIL becomes FAILURE, CANCEL becomes CANCELLED, COMPLETE
            // becomes COMPLETED_UNKNOWN_OUTCOME and CREDENTIAL_FORGOTTEN becomes
            // CREDENTIAL_FORGOT.
            ResponseType.SUCCESS -> RequirementResultType.SUCCESS
            ResponseType.FAIL -> RequirementResultType.FAILURE
            ResponseType.ABANDONED -> RequirementResultType.ABANDONED
            ResponseType.CANCEL -> RequirementResultType.CANCELLED
            ResponseType.RETRY -> RequirementResultType.RETRY
            ResponseType.COMPLETE -> RequirementResultType.COMPLETED_UNKNOWN_OUTCOME
            ResponseType.NOT_CHOSEN -> RequirementResultType.NOT_CHOSEN
            ResponseType.NOT_POSSIBLE -> RequirementResultType.NOT_POSSIBLE
            ResponseType.ERROR -> RequirementResultType.ERROR
            ResponseType.INCOMPLETE -> RequirementResultType.INCOMPLETE
            ResponseType.CREDENTIAL_FORGOTTEN -> RequirementResultType.CREDENTIAL_FORGOT
            ResponseType.CREDENTIAL_CHANGED -> RequirementResultType.CREDENTIAL_CHANGED
            ResponseType.CONFIRM_BINDING -> RequirementResultType.CONFIRM_BINDING
            ResponseType.SELECT_ALTERNATIVE -> RequirementResultType.SELECT_ALTERNATIVE
        }
    )
}
