/*
 * Function object that builds a ServiceDiscoveryConfig from a Configuration by calling its
 * constructor directly.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.initialization.Configuration

internal object ConfigurationInitializerRef : (Configuration) -> ServiceDiscoveryConfig {
    fun invokeReference(p1: Configuration) =
        ServiceDiscoveryConfig(p1)

    override fun invoke(p1: Configuration) = invokeReference(p1)
}
