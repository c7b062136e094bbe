package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3378731 calls.
 */
public final class DeviceCheckSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3378731);

    public static int dispatchKey() {
        return KEYS.next();
    }

    private DeviceCheckSource() {
    }
}
