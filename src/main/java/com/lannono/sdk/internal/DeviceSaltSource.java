package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 2968501 calls.
 */
public final class DeviceSaltSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(2968501);

    public static int dispatchKey() {
        return KEYS.next();
    }

    private DeviceSaltSource() {
    }
}
