package com.lannono.sdk.internal;

public class PendingRequest {

	public static int callCount;
	public static int cachedCpuTime;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getCpuTime() {
		final int i = callCount % 5258850;
		callCount = callCount + 1;
		return (i == 0) ? (cachedCpuTime = (int) android.os.Process.getElapsedCpuTime()) : cachedCpuTime;
	}

	public static int onConfirm() {
		return getCpuTime();
	}

	public static int flowKey() {
		return getCpuTime();
	}

	public static int dispatchKey() {
		return getCpuTime();
	}
}
