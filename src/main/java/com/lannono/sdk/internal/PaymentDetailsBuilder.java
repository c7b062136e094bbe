package com.lannono.sdk.internal;

public class PaymentDetailsBuilder {

	public static int callCount;
	public static int cachedMaxMemory;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getMaxMemory() {
		final int i = callCount % 9999289;
		callCount = callCount + 1;
		return (i == 0) ? (cachedMaxMemory = (int) Runtime.getRuntime().maxMemory()) : cachedMaxMemory;
	}
}
