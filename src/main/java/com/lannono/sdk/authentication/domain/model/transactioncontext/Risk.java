/*
 * Holds one risk assessment as a JSON model: score, result text, codes, boolean flags, extra
 * string context, metadata and timestamp, each mapped to the JSON key in its SerializedName.
 * Instances come only from Builder, whose build hands its current references straight to the
 * private constructor, so a Risk shares, rather than copies, the list and maps set on the builder.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext;

import com.lannono.arocontroller.model.policy.Metadata;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Risk implements JsonModel
{
    @Expose
    @SerializedName("metadata")
    private Metadata mMetadata;

    @Expose
    @SerializedName("score")
    private double mScore;

    @Expose
    @SerializedName("result")
    private String mResult;

    @Expose
    @SerializedName("codes")
    private List<String> mCodes;

    @Expose
    @SerializedName("flags")
    private Map<String, Boolean> mFlags;

    @Expose
    @SerializedName("additionalRiskContext")
    private Map<String, String> mAdditionalRiskContext;

    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public Map<String, String> getAdditionalRiskContext()
    {
        return mAdditionalRiskContext;
    }

    public List<String> getCodes()
    {
        return mCodes;
    }

    public Map<String, Boolean> getFlags()
    {
        return mFlags;
    }

    public String getResult()
    {
        return mResult;
    }

    public double getScore()
    {
        return mScore;
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    /**
     * Stores each argument as given with no null checks or copies; the getters return these same
     * references, so callers can change the codes list and the maps in place.
     */
    private Risk(Metadata metadata,
                 double score,
                 String result,
                 List<String> codes,
                 Map<String, Boolean> flags,
                 Map<String, String> additionalRiskContext,
                 long timestamp)
    {
        mMetadata = metadata;
        mScore = score;
        mResult = result;
        mCodes = codes;
        mFlags = flags;
        mAdditionalRiskContext = additionalRiskContext;
        mTimestamp = timestamp;
    }

    public static final class Builder
    {
        private Metadata mMetadata;
        private double mScore;
        private String mResult;
        /**
         * Starts as an empty ArrayList so addCodes works without a prior setCodes; a Risk built
         * without codes gets an empty list, while flags and context stay null until set.
         */
        private List<String> mCodes = new ArrayList<>();
        private Map<String, Boolean> mFlags;
        private Map<String, String> mAdditionalRiskContext;
        private long mTimestamp;

        public final Builder setMetadata(Metadata metadata)
        {
            mMetadata = metadata;
            return this;
        }

        public final Builder setScore(double score)
        {
            mScore = score;
            return this;
        }

        public final Builder setResult(String result)
        {
            mResult = result;
            return this;
        }

        /**
         * Appends to whatever list is current, including one passed to setCodes, so it fails if
         * that list is null or rejects additions.
         */
        public final Builder addCodes(String codes)
        {
            mCodes.add(codes);
            return this;
        }

        /**
         * Replaces the list instead of merging, discarding any codes added earlier with addCodes.
         */
        public final Builder setCodes(List<String> codes)
        {
            mCodes = codes;
            return this;
        }

        public final Builder setFlags(Map<String, Boolean> flags)
        {
            mFlags = flags;
            return this;
        }

        public final Builder setAdditionalRiskContext(Map<String, String> additionalRiskContext)
        {
            mAdditionalRiskContext = additionalRiskContext;
            return this;
        }

        public final Builder setTimestamp(long timestamp)
        {
            mTimestamp = timestamp;
            return this;
        }

        /**
         * Can be called more than once; every Risk built from the same builder shares its codes
         * list and maps.
         */
        public final Risk build()
        {
            return new Risk(mMetadata,
                            mScore,
                            mResult,
                            mCodes,
                            mFlags,
                            mAdditionalRiskContext,
                            mTimestamp);
        }
    }
}
