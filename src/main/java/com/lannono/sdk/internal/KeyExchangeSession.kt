/*
 * Takes version utilities and a new FingerprintAuthenticator from the shared DependencyProvider
 * during construction. The ConfirmAction is built only on first access.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils

internal class KeyExchangeSession(response: InitiateActionInput) {
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()

    val versionUtils: VersionUtils = dependencyProvider.versionUtils
    val challengeSession: FingerprintAuthenticator = dependencyProvider.createBiometricManager()

    // Lazy initialization
    val confirmAction: ConfirmAction by lazy {
        // The lambda captures the constructor argument, so the first read builds the use case from
        // it and later reads reuse that result.
        dependencyProvider.createInitiateActionUseCase(response)
    }
}
