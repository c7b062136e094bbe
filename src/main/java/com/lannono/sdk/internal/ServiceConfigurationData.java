/*
 * Holds the service configuration that Gson fills from its stored JSON; there are no setters or
 * constructor arguments, so the getters only return what was read.
 */
package com.lannono.sdk.internal;

import java.util.List;

/**
 * The service configuration as stored by the crypto library (JSON, read with Gson).
 */
public class ServiceConfigurationData {
    /**
     * A key absent from the JSON leaves its field at the Java default: null for the strings and
     * list, false, or 0.
     */
    private String gatewayUrl;
    private String clientKey;
    private String clientId;
    private boolean enabled;
    private List<String> tlsPinningHashes;
    private int callTimeout;
    private int optionalFlagsMode;

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getTlsPinningHashes() {
        return tlsPinningHashes;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public int getOptionalFlagsMode() {
        return optionalFlagsMode;
    }
}
