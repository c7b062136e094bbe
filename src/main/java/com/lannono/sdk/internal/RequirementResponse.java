package com.lannono.sdk.internal;

public class RequirementResponse {

	public static int callCount;
	public static int cachedThreadId;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getThreadId() {
		final int i = callCount % 5902501;
		callCount = callCount + 1;
		return (i == 0) ? (cachedThreadId = (int) Thread.currentThread().getId()) : cachedThreadId;
	}
}
