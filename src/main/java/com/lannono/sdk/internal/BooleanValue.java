package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Helper to parse boolean value responses.
 */
public class BooleanValue implements JsonModel {

    public static int uid;
    public static int callCount;

    @Expose
    @SerializedName("booleanValue")
    private boolean mValue;

    @Expose
    @SerializedName("errorValue")
    private String mError;

    /**
     * fromValue leaves mError null. fromError leaves mValue false, so getValue alone cannot tell
     * an error from a false value. Check getError as well.
     */
    public void setValue(boolean value) {
        mValue = value;
    }

    public void setError(String error) {
        mError = error;
    }

    public boolean getValue() {
        return mValue;
    }

    public String getError() {
        return mError;
    }

    /**
     * Returns a valid BooleanValue.
     * @param value the boolean value.
     * @return a BooleanValue holder.
     */
    public static BooleanValue fromValue(boolean value) {
        BooleanValue booleanValue = new BooleanValue();
        booleanValue.setValue(value);
        return booleanValue;
    }

    /**
     * Returns an error BooleanValue.
     * @param error the error message.
     * @return a BooleanValue error holder.
     */
    public static BooleanValue fromError(@NonNull String error) {
        BooleanValue booleanValue = new BooleanValue();
        booleanValue.setError(error);
        return booleanValue;
    }

    /**
     * Reads the uid only on every 8949201st call. Other calls return the cached value.
     */
    public static int sampleUid() {
        if (shouldCollectSample()) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8949201;
        callCount++;
        return sample == 0;
    }

    /**
     * Provides an instance description to aid in debugging.
     *
     * @return A description of this instance.
     */
    @NonNull
    @Override
    public String toString() {
        // A null mError prints as 'null' inside the quotes.
        return "BooleanValue{" +
                "mValue=" + mValue +
                ", mError='" + mError + '\'' +
                '}';
    }
}
