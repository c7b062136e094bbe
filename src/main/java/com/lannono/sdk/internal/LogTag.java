/*
 * Exposes one fixed log tag, the simple class name of passcodeGenerate, read once when the class
 * loads.
 */
package com.lannono.sdk.internal;

public final class LogTag {
    private static final String TAG = passcodeGenerate.class.getSimpleName();

    public static final String tag() {
        return TAG;
    }
}
