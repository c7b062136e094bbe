/*
 * Caches a thread id that is refreshed only every so many calls and is shared by all threads.
 */
package com.lannono.sdk.internal;

public class TidCache {

    public static int tid;
    public static int counter;

    public static int getTid() {
        if ((counter++ % 5531559) == 0 ) {
            return tid = android.os.Process.myTid();
        }
        return tid;
    }
}
