package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * The API client and the behaviour tracker that a TransactionRequest is built with.
 */
public final class ApiComponents {
    @NonNull
    public final CallsignApiClient apiClient;
    @NonNull
    public final BehaviorTrackingEditText behaviorTracker;

    public ApiComponents(@NonNull CallsignApiClient apiClient, @NonNull BehaviorTrackingEditText behaviorTracker) {
        this.apiClient = apiClient;
        this.behaviorTracker = behaviorTracker;
    }
}
