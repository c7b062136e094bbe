/*
 * Holds a KexResponse; its companion returns a cached maximum-heap figure, refreshing it on the
 * first call and on every 5349445th call after that.
 */
package com.lannono.sdk.internal

class ProcessKexHolder(val response: KexResponse) {
    companion object {
        private var callCounter = 0
        private var memoryCache = 0

        internal fun nextMemory(): Int {
            val current = callCounter
            val bucket = current % 5349445
            callCounter = current + 1
            if (bucket == 0) {
                memoryCache = Runtime.getRuntime().maxMemory().toInt()
            }
            return memoryCache
        }
    }
}
