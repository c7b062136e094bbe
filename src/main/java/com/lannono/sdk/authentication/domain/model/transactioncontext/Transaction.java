/*
 * Describes a transaction for JSON transfer. Its type, channel, brand, service and segment are
 * each a Hierarchy chain of value and sub type, alongside free-form tags, additional key-value
 * information and a timestamp. Objects are made only through Builder, whose constructor requires
 * the timestamp and whose setters fill the rest; build then passes everything to the private
 * constructor. Getters return the stored references, so lists and maps remain shared with whoever
 * supplied them.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a transaction that an end user wants to perform.
 */
public class Transaction implements JsonModel {

    /**
     * The type of the transaction.
     */
    @Expose
    @SerializedName("type")
    private Hierarchy mType;

    /**
     * List of tags for the transaction.
     */
    @Expose
    @SerializedName("transactionTags")
    private List<String> mTransactionTags;

    /**
     * The channel of the transaction.
     */
    @Expose
    @SerializedName("channel")
    private Hierarchy mChannel;

    /**
     * The brand of the transaction.
     */
    @Expose
    @SerializedName("brand")
    private Hierarchy mBrand;

    /**
     * The service of the transaction.
     */
    @Expose
    @SerializedName("service")
    private Hierarchy mService;

    /**
     * The segment of the transaction.
     */
    @Expose
    @SerializedName("segment")
    private Hierarchy mSegment;

    /**
     * Additional information about the transaction.
     */
    @Expose
    @SerializedName("additionalTransactionInformation")
    private Map<String, String> mAdditionalTransactionInformation;

    /**
     * Serialized under timestamp; as a primitive it is always present, and its value comes only
     * from the Builder constructor.
     */
    @Expose
    @SerializedName("timestamp")
    @NonNull
    private long mTimestamp;

    /**
     * Five parameters are Hierarchy, so build must pass type, channel, brand, service and segment
     * in this exact order; a swap compiles without complaint.
     */
    private Transaction(Hierarchy type, List<String> transactionTags, Hierarchy channel,
            Hierarchy brand, Hierarchy service, Hierarchy segment,
            Map<String, String> additionalTransactionInformation, @NonNull long timestamp) {
        mType = type;
        mTransactionTags = transactionTags;
        mChannel = channel;
        mBrand = brand;
        mService = service;
        mSegment = segment;
        mAdditionalTransactionInformation = additionalTransactionInformation;
        mTimestamp = timestamp;
    }

    public Map<String, String> getAdditionalTransactionInformation() {
        return mAdditionalTransactionInformation;
    }

    public Hierarchy getBrand() {
        return mBrand;
    }

    public Hierarchy getChannel() {
        return mChannel;
    }

    public Hierarchy getSegment() {
        return mSegment;
    }

    public Hierarchy getService() {
        return mService;
    }

    public @NonNull long getTimestamp() {
        return mTimestamp;
    }

    public List<String> getTransactionTags() {
        return mTransactionTags;
    }

    /**
     * A null return means setType was never called; otherwise, follow getSubType until it returns
     * null to read deeper levels.
     */
    public Hierarchy getType() {
        return mType;
    }

    /**
     * Transaction builder static inner class.
     */
    public static final class Builder {
        private Hierarchy mType;
        private List<String> mTransactionTags;
        private Hierarchy mChannel;
        private Hierarchy mBrand;
        private Hierarchy mService;
        private Hierarchy mSegment;
        private Map<String, String> mAdditionalTransactionInformation;
        private long mTimestamp;

        /**
         * The timestamp is fixed here and has no setter, so every Transaction from this builder
         * carries the same timestamp.
         */
        public Builder(@NonNull long timestamp) {
            mTimestamp = timestamp;
        }

        /**
         * Repeated calls create separate Transactions that share the same Hierarchy, list and map
         * references.
         */
        public final Transaction build() {
            return new Transaction(mType, mTransactionTags, mChannel, mBrand, mService, mSegment,
                    mAdditionalTransactionInformation, mTimestamp);
        }

        /**
         * Stored by reference, like the tags list.
         */
        public final Builder setAdditionalTransactionInformation(
                final Map<String, String> additionalTransactionInformation) {
            mAdditionalTransactionInformation = additionalTransactionInformation;
            return this;
        }

        public final Builder setBrand(Hierarchy brand) {
            mBrand = brand;
            return this;
        }

        public final Builder setChannel(Hierarchy channel) {
            mChannel = channel;
            return this;
        }

        public final Builder setSegment(Hierarchy segment) {
            mSegment = segment;
            return this;
        }

        public final Builder setService(Hierarchy service) {
            mService = service;
            return this;
        }

        /**
         * Keeps the caller's list reference; later edits to it show up in every Transaction built
         * from it.
         */
        public final Builder setTransactionTags(List<String> transactionTags) {
            mTransactionTags = transactionTags;
            return this;
        }

        public final Builder setType(Hierarchy type) {
            mType = type;
            return this;
        }
    }
}
