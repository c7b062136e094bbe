/*
 * Like the approval requirement, but it also holds a BiometricPrompt.CryptoObject to tie the
 * prompt to a crypto operation; authenticationResults is passed on as the base class's result
 * callback.
 */
package com.lannono.sdk.authentication.data

import androidx.biometric.BiometricPrompt
import com.lannono.sdk.internal.RequirementResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class BiometricRequirement(
    type: RequirementType,
    val actionType: ActionType,
    val authenticatorClassName: String,
    timeout: Long,
    val cryptoObject: BiometricPrompt.CryptoObject,
    val challengeData: List<ChallengeData>,
    authenticationResults: suspend (RequirementResponse) -> RequirementResult,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    override val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : Requirement(type, timeout, authenticationResults, coroutineScope, mainDispatcher)
