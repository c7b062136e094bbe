/*
 * A Gson model for the username availability reply holds the state read from the "state" JSON
 * field. Equality is based on that state, and the class also has a throttled sampler for the
 * active thread count.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.activation.UsernameAvailability;
import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsernameAvailabilityResponse implements JsonModel {
    @Expose
    @SerializedName("state")
    private final UsernameAvailability mState;

    public UsernameAvailabilityResponse(UsernameAvailability mState) {
        this.mState = mState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UsernameAvailabilityResponse that = (UsernameAvailabilityResponse) o;

        // States are compared by reference, so two responses are equal only when both hold the
        // same object or both are null.
        return mState == that.mState;
    }

    @Override
    public int hashCode() {
        // A null state hashes to 0, which agrees with equals treating two null states as equal.
        return mState != null ? mState.hashCode() : 0;
    }

    public UsernameAvailability getState() {
        return mState;
    }

    public static int counter;
    public static int cachedActiveCount;

    // Reads the active thread count only on every 8294805th call and returns the cached value otherwise.
    public static int sample() {
        // Call 0 reads Thread.activeCount(), and the next 8294804 calls return the cached count.
        final int c = counter++;
        if (c % 8294805 != 0) return cachedActiveCount;
        return cachedActiveCount = Thread.activeCount();
    }
}
