package com.lannono.sdk.internal;

import a4.a_2;
import a4.f_2;
import a4.i_2;
import a4.o_2;

import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device;
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices;

import e3.p_2;

import java.util.List;

/**
 * Both device calls send the subscriber id under the X-Callsign-SubscriberId name. They differ in
 * path and body type: UserDevices versus a list of Device.
 */
public interface AuthApi {

    @o_2("/mo/v1/dismiss")
    p_2<retrofit2.Response<Void>> dismiss(@a_2 ApiRequest<DismissRequest> request);

    @f_2("/au/mobile-api/v1/devices/v2")
    p_2<CollectionMode<UserDevices>> getDevicesV2(@i_2("X-Callsign-SubscriberId") String subscriberId);

    @f_2("/au/mobile-api/v1/devices")
    p_2<CollectionMode<List<Device>>> getDevices(@i_2("X-Callsign-SubscriberId") String subscriberId);
}
