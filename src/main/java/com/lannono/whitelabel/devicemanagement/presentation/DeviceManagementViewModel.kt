/*
 * Holds device management screen data as LiveData fed by a device list repository and a device
 * deleter. loadDevices subscribes to the repository's device list and, for each DeviceListInfo,
 * updateDevices publishes devices, device info, the loading flag and a Loaded state; failures go
 * through handleError. deleteDevice calls the deleter and posts states around that call. All
 * subscriptions share one CompositeDisposable, which is cleared in onCleared.
 */
package com.lannono.whitelabel.devicemanagement.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import devicelist.DeviceListInfo
import app.devices.DeviceDeleter
import app.devices.DeviceListRepository
import io.reactivex.disposables.CompositeDisposable

class DeviceManagementViewModel(
    private val getDevicesUseCase: DeviceListRepository,
    private val deleteDeviceDeleteUseCase: DeviceDeleter,
) : ViewModel(),
    LifecycleObserver {
    private val devicesMutable = MutableLiveData<List<Device>>()
    val devices: LiveData<List<Device>> = devicesMutable

    private val deviceInfoMutable = MutableLiveData<DeviceInfo?>()
    val deviceInfo: LiveData<DeviceInfo?> = deviceInfoMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val stateMutable = MutableLiveData<DeviceManagementState?>()
    val state: LiveData<DeviceManagementState?> = stateMutable

    private val disposables = CompositeDisposable()

    /**
     * True only when the stored value is exactly true; null before the first update counts as
     * false.
     */
    val isLoading: Boolean
        get() = loadingMutable.getValue() == true

    /**
     * Requires e to be a CallsignException. SDK_REINITIALIZATION_REQUIRED becomes
     * ReinitializationRequired, and every other code becomes Error with that code and the
     * exception message.
     */
    private fun handleError(e: Throwable?) {
        when ((e as CallsignException).errorCode) {
            CallsignError.SDK_REINITIALIZATION_REQUIRED -> stateMutable.setValue(DeviceManagementState.ReinitializationRequired)
            else -> stateMutable.setValue(DeviceManagementState.Error(e.errorCode, e.message))
        }
    }

    /**
     * The data values are set before Loaded, so an observer reacting to Loaded already reads the
     * new devices and device info.
     */
    private fun updateDevices(deviceListInfo: DeviceListInfo) {
        devicesMutable.setValue(deviceListInfo.devices)
        deviceInfoMutable.setValue(deviceListInfo.deviceInfo)
        loadingMutable.setValue(deviceListInfo.loading)
        stateMutable.setValue(DeviceManagementState.Loaded)
    }

    private fun loadDevices() {
        val getDevices =
            getDevicesUseCase.deviceList
                .n { stateMutable.setValue(DeviceManagementState.DeviceDeleted) }

        disposables.add(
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

    /**
     * Each call adds another subscription, and earlier ones stay in disposables until onCleared.
     */
    fun refreshDevices() {
        loadDevices()
    }

    /**
     * Disposes the device list and delete subscriptions before the base class clean-up runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Deletes a device by its identifier.
     *
     * @param deviceId The identifier of the device to be deleted.
     */
    fun deleteDevice(deviceId: String) {
        val deleteDevice =
            deleteDeviceDeleteUseCase.deleteDevice(deviceId)
                .doOnSubscribe { stateMutable.setValue(DeviceManagementState.DeviceDeleted) }

        disposables.add(
            deleteDevice.subscribe(
                { stateMutable.setValue(DeviceManagementState.Loading) },
                { e ->
                    handleError(e)
                },
            )
        )
    }
}
