package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import e3.b_2;
import e3.p_2;

public interface getInternalId {

    /**
     * Waits for loading to finish.
     */
    b_2 waitToLoadAsync();

    /**
     * Both hashing methods take a non-null value and return the result wrapped in p_2.
     */
    p_2<String> hash(@NonNull String value);

    p_2<String> sha256HashHex(@NonNull String value);
}
