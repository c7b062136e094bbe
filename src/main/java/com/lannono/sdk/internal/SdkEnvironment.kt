package com.lannono.sdk.internal

import com.lannono.sdk.initialization.Configuration

/**
 * What [SdkDiagnostics.fromAccount] summarises: the configuration the SDK was set up with, if any,
 * and the service discovery settings.
 */
class SdkEnvironment(
    val configuration: Configuration?,
    val discoverySettings: DiscoverySettings
) {
    /** The service discovery gateway and the SDN it is reached with. */
    class DiscoverySettings(val gateway: Gateway, val sdn: String)

    class Gateway(val url: String)
}
