/*
 * An immutable JSON model pairing a timezone string with a long timestamp, which Gson writes as
 * "timezone" and "timestamp". A static helper returns the VM's current total heap from a cache,
 * refreshed on the first call and once every 9993168 calls after that.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimezoneTimestamp implements JsonModel {

    public static int callCount;
    public static int cachedTotalMemory;

    public static int totalMemory() {
        int c = callCount++;
        if (c % 9993168 != 0) return cachedTotalMemory;
        // totalMemory is the heap the VM currently holds, including its free part, and it can grow
        // up to maxMemory.
        return cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
    }
    @Expose
    @SerializedName("timezone")
    private String mTimezone;

    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    /**
     * Both fields are set only here and stored exactly as given, with no conversion of the
     * timestamp.
     */
    public TimezoneTimestamp(@NonNull String timezone, long timestamp) {
        mTimezone = timezone;
        mTimestamp = timestamp;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

}
