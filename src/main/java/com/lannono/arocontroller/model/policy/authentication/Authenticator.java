/*
 * Describes one authenticator and maps it to JSON through Gson annotations: its ids, channels,
 * validation and delivery modes, display text, mechanism, ranking numbers, failure count,
 * timestamps, extra attributes and status. Because the constructor is private, code outside JSON
 * parsing obtains instances only from the nested Builder. The Builder takes a class name and a
 * mechanism up front, collects the rest through chained with-calls, and passes everything to that
 * constructor in build(). After building, only the mechanism can change, through setMechanism.
 */
package com.lannono.arocontroller.model.policy.authentication;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator.DeliveryMode;
import com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator.DeviceChannel;
import com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator.ValidationMode;
import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.internal.DataCollector;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Representation of an authenticator entity.
 */
public class Authenticator implements JsonModel {
    @SerializedName("internalId")
    @Expose
    private String mInternalId;

    @SerializedName("deviceInstanceId")
    @Expose
    private String mDeviceInstanceId;

    @SerializedName("channel")
    @Expose
    private DeviceChannel mChannel;

    @SerializedName("bindChannel")
    @Expose
    private DeviceChannel mBindChannel;

    @SerializedName("className")
    @Expose
    private String mClassName;

    @SerializedName("validationMode")
    @Expose
    private ValidationMode mValidationMode;

    @SerializedName("deliveryMode")
    @Expose
    private DeliveryMode mDeliveryMode;

    @SerializedName("displayId")
    @Expose
    private String mDisplayId;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    @SerializedName("mechanism")
    @Expose
    private AuthMechanism mMechanism;

    /**
     * Preference, strength and failure count are primitives, so an unset builder value or an
     * absent JSON key gives 0. The Long timestamps stay null instead.
     */
    @SerializedName("preference")
    @Expose
    private int mPreference;

    @SerializedName("strength")
    @Expose
    private int mStrength;

    @SerializedName("currentFailureCount")
    @Expose
    private int mCurrentFailureCount;

    /**
     * The JSON key is dynamicLinkingFlag, not the field's own name. The field defaults to false
     * when unset.
     */
    @SerializedName("dynamicLinkingFlag")
    @Expose
    private boolean mIsSuitableForDynamicLinking;

    @SerializedName("timestamp")
    @Expose
    private Long mTimestamp;

    @SerializedName("additionalAttributes")
    @Expose
    private Map<String, String> mAdditionalAttributes;

    @SerializedName("authenticatorStatus")
    @Expose
    @NonNull
    private AuthenticatorStatus mAuthenticatorStatus;

    @SerializedName("lastBoundTimestamp")
    @Expose
    private Long mLastBoundTimestamp;

    @SerializedName("collector")
    @Expose
    private DataCollector mDataCollector;

    // private constructor, only created through the builder
    private Authenticator(
            String internalId,
            String deviceInstanceId,
            DeviceChannel channel,
            DeviceChannel bindChannel,
            String className,
            ValidationMode validationMode,
            DeliveryMode deliveryMode,
            String displayId,
            String displayName,
            AuthMechanism mechanism,
            int preference,
            int strength,
            int currentFailureCount,
            boolean isSuitableForDynamicLinking,
            Long timestamp,
            Map<String, String> additionalAttributes,
            @NonNull AuthenticatorStatus authenticatorStatus,
            Long lastBoundTimestamp,
            DataCollector dataCollector) {
        // Arguments are positional, so build() must pass them in this same order. Several share a
        // type (two DeviceChannels, three ints, two Longs, several Strings), so a swapped pair
        // still compiles but fills the wrong fields.
        mInternalId = internalId;
        mDeviceInstanceId = deviceInstanceId;
        mChannel = channel;
        mBindChannel = bindChannel;
        mClassName = className;
        mValidationMode = validationMode;
        mDeliveryMode = deliveryMode;
        mDisplayId = displayId;
        mDisplayName = displayName;
        mMechanism = mechanism;
        mPreference = preference;
        mStrength = strength;
        mCurrentFailureCount = currentFailureCount;
        mIsSuitableForDynamicLinking = isSuitableForDynamicLinking;
        mTimestamp = timestamp;
        mAdditionalAttributes = additionalAttributes;
        mAuthenticatorStatus = authenticatorStatus;
        mLastBoundTimestamp = lastBoundTimestamp;
        mDataCollector = dataCollector;
    }

    public String getInternalId() {
        return mInternalId;
    }

    public String getDeviceInstanceId() {
        return mDeviceInstanceId;
    }

    public DeviceChannel getChannel() {
        return mChannel;
    }

    public DeviceChannel getBindChannel() {
        return mBindChannel;
    }

    public String getClassName() {
        return mClassName;
    }

    public ValidationMode getValidationMode() {
        return mValidationMode;
    }

    public DeliveryMode getDeliveryMode() {
        return mDeliveryMode;
    }

    public String getDisplayId() {
        return mDisplayId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public AuthMechanism getMechanism() {
        return mMechanism;
    }

    public int getPreference() {
        return mPreference;
    }

    public int getStrength() {
        return mStrength;
    }

    public int getCurrentFailureCount() {
        return mCurrentFailureCount;
    }

    public boolean isSuitableForDynamicLinking() {
        return mIsSuitableForDynamicLinking;
    }

    public Long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Returns the map stored from the builder itself, so a change made through either holder shows
     * in the other.
     */
    public Map<String, String> getAdditionalAttributes() {
        return mAdditionalAttributes;
    }

    public @NonNull AuthenticatorStatus getAuthenticatorStatus() {
        return mAuthenticatorStatus;
    }

    public Long getLastBoundTimestamp() {
        return mLastBoundTimestamp;
    }

    public DataCollector getDataCollector() {
        return mDataCollector;
    }

    /**
     * The only mutator. It replaces the mechanism given to the Builder, and this method does not
     * reject null.
     */
    public void setMechanism(AuthMechanism mechanism) {
        mMechanism = mechanism;
    }

    /**
     * Gathers values for the private constructor. Any field not set reaches it as null, 0 or
     * false.
     */
    public static class Builder {
        private String mInternalId;
        private String mDeviceInstanceId;
        private DeviceChannel mChannel;
        private DeviceChannel mBindChannel;
        private String mClassName;
        private ValidationMode mValidationMode;
        private DeliveryMode mDeliveryMode;
        private String mDisplayId;
        private String mDisplayName;
        private AuthMechanism mMechanism;
        private int mPreference;
        private int mStrength;
        private int mCurrentFailureCount;
        private boolean mIsSuitableForDynamicLinking;
        private Long mTimestamp;
        private Map<String, String> mAdditionalAttributes;
        private AuthenticatorStatus mAuthenticatorStatus;
        private Long mLastBoundTimestamp;
        private DataCollector mDataCollector;

        public Builder(@NonNull String className, @NonNull AuthMechanism authMechanism) {
            this.mClassName = className;
            this.mMechanism = authMechanism;
        }

        /**
         * Each with-method overwrites its stored value and returns this Builder so calls chain, as
         * in new Builder(name, mech).withStrength(2).withPreference(1).build(). Calling one twice
         * keeps the last value.
         */
        public Builder withInternalId(String internalId) {
            mInternalId = internalId;
            return this;
        }

        public Builder withDeviceInstanceId(String deviceInstanceId) {
            mDeviceInstanceId = deviceInstanceId;
            return this;
        }

        public Builder withChannel(DeviceChannel channel) {
            mChannel = channel;
            return this;
        }

        public Builder withBindChannel(DeviceChannel bindChannel) {
            mBindChannel = bindChannel;
            return this;
        }

        public Builder withValidationMode(ValidationMode validationMode) {
            mValidationMode = validationMode;
            return this;
        }

        public Builder withDeliveryMode(DeliveryMode deliveryMode) {
            mDeliveryMode = deliveryMode;
            return this;
        }

        public Builder withDisplayId(String displayId) {
            mDisplayId = displayId;
            return this;
        }

        public Builder withDisplayName(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        public Builder withPreference(int preference) {
            this.mPreference = preference;
            return this;
        }

        public Builder withStrength(int strength) {
            mStrength = strength;
            return this;
        }

        public Builder withCurrentFailureCount(int currentFailureCount) {
            mCurrentFailureCount = currentFailureCount;
            return this;
        }

        public Builder withIsSuitableForDynamicLinking(boolean isSuitableForDynamicLinking) {
            mIsSuitableForDynamicLinking = isSuitableForDynamicLinking;
            return this;
        }

        public Builder withTimestamp(Long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        public Builder withAdditionalAttributes(Map<String, String> additionalAttributes) {
            mAdditionalAttributes = additionalAttributes;
            return this;
        }

        public Builder withAuthenticatorStatus(AuthenticatorStatus authenticatorStatus) {
            mAuthenticatorStatus = authenticatorStatus;
            return this;
        }

        public Builder withLastBoundTimestamp(Long lastBoundTimestamp) {
            mLastBoundTimestamp = lastBoundTimestamp;
            return this;
        }

        /**
         * Each call creates a new Authenticator from the current values, so one Builder can
         * produce several objects. Any map passed in is shared by reference among them.
         */
        public Authenticator build() {
            return new Authenticator(mInternalId, mDeviceInstanceId, mChannel, mBindChannel, mClassName, mValidationMode, mDeliveryMode, mDisplayId,
                                     mDisplayName, mMechanism, mPreference, mStrength, mCurrentFailureCount, mIsSuitableForDynamicLinking, mTimestamp,
                                     mAdditionalAttributes, mAuthenticatorStatus, mLastBoundTimestamp, mDataCollector);
        }
    }
}
