package com.lannono.sdk.internal;

import a4.a_2;
import a4.p_2;

public interface PushTokenApi {

    /**
     * Register the push token.
     *
     * @param request the push token request.
     * @return an observable for the response to the request.
     */
    @p_2("mo/v1/push/token")
    @RequestId(id = 8004)
    e3.Single<ApiResponse<Void>> registerPushToken(@a_2 ApiRequest<PushTokenRequest> request);
}
