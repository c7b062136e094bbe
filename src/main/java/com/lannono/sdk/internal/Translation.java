/*
 * One key and value pair of a translation, filled by Gson from JSON; a key absent from the
 * response leaves its getter returning null.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One translated text of a requirement: its key and value.
 */
public class Translation implements JsonModel {
    @SerializedName("key")
    @Expose
    private String mKey;

    @SerializedName("value")
    @Expose
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
