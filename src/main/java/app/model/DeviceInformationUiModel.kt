package app.model

/**
 * The current device, the user's other devices and whether the device limit is reached.
 */
data class DeviceInformationUiModel(
    val currentDevice: DeviceItem,
    val devices: List<DeviceItem>,
    val isLimitReached: Boolean,
)
