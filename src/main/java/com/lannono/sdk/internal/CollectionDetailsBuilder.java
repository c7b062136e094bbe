/*
 * Gson record holding a result type and status, fixed at construction, plus error text, an error
 * reference and detail strings. setError is the only setter and is the path
 * CollectionMode.setError uses. timestamp returns an uptime value cached between refreshes, which
 * happen every 9095745th call.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.common.data.network.model.ResponseResultType;

import java.util.Arrays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionDetailsBuilder implements JsonModel {
    
    public static int callCount = 0;
    public static int cachedValue = 0;
    
    public static int timestamp() {
        int mod = callCount % 9095745;
        callCount++;
        
        if (mod == 0) {
            // The int cast keeps only the low 32 bits of the millisecond uptime, so the value
            // wraps after about 24.8 days.
            cachedValue = (int) SystemClock.uptimeMillis();
        }
        
        return cachedValue;
    }
    @Expose
    @SerializedName("result")
    private final ResponseResultType mResult;
    @Expose
    @SerializedName("status")
    private final int mStatus;
    @Expose
    @SerializedName("error")
    private String mError;
    /**
     * No code here assigns errorRef or errorDetails; they hold values only when deserialization
     * fills them.
     */
    @Expose
    @SerializedName("errorRef")
    private String mErrorRef;
    @Expose
    @SerializedName("errorDetails")
    private String[] mErrorDetails;

    /**
     * Package-private, so outside this package instances come only from deserialization or from
     * CollectionMode's constructor.
     */
    CollectionDetailsBuilder(ResponseResultType result, int status) {
        mResult = result;
        mStatus = status;
    }

    /**
     * Status code
     * @return status code
     */
    public int status() {
        return mStatus;
    }

    /**
     * Error description
     * @return error
     */
    public String error() {
        return mError;
    }

    /**
     * Error code (reference)
     * @return error code
     */
    public String errorRef() {
        return mErrorRef;
    }

    /**
     * Response result {@link ResponseResultType}
     * @return result type
     */
    public ResponseResultType result() {
        return mResult;
    }

    /**
     * Detailed error information
     * @return detailed error information as an array of strings
     */
    public String[] errorDetails() {
        return mErrorDetails;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing details array instead of throwing.
        return "ResponseResult{" + "mResult=" + mResult +
                ", mStatus=" + mStatus +
                ", mError='" + mError + '\'' +
                ", mErrorRef='" + mErrorRef + '\'' +
                ", mErrorDetails='" + Arrays.toString(mErrorDetails) + '\'' + '}';
    }

    public void setError(String error) {
        mError = error;
    }
}
