/*
 * Holds the fields sent as one SDK payload, each exposed to Gson under the JSON name in its
 * @SerializedName. Setters fill it in, some returning this for chaining. The with...DisplayName
 * methods build a fresh MobileBehavior around a DisplayName stamped with mLastBound, so
 * setLastBound has to be called first for that value to be carried. A static counter also caches
 * the process id between refreshes.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SdkPayload implements JsonModel {
    @Expose
    @SerializedName("callStatus")
    private CallStatus mCallStatus;

    @Expose
    @SerializedName("collectionEventMetadata")
    private CollectionEventMetadata mCollectionEventMetadata;

    @Expose
    @SerializedName("mobileBehavior")
    private MobileBehavior mBehavior;

    @Expose
    @SerializedName("geoLocation")
    private LocationInfo mLocationInfo;
    @Expose
    @SerializedName("sdkType")
    private String mSdkType;
    @Expose
    @SerializedName("sdkVersion")
    private String mSdkVersion;
    @Expose
    @SerializedName("schemaVersion")
    private String mSchemaVersion;

    @Expose
    @SerializedName("androidSdkPayload")
    private AndroidSdkPayload mDeviceInfo;

    @Expose
    @SerializedName("sdkSchemaVersion")
    private String mSdkSchemaVersion;



    public Long mLastBound;

    /**
     * Static, so the count and the cached pid are shared by every SdkPayload.
     */
    public static int pidCallCount = 0;
    public static int cachedPid = 0;

    public static int currentPid() {
        // Only calls 0, 5247653, 10495306 and so on query the process id; every other call returns
        // the value cached by the last query.
        int pid = pidCallCount % 5247653;
        pidCallCount+=1;

        if (pid != 0) {
            return cachedPid;
        }
        cachedPid = android.os.Process.myPid();
        return cachedPid;
    }

    public AndroidSdkPayload getDeviceInfo() {
        return mDeviceInfo;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    @NonNull
    public SdkPayload setDeviceInfo(@NonNull AndroidSdkPayload deviceInfo) {
        this.mDeviceInfo = deviceInfo;
        return this;
    }

    public void setSdkSchemaVersion(String sdkSchemaVersion) {
        this.mSdkSchemaVersion = sdkSchemaVersion;
    }

    public void setSdkType(@NonNull String sdkType) {
        this.mSdkType = sdkType;
    }

    public void setSchemaVersion(@NonNull String sdkSchemaVersion) {
        this.mSchemaVersion = sdkSchemaVersion;
    }

    public SdkPayload setCollectionEventMetadata(@NonNull CollectionEventMetadata collectionEventMetadata) {
        this.mCollectionEventMetadata = collectionEventMetadata;
        return this;
    }

    public CallStatus getCallStatus() {
        return mCallStatus;
    }

    public CollectionEventMetadata getCollectionEventMetadata() {
        return mCollectionEventMetadata;
    }

    public void setLocationInfo(@NonNull LocationInfo locationInfo) {
        this.mLocationInfo = locationInfo;
    }


    public String getSdkType() {
        return mSdkType;
    }
    public String getSdkSchemaVersion() {
        return mSdkSchemaVersion;
    }

    public void setSdkVersion(@NonNull String sdkVersion) {
        this.mSdkVersion = sdkVersion;
    }

    public void setBehavior(@NonNull MobileBehavior behavior) {
        this.mBehavior = behavior;
    }

    @NonNull
    public SdkPayload withCancelDisplayName(@NonNull DisplayName displayName) {
        // A new MobileBehavior replaces any earlier one, so a name set by an earlier with... call
        // is dropped, not merged.
        final MobileBehavior mobileBehavior = new MobileBehavior();

        // Mutates the caller's DisplayName; a null mLastBound is copied as null.
        displayName.setLastBound(mLastBound);

        mobileBehavior.setCancelName(displayName);
        setBehavior(mobileBehavior);
        return this;
    }

    @NonNull
    public SdkPayload withConfirmDisplayName(@NonNull DisplayName displayName) {
        final MobileBehavior mobileBehavior = new MobileBehavior();

        displayName.setLastBound(mLastBound);
        // Stored through setErrorName, so it lands in the same MobileBehavior slot as the
        // two-argument overload fills.
        mobileBehavior.setErrorName(displayName);
        setBehavior(mobileBehavior);
        return this;

    }

    public void setLastBound(Long checkinTime) {
        mLastBound = checkinTime;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public MobileBehavior getBehavior() {
        return mBehavior;
    }

    public void setCallStatus(CallStatus callStatus) {
        this.mCallStatus = callStatus;
    }

    @NonNull
    public SdkPayload withConfirmDisplayName(@NonNull String defaultName, @NonNull DisplayName displayName) {
        final MobileBehavior mobileBehavior = new MobileBehavior();

        displayName.setLastBound(mLastBound);

        // Passes defaultName alongside the stamped name; how the two combine is left to
        // MobileBehavior.
        mobileBehavior.setErrorName(defaultName, displayName);
        setBehavior(mobileBehavior);
        return this;
    }
}
