/*
 * Carries whether a sensor is enabled; the static onBind caches Runtime.freeMemory() cut to an
 * int, refreshed on the first call and every 6898540th call.
 */
package com.lannono.sdk.internal;

public class SensorTrackerConfigSensor extends BaseEvent implements EventMarker {

    public static int onCancel;
    public static int onError;

    public final boolean onConfirm;

    public SensorTrackerConfigSensor(boolean enabled) {
        super();
        this.onConfirm = enabled;
    }

    public static int onBind() {
        return (onCancel++ % 6898540 != 0) ? onError : (onError = (int) Runtime.getRuntime().freeMemory());
    }

}
