/*
 * Holds the device management screen's state. Loading the device list splits the result into other
 * devices, the current device and the limit flag, while deleting a device reports its outcome
 * through the same state LiveData. Both operations set Loading on subscription, then Loaded or
 * DeviceDeleted on success, and send errors to one handler. Deleting does not reload the list, so
 * refreshDevices must be called for that. All subscriptions share one CompositeDisposable, which
 * is cleared with the ViewModel.
 */
package com.lannono.whitelabel.devicemanagement.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import app.model.DeviceInformationUiModel
import app.model.DeviceItem
import app.devices.DeviceDeleter
import app.devices.DeviceListRepository
import io.reactivex.disposables.CompositeDisposable

class DeviceManagementViewModel(
    private val getDevicesUseCase: DeviceListRepository,
    private val deleteDeviceDeleteUseCase: DeviceDeleter,
) : ViewModel(),
    LifecycleObserver {
    private val devicesMutable = MutableLiveData<List<DeviceItem>>()
    val otherDevices: LiveData<List<DeviceItem>> = devicesMutable

    private val deviceInfoMutable = MutableLiveData<DeviceItem>()
    val currentDevice: LiveData<DeviceItem> = deviceInfoMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    /**
     * Holds isLimitReached from the last loaded device list and stays null until the first load
     * succeeds.
     */
    val shouldShowMaxDeviceBanner: LiveData<Boolean> = loadingMutable

    private val stateMutable = MutableLiveData<DeviceManagementState?>()
    val state: LiveData<DeviceManagementState?> = stateMutable

    private val disposables = CompositeDisposable()

    /**
     * Returns false until a list has loaded, since a null value is not equal to true.
     */
    fun isMaxDeviceBannerNeeded(): Boolean =
        loadingMutable.getValue() == true

    private fun handleError(e: Throwable?) {
        // SDK_REINITIALIZATION_REQUIRED gets its own state; every other code is passed on together
        // with the exception message.
        when ((e as CallsignException).errorCode) {
            CallsignError.SDK_REINITIALIZATION_REQUIRED -> stateMutable.setValue(DeviceManagementState.ReinitializationRequired)
            else -> stateMutable.setValue(DeviceManagementState.Error(e.errorCode, e.message))
        }
    }

    /**
     * Loaded is set last, so observers of state find the devices, current device and limit flag
     * already updated when they see it.
     */
    private fun updateDevices(deviceListInfo: DeviceInformationUiModel) {
        devicesMutable.setValue(deviceListInfo.devices)
        deviceInfoMutable.setValue(deviceListInfo.currentDevice)
        loadingMutable.setValue(deviceListInfo.isLimitReached)
        stateMutable.setValue(DeviceManagementState.Loaded)
    }

    private fun loadDevices() {
        val getDevices =
            getDevicesUseCase.getDeviceList()
                .doOnSubscribe { stateMutable.setValue(DeviceManagementState.Loading) }

        disposables.add(
            getDevices.subscribe(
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
        disposables.clear()
        super.onCleared()
    }

    /**
     * Deletes a device by its identifier.
     *
     * @param deviceId The identifier of the device to be deleted.
     */
    fun deleteDevice(deviceId: String) {
        // Loading is set when the delete call is subscribed, and the success handler then sets
        // DeviceDeleted.
        val deleteDevice =
            deleteDeviceDeleteUseCase.deleteDevice(deviceId)
                .doOnSubscribe { stateMutable.setValue(DeviceManagementState.Loading) }

        // On success only the state changes; otherDevices and currentDevice keep their old values
        // until the list is loaded again.
        disposables.add(
            deleteDevice.subscribe(
                { stateMutable.setValue(DeviceManagementState.DeviceDeleted) },
                { e ->
                    handleError(e)
                },
            )
        )
    }
}
