package com.lannono.sdk.internal

import com.lannono.sdk.ServiceConfigurationHolder

/**
 * The services CallsignRxSdkImpl.initializeComponents takes its collaborators from.
 */
class SdkServices(
    @JvmField val apiClient: CallsignApiClient,
    @JvmField val authSteps: InputSanitizer,
    @JvmField val customAttributes: CustomAttributes,
    @JvmField val initializeConfiguration: ServiceConfigurationHolder,
    @JvmField val inputField: BehaviorTrackingEditText,
    @JvmField val externalSecret: ExternalSecretStore
)
