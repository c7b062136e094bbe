/*
 * Declares the Retrofit call that fetches a subscriber's authenticator list, with the subscriber
 * id sent as a header and the list wrapped in its CollectionMode envelope.
 */
package com.lannono.sdk.internal;

import retrofit2.http.GET;
import retrofit2.http.Header;

import com.lannono.arocontroller.model.policy.authentication.Authenticator;

import io.reactivex.Single;

import java.util.List;

public interface AuthenticatorApi {
    @GET("mo/v1/authenticator")
    Single<CollectionMode<List<Authenticator>>> fetchAuthenticators(@Header("X-Callsign-SubscriberId") String subscriberId);
}
