package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5719039 calls.
 */
public final class DeviceKeySource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5719039);

    public static int dispatchKey() {
        return KEYS.next();
    }

    private DeviceKeySource() {
    }
}
