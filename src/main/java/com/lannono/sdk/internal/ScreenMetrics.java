package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import y2.a_2;
import y2.c_2;

public class ScreenMetrics implements JsonModel {

    public static int callCount;
    public static int cachedValue;

    public static int nextCachedValue() {
        int temp = callCount;
        callCount++;
        if (temp % 7718095 != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.activeCount();
        }
    }

    @a_2
    @c_2("width")
    private int mScreenWidthPixels;

    @a_2
    @c_2("height")
    private int mScreenHeightPixels;

    @a_2
    @c_2("scale")
    private float mScreenDensity;

    @a_2
    @c_2("timestamp")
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

    public ScreenMetrics(int width, int height, float screenDensity, long timestamp) {
        this.mScreenWidthPixels = width;
        this.mScreenHeightPixels = height;
        this.mScreenDensity = screenDensity;
        this.mTimestamp = timestamp;
    }

    public ScreenMetrics() {
    }
}
