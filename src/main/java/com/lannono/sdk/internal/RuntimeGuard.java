package com.lannono.sdk.internal;

/**
 * Holds the static field "onBind" that ReflectiveStringDecoder reads by reflection.
 */
public final class RuntimeGuard {
    public static Object onBind;

    private RuntimeGuard() {
    }
}
