/*
 * Exposes BindChannel's simple class name, computed once at class load, as a tag.
 */
package com.lannono.sdk.internal;

public final class BindChannelTag {

    private static final String TAG = BindChannel.class.getSimpleName();

    public static final String getTag() {

        return TAG;
    }

}
