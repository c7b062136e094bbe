package com.lannono.sdk.internal;

/**
 * Holds what the PIN policy is read with: the configuration API, the SDK key and the input field.
 */
public final class PinPolicyUseCase {
    public final ConfigurationApi configurationApi;
    public final String sdkKey;
    public final BehaviorTrackingEditText inputField;

    public PinPolicyUseCase(ConfigurationApi configurationApi, String sdkKey, BehaviorTrackingEditText inputField) {
        this.configurationApi = configurationApi;
        this.sdkKey = sdkKey;
        this.inputField = inputField;
    }
}
