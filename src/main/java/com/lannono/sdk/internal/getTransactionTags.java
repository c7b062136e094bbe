package com.lannono.sdk.internal;

import android.os.Process;

public class getTransactionTags {

    public static int onAuthenticate;

    public static int onCancel;

    // Refreshes the cached uid only once every 7593021 calls.
    public static int onAuthenticate() {
        return onAuthenticate++ % 7593021 != 0 ? onCancel : (onCancel = Process.myUid());
    }
}
