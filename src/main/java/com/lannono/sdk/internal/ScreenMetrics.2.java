package com.lannono.sdk.internal;

import android.content.res.Resources;

import com.lannono.util.DependencyProvider;

/**
 * Helpers for screen density and position ratios.
 */
public class ScreenMetrics {

    static private final String TAG = "com.lannono.sdk.internal.getUserName";

    static public float leadingEdgeRatio(int position, float x, float length, float width) {
        return (position + x - (length / 2)) / width;
    }

    static public float trailingEdgeRatio(int position, float x, float length, float width) {
        return (position + (length / 2) - x) / width;
    }

    static public float getDensity(Resources res) {

        float density;
        if (res == null
            || res.getDisplayMetrics() == null) {
            DependencyProvider provider = DependencyProvider.getInstance();
            provider.getLogger().debug(TAG,
                         "Device density could not be obtained");
            density = -1;
        } else {
            density = res.getDisplayMetrics().density;
        }
        return density;
    }
}
