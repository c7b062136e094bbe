/*
 * Produces the "deviceTime" collection value, which pairs the default time zone id with the
 * injected clock's current time. The value is either returned from call() or delivered to a
 * TaskScheduler by collect().
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.util.TimeZone;

public final class DeviceTimeTask extends CollectionTask {

    /**
     * Constructor
     *
     * @param clock provides the current time
     */
    public DeviceTimeTask(@NonNull Clock clock) {
        this.clock = clock;
    }

    @NonNull
    private final Clock clock;

    @NonNull
    @Override
    public final String getKey() {
        return "deviceTime";
    }

    @Override
    public final Object call() {
        // The zone and time are read anew on every call, so call() and collect() each build a
        // fresh value.
        return new DeviceTimeValue(TimeZone.getDefault().getID(), clock.currentTime());
    }

    @Override
    public final void collect(@NonNull TaskScheduler scheduler) {
        scheduler.deliver(new DeviceTimeValue(TimeZone.getDefault().getID(), clock.currentTime()));
    }
}
