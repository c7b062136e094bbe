package com.lannono.sdk.internal;

/**
 * One sensor reading: the time since the capture start and the x, y, z values
 */
public final class SensorSample {

    public final long time;
    public final float x;
    public final float y;
    public final float z;

    public SensorSample(long time, float x, float y, float z) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
