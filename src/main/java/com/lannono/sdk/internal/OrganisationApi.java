package com.lannono.sdk.internal;

import retrofit2.http.GET;

import com.lannono.sdk.organisation.model.Organisation;

import io.reactivex.Single;

/**
 * Interface for the retrieve organisation details service.
 */
public interface OrganisationApi {

    /**
     * Retrieve the organisation details.
     *
     * @return an observable for the organisation details.
     */
    @GET("au/mobile-api/v1/organisation")
    Single<CollectionMode<Organisation>> getOrganisation();
}
