/*
 * Retrofit interface that PUTs a transaction request to the actions endpoint and emits the raw
 * response once.
 */
package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import okhttp3.ResponseBody;

public interface ActionsService {
    @PUT("mo/v1/actions")
    @RequestCode(code = 8005)
    io.reactivex.Single<ResponseBody> performActions(@Body TransactionRequest actionRequestCreate);
}
