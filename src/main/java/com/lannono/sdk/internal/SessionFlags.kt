package com.lannono.sdk.internal

/**
 * Holds two boolean flags, both off by default.
 */
class SessionFlags(
    internal val firstFlag: Boolean = false,
    internal val secondFlag: Boolean = false
) {
    companion object {
        var callCount = 0
        var cachedThreadCount = 0

        fun activeThreadCount(): Int {
                                // The first call reads Thread.activeCount(). The next 7552295
                                // calls return that cached value.
                                if (callCount++ % 7552296 == 0) {
            cachedThreadCount = Thread.activeCount()
        }
        return cachedThreadCount
        }
    }
}
