package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device
import io.reactivex.Single

/**
 * Loads the devices of a subscriber from [api].
 */
class GetDevicesUseCase(
    private val api: AuthApi,
    private val inputField: BehaviorTrackingEditText
) {
    /** Emits the devices listed for [subscriberId]. */
    fun onConfirm(subscriberId: String): Single<List<Device>> {
        return api.getDevices(subscriberId).map { it.response() }
    }
}
