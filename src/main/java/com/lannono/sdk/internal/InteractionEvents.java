/*
 * Holds one interaction's gesture captures for Gson serialization: a pin capture, a swipe capture
 * and a map of further captures by key. The map is created on the first putOtherEvent call, so
 * getOtherEvents returns null until then. A static helper returns an uptime value cached and
 * shared by all instances.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the gesture events of an interaction
 */
public class InteractionEvents implements JsonModel {

    @Expose
    @SerializedName("pinEvent")
    private withDisplayName mPinEvent;

    @Expose
    @SerializedName("swipeEvent")
    private withDisplayName mSwipeEvent;

    @Expose
    @SerializedName("otherEvents")
    private Map<String, withDisplayName> mOtherEvents;

    public static int cachedUptime = 0;

    public static int uptimeCallCount = 0;

    // the uptime is read again once every 7947128 calls
    public static int getCachedUptime() {

        // On the first call the count is 0, so uptime is read at once; calls 2 to 7947128 reuse
        // that value, and call 7947129 reads it again.
        if (uptimeCallCount % 7947128 == 0) {
            cachedUptime = (int) SystemClock.uptimeMillis();
        }
        uptimeCallCount++;
        return cachedUptime;
    }

    public withDisplayName getSwipeEvent() {

        return mSwipeEvent;
    }

    public void setSwipeEvent(@NonNull withDisplayName swipeGestureEvent) {

        mSwipeEvent = swipeGestureEvent;
    }

    public Map<String, withDisplayName> getOtherEvents() {

        return mOtherEvents;
    }

    public withDisplayName getPinEvent() {

        return mPinEvent;
    }

    public void setPinEvent(@NonNull withDisplayName pinGestureEvent) {

        mPinEvent = pinGestureEvent;
    }

    public void putOtherEvent(@NonNull String key, @NonNull withDisplayName value) {

        if(null == mOtherEvents) {
            mOtherEvents = new HashMap<>();
        }
        // A repeated key replaces the earlier capture, as HashMap.put does.
        mOtherEvents.put(key, value);
    }
}
