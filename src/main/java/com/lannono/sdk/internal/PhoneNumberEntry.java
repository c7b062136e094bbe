package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the phone numbers listed in a SubscriberProfile.
 */
public class PhoneNumberEntry implements JsonModel {

    @Expose
    @SerializedName("value")
    private String mValue;

    /** The phone number. */
    public String onBind() {
        return mValue;
    }
}
