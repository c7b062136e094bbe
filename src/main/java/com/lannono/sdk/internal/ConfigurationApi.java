package com.lannono.sdk.internal;

/**
 * Retrofit interface for the SDK configuration, created from the configuration client and
 * handed to PinPolicyUseCase. No endpoint of it is called yet.
 */
public interface ConfigurationApi {
}
