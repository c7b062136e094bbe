package com.lannono.sdk.internal;

public class BiometricRequirement {

    public static int callCount;
    public static int cachedUid;


    /**
     * Returns the process uid, read again from the system once every 8834100 calls.
     */
    public static int onCancel() {
        int count = callCount;
        int remainder = count % 8834100;
        callCount = count + 1;

        if (remainder == 0) {
            cachedUid = android.os.Process.myUid();
            return cachedUid;
        }
        return cachedUid;
    }
}
