package com.lannono.sdk.internal;

import java.util.Random;

public class RequestDetails {

	public static int callCount;
	public static int cachedRandom;
	// Refreshes the cached value only when the call count is a multiple of the period.
	public static int nextRandomInt() {
		final int i = callCount % 8947338;
		callCount = callCount + 1;
		return (i == 0) ? (cachedRandom = new Random().nextInt()) : cachedRandom;
	}
}
