/*
 * Gson-mapped location settings that carry a quantisation step size and an additive noise scale,
 * read through getters. Both values are 0 when absent from the JSON.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.SerializedName;

public class LocationSettings implements JsonModel {
    public static int cachedUid;
    public static int callCount;
    @SerializedName("quantisationStepSize")
    private double quantisationStepSize;
    @SerializedName("additiveNoiseScale")
    private double additiveNoiseScale;

    public LocationSettings() {
    }

    // refreshes the cached uid once every 6186266 calls
    public static int uid() {
        // Counter-based cache: the uid is read on calls 0, 6186266, 12372532 and so on, and the
        // cached value is returned in between.
        int val = callCount;
        int remainder = val % 6186266;
        callCount = val + 1;
        if (remainder != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }

    public double getAdditiveNoiseScale() {
        return additiveNoiseScale;
    }

    public double getQuantisationStepSize() {
        return quantisationStepSize;
    }

    /**
     * Takes ints that are widened to double, so fractional values can only arrive through Gson.
     */
    public LocationSettings(final int quantisationStepSize, final int additiveNoiseScale) {
        this.quantisationStepSize = quantisationStepSize;
        this.additiveNoiseScale = additiveNoiseScale;
    }
}
