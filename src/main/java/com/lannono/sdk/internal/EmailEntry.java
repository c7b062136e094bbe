package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the emails listed in a SubscriberProfile.
 */
public class EmailEntry implements JsonModel {

    @Expose
    @SerializedName("value")
    private String mValue;

    /** The email address. */
    public String onError() {
        return mValue;
    }
}
