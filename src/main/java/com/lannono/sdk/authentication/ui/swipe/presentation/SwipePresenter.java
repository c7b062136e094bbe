package com.lannono.sdk.authentication.ui.swipe.presentation;

import androidx.lifecycle.LifecycleObserver;

import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.sdk.authentication.ui.common.presentation.HideButton;
import com.lannono.util.TextUtils;

/**
 * Holds the view, the tracker and its own TextUtils instance, all public and final and set once in
 * the constructor.
 */
public class SwipePresenter implements LifecycleObserver {

    // A dependency to the view interface
    public final SwipeView swipeView;
    public final BehaviorTracker behaviorTracker;
    public final TextUtils textUtils;

    public SwipePresenter(SwipeView swipeView, BehaviorTracker behaviorTracker) {
        this.swipeView = swipeView;
        this.behaviorTracker = behaviorTracker;
        this.textUtils = new TextUtils();
    }

    /**
     * Fills the card from the UI data. An image given as a data URI ("data:...,<base64>") is
     * decoded by the view; any other non-empty image is loaded as a URL. The reject button is
     * hidden when the data lists REJECT among the buttons to hide. Null data leaves the view as
     * it is.
     */
    public void showSwipeUi(AuthUiData authUiData) {
        if (authUiData == null) {
            return;
        }
        swipeView.setTitle(authUiData.getTitle());
        swipeView.setDescription(authUiData.getDescription());
        swipeView.setMessage(authUiData.getMessage());
        final String image = authUiData.getImage();
        if (!textUtils.isEmpty(image)) {
            if (image.startsWith("data:")) {
                swipeView.setLogoWithImageData(image);
            } else {
                swipeView.setLogoWithImageUrl(image);
            }
        }
        swipeView.showRejectButton(authUiData.getButtonsToHide() == null
                || !authUiData.getButtonsToHide().contains(HideButton.REJECT));
    }

    /**
     * After an error the user tries again: the card goes back to its resting place and the
     * controls are enabled again.
     */
    public void retryPressed() {
        swipeView.resetSwipeUi();
        swipeView.setControlUiEnabled(true);
    }

    /**
     * Contract the presenter drives; the logo can come from image data or from an image URL.
     */
    public interface SwipeView extends BehaviorTracker.BehaviorUiCallback {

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
