/*
 * Carries the service-discovery settings as a Gson-mapped model, either deserialized from the
 * discovery response or built from a local Configuration. Pinning hashes live in two places, a
 * single legacy value and an index-keyed map, and getTlsPinningHashes merges them, skipping the
 * legacy value when it holds the deprecated sentinel. Equality and hashing use only the gateway
 * URL, organization id and SDK key, so configs that differ in pins or timeouts still compare
 * equal.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.initialization.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceDiscoveryConfig implements JsonModel {

    /**
     * Sentinel that the Configuration constructor stores in the single-hash field so that
     * getTlsPinningHashes leaves it out.
     */
    private static final String DEPRECATED_TLS_PINNING_HASH = "deprecated";

    @Expose
    @SerializedName("gateway-url")
    private final String mGatewayUrl;
    @Expose
    @SerializedName("tls-pinning-hash")
    private final String mTlsPinningHash;
    @Expose
    @SerializedName("tls-pinning-hash-array")
    private final Map<Integer, String> mTlsPinningHashMap;

    @Expose
    @SerializedName("org-id")
    private final String mOrgId;

    @Expose
    @SerializedName("sdk-key")
    private final String mSdkKey;

    @Expose
    @SerializedName("pin-length")
    private final int mPinLength;

    @Expose
    @SerializedName("include-user-identifier-in-results")
    private final int mIncludeUserIdentifierInResults;

    @Expose
    @SerializedName("call-timeout-duration")
    private final int mCallTimeout;

    public static int cachedValue;

    public static int callCounter;

    /**
     * The legacy hash is always set to the sentinel here, so the pins of a locally built config
     * come only from the converted list.
     */
    public ServiceDiscoveryConfig(@NonNull Configuration configuration) {
        this.mGatewayUrl = configuration.getEndpoint();
        this.mTlsPinningHash = DEPRECATED_TLS_PINNING_HASH;
        this.mTlsPinningHashMap = toPinningMap(configuration.getPinningCertHashes());
        this.mOrgId = configuration.getOrganizationId();
        this.mSdkKey = configuration.getSdkKey();
        mPinLength = configuration.getPinLength();
        mIncludeUserIdentifierInResults = configuration.getIncludeUserIdInResultsFlag();
        mCallTimeout = configuration.getCallTimeout();
    }

    @NonNull
    private Map<Integer, String> toPinningMap(@NonNull List<String> list) {
        Map<Integer, String> pinningMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            pinningMap.put(i, list.get(i));
        }
        return pinningMap;
    }

    public int getCallTimeout() {
        return mCallTimeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceDiscoveryConfig that = (ServiceDiscoveryConfig) o;
        // Gateway URLs are compared after DeviceUuidFactoryImpl.normalize, so two spellings that
        // it maps to the same value count as equal.
        return Objects.equals(DeviceUuidFactoryImpl.normalize(getGatewayUrl()),
                DeviceUuidFactoryImpl.normalize(that.getGatewayUrl())) &&
                Objects.equals(getOrgId(), that.getOrgId()) &&
                Objects.equals(getSdkKey(), that.getSdkKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getGatewayUrl(), getOrgId(), getSdkKey());
    }

    @NonNull
    public List<String> getTlsPinningHashes() {
        // The legacy hash comes first unless it is the sentinel, followed by the map's values in
        // HashMap iteration order, not guaranteed index order; a null map adds nothing.
        List<String> hashes = new ArrayList<>();

        if (!Objects.equals(mTlsPinningHash, DEPRECATED_TLS_PINNING_HASH)) {
            hashes.add(mTlsPinningHash);
        }
        if (mTlsPinningHashMap != null) {
            hashes.addAll(mTlsPinningHashMap.values());
        }

        return hashes;
    }

    public int getIncludeUserIdentifierInResults() {
        return mIncludeUserIdentifierInResults;
    }

    public int getPinLength() {
        return mPinLength;
    }

    public String getGatewayUrl() {
        return mGatewayUrl;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public boolean hasTlsPinningHashes() {
        // Builds the whole merged list on each call only to test it for emptiness.
        return !getTlsPinningHashes().isEmpty();
    }

    public String getSdkKey() {
        return mSdkKey;
    }

    // Refreshes the cached active thread count once every 9919536 calls.
    public static int nextValue() {
        // The counter starts at 0, so the first call reads the thread count instead of returning
        // the initial 0.
        int i = callCounter;
        int newValue = i % 9919536;
        callCounter = i + 1;
        if (newValue != 0)
            return cachedValue;
        cachedValue = Thread.activeCount();
        return cachedValue;
    }
}
