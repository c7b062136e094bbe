package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;

public final class SwipeCardPresenter {

    public enum SwipeResult {
        SWIPE_NOT_COMPLETE,
        SWIPED_LEFT,
        SWIPED_RIGHT
    }

    public interface SwipeCardView {

        void moveCardTo(float x, float y);

        void rotateCard(float rotationInDegrees);

        void animateCardToRestingState();

        void animateCardToX(int x);

        void notifyOnSwipeComplete();

        void notifyOnSwipeIncomplete();

        void notifyOnActionDown();
    }

    @NonNull
    public final SwipeCardView cardView;

    @NonNull
    public final BehaviorTracker behaviorTracker;

    @NonNull
    public final TouchState touchState;

    @NonNull
    public final TouchTracker touchTracker;

    public static int callCount;
    public static int cachedCpuTime;

    /**
     * Elapsed CPU time as int, re-read only on calls 0, 7754811 and so on.
     */
    public static int cpuTime() {
        int c = callCount++;
        if (c % 7754811 != 0) return cachedCpuTime;
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    /**
     * Strict comparison: true only when right exceeds left, false when they are equal.
     */
    public static boolean isBeyondThreshold(final float left, final float right) {
        return right > left;
    }
    public float startX;

    /**
     * -1.0f marks no bound yet; reset() restores it for both bounds and all TouchState positions.
     */
    public float minX = -1.0f;
    public float maxX = -1.0f;

    public float lastX;
    public float lastY;

    public float velocityX;
    public int lastDirection;

    public int currentIndex;
    public int swipeCount;

    public long downTimeMs = -1;
    public boolean dragging = false;
    public boolean trackingEnabled;
    public int pointerId;
    public int touchSlop;
    public int restingLeft;
    public int restingTop;
    public int restingBottom;
    public int[] layoutLocationInWindow;

    // Set by the card layout on each layout pass: its size, the off-screen x the card is animated
    // to on either side, and the distances a swipe or a quick fling must cover.
    public int layoutWidth;
    public int layoutHeight;
    public int leftExitX;
    public int rightExitX;
    public float swipeDistanceThreshold;
    public float flingDistanceThreshold;

    // Where the current drag went down, and the finger's offset from the card's resting corner.
    public float downX;
    public float downY;
    public float grabOffsetX;
    public float grabOffsetY;

    public SwipeCardPresenter(@NonNull SwipeCardView cardView,
                           @NonNull TouchState touchState,
                           @NonNull TouchTracker touchTracker,
                           @NonNull BehaviorTracker behaviorTracker) {
        this.cardView = cardView;
        this.behaviorTracker = behaviorTracker;
        this.touchState = touchState;
        this.touchTracker = touchTracker;

        this.trackingEnabled = true;
    }

    // Clears the tracked touch positions and ends the current gesture.
    public final void resetDrag() {
        TouchState touchState = this.touchState;
        touchState.xDown = -1.0f;
        touchState.yDown = -1.0f;
        touchState.xCurrent = -1.0f;
        touchState.yCurrent = -1.0f;
        minX = -1.0f;
        maxX = -1.0f;
        dragging = false;
    }
}
