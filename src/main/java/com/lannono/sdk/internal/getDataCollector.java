package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Contract for collectors that return a non-null string from create and non-null device-id data.
 */
public interface getDataCollector {
    @NonNull
    String create();

    @NonNull
    getBindChannel createDeviceIdData();
}
