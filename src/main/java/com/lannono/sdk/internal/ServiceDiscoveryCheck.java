package com.lannono.sdk.internal;

import e3.p_2;

/**
 * The single check; its Boolean result comes wrapped in p_2.
 */
public interface ServiceDiscoveryCheck {

    p_2<Boolean> checkServiceDiscovery();

}
