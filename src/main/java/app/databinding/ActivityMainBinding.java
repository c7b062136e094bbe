/*
 * Binds the main activity's layout to typed fields. inflate builds the view tree, attaches it only
 * when asked, then hands it to bind, which looks up the bottom navigation and the toolbar include
 * by id. A missing view makes bind throw a NullPointerException naming the missing id. The toolbar
 * include goes through ToolbarLayoutBinding, which checks its own views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.whitelabel.ui.widget.CustomBottomNavigation;

import app.base.DeviceManagementLayouts;
import app.base.Id;

/**
 * Binds activity_main: the included toolbar and the bottom navigation.
 */
public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomNavigation navigation;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityMainBinding(@NonNull final LinearLayout rootView,
      @NonNull final CustomBottomNavigation navigation,
      @NonNull final ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params without attaching twice; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(DeviceManagementLayouts.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = Id.navigation;
      // Looks up with rootView.findViewById directly, where the other bindings go through
      // ViewLookup.
      CustomBottomNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = Id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast needs activity_main's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, navigation, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
