package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Random;

import com.google.gson.annotations.SerializedName;

public class getInstanceId implements JsonModel {

    @SerializedName("collectionSettings")
    private hash onCancel;

    @SerializedName("platform")
    private String onBind;

    @SerializedName("sdkId")
    private String onConfirm;

    @SerializedName("tenantId")
    private String sendResult;

    /**
     * Unlike the fields above, it carries no SerializedName key; it is set by the five-argument constructor
     * and by onCancel(String).
     */
    private String AuthenticatorChallengeData;

    public static int onError;
    public static int onAuthenticate;

    // Returns a cached random value, refreshed once every 9719156 calls.
    public static int onBind() {
        int i = onAuthenticate;
        int i2 = i % 9719156;
        onAuthenticate = i + 1;
        if (i2 != 0) {
            return onError;
        } else {
            // Results lie in 0..1587832530; the first call refreshes because the counter starts at
            // 0.
            onError = new Random().nextInt(1587832531);
            return onError;
        }
    }

    public getInstanceId() {
    }

    public getInstanceId(@NonNull hash collectionSettings) {
        this.onCancel = collectionSettings;
    }

    /**
     * Leaves platform and sdkId null; the other arguments go into the tenant id, the unannotated
     * field and a new hash.
     */
    public getInstanceId(boolean enabled, String mobileDestination, String installationId, float settingPercentage, hpinBindRequestCreate buildInfo) {
        this.sendResult = mobileDestination;
        this.AuthenticatorChallengeData = installationId;
        this.onCancel = new hash(enabled, settingPercentage, buildInfo);
    }

    /**
     * Returns the collection settings.
     *
     * @return {@link hash} containing the collection settings, or null if none exist.
     */
    public hash onConfirm() {
        return onCancel;
    }

    public String onAuthenticate() {
        return AuthenticatorChallengeData;
    }

    /**
     * Returns the sdkId.
     *
     * @return the sdkId
     */
    public String onError() {
        return onConfirm;
    }

    /**
     * Returns the tenantId.
     *
     * @return the tenantId
     */
    public String onCancel() {
        return sendResult;
    }

    @NonNull
    @Override
    public String toString() {
        // Omits the field set by onCancel(String).
        return "CollectionConfig{" +
                "mCollectionSettings=" + onCancel +
                ", mPlatform='" + onBind + '\'' +
                ", mSdkId='" + onConfirm + '\'' +
                ", mTenantId='" + sendResult + '\'' +
                '}';
    }

    /**
     * Overwrites the value passed to the constructor as installationId.
     */
    public void onCancel(@NonNull String deviceArn) {
        this.AuthenticatorChallengeData = deviceArn;
    }
}
