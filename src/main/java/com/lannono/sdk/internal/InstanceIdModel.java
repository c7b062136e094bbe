/*
 * Gson-serializable value holding a non-null instance id under the JSON key instanceId. A static
 * helper caches Runtime.totalMemory as an int, re-reading it only when its call count is a
 * multiple of the limit.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.SerializedName;

public class InstanceIdModel implements JsonModel {

    @SerializedName("instanceId")
    @NonNull
    private final String mInstanceId;

    public InstanceIdModel(@NonNull String instanceId) {
        mInstanceId = instanceId;
    }

    @NonNull
    public String getInstanceId() {
        return mInstanceId;
    }
    public static int callCount = 0, cachedTotal = 0;
    public static int cachedTotalMemory() {
        int limit = 8007801;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return cachedTotal;
        cachedTotal = (int) Runtime.getRuntime().totalMemory();
        return cachedTotal;
    }

}
