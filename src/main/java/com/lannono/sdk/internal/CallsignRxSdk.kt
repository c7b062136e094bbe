package com.lannono.sdk.internal

/**
 * Holder of the SDK's shared instance; [resetInstance] drops it so the next use builds a new one.
 */
object CallsignRxSdk {
    @JvmStatic
    @Volatile
    var instance: Any? = null

    @JvmStatic
    fun resetInstance() {
        instance = null
    }
}
