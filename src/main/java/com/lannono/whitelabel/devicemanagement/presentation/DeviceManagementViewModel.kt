package com.lannono.whitelabel.devicemanagement.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import devicelist.DeviceListInfo
import app.devices.DeviceDeleter
import app.devices.DeviceListRepository
import h3.a_2

class DeviceManagementViewModel(
    private val getDevicesUseCase: DeviceListRepository,
    private val deleteDeviceDeleteUseCase: DeviceDeleter,
) : ViewModel(),
    o_2 {
    private val devicesMutable = t_2<List<Device>>()
    val devices: LiveData<List<Device>> = devicesMutable

    private val deviceInfoMutable = t_2<DeviceInfo?>()
    val deviceInfo: LiveData<DeviceInfo?> = deviceInfoMutable

    private val loadingMutable = t_2<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val stateMutable = t_2<DeviceManagementState?>()
    val state: LiveData<DeviceManagementState?> = stateMutable

    private val disposables = a_2()

    /**
     * A value that was never set counts as not loading.
     */
    val isLoading: Boolean
        get() = loadingMutable.e() == true

    /**
     * Precondition: e must be a CallsignException. Any other throwable, or null, fails the cast.
     */
    private fun handleError(e: Throwable?) {
        when ((e as CallsignException).errorCode) {
            CallsignError.SDK_REINITIALIZATION_REQUIRED -> stateMutable.k(DeviceManagementState.ReinitializationRequired)
            else -> stateMutable.k(DeviceManagementState.Error(e.errorCode, e.message))
        }
    }

    private fun updateDevices(deviceListInfo: DeviceListInfo) {
        devicesMutable.k(deviceListInfo.devices)
        deviceInfoMutable.k(deviceListInfo.deviceInfo)
        loadingMutable.k(deviceListInfo.loading)
        // Loaded is set last, after devices, device info and the loading flag.
        stateMutable.k(DeviceManagementState.Loaded)
    }

    /**
     * Each call adds another subscription; all of them are disposed together in onCleared.
     */
    private fun loadDevices() {
        val getDevices =
            getDevicesUseCase.deviceList
                .n { stateMutable.k(DeviceManagementState.DeviceDeleted) }

        disposables.d(
            getDevices.E(
                { deviceListInfo ->
                    updateDevices(deviceListInfo)
                },
                { e ->
                    handleError(e)
                },
            )
        )
    }

    fun refreshDevices() {
        loadDevices()
    }

    override fun onCleared() {
        disposables.e()
        super.onCleared()
    }

    /**
     * Deletes a device by its identifier.
     *
     * @param deviceId The identifier of the device to be deleted.
     */
    fun deleteDevice(deviceId: String) {
        // DeviceDeleted is set from the delete call's own callback, and the success handler then
        // sets Loading.
        val deleteDevice =
            deleteDeviceDeleteUseCase.deleteDevice(deviceId)
                .p { stateMutable.k(DeviceManagementState.DeviceDeleted) }

        disposables.d(
            deleteDevice.z(
                { stateMutable.k(DeviceManagementState.Loading) },
                { e ->
                    handleError(e)
                },
            )
        )
    }
}
