package com.lannono.sdk.internal;

import a4.a_2;
import a4.f_2;
import a4.o_2;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;

import e3.p_2;

/**
 * Subscriber endpoints. mo/v1 and au/mobile-api/v1 paths coexist, and the V2 calls take
 * SubscriberV2Request bodies.
 */
public interface SubscriberApi {
    @o_2("mo/v1/subscriber")
    @getEmail(onAuthenticate = 8013)
    p_2<CollectionMode<TransactionResult>> createSubscriber(@a_2 getUserInfo<SubscriberProfile> req);

    @o_2("au/mobile-api/v1/subscriber/bind/v2")
    @getEmail(onAuthenticate = 8008)
    p_2<CollectionMode<TransactionResult>> bindSubscriberV2(@a_2 @NonNull getUserInfo<SubscriberV2Request> req);

    @o_2("au/mobile-api/v1/subscriber/v2")
    @getEmail(onAuthenticate = 8007)
    p_2<CollectionMode<TransactionResult>> createSubscriberV2(@a_2 @NonNull getUserInfo<SubscriberV2Request> req);

    /**
     * The only call here with no request body; it returns the stored SubscriberProfile.
     */
    @f_2("mo/v1/subscriber")
    p_2<CollectionMode<SubscriberProfile>> getSubscriber();

    @o_2("au/mobile-api/v1/app/reactivation/qr-code-transactions")
    @getEmail(onAuthenticate = 8019)
    p_2<CollectionMode<TransactionResult>> createReactivation(@a_2 @NonNull getUserInfo<obfuscate> req);

    @o_2("mo/v1/subscriber/bind")
    p_2<CollectionMode<TransactionResult>> bindSubscriber(@a_2 getUserInfo<SubscriberProfile> req);
}
