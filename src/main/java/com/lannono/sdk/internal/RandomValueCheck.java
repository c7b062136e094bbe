package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DefaultRxSchedulers;
import com.lannono.util.RxSchedulers;

import io.reactivex.Single;

import java.security.SecureRandom;

public final class RandomValueCheck implements AsyncCheck {

    @NonNull
    private final ConfigurationSource configuration;
    @NonNull
    private final RxSchedulers schedulers;
    @NonNull
    private final SecureRandom random;

    /**
     * Schedulers and SecureRandom are created here rather than passed in, so each instance owns
     * its own.
     */
    public RandomValueCheck(@NonNull ConfigurationSource configuration) {
        this.configuration = configuration;
        SharedState sharedState = SharedState.Holder.INSTANCE;
        this.schedulers = new DefaultRxSchedulers();
        this.random = new SecureRandom();
    }

    @NonNull
    @Override
    public Single<Boolean> onConfirm() {
        // The check is deferred through checkRandom and placed on the io scheduler, so no random
        // value is drawn until then.
        return Single.defer(this::checkRandom)
                .subscribeOn(schedulers.io());
    }

    /**
     * The result is true when resolve returns a value different from the random input. A
     * ConfigurationException is caught and handed to Single.p instead of leaving this method.
     */
    private Single<Boolean> checkRandom() {
        final int value = random.nextInt();
        try {
            final int producedValue = ConfigurationSource.resolve(value);
            return Single.just(producedValue != value);
        } catch (ConfigurationException exception) {
            return Single.error(exception);
        }
    }
}
