package com.lannono.sdk.internal;

/**
 * The handler produced when the SDK is initialised, a device is bound or a request is cancelled.
 */
public class OtpHandler {
}
