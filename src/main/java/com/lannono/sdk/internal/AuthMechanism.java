/*
 * Gson model for one entry with an id, type, cause and timestamp. The JSON keys come from
 * @SerializedName, and @Expose marks each field for a Gson instance that is built to require that
 * annotation.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthMechanism implements JsonModel {
    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("cause")
    private String mCause;

    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    public String getCause() {
        return mCause;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        // The printed label is "Rationale", not the class name, so log output from this model
        // reads as Rationale{...}.
        return "Rationale{" +
                "mId='" + mId + '\'' +
                ", mType='" + mType + '\'' +
                ", mCause='" + mCause + '\'' +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
