package com.lannono.sdk.authentication.domain.model.transactioncontext.telephony;

import androidx.annotation.Nullable;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The telephony part of a transaction context: the call flow, its provider and its template.
 */
public class Telephony implements JsonModel {

    @Expose
    @SerializedName("flow")
    @Nullable
    private Flow mFlow;

    @Expose
    @SerializedName("provider")
    @Nullable
    private Provider mProvider;

    @Expose
    @SerializedName("template")
    @Nullable
    private Template mTemplate;
}
