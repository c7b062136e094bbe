package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import e3.p_2;

public interface PinValidator {
    @NonNull p_2<Boolean> validatePin();
}
