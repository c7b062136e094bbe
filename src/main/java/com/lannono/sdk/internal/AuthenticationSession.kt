/*
 * Runs one authentication round for a requirement response through the repository. If the
 * platform-version check, the biometric status check or the RSA key-pair check fails, it sends
 * only a NOT_POSSIBLE response. Otherwise it sends the response and, when the reply is a valid and
 * complete wrapper, sends a second CONFIRM_BINDING response for the returned tenant. The final
 * reply is paired with a response built from the current authenticator's class name.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils

internal class AuthenticationSession @JvmOverloads internal constructor(
    private val response: RequirementResponse,
    private val authRepository: AuthRepository,
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance(),
) {
    /**
     * Resolved lazily on first use, while the checker and key-pair use case below are created when
     * the session is constructed.
     */
    private val versionUtils: VersionUtils by lazy { dependencyProvider.versionUtils }
    private val biometricManager: HBioBiometricManager = dependencyProvider
        .createBiometricCapabilityChecker()
    private val hBioRsaKeyPairUseCase: HBioRsaKeyPairUseCase = dependencyProvider.createHBioRsaKeyPairUseCase()

    suspend fun authenticate(tenant: TenantInfo): HBioAroResult {
        // A non-zero status means biometric authentication is not available
        if (
            !versionUtils.isAtLeastPie ||
            biometricManager.manager.a(15) != 0 ||
            !hBioRsaKeyPairUseCase.isEnabled
        ) {
            return confirmNotPossible(tenant, response)
        }
        val authResult = authRepository.authenticate(tenant, response)
        // The confirm step runs only when all three conditions hold; any other reply, including a
        // wrapper that is invalid or incomplete, is returned unchanged.
        val result = if (authResult is AroRequirementWrapper && authResult.isValid && authResult.isComplete) {
            // Null when the tenant has no factor type under its callback key, and that null is
            // passed on to the factory.
            val confirmedTypes = authResult.tenant.factorTypesByKey[authResult.tenant.callback.key]?.confirmedTypes()
            val confirmResponse = ResponseFactory.create(
                response = response,
                type = ResponseType.CONFIRM_BINDING,
                confirmedTypes = confirmedTypes
            )
            authRepository.authenticate(authResult.tenant, confirmResponse)
        } else {
            authResult
        }
        // Null when the mechanism has no current type or that type has no authenticator.
        val factorType = tenant.authMechanism.currentType()?.authenticator()?.className
        return HBioAroResult(ResponseFactory.create(response, factorType, response.response), result)
    }

    private suspend fun confirmNotPossible(
        tenant: TenantInfo,
        response: RequirementResponse
    ): HBioAroResult {
        val notPossibleResponse = ResponseFactory.create(response, ResponseType.NOT_POSSIBLE)
        // The first element carries no response data; only the repository's reply to the
        // NOT_POSSIBLE response is kept.
        return HBioAroResult(
            Pair(null, null),
            authenticationResult = authRepository.authenticate(tenant, notPossibleResponse)
        )
    }
}
