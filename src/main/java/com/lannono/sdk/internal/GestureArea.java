package com.lannono.sdk.internal;

/**
 * The area where gestures are captured
 */
public final class GestureArea {

    /**
     * The type of event from the gesture capture
     */
    public enum Event {
    }
}
