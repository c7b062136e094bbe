package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.SerializedName;

/**
 * POJO (plain old Java object) to hold the feature information.
 */
class SuperHashFeature implements JsonModel {

    /**
     * Refreshes on every 8572148th call. The int cast wraps after about 24.8 days of uptime.
     */
    public static int sampleUptime() {
        if (shouldCollectSample()) {
            uptime = (int) SystemClock.uptimeMillis();
        }
        return uptime;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8572148;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int uptime;

    @SerializedName("feature")
    private String feature;

    /**
     * Stays 0 when the JSON lacks "bits". feature stays null when "feature" is absent.
     */
    @SerializedName("bits")
    private int bits;

    public int getBits() {
        return bits;
    }

    public String getFeature() {
        return feature;
    }


    /**
     * Provides an instance description to aid in debugging.
     *
     * @return A description of this instance.
     */
    @NonNull
    @Override
    public String toString() {
        // The labels mFeature and mBits differ from the field names feature and bits.
        return "SuperHashFeature{" +
                "mFeature='" + feature + '\'' +
                ", mBits=" + bits +
                '}';
    }
}
