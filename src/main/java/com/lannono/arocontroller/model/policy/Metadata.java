/*
 * Carries transaction context that Gson maps to and from the JSON keys named in the annotations:
 * tenant, user, transaction and session ids, timestamp, device ids, language, client and identity
 * details. Callers fill it through the six-argument constructor or the setters. Several fields
 * have no accessor here and are reached only through the JSON mapping. Two fields lack the JSON
 * annotations: a transient unified user id and a transaction type that starts as REPORTING.
 */
package com.lannono.arocontroller.model.policy;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata implements JsonModel {
    /**
     * Transient, so Gson neither writes nor reads it. Within this class it is set and read only
     * through setUnifiedUserId and getUnifiedUserId.
     */
    private transient String mUnifiedUserId = null;

    /**
     * Starts as REPORTING so getTransactionType returns a non-null value before any setter call.
     * setTransactionType must keep it non-null.
     */
    @NonNull
    private String mTransactionType = "REPORTING";

    @SerializedName("tenantId")
    @Expose
    private String mTenantId;

    @SerializedName("transactionId")
    @Expose
    private String mTransactionId;

    @SerializedName("userId")
    @Expose
    private String mUserId;

    @SerializedName("externalSessionId")
    @Expose
    private String mExternalSessionId;

    /**
     * Primitive, so it reads 0 rather than null when absent from the JSON or when the no-argument
     * constructor is used.
     */
    @SerializedName("timestamp")
    @Expose
    private long mTimestamp;

    @SerializedName("additionalMetadata")
    @Expose
    private Map<String, String> mAdditionalMetadata;

    /**
     * This field, mEarliestUsedDeviceId, mLanguage, mUserAgent, mIpAddress, mQualifiedIdentity and
     * mUsername have no accessor in this class. mAdditionalContext has only a getter.
     */
    @SerializedName("mostRecentlyUsedDeviceId")
    @Expose
    private String mMostRecentlyUsedDeviceId;

    @SerializedName("earliestUsedDeviceId")
    @Expose
    private String mEarliestUsedDeviceId;

    @SerializedName("language")
    @Expose
    private List<String> mLanguage;

    @SerializedName("additionalContext")
    @Expose
    private Map<String, String> mAdditionalContext;

    @SerializedName("userAgent")
    @Expose
    private String mUserAgent;

    @SerializedName("ipAddress")
    @Expose
    private String mIpAddress;

    @SerializedName("qualifiedIdentity")
    @Expose
    private QualifiedIdentity mQualifiedIdentity;

    @SerializedName("username")
    @Expose
    private String mUsername;

    /**
     * Gson can instantiate through this constructor, which lets the REPORTING initializer run for
     * parsed objects.
     */
    public Metadata() {}

    /**
     * Leaves the transaction type at REPORTING and the device, language, context and identity
     * fields null. The map is kept by reference.
     */
    public Metadata(String tenantId,
             String userId,
             String transactionId,
             String externalSessionId,
             Map<String, String>  additionalMetadata,
             long timestamp) {
        mTenantId = tenantId;
        mUserId = userId;
        mTransactionId = transactionId;
        mExternalSessionId = externalSessionId;
        mAdditionalMetadata = additionalMetadata;
        mTimestamp = timestamp;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getExternalSessionId() {
        return mExternalSessionId;
    }

    public Map<String, String>  getAdditionalMetadata() {
        return mAdditionalMetadata;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @NonNull
    public String getTransactionType() {
        return mTransactionType;
    }

    public String getUnifiedUserId() {
        return mUnifiedUserId;
    }

    public Map<String, String> getAdditionalContext() {
        return mAdditionalContext;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setAdditionalMetadata(Map<String, String> additionalMetadata) {
        this.mAdditionalMetadata = additionalMetadata;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public void setTenantId(String tenantId) {
        this.mTenantId = tenantId;
    }

    public void setExternalSessionId(String externalSessionId) {
        this.mExternalSessionId = externalSessionId;
    }

    public void setTransactionType(@NonNull String transactionType) {
        this.mTransactionType = transactionType;
    }

    public void setUnifiedUserId(String unifiedUserId) {
        this.mUnifiedUserId = unifiedUserId;
    }
}
