package com.lannono.sdk.internal;

import android.os.SystemClock;

public class PaymentDetails {

	public static int callCount;
	public static int cachedElapsed;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getElapsedRealtimeValue() {
		final int i = callCount % 7421669;
		callCount = callCount + 1;
		return (i == 0) ? (cachedElapsed = (int) SystemClock.elapsedRealtime()) : cachedElapsed;
	}
}
