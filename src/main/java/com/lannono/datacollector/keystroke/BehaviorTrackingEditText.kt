/*
 * Extends the AppCompat edit text so that every instance, whichever constructor runs, gets a
 * KeystrokeFeatureTextWatcher backed by an orientation-only SensorTracker. initialize must run
 * before sendCollectedData to give the watcher its collection details, SDK services and event
 * factory, and it throws if the SDK has not been set up. sendCollectedData stops and releases the
 * tracker, then passes the tracker's data to the watcher along with the callback; detaching from
 * the window also stops and releases the tracker.
 */
package com.lannono.datacollector.keystroke

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lannono.datacollector.CollectionDetails
import com.lannono.datacollector.behavior.SensorTrackerConfig
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.internal.KeystrokeFeatureTextWatcher
import com.lannono.sdk.internal.SdkContext
import com.lannono.sdk.internal.SensorTracker
import com.lannono.util.DependencyProvider

/**
 * Simple subclass of AppCompatEditText, used for tracking user keystrokes and sending the
 * collected data
 */
open class BehaviorTrackingEditText : AppCompatEditText {

    private var mTextWatcher: KeystrokeFeatureTextWatcher? = null

    constructor(context: Context) : super(context) {
        initializeTextWatcher(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initializeTextWatcher(context)
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        initializeTextWatcher(context)
    }

    private fun initializeTextWatcher(context: Context) {
        // Builds a config that tracks only ORIENTATION at SamplingRate.UI, replacing the builder's
        // default GAME rate.
        val orientationSensorConfig = SensorTrackerConfig.SensorTrackerConfigBuilder()
        orientationSensorConfig.sensors.add(SensorTrackerConfig.Sensor.ORIENTATION)
        orientationSensorConfig.samplingRate = SensorTrackerConfig.SamplingRate.UI
        val internalTrackerConfig =
            SensorTrackerConfig(orientationSensorConfig.sensors, orientationSensorConfig.samplingRate)
        mTextWatcher = KeystrokeFeatureTextWatcher(
            SensorTracker(context, internalTrackerConfig)
        )
        addTextChangedListener(mTextWatcher)
    }

    override fun getSelectionStart(): Int {
        val position = super.getSelectionStart()
        // Stores the cursor as the watcher's initial position only while backspacePressed is
        // false; a null watcher makes the comparison false, so nothing is stored.
        if (mTextWatcher?.backspacePressed == false) {
            mTextWatcher?.initialCursorPosition = position
        }
        return position
    }

    /**
     * This function initializes the text watcher [mTextWatcher].
     */
    open fun initialize(config: CollectionDetails, enableLogging: Boolean) {
        val collectionEventFactory = DependencyProvider.getInstance().collectionEventFactory
        mTextWatcher!!.collectionDetails = config
        mTextWatcher!!.backspacePressed = enableLogging

        mTextWatcher!!.sdkServices = SdkContext.Holder.instance.services
        // Services are assigned before this check, so on failure the watcher keeps the new
        // services value while collectionEventFactory stays unchanged.
        if (collectionEventFactory == null || mTextWatcher!!.sdkServices == null) {
            throw CallsignSdkNotInitializedException("SDK needs to be initialized prior to collecting KeystrokeData")
        }
        mTextWatcher!!.collectionEventFactory = collectionEventFactory
    }

    /**
     * Stops and releases the tracker when the view leaves the window, so sampling does not go on
     * for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mTextWatcher != null) {
            mTextWatcher!!.sensorTracker.stop()
            mTextWatcher!!.sensorTracker.release()
        }
    }

    /**
     * The watcher is dereferenced with !!, which relies on the constructors having created it;
     * initialize should have run so the watcher can send.
     */
    open fun sendCollectedData(callback: KeystrokeCollectionCallback) {
        mTextWatcher!!.sensorTracker.stop()
        mTextWatcher!!.sensorTracker.release()
        mTextWatcher!!.collectionCallback = callback
        mTextWatcher!!.sendData(mTextWatcher!!.sensorTracker.collectedData())
    }
}
