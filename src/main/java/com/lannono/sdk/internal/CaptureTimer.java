package com.lannono.sdk.internal;

/**
 * The start of the current capture, in {@link android.os.SystemClock#uptimeMillis()}
 */
public final class CaptureTimer {

    public long startTime;
}
