/*
 * PIN authenticator variant that reports crypto authenticator type 3, passes the bind confirmation
 * flag straight through as a Single, and names itself by its simple class name.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.usecase.pin.PinAuthenticator;

import io.reactivex.Single;

public class PasscodePinAuthenticator extends PinAuthenticator {


    public PasscodePinAuthenticator(@NonNull UiPresenter view) {
        super(view);
    }


    @Override
    public int getCryptoAuthenticatorType() {
        return 3;
    }

    @Override
    @NonNull
    public Single<Boolean> postBindResponseProcess(boolean passcodeConfirmed) {
        // No extra work happens after binding; the Single emits the given flag immediately.
        return Single
                .just(passcodeConfirmed);

    }

    @Override
    @NonNull
    public String getClassName() {
        return PasscodePinAuthenticator.class.getSimpleName();
    }
}
