/*
 * Binds a panel layout whose root is a RelativeLayout holding three TextViews, a SwitchCompat and
 * a LinearLayout. It can be inflated alone from DeviceManagementLayouts.switch_panel, or bound to
 * a view already in another hierarchy, as MainContainerBinding does for its switchSection. bind
 * casts the root first, then looks up each child and throws a NullPointerException naming the
 * first missing id. The root also fills panelContainer.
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

public final class SwitchPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root.
   */
  @NonNull
  public final RelativeLayout panelContainer;

  /**
   * Bound to id panelTitleLabel, not the titleLabel id that other bindings here use.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final SwitchCompat panelToggle;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView valueLabel;

  private SwitchPanelBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout panelContainer, @NonNull final TextView titleLabel,
      @NonNull final SwitchCompat panelToggle, @NonNull final LinearLayout optionsContainer,
      @NonNull final TextView descriptionLabel, @NonNull final TextView valueLabel) {
    this.rootView = rootView;
    this.panelContainer = panelContainer;
    this.titleLabel = titleLabel;
    this.panelToggle = panelToggle;
    this.optionsContainer = optionsContainer;
    this.descriptionLabel = descriptionLabel;
    this.valueLabel = valueLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(DeviceManagementLayouts.switch_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // Cast first, before any lookup; when bound through MainContainerBinding, the view under id
      // switchSection must be a RelativeLayout or this throws ClassCastException.
      RelativeLayout panelContainer = (RelativeLayout) rootView;

      id = Id.panelTitleLabel;
      TextView titleLabel = ViewLookup.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Id.panelToggle;
      SwitchCompat panelToggle = ViewLookup.findChildViewById(rootView, id);
      if (panelToggle == null) {
        break missingId;
      }

      id = Id.optionsContainer;
      LinearLayout optionsContainer = ViewLookup.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = Id.descriptionLabel;
      TextView descriptionLabel = ViewLookup.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = Id.valueLabel;
      TextView valueLabel = ViewLookup.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor, so both RelativeLayout arguments refer
      // to the same object.
      return new SwitchPanelBinding((RelativeLayout) rootView, panelContainer, titleLabel,
          panelToggle, optionsContainer, descriptionLabel, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
