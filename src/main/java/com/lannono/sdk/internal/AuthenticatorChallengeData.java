/*
 * Holds at most one pending binder by weak reference, plus a map from names to maps of weakly held
 * binders. confirm() passes a still-reachable pending binder to the onConfirmed hook, then calls
 * its onFinish(). A static helper caches the process id.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AuthenticatorChallengeData
        <T extends Finishable, M> {
    public final void confirm() {
        final Finishable binder = pending.get();
        if (binder != null) {
            // The hook runs before onFinish(), so subclasses see the binder while it is still
            // active.
            onConfirmed((T) binder);
            binder.onFinish();
        }
        // The slot is reset even when the binder was already collected, so a repeated confirm()
        // does nothing.
        pending = new WeakReference<>(null);
    }

    protected void onConfirmed(@NonNull final T binder) {
    }

    @NonNull
    public final HashMap<String, Map<String, WeakReference<T>>> entries = new HashMap<>();
    @NonNull
    WeakReference<T> pending = new WeakReference<>(null);
    // Queries the process id only once every 8001258 calls and returns the cached value otherwise
    public static int cachedPid() {
        final int iteration = iterations % 8001258;
        iterations++;
        return iteration != 0
                ? cachedPid
                : (cachedPid = android.os.Process.myPid());
    }

    public static int cachedPid;
    public static int iterations;

    public static int onError() {
        return cachedPid();
    }
}
