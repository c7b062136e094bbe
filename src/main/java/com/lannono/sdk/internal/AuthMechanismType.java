/*
 * Gson model holding an index and a display name under their @SerializedName keys. A static helper
 * returns a random int below 697638518, which is redrawn only when the call counter is a multiple
 * of 9677341.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Random;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthMechanismType implements JsonModel {
    @Expose
    @SerializedName("index")
    private int mIndex;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;
    // Draws a new random value only once every 9677341 calls and returns the cached one otherwise
    public static int cachedRandomValue() {
        final int iteration = iterations % 9677341;
        iterations++;
        return iteration != 0
                ? cachedRandom
                : (cachedRandom = new Random().nextInt(697638518));
    }

    public static int cachedRandom;
    public static int iterations;
}
