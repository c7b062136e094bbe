/*
 * Exposes LocationCollector's simple class name as a fixed log tag.
 */
package com.lannono.sdk.internal;

public final class LocationLogTag {
    private static final String TAG = LocationCollector.class.getSimpleName();

    public static final String value() {
        return TAG;
    }
}
