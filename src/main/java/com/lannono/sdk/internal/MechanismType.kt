package com.lannono.sdk.internal

import android.app.Activity
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import kotlinx.coroutines.Deferred

internal abstract class MechanismType : Mechanism {

    /**
     * Each instance takes the shared logger from DependencyProvider, and subclasses log through
     * it.
     */
    @JvmField
    val logger: Logger = DependencyProvider.getInstance().getLogger()

    abstract suspend fun onError(activity: Activity, target: MechanismRequest): Deferred<*>

    abstract fun onAuthenticate()
}
