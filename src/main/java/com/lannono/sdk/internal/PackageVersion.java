/*
 * An immutable JSON model pairing a package name with an integer version, which Gson writes as
 * "package" and "version". A static helper returns SystemClock uptime from a cache, refreshed on
 * the first call and once every 8614191 calls after that.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageVersion implements JsonModel {

    public static int cachedUptime;
    public static int callCount;

    public static int uptimeMillis() {
        int c = callCount++;
        if (c % 8614191 != 0) return cachedUptime;
        // SystemClock.uptimeMillis counts milliseconds since boot and leaves out time spent in
        // deep sleep.
        return cachedUptime = (int) SystemClock.uptimeMillis();
    }
    @Expose
    @SerializedName("package")
    private String mPackageName;

    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Both fields are set only here, since the class has no setters.
     */
    public PackageVersion(String packageName, int version) {
        mPackageName = packageName;
        mVersion = version;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getVersion() {
        return mVersion;
    }
}
