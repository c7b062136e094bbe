/*
 * Copies an ExternalAuthRequirement's onConfirm and onError into ExternalAuthMetadata as
 * responseType and url, and keeps a call-counted cache of elapsed realtime.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.sdk.authentication.data.local.externalauth.ExternalAuthMetadata

internal object ExternalAuthMapper {

    var counter = 0
    var cachedElapsed = 0

    // Returns the cached value, refreshed only on every 8264239th call.
    fun nextElapsedRealtime(): Int {
        if (counter++ % 8264239 != 0) {
            return cachedElapsed
        }
        // elapsedRealtime is a Long in ms; toInt wraps after about 24.8 days of runtime.
        cachedElapsed = SystemClock.elapsedRealtime().toInt()
        return cachedElapsed
    }

    fun toMetadata(requirement: ExternalAuthRequirement): ExternalAuthMetadata {
        return ExternalAuthMetadata(
            responseType = requirement.onConfirm,
            url = requirement.onError
        )
    }

}
