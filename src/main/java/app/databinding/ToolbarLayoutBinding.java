package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;
import app.base.Id;

/**
 * Binds toolbar_layout: the toolbar and its title.
 */
public final class ToolbarLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceManagementLayouts.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id = Id.toolbarTitle;
    TextView toolbarTitle = rootView.findViewById(id);
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarLayoutBinding((FrameLayout) rootView, toolbarTitle);
  }
}
