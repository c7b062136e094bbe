package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;

import io.reactivex.Single;

/**
 * Subscriber endpoints. mo/v1 and au/mobile-api/v1 paths coexist, and the V2 calls take
 * SubscriberV2Request bodies.
 */
public interface SubscriberApi {
    @POST("mo/v1/subscriber")
    @getEmail(onAuthenticate = 8013)
    Single<CollectionMode<TransactionResult>> createSubscriber(@Body getUserInfo<SubscriberProfile> req);

    @POST("au/mobile-api/v1/subscriber/bind/v2")
    @getEmail(onAuthenticate = 8008)
    Single<CollectionMode<TransactionResult>> bindSubscriberV2(@Body @NonNull getUserInfo<SubscriberV2Request> req);

    @POST("au/mobile-api/v1/subscriber/v2")
    @getEmail(onAuthenticate = 8007)
    Single<CollectionMode<TransactionResult>> createSubscriberV2(@Body @NonNull getUserInfo<SubscriberV2Request> req);

    /**
     * The only call here with no request body; it returns the stored SubscriberProfile.
     */
    @GET("mo/v1/subscriber")
    Single<CollectionMode<SubscriberProfile>> getSubscriber();

    @POST("au/mobile-api/v1/app/reactivation/qr-code-transactions")
    @getEmail(onAuthenticate = 8019)
    Single<CollectionMode<TransactionResult>> createReactivation(@Body @NonNull getUserInfo<obfuscate> req);

    @POST("mo/v1/subscriber/bind")
    Single<CollectionMode<TransactionResult>> bindSubscriber(@Body getUserInfo<SubscriberProfile> req);
}
