package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DefaultRxSchedulers;
import com.lannono.util.RxSchedulers;

import e3.p_2;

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
    public p_2<Boolean> onConfirm() {
        // The check is deferred through checkRandom and placed on the io scheduler, so no random
        // value is drawn until then.
        return p_2.g(this::checkRandom)
                .G(schedulers.io());
    }

    /**
     * The result is true when resolve returns a value different from the random input. A
     * ConfigurationException is caught and handed to p_2.p instead of leaving this method.
     */
    private p_2<Boolean> checkRandom() {
        final int value = random.nextInt();
        try {
            final int producedValue = ConfigurationSource.resolve(value);
            return p_2.x(producedValue != value);
        } catch (ConfigurationException exception) {
            return p_2.p(exception);
        }
    }
}
