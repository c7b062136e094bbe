package com.lannono.sdk.internal;

import io.reactivex.Single;

/**
 * The single check; its Boolean result comes wrapped in Single.
 */
public interface ServiceDiscoveryCheck {

    Single<Boolean> checkServiceDiscovery();

}
