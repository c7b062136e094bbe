/*
 * Holds a regulation type and its PSD2 requirement as a JSON model under the keys type and
 * psd2Requirement. Both values are set once in the constructor and are only read afterward.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplianceRequirement implements JsonModel {
    @NonNull
    @Expose
    @SerializedName("type")
    private RegulationType mRegulationType;

    @NonNull
    @Expose
    @SerializedName("psd2Requirement")
    private Psd2Requirement mPsd2Requirement;

    /**
     * Stores both arguments as given. The NonNull marks are not enforced at runtime, so a null
     * argument is kept and returned by the getters.
     */
    public ComplianceRequirement(@NonNull final RegulationType regulationType,
                                 @NonNull final Psd2Requirement psd2Requirement) {
        mRegulationType = regulationType;
        mPsd2Requirement = psd2Requirement;
    }

    @NonNull
    public Psd2Requirement getPsd2Requirement() {
        return mPsd2Requirement;
    }

    @NonNull
    public RegulationType getRegulationType() {
        return mRegulationType;
    }

}
