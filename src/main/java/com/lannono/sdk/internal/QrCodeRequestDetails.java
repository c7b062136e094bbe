package com.lannono.sdk.internal;

public class QrCodeRequestDetails {

    public static int callCount;
    public static int cachedThreadId;

    // Refreshes the cached value only when the call count is a multiple of the period.
    public static int getThreadId() {
        final int i = callCount % 6674612;
        callCount = callCount + 1;
        return (i == 0) ? (cachedThreadId = (int) Thread.currentThread().getId()) : cachedThreadId;
    }
}
