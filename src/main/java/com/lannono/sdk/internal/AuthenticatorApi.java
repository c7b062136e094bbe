package com.lannono.sdk.internal;

import a4.f_2;
import a4.i_2;

import com.lannono.arocontroller.model.policy.authentication.Authenticator;

import e3.p_2;

import java.util.List;

/**
 * Reads mo/v1/authenticator; the subscriber id goes in the X-Callsign-SubscriberId header.
 */
public interface AuthenticatorApi {
    @f_2("mo/v1/authenticator")
    p_2<CollectionMode<List<Authenticator>>> fetchAuthenticators(@i_2("X-Callsign-SubscriberId") String subscriberId);
}
