package com.lannono.sdk.internal

import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.rx2.await

/**
 * Handles integration with Auth or Bind requirements during the authentication process.
 *
 * This class is responsible for interpreting and processing Auth or Bind requirements returned by the
 * authentication flow. Its primary concern is determining whether the authentication operation
 * should continue, complete, or fail based on the current authentication state.
 */
internal class AuthRequirementHandler {

    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()

    /**
     * Handles the authentication flow based on the provided response type and request.
     * This method determines whether to confirm a binding, unbind, or process the response
     * depending on the [response] content and [id] context. It selects the authenticator with
     * `onBind` and delegates to `onConfirm`, `onAuthenticate` or `onError` accordingly.
     *
     * @param response The response object returned from the authentication mechanism.
     * @param id The tenant request providing metadata, context, and mechanism information.
     * @return A [RequirementResponse] representing the result of the authentication attempt.
     *
     * @throws DisplayFlags if the requirement type is missing.
     */
    suspend fun onAuthenticate(response: RequirementResponse, id: TenantRequest) =

        when (response.type) {
            ResponseType.CONFIRM_BINDING -> {
                val m = id.metadata
                val rt = id.mechanism.authenticate()?.requirementType()
                    ?: throw DisplayFlags.create(
                        CallsignError.INVALID_DATA,
                        "Auth or bind authentication request could not be created due to rt"
                    )
                response.onConfirm(m, onBind(id, rt))
            }

            else -> {
                val m = id.metadata
                val rt = id.mechanism.authenticate()?.requirementType()
                    ?: throw DisplayFlags.create(
                        CallsignError.INVALID_DATA,
                        "Auth or bind authentication request could not be created due to rt"
                    )
                val p = onBind(id, rt)
                if (rt == RequirementType.UNBIND) response.onAuthenticate(m, p) else response.onError(m, p)
            }
        }

    /**
     * Binds to the provided tenant request and maps the mechanism type to an appropriate authenticator.
     *
     * This function attempts to retrieve the values from the metadata of the given tenant request. If values
     * are available, it requires a mechanism type and returns a corresponding authenticator (e.g., PIN, HBIO, etc.).
     * If no compatible mechanism type is found, or if values are not available, it defaults to a no-op authenticator.
     *
     * @param id The [TenantRequest] containing the mechanism and metadata used to determine the appropriate authenticator.
     * @param rt The [RequirementType] used to determine which type of authenticator to create.
     * @return An [AuthChallengeService] instance based on the mechanism type, or a no-op authenticator if not available.
     * @throws DisplayFlags If values are available but the mechanism type is missing.
     */
    private fun onBind(id: TenantRequest, rt: RequirementType): AuthChallengeService {
        val callsignCrypto: Crypto = DependencyProvider.getInstance().crypto
        val values = id.metadata.authenticatorRequirementData ?: return dependencyProvider.createExternalNoOpCrypto(callsignCrypto, rt)

        requireMechanismType(values.mechanismType)
        return when (values.mechanismType) {
            MechanismType.PIN -> dependencyProvider.createExternalPinCrypto(callsignCrypto, rt)
            MechanismType.KNOWLEDGE -> {
                dependencyProvider.createExternalSharedPinCrypto(callsignCrypto, rt)
            }

            MechanismType.HPIN -> dependencyProvider.createHPinCryptoStrategy(callsignCrypto, rt)
            MechanismType.HBIO -> dependencyProvider.createHBioCryptoStrategy(callsignCrypto, rt)
            else -> dependencyProvider.createExternalNoOpCrypto(callsignCrypto, rt)
        }
    }

    /**
     * Throws a [DisplayFlags] with [CallsignError.INVALID_DATA] when the mechanism type is missing.
     */
    private fun requireMechanismType(type: MechanismType?) {
        if (type == null) {
            throw DisplayFlags.create(
                CallsignError.INVALID_DATA,
                "Auth or bind authentication request could not be created due to mt"
            )
        }
    }

    /**
     * Handles the confirmation of a bind operation and completes it accordingly.
     *
     * This method processes the confirmation of a bind operation by extracting the confirmation value
     * from the metadata and calling `processBindResponse` to confirm the binding with the authenticator (auth or bind).
     * After the confirmation, it sets the response type from the result and clears the response value.
     *
     * @param this@onConfirm The response object containing the bind details (e.g., contains the data response).
     * @param metadata The metadata associated with the bind operation, containing the types and other context.
     * @param authenticator The authenticator that confirms the binding.
     * @return A updated response.
     */
    private suspend fun RequirementResponse.onConfirm(metadata: Metadata, authenticator: AuthChallengeService): RequirementResponse {
        val c = metadata.onConfirm()
        val b = authenticator.processBindResponse(response, c, metadata.requirementId).await().onConfirm()
        return copyResponse(this, b, null)
    }

    /**
     * Processes the response value with the authenticator and updates the response.
     *
     * The response value is passed to the authenticator together with the metadata, and the value it
     * returns becomes the new response value. A response without a response value is returned unchanged.
     *
     * @param this@onError The response object that carries the value to process.
     * @param metadata The metadata associated with the operation, which holds context like mechanisms.
     * @param authenticator The authenticator that processes the response value.
     * @return A updated response.
     */
    private suspend fun RequirementResponse.onError(metadata: Metadata, authenticator: AuthChallengeService): RequirementResponse {
        val c = response ?: return this
        val e = authenticator.createAuthRequest(metadata, c).await()
        return copyResponse(this, value = e)
    }

    /**
     * Handles an unbind and completes it accordingly.
     *
     * This method triggers the unbind by calling `unbindAuthenticator` from the authenticator (auth or bind) and
     * updates the response type to reflect the outcome ([ResponseType.COMPLETE] or [ResponseType.FAIL]).
     *
     * @param this@onAuthenticate The response that contains information necessary for the bind operation.
     * @param metadata The metadata associated with the bind operation, needed to trigger the unbind.
     * @param authenticator The authenticator that performs the unbind.
     * @return A updated response.
     */
    private suspend fun RequirementResponse.onAuthenticate(
        metadata: Metadata,
        authenticator: AuthChallengeService,
    ): RequirementResponse {
        val b: Boolean = authenticator.unbindAuthenticator(metadata.requirementId).await()
        return copyResponse(this, if (b) ResponseType.COMPLETE else ResponseType.FAIL)
    }

    /**
     * Converts a Boolean result to the corresponding [ResponseType].
     *
     * This method is used to map a Boolean response (indicating success or failure) to the appropriate
     * [ResponseType] value:
     * - `true` maps to [ResponseType.SUCCESS]
     * - `false` or `null` maps to [ResponseType.FAIL]
     *
     * @param this@onConfirm The Boolean result representing the success or failure of an operation.
     * @return The corresponding [ResponseType] (either [ResponseType.SUCCESS] or [ResponseType.FAIL]).
     */
    private fun Boolean?.onConfirm() = if (this == true) ResponseType.SUCCESS else ResponseType.FAIL

    /**
     * Extracts the Auth or Bind confirmation value from the given [Metadata].
     *
     * This function attempts to retrieve the Auth or Bind confirmation value from the `values` property of the
     * [Metadata] object. If the value is null, it throws a [DisplayFlags] with a corresponding error code and message.
     *
     * @param this@onConfirm The metadata object that contains the values used for authentication.
     * @return The auth confirmation value.
     * @throws DisplayFlags If the Auth or Bind confirmation value is missing.
     */
    private fun Metadata.onConfirm(): String {
        val c = authenticatorRequirementData?.requestChallenge
        return c ?: throw DisplayFlags.create(CallsignError.INVALID_DATA, "")
    }

    companion object
}
