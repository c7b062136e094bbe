/*
 * Holds a key/value string pair declared non-null. Its static randomInt draws a fresh Random int
 * on the first call and every 6526115th after, and otherwise returns the cached value.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Random;

public class Channel {

    @NonNull
    public final String key;
    @NonNull
    public final String value;

    public static int callCount;
    public static int cachedRandom;

    public Channel(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }

    public static int randomInt() {
        if ((callCount++ % 6526115) == 0) {
            return cachedRandom = new Random().nextInt();
        }
        return cachedRandom;
    }
}
