package com.lannono.sdk.internal

import com.lannono.sdk.organisation.model.Organisation
import io.reactivex.Single

class OrganisationLoader(
    private val organisationApi: OrganisationApi,
    sharedPreference: BehaviorTrackingEditText,
) : CallsignErrorHandler(sharedPreference) {

    fun load(): Single<Organisation> {
        // Nothing runs until subscribed. The fetch then runs on the io scheduler, and unwrap only
        // sees values that get past handleErrors.
        return organisationApi.fetchOrganisation()
            .subscribeOn(SchedulerProvider.io())
            .compose(::handleErrors)
            .map(::unwrap)
    }
}
