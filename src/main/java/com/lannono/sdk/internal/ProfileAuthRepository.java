package com.lannono.sdk.internal;

import io.reactivex.Single;

/**
 * Deletes a device through ProfileAuthApi; built anew for each call.
 */
public final class ProfileAuthRepository {
    private final ProfileAuthApi api;
    private final BehaviorTrackingEditText tracker;

    public ProfileAuthRepository(ProfileAuthApi api, BehaviorTrackingEditText tracker) {
        this.api = api;
        this.tracker = tracker;
    }

    public Single<retrofit2.Response<Void>> onCancel(String alias) {
        return api.deleteDevice(alias);
    }
}
