package com.lannono.sdk.internal;

public class UidCache {

    public static int uid;

    public static int counter;

    /**
     * The first call always reads the uid. Later calls return the cached value until the next
     * multiple.
     */
    public static int getUid() {
        if ((counter++ % 5284268) == 0 ) {
            return uid = android.os.Process.myUid();
        }
        return uid;
    }
}
