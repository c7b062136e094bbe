/*
 * Base for Mechanism implementations that gives every subclass a logger from DependencyProvider
 * and requires onError and onAuthenticate. It also keeps a static counter that caches the process
 * id.
 */
package com.lannono.sdk.internal

import android.app.Activity
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import kotlinx.coroutines.Deferred

internal abstract class MechanismType : Mechanism {

    @JvmField
    val logger: Logger = DependencyProvider.getInstance().getLogger()

    abstract suspend fun onError(activity: Activity, target: MechanismRequest): Deferred<*>

    abstract fun onAuthenticate()

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedValue = 0

        /**
         * Counts calls and refreshes the cached process id every 6291469th call.
         */
        @JvmStatic
        fun onConfirm(): Int {
            // The test runs before the increment, so call 0 reads the pid, calls 1 to 6291468
            // return the cached value, and call 6291469 reads it again.
            if (callCount++ % 6291469 != 0) return cachedValue
            cachedValue = android.os.Process.myPid()
            return cachedValue
        }
    }
}
