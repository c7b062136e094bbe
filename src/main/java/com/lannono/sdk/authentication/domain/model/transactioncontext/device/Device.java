/*
 * Describes a registered device as a JSON model: identifiers, device type, channel and
 * availability, push token settings, operating system and hardware strings, attached
 * authenticators, creation and update timestamps, subscriber and IP address. The constructor is
 * private, so every instance comes from the nested Builder. The Builder takes type, channel and
 * availability up front and every other value through chained setters, and build passes all
 * nineteen values in one constructor call. Once built, a Device exposes only getters, so changing
 * a value means building a new instance.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.device;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.authentication.Authenticator;
import com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator.DeviceChannel;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device implements JsonModel {
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * Extra free-form key-value context, kept by reference from the builder, so later edits to the
     * passed map show through getAdditionalDeviceContext.
     */
    @Expose
    @SerializedName("additionalDeviceContext")
    private Map<String, String> mAdditionalDeviceContext;

    @Expose
    @SerializedName("type")
    private DeviceType mDeviceType;

    @Expose
    @SerializedName("deviceChannel")
    private DeviceChannel mDeviceChannel;

    @Expose
    @SerializedName("pushToken")
    private String mPushToken;

    /**
     * A primitive, so it is always present in the JSON and is false when the builder's setter is
     * not called.
     */
    @Expose
    @SerializedName("iosPushTokenSandboxCertificate")
    private boolean mIosPushTokenSandboxCertificate;

    @Expose
    @SerializedName("availabilityStatus")
    private AvailabilityStatus mAvailabilityStatus;

    @Expose
    @SerializedName("mobileOs")
    private String mMobileOs;

    @Expose
    @SerializedName("mobileOsVersion")
    private String mMobileOsVersion;

    @Expose
    @SerializedName("brand")
    private String mBrand;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("model")
    private String mModel;

    @Expose
    @SerializedName("version")
    private String mVersion;

    @Expose
    @SerializedName("serial")
    private String mSerial;

    /**
     * Holds the Authenticator list exactly as given to setAuthenticators, or null when that setter
     * is never used.
     */
    @Expose
    @SerializedName("authenticators")
    private List<Authenticator> mAuthenticators;

    /**
     * Both timestamps are primitive longs, so an unset one is 0 rather than absent in the JSON.
     */
    @Expose
    @SerializedName("creationTimeStamp")
    private long mCreationTimeStamp;

    @Expose
    @SerializedName("lastUpdateTimestamp")
    private long mLastUpdateTimestamp;

    @Expose
    @SerializedName("subscriberId")
    private String mSubscriberId;

    @Expose
    @SerializedName("ipAddress")
    private String mIpAddress;

    /**
     * Assigns each argument to its field in order. The NonNull marks on type, channel and
     * availability are compile-time hints only, so a null passed to the Builder reaches these
     * fields unchanged.
     */
    private Device(final String deviceId,
                   final Map<String, String> additionalDeviceContext,
                   @NonNull final DeviceType deviceType,
                   @NonNull final DeviceChannel deviceChannel,
                   final String pushToken,
                   boolean iosPushTokenSandboxCertificate,
                   @NonNull final AvailabilityStatus availabilityStatus,
                   final String mobileOs,
                   final String mobileOsVersion,
                   final String brand,
                   final String name,
                   final String model,
                   final String version,
                   final String serial,
                   final List<Authenticator> authenticators,
                   final long creationTimeStamp,
                   final long lastUpdateTimestamp,
                   final String subscriberId,
                   final String ipAddress) {
        mDeviceId = deviceId;
        mAdditionalDeviceContext = additionalDeviceContext;
        mDeviceType = deviceType;
        mDeviceChannel = deviceChannel;
        mPushToken = pushToken;
        mIosPushTokenSandboxCertificate = iosPushTokenSandboxCertificate;
        mAvailabilityStatus = availabilityStatus;
        mMobileOs = mobileOs;
        mMobileOsVersion = mobileOsVersion;
        mBrand = brand;
        mName = name;
        mModel = model;
        mVersion = version;
        mSerial = serial;
        mAuthenticators = authenticators;
        mCreationTimeStamp = creationTimeStamp;
        mLastUpdateTimestamp = lastUpdateTimestamp;
        mSubscriberId = subscriberId;
        mIpAddress = ipAddress;
    }

    /**
     * Collects values for one Device. The three required ones are final and set in the
     * constructor, while all others stay null, false or 0 until a setter is called. Setters return
     * this so calls can be chained, and a later call to the same setter overwrites the earlier
     * value.
     */
    public static final class Builder {
        private String mDeviceId;
        private Map<String, String> mAdditionalDeviceContext;
        private final DeviceType mDeviceType;
        private final DeviceChannel mDeviceChannel;
        private String mPushToken;
        /**
         * The explicit false matches the Java default; it is the value build uses when
         * setIosPushTokenSandboxCertificate is not called.
         */
        private boolean mIosPushTokenSandboxCertificate = false;
        private final AvailabilityStatus mAvailabilityStatus;
        private String mMobileOs;
        private String mMobileOsVersion;
        private String mBrand;
        private String mName;
        private String mModel;
        private String mVersion;
        private String mSerial;
        private List<Authenticator> mAuthenticators;
        private long mCreationTimeStamp;
        private long mLastUpdateTimestamp;
        private String mSubscriberId;
        private String mIpAddress;

        public Builder(@NonNull final DeviceType deviceType,
                       @NonNull final DeviceChannel deviceChannel,
                       @NonNull final AvailabilityStatus availabilityStatus) {
            this.mDeviceType = deviceType;
            this.mDeviceChannel = deviceChannel;
            this.mAvailabilityStatus = availabilityStatus;
        }

        /**
         * Creates a fresh Device from the current builder values on each call. The builder is not
         * reset, so further setters followed by another build yield a second device that shares
         * every unchanged value, including the same map and list objects.
         */
        public final Device build() {
            return new Device(mDeviceId,
                              mAdditionalDeviceContext,
                              mDeviceType,
                              mDeviceChannel,
                              mPushToken,
                              mIosPushTokenSandboxCertificate,
                              mAvailabilityStatus,
                              mMobileOs,
                              mMobileOsVersion,
                              mBrand,
                              mName,
                              mModel,
                              mVersion,
                              mSerial,
                              mAuthenticators,
                              mCreationTimeStamp,
                              mLastUpdateTimestamp,
                              mSubscriberId,
                              mIpAddress);
        }

        /**
         * Stores the map reference itself; a null argument clears a map set earlier.
         */
        public final Builder setAdditionalDeviceContext(final Map<String, String> additionalDeviceContext) {
            this.mAdditionalDeviceContext = additionalDeviceContext;
            return this;
        }

        /**
         * Stores the list reference, and the Device built later returns this same list from
         * getAuthenticators.
         */
        public final Builder setAuthenticators(final List<Authenticator> authenticators) {
            this.mAuthenticators = authenticators;
            return this;
        }

        public final Builder setBrand(final String brand) {
            this.mBrand = brand;
            return this;
        }

        /**
         * Both timestamp setters take raw long values with no check, so zero or negative values
         * are stored as given.
         */
        public final Builder setCreationTimeStamp(final long creationTimeStamp) {
            this.mCreationTimeStamp = creationTimeStamp;
            return this;
        }

        public final Builder setDeviceId(final String deviceId) {
            this.mDeviceId = deviceId;
            return this;
        }

        /**
         * Only sets the flag. It is independent of setPushToken, so a device can carry the flag
         * with no token.
         */
        public final Builder setIosPushTokenSandboxCertificate(final boolean iosPushTokenSandboxCertificate) {
            this.mIosPushTokenSandboxCertificate = iosPushTokenSandboxCertificate;
            return this;
        }

        public final Builder setIpAddress(final String ipAddress) {
            this.mIpAddress = ipAddress;
            return this;
        }

        public final Builder setLastUpdateTimestamp(final long lastUpdateTimestamp) {
            this.mLastUpdateTimestamp = lastUpdateTimestamp;
            return this;
        }

        public final Builder setMobileOs(final String mobileOs) {
            this.mMobileOs = mobileOs;
            return this;
        }

        public final Builder setMobileOsVersion(final String mobileOsVersion) {
            this.mMobileOsVersion = mobileOsVersion;
            return this;
        }

        public final Builder setModel(final String model) {
            this.mModel = model;
            return this;
        }

        public final Builder setName(final String name) {
            this.mName = name;
            return this;
        }

        /**
         * Any string, including null, replaces the previous token, and no check ties it to the
         * device channel or type.
         */
        public final Builder setPushToken(final String pushToken) {
            this.mPushToken = pushToken;
            return this;
        }

        public final Builder setSerial(final String serial) {
            this.mSerial = serial;
            return this;
        }

        public final Builder setSubscriberId(final String subscriberId) {
            this.mSubscriberId = subscriberId;
            return this;
        }

        public final Builder setVersion(final String version) {
            this.mVersion = version;
            return this;
        }
    }

    /**
     * Returns the stored map itself, so callers editing it change this Device's serialized
     * context.
     */
    public Map<String, String> getAdditionalDeviceContext() {
        return mAdditionalDeviceContext;
    }

    /**
     * Returns the stored list, or null when the builder never received one.
     */
    public List<Authenticator> getAuthenticators() {
        return mAuthenticators;
    }

    @NonNull
    public AvailabilityStatus getAvailabilityStatus() {
        return mAvailabilityStatus;
    }

    public String getBrand() {
        return mBrand;
    }

    /**
     * Returns 0 when setCreationTimeStamp was never called on the builder.
     */
    public long getCreationTimeStamp() {
        return mCreationTimeStamp;
    }

    @NonNull
    public DeviceChannel getDeviceChannel() {
        return mDeviceChannel;
    }

    /**
     * Null unless setDeviceId was called; unlike type, channel and availability, the identifier is
     * optional.
     */
    public String getDeviceId() {
        return mDeviceId;
    }

    @NonNull
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public long getLastUpdateTimestamp() {
        return mLastUpdateTimestamp;
    }

    public String getMobileOs() {
        return mMobileOs;
    }

    public String getMobileOsVersion() {
        return mMobileOsVersion;
    }

    public String getModel() {
        return mModel;
    }

    public String getName() {
        return mName;
    }

    public String getPushToken() {
        return mPushToken;
    }

    public String getSerial() {
        return mSerial;
    }

    public String getSubscriberId() {
        return mSubscriberId;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Returns false unless setIosPushTokenSandboxCertificate(true) was called on the builder.
     */
    @NonNull
    public boolean isIosPushTokenSandboxCertificate() {
        return mIosPushTokenSandboxCertificate;
    }
}
