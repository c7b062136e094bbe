package com.lannono.sdk.internal;

import android.os.Process;

public final class getLegacyUserId {

    public static int onBind;
    public static int onCancel;

    // Returns the cached uid, refreshed once every 7553849 calls.
    public static int onCancel() {
        int i=onCancel;
        int i2=i%7553849;
        onCancel=i+1;
        if(i2!=0)
        {
            return onBind;
        }else
        {
            onBind=Process.myUid();
            return onBind;
        }
    }

    /**
     * Parses the given value as a long.
     * @param id value
     * @return the parsed value if successful, -1 if not
     */
    static long onAuthenticate(String id) {
        // Null, text that is not a plain decimal long (such as " 5" or "12a") and out-of-range
        // values all give -1, as does "-1" itself.
        if(id==null)
        {
            return -1;
        }else
        {
            try
            {
                return Long.parseLong(id);
            } catch(NumberFormatException throwable)
            {
                return -1;
            }

        }
    }
}
