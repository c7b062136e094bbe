package com.lannono.sdk.internal;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

import io.reactivex.Single;

/**
 * Removes a device of the profile by its alias.
 */
public interface ProfileAuthApi {

    @DELETE("/au/mobile-api/v1/devices/{alias}")
    Single<retrofit2.Response<Void>> deleteDevice(@Path("alias") String alias);
}
