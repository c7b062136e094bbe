/*
 * Fetches the organisation as a Single on the IO scheduler. The result goes through the inherited
 * handleAuthenticate transformer and then through unwrapResponse, both taken from
 * CallsignErrorHandler.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.organisation.model.Organisation
import io.reactivex.Single

internal class OrganisationLoader(
    private val organisationApi: OrganisationApi,
    sharedPreference: BehaviorTrackingEditText,
) : CallsignErrorHandler(sharedPreference) {

    fun load(): Single<Organisation> {
        return organisationApi.getOrganisation()
            .subscribeOn(SchedulerProvider.io())
            .compose(::handleAuthenticate)
            .map(::unwrapResponse)
    }
}
