/*
 * Declares Retrofit HTTP endpoints that return RxJava Singles. One posts a dismiss request wrapped
 * in a TransactionRequest and returns the raw response with no body. Two fetch a subscriber's
 * devices, naming the subscriber in a request header.
 */
package com.lannono.sdk.internal;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device;
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices;

import io.reactivex.Single;

import java.util.List;

public interface AuthApi {

    @POST("/mo/v1/dismiss")
    Single<retrofit2.Response<Void>> dismiss(@Body TransactionRequest<DismissRequest> request);

    @GET("/au/mobile-api/v1/devices/v2")
    Single<CollectionMode<UserDevices>> getDevicesV2(@Header("X-Callsign-SubscriberId") String subscriberId);

    /**
     * This device listing sends the same header, but its collection wraps a plain list of Device
     * objects instead of a UserDevices value.
     */
    @GET("/au/mobile-api/v1/devices")
    Single<CollectionMode<List<Device>>> getDevices(@Header("X-Callsign-SubscriberId") String subscriberId);
}
