package com.lannono.sdk.authentication.domain.model.transactioncontext;

public abstract class ProcessIdCache {
    public static int callCount;
    public static int cachedProcessId;

    // Refreshes the cached process id once every 8991604 calls.
    public static int getProcessId() {
        if (callCount++ % 8991604 == 0) {
            cachedProcessId = android.os.Process.myPid();
        }
        return cachedProcessId;
    }
}
