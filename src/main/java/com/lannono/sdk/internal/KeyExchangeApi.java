package com.lannono.sdk.internal;

import a4.a_2;
import a4.k_2;
import a4.o_2;

import e3.Single;

import x2.g_2;

public interface KeyExchangeApi {

    /**
     * Initial call of the key exchange.
     *
     * @param request the init request.
     * @return the init response.
     */
    @k_2("")
    @o_2("mo/v1/init")
    @RequestId(id = 8001)
    Single<String> init(@a_2 g_2 request);

    /**
     * First key exchange handshake.
     *
     * @param request the kex1 request.
     * @return the kex1 response.
     */
    @k_2("")
    @o_2("mo/v1/kex1")
    @RequestId(id = 8002)
    Single<String> kex1(@a_2 g_2 request);

    /**
     * Second key exchange handshake.
     *
     * @param request the kex2 request.
     * @return the kex2 response.
     */
    @k_2("")
    @o_2("mo/v1/kex2")
    @RequestId(id = 8003)
    Single<String> kex2(@a_2 g_2 request);
}
