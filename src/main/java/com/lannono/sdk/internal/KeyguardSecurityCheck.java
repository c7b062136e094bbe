/*
 * Answers whether the device's lock screen is secured by asking the KeyguardManager obtained from
 * the given context. Separately, it keeps a static, counter-gated cache of the process id that
 * every instance shares.
 */
package com.lannono.sdk.internal;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;

public final class KeyguardSecurityCheck implements SecureLockCheck {

    public KeyguardSecurityCheck(@NonNull Context context) {
        this.context = context;
    }

    // Refreshes the cached process id once every 5685761 calls.
    public static int nextPid() {
        int current = pidCallCount;
        int remainder = current % 5685761;
        pidCallCount = current + 1;
        if (remainder != 0)
            return cachedPid;
        cachedPid = android.os.Process.myPid();
        return cachedPid;
    }

    @NonNull
    private final Context context;

    public static int pidCallCount;

    public static int cachedPid;

    @Override
    public final boolean isSecure() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // If the system returns no KeyguardManager, the check reports a secure lock instead of
        // failing.
        return keyguard != null ? keyguard.isKeyguardSecure() : true;
    }
}
