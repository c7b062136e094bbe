/*
 * A Requirement that also holds an action type, authenticator class name and challenge list; type,
 * timeout and the result callback go straight to the base class with the scope and dispatcher.
 */
package com.lannono.sdk.authentication.data

import com.lannono.sdk.internal.RequirementResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class ApprovalRequirement(
    type: RequirementType,
    val actionType: ActionType,
    val authenticatorClassName: String,
    timeout: Long,
    val challengeData: List<ChallengeData>,
    result: suspend (RequirementResponse) -> RequirementResult,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    override val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : Requirement(type, timeout, result, coroutineScope, mainDispatcher)
