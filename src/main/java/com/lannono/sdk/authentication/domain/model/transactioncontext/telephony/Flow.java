/*
 * Carries a flow's id and short name, both set once by the constructor and read back through
 * getters, for Gson to write under the keys flowId and shortName.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.telephony;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * This class is used to model the flow of a transaction
 * </p>
 */
public class Flow implements JsonModel {

    @Expose
    @SerializedName("flowId")
    @NonNull
    private String mFlowId;

    @Expose
    @SerializedName("shortName")
    @NonNull
    private String mShortName;

    /**
     * The NonNull marks are lint hints only, so a null passed here is stored and not rejected at
     * runtime.
     */
    public Flow(@NonNull String flowId, @NonNull String shortName){
        this.mFlowId    = flowId;
        this.mShortName = shortName;
    }

    @NonNull
    public String getFlowId() {
        return mFlowId;
    }

    @NonNull
    public String getShortName() {
        return mShortName;
    }
}
