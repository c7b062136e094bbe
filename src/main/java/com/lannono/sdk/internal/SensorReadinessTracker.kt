/*
 * Coordinates a fixed set of sensor trackers, waiting until every tracker that has a sensor
 * reports ready, or until the timeout runnable fires, and then notifies one listener. Changes to
 * the trackers go through small action objects, which applyAction runs only at indexes whose
 * sensor is present. updateSnapshot copies the samples of four motion sensor types into a
 * MotionSnapshot, scaled down to at most 45000 readings in total. currentSnapshot hands out the
 * latest snapshot, and both methods synchronize on the same lock.
 */
package com.lannono.sdk.internal

import android.hardware.Sensor
import android.os.Handler
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import io.reactivex.Single

/**
 * ReadyAction registers this object as each tracker's ready listener, which is how onReady gets
 * called; trackers are addressed by their index in the array passed in.
 */
class SensorReadinessTracker(vararg timestamps: SensorTracker) : SensorTracker.ReadyListener {

    private val timestamps = timestamps
    private val uiHandler: Handler = DependencyProvider.getInstance().createUiHandler()
    private val lock = Any()
    private val logger: Logger = DependencyProvider.getInstance().logger

    /**
     * Receives the notification for either outcome, ready or timed out; if left null, both are
     * handled silently.
     */
    var onTimeout: ReadyListener? = null
    /**
     * Stays null until updateSnapshot first runs; only the companion sets it, and it does so under
     * the lock.
     */
    var snapshot: MotionSnapshot? = null
        private set

    // Runs when waiting for the sensors times out: treats every sensor as ready.
    val timeoutRunnable = Runnable {
        // If every present sensor has already reported ready, the runnable does nothing, so the
        // listener is not notified from here.
        if (!allSensorsReady()) {
            applyAction(MarkReadyAction())
            logger.debug(message = "timed out while waiting for all sensors to be ready")
            onTimeout?.onAllSensorsReadyOrTimedOut()
        }
    }

    /**
     * Called by trackers as they report ready; nothing happens until the last present sensor is
     * ready.
     */
    override fun onReady() {
        if (allSensorsReady()) {
            logger.debug(message = "all sensors ready")
            applyAction(ResumeAction())
            onTimeout?.onAllSensorsReadyOrTimedOut()
        }
    }

    /**
     * Trackers whose sensor is null are skipped, so no action touches a tracker without hardware.
     */
    private fun applyAction(action: TimestampAction) {
        timestamps.forEachIndexed { index, timestamp ->
            if (timestamp.sensor != null) {
                action.applyAt(index)
            }
        }
    }

    /**
     * Before any snapshot exists, callers get an empty MotionSnapshot rather than an error.
     */
    fun currentSnapshot(): Single<MotionSnapshot> {
        synchronized(lock) {
            return when (val s = snapshot) {
                null -> {
                    Single.just(MotionSnapshot())
                }
                else -> {
                    Single.just(s)
                }
            }
        }
    }

    /**
     * Only the first tracker with a matching sensor type counts, and a missing type yields an
     * empty list; the samples are copied with toList.
     */
    private fun readingsFor(sensorType: Int): List<build> {
        return timestamps.firstOrNull { it.sensor?.type == sensorType }
            ?.samples
            ?.toList()
            ?: emptyList()
    }

    /**
     * Trackers without a sensor are ignored, so an empty array, or one where no tracker has a
     * sensor, counts as ready.
     */
    private fun allSensorsReady(): Boolean {
        timestamps.forEach {
            if (it.sensor != null && !it.sendResult.get()) {
                return false
            }
        }
        return true
    }

    interface ReadyListener {
        fun onAllSensorsReadyOrTimedOut()
    }

    interface TimestampAction {
        fun applyAt(index: Int)
    }

    /**
     * Starts the tracker and points its ready callback back at this object.
     */
    private inner class ReadyAction : TimestampAction {
        override fun applyAt(index: Int) {
            timestamps[index].start()
            timestamps[index].listener = this@SensorReadinessTracker
        }
    }

    /**
     * Stops tracking but leaves the sensor listener registered, and drops the buffered samples and
     * last values.
     */
    private inner class PauseAction : TimestampAction {
        override fun applyAt(index: Int) {
            val ts = timestamps[index]
            ts.state = SensorTracker.State.TRACKING_STOPPED
            ts.samples.clear()
            ts.values = null
            val logger = DependencyProvider.getInstance().logger
            logger.debug(GestureListener.TAG, "paused ${ts.sensor}")
        }
    }

    /**
     * Only trackers already flagged ready are switched to TRACKING_STARTED; the others keep their
     * state.
     */
    private inner class ResumeAction : TimestampAction {
        override fun applyAt(index: Int) {
            val ts = timestamps[index]
            if (ts.sendResult.get()) {
                ts.state = SensorTracker.State.TRACKING_STARTED
                val logger = DependencyProvider.getInstance().logger
                logger.debug(GestureListener.TAG, "resumed ${ts.sensor}")
            }
        }
    }

    /**
     * Same readiness check as ResumeAction, but it moves the tracker to the keep-data state
     * instead.
     */
    private inner class ResumeKeepDataAction : TimestampAction {
        override fun applyAt(index: Int) {
            val ts = timestamps[index]
            if (ts.sendResult.get()) {
                ts.state = SensorTracker.State.TRACKING_STARTED_KEEP_DATA
                val logger = DependencyProvider.getInstance().logger
                logger.debug(GestureListener.TAG, "resumedKeepData ${ts.sensor}")
            }
        }
    }

    /**
     * Unlike PauseAction, this also clears the ready flag and unregisters the sensor listener.
     */
    inner class StopAction : TimestampAction {
        override fun applyAt(index: Int) {
            val ts = timestamps[index]
            ts.sendResult.set(false)
            ts.state = SensorTracker.State.SENSOR_STOPPED
            ts.sensorManager.unregisterListener(ts)
            ts.samples.clear()
            ts.values = null
            val logger = DependencyProvider.getInstance().logger
            logger.debug(GestureListener.TAG, "stopped ${ts.sensor}")
        }
    }

    /**
     * Sets the ready flag without waiting for data; the timeout runnable uses it.
     */
    private inner class MarkReadyAction : TimestampAction {
        override fun applyAt(index: Int) {
            timestamps[index].sendResult.set(true)
        }
    }

    companion object {
        /**
         * Holds the tracker's lock for the whole build, so currentSnapshot waits until the new
         * snapshot is assigned.
         */
        fun updateSnapshot(tracker: SensorReadinessTracker) {
            synchronized(tracker.lock) {
                val acceleration = tracker.readingsFor(Sensor.TYPE_LINEAR_ACCELERATION)
                val rotationRate = tracker.readingsFor(Sensor.TYPE_GYROSCOPE)
                val accelerationIncludingGravity = tracker.readingsFor(Sensor.TYPE_ACCELEROMETER)
                val magneticField = tracker.readingsFor(Sensor.TYPE_MAGNETIC_FIELD)

                val snapshot = MotionSnapshot(
                    acceleration = acceleration,
                    rotationRate = rotationRate,
                    magneticField = magneticField,
                    accelerationIncludingGravity = accelerationIncludingGravity
                )

                val totalSize = snapshot.acceleration.size +
                        snapshot.rotationRate.size +
                        snapshot.accelerationIncludingGravity.size +
                        snapshot.magneticField.size

                // Shrink every list by the same ratio so the total stays within 45000 readings.
                if (totalSize > 45000) {
                    val delta = totalSize - 45000
                    // For 60000 readings, delta is 15000 and scale is 0.75, so a list of 20000
                    // keeps 15000. toInt rounds each size down, and take keeps the earliest
                    // readings.
                    val scale = 1 - (delta.toFloat() / totalSize)

                    val c = (snapshot.acceleration.size * scale).toInt()
                    val g = (snapshot.rotationRate.size * scale).toInt()
                    val gr = (snapshot.accelerationIncludingGravity.size * scale).toInt()
                    val rv = (snapshot.magneticField.size * scale).toInt()

                    tracker.snapshot = MotionSnapshot(
                        acceleration = snapshot.acceleration.take(c),
                        rotationRate = snapshot.rotationRate.take(g),
                        magneticField = snapshot.magneticField.take(rv),
                        accelerationIncludingGravity = snapshot.accelerationIncludingGravity.take(gr),
                    )
                } else {
                    tracker.snapshot = snapshot
                }
            }
        }
    }
}
