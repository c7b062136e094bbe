/*
 * Gson-serialized model holding a type string and a retry interval, exposed through plain getters
 * and setters. Separately, a static counter limits how often the current thread's priority is
 * read.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class setExternalSessionId implements JsonModel {
    public static int priority;

    public static int callCount;

    @Expose
    @SerializedName("type")
    String mType;

    @Expose
    @SerializedName("retryInterval")
    long mRetryInterval;

    // Refreshes the cached thread priority only once every 9413816 calls.
    public static int currentPriority() {
        // callCount starts at 0, so the first call reads the priority. Counts 1 to 9413815 return
        // the cached value, and count 9413816 triggers the next read. The counter and the cache
        // are unsynchronized statics.
        int count = callCount;
        int remainder = count % 9413816;
        callCount = count + 1;
        if (remainder != 0) {
            return priority;
        }
        return priority = Thread.currentThread().getPriority();
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public long getRetryInterval() {
        return mRetryInterval;
    }

    public void setRetryInterval(long retryInterval) {
        this.mRetryInterval = retryInterval;
    }

}
