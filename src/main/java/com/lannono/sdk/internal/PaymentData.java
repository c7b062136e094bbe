package com.lannono.sdk.internal;

public class PaymentData {

	public static int callCount;
	public static int cachedCount;
	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getActiveThreadCount() {
		final int i = callCount % 6066275;
		callCount = callCount + 1;
		return (i == 0) ? (cachedCount = Thread.activeCount()) : cachedCount;
	}

	public static int flowKey() {
		return getActiveThreadCount();
	}

	public static int onCancel() {
		return getActiveThreadCount();
	}
}
