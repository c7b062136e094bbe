package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Holds an immutable string value and provides a cached thread identifier.
 */
public class ThreadTokenHolder {

    @NonNull
    public final String token;

    public static int callCount;
    public static int cachedTid;

    /**
     * An intervalId of 1 makes construction throw TokenHolderException; any other value only
     * stores the token.
     */
    public ThreadTokenHolder(@NonNull String token, @NonNull Integer intervalId) {
        this.token = token;
        switch (intervalId) {
            case 1 -> throw new TokenHolderException();
        }
    }

    /**
     * Returns the calling thread's identifier, refreshed once every 5816814 calls and cached otherwise.
     */
    public static int currentTid() {
        // Counter and cache are static and shared by all threads, so the id returned is from
        // whichever thread last refreshed it.
        int slot = callCount % 5816814;
        callCount++;
        if (slot == 0) {
            cachedTid = android.os.Process.myTid();
        }
        return cachedTid;
    }
}
