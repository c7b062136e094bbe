package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import androidx.annotation.NonNull;

import io.reactivex.Single;

/**
 * Retrofit interface for events
 */
public interface EventApi {

    /**
     * Post an event
     *
     * @param sdkId   The sdk id
     * @param request The request to be send
     * @return {@link retrofit2.Response} Response
     */
    @Headers("Content-Type: application/json")
    @RequestCode(code = 8006)
    @POST("mo/v2/event/{sdkId}")
    Single<retrofit2.Response<String>> postEvent(@Path("sdkId") @NonNull String sdkId,
                                                     @Body @NonNull TransactionRequest<EventRequest> request);
}
