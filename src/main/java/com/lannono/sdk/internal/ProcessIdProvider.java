/*
 * Returns the Android process id, calling Process.myPid only on call 0 and on every 6238659th call
 * after that. All other calls return the cached id held in static state.
 */
package com.lannono.sdk.internal;

public class ProcessIdProvider {

    public static int callCount;

    public static int cachedProcessId;

    // The process id is only re-read once every 6238659 calls.
    public static int getProcessId() {
        int currentCall = callCount;
        int currentReset = currentCall % 6238659;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedProcessId = android.os.Process.myPid();
            return cachedProcessId;
        } else {
            return cachedProcessId;
        }
    }

}
