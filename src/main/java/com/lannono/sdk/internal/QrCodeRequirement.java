package com.lannono.sdk.internal;

public class QrCodeRequirement {

	public static int cachedPid;
	public static int callCount;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getPid() {
		final int i = callCount % 5427126;
		callCount = callCount + 1;
		return (i == 0) ? (cachedPid = android.os.Process.myPid()) : cachedPid;
	}
}
