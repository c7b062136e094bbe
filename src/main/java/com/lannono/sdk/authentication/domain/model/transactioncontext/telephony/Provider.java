package com.lannono.sdk.authentication.domain.model.transactioncontext.telephony;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import json.JsonField;
import json.JsonFieldName;

/**
 * <p>
 *     This class models the Provider data
 * </p>
 */
public class Provider implements JsonModel {

    @JsonField
    @JsonFieldName("providerId")
    @NonNull
    private String mProviderId;

    @JsonField
    @JsonFieldName("shortName")
    @NonNull
    private String mShortName;

    /**
     * This class has no setters, so the constructor is the only place in it that assigns both
     * fields.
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
