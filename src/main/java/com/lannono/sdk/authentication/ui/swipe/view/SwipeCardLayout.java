/*
 * A card view that the user drags sideways to confirm. It inflates a card with logo, title,
 * description and message. onTouchEvent keeps the drag state on the SwipeCardPresenter, such as
 * the down point, grab offset, thresholds and exit positions, and drives the card back through the
 * SwipeCardView methods on this class. Those methods move, rotate and animate the card and notify
 * the SwipeListener. init must run before the first layout or touch, because onLayout writes the
 * resting bounds and thresholds into the presenter and rectangle that init creates. Each
 * notification is also recorded as a diagnostic event.
 */
package com.lannono.sdk.authentication.ui.swipe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannono.sdk.DrawableResources;
import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.sdk.internal.DiagnosticEvent;
import com.lannono.sdk.internal.AccessibilityHelper;
import com.lannono.sdk.internal.SwipeCardPresenter;
import com.lannono.sdk.internal.TouchState;
import com.lannono.sdk.internal.TouchTracker;
import com.lannono.util.CircleTransform;
import com.lannono.util.DependencyProvider;
import com.squareup.picasso.Picasso;

public class SwipeCardLayout extends FrameLayout implements View.OnClickListener, SwipeCardPresenter.SwipeCardView {

    private static final long ANIMATION_DURATION_MS = 300L;

    private ImageView mCallsignPowered;
    private View mCard;
    private TextView mDescriptionView;
    private ImageView mImageLogo;
    private boolean mIsAccessibilityEnabled;
    /**
     * Window coordinates of this layout, filled in onLayout and handed to the presenter by
     * reference. The presenter uses them to turn a raw down Y into a Y relative to the layout.
     */
    private int[] mLayoutLocationInWindow;
    private SwipeListener mListener;
    private TextView mMessageView;
    /**
     * The card's laid-out bounds in this layout's coordinates, used as its resting position. It
     * stays null until init runs.
     */
    private Rect mRestingBoundary;
    private SwipeCardPresenter mSwipeCardLayoutPresenter;
    private TextView mTitleView;

    public SwipeCardLayout(Context context) {
        super(context);
        initViews(context);
    }

    public SwipeCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SwipeCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Waits for the next global layout so the line limit is computed from the view's final height.
     * A null view or empty text is skipped and keeps its normal line handling.
     */
    private void adjustDetailsView(final TextView detailsTextView) {
        if (detailsTextView != null && !TextUtils.isEmpty(detailsTextView.getText())) {
            final ViewTreeObserver vto = detailsTextView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new EllipsizeLayoutListener(detailsTextView));
        }
    }

    private void initViewLocationArrays() {
        this.mLayoutLocationInWindow = new int[2];
    }

    private void initViews(@NonNull Context context) {
        inflate(context, LayoutResources.swipeCardLayout, this);
        this.mCallsignPowered = findViewById(IdResources.callsignPowered);
        this.mCard = findViewById(IdResources.swipeCard);
        // Running the card's accessibility action counts as a finished swipe. It goes through
        // notifyOnSwipeComplete, so it is logged like a real swipe.
        AccessibilityHelper.replaceAction(this.mCard, context, StringResources.swipeCardAction, () -> {
            SwipeCardLayout.this.notifyOnSwipeComplete();
            return true;
        });
        this.mImageLogo = findViewById(IdResources.swipeCardLogo);
        this.mTitleView = findViewById(IdResources.swipeCardTitle);
        this.mDescriptionView = findViewById(IdResources.swipeCardDescription);
        this.mMessageView = findViewById(IdResources.swipeCardMessage);
        initViewLocationArrays();
        this.mIsAccessibilityEnabled = false;
    }

    private void recordSwipeInteractionInLogs(String message) {
        // Each call wraps the text in a new DiagnosticEvent with the fixed code 8014 and hands it
        // to the recorder held by DependencyProvider.
        DependencyProvider.getInstance().getDiagnosticRecorder().record(new DiagnosticEvent(8014, message));
    }

    /**
     * Null or empty HTML hides the view with GONE, so it takes no room, instead of showing an
     * empty line.
     */
    private void setHtmlText(@NonNull TextView textView, String htmlString) {
        if (!TextUtils.isEmpty(htmlString)) {
            textView.setText(Html.fromHtml(htmlString));
            textView.setVisibility(VISIBLE);
            return;
        }
        textView.setVisibility(GONE);
    }

    @Override
    public void animateCardToRestingState() {
        // The view's x and y include its translation, so animating them to the resting left and
        // top removes any drag offset. Rotation returns to zero over the same 300 ms.
        this.mCard.animate().x((float) this.mRestingBoundary.left).y((float) this.mRestingBoundary.top).rotation(0.0f).setDuration(300).start();
    }

    @Override
    public void animateCardToX(int destinationX) {
        // Only the horizontal position changes; the current y and tilt are kept. Callers pass the
        // left or right exit position to slide the card out of view.
        this.mCard.animate().x((float) destinationX).y(this.mCard.getY()).rotation(this.mCard.getRotation()).setDuration(300).start();
    }

    /**
     * One TouchState is shared by the presenter and the TouchTracker, so the drag code reads the
     * positions the tracker writes. The click listener is attached only if the accessibility flag
     * is already true at this point.
     */
    public void init(@NonNull BehaviorTracker behaviorTracker) {
        TouchState touchState = new TouchState();
        this.mRestingBoundary = new Rect();
        this.mSwipeCardLayoutPresenter = new SwipeCardPresenter(this, touchState, new TouchTracker(touchState), behaviorTracker);
        if (this.mIsAccessibilityEnabled) {
            this.mCard.setOnClickListener(this);
        }
    }

    @Override
    public void moveCardTo(float x, float y) {
        this.mCard.setX(x);
        this.mCard.setY(y);
    }

    @Override
    public void notifyOnActionDown() {
        recordSwipeInteractionInLogs("User interaction with swipe card started.");
        if (this.mListener != null) {
            this.mListener.onTouchedDown();
        }
    }

    @Override
    public void notifyOnSwipeComplete() {
        recordSwipeInteractionInLogs("User interaction with swipe card completed.");
        if (this.mListener != null) {
            this.mListener.onSwipeComplete();
        }
    }

    @Override
    public void notifyOnSwipeIncomplete() {
        recordSwipeInteractionInLogs("User interaction with swipe card was incomplete.");
        if (this.mListener != null) {
            this.mListener.onSwipeNotFinished();
        }
    }

    /**
     * This goes straight to the listener without notifyOnSwipeComplete, so a click leaves no
     * diagnostic entry.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (this.mListener != null && viewId == IdResources.swipeCard) {
            this.mListener.onSwipeComplete();
        }
    }

    /**
     * Never claims the gesture, so children still get every event. With the accessibility flag
     * set, events are only fed to the two trackers here.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent incomingEvent) {
        if (this.mIsAccessibilityEnabled) {
            SwipeCardPresenter presenter = this.mSwipeCardLayoutPresenter;
            presenter.touchTracker.onTouch(incomingEvent);
            presenter.behaviorTracker.recordTouch(incomingEvent);
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed. For example, width 1080, height 1920 and right 1080
        // give leftExitX -1920, rightExitX 3000, a swipe threshold of 432 and a fling threshold of
        // about 308.6.
        if (changed) {
            this.mRestingBoundary.set(this.mCard.getLeft(), this.mCard.getTop(), this.mCard.getRight(), this.mCard.getBottom());
            getLocationInWindow(this.mLayoutLocationInWindow);
            SwipeCardPresenter presenter = this.mSwipeCardLayoutPresenter;
            int width = getWidth();
            int height = getHeight();
            presenter.layoutLocationInWindow = this.mLayoutLocationInWindow;
            presenter.layoutWidth = width;
            presenter.layoutHeight = height;
            presenter.restingLeft = this.mRestingBoundary.left;
            presenter.restingBottom = this.mRestingBoundary.bottom;
            presenter.restingTop = this.mRestingBoundary.top;
            // exit positions lie fully outside the layout on either side
            int maxDimension = Math.max(width, height);
            presenter.leftExitX = -maxDimension;
            presenter.rightExitX = maxDimension + right;
            float rightEdge = right;
            presenter.swipeDistanceThreshold = 0.4f * rightEdge;
            presenter.flingDistanceThreshold = rightEdge * 0.28571f;
            int[] location = presenter.layoutLocationInWindow;
            presenter.behaviorTracker.initTouch(right, bottom, location[0], location[1]);
            adjustDetailsView(this.mDescriptionView);
            // The bounds may have moved, so the card is sent back to the new resting spot.
            animateCardToRestingState();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NonNull MotionEvent incomingEvent) {
        // With the flag set, default FrameLayout handling applies, so the card's click listener
        // does the work.
        if (this.mIsAccessibilityEnabled) {
            return super.onTouchEvent(incomingEvent);
        }
        SwipeCardPresenter presenter = this.mSwipeCardLayoutPresenter;
        int pointerCount = incomingEvent.getPointerCount();
        // A second pointer turns tracking off. The drag is reset, the card returns to rest, and
        // false is returned. The next single-pointer event turns tracking back on and reports an
        // incomplete swipe without starting a drag.
        if (presenter.trackingEnabled) {
            if (pointerCount == 1) {
                int actionMasked = incomingEvent.getActionMasked();
                float rawX = incomingEvent.getRawX();
                float rawY = incomingEvent.getRawY();
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        if (presenter.dragging) {
                            // A straight-line distance at or past the swipe threshold completes
                            // the swipe. A shorter move completes only if it passes the fling
                            // threshold and the finger went up within 90 ms of the down. With
                            // thresholds of 432 and 308.6, a 350 px drag completes at 89 ms and
                            // fails at 90 ms.
                            float deltaX = rawX - presenter.downX;
                            float deltaY = rawY - presenter.downY;
                            float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                            SwipeCardPresenter.SwipeResult result;
                            if (!SwipeCardPresenter.isBeyondThreshold(presenter.swipeDistanceThreshold, distance)) {
                                float flingThreshold = presenter.flingDistanceThreshold;
                                long elapsedMs = System.currentTimeMillis() - presenter.downTimeMs;
                                // a shorter movement still counts when it was made quickly
                                if (!SwipeCardPresenter.isBeyondThreshold(flingThreshold, distance) || elapsedMs >= 90L) {
                                    result = SwipeCardPresenter.SwipeResult.SWIPE_NOT_COMPLETE;
                                } else {
                                    // Only the sign of the horizontal movement picks the side,
                                    // even for a mostly vertical drag. A deltaX of exactly zero
                                    // counts as right.
                                    result = deltaX < 0.0f ? SwipeCardPresenter.SwipeResult.SWIPED_LEFT
                                            : SwipeCardPresenter.SwipeResult.SWIPED_RIGHT;
                                }
                            } else {
                                result = deltaX < 0.0f ? SwipeCardPresenter.SwipeResult.SWIPED_LEFT
                                        : SwipeCardPresenter.SwipeResult.SWIPED_RIGHT;
                            }
                            switch (result) {
                                case SWIPED_LEFT:
                                    presenter.cardView.animateCardToX(presenter.leftExitX);
                                    presenter.cardView.notifyOnSwipeComplete();
                                    break;
                                case SWIPED_RIGHT:
                                    presenter.cardView.animateCardToX(presenter.rightExitX);
                                    presenter.cardView.notifyOnSwipeComplete();
                                    break;
                                case SWIPE_NOT_COMPLETE:
                                    presenter.cardView.animateCardToRestingState();
                                    presenter.cardView.notifyOnSwipeIncomplete();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The drag is reset on every ACTION_UP, whether or not a drag was in
                        // progress.
                        presenter.resetDrag();
                        return true;
                    }
                    // A cancelled gesture is handled like a swipe that fell short.
                    if (actionMasked == MotionEvent.ACTION_CANCEL) {
                        presenter.cardView.animateCardToRestingState();
                        presenter.cardView.notifyOnSwipeIncomplete();
                        presenter.resetDrag();
                        return true;
                    }
                } else {
                    // The listener is told of the down only if it lands above the card's resting
                    // bottom, though a drag starts either way. With the layout at window y 200 and
                    // resting bottom 900, raw y 1000 gives 800 and notifies, while raw y 1150
                    // gives 950 and does not.
                    if (rawY - presenter.layoutLocationInWindow[1] < presenter.restingBottom) {
                        presenter.cardView.notifyOnActionDown();
                    }
                    presenter.downX = rawX;
                    presenter.downY = rawY;
                    presenter.downTimeMs = System.currentTimeMillis();
                    // During the drag the card is placed at the current raw point minus these
                    // offsets. This keeps the grab point under the finger relative to the resting
                    // corner.
                    presenter.grabOffsetX = rawX - presenter.restingLeft;
                    presenter.grabOffsetY = rawY - presenter.restingTop;
                    presenter.dragging = true;
                }
                // The trackers run after the down fields are set and before the drag math, which
                // reads the positions the TouchTracker has just stored.
                presenter.touchTracker.onTouch(incomingEvent);
                presenter.behaviorTracker.recordTouch(incomingEvent);
                TouchState touchState = presenter.touchState;
                if (presenter.dragging) {
                    // tilt the card according to how far it was dragged in both directions
                    float dragX = touchState.xCurrentRaw - touchState.xDownRaw;
                    float dragY = touchState.yCurrentRaw - touchState.yDownRaw;
                    float xRatio = Math.min(dragX / presenter.layoutWidth, 0.999f);
                    float yRatio = Math.min(dragY / presenter.layoutHeight, 0.999f);
                    float product = xRatio * yRatio;
                    float degrees = (float) Math.toDegrees((product >= 0.0f ? Math.min(product / (1.0f - Math.abs(yRatio)), 0.2f)
                            : Math.max(product / (1.0f - Math.abs(yRatio)), -0.2f)) * 0.62831855f);
                    presenter.cardView.rotateCard(degrees);
                    float cardX = touchState.xCurrentRaw - presenter.grabOffsetX;
                    float cardY = touchState.yCurrentRaw - presenter.grabOffsetY;
                    presenter.cardView.moveCardTo(cardX, cardY);
                }
                return true;
            }
            // More than one pointer ends tracking and abandons the current drag.
            presenter.trackingEnabled = false;
            presenter.resetDrag();
            presenter.cardView.animateCardToRestingState();
            return false;
        }
        // While tracking is off, a single-pointer event re-enables it. The event is still consumed
        // either way.
        if (pointerCount == 1) {
            presenter.trackingEnabled = true;
            presenter.cardView.notifyOnSwipeIncomplete();
        }
        return true;
    }

    public void reset() {
        // Only moves the card back; listeners are not notified and no drag state is reset.
        animateCardToRestingState();
    }

    @Override
    public void rotateCard(float degrees) {
        this.mCard.setRotation(degrees);
    }

    /**
     * Null or empty text hides the description. Shown text is ellipsized only after a layout pass
     * that changes this view's bounds.
     */
    public void setDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            this.mDescriptionView.setText(Html.fromHtml(description));
            this.mDescriptionView.setVisibility(VISIBLE);
            return;
        }
        this.mDescriptionView.setVisibility(GONE);
    }

    public void setListener(@NonNull SwipeListener listener) {
        this.mListener = listener;
    }

    /**
     * A null drawable is ignored and the previous logo stays. Otherwise the bitmap is cropped to a
     * circle before it is shown.
     */
    public void setLogo(BitmapDrawable drawable) {
        if (drawable != null) {
            CircleTransform circleTransform = new CircleTransform();
            Bitmap circleBitmap = circleTransform.transform(drawable.getBitmap());
            this.mImageLogo.setImageBitmap(circleBitmap);
        }
    }

    public void setLogo(@NonNull String str) {
        // Picasso loads the image asynchronously and applies the same circular crop. The default
        // logo is shown if loading fails.
        Picasso.get().load(str).transform(new CircleTransform()).error(DrawableResources.DEFAULT_LOGO).into(this.mImageLogo);
    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.mMessageView.setText(Html.fromHtml(message));
            this.mMessageView.setVisibility(VISIBLE);
            return;
        }
        this.mMessageView.setVisibility(GONE);
    }

    public void setTitle(String titleHtml) {
        setHtmlText(this.mTitleView, titleHtml);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void showCallsignPowered(int visibility) {
        this.mCallsignPowered.setVisibility(visibility);
    }

    /**
     * onSwipeComplete fires after a completed swipe, the accessibility action or a card click.
     * onSwipeNotFinished fires after a short swipe, a cancel or tracking turning back on.
     * onTouchedDown fires for a down above the card's resting bottom.
     */
    public interface SwipeListener {
        void onSwipeComplete();

        void onSwipeNotFinished();

        void onTouchedDown();
    }

    /**
     * A one-shot listener that limits the TextView to the whole lines that fit its laid-out height
     * and ends cut-off text with an ellipsis.
     */
    static final class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final TextView targetView;

        EllipsizeLayoutListener(TextView view) {
            this.targetView = view;
        }

        @Override
        public final void onGlobalLayout() {
            if (targetView != null) {
                // Removed first so the line limit is set only once, even though changing it can
                // trigger more layouts.
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                TextView view = this.targetView;
                // Integer division drops a partial line. A height of 310 with paddings of 20 and
                // 20 and a line height of 52 gives 270 / 52 = 5 lines.
                int maxLines = (view.getHeight() - view.getExtendedPaddingTop()
                        - view.getExtendedPaddingBottom())
                        / this.targetView.getLineHeight();
                this.targetView.setMaxLines(maxLines);
                this.targetView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
