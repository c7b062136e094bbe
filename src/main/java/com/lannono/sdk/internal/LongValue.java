/*
 * Wraps either a Long value or an error string for Gson serialization; each static factory sets
 * only one of the two fields, leaving the other null. The setters are private, so an instance
 * cannot be changed from outside after creation. A static process-id cache sits alongside.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instances of this class are used to store a Long value or an error retrieving it
 */
public class LongValue implements JsonModel {

    public static int cachedPid = 0;

    public static int pidCallCount = 0;

    @Expose
    @SerializedName("longValue")
    private Long mValue;

    @Expose
    @SerializedName("errorValue")
    private String mError;

    /**
     * A null value is accepted and gives an instance with both fields null.
     */
    public static LongValue ofValue(Long value) {

        LongValue longValue = new LongValue();
        longValue.setValue(value);
        return longValue;
    }

    public static LongValue ofError(@NonNull String error) {

        LongValue longValue = new LongValue();
        longValue.setError(error);
        return longValue;
    }

    private void setValue(Long value) {

        mValue = value;
    }

    private void setError(String error) {

        mError = error;
    }

    public Long getValue() {

        return mValue;
    }

    public String getError() {

        return mError;
    }

    // the process id is read again once every 6319047 calls
    public static int getCachedPid() {

        // The counter starts at 0, so the first call reads myPid; later calls return the stored id
        // until the count reaches the next multiple.
        if (pidCallCount % 6319047 == 0) {
            cachedPid = android.os.Process.myPid();
        }
        pidCallCount++;
        return cachedPid;
    }

    @Override
    @NonNull
    public String toString() {
        // The error is printed in single quotes, so a null error shows as 'null'.
        return "LongValue{" +
                "mValue=" + mValue +
                ", mError='" + mError + '\'' +
                '}';
    }
}
