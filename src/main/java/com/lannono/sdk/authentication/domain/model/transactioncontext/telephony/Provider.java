/*
 * Pairs a provider id with its short name, fixed at construction and exposed only through getters,
 * for Gson to write under the keys providerId and shortName.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.telephony;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 *     This class models the Provider data
 * </p>
 */
public class Provider implements JsonModel {

    @Expose
    @SerializedName("providerId")
    @NonNull
    private String mProviderId;

    @Expose
    @SerializedName("shortName")
    @NonNull
    private String mShortName;

    /**
     * NonNull here guides lint only, so the constructor stores a null argument unchanged instead
     * of rejecting it.
     */
    public Provider(@NonNull String providerId, @NonNull String shortName){
        this.mProviderId = providerId;
        this.mShortName  = shortName;
    }

    @NonNull
    public String getProviderId() {
        return mProviderId;
    }

    @NonNull
    public String getShortName() {
        return mShortName;
    }


}
