/*
 * Turns the responses of authentication handlers into flow results and keeps the state that
 * carries over from one step to the next. PIN authentication, PIN binding and biometric binding
 * handlers are each created from the DependencyProvider that onAuthenticate returns for the same
 * dispatch arguments. onConfirm branches on the HandlerResponse type: a decision takes the
 * collected values out and empties the map, a mechanism or alternate mechanism response records
 * MechanismMode and becomes a RequirementResult, and a failure empties the map and throws. The
 * companion's private entry points read their arguments from an Object array and start a suspend
 * body on the Continuation they are given.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.util.DependencyProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import runtime.ConfirmAction

class AuthenticationFlow {

    private var MechanismMode: Mechanism? = null
    /**
     * Biometric bind handler stored by onBind. setAuthenticatorCallback asks it first and falls
     * back to onCancel when it is null or returns null.
     */
    private var equals: HBioBindHandler? = null
    private val userIdentifierFlag: FlowFlags
    private val externalSecret: SecretStore
    private val authenticatorChallengeData: ConfirmAction<*>
    private val onCancelConfirmed: ConfirmAction<SessionContext>
    private val describeContents: ConfirmAction<ChallengeService>
    private val getAuthenticatorChallengeData: ConfirmAction<*>
    private val getDisplayValue: ConfirmAction<*>
    /**
     * Strings gathered during the flow. A decision copies them into its details, and both
     * decisions and failures clear the map.
     */
    private val values: MutableMap<String, String>
    /**
     * Passed to every RequirementBuilder that onConfirm creates, and may still be null at that
     * point.
     */
    private var mechanismType: (suspend (com.lannono.sdk.authentication.data.RequirementResponse) -> FlowResult)? = null

    /**
     * Supplies the ChallengeService that the body in onCancelConfirmed(os) uses to send the
     * challenge id and value.
     */
    private fun AuthenticatorChallengeData(): ChallengeService {
        transactionCounter = (tenantCounter + 27) % 128
        val value = describeContents.value
        val check = transactionCounter + 97
        tenantCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Runs the PIN authentication handler and returns its result. It then builds a biometric bind
     * handler for the same response and stores it in equals, so a later setAuthenticatorCallback
     * call finds it. The biometric handler is not run here.
     */
    private suspend fun onBind(
        id: Mechanism?,
        response: com.lannono.sdk.authentication.data.RequirementResponse?
    ): HandlerResponse {
        val args = arrayOf<Any?>(this)
        val dispatchSeed = HandlerDispatchSeed.onCancel()
        val dispatchMask = BiometricRequirement.onCancel()
        // The dependency provider is resolved through the static dispatcher.
        val handler: HPinAuthenticationHandler = (onAuthenticate(HBioRequirementResponse.onCancel(), dispatchMask,
                1905099275, args, -1905099267, dispatchSeed, PasswordRequirement.onBind()) as DependencyProvider)
                .createHPinAuthenticationHandler(onCancelConfirmed())
        val result = handler.onBind(id, response)
        val bindArgs = arrayOf<Any?>(this)
        val bindSeed = HandlerDispatchSeed.onCancel()
        val bindMask = BiometricRequirement.onCancel()
        equals = (onAuthenticate(HBioRequirementResponse.onCancel(), bindMask,
                1905099275, bindArgs, -1905099267, bindSeed, PasswordRequirement.onBind()) as DependencyProvider)
                .createHBioBindHandler(response, onCancelConfirmed())
        return result
    }

    /**
     * Returns the SessionContext held by onCancelConfirmed.
     */
    private fun onError(): SessionContext {
        tenantCounter = (transactionCounter + 87) % 128
        val value = onCancelConfirmed.value
        transactionCounter = (tenantCounter + 97) % 128
        return value
    }

    /**
     * Maps one HandlerResponse to a FlowResult. Mechanism and alternate mechanism responses return
     * a RequirementResult, failures throw, and decisions continue past the when.
     */
    private suspend fun onConfirm(response: HandlerResponse): FlowResult {
        tenantCounter = (transactionCounter + 9) % 128
        when (response) {
            is DecisionResponse -> {
                val check = transactionCounter + 17
                tenantCounter = check % 128
                if (check % 2 != 0) {
                    onError(response)
                    throw NullPointerException()
                }
                if (onError(response) && values()) {
                    transactionCounter = (tenantCounter + 19) % 128
                    onAuthenticate(response.onCancel)
                    val args = arrayOf<Any?>(this)
                    val dispatchMask = PasswordRequirement.onBind()
                    val dispatchSeed = ResetDispatchSeed.onAuthenticate()
                    onAuthenticate(ResetDispatchKey.onConfirm(), dispatchSeed, 1362496226, args, -1362496222,
                            dispatchMask, Requirement.onError())
                    onConfirm()
                }
            }
            is MechanismResponse -> {
                // The chosen mechanism is kept so that later steps in the same flow can use it.
                MechanismMode = response.onError
                val builder = RequirementBuilder(mechanismType)
                val requirement: com.lannono.sdk.authentication.data.Requirement =
                        builder.onConfirm(RequirementResultType.onError(response.onError))
                return RequirementResult(requirement)
            }
            is AlternateMechanismResponse -> {
                // This check runs before MechanismMode is overwritten. getDisplayValue runs only
                // when it and the static onConfirm(response) both return true.
                val challengeAllowed = getAuthenticatorChallengeData()
                MechanismMode = response.onCancel
                if (challengeAllowed && AuthenticationFlow.onConfirm(response)) {
                    getDisplayValue()
                }
                val builder = RequirementBuilder(mechanismType)
                val requirement: com.lannono.sdk.authentication.data.Requirement =
                        builder.onConfirm(RequirementResultType.onError(response.onCancel))
                return RequirementResult(requirement)
            }
            is FailureResponse -> {
                // The map is cleared before throwing, so values gathered in a failed flow do not
                // reach a later decision.
                values.clear()
                onError(response.onAuthenticate)
                val cause = response.onAuthenticate
                val args = arrayOf<Any?>(DisplayFlags.unexpectedFailure, cause)
                val dispatchSeed = FailureDispatchSeed.onError()
                val dispatchMask = FailureDispatchMask.onBind()
                throw DisplayFlags.onAuthenticate.onError(-1229226289, FailureDispatchOffset.onAuthenticate(), args,
                        dispatchSeed, FailureDispatchSalt.onConfirm(), dispatchMask, 1229226290) as DisplayFlags
            }
        }
        // Every other branch of the when either returns or throws, so only a DecisionResponse can
        // reach this cast.
        val decisionResponse = response as DecisionResponse
        val details = decisionResponse.onBind.details
        // The collected values are attached to the decision details and then cleared.
        val updatedDetails = details?.copy(details.component1(), details.component2(), details.component3(),
                values.toMap())
        val decision = decisionResponse.onBind.copy(details = updatedDetails)
        values.clear()
        return DecisionResult(decision)
    }

    /**
     * Creates a PIN bind handler and passes the mechanism and requirement response to its
     * onAuthenticate.
     */
    private suspend fun onError(
        id: Mechanism,
        response: com.lannono.sdk.authentication.data.RequirementResponse
    ): HandlerResponse {
        transactionCounter = (tenantCounter + 9) % 128
        val args = arrayOf<Any?>(this)
        val dispatchSeed = HandlerDispatchSeed.onCancel()
        val dispatchMask = BiometricRequirement.onCancel()
        val result = (onAuthenticate(HBioRequirementResponse.onCancel(), dispatchMask, 1905099275, args,
                -1905099267, dispatchSeed, PasswordRequirement.onBind()) as DependencyProvider)
                .createHPinBindHandler(onCancelConfirmed())
                .onAuthenticate(id, response)
        tenantCounter = (transactionCounter + 41) % 128
        return result
    }

    /**
     * Holds state shared by every AuthenticationFlow instance: the cached uptime, the call count,
     * and the two counters that the instance methods also update.
     */
    companion object UptimeSeed {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onError: Int = 0

        private var tenantCounter = 0
        private var transactionCounter = 0

        // Refreshes the cached uptime once every 5976386 calls.
        @JvmStatic
        fun onAuthenticate(): Int {
            // onError counts calls. Example: the call that sees 0 reads the uptime, calls that see
            // 1 through 5976385 return the cached value, and the call that sees 5976386 reads it
            // again. The uptime in milliseconds is narrowed to Int.
            val count = onError
            val remainder = count % 5976386
            onError = count + 1
            if (remainder != 0) {
                return onAuthenticate
            }
            onAuthenticate = SystemClock.uptimeMillis().toInt()
            return onAuthenticate
        }

        @JvmStatic
        private fun setAuthenticatorCallback(os: Array<Any?>): Any? {
            val request = os[0] as AuthenticationFlow
            val id = os[1] as Mechanism
            val continuation = os[2] as Continuation<Any?>
            val body: suspend () -> BindResult = body@{
                val handler = request.equals
                if (handler != null) {
                    val result = handler.onError(id)
                    if (result != null) {
                        tenantCounter = (transactionCounter + 75) % 128
                        return@body result
                    }
                }
                request.onCancel(id)
            }
            // Returns COROUTINE_SUSPENDED if the body suspends, and the BindResult is then
            // delivered to the continuation. Otherwise it returns the result directly.
            return body.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        private fun onCancelConfirmed(os: Array<Any?>): Any? {
            val request = os[0] as AuthenticationFlow
            val challengeId = os[1] as String
            val challengeValue = os[2] as String
            val continuation = os[3] as Continuation<Any?>
            val check = transactionCounter + 53
            tenantCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            val body: suspend () -> FlowResult = {
                val service = request.AuthenticatorChallengeData()
                val response = service.onAuthenticate.onCancel(challengeId, challengeValue)
                request.onAuthenticate(response)
            }
            return body.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        private fun onConfirm(os: Array<Any?>): Any? {
            val request = os[0] as AuthenticationFlow
            val continuation = os[1] as Continuation<Any?>
            tenantCounter = (transactionCounter + 89) % 128
            val body: suspend () -> HandlerResponse = { request.onBind(null, null) }
            val result = body.startCoroutineUninterceptedOrReturn(continuation)
            val check = tenantCounter + 19
            transactionCounter = check % 128
            if (check % 2 == 0) {
                // Throws ArithmeticException on even counter values.
                val quotient = 93 / 0
            }
            return result
        }
    }
}
