package com.lannono.sdk.internal

import com.lannono.sdk.ServiceConfigurationHolder

/**
 * Transforms secrets with a key from [generateTransformationKey]; handed to the collection event
 * factory.
 */
class SecretTransformationUseCase(
    private val configurationHolder: ServiceConfigurationHolder?,
    private val generateTransformationKey: GenerateTransformationKey,
    private val externalSecretStore: ExternalSecretStore?
)
