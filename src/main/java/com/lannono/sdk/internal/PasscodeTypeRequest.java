package com.lannono.sdk.internal;

/**
 * A request to set the passcode type, handed to CallsignRxSdkImpl.applyPasscodeType.
 */
public class PasscodeTypeRequest {
}
