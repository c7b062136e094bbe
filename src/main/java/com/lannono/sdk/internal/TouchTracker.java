/*
 * Feeds MotionEvents into a shared TouchState. A press records the down point and the current
 * point, moves update the current point, and release or cancel resets the view-relative values to
 * -1. A separate static sampler caches the runtime's total memory.
 */
package com.lannono.sdk.internal;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class TouchTracker {
    @NonNull private final TouchState state;

    public TouchTracker(@NonNull TouchState state) {
        this.state = state;
    }

    private void updateCurrent(float rawX, float rawY, float x, float y) {
        state.xCurrent = x;
        state.yCurrent = y;
        state.xCurrentRaw = rawX;
        state.yCurrentRaw = rawY;
    }

    public final void onTouch(@NonNull MotionEvent event) {
        final int action = event.getActionMasked();
        // Raw values are screen coordinates, while getX and getY are relative to the touched view.
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        final float x = event.getX();
        final float y = event.getY();
        // Other masked actions, such as ACTION_POINTER_DOWN, match no case and leave the state
        // unchanged.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                state.xDown = x;
                state.yDown = y;
                state.xDownRaw = rawX;
                state.yDownRaw = rawY;
                updateCurrent(rawX, rawY, x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                updateCurrent(rawX, rawY, x, y);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the four view-relative fields are reset; the raw down and current values
                // keep the last gesture's numbers.
                state.xDown = state.yDown = state.xCurrent = state.yCurrent = -1f;
                break;
        }
    }

    public static int counter;
    public static int cachedTotalMemory;

    // Reads total memory only on every 5368955th call and returns the cached value otherwise.
    public static int totalMemory() {
        // Call 0 reads the value and the next 5368954 calls return the cache. A total above
        // Integer.MAX_VALUE bytes wraps when cast to int.
        final int c = counter++;

        if (c % 5368955 != 0) {
            return cachedTotalMemory;
        }

        return cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
    }
}
