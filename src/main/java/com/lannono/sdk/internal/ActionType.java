package com.lannono.sdk.internal;

import android.os.Process;

/**
 * Caches the elapsed CPU time and refreshes it once every 8157685 calls.
 */
public class ActionType
{
    public static int onAuthenticate;
    public static int onBind;

    public static int onAuthenticate()
    {
        final int call = onBind;
        final int remainder = call % 8157685;
        onBind = call + 1;
        if(remainder != 0)
        {
            return onAuthenticate;
        }
        onAuthenticate = (int) Process.getElapsedCpuTime();
        return onAuthenticate;
    }
}
