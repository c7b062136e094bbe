package com.lannono.sdk.internal;

/**
 * Base type of the events posted on the SDK's bus.
 */
public abstract class BaseEvent {
}
