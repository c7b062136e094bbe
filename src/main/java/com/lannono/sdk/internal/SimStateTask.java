/*
 * Reads the device SIM state from TelephonyManager and reports it as a named value. The
 * constructor builds a table from SIM state codes to their constant names. readSimState looks up
 * the current code and returns a success result with the name or a failure result with a message.
 * call returns that result directly, while onError(createHashStrategy) also measures how long the
 * read took and records both under the key "simState".
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.lannono.util.VersionUtils;

public final class SimStateTask extends copy {

    private final TelephonyManager telephonyManager;
    @NonNull private final SparseArrayCompat<String> simStateNames = new SparseArrayCompat<>();
    @NonNull private final forReactivation timing;

    public SimStateTask(@NonNull Context context) {
        // getSystemService can return null, and readSimState checks for that before each read.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        VersionUtils utils = ((patternIsSameAsSavedPattern.onBind) null).onBind.onAuthenticate;
        simStateNames.k(TelephonyManager.SIM_STATE_ABSENT, "SIM_STATE_ABSENT");
        simStateNames.k(TelephonyManager.SIM_STATE_PIN_REQUIRED, "SIM_STATE_PIN_REQUIRED");
        simStateNames.k(TelephonyManager.SIM_STATE_PUK_REQUIRED, "SIM_STATE_PUK_REQUIRED");
        simStateNames.k(TelephonyManager.SIM_STATE_NETWORK_LOCKED, "SIM_STATE_NETWORK_LOCKED");
        simStateNames.k(TelephonyManager.SIM_STATE_READY, "SIM_STATE_READY");
        simStateNames.k(TelephonyManager.SIM_STATE_UNKNOWN, "SIM_STATE_UNKNOWN");
        // These four constants were added in Android 8.0 (API 26), so they are registered only
        // when isAtLeastOreo holds.
        if (utils.isAtLeastOreo()) {
            simStateNames.k(TelephonyManager.SIM_STATE_NOT_READY, "SIM_STATE_NOT_READY");
            simStateNames.k(TelephonyManager.SIM_STATE_PERM_DISABLED, "SIM_STATE_PERM_DISABLED");
            // This state is registered under the label SIM_STATE_IO_ERROR rather than the
            // constant's own name, SIM_STATE_CARD_IO_ERROR.
            simStateNames.k(TelephonyManager.SIM_STATE_CARD_IO_ERROR, "SIM_STATE_IO_ERROR");
            simStateNames.k(TelephonyManager.SIM_STATE_CARD_RESTRICTED, "SIM_STATE_CARD_RESTRICTED");
        }
        patternIsSameAsSavedPattern dependencies = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        timing = new forReactivation();
    }

    private setUserIdBlocking readSimState() {
        if (telephonyManager == null) return setUserIdBlocking.onCancel("TelephonyManager not available");
        int state = telephonyManager.getSimState();
        String name = simStateNames.f(state);
        // When the lookup yields no name, the result is a failure that carries the raw code, e.g.
        // "Unexpected value: 9".
        return (name != null)
                ? setUserIdBlocking.onBind(name)
                : setUserIdBlocking.onCancel("Unexpected value: " + state);
    }

    @Override
    public final Object call() {
        return readSimState();
    }

    @NonNull
    @Override
    public String onError() {
        return "simState";
    }

    @Override
    public void onError(@NonNull createHashStrategy transaction) {
        // The start time is taken before the read and subtracted after it, so the duration covers
        // only readSimState; for example, a start of 1000 and an end of 1004 records 4 ms.
        timing.onAuthenticate = SystemClock.uptimeMillis();
        transaction.AuthenticatorChallengeData(readSimState());
        transaction.onConfirm("simState", SystemClock.uptimeMillis() - timing.onAuthenticate);
    }
}
