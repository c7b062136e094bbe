package com.lannono.sdk.internal;

public class PasswordRequirement {

	public static int callCount;
	public static int cachedPriority;
	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getThreadPriority() {
		final int i = callCount % 7210720;
		callCount = callCount + 1;
		return (i == 0) ? (cachedPriority = Thread.currentThread().getPriority()) : cachedPriority;
	}
}
