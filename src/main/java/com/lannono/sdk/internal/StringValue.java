/*
 * A JSON model carrying either a string result or an error message, written as "stringValue" and
 * "errorValue". Each factory sets only one field and leaves the other null. A static helper
 * returns the current thread's priority from a cache, refreshed on the first call and once every
 * 8665846 calls after that.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StringValue implements JsonModel {

    public static int cachedPriority;
    public static int callCount;

    public static int priority() {
        int c = callCount++;
        if (c % 8665846 != 0) return cachedPriority;
        return cachedPriority = Thread.currentThread().getPriority();
    }
    @Expose
    @SerializedName("stringValue")
    private String mValue;

    @Expose
    @SerializedName("errorValue")
    private String mError;

    /**
     * The result has mValue set and mError null.
     */
    public static StringValue ofValue(@NonNull String value) {
        StringValue stringValue = new StringValue();
        stringValue.setValue(value);

        return stringValue;
    }

    /**
     * The result has mError set and mValue null.
     */
    public static StringValue ofError(@NonNull String error) {
        StringValue stringValue = new StringValue();
        stringValue.setError(error);

        return stringValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @NonNull
    @Override
    public String toString() {
        // mValue prints without quotes and mError prints in single quotes. A null field prints as
        // null.
        return "StringValue{" +
                "mValue=" + mValue +
                ", mError='" + mError + '\'' +
                '}';
    }

    public String getError() {
        return mError;
    }

    public void setError(String error) {
        mError = error;
    }
}
