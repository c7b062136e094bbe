/*
 * Gson model of one authentication factor: the mechanism id, transaction metadata and the nested
 * requirement are read from the JSON keys named in @SerializedName. There are no setters, so the
 * getters return what deserialization left, which is null for a missing key.
 */
package com.lannono.sdk.internal;

import com.lannono.arocontroller.model.policy.Metadata;
import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The requirements combination an authentication runs for.
 */
public class AuthMechanismFactorType implements JsonModel {
    @SerializedName("mechanismId")
    @Expose
    private String mMechanismId;

    @SerializedName("transactionInfo")
    @Expose
    private Metadata mTransactionInfo;

    @SerializedName("requirement")
    @Expose
    private AuthRequirement mRequirement;

    public String getMechanismId() {
        return mMechanismId;
    }

    public Metadata getTransactionInfo() {
        return mTransactionInfo;
    }

    public AuthRequirement getRequirement() {
        return mRequirement;
    }
}
