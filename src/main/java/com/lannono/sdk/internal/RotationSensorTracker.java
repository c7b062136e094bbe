package com.lannono.sdk.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.lannono.datacollector.behavior.SensorTrackerConfig;

/**
 * Sensor that measures the rotation of the device in 3D space
 */
public final class RotationSensorTracker extends SensorTracker  {

    /**
     * These buffers are reused on every event, so the array returned by angleValues is overwritten
     * by the next reading.
     */
    @NonNull private float[] angles = new float[3];
    @NonNull private float[] rotationMatrix = new float[9];
    @NonNull private float[] orientation = new float[3];

    private final SensorTracker source;

    public RotationSensorTracker(@NonNull final SensorTrackerConfig config,
                                 @NonNull final SensorManager sensorManager,
                                 @NonNull final Sensor sensor,
                                 @NonNull SensorTracker source,
                                 @NonNull TimingHolder timestamp) {

        super(sensorManager, sensor, timestamp, config);
        this.source = source;
    }

    @Override
    final void start() {

        super.start();
        // The source must run too, because its latest values are the gravity input to each
        // rotation event.
        source.start();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Until the source has had its first reading, values is null and this event is dropped.
        final float[] gravity = source.values;
        if(null != gravity &&
                isRotationMatrixOk(gravity, event.values)) {
            processValues(angleValues());
        }
    }

    /**
     * This events need a rotation matrix to obtain the orientation values
     *
     * @param gravity the values of the source tracker
     * @param magnetic the values of this sensor's event
     * @return if the rotation matrix could be calculated
     */
    private boolean isRotationMatrixOk(@NonNull float[] gravity,
                                       @NonNull float[] magnetic) {

        // When getRotationMatrix returns false, for example with a near-zero gravity vector,
        // nothing is processed for this event.
        return SensorManager.getRotationMatrix(rotationMatrix, null, magnetic, gravity);
    }

    /**
     * Obtains the orientation out of the rotation matrix and reorders the angles,
     * negating the first one.
     *
     * @return the angles in radian
     */
    @NonNull
    private float[] angleValues() {

        // Example: orientation {0.5, 0.2, -0.1}, meaning azimuth, pitch and roll, gives angles
        // {-0.2, -0.1, 0.5}.
        orientation = SensorManager.getOrientation(rotationMatrix, orientation);
        // altitude angle in radians
        angles[0] = orientation[1] * -1;
        // roll angle in radians
        angles[1] = orientation[2];
        // azimuth angle in radians
        angles[2] = orientation[0];
        return angles;
    }

}
