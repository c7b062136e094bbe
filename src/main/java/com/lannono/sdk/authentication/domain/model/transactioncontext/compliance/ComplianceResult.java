/*
 * Describes the outcome of a regulation check as a JSON model: regulation type, result type, an
 * optional PSD2 result and a timestamp, under the keys type, result, psd2 and timestamp. The
 * constructor is private, so instances come only from the nested Builder. The builder takes the
 * three required values up front and the PSD2 result through an optional setter, and build passes
 * all four into a new result.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplianceResult implements JsonModel {
    @NonNull
    @Expose
    @SerializedName("type")
    private RegulationType mRegulationType;

    @NonNull
    @Expose
    @SerializedName("result")
    private ComplianceResultType mComplianceResultType;

    /**
     * Null when the builder's setPsd2Result was never called, so callers of getPsd2Result must
     * handle null.
     */
    @Expose
    @SerializedName("psd2")
    private Psd2Result mPsd2Result;

    @NonNull
    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    private ComplianceResult(@NonNull final RegulationType regulationType,
                             @NonNull final ComplianceResultType complianceResultType,
                             final Psd2Result psd2Result,
                             @NonNull final long timestamp) {
        mRegulationType = regulationType;
        mComplianceResultType = complianceResultType;
        mPsd2Result = psd2Result;
        mTimestamp = timestamp;
    }

    @NonNull
    public ComplianceResultType getComplianceResultType() {
        return mComplianceResultType;
    }

    public Psd2Result getPsd2Result() {
        return mPsd2Result;
    }

    @NonNull
    public RegulationType getRegulationType() {
        return mRegulationType;
    }

    @NonNull
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Each build call makes a new ComplianceResult from the builder's current values, so one
     * builder can produce several results. Setting the PSD2 result between calls changes only the
     * results built after it.
     */
    public static final class Builder {
        private RegulationType mRegulationType;
        private ComplianceResultType mComplianceResultType;
        private Psd2Result mPsd2Result;
        private long mTimestamp;

        public Builder(@NonNull final RegulationType regulationType,
                       @NonNull final ComplianceResultType complianceResultType,
                       @NonNull final long timestamp) {
            this.mRegulationType = regulationType;
            this.mComplianceResultType = complianceResultType;
            this.mTimestamp = timestamp;
        }

        public final ComplianceResult build() {
            return new ComplianceResult(mRegulationType, mComplianceResultType, mPsd2Result, mTimestamp);
        }

        public final Builder setPsd2Result(@NonNull final Psd2Result psd2Result) {
            this.mPsd2Result = psd2Result;
            return this;
        }
    }
}
