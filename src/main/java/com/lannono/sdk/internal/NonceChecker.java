package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DefaultRxSchedulers;
import com.lannono.util.RxSchedulers;

import e3.p_2;

import java.security.SecureRandom;

/**
 * Reports through check() whether NonceEcho answers with a value other than the random nonce just
 * sent to it.
 */
public final class NonceChecker implements AsyncCheck {

    @NonNull
    private final NonceEcho source;

    @NonNull
    private final RxSchedulers schedulers;

    @NonNull
    private final SecureRandom random;

    public NonceChecker(@NonNull NonceEcho source) {
        this.source = source;
        // Loads the shared component before the checker is used.
        SharedComponent sharedComponent = SharedComponent.Holder.INSTANCE;
        random = new SecureRandom();
        schedulers = new DefaultRxSchedulers();
    }

    @Override
    @NonNull
    public final p_2<Boolean> check() {
        return p_2.g(this::checkNonce)
                .G(schedulers.io());
    }

    // Emits true when the echoed value differs from the random nonce that was sent.
    private p_2<Boolean> checkNonce() {
        // A fresh nonce is drawn on every call, so a source that returns a stored or fixed value
        // will almost never match.
        int nonce = random.nextInt();
        try {
            return p_2.x(source.echo(nonce) != nonce);
        } catch (final SdkException exception) {
            return p_2.p(exception);
        }
    }
}
