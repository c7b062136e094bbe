/*
 * Declares a Retrofit GET for one transaction context's QR-code events; @Streaming leaves the
 * response body unbuffered so callers can read it as it arrives.
 */
package com.lannono.sdk.internal;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface QrCodeEventsApi {
    @GET("au/action-orchestrator/v1/app/transaction-contexts/{transactionContextId}/qr-code-events")
    @Streaming
    Call<ResponseBody> fetchQrCodeEvents(@Path("transactionContextId") String id);
}
