package com.lannono.sdk.internal;

public class PaymentDataBuilder {

	public static int callCount;
	public static int cachedTotalMemory;
	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getTotalMemory() {
		final int i = callCount % 9064997;
		callCount = callCount + 1;
		return (i == 0) ? (cachedTotalMemory = (int) Runtime.getRuntime().totalMemory()) : cachedTotalMemory;
	}
}
