package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.lannono.util.isDebug

/**
 * Build flags of the running app; the HTTP client skips its configurator in debug builds.
 */
object BuildFlags {

    /** True when the host app is debuggable (FLAG_DEBUGGABLE). */
    @JvmStatic
    fun isDebug(): Boolean = DependencyProvider.getInstance().applicationContext.applicationInfo.isDebug()
}
