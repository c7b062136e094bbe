package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import y2.a_2;
import y2.c_2;

/**
 * No field is assigned in this class, so unless set elsewhere the string getters return null and
 * getTimestamp returns 0.
 */
public class AuthMechanism implements JsonModel {
    @a_2
    @c_2("id")
    private String mId;

    @a_2
    @c_2("type")
    private String mType;

    @a_2
    @c_2("cause")
    private String mCause;

    @a_2
    @c_2("timestamp")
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
        return "Rationale{" +
                "mId='" + mId + '\'' +
                ", mType='" + mType + '\'' +
                ", mCause='" + mCause + '\'' +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
