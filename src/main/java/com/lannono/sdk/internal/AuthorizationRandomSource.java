/*
 * Returns a cached random int in [0, 489461333), drawing a new one on the first call and every
 * 9958708th after.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class AuthorizationRandomSource {

    public static int cachedCode;
    public static int callCount;

    public static int nextCode() {
        if ((callCount++ % 9958708) == 0) {
            return cachedCode = new Random().nextInt(489461333);
        }
        return cachedCode;
    }
}
