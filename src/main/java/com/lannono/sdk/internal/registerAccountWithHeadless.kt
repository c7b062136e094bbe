/*
 * Pairs a string with a details object, by default fetched through the shared provider's service
 * discovery factory, and prints both labelled.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider

data class registerAccountWithHeadless(
    @JvmField val onBind: String,
    @JvmField val onCancel: AnonymousCollectionDetails =
        DependencyProvider.getInstance().createServiceDiscoveryProvider().onCancel()
) {
    override fun toString(): String = "ServiceDiscoveryConfig(sdn=$onBind, domainInfo=$onCancel)"
}
