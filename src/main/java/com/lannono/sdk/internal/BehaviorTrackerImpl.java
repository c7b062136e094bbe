/*
 * Bridges screen touches and lifecycle events to a TouchCollector, and shows or hides the behavior
 * UI through the callback. On start it attaches itself to the collector so that the collector can
 * call back once sensors are ready or timed out, which shows the UI. stopAndGetData hides the UI,
 * finishes collection and returns the collector's result Single.
 */
package com.lannono.sdk.internal;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;

import io.reactivex.Single;

public class BehaviorTrackerImpl implements BehaviorTracker, TouchAttributes.Callback {

    @NonNull
    private final TouchCollector collector;

    @NonNull
    private final BehaviorTracker.BehaviorUiCallback uiCallback;

    public BehaviorTrackerImpl(@NonNull BehaviorTracker.BehaviorUiCallback callback, @NonNull TouchCollector touchCollector) {
        this.uiCallback = callback;
        this.collector = touchCollector;
    }

    @NonNull
    @Override
    public Single<BehaviorResult> stopAndGetData() {
        uiCallback.showBehaviorUi(false);
        collector.finish();
        return collector.getResult();
    }

    @Override
    public void onAllSensorsReadyOrTimedOut() {
        uiCallback.showBehaviorUi(true);
    }

    /**
     * Runs only while this instance is observed by a Lifecycle. attach passes this object as the
     * collector's TouchAttributes callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        collector.attach(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        collector.stop();
    }

    @Override
    public void authenticationCancelled() {
        // Resets the collector before re-enabling the controls, so a new attempt begins after the
        // cancelled one.
        collector.reset();
        uiCallback.setControlUiEnabled(true);
    }

    @Override
    public void initTouch(int pointerId, int x, int y, int action) {
        collector.addTouch(pointerId, x, y, action);
    }

    @Override
    public void recordTouch(@NonNull MotionEvent event) {
        collector.recordEvent(event);
    }
}
