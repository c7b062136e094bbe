package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult;
import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.common.data.network.model.ResponseResultType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server response holding the request result, the response data,
 * the {@code state} value and the transaction result.
 *
 * @param <T> response content type
 */
public class CollectionMode<T> implements JsonModel {
    
    public static int callCount = 0;
    public static int cachedTid = 0;
    
    public static int nextTid() {
        int mod = callCount % 8507477;
        callCount++;
        
        if (mod == 0) {
            cachedTid = android.os.Process.myTid();
        }
        
        return cachedTid;
    }
    @Expose
    @SerializedName("result")
    private CollectionDetailsBuilder mResult;
    @Expose
    @SerializedName("response")
    private T mResponse;
    @Expose
    @SerializedName("state")
    private String mState;
    @Expose
    @SerializedName("transaction")
    private RequirementsCombinationResult mTransaction;

    private CollectionMode() {
    }

    public CollectionMode(ResponseResultType result, int status,
            T response, String state, RequirementsCombinationResult requirements) {
        this.mResult = new CollectionDetailsBuilder(result, status);
        this.mResponse = response;
        this.mState = state;
        this.mTransaction = requirements;
    }

    /**
     * Result of the request {@link CollectionDetailsBuilder}
     * @return result
     */
    public CollectionDetailsBuilder result() { return mResult; }

    /**
     * Response data
     * @return response, null if there is no response.
     */
    public T response() {
        return mResponse;
    }

    /**
     * Return new response with response type set to {@code V}
     * @param r mapper producing the {@code V} response
     * @param <V> response type
     * @return next response
     */
    @NonNull
    public <V> CollectionMode<V> mapResponse(@NonNull ResponseMapper<T, V> r) {
        CollectionMode<V> response = new CollectionMode<V>();
        response.mResult = mResult;
        response.mState = mState;
        response.mTransaction = mTransaction;
        response.mResponse = r.convert();
        return response;
    }

    /**
     * State returned with the response
     * @return state
     */
    public String state() {
        return mState;
    }

    /**
     * Applied policy requirements results {@link RequirementsCombinationResult}
     * @return requirements result
     */
    public RequirementsCombinationResult requirements() {
        return mTransaction;
    }

    @Override
    public String toString() {
        return "Response{" + "mResult=" + mResult +
                ", mResponse=" + mResponse +
                ", mState='" + mState + '\'' +
                ", mTransaction=" + mTransaction + '}';
    }

    public void setError(String error) {
        if (mResult != null) {
            mResult.setError(error);
        }
    }

    /**
     * Maps a response to another response type
     * @param <T> internal response type
     * @param <V> next response type
     */
    public interface ResponseMapper<T, V> {
        /**
         * @return mapping result
         */
        V convert();
    }
}
