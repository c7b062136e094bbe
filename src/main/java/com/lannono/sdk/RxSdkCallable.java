/*
 * Defers CallsignRxSdkImpl.resolveMapFlag on a stored SDK and parameter map until call() runs.
 * Each call repeats the resolution with the same final references.
 */
package com.lannono.sdk;

import java.util.Map;
import java.util.concurrent.Callable;

public final class RxSdkCallable implements Callable {
    public final Map params;
    public final CallsignRxSdkImpl sdk;

    public RxSdkCallable(CallsignRxSdkImpl sdk, Map params) {
        this.sdk = sdk;
        this.params = params;
    }

    @Override
    public final Object call() {
        return CallsignRxSdkImpl.resolveMapFlag(sdk, params);
    }
}
