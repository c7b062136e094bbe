/*
 * Binds a layout whose root is a LinearLayoutCompat holding a TextView, a ProgressBar, a Button, a
 * FrameLayout and a BehaviorTrackingEditText. inflate builds
 * DeviceManagementLayouts.progress_input and calls bind. bind looks up the five children by id in
 * that order and throws a NullPointerException naming the first one missing. Unlike the bindings
 * built on CoordinatorLayout or ScrollView roots, no public field repeats the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lannono.datacollector.keystroke.BehaviorTrackingEditText;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class ProgressInputBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled from the view with id titleLabel, the same id that the two form bindings use for their
   * titleLabel field.
   */
  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final BehaviorTrackingEditText keystrokeField;

  /**
   * All five views are TextView, ProgressBar, Button, FrameLayout and BehaviorTrackingEditText,
   * each a distinct type, so an argument swapped in the call from bind would not compile.
   */
  private ProgressInputBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextView messageLabel, @NonNull final ProgressBar progressBar,
      @NonNull final Button retryButton, @NonNull final FrameLayout overlayContainer,
      @NonNull final BehaviorTrackingEditText keystrokeField) {
    this.rootView = rootView;
    this.messageLabel = messageLabel;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.overlayContainer = overlayContainer;
    this.keystrokeField = keystrokeField;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only below, and only when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(DeviceManagementLayouts.progress_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressInputBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = Id.titleLabel;
      TextView messageLabel = ViewLookup.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = Id.progressBar;
      ProgressBar progressBar = ViewLookup.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Id.retryButton;
      Button retryButton = ViewLookup.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = Id.overlayContainer;
      FrameLayout overlayContainer = ViewLookup.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Last lookup; if it fails, id names keystrokeField, because id is reassigned just before
      // each lookup.
      id = Id.keystrokeField;
      BehaviorTrackingEditText keystrokeField = ViewLookup.findChildViewById(rootView, id);
      if (keystrokeField == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root of another type throws ClassCastException only
      // after all five children were found.
      return new ProgressInputBinding((LinearLayoutCompat) rootView, messageLabel, progressBar,
          retryButton, overlayContainer, keystrokeField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
