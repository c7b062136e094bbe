package com.lannono.sdk.internal;

/**
 * A configuration store and the key its stored settings are read under.
 */
public final class SdkSettings {
    public final ConfigurationStore onCancel;
    public final int onConfirm;

    public SdkSettings(ConfigurationStore onCancel, int onConfirm) {
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }
}
