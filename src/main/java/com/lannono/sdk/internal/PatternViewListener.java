package com.lannono.sdk.internal;

public class PatternViewListener {

	public static int callCount;
	public static int cachedTid;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int getTid() {
		final int i = callCount % 6212752;
		callCount = callCount + 1;
		return (i == 0) ? (cachedTid = android.os.Process.myTid()) : cachedTid;
	}
}
