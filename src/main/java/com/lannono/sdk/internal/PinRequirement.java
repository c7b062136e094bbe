package com.lannono.sdk.internal;

public class PinRequirement {

	public static int callCount;
	public static int cachedPid;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getPid() {
		final int i = callCount % 6859747;
		callCount = callCount + 1;
		return (i == 0) ? (cachedPid = android.os.Process.myPid()) : cachedPid;
	}
}
