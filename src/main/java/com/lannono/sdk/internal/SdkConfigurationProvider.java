package com.lannono.sdk.internal;

import com.lannono.sdk.ServiceConfigurationHolder;

/**
 * Process-wide holder of the service configuration source and the PIN policy use case, both set
 * while the SDK initialises its components.
 */
public final class SdkConfigurationProvider {
    public ServiceConfigurationHolder configurationHolder;
    public PinPolicyUseCase pinPolicyUseCase;

    private SdkConfigurationProvider() {
    }

    public static final class Holder {
        public static final SdkConfigurationProvider INSTANCE = new SdkConfigurationProvider();

        private Holder() {
        }
    }
}
