/*
 * Gathers device-capability helpers, each defaulting to an object made by the DependencyProvider
 * singleton, and samples free heap memory through a counter that all instances share.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils

internal class performDeviceInfoCollection(

    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance(),

    @JvmField val versionUtils: VersionUtils = dependencyProvider.versionUtils,

    @JvmField val biometricManager: BiometricManagerHolder = dependencyProvider.createBiometricCapabilityChecker(),

    @JvmField val stringDecoder : SecureStringDecoder = dependencyProvider.createGetHBioCryptoObjectUseCase()
) {

    companion object {
        var cachedFreeMemory: Int = 0
        var counter: Int = 0

        /** Returns the cached free memory, refreshing it once every 7885196 calls. */
        fun getFreeMemory(): Int {
            val current = counter
            counter = current + 1
            // The Long byte count is narrowed with toInt. The call made at counter 0 reads it, and
            // the next 7885195 calls reuse the cached value.
            return if (current % 7885196 == 0) Runtime.getRuntime().freeMemory().toInt().also { cachedFreeMemory = it }
            else cachedFreeMemory
        }
    }

}
