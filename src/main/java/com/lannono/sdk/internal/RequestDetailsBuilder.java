package com.lannono.sdk.internal;

public class RequestDetailsBuilder {

	public static int callCount;
	public static int cachedPriority;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getThreadPriority() {
		final int i = callCount % 8771773;
		callCount = callCount + 1;
		return (i == 0) ? (cachedPriority = Thread.currentThread().getPriority()) : cachedPriority;
	}
}
