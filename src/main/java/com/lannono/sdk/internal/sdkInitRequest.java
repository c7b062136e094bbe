package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import e3.p_2;

import java.util.Set;

public interface sdkInitRequest {
    @NonNull
    p_2<Set<String>> onBind(component6.onAuthenticate onauthenticate);
}
