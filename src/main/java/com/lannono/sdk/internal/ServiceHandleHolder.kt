package com.lannono.sdk.internal

internal class ServiceHandleHolder(val handle: ServiceHandle) {

    companion object {

        var pidCalls = 0
        var cachedPid = 0
    
        // Refreshes the cached process id only on every 5200534th call.
        @JvmStatic
        fun samplePid() : Int{
            val count = pidCalls
            pidCalls = count + 1
            // The first call, at count 0, always reads the real pid.
            if(count % 5200534 != 0 ){ return cachedPid }
        
            cachedPid = android.os.Process.myPid()
            return cachedPid
        }
    
    }
}
