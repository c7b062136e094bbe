/*
 * Holds the SDK settings in final fields: organization id, SDK key, endpoint, up to three TLS
 * pinning hashes, PIN length, optional flags and call timeout. The constructor is private, so
 * instances come only from the nested Builder. The Builder validates each value as it is set, and
 * build checks that an endpoint and at least one hash are present before creating the
 * Configuration. The getters apply defaults, such as the call timeout, and derive values like the
 * service config id and the user-id flag.
 */
package com.lannono.sdk.initialization;

import androidx.annotation.NonNull;

import com.lannono.sdk.internal.DeviceUuidFactoryImpl;
import com.lannono.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class Configuration {
    /**
     * Returned by getCallTimeout whenever the stored timeout is zero or negative; setCallTimeout
     * names its argument in seconds.
     */
    public static final int DEFAULT_CALL_TIMEOUT = 60;
    public static final int DEFAULT_PIN_LENGTH = 4;
    /**
     * Looked up with containsFlag among the values passed to Builder.optionalFlags; only its
     * presence matters.
     */
    public static final int FLAG_INCLUDE_USER_ID_IN_RESULTS = 628;
    /**
     * Used with matches, so the whole string must be exactly 64 hex digits in either case; 63 or
     * 65 characters, or a colon-separated form, fail.
     */
    private static final Pattern SHA256_PATTERN = Pattern.compile("[0-9a-fA-F]{64}");
    private final int mPinLength;
    @NonNull
    private final String mSdkKey;
    @NonNull
    private final String mOrganizationId;
    @NonNull
    private final String mEndpoint;
    private final List<Integer> mOptionalFlags;
    @NonNull
    private final List<String> mCertHashes;
    private final int mCallTimeout;

    private Configuration(int pinLength,
                          @NonNull String sdkKey,
                          @NonNull String organizationId,
                          @NonNull String endpoint,
                          @NonNull List<String> certificateHashes,
                          List<Integer> optionalFlags,
                          int callTimeout
    ) {
        mPinLength = pinLength;
        mSdkKey = sdkKey;
        mOrganizationId = organizationId;
        mEndpoint = endpoint;
        mOptionalFlags = optionalFlags;
        mCertHashes = certificateHashes;
        mCallTimeout = callTimeout;
    }

    /**
     * Compares the autoboxed int with Integer equality; a null list counts as no flags.
     */
    public boolean containsFlag(int flag) {
        return mOptionalFlags != null && mOptionalFlags.contains(flag);
    }

    public int getCallTimeout() {
        // Example: setCallTimeout(30) gives 30, while the builder default of 0, or a value such as
        // -5, falls back to 60.
        return mCallTimeout > 0 ? mCallTimeout : DEFAULT_CALL_TIMEOUT;
    }

    @NonNull
    public String getEndpoint() {
        return mEndpoint;
    }

    public int getIncludeUserIdInResultsFlag() {
        // Turns the flag's presence into 1 or 0, e.g.
        // optionalFlags(FLAG_INCLUDE_USER_ID_IN_RESULTS) yields 1.
        return containsFlag(FLAG_INCLUDE_USER_ID_IN_RESULTS) ? 1 : 0;
    }

    @NonNull
    public String getOrganizationId() {
        return mOrganizationId;
    }

    public int getPinLength() {
        return mPinLength;
    }

    @NonNull
    public List<String> getPinningCertHashes() {
        return mCertHashes;
    }

    @NonNull
    public String getSdkKey() {
        return mSdkKey;
    }

    public String getServiceConfigId() {
        // Hashes only the endpoint, organization id and SDK key, so configurations that differ
        // only in PIN length, hashes, flags or timeout get the same id; the int is written in
        // decimal and may be negative.
        return String.valueOf(Objects.hash(mEndpoint, mOrganizationId, mSdkKey));
    }

    /**
     * The organization id and SDK key are fixed at construction; gatewayUrl and at least one
     * pinning hash are still required before build succeeds.
     */
    public static class Builder {
        @NonNull
        private static final String MAX_SIZE_ERROR_MESSAGE = "Please only provide a maximum of 3 pinning certificate hashes";
        @NonNull
        private static final int TLS_HASHES_LIMIT = 3;
        @NonNull
        private final String mOrganizationId;
        @NonNull
        private final String mSdkKey;
        @NonNull
        private final List<Integer> mOptionalFlags = new ArrayList<>();
        @NonNull
        private final TextUtils mTextUtils = new TextUtils();
        @NonNull
        private final List<String> mCertHashes = new ArrayList<>();
        private String mEndpoint;
        /**
         * Stays 4 unless pinLength is called with a value from 4 to 6.
         */
        private int mPinLength = DEFAULT_PIN_LENGTH;
        /**
         * 0 is a sentinel that makes getCallTimeout return the default.
         */
        private int mCallTimeout = 0;

        public Builder(@NonNull String organizationId, @NonNull String sdkKey) {
            // Both required values are checked before either is stored, so construction fails as a
            // whole.
            if (mTextUtils.isEmpty(organizationId)) {
                throw new IllegalArgumentException("Organization ID cannot be empty");
            }
            if (mTextUtils.isEmpty(sdkKey)) {
                throw new IllegalArgumentException("SDK Key cannot be empty");
            }
            mOrganizationId = organizationId;
            mSdkKey = sdkKey;
        }

        @NonNull
        public Builder addTlsPinningHash(@NonNull String certificateHash) {
            if (mTextUtils.isEmpty(certificateHash)) {
                throw new IllegalArgumentException("Certificate hash cannot be empty");
            }
            // Checked before the format test, so with three hashes already stored a fourth fails
            // with the size message even if it is malformed; duplicates are accepted and each one
            // counts toward the limit.
            if (mCertHashes.size() + 1 > TLS_HASHES_LIMIT) {
                throw new IllegalArgumentException(MAX_SIZE_ERROR_MESSAGE);
            }
            if (isInvalidTlsHash(certificateHash)) {
                throw new IllegalArgumentException("Provided TLS certificate hash is not valid: " + certificateHash);
            }
            mCertHashes.add(certificateHash);
            return this;
        }

        @NonNull
        public Builder addTlsPinningHashes(@NonNull List<String> hashes) {
            // An empty list is an error here, unlike optionalFlags, which accepts no values.
            if (hashes.isEmpty()) {
                throw new IllegalArgumentException("Certificate hash list cannot be empty");
            }
            // All checks run before addAll, so a failed call leaves the list unchanged; e.g. one
            // stored hash plus a list of three fails because 4 > 3, and nothing is added.
            if (mCertHashes.size() + hashes.size() > TLS_HASHES_LIMIT) {
                throw new IllegalArgumentException(MAX_SIZE_ERROR_MESSAGE);
            }
            if (isInvalidTlsHash(hashes)) {
                throw new IllegalArgumentException("Provided TLS certificate hash is not valid: " + hashes);
            }
            mCertHashes.addAll(hashes);
            return this;
        }

        @NonNull
        public Configuration build() {
            // gatewayUrl must be called first; the check applies to the value returned by
            // DeviceUuidFactoryImpl.normalize.
            if (mTextUtils.isEmpty(mEndpoint)) {
                throw new IllegalArgumentException("Endpoint cannot be empty");
            }
            // A Configuration cannot be built without at least one pinning hash.
            if (mCertHashes.isEmpty()) {
                throw new IllegalArgumentException("Certificate hash cannot be empty");
            }
            return new Configuration(
                    mPinLength,
                    mSdkKey,
                    mOrganizationId,
                    mEndpoint,
                    mCertHashes,
                    mOptionalFlags,
                    mCallTimeout
            );
        }

        @NonNull
        public Builder gatewayUrl(@NonNull String gatewayUrl) {
            // Stores the normalized value, not the raw argument; build tests that stored value for
            // emptiness.
            mEndpoint = DeviceUuidFactoryImpl.normalize(gatewayUrl);
            return this;
        }

        @NonNull
        public Builder optionalFlags(int... optionalFlags) {
            // A null varargs array is ignored; flags accumulate across calls in order, and
            // repeated values are kept.
            if (optionalFlags != null) {
                for (int flag : optionalFlags) {
                    mOptionalFlags.add(flag);
                }
            }
            return this;
        }

        @NonNull
        public Builder pinLength(int pinLength) {
            // The range 4 to 6 is inclusive: 4 and 6 pass, 3 and 7 throw, and the previous length
            // is kept when a call fails.
            if (pinLength < 4 || pinLength > 6) {
                throw new IllegalArgumentException("pinLength should be a value between 4 and 6");
            }
            mPinLength = pinLength;
            return this;
        }

        public Builder setCallTimeout(int timeoutSeconds) {
            // No range check; zero or negative values are stored and replaced by the default in
            // getCallTimeout.
            mCallTimeout = timeoutSeconds;
            return this;
        }

        private boolean isInvalidTlsHash(@NonNull String hash) {
            return !Configuration.SHA256_PATTERN.matcher(hash).matches();
        }

        private boolean isInvalidTlsHash(@NonNull List<String> hashes) {
            // Returns at the first invalid entry, so one bad hash rejects the whole list.
            for (String hash : hashes) {
                if (isInvalidTlsHash(hash)) {
                    return true;
                }
            }
            return false;
        }
    }
}
