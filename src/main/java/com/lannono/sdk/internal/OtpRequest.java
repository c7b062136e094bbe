package com.lannono.sdk.internal;

/**
 * One OTP request emitted by OtpRequestSource and handled by CallsignRxSdkImpl.
 */
public class OtpRequest {
}
