package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import y2.a_2;
import y2.c_2;

public class setExternalSessionId implements JsonModel {
    public static int priority;

    public static int callCount;

    @a_2
    @c_2("type")
    String mType;

    @a_2
    @c_2("retryInterval")
    long mRetryInterval;

    // Refreshes the cached thread priority only once every 9413816 calls.
    public static int currentPriority() {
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
