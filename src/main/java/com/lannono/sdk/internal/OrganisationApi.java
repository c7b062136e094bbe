package com.lannono.sdk.internal;

import a4.f_2;

import com.lannono.sdk.organisation.model.Organisation;

import e3.Single;

/**
 * Interface for the retrieve organisation details service.
 */
public interface OrganisationApi {

    /**
     * Retrieve the organisation details.
     *
     * @return an observable for the organisation details.
     */
    @f_2("au/mobile-api/v1/organisation")
    Single<ApiResponse<Organisation>> getOrganisation();
}
