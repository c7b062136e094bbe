/*
 * Holds a shared instance carrying a VersionUtils built from the device SDK level and two
 * replaceable collaborators, plus a counter that re-reads the current thread's priority only now
 * and then.
 */
package com.lannono.sdk.internal;

import android.os.Build;

import androidx.annotation.NonNull;

import com.lannono.util.VersionUtils;

public final class patternIsSameAsSavedPattern {
    public pinIsSameDigits pinChecker;
    @NonNull
    public final VersionUtils versionUtils = new VersionUtils(Build.VERSION.SDK_INT);
    public onDetachedFromWindow onDetached = null;

    public static final class Holder {
        /**
         * Created when Holder is first used; volatile makes a replacement visible to other
         * threads.
         */
        public static volatile patternIsSameAsSavedPattern INSTANCE = new patternIsSameAsSavedPattern();
    }

    // Re-reads the current thread's priority once every 9819799 calls; otherwise returns the cached value.
    public static int nextPriority() {
        // Worked case: calls with counter 0, 9819799, 19639598 re-read the priority; every call
        // between returns the last read value.
        int i = counter;
        int i2 = i % 9819799;
        counter = i + 1;
        if (i2 == 0) {
            int priority = Thread.currentThread().getPriority();
            cachedPriority = priority;
            return priority;
        }
        return cachedPriority;
    }

    public static int counter = 0;
    public static int cachedPriority = 0;
}
