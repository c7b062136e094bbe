/*
 * Holds a SwipeView, a BehaviorTracker and a new TextUtils as public final fields set once in the
 * constructor, and declares SwipeView, the operations a swipe screen offers for text, logo,
 * reject-button and control state.
 */
package com.lannono.sdk.authentication.ui.swipe.presentation;

import androidx.lifecycle.LifecycleObserver;

import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.util.TextUtils;

public class SwipePresenter implements LifecycleObserver {

    // A dependency to the view interface
    public final SwipeView swipeView;
    public final BehaviorTracker behaviorTracker;
    public final TextUtils textUtils;

    public SwipePresenter(SwipeView swipeView, BehaviorTracker behaviorTracker) {
        this.swipeView = swipeView;
        this.behaviorTracker = behaviorTracker;
        // Each presenter creates its own TextUtils instead of receiving one.
        this.textUtils = new TextUtils();
    }

    public interface SwipeView {

        void setControlUiEnabled(boolean enabled);

        void setTitle(String title);

        void setDescription(String description);

        void setMessage(String message);

        void setLogoWithImageData(String imageData);

        void setLogoWithImageUrl(String imageUrl);

        void showRejectButton(boolean visible);

        void resetSwipeUi();
    }
}
