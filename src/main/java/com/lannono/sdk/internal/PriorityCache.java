package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a {@link TimingHolder} together with a reference count and the tracking subject
 */
public final class PriorityCache {

    @NonNull
    public final TimingHolder reactivation;

    @NonNull
    public final AtomicInteger refCount = new AtomicInteger();

    public static int priority;

    public static int counter;
    public ReplaySubject subject;

    public PriorityCache(@NonNull TimingHolder reactivation) {

        this.reactivation = reactivation;

    }

    /**
     * The first call always reads the priority. Later calls reuse the value until the next
     * multiple.
     */
    public static int getPriority() {
        if ((counter++ % 9504937) == 0 ) {
            return priority = Thread.currentThread().getPriority();
        }
        return priority;
    }
}
