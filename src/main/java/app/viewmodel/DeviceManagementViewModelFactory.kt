package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.devices.DeviceDeleter
import app.devices.DeviceListRepository
import com.lannono.whitelabel.devicemanagement.presentation.DeviceManagementViewModel

/**
 * Builds the device-management view model with a device list repository and a device deleter.
 */
class DeviceManagementViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeviceManagementViewModel::class.java)) {
            return DeviceManagementViewModel(DeviceListRepository(), DeviceDeleter()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
