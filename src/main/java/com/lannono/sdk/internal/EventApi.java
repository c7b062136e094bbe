package com.lannono.sdk.internal;

import a4.a_2;
import a4.k_2;
import a4.o_2;
import a4.s_2;

import androidx.annotation.NonNull;

import e3.p_2;

/**
 * Retrofit interface for events
 */
public interface EventApi {

    /**
     * Post an event
     *
     * @param sdkId   The sdk id
     * @param request The request to be send
     * @return {@link retrofit2.C_2} Response
     */
    @k_2("Content-Type: application/json")
    @ErrorCode(code = 8006)
    @o_2("mo/v2/event/{sdkId}")
    p_2<retrofit2.C_2<String>> postEvent(@s_2("sdkId") @NonNull String sdkId,
                                                     @a_2 @NonNull EventEnvelope<EventRequest> request);
}
