/*
 * Binds the main container layout, whose root is a RelativeLayout, to typed fields; three of those
 * fields are bindings for included sub-layouts. inflate builds
 * DeviceManagementLayouts.main_container and calls bind, which finds each child by id. The header,
 * switch section and footer views go on to HeaderBinding.bind, SwitchPanelBinding.bind and
 * SwitchRowBinding.bind, so their children are bound too. Any missing view stops binding with a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class MainContainerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under the header id.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final SwitchPanelBinding switchSection;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Bound with SwitchRowBinding, so the footer view must be a RelativeLayout that has that row's
   * children.
   */
  @NonNull
  public final SwitchRowBinding footer;

  @NonNull
  public final ScrollView scrollView;

  private MainContainerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final HeaderBinding header, @NonNull final SwitchPanelBinding switchSection,
      @NonNull final Button actionButton, @NonNull final LinearLayout listContainer,
      @NonNull final SwitchRowBinding footer, @NonNull final ScrollView scrollView) {
    this.rootView = rootView;
    this.header = header;
    this.switchSection = switchSection;
    this.actionButton = actionButton;
    this.listContainer = listContainer;
    this.footer = footer;
    this.scrollView = scrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(DeviceManagementLayouts.main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = Id.header;
      View header = ViewLookup.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup. If the included layout lacks one of its own
      // children, that bind throws its own exception naming the inner id, and the remaining
      // lookups here never run.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = Id.switchSection;
      View switchSection = ViewLookup.findChildViewById(rootView, id);
      if (switchSection == null) {
        break missingId;
      }
      SwitchPanelBinding binding_switchSection = SwitchPanelBinding.bind(switchSection);

      id = Id.actionButton;
      Button actionButton = ViewLookup.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Id.listContainer;
      LinearLayout listContainer = ViewLookup.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = Id.footer;
      View footer = ViewLookup.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SwitchRowBinding binding_footer = SwitchRowBinding.bind(footer);

      id = Id.scrollView;
      ScrollView scrollView = ViewLookup.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout is
      // noticed only when all children were found.
      return new MainContainerBinding((RelativeLayout) rootView, binding_header,
          binding_switchSection, actionButton, listContainer, binding_footer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
