package com.lannono.sdk.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lannono.datacollector.behavior.SensorTrackerConfig;
import com.lannono.util.DependencyProvider;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for the sensor trackers; it turns the sensor values into samples
 */
public class SensorTracker implements SensorEventListener {

    @NonNull private final TimingHolder timestamp;
    @NonNull private final SensorTrackerConfig config;
    @NonNull final SensorManager sensorManager;
    final Sensor sensor;

    /**
     * The values of the last call to {@link SensorEventListener#onSensorChanged(SensorEvent)}
     */
    float[] values;

    /**
     * How many samples will we be saving in the cache
     */
    private int maxSamples = 20;

    /**
     * This list contains the sensor values of the current capture
     */
    @NonNull final ArrayDeque<build> samples =
            new ArrayDeque<>(100);

    /**
     * The different state of the sensor
     */
    enum State {

        /**
         * This state is set up when the tracker starts listening to the sensor
         */
        SENSOR_STARTED,

        /**
         * When the sensor has received its first sensor readings
         */
        SENSOR_READY,

        /**
         * The Tracker stores the samples in its cache
         */
        TRACKING_STARTED,

        /**
         * Just like TRACKING_STARTED, but it will not pop old sensor samples from the front of the
         * array
         */
        TRACKING_STARTED_KEEP_DATA,

        /**
         * The tracking has stopped
         */
        TRACKING_STOPPED,

        /**
         * The sensor is stopped; this is the initial state
         */
        SENSOR_STOPPED
    }

    /**
     * Starts stopped, so readings that arrive before start() neither notify nor get recorded.
     */
    State state = State.SENSOR_STOPPED;

    /**
     * Restrict competitive access to the {@link ReadyListener#onReady()}
     * only one call must be made
     */
    @NonNull final AtomicBoolean sendResult = new AtomicBoolean(false);

    interface ReadyListener {

        void onReady();
    }

    ReadyListener listener;

    public SensorTracker(@NonNull final SensorManager sensorManager,
                         Sensor sensor,
                         @NonNull TimingHolder timestamp,
                         @NonNull SensorTrackerConfig configuration) {
        this.sensorManager = sensorManager;
        this.sensor = sensor;
        this.timestamp = timestamp;
        config = configuration;
    }

    /**
     * This method saves the new sensor values into the cache making use of the toSample method
     *
     * In each call to this method checks the maximum samples and removes the oldest record
     * because this list is only to temporal store the obtained values
     *
     * @param keepData Whether not to replace the first value of the sample array
     * @param values The sensor event values
     */
    private void addSample(final boolean keepData,
                           @NonNull final float[] values) {

        // Trimming applies only in TRACKING_STARTED; with keepData the deque keeps growing past
        // maxSamples, and 100 is only its initial capacity.
        int size = samples.size();

        // At most one sample is removed per call; with maxSamples 20, the 21st reading drops the
        // oldest and 20 remain.
        if(!keepData && size >= maxSamples) {

            samples.removeFirst();
        }

        build sample = toSample(values);
        samples.add(sample);
    }

    /**
     * This method notifies any listener that the values for the sensor registered
     * has just been received, it also prevents trying to notify observers if
     * the sensor is stopped
     */
    private void notifySensorReady() {

        // The first reading after start() always sets SENSOR_READY, even over a tracking state set
        // earlier, so that reading is never recorded.
        if (!sendResult.get() && state != State.SENSOR_STOPPED) {
            // sensor from the device can call onSensorChanged more than once
            // so we make sure to inform only once
            state = State.SENSOR_READY;
            sendResult.set(true);
            final ReadyListener readyListener = listener;
            if(null != readyListener) readyListener.onReady();
        }
    }

    /**
     * This method starts the current tracking for the motion sensor associated
     * to this {@link SensorTracker}. The sampling rate is taken from the tracker's configuration
     */
    void start() {

        // Cleared before registering so that the first reading of this run notifies again.
        sendResult.set(false);
        state = State.SENSOR_STARTED;
        sensorManager.registerListener(this, sensor, config.getSamplingRate().getSystemValue());
        DependencyProvider.getInstance().getLogger().debug(GestureListener.TAG, "started " + sensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        processValues(event.values);
    }

    /**
     * This method is responsible for building the Sample object output,
     * calculating the time since the capture start and
     * rounding the x, y, z values
     *
     * @param values The sensor event values
     */
    @NonNull
    private build toSample(@NonNull float[] values) {

        // startTime must come from uptimeMillis for this difference to be meaningful; that clock
        // pauses in deep sleep.
        long timeSinceLast = SystemClock.uptimeMillis() - timestamp.startTime;
        // rounds the values to five decimal places
        float x = Math.round(values[0] * 100000) / 100000f;
        // Example: 9.806652 times 100000 rounds to 980665, giving 9.80665; Math.round(float)
        // returns an int, so magnitudes above about 21474 saturate.
        float y = Math.round(values[1] * 100000) / 100000f;
        float z = Math.round(values[2] * 100000) / 100000f;
        return new build(timeSinceLast, x, y, z);
    }

    /**
     * This method processes the values from the sensor. It makes sure that they are available and
     * can be transformed into a sample
     *
     * @param values the values to process
     */
    final void processValues(@NonNull float[] values) {

        // Runs before the state switch, so the reading that sets SENSOR_READY falls through
        // without being sampled.
        notifySensorReady();
        // Kept in every state, because other trackers read values as their source.
        this.values = values;

        // In any other state the reading only updates values and nothing is recorded.
        switch(state) {

            case TRACKING_STARTED_KEEP_DATA:
                addSample(true, values);
                break;

            case TRACKING_STARTED:
                addSample(false, values);
                break;
        }
    }
}
