package com.lannono.sdk.internal

import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import io.reactivex.Completable

/**
 * Steps CallsignRxSdkImpl runs for a profile once the user is verified or activated.
 */
interface UserSession {
    fun onBind(profile: Profile): Completable

    fun onConfirm(profile: Profile, details: RequestDetails): Completable
}
