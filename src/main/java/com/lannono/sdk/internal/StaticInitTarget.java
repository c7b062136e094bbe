package com.lannono.sdk.internal;

/**
 * Holds the static field "onCancel" that is read by reflection.
 */
public class StaticInitTarget {
    public static Object onCancel;
}
