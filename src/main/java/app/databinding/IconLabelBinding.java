/*
 * Binds the two children of an icon-and-label row, an AppCompatImageView and a TextView, to typed
 * fields. There is only bind, so the row arrives as a view already inflated inside another layout,
 * as RecyclerListBinding does with its item header. The root must be a LinearLayout, and a missing
 * child ends in a NullPointerException that names its id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.base.Id;
import context.ViewLookup;

public final class IconLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelText;

  private IconLabelBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout labelContainer, @NonNull final AppCompatImageView iconView,
      @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // first.
      LinearLayout labelContainer = (LinearLayout) rootView;

      id = Id.icon;
      AppCompatImageView iconView = ViewLookup.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Id.labelText;
      TextView labelText = ViewLookup.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new IconLabelBinding((LinearLayout) rootView, labelContainer, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
