/*
 * Returns the calling thread's id through shared static fields, reading the real id again only
 * when the call count reaches a multiple of 6358277.
 */
package com.lannono.sdk.internal

abstract class ThreadIdCache {

    companion object {
        /**
         * The last id read, shared by all threads, so a caller may receive an id read on another
         * thread.
         */
        @JvmField
        var cachedThreadId = 0

        @JvmField
        var callCount: Int = 0

        /**
         * Returns the current thread's id, refreshing the cached value only every 6358277 calls.
         */
        @JvmStatic
        fun threadId(): Int {
            // Refreshes when the count before the increment is a multiple of 6358277. Call 1 reads
            // the id, calls 2 through 6358277 return the cached value, and call 6358278 reads it
            // again.
            val count = callCount
            val remainder = count % 6358277
            callCount = count + 1
            if (remainder != 0) {
                return cachedThreadId
            }
            // Thread ids are longs, and toInt keeps only the low 32 bits.
            cachedThreadId = Thread.currentThread().id.toInt()
            return cachedThreadId
        }
    }
}
