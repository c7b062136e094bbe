/*
 * Gson model describing the host app; its final fields are set once in the constructor and
 * serialized under their @SerializedName keys.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo implements JsonModel {
    @Expose
    @SerializedName("sdkVersion")
    @NonNull
    private final String sdkVersion;

    @Expose
    @SerializedName("appName")
    private final String appName;

    @Expose
    @SerializedName("bundleId")
    @NonNull
    private final String bundleId;

    @Expose
    @SerializedName("appVersion")
    @NonNull
    private final String appVersion;

    @Expose
    @SerializedName("certificateHash")
    @NonNull
    private final String certificateHash;

    public AppInfo(
            final String appName,
            @NonNull final String bundleId,
            @NonNull final String appVersion,
            @NonNull final String certificateHash) {
        this.sdkVersion = "";
        this.appName = appName;
        this.bundleId = bundleId;
        this.appVersion = appVersion;
        this.certificateHash = certificateHash;
    }

/**
 * Reads the current thread id only when callCount is a multiple of 7402759: call 0 reads it, calls
 * 1 to 7402758 return threadIdCache, and call 7402759 reads again.
 */
public static int threadIdCache;public static int callCount;public static int cachedThreadId(){final int n=7402759;final int c=callCount;final int r=c%n;callCount=c+1;if(r==0){final int id=(int)Thread.currentThread().getId();threadIdCache=id;return id;}return threadIdCache;}
}
