package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.base.Id;
import context.ViewLookup;

/**
 * Binds toolbar_layout, the toolbar that screens include with a title label of their own.
 */
public final class ToolbarLayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View toolbarDivider;

  private ToolbarLayoutBinding(@NonNull final View rootView, @NonNull final Toolbar toolbar,
      @NonNull final TextView toolbarTitle, @NonNull final View toolbarDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarDivider = toolbarDivider;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Id.toolbar;
      Toolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Id.toolbarTitle;
      TextView toolbarTitle = ViewLookup.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = Id.toolbarDivider;
      View toolbarDivider = ViewLookup.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding(rootView, toolbar, toolbarTitle, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
