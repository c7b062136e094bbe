/*
 * Holds the outcome of one requirements combination as a Gson model, and can be built only through
 * Builder because its constructor is private. Builder takes the combination and completion
 * timestamp up front and collects the result, result map and selected indices; build() copies the
 * result map into a fresh HashMap. Fields are serialized under their @SerializedName keys.
 */
package com.lannono.arocontroller.model.policy.requirements;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.internal.AuthMechanismFactorType;
import com.lannono.sdk.internal.RequirementOutcome;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequirementsCombinationResult implements JsonModel {

    public long getCompletedTimestamp() {
        return mCompletedTimestamp;
    }

    public AuthMechanismFactorType getRequirementsCombination() {
        return mRequirementsCombination;
    }

    public RequirementOutcome getResult() {
        return mResult;
    }

    /**
     * Returned as stored, not copied; null when the builder never set it.
     */
    public Map<String, Integer> getSelectedDataChoiceIndices() {
        return mSelectedDataChoiceIndices;
    }

    @NonNull
    public Map<String, RequirementOutcome> getResultMap() {
        // An instance Gson fills without running the constructor can lack this field, so an empty
        // map is created and kept on first access.
        if (mResultMap == null)
            mResultMap = new HashMap<>();
        return mResultMap;
    }

    @Expose
    @SerializedName("requirementsCombination")
    private final AuthMechanismFactorType mRequirementsCombination;

    @Expose
    @SerializedName("result")
    private final RequirementOutcome mResult;

    /**
     * Not final so getResultMap can assign a map after deserialization.
     */
    @Expose
    @SerializedName("resultsMap")
    private Map<String, RequirementOutcome> mResultMap;

    @Expose
    @SerializedName("selectedDataChoiceIndices")
    private final Map<String, Integer> mSelectedDataChoiceIndices;

    @Expose
    @SerializedName("completedTimestamp")
    private final long mCompletedTimestamp;

    private RequirementsCombinationResult(
            AuthMechanismFactorType requirementsCombination,
            RequirementOutcome result,
            final @NonNull Map<String, RequirementOutcome> entry,
            Map<String, Integer> selectedDataChoiceIndices,
            long completedTimestamp) {
        mRequirementsCombination = requirementsCombination;
        mResult = result;
        // Copying means changes to the builder's map after build() do not reach this object.
        mResultMap = new HashMap<>();
        mResultMap.putAll(entry);
        // Stored by reference, unlike the result map.
        mSelectedDataChoiceIndices = selectedDataChoiceIndices;
        mCompletedTimestamp = completedTimestamp;
    }

    public static class Builder {

        @NonNull
        private final AuthMechanismFactorType mRequirementsCombination;

        /**
         * Stays null unless setResult is called.
         */
        private RequirementOutcome mResult;
        /**
         * Starts empty so build() works without setResultMap; the constructor's putAll would fail
         * on null.
         */
        @NonNull
        private Map<String, RequirementOutcome> mResultMap = new HashMap<>();
        private Map<String, Integer> mSelectedDataChoiceIndices;
        private final long mCompletedTimestamp;

        public Builder(
                @NonNull AuthMechanismFactorType requirementsCombination,
                long completedTimestamp) {
            mRequirementsCombination = requirementsCombination;
            mCompletedTimestamp = completedTimestamp;
        }

        public RequirementsCombinationResult build() {
            return new RequirementsCombinationResult(mRequirementsCombination, mResult, mResultMap, mSelectedDataChoiceIndices, mCompletedTimestamp);
        }

        public Builder setResult(RequirementOutcome result) {
            mResult = result;
            return this;
        }

        /**
         * Replaces the builder's map reference; its contents at build() time are copied into the
         * result.
         */
        public Builder setResultMap(
                @NonNull Map<String, RequirementOutcome> resultMap) {
            mResultMap = resultMap;
            return this;
        }

        public Builder setSelectedDataChoiceIndices(Map<String, Integer> selectedDataChoiceIndices) {
            mSelectedDataChoiceIndices = selectedDataChoiceIndices;
            return this;
        }
    }
}
