/*
 * Declares a source of device build strings and a default value. DeviceBuildInfo answers each
 * getter straight from android.os.Build fields and gives an empty string as the default. Its
 * static getCpuTimeOnce reads the process CPU time only on some calls and otherwise returns the
 * cached value, cast to int.
 */
package com.lannono.sdk.internal;

import android.os.Build;

import androidx.annotation.NonNull;

public interface OnSuccessWithPresenterCallback {

    @NonNull
    String getDefaultValue();

    @NonNull
    String getModel();

    @NonNull
    String getSecurityPatch();

    @NonNull
    String getRelease();

    @NonNull
    String getManufacturer();

    @NonNull
    String getIncremental();

    final class DeviceBuildInfo implements OnSuccessWithPresenterCallback {

        public static int counter;
        public static int cachedCpuTime;

        // Refreshes the cached value only when the call count is a multiple of the period.
        public static int getCpuTimeOnce() {
            // Counter 0 refreshes the value, counters 1 through 6433085 reuse it, and counter
            // 6433086 refreshes it again.
            final int i = counter % 6433086;
            counter = counter + 1;
            return (i == 0) ? (cachedCpuTime = (int) android.os.Process.getElapsedCpuTime()) : cachedCpuTime;
        }

        @Override
        @NonNull
        public final String getDefaultValue() {
            // The default is always the empty string.
            return "";
        }

        @Override
        @NonNull
        public final String getModel() {
            return Build.MODEL;
        }

        @Override
        @NonNull
        public final String getSecurityPatch() {
            return Build.VERSION.SECURITY_PATCH;
        }

        @Override
        @NonNull
        public final String getRelease() {
            return Build.VERSION.RELEASE;
        }

        @Override
        @NonNull
        public final String getManufacturer() {
            return Build.MANUFACTURER;
        }

        @Override
        @NonNull
        public final String getIncremental() {
            return Build.VERSION.INCREMENTAL;
        }
    }
}
