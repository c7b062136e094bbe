package app.devices

import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.transactioncontext.DeviceAction
import com.lannono.sdk.authentication.domain.model.transactioncontext.context.TransactionContext
import io.reactivex.Completable

class DeviceDeleter {

    companion object {
    }

    /**
     * Method to delete a device using the [deviceId]
     * by initiating a "deleteDevice" request that carries it as a device action
     */
    fun deleteDevice(deviceId: String): Completable {
        // The device to delete is carried as the only device action in the transaction context.
        val transactionContext = TransactionContext(
            deviceAction = listOf(DeviceAction(deviceId)),
        )
        val request = RequestDetails.Builder()
            .setTransactionContext(transactionContext)
            .buildRequest()
        // A new request is built on every call; nothing is cached between deletions.
        return CallsignSdkProvider.getRxSdk().authenticate("deleteDevice", request).ignoreElement()
    }
}
