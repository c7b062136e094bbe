/*
 * Declares the Retrofit POST that asks whether a user name is free, sending a raw JSON body inside
 * a TransactionRequest.
 */
package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Single;

import com.google.gson.JsonElement;

public interface UsernameAvailabilityApi {
    @POST("mo/v1/username/available")
    Single<CollectionMode<UsernameAvailabilityResponse>> checkAvailability(@Body TransactionRequest<JsonElement> req);
}
