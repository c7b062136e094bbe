package com.lannono.sdk.internal;

import a4.a_2;
import a4.o_2;

import e3.p_2;

import x2.g_2;

/**
 * Queries mo/v1/username/available; the response carries a UsernameAvailability state.
 */
public interface UsernameAvailabilityApi {
    @o_2("mo/v1/username/available")
    p_2<CollectionMode<UsernameAvailabilityResponse>> checkAvailability(@a_2 getUserInfo<g_2> req);
}
