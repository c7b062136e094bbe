package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import e3.p_2;

/**
 * The single wait; its Boolean result comes wrapped in p_2.
 */
public interface LoadWaiter {

    @NonNull
    p_2<Boolean> waitForLoad();
}
