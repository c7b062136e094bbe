/*
 * Binds a list layout whose root is a CoordinatorLayout holding TextViews, a RecyclerView, an
 * icon-and-label header and a LinearLayout with six footer TextViews. inflate builds
 * DeviceManagementLayouts.recycler_list and calls bind. bind looks up each child by id in field
 * order and passes the header view to IconLabelBinding.bind, so its icon and text are bound as
 * well. It throws a NullPointerException naming the first missing id, and the root also fills
 * contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class RecyclerListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the private root; bind passes it twice.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Bound to id listTitleLabel.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView emptyLabel;

  /**
   * Bound to id listCountLabel.
   */
  @NonNull
  public final TextView countLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding; the view under id itemHeader must be a LinearLayout with icon and labelText
   * children, or IconLabelBinding.bind throws.
   */
  @NonNull
  public final IconLabelBinding itemHeader;

  /**
   * Bound to id footerLabel; the six footerLabel fields below each have an id of their own.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView footerLabelA;

  @NonNull
  public final TextView footerLabelB;

  @NonNull
  public final TextView footerLabelC;

  @NonNull
  public final TextView footerLabelD;

  @NonNull
  public final TextView footerLabelE;

  @NonNull
  public final TextView footerLabelF;

  /**
   * Fifteen parameters, eleven of them TextView or CoordinatorLayout, so a reordering in the bind
   * call would still compile while pointing fields at the wrong views.
   */
  private RecyclerListBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout contentLayout, @NonNull final TextView titleLabel,
      @NonNull final TextView subtitleLabel, @NonNull final TextView emptyLabel,
      @NonNull final TextView countLabel, @NonNull final RecyclerView recyclerView,
      @NonNull final IconLabelBinding itemHeader, @NonNull final LinearLayout footerContainer,
      @NonNull final TextView footerLabelA, @NonNull final TextView footerLabelB,
      @NonNull final TextView footerLabelC, @NonNull final TextView footerLabelD,
      @NonNull final TextView footerLabelE, @NonNull final TextView footerLabelF) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.emptyLabel = emptyLabel;
    this.countLabel = countLabel;
    this.recyclerView = recyclerView;
    this.itemHeader = itemHeader;
    this.footerContainer = footerContainer;
    this.footerLabelA = footerLabelA;
    this.footerLabelB = footerLabelB;
    this.footerLabelC = footerLabelC;
    this.footerLabelD = footerLabelD;
    this.footerLabelE = footerLabelE;
    this.footerLabelF = footerLabelF;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(DeviceManagementLayouts.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // The root cast is the first step, so a wrong root type throws ClassCastException before any
      // id is tried.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = Id.listTitleLabel;
      TextView titleLabel = ViewLookup.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Id.subtitleLabel;
      TextView subtitleLabel = ViewLookup.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = Id.emptyLabel;
      TextView emptyLabel = ViewLookup.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = Id.listCountLabel;
      TextView countLabel = ViewLookup.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = Id.recyclerView;
      RecyclerView recyclerView = ViewLookup.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Id.itemHeader;
      View itemHeader = ViewLookup.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }
      // Runs before the footer lookups. An exception from the nested bind names the inner id, icon
      // or labelText, and stops binding here.
      IconLabelBinding binding_itemHeader = IconLabelBinding.bind(itemHeader);

      id = Id.footerLabel;
      LinearLayout footerContainer = ViewLookup.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = Id.footerLabelA;
      TextView footerLabelA = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelA == null) {
        break missingId;
      }

      id = Id.footerLabelB;
      TextView footerLabelB = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelB == null) {
        break missingId;
      }

      id = Id.footerLabelC;
      TextView footerLabelC = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelC == null) {
        break missingId;
      }

      id = Id.footerLabelD;
      TextView footerLabelD = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelD == null) {
        break missingId;
      }

      id = Id.footerLabelE;
      TextView footerLabelE = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelE == null) {
        break missingId;
      }

      id = Id.footerLabelF;
      TextView footerLabelF = ViewLookup.findChildViewById(rootView, id);
      if (footerLabelF == null) {
        break missingId;
      }

      // contentLayout fills both the private root and the public contentLayout field.
      return new RecyclerListBinding(contentLayout, contentLayout, titleLabel, subtitleLabel,
          emptyLabel, countLabel, recyclerView, binding_itemHeader, footerContainer, footerLabelA,
          footerLabelB, footerLabelC, footerLabelD, footerLabelE, footerLabelF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
