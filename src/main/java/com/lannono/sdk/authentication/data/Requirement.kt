package com.lannono.sdk.authentication.data

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.sdk.internal.DecisionResult
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.HeadlessDiagnosticLogger
import com.lannono.sdk.internal.RequirementResult
import com.lannono.sdk.internal.CallbackResult
import com.lannono.sdk.internal.ResponseValidator
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Represents a single component of an authentication requirement within a transaction decision.
 *
 * This sealed class models various authentication challenges that must be completed by the end-user.
 * Each subclass corresponds to a specific requirement type (e.g., biometric, PIN, OTP), defined by [RequirementType].
 *
 * @param requirementType The type of authentication challenge associated with this requirement.
 * @param timestamp The timestamp of when this requirement was issued.
 * @param completeWithResultCallback Internal callback that resolves the requirement and returns a result asynchronously.
 */
sealed class Requirement @JvmOverloads constructor(
    val requirementType: RequirementType,
    val timestamp: Long,
    internal val completeWithResultCallback: suspend (RequirementResponse) -> CallbackResult,
    protected open val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    protected open val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal val headlessDiagnosticLogger: HeadlessDiagnosticLogger = DependencyProvider.getInstance()
        .createHeadlessDiagnosticLogger()
) {

    /**
     * Submits the response for this requirement asynchronously.
     *
     * @param response The response to this requirement.
     * @param onSuccess Called with the next [Requirement] if the transaction proceeds successfully.
     * @param onFailure Called with a [Decision] if the transaction fails or is denied.
     * @param onError Called with [CallsignErrorDetails] if an internal SDK error occurs.
     */
    fun submitResponse(
        response: RequirementResponse,
        onSuccess: (Requirement?) -> Unit,
        onFailure: (Decision?) -> Unit,
        onError: (CallsignErrorDetails) -> Unit
    ) {
        sendResponse(response, onSuccess, onFailure, onError)
    }

    private fun sendResponse(
        response: RequirementResponse,
        onSuccess: (Requirement?) -> Unit,
        onFailure: (Decision?) -> Unit,
        onError: (CallsignErrorDetails) -> Unit
    ) {
        // Launched on coroutineScope, so submitResponse returns at once and every callback fires
        // later. By default that scope runs on Dispatchers.Default.
        coroutineScope.launch {
            // Catches every Throwable from the steps below, so any failure in validation or in the
            // callback reaches onError rather than the caller of submitResponse.
            try {
                headlessDiagnosticLogger.onAuthenticate(
                    this@Requirement,
                    response
                )
                // The three checks run in this order, all before completeWithResultCallback. If
                // any of them throws, no response is sent and onError receives the mapped error.
                ResponseValidator.onError(
                    this@Requirement,
                    response.type
                )
                validateCustomHeaders(response.customHeaders)
                ResponseValidator.onError(
                    this@Requirement,
                    response
                )
                val result = completeWithResultCallback(response)
                headlessDiagnosticLogger.onError(result)
                // Callbacks are switched to mainDispatcher, which is Dispatchers.Main unless
                // overridden.
                withContext(mainDispatcher) {
                    // A result that is neither RequirementResult nor DecisionResult invokes no
                    // callback at all.
                    when (result) {
                        is RequirementResult -> onSuccess(result.requirement)
                        is DecisionResult -> onFailure(result.decision)
                        else -> Unit
                    }
                }
            } catch (exception: Throwable) {
                headlessDiagnosticLogger.onConfirm(exception)
                // Errors are delivered on mainDispatcher as well.
                withContext(mainDispatcher) {
                    onError(mapToCallsignErrorDetails(exception))
                }
            }
        }
    }

    private fun validateCustomHeaders(customHeaders: Map<String, String>?) {
        // A null map skips validation entirely. An empty map is still passed to the validator.
        customHeaders?.let{
            val validator = DependencyProvider.getInstance().getCustomHeadersValidator()
            validator.onAuthenticate(customHeaders)
        }
    }

    private fun mapToCallsignErrorDetails(throwable: Throwable): CallsignErrorDetails {
        // A CallsignException keeps its own errorCode, message and transactionResult. Any other
        // Throwable is wrapped as REQUEST_ERROR and has a null transactionResult.
        return if (throwable is CallsignException) {
            CallsignErrorDetails(
                errorCode = throwable.errorCode,
                message = throwable.message,
                transactionResult = throwable.transactionResult
            )
        } else {
            val errorResult = DisplayFlags.onConfirm(CallsignError.REQUEST_ERROR, throwable)
            CallsignErrorDetails(
                errorCode = errorResult.onAuthenticate(),
                message = errorResult.message,
                transactionResult = null
            )
        }
    }
}
