package com.lannono.sdk.internal;

import io.reactivex.Observable;

/**
 * Emits the OTP requests that CallsignRxSdkImpl handles one by one.
 */
public interface OtpRequestSource {
    Observable<OtpRequest> onBind();
}
