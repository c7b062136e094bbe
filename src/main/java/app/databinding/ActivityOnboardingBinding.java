/*
 * Binds the onboarding layout to typed fields: the toolbar include and the frame the onboarding
 * fragments go into. inflate builds the tree, adds it to the parent only when asked, then passes
 * it to bind. bind finds each view through ViewLookup.findChildViewById. The first id not found
 * stops the lookup and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

/**
 * Binds activity_onboarding: the included toolbar and the container the onboarding fragments go
 * into.
 */
public final class ActivityOnboardingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final FrameLayout container;

  private ActivityOnboardingBinding(@NonNull final LinearLayout rootView,
      @NonNull final ToolbarLayoutBinding toolbarLayout, @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can lend layout params; attaching is then done by hand,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(DeviceManagementLayouts.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Id.toolbarLayout;
      // The toolbar is looked up and bound before the container, so when both are missing the
      // error names the toolbar's id.
      View toolbarLayout = ViewLookup.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding bindingToolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = Id.container;
      FrameLayout container = ViewLookup.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast needs activity_onboarding's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityOnboardingBinding((LinearLayout) rootView, bindingToolbarLayout,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
