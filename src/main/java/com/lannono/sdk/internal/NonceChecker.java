package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DefaultRxSchedulers;
import com.lannono.util.RxSchedulers;

import io.reactivex.Single;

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
    public final Single<Boolean> check() {
        return Single.defer(this::checkNonce)
                .subscribeOn(schedulers.io());
    }

    // Emits true when the echoed value differs from the random nonce that was sent.
    private Single<Boolean> checkNonce() {
        // A fresh nonce is drawn on every call, so a source that returns a stored or fixed value
        // will almost never match.
        int nonce = random.nextInt();
        try {
            return Single.just(source.echo(nonce) != nonce);
        } catch (final SdkException exception) {
            return Single.error(exception);
        }
    }
}
