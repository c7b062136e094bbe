package com.lannono.sdk.internal;

/**
 * The screen tap data a BehaviorTracker hands back when it stops tracking.
 */
public class BehaviorData {
}
