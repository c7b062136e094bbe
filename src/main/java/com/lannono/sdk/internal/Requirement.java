package com.lannono.sdk.internal;

public class Requirement {

	public static int cachedCpuTime;
	public static int callCount;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getCpuTime() {
		final int i = callCount % 8540479;
		callCount = callCount + 1;
		return (i == 0) ? (cachedCpuTime = (int) android.os.Process.getElapsedCpuTime()) : cachedCpuTime;
	}
}
