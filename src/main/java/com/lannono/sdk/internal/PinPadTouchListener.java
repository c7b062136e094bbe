package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.sdk.authentication.ui.pin.presentation.InterceptTouchLinearLayout;

/**
 * Touch listener shared by every key of the PIN pad: each touch goes to the behavior tracker, a
 * press reports the touched key and a release reports the release. While more than one finger is
 * on the pad the touch is swallowed, so a second finger types nothing.
 */
public class PinPadTouchListener implements View.OnTouchListener {

    @NonNull
    private final Consumer<View> mOnKeyDown;
    @NonNull
    private final Runnable mOnKeyUp;
    @NonNull
    private final InterceptTouchLinearLayout mPadLayout;
    @NonNull
    private final BehaviorTracker mBehaviorTracker;

    public PinPadTouchListener(@NonNull Consumer<View> onKeyDown,
                               @NonNull Runnable onKeyUp,
                               @NonNull InterceptTouchLinearLayout padLayout,
                               @NonNull BehaviorTracker behaviorTracker) {
        mOnKeyDown = onKeyDown;
        mOnKeyUp = onKeyUp;
        mPadLayout = padLayout;
        mBehaviorTracker = behaviorTracker;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mPadLayout.getPointerCount() > 1) {
            return true;
        }
        mBehaviorTracker.recordTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                mOnKeyDown.accept(view);
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                mOnKeyUp.run();
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }
}
