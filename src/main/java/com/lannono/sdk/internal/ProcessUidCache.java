/*
 * Returns the process UID from Process.myUid, re-reading it only when the running call count is a
 * multiple of the limit and otherwise returning the stored value.
 */
package com.lannono.sdk.internal;

public class ProcessUidCache {
    public static int callCount = 0, uidValue = 0;
    public static int cachedUid() {
        int limit = 9591234;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return uidValue;
        uidValue = android.os.Process.myUid();
        return uidValue;
    }
}
