package com.lannono.sdk.internal

import com.lannono.sdk.initialization.Configuration

/**
 * What an SDK registration starts from: a given configuration, or a service discovery name with
 * the domain to look it up in.
 */
class RegistrationRequest private constructor(
    @JvmField val configuration: Configuration?,
    @JvmField val serviceDiscovery: registerAccountWithHeadless?
) {
    constructor(configuration: Configuration) : this(configuration, null)

    constructor(serviceDiscovery: registerAccountWithHeadless) : this(null, serviceDiscovery)
}
