/*
 * Wraps a single Consent as the PSD2 part of a compliance requirement, serialized under the key
 * consent. The consent is set in the constructor and has no setter.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Psd2Requirement implements JsonModel {
    @NonNull
    @Expose
    @SerializedName("consent")
    private Consent mConsent;

    public Psd2Requirement(@NonNull final Consent consent) {
        mConsent = consent;
    }

    @NonNull
    public Consent getConsent() {
        return mConsent;
    }
}
