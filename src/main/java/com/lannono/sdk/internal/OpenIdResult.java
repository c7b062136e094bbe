package com.lannono.sdk.internal;

import android.os.SystemClock;

public class OpenIdResult {

	public static int callCount;
	public static int cachedTime;
	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getElapsedRealtime() {
		final int i = callCount % 9411850;
		callCount = callCount + 1;
		return (i == 0) ? (cachedTime = (int) SystemClock.elapsedRealtime()) : cachedTime;
	}
}
