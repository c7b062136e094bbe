package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.subjects.d_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a {@link CaptureTimer} together with a reference count and the tracking subject
 */
public final class PriorityCache {

    @NonNull
    public final CaptureTimer reactivation;

    @NonNull
    public final AtomicInteger refCount = new AtomicInteger();

    public static int cachedPriority = 0;

    public static int priorityCallCount = 0;
    public d_2 subject;

    public PriorityCache(@NonNull CaptureTimer reactivation) {

        this.reactivation = reactivation;

    }

    // the thread priority is read again once every 7198329 calls
    public static int getPriority() {

        // Only the priority of the thread that happens to make the refresh call is read; every
        // other thread gets that cached value.
        if (priorityCallCount % 7198329 == 0) {
            cachedPriority = Thread.currentThread().getPriority();
        }
        priorityCallCount++;
        return cachedPriority;
    }
}
