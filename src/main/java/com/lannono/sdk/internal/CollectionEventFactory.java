package com.lannono.sdk.internal;

/**
 * Keeps whether a PIN is required; set through CallsignRxSdkImpl.setPinRequired.
 */
public class CollectionEventFactory {
    private boolean required;

    public void setRequired(boolean required) {
        this.required = required;
    }
}
