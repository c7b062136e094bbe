package com.lannono.sdk.internal;

/**
 * Holds the static field "onBind" that ReflectionNameDecoder reads by reflection.
 */
public class ReflectionGate {
    public static Object onBind;
}
