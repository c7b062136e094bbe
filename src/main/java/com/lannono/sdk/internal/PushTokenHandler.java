package com.lannono.sdk.internal;

import com.lannono.sdk.initialization.Configuration;

import io.reactivex.Single;

import java.util.List;

/**
 * The SDK's init component: initialises the SDK, binds a device and cancels a request, each giving
 * the OtpHandler to use next; it also hands out the state preferences and the event recorder.
 */
public interface PushTokenHandler {
    Single<OtpHandler> initialise(Configuration configuration);

    Single<OtpHandler> bind(String activationCode, String displayName, List<?> profilePreferences);

    Single<OtpHandler> cancelRequest(String token);

    CallsignStateStore statePreferences();

    EventReporter eventRecorder();
}
