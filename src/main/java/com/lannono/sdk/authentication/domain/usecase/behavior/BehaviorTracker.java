package com.lannono.sdk.authentication.domain.usecase.behavior;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.lannono.sdk.internal.BehaviorData;

import io.reactivex.Single;

/**
 * Interface to trace Behaviors
 */
public interface BehaviorTracker extends LifecycleObserver {

    /**
     * Start tracking touch movements
     * @param top the top position of the view on the display
     * @param bottom the bottom position of the view on the display
     * @param screenWidth the display width in pixels
     * @param screenHeight the display height in pixels
     */
    void initTouch(final int top, final int bottom, final int screenWidth, final int screenHeight);

    /**
     * Add touch motion event
     * @param event the motion event.
     */
    void recordTouch(@NonNull final MotionEvent event);

    /**
     * Stops tracking and returns the captured screen tap data as {@link BehaviorData},
     * delivered asynchronously.
      * @return the captured behavior data
     */
     @NonNull
     Single<BehaviorData> stopAndGetData();

    /**
     * Returns nothing, unlike stopAndGetData, so no captured data is handed back when
     * authentication is cancelled.
     */
    void authenticationCancelled();

    /**
     * These are two separate calls. showBehaviorUi passes the control state when the UI is shown,
     * and setControlUiEnabled changes only that state later.
     */
    interface BehaviorUiCallback {
        void showBehaviorUi(final boolean controlUiEnabled);
        void setControlUiEnabled(boolean controlUiEnabled);
    }
}
