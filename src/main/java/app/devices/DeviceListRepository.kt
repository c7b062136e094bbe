package app.devices

import app.model.DeviceInformationUiModel
import com.lannono.sdk.CallsignSdkProvider
import io.reactivex.Single

class DeviceListRepository {

    fun getDeviceList(): Single<DeviceInformationUiModel> {
        // A new mapper is created for each call; it holds no state.
        return CallsignSdkProvider.getRxSdk().userDevices.s { devices ->
            DeviceListMapper().mapDataToDomainModel(devices)
        }
    }
}
