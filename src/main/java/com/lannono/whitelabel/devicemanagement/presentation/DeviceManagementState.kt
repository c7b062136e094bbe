/*
 * Sealed set of states posted by DeviceManagementViewModel; only Error carries data, a Callsign
 * error code and its message.
 */
package com.lannono.whitelabel.devicemanagement.presentation

import com.lannono.sdk.CallsignError

sealed class DeviceManagementState {
    object ReinitializationRequired : DeviceManagementState()

    class Error(
        val error: CallsignError,
        val message: String?,
    ) : DeviceManagementState()

    object DeviceDeleted : DeviceManagementState()

    object Loaded : DeviceManagementState()

    object Loading : DeviceManagementState()
}
