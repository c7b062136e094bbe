/*
 * Fetches the user's devices for an access token, using the error handling inherited from
 * CallsignErrorHandler.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices
import io.reactivex.Single

class UserDevicesRepository(
    private val userDevicesApi: AuthApi,
    sharedPreference: BehaviorTrackingEditText,
) : CallsignErrorHandler(sharedPreference) {

    fun onCancel(accessToken: String): Single<UserDevices> {
        // The call runs on SchedulerProvider.io; handleAuthenticate sees the raw response before
        // unwrapResponse maps it to UserDevices.
        return userDevicesApi.getDevicesV2(accessToken)
            .subscribeOn(SchedulerProvider.io())
            .compose(::handleAuthenticate)
            .map(::unwrapResponse)
    }
}
