package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Single;

import com.google.gson.JsonElement;

public interface KeyExchangeApi {

    /**
     * Initial call of the key exchange.
     *
     * @param request the init request.
     * @return the init response.
     */
    @Headers("")
    @POST("mo/v1/init")
    @RequestCode(code = 8001)
    Single<String> init(@Body JsonElement request);

    /**
     * First key exchange handshake.
     *
     * @param request the kex1 request.
     * @return the kex1 response.
     */
    @Headers("")
    @POST("mo/v1/kex1")
    @RequestCode(code = 8002)
    Single<String> kex1(@Body JsonElement request);

    /**
     * Second key exchange handshake.
     *
     * @param request the kex2 request.
     * @return the kex2 response.
     */
    @Headers("")
    @POST("mo/v1/kex2")
    @RequestCode(code = 8003)
    Single<String> kex2(@Body JsonElement request);
}
