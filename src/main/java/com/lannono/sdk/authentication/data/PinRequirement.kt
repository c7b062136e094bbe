package com.lannono.sdk.authentication.data

import com.lannono.sdk.internal.CallbackResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Represents a pin requirement
 *
 * @constructor
 *
 * @param type the type of requirement, see [RequirementType]
 * @param actionType The action that the completion should perform
 * @param onResponseGiven callback that is invoked when the user responds to this requirement, see [Requirement.onResponseGiven]
 */
class PinRequirement(
    type: RequirementType,
    val actionType: ActionType,
    val authenticatorClassName: String,
    timeout: Long,
    val challengeData: List<ChallengeData>,
    onResponseGiven: suspend (RequirementResponse) -> CallbackResult,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    override val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : Requirement(type, timeout, onResponseGiven, coroutineScope, mainDispatcher)
