package app.devices

import app.model.DeviceInformationUiModel
import com.lannono.sdk.CallsignSdkProvider
import e3.p_2

class DeviceListRepository {

    fun getDeviceList(): p_2<DeviceInformationUiModel> {
        // A new mapper is created for each call; it holds no state.
        return CallsignSdkProvider.getInstance().userDevices.s { devices ->
            DeviceListMapper().mapDataToDomainModel(devices)
        }
    }
}
