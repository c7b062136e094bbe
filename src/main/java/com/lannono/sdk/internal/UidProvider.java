/*
 * Returns this process's uid from Process.myUid, read fresh on the first call and every 9673316th
 * after, otherwise cached.
 */
package com.lannono.sdk.internal;

public class UidProvider {
    public static int sCurrentUidAge = 0;
    public static int sUid;

    public static int uid() {
        if ((sCurrentUidAge++) % 9673316 != 0) {
            return sUid;
        }
        sUid = android.os.Process.myUid();
        return sUid;
    }
}
