/*
 * Binds a row layout whose root is a RelativeLayout holding a SwitchCompat, a LinearLayout and
 * three TextViews. It can be inflated alone from DeviceManagementLayouts.switch_row, or applied to
 * an existing view, as MainContainerBinding does with its footer. bind casts the root, looks up
 * the children in field order and throws a NullPointerException naming the first missing id.
 * Otherwise it builds the binding, with the root also filling rowContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class SwitchRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rowContainer;

  /**
   * Bound to id toggle.
   */
  @NonNull
  public final SwitchCompat toggle;

  /**
   * Bound to id toggleLabel.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView statusLabel;

  private SwitchRowBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout rowContainer, @NonNull final SwitchCompat toggle,
      @NonNull final TextView titleLabel, @NonNull final LinearLayout detailContainer,
      @NonNull final TextView detailLabel, @NonNull final TextView statusLabel) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.toggle = toggle;
    this.titleLabel = titleLabel;
    this.detailContainer = detailContainer;
    this.detailLabel = detailLabel;
    this.statusLabel = statusLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(DeviceManagementLayouts.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout rowContainer = (RelativeLayout) rootView;

      id = Id.toggle;
      SwitchCompat toggle = ViewLookup.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = Id.toggleLabel;
      TextView titleLabel = ViewLookup.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Id.detailContainer;
      LinearLayout detailContainer = ViewLookup.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = Id.detailLabel;
      TextView detailLabel = ViewLookup.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = Id.statusLabel;
      TextView statusLabel = ViewLookup.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // rootView and rowContainer are passed the same object.
      return new SwitchRowBinding((RelativeLayout) rootView, rowContainer, toggle, titleLabel,
          detailContainer, detailLabel, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
