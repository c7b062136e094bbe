package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The requirement an authentication runs for: its options, translated texts and transaction data.
 */
public class AuthRequirement implements JsonModel {
    @SerializedName("options")
    @Expose
    private Options mOptions;

    @SerializedName("translations")
    @Expose
    private List<Translation> mTranslations;

    @SerializedName("transactionData")
    @Expose
    private TransactionDetails mTransactionData;

    public Options getOptions() {
        return mOptions;
    }

    public List<Translation> getTranslations() {
        return mTranslations;
    }

    public TransactionDetails getTransactionData() {
        return mTransactionData;
    }

    /** The requirement's options. */
    public static class Options implements JsonModel {
        @SerializedName("timeOptions")
        @Expose
        private TimeOptions mTimeOptions;

        public TimeOptions getTimeOptions() {
            return mTimeOptions;
        }
    }

    /** The requirement's time options. */
    public static class TimeOptions implements JsonModel {
        @SerializedName("durationMs")
        @Expose
        private long mDurationMs;

        public long getDurationMs() {
            return mDurationMs;
        }
    }
}
