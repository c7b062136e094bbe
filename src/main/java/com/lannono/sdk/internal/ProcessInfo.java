/*
 * Immutable name-value pair, plus a static helper that caches the process id.
 */
package com.lannono.sdk.internal;

public class ProcessInfo {

    public final String name;
    public final String value;

    public static int pid;

    public static int counter;

    public ProcessInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static int getPid() {
        if ((counter++ % 6065563) == 0 ) {
            // The pid is fixed for the life of the process, so the stored value stays valid
            // between refreshes.
            return pid = android.os.Process.myPid();
        }
        return pid;
    }
}
