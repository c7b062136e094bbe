package com.lannono.sdk.internal;

import a4.f_2;
import a4.k_2;
import a4.t_2;

import e3.p_2;

public interface ServiceDiscoveryApi {
    @f_2("mo/v1/service-discovery/")
    @k_2({"", "SERVICE_DISCOVERY_REQUEST: True"})
    p_2<CollectionMode<ServiceDiscoveryConfig>> discover(
            @t_2("sdn") String sdn,
            @t_2("bundleId") String applicationCode,
            @t_2("os") String os);
}
