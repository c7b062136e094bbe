package com.lannono.sdk.authentication.domain.model.transactioncontext.device;

public abstract class ProcessIdProbe {
    public static int counter = 0;
    public static int pid = 0;
    // Refreshes the cached value only once every 8243212 calls.
    public static int getProcessId() {
        // The counter starts at 0, so the first call always reads the real process id.
        if (counter%8243212 == 0) {
            pid = android.os.Process.myPid();
        }
        counter++;
        return pid;
    }
}
