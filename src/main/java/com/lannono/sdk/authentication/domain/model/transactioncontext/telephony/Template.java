/*
 * Stores a template's id and short name, given once to the constructor and read through getters,
 * for Gson to write under the keys templateId and shortName.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.telephony;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * This class is used to model the template of a transaction
 * </p>
 */
public class Template implements JsonModel {

    @Expose
    @SerializedName("templateId")
    @NonNull
    private String mTemplateId;

    @Expose
    @SerializedName("shortName")
    @NonNull
    private String mShortName;

    /**
     * NonNull is a lint annotation, so nothing at runtime stops a null argument from being stored
     * in either field.
     */
    public Template(@NonNull String templateId, @NonNull String shortName){
        this.mTemplateId = templateId;
        this.mShortName  = shortName;
    }

    @NonNull
    public String getShortName() {
        return mShortName;
    }

    @NonNull
    public String getTemplateId() {
        return mTemplateId;
    }
}
