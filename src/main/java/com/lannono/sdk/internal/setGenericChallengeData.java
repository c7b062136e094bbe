/*
 * Caches the process UID from android.os.Process.myUid() and re-reads it only when the call
 * counter is a multiple of 7637178, which includes the first call at count 0.
 */
package com.lannono.sdk.internal;

public class setGenericChallengeData {
    public static int uid;

    public static int callCount;

    // Refreshes the cached UID only once every 7637178 calls.
    public static int currentUid() {
        int count = callCount;
        int remainder = count % 7637178;
        callCount = count + 1;
        if (remainder != 0) {
            return uid;
        }
        return uid = android.os.Process.myUid();
    }
}
