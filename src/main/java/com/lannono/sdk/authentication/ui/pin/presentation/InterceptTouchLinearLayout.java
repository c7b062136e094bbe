/*
 * A LinearLayout that records how many pointers the latest touch event had as it passed through
 * interception, exposing that count through getPointerCount without changing whether touches are
 * intercepted.
 */
package com.lannono.sdk.authentication.ui.pin.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * It will intercept the touch event and allow us to use the pointer count.
 */
public class InterceptTouchLinearLayout extends LinearLayout {

    private int mPointerCount;

    public InterceptTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptTouchLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded before delegating, so events later handed to children are counted too.
        mPointerCount = ev.getPointerCount();
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns 0 until the first touch event reaches onInterceptTouchEvent.
     */
    public int getPointerCount() {
        return mPointerCount;
    }
}
