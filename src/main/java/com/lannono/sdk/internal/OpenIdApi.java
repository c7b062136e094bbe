package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails;

import io.reactivex.Single;

/**
 * Initiates an OpenID request for the subscriber; the SDK token header is left out when null.
 */
public interface OpenIdApi {

    @POST("/au/mobile-api/v1/openid")
    Single<String> initiate(@Header("X-Callsign-SubscriberId") String subscriberId,
                            @Header("Authorization") String sdkToken,
                            @Body OpenIdRequestDetails details);
}
