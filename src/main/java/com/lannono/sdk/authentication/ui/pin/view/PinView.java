/*
 * Wires an inflated PIN-entry layout (title, description, step indicator, ten digit keys, and
 * delete, reject and forgot buttons) to a PinViewListener and a BehaviorTracker. Touches on the
 * digit keys go through one shared PinPadTouchListener into onTouchDown and onTouchUp. Those
 * forward the parsed digit or its release to the listener, but only while the touch flag is set.
 * The delete button sets the flag again, notifies the listener and reports a cancellation to the
 * tracker. The owner drives the display through the setters and calls update after the entered PIN
 * changes, so the indicator slots mirror the step provider.
 */
package com.lannono.sdk.authentication.ui.pin.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.lannono.sdk.IdResources;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.sdk.authentication.ui.common.presentation.HideButton;
import com.lannono.sdk.authentication.ui.pin.presentation.InterceptTouchLinearLayout;
import com.lannono.sdk.internal.PinPadTouchListener;
import com.lannono.sdk.internal.StepProgress;
import com.lannono.sdk.internal.AccessibilityHelper;
import com.lannono.sdk.internal.StepIndicator;
import com.lannono.util.Assertions;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class PinView {

    @NonNull
    private final PinViewListener mPinViewListener;
    private final View mView;
    private final TextView mTitleView;
    private final TextView mDescriptionView;
    private final ImageButton mButtonDelete;
    private final MaterialButton mButtonReject;
    private final View mButtonForgot;

    @NonNull
    private final StepIndicator mPinIndicatorView;

    @NonNull
    private final BehaviorTracker mBehaviorTracker;

    /**
     * Gate for digit callbacks; disableTouchEvents clears it, while enableTouchEvents and a delete
     * click set it again, so digits pressed in between are dropped without reaching the listener.
     */
    private boolean mEnableTouchEvents = true;

    public PinView(@NonNull View view,
                   @NonNull BehaviorTracker behaviorTracker,
                   @NonNull PinViewListener pinViewListener,
                   @NonNull StepProgress pinStyle,
                   boolean masked,
                   List<HideButton> hideButtons,
                   @StringRes int rejectButtonTextResId) {
        mView = view;
        mPinViewListener = pinViewListener;

        mTitleView = view.findViewById(IdResources.pinTitle);
        AccessibilityHelper.setNodeFlag(mTitleView);
        mDescriptionView = view.findViewById(IdResources.pinDescription);
        mButtonDelete = view.findViewById(IdResources.pinButtonDelete);
        mButtonReject = view.findViewById(IdResources.pinButtonReject);
        mButtonForgot = view.findViewById(IdResources.pinButtonForgot);

        // Step Indicator
        // ---------------------------------------------------------------------------------------
        ViewGroup stepViewGroup = view.findViewById(IdResources.pinIndicatorContainer);
        String pinPadDescription = view.getContext().getString(StringResources.pinIndicatorDescription);
        mPinIndicatorView = new StepIndicator(stepViewGroup, masked, pinStyle, pinPadDescription);

        // The tracker is assigned before the setup calls below because setupTouchListener hands it
        // to the PinPadTouchListener and to the layout callback, which would otherwise receive
        // null.
        mBehaviorTracker = behaviorTracker;

        // Set up logic
        // ---------------------------------------------------------------------------------------

        // Make the deny button show the deny sheet
        setupDenySheet();

        setupTouchListener();

        setupDeleteButton();

        setupButtonsToHide(hideButtons);

        setupRejectButtonLabel(rejectButtonTextResId);

        // Replaces the reject button's accessibility action label; the action runs performClick,
        // so it reaches the onReject listener that setupDenySheet installed earlier.
        AccessibilityHelper.replaceAction(mButtonReject, view.getContext(), StringResources.pinRejectActionLabel, () -> {
            mButtonReject.performClick();
            return true;
        }
        );

    }

    // View

    private final AccessibilityDelegateCompat mAccessibilityDelegateCompat = new AccessibilityDelegateCompat() {

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setText(host.getContext().getString(StringResources.pinDigitActionLabel));
        }
    };

    /**
     * Sets the accessibility click action label of each pin digit view.
     *
     * @param buttons - the list of views to add accessibility action label to.
     */
    private void configureAccessibilityClickActionOfPinViewDigits(List<View> buttons) {

        // Every key gets the same pinDigitActionLabel text as its click action label.
        for (View button : buttons) {
            AccessibilityHelper.setNodeTextWithAction(button, button.getContext(), StringResources.pinDigitActionLabel);
        }
    }

    /**
     * Helper method that will invoke {@link BehaviorTracker#initTouch(int, int, int, int)} when the view tree of the
     * provided view has settled. See {@link ViewTreeObserver.OnGlobalLayoutListener} for more details.
     *
     * @param view The view that will be used to initiate the tracker.
     */
    private void initTouchBehaviorTracking(@NonNull View view) {

        // Width and height are 0 until the view has been laid out, so the tracker is initialised
        // from inside the first global-layout callback rather than right away.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener may be called more than once, so deregister it after the first layout
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // The tracker receives the measured size of the given view with both
                        // remaining arguments fixed at 0.
                        mBehaviorTracker.initTouch(view.getWidth(), view.getHeight(), 0, 0);
                    }
                }
        );
    }

    private void onTouchDown(@NonNull TextView pinNumberView) {
        if (!mEnableTouchEvents) return;
        // The key's visible label is parsed as the digit, so a key showing "7" calls onDigit(7); a
        // label that is not an integer would throw NumberFormatException here.
        mPinViewListener.onDigit(
                Integer.parseInt(pinNumberView.getText().toString())
        );
    }

    private void onTouchUp() {
        if (!mEnableTouchEvents) return;
        mPinViewListener.onDigitReleased();
    }

    private void setupButtonsToHide(List<HideButton> hideButtons) {
        // With a null list the forgot button is shown and wired. A list containing FORGOT hides it
        // and attaches no click listener. Any other list wires it but leaves its visibility as the
        // layout set it.
        if (hideButtons != null) {
            if (hideButtons.contains(HideButton.FORGOT)) {
                mButtonForgot.setVisibility(View.GONE);
            } else {
                mButtonForgot.setOnClickListener(v -> {
                    mPinViewListener.onForgot();
                });
            }
        } else {
            mButtonForgot.setVisibility(View.VISIBLE);
            mButtonForgot.setOnClickListener(v -> {
                mPinViewListener.onForgot();
            });
        }
    }

    private void setupDeleteButton() {
        mButtonDelete.setOnClickListener(
                v -> {
                    // Touch events are enabled again first, so digit input works once the listener
                    // has handled the delete.
                    enableTouchEvents();
                    mPinViewListener.onDelete();
                    mBehaviorTracker.authenticationCancelled();
                });
    }

    private void setupDenySheet() {
        // Set up the deny button to show the deny sheet.
        mButtonReject.setOnClickListener(v -> mPinViewListener.onReject());
    }

    private void setupRejectButtonLabel(@StringRes int rejectButtonTextResId) {
        // Only this exact string resource strips the button's icon; any other id keeps the icon
        // from the layout and changes only the text.
        if (rejectButtonTextResId == StringResources.reject_label_without_icon) {
            mButtonReject.setIcon(null);
        }
        mButtonReject.setText(rejectButtonTextResId);
    }

    private void setupTouchListener() {

        // One listener instance serves every key and reports back through onTouchDown and
        // onTouchUp. The pad layout is cast to InterceptTouchLinearLayout, so the layout must use
        // that type or the cast throws ClassCastException.
        PinPadTouchListener pinPadTouchListener = new PinPadTouchListener(
                pinNumberView -> onTouchDown((TextView) pinNumberView),
                this::onTouchUp,
                (InterceptTouchLinearLayout) mView.findViewById(IdResources.pinPadLayout),
                mBehaviorTracker);

        // Key 9 serves two roles: its size initialises the tracker, and it also receives the
        // shared listener, which is attached at the end.
        View pinPadTouchArea = mView.findViewById(IdResources.pinKey9);
        initTouchBehaviorTracking(pinPadTouchArea);

        View pinKey4 = mView.findViewById(IdResources.pinKey4);
        pinKey4.setOnTouchListener(pinPadTouchListener);
        View pinKey8 = mView.findViewById(IdResources.pinKey8);
        pinKey8.setOnTouchListener(pinPadTouchListener);
        View pinKey7 = mView.findViewById(IdResources.pinKey7);
        pinKey7.setOnTouchListener(pinPadTouchListener);
        View pinKey2 = mView.findViewById(IdResources.pinKey2);
        pinKey2.setOnTouchListener(pinPadTouchListener);
        View pinKey1 = mView.findViewById(IdResources.pinKey1);
        pinKey1.setOnTouchListener(pinPadTouchListener);
        View pinKey6 = mView.findViewById(IdResources.pinKey6);
        pinKey6.setOnTouchListener(pinPadTouchListener);
        View pinKey5 = mView.findViewById(IdResources.pinKey5);
        pinKey5.setOnTouchListener(pinPadTouchListener);
        View pinKey0 = mView.findViewById(IdResources.pinKey0);
        pinKey0.setOnTouchListener(pinPadTouchListener);
        View pinKey3 = mView.findViewById(IdResources.pinKey3);
        pinKey3.setOnTouchListener(pinPadTouchListener);
        pinPadTouchArea.setOnTouchListener(pinPadTouchListener);

        // All ten keys, key 9 included, get the digit action label.
        configureAccessibilityClickActionOfPinViewDigits(CollectionUtils.toUnmodifiableList(pinKey4, pinKey8, pinKey7, pinKey2,
                pinKey1, pinKey6, pinKey5, pinKey0, pinKey3, pinPadTouchArea));

    }

    public void disableTouchEvents() {
        mEnableTouchEvents = false;
    }

    public void enableTouchEvents() {
        mEnableTouchEvents = true;
    }

    // Getters

    public View getView() {
        return mView;
    }

    // Setters
    public void setDescription(@StringRes int description) {

        // A resource id of 0 means no description: the text view is hidden instead of being given
        // text.
        if (description != 0) {
            mDescriptionView.setText(description);
            mDescriptionView.setVisibility(View.VISIBLE);
        } else {
            mDescriptionView.setVisibility(View.GONE);
        }
    }

    public void setTitle(int title) {

        mTitleView.setText(title);
    }

    public void setUpDeleteDescription(boolean authenticationIsOngoing) {

        Context context = mButtonDelete.getContext();
        // The content description and the accessibility prompt both switch between the ongoing and
        // idle strings on the same flag, so they always describe the same state.
        int deleteButtonDescriptionId = authenticationIsOngoing ? StringResources.pinDeleteDescriptionOngoing : StringResources.pinDeleteDescriptionIdle;
        mButtonDelete.setContentDescription(context.getString(deleteButtonDescriptionId));
        int accessibilityPromptId = authenticationIsOngoing ? StringResources.pinDeleteActionLabelOngoing : StringResources.pinDeleteActionLabelIdle;
        AccessibilityHelper.setNodeText(mButtonDelete, context, accessibilityPromptId);

        // Move the accessibility focus back to the title
        mTitleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    // Interaction logic
    public void update() {
        // Update the current pin in the indicators: entered digits are filled, the remaining slots are cleared.
        StepIndicator pinIndicator = mPinIndicatorView;
        pinIndicator.updateContentDescription();
        // The first currentStep slots are filled with their digits, and every slot from there up
        // to stepCount is cleared. For example, with stepCount 6 and currentStep 2, slots 0 and 1
        // are activated and slots 2 to 5 are deactivated. A currentStep of 0 clears every slot.
        int length = pinIndicator.stepProvider.getCurrentStep();
        for (int i = 0; i < length; i++) {
            int digit = pinIndicator.stepProvider.getDigit(i);
            Assertions.assertPrecondition(i < length);
            Assertions.assertPrecondition(i >= 0);
            pinIndicator.steps.get(i).activate(digit);
        }
        for (int i = length; i < pinIndicator.stepProvider.getStepCount(); i++) {
            Assertions.assertPrecondition(i < pinIndicator.stepProvider.getStepCount());
            Assertions.assertPrecondition(i >= 0);
            pinIndicator.steps.get(i).deactivate();
        }
    }


    public void updateAndAnnounceForAccessibility() {
        // The indicator is refreshed before the announcement, so accessibility services read the
        // updated slots rather than the previous ones.
        update();
        AccessibilityHelper.announce(mView.findViewById(IdResources.pinIndicatorContainer));
    }

    /**
     * Callbacks to the owner of this view: a parsed digit on touch down, its release, and clicks
     * on delete, forgot and reject.
     */
    public interface PinViewListener {

        void onDigit(int digit);

        void onDigitReleased();

        void onDelete();

        void onForgot();

        void onReject();
    }
}
