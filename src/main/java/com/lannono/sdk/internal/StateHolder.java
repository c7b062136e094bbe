package com.lannono.sdk.internal;

/**
 * Holds a piece of the SDK's state.
 */
public interface StateHolder {
}
