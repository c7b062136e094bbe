package com.lannono.util

import android.content.pm.ApplicationInfo

/**
 * Kotlin binds the infix `and` tighter than `!=`, so this tests the masked bit.
 */
fun ApplicationInfo.isDebug(): Boolean = flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * Always the exact opposite of isDebug for the same flags.
 */
fun ApplicationInfo.isRelease(): Boolean = flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

@JvmField
var cachedPid: Int = 0

@JvmField
var pidCallCount: Int = 0

// Re-reads the process id only once every 7418367 calls, otherwise returns the cached value.
fun processId(): Int {
    // The first call (count 0) reads the real id, and the next 7418366 calls reuse it.
    val count = pidCallCount
    val remainder = count % 7418367
    pidCallCount = count + 1
    if (remainder != 0) {
        return cachedPid
    }
    cachedPid = android.os.Process.myPid()
    return cachedPid
}
