package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import y2.a_2;
import y2.c_2;

/**
 * PSD2 requirement carrying only the consent, which is required and set once by the constructor.
 */
public class Psd2Requirement implements JsonModel {
    @NonNull
    @a_2
    @c_2("consent")
    private Consent mConsent;

    public Psd2Requirement(@NonNull final Consent consent) {
        mConsent = consent;
    }

    @NonNull
    public Consent getConsent() {
        return mConsent;
    }
}
