package app.devices

import app.model.DeviceInformationUiModel
import app.model.DeviceItem
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices
import io.reactivex.Single

/**
 * This class provides mapping to the [DeviceInformationUiModel] class.
 */
class DeviceListMapper {

    companion object {
    }

    /**
     * Methods maps the device info from [device] with [name] and [deviceId]
     * to [DeviceItem]
     */
    private fun toDeviceItem(device: Device, name: String?, deviceId: String): DeviceItem {
        return DeviceItem(
            name, device.creationTimeStamp, deviceId,
            isCurrentDevice(device),
        )
    }

    /**
     * Methods provides a boolean by checking whether
     * the given [device] is a current device or not
     */
    private fun isCurrentDevice(device: Device): Boolean {
        // A missing context, a missing key or any value other than "true" (any letter case) counts
        // as not current.
        return device.additionalDeviceContext?.get("currentDevice").toBoolean()
    }

    /**
     * Methods provides a boolean by checking whether
     * the device list has reached the [maxLimit]
     */
    private fun isLimitReached(count: Int, maxLimit: Int): Boolean {
        // Also true when the count is above the limit.
        return count >= maxLimit
    }

    /**
     * Methods provides a [DeviceInformationUiModel] that has
     * the current device and remaining list of devices from [userDevices]
     */
    fun mapDataToDomainModel(userDevices: UserDevices): Single<DeviceInformationUiModel> {
        // Stays an empty DeviceItem when no device is flagged as current.
        var currentDevice = DeviceItem()
        val deviceList = mutableListOf<DeviceItem>()
        for (device in userDevices.devices) {
            // With a brand, its first letter is upper-cased and it is put before the name, e.g.
            // brand "pixel", name "7" gives "Pixel 7"; otherwise the name alone is used.
            val deviceName = when {
                device.brand.isNullOrEmpty() -> device.name
                else -> {
                    "${device.brand?.replaceFirstChar { it.uppercase() }} ${device.name}"
                }
            }
            // Devices without an id are dropped from both the current device and the list.
            device.deviceId?.let { deviceId ->
                val isCurrentDevice = isCurrentDevice(device)
                // If several devices are flagged as current, the last one wins.
                if (isCurrentDevice) {
                    currentDevice = toDeviceItem(
                        device,
                        deviceName,
                        deviceId,
                    )
                } else {
                    deviceList.add(
                        DeviceItem(
                            deviceName,
                            device.creationTimeStamp,
                            deviceId, isCurrentDevice,
                        ),
                    )
                }
            }
        }
        // The current device is always counted, even if none was found; e.g. 2 other devices and a
        // limit of 3 give 3, so the limit counts as reached.
        val currentCount = deviceList.size.plus(1)
        return Single.just(
            DeviceInformationUiModel(
                currentDevice,
                deviceList,
                isLimitReached(currentCount, userDevices.maxMobileDevicesPerUser),
            ),
        )
    }
}
