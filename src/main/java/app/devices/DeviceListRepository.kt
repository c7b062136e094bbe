/*
 * Fetches the user's devices from the SDK and maps them, in the same Single, into the UI model
 * with the current device split out.
 */
package app.devices

import app.model.DeviceInformationUiModel
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices
import io.reactivex.Single

class DeviceListRepository {

    fun getDeviceList(): Single<DeviceInformationUiModel> {
        return (CallsignSdkProvider.getRxSdk().fetchDevices() as Single<UserDevices>).flatMap { devices ->
            DeviceListMapper().mapDataToDomainModel(devices)
        }
    }
}
