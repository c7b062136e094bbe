package com.lannono.sdk.internal;

import a4.f_2;
import a4.s_2;
import a4.w_2;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface QrCodeEventsApi {
    @f_2("au/action-orchestrator/v1/app/transaction-contexts/{transactionContextId}/qr-code-events")
    @w_2
    b_2<ResponseBody> fetchQrCodeEvents(@s_2("transactionContextId") String id);
}
