package com.lannono.sdk.internal;

/**
 * Base type of the display states posted on the SDK's bus.
 */
public abstract class BaseState extends ConsumableSample {
}
