/*
 * Gathers motion-sensor readings, touch strokes and input events and turns them into
 * BehaviorSnapshot values. One SessionClock is shared by every sensor reader, the touch tracker
 * and the input tracker, and start stamps its startTime, so timestamps are offsets from the latest
 * start. Sensor work runs as tasks queued on the SensorCollector, while touchData and inputData
 * zip the collector's samples with touch or input samples. pause, stop and restart each reset the
 * touch and input counters, so the next single-finger press counts as a first touch again.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import com.lannono.datacollector.behavior.SensorTrackerConfig
import com.lannono.util.DependencyProvider
import io.reactivex.Single
import java.util.Collections

class SensorTracker(
    context: Context,
    config: SensorTrackerConfig = defaultConfig
) : BehaviorTracker {

    private val patternState: SessionRegistry = SessionRegistry.Holder.INSTANCE
    private val clock: SessionClock = SessionClock()

    private val collector: SensorCollector
    private val touchTracker: TouchTracker
    @JvmField
    val preference: InputTracker

    companion object {
        /**
         * Used when no config is given: linear acceleration, gyroscope, magnetic field and
         * orientation, sampled at the GAME rate.
         */
        private val defaultConfig: SensorTrackerConfig = SensorTrackerConfig.Builder().let {
            it.sensors.add(SensorTrackerConfig.Sensor.LINEAR_ACCELERATION)
            it.sensors.add(SensorTrackerConfig.Sensor.GYROSCOPE)
            it.sensors.add(SensorTrackerConfig.Sensor.MAGNETIC_FIELD)
            it.sensors.add(SensorTrackerConfig.Sensor.ORIENTATION)
            val rate = SensorTrackerConfig.SamplingRate.GAME
            it.samplingRate = rate

            SensorTrackerConfig(it.sensors, rate)
        }

        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedCpuTime: Int = 0

        // Refreshes the cached value only once every 6610913 calls.
        @JvmStatic
        fun cpuTime(): Int {
            // callCount starts at 0, so the first call reads the CPU time. getElapsedCpuTime
            // returns a Long in milliseconds, and toInt keeps its low 32 bits.
            val idx = callCount % 6610913; callCount++
            if (idx != 0) return cachedCpuTime
            cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }

    override fun touchData(): Single<BehaviorSnapshot> {
        val sensorData = collector.samples()
        val touches = touchTracker.touches()
        // zipWith emits once both Singles succeed, pairing the sensor snapshot with the touch
        // list. An error from either source ends the result with that error.
        return sensorData.zipWith(touches) { name, list -> NameWithSamples(name, list) }
    }

    override fun restart() {
        val collector = this.collector
        // The pending batch is cleared while holding collector.lock, and only then are the stop
        // and resume tasks queued, in that order.
        synchronized(collector.lock) {
            collector.currentBatch = null
        }
        collector.execute(collector.StopTask())
        collector.execute(collector.ResumeTask())
        touchTracker.touchCount.set(0)
        preference.eventCount.set(0)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        touchTracker.bounds = TouchSample.Bounds(left, top, right, bottom)
    }

    fun handleFirstTouch() {
        val collector = this.collector
        collector.execute(collector.FirstTouchTask())
    }

    fun inputData(): Single<BehaviorSnapshot> {
        val sensorData = collector.samples()
        val preference = this.preference
        val subject = preference.samples
        // Completing the subject first lets toList emit, since toList waits for completion. When
        // there is no subject, the input list is empty.
        val inputs = if (subject != null) {
            subject.onComplete()
            preference.samples.toList()
        } else {
            Single.just(Collections.emptyList<InputSample>())
        }
        return sensorData.zipWith(inputs) { name, list -> NameCombiner(name, list) }
    }

    override fun onTouchEvent(event: MotionEvent) {
        // Only a press by a single pointer counts as a new touch. When the counter moves from 0 to
        // 1, a fresh subject is created and the first-touch listener fires. For example, after a
        // reset the first press yields 1, and a second press yields 2 and keeps the same subject.
        if (event.action == MotionEvent.ACTION_DOWN && event.pointerCount == 1) {
            val touchTracker = this.touchTracker
            if (touchTracker.touchCount.incrementAndGet() == 1) {
                touchTracker.touchSubject = DependencyProvider.getInstance().createReplaySubject(50)
                val listener = touchTracker.firstTouchListener
                listener?.onFirstTouch()
            }
        }
        // Samples are emitted only for events whose action index is 0, and only once a subject
        // exists; points arriving before that are dropped.
        if (event.actionIndex == 0) {
            val touchTracker = this.touchTracker
            if (touchTracker.touchSubject != null) {
                val historySize = event.historySize
                // Batched historical points go out first, oldest first, followed by the current
                // point. Each time is the event time minus startTime, so 1250 with a startTime of
                // 1000 gives 250. Each sample is tagged with the current press count.
                for (i in 0 until historySize) {
                    touchTracker.touchSubject.onNext(
                        TouchSample(
                            event.getHistoricalEventTime(i) - touchTracker.clock.startTime,
                            event.getHistoricalX(i),
                            event.getHistoricalY(i),
                            event.getHistoricalTouchMajor(i),
                            event.getHistoricalTouchMinor(i),
                            event.getHistoricalSize(i),
                            touchTracker.touchCount.get()
                        )
                    )
                }
                touchTracker.touchSubject.onNext(
                    TouchSample(
                        event.eventTime - touchTracker.clock.startTime,
                        event.x,
                        event.y,
                        event.touchMajor,
                        event.touchMinor,
                        event.size,
                        touchTracker.touchCount.get()
                    )
                )
            }
        }
    }

    override fun pause() {
        val collector = this.collector
        collector.execute(collector.PauseTask())
        val current = this.collector
        current.listener = null
        // Removing timeoutRunnable cancels the 2000 ms callback posted by start, if it has not run
        // yet.
        current.handler.removeCallbacks(current.timeoutRunnable)
        touchTracker.touchCount.set(0)
        preference.eventCount.set(0)
    }

    override fun stop() {
        SensorCollector.release(collector)
        val collector = this.collector
        collector.execute(collector.StopTask())
        touchTracker.touchCount.set(0)
        preference.eventCount.set(0)
    }

    override fun start(listener: SensorCollector.Listener?) {
        // startTime is set before the collector starts, so every sensor and touch timestamp is
        // measured from this call.
        clock.startTime = SystemClock.uptimeMillis()
        val collector = this.collector
        collector.listener = listener
        collector.handler.postDelayed(collector.timeoutRunnable, 2000L)
        collector.execute(collector.StartTask())
    }

    init {
        val sensorList = config.sensors
        // An empty sensor list gives a collector with no readers.
        collector = if (sensorList.isEmpty()) {
            SensorCollector()
        } else {
            val sensors = mutableListOf<SensorReader>()
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            if (sensorList.contains(SensorTrackerConfig.Sensor.LINEAR_ACCELERATION)) {
                val s = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
                sensors.add(SensorReader(sensorManager, s, clock, config))
            }
            if (sensorList.contains(SensorTrackerConfig.Sensor.GYROSCOPE)) {
                val s = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                sensors.add(SensorReader(sensorManager, s, clock, config))
            }
            // One magnetometer reader serves both the magnetic-field output and the orientation
            // reader, and it is created when either of them is requested.
            if (sensorList.contains(SensorTrackerConfig.Sensor.MAGNETIC_FIELD) || sensorList.contains(SensorTrackerConfig.Sensor.ORIENTATION)) {
                val magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                val magnetometer = SensorReader(sensorManager, magnetometerSensor, clock, config)
                if (sensorList.contains(SensorTrackerConfig.Sensor.MAGNETIC_FIELD)) {
                    sensors.add(magnetometer)
                }
                if (sensorList.contains(SensorTrackerConfig.Sensor.ORIENTATION)) {
                    // Orientation readings use the accelerometer together with the magnetometer reader.
                    val oriensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    sensors.add(OrientationReader(config, sensorManager, oriensor, magnetometer, clock))
                }
            }
            SensorCollector(*sensors.toTypedArray())
        }
        // The listener routes the touch tracker's first-touch callback to handleFirstTouch, which
        // queues FirstTouchTask on the collector.
        val firstTouchListener = TouchTracker.FirstTouchListener { handleFirstTouch() }
        val uiUtils = DependencyProvider.getInstance().createUiUtils()
        val density = UiUtils.density(context.resources)
        touchTracker = TouchTracker(uiUtils, clock, density, firstTouchListener)
        preference = InputTracker(clock)
    }
}
