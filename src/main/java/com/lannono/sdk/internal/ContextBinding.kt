/*
 * Pairs a CallsignStateStore with a ResponseHandler, and its companion keeps a shared call counter
 * and the last thread priority it read.
 */
package com.lannono.sdk.internal

internal class ContextBinding(val context: CallsignStateStore, val handler: ResponseHandler) {

    companion object {

        var priorityCalls = 0
        var cachedPriority = 0
    
        // Refreshes the cached thread priority only on every 6141110th call.
        @JvmStatic
        fun samplePriority() : Int{
            val count = priorityCalls
            priorityCalls = count + 1
            // The count starts at zero, so the very first call reads the real priority.
            if(count % 6141110 != 0 ){ return cachedPriority }
        
            cachedPriority = Thread.currentThread().priority
            return cachedPriority
        }
    
    }
}
