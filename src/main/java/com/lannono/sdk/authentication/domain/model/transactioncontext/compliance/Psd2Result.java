/*
 * Carries the PSD2 outcome as a JSON model: an optional SCA authorization code, the consent, and
 * lists of SCA exemption reasons and failure codes. It is built only through the nested Builder,
 * which requires the consent and lets the code and lists be set or extended. The Builder passes
 * its list objects straight into the new result.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Psd2Result implements JsonModel {
    @Expose
    @SerializedName("scaAuthorizationCode")
    private String mScaAuthorizationCode;

    @NonNull
    @Expose
    @SerializedName("consent")
    private Consent mConsent;

    @Expose
    @SerializedName("scaExemptionReasons")
    private List<Psd2ScaExemptionType> mScaExemptionReasons;

    @Expose
    @SerializedName("failureCodes")
    private List<Psd2FailureCode> mFailureCode;

    private Psd2Result(final String scaAuthorizationCode,
                       @NonNull final Consent consent,
                       final List<Psd2ScaExemptionType> scaExemptionReasons,
                       final List<Psd2FailureCode> failureCode) {
        this.mScaAuthorizationCode = scaAuthorizationCode;
        this.mConsent = consent;
        this.mScaExemptionReasons = scaExemptionReasons;
        this.mFailureCode = failureCode;
    }

    @NonNull
    public Consent getConsent() {
        return mConsent;
    }

    public List<Psd2FailureCode> getFailureCode() {
        return mFailureCode;
    }

    public String getScaAuthorizationCode() {
        return mScaAuthorizationCode;
    }

    public List<Psd2ScaExemptionType> getScaExemptionReasons() {
        return mScaExemptionReasons;
    }

    public static final class Builder {
        private final Consent mConsent;
        private String mScaAuthorizationCode;
        /**
         * Both lists start empty rather than null. A result built without any add or set call
         * therefore serializes empty lists for scaExemptionReasons and failureCodes.
         */
        private List<Psd2ScaExemptionType> mScaExemptionReasons = new ArrayList<>();
        private List<Psd2FailureCode> mFailureCode = new ArrayList<>();

        public Builder(@NonNull final Consent consent) {
            this.mConsent = consent;
        }

        /**
         * Appends to whatever list the builder holds now, including one given to setFailureCode.
         * If that setter was passed null, this call throws NullPointerException.
         */
        public final Builder addFailureCode(final Psd2FailureCode failureCode) {
            this.mFailureCode.add(failureCode);
            return this;
        }

        public final Builder addScaExemptionReason(final Psd2ScaExemptionType scaExemptionReason) {
            this.mScaExemptionReasons.add(scaExemptionReason);
            return this;
        }

        /**
         * The result receives the builder's own list objects, not copies. Adding codes or reasons
         * to the builder after build therefore also changes results already built from it.
         */
        public final Psd2Result build() {
            return new Psd2Result(mScaAuthorizationCode, mConsent, mScaExemptionReasons, mFailureCode);
        }

        /**
         * Replaces the list instead of appending, dropping any codes added earlier.
         */
        public final Builder setFailureCode(final List<Psd2FailureCode> failureCode) {
            this.mFailureCode = failureCode;
            return this;
        }

        public final Builder setScaAuthorizationCode(final String scaAuthorizationCode) {
            this.mScaAuthorizationCode = scaAuthorizationCode;
            return this;
        }

        public final Builder setScaExemptionReasons(final List<Psd2ScaExemptionType> scaExemptionReasons) {
            this.mScaExemptionReasons = scaExemptionReasons;
            return this;
        }
    }
}
