/*
 * Holds SDK diagnostics (version, state, current and historical instance IDs, and internal logs)
 * and formats them in toString as labelled lines. Null values print as "null".
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignSdkState

internal class UsernameAvailability(
    private val state: CallsignSdkState,
    private val sdkVersion: String,
    private val currentInstanceId: String?,
    private val historicalInstanceId: String?,
    private val internalLogs: String?
) {
    override fun toString(): String {
        return "SDK version: ${sdkVersion} \n" +
                "Current SDK state: ${state} \n" +
                "Current Instance ID: ${currentInstanceId} \n" +
                "Historical Instance ID: ${historicalInstanceId} \n" +
                "Internal logs:\n$internalLogs"
    }
}
