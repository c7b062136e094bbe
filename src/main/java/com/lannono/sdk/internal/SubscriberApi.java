/*
 * Declares the Retrofit calls that create, bind, read and reactivate a subscriber, each returning
 * its CollectionMode envelope as an RxJava Single.
 */
package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;

import io.reactivex.Single;

/**
 * Subscriber endpoints. mo/v1 and au/mobile-api/v1 paths coexist, and the V2 calls take
 * ProfileTransaction bodies.
 */
public interface SubscriberApi {
    /**
     * RequestCode values tag each call; getSubscriber and bindSubscriber carry none.
     */
    @POST("mo/v1/subscriber")
    @RequestCode(code = 8013)
    Single<CollectionMode<TransactionResult>> createSubscriber(@Body TransactionRequest<SubscriberProfile> req);

    @POST("au/mobile-api/v1/subscriber/bind/v2")
    @RequestCode(code = 8008)
    Single<CollectionMode<TransactionResult>> bindSubscriberV2(@Body @NonNull TransactionRequest<ProfileTransaction> req);

    @POST("au/mobile-api/v1/subscriber/v2")
    @RequestCode(code = 8007)
    Single<CollectionMode<TransactionResult>> createSubscriberV2(@Body @NonNull TransactionRequest<ProfileTransaction> req);

    @GET("mo/v1/subscriber")
    Single<CollectionMode<SubscriberProfile>> getSubscriber();

    /**
     * Reactivation by QR code posts a QrCodeContentRequest and gets back the same
     * TransactionResult envelope as the subscriber calls.
     */
    @POST("au/mobile-api/v1/app/reactivation/qr-code-transactions")
    @RequestCode(code = 8019)
    Single<CollectionMode<TransactionResult>> createReactivation(@Body @NonNull TransactionRequest<QrCodeContentRequest> req);

    @POST("mo/v1/subscriber/bind")
    Single<CollectionMode<TransactionResult>> bindSubscriber(@Body TransactionRequest<SubscriberProfile> req);
}
