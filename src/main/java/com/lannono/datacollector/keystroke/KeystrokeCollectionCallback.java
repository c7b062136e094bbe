package com.lannono.datacollector.keystroke;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;

/**
 * Callback for reporting keystroke data collection results back to the caller.
 */
public interface KeystrokeCollectionCallback {

    /**
     * Called when keystroke data has been successfully collected.
     */
    void onComplete();

    /**
     * Called when an error occurs during keystroke data collection.
     *
     * @param callsignError the error code describing the failure
     * @param errorMessage  a description of the error
     */
    void onError(@NonNull CallsignError callsignError, String errorMessage);
}
