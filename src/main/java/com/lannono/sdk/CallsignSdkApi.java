package com.lannono.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback-style SDK operations. Success and error callbacks are annotated nullable, so a caller
 * may pass null for either; getState and wipeData take no callbacks at all.
 */
public interface CallsignSdkApi {

    /**
     * Returns the current SDK state.
     */
    @NonNull
    CallsignSdkState getState();

    /**
     * Initializes the Callsign SDK with the given SDN.
     *
     * @param sdn       SDN (Service Distribution Number)
     * @param onSuccess success callback
     * @param onError   error callback
     */
    void initializeWithSdn(@NonNull String sdn,
                         @Nullable OnSuccessCallback<CallsignSdkState> onSuccess,
                         @Nullable OnErrorCallback onError);

    /**
     * Retrieves earlier activity items.
     *
     * @param earlierActivities   Number of earlier activities.
     * @param earlierActivityTime Time of activity until which to collect activities.
     * @param onSuccess           success callback.
     * @param onError             error callback.
     */
    void getEarlierActivityItems(@Nullable Integer earlierActivities,
                                 @Nullable Long earlierActivityTime,
                                 @Nullable OnSuccessCallback<Void> onSuccess,
                                 @Nullable OnErrorCallback onError);

    /**
     * Wipes SDK data.
     */
    void wipeData();
}
