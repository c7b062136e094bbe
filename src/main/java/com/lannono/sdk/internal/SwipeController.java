/*
 * Holds the state of a swipe gesture on a card. It keeps a listener that moves, rotates and
 * animates the card, a touch state, a touch tracker and a behavior tracker. Public fields hold the
 * bounds, last position, velocity, direction, index, count and flags. SwipeResult names the
 * possible outcomes, and SwipeListener names the callbacks a card view implements. reset sets the
 * touch coordinates and the min and max X to -1 and clears isActive. A static helper returns
 * elapsed CPU time from a cache, refreshed on the first call and once every 7754811 calls after
 * that.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;

public final class SwipeController {

    public enum SwipeResult {
        SWIPE_NOT_COMPLETE,
        SWIPED_LEFT,
        SWIPED_RIGHT
    }

    /**
     * The card view implements these callbacks. They cover moving and rotating it during a drag,
     * animating it to rest or to an x position, and reporting touch down, completion and
     * non-completion.
     */
    public interface SwipeListener {

        void moveCardTo(float x, float y);

        void rotateCard(float rotationInDegrees);

        void animateCardToRestingState();

        void animateCardToX(int x);

        void notifyOnSwipeComplete();

        void notifyOnSwipeIncomplete();

        void notifyOnActionDown();
    }

    @NonNull
    public final SwipeListener listener;

    @NonNull
    public final BehaviorTracker behaviorTracker;

    @NonNull
    public final TouchState touchState;

    @NonNull
    public final TouchTracker touchTracker;

    public static int callCount;
    public static int cachedCpuTime;

    public static int cpuTime() {
        int c = callCount++;
        if (c % 7754811 != 0) return cachedCpuTime;
        // getElapsedCpuTime returns the milliseconds of CPU time this process has used, cast here
        // to int.
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    /**
     * Returns true only when right is strictly greater than left. For example, (1, 2) gives true,
     * while equal values or any NaN give false.
     */
    public static boolean isSecondGreater(final float left, final float right) {
        return right > left;
    }
    public float startX;

    /**
     * Both bounds start at -1, the same value reset restores.
     */
    public float minX = -1.0f;
    public float maxX = -1.0f;

    public float lastX;
    public float lastY;

    public float velocityX;
    public int lastDirection;

    public int currentIndex;
    public int swipeCount;

    /**
     * Starts at -1. reset leaves it, lastX, lastY, velocityX, the counters and isEnabled
     * unchanged.
     */
    public long downTime = -1;
    public boolean isActive = false;
    public boolean isEnabled;
    public int pointerId;
    public int touchSlop;
    public int cardLeft;
    public int cardTop;
    public int[] screenLocation;

    public SwipeController(@NonNull SwipeListener listener,
                           @NonNull TouchState touchState,
                           @NonNull TouchTracker touchTracker,
                           @NonNull BehaviorTracker behaviorTracker) {
        this.listener = listener;
        this.behaviorTracker = behaviorTracker;
        this.touchState = touchState;
        this.touchTracker = touchTracker;

        // A new controller starts enabled, with isActive false.
        this.isEnabled = true;
    }

    // Clears the tracked touch positions and ends the current gesture.
    public final void reset() {
        TouchState touchState = this.touchState;
        touchState.startX = -1.0f;
        touchState.startY = -1.0f;
        touchState.currentX = -1.0f;
        touchState.currentY = -1.0f;
        // The min and max X bounds return to their initial -1 together with the four touch
        // coordinates.
        minX = -1.0f;
        maxX = -1.0f;
        isActive = false;
    }
}
