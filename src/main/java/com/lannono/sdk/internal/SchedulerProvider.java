package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the SDK's remote data sources subscribe their network calls on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    @NonNull
    public static Scheduler io() {
        return Schedulers.io();
    }
}
