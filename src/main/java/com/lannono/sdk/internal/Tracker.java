/*
 * Contract for a tracker that can be enabled, started, flushed and reset, and that reports counts
 * and failures.
 */
package com.lannono.sdk.internal;

public interface Tracker {
    boolean isEnabled();
    boolean isStarted();
    void flush();
    void reset();
    void reset(int sensorFilter);
    int count();
    int failures();
    int failures(int sensorFilter);
}
