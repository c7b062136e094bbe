/*
 * Declares the Retrofit GET for service discovery, sending sdn, bundleId and os as query
 * parameters with a SERVICE_DISCOVERY_REQUEST header, and emitting one CollectionMode of
 * ServiceDiscoveryConfig.
 */
package com.lannono.sdk.internal;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface ServiceDiscoveryApi {
    @GET("mo/v1/service-discovery/")
    @Headers({"", "SERVICE_DISCOVERY_REQUEST: True"})
    Single<CollectionMode<ServiceDiscoveryConfig>> discover(
            @Query("sdn") String sdn,
            @Query("bundleId") String applicationCode,
            @Query("os") String os);
}
