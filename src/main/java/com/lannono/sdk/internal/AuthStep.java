package com.lannono.sdk.internal;

public interface AuthStep {
    void onFinish();
}
