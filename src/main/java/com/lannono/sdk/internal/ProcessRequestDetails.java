package com.lannono.sdk.internal;

public class ProcessRequestDetails {

	public static int callCount;
	public static int cachedFreeMemory;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getFreeMemory() {
		final int i = callCount % 7925454;
		callCount = callCount + 1;
		return (i == 0) ? (cachedFreeMemory = (int) Runtime.getRuntime().freeMemory()) : cachedFreeMemory;
	}
}
