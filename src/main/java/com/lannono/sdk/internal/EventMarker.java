package com.lannono.sdk.internal;

/**
 * Marks an event that the SDK's bus carries on its own stream.
 */
public interface EventMarker {
}
