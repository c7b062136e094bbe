package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface getInternalId {

    /**
     * Waits for loading to finish.
     */
    Completable waitToLoadAsync();

    /**
     * Both hashing methods take a non-null value and return the result wrapped in Single.
     */
    Single<String> hash(@NonNull String value);

    Single<String> sha256HashHex(@NonNull String value);
}
