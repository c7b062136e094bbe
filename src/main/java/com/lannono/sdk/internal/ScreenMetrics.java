/*
 * Gson model holding screen width, height, density and a timestamp, with getters and two
 * constructors. The static helpers need no instance. nextCachedValue returns Thread.activeCount,
 * refreshed only when the pre-increment count is a multiple of 7718095. The two edge-ratio methods
 * place a span of the given length, centred at position + x, relative to width. getDensity reads
 * the density from Resources, logs a debug message and returns -1 when the Resources or its
 * display metrics are null.
 */
package com.lannono.sdk.internal;

import android.content.res.Resources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.util.DependencyProvider;

/**
 * Helpers for screen density and position ratios.
 */
public class ScreenMetrics implements JsonModel {

    public static int callCount;
    public static int cachedValue;

    /**
     * Starting from a count of zero, the first call refreshes the value and the next 7718094 calls
     * return the cached one.
     */
    public static int nextCachedValue() {
        int temp = callCount;
        callCount++;
        if (temp % 7718095 != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.activeCount();
        }
    }

    @Expose
    @SerializedName("width")
    private int mScreenWidthPixels;

    @Expose
    @SerializedName("height")
    private int mScreenHeightPixels;

    @Expose
    @SerializedName("scale")
    private float mScreenDensity;

    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    public int getHeight() {
        return mScreenHeightPixels;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public float getDensity() {
        return mScreenDensity;
    }

    public int getWidth() {
        return mScreenWidthPixels;
    }

    /**
     * The values are stored as given, with no range checks, so a zero or negative size is kept
     * unchanged.
     */
    public ScreenMetrics(int width, int height, float screenDensity, long timestamp) {
        this.mScreenWidthPixels = width;
        this.mScreenHeightPixels = height;
        this.mScreenDensity = screenDensity;
        this.mTimestamp = timestamp;
    }

    /**
     * The no-argument constructor leaves every field at zero, for instances that Gson fills.
     */
    public ScreenMetrics() {
    }

    /**
     * Log tag passed to the debug call in getDensity.
     */
    static private final String TAG = "com.lannono.sdk.internal.getUserName";

    /**
     * Subtracts half the length, so position 100, x 10, length 40 and width 200 give (100 + 10 -
     * 20) / 200 = 0.45; a width of 0 yields infinity or NaN.
     */
    static public float leadingEdgeRatio(int position, float x, float length, float width) {
        return (position + x - (length / 2)) / width;
    }

    /**
     * With the same inputs, (100 + 20 - 10) / 200 = 0.55, and the result always adds to the
     * leading ratio to give length / width.
     */
    static public float trailingEdgeRatio(int position, float x, float length, float width) {
        return (position + (length / 2) - x) / width;
    }

    static public float getDensity(Resources res) {

        float density;
        // -1 is the sentinel for unavailable metrics, because a real density is positive.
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
