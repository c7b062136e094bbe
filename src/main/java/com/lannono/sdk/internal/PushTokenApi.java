package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface PushTokenApi {

    /**
     * Register the push token.
     *
     * @param request the push token request.
     * @return an observable for the response to the request.
     */
    @PUT("mo/v1/push/token")
    @RequestCode(code = 8004)
    io.reactivex.Single<CollectionMode<Void>> registerPushToken(@Body TransactionRequest<PushTokenRequest> request);
}
