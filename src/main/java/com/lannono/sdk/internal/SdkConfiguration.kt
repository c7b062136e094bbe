/*
 * Pairs an optional Configuration with a ServiceConfiguration. It is built either from a
 * ServiceConfiguration alone, leaving configuration null, or from a Configuration whose
 * serviceConfigId seeds a new ServiceConfiguration. Its companion caches the thread id.
 */
package com.lannono.sdk.internal

import android.os.Process
import com.lannono.sdk.initialization.Configuration

class SdkConfiguration private constructor(
    @JvmField val configuration: Configuration?,
    @JvmField val serviceConfiguration: ServiceConfiguration,
) {

    constructor(initialState: ServiceConfiguration): this(null, initialState)

    constructor(configuration: Configuration): this(configuration, ServiceConfiguration(
            configuration.serviceConfigId
    ))

    companion object {
        // Refreshes the cached thread id once every 6312201 calls.
        @JvmStatic
        fun nextTid(): Int {
            // The first call sees a counter of 0, so it always reads the id; the next 6312200
            // calls reuse it.
            if (tidCounter++ % 6312201 == 0) {
                lastTid = Process.myTid()
            }
            return lastTid
        }

        @JvmField
        var tidCounter = 0

        @JvmField
        var lastTid: Int = 0
    }
}
