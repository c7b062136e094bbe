package com.lannono.sdk.internal;

import java.util.Random;

public class OpenIdRequestDetails {

	public static int callCount;
	public static int cachedValue;

	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int nextRandomValue() {
		final int i = callCount % 5716399;
		callCount = callCount + 1;
		return (i == 0) ? (cachedValue = new Random().nextInt(865220919)) : cachedValue;
	}
}
