/*
 * Gives callers typed fields for the button grid layout's views, so they do not have to look each
 * one up. inflate builds the layout from DeviceManagementLayouts.button_grid, attaches it only if
 * asked, and passes the root to bind. bind looks up each required child by id and stops at the
 * first one absent with a NullPointerException that names it. If every view is present, bind hands
 * them all to the private constructor. The root is a CoordinatorLayout that also fills
 * contentLayout, so getRoot() and contentLayout return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class ButtonGridBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot(); bind stores the same object here and in
   * contentLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view itself cast to CoordinatorLayout, not a separate child, so no id lookup exists
   * for it.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Button gridButton1;

  @NonNull
  public final View gridDivider1;

  @NonNull
  public final Button gridButton2;

  @NonNull
  public final View gridDivider2;

  /**
   * Found by its own id like every other view here; every lookup in bind starts from the root, not
   * from this container.
   */
  @NonNull
  public final ConstraintLayout gridContainer;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final TextView gridSubtitle;

  @NonNull
  public final Button gridButton3;

  @NonNull
  public final Button gridButton4;

  @NonNull
  public final View gridDivider3;

  @NonNull
  public final Button gridButton5;

  @NonNull
  public final View gridDivider4;

  @NonNull
  public final Button gridButton6;

  @NonNull
  public final Button gridButton7;

  @NonNull
  public final Button gridButton8;

  @NonNull
  public final View gridDivider5;

  @NonNull
  public final Button gridButton9;

  @NonNull
  public final Button gridButton10;

  @NonNull
  public final View gridDivider6;

  @NonNull
  public final TextView gridFooter;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the looked-up views is null.
   * Several neighbouring parameters share a type, so swapping two Buttons or two Views in the call
   * would still compile while pointing fields at the wrong views.
   */
  private ButtonGridBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout contentLayout, @NonNull final Button gridButton1,
      @NonNull final View gridDivider1, @NonNull final Button gridButton2,
      @NonNull final View gridDivider2, @NonNull final ConstraintLayout gridContainer,
      @NonNull final TextView gridTitle, @NonNull final TextView gridSubtitle,
      @NonNull final Button gridButton3, @NonNull final Button gridButton4,
      @NonNull final View gridDivider3, @NonNull final Button gridButton5,
      @NonNull final View gridDivider4, @NonNull final Button gridButton6,
      @NonNull final Button gridButton7, @NonNull final Button gridButton8,
      @NonNull final View gridDivider5, @NonNull final Button gridButton9,
      @NonNull final Button gridButton10, @NonNull final View gridDivider6,
      @NonNull final TextView gridFooter) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gridButton1 = gridButton1;
    this.gridDivider1 = gridDivider1;
    this.gridButton2 = gridButton2;
    this.gridDivider2 = gridDivider2;
    this.gridContainer = gridContainer;
    this.gridTitle = gridTitle;
    this.gridSubtitle = gridSubtitle;
    this.gridButton3 = gridButton3;
    this.gridButton4 = gridButton4;
    this.gridDivider3 = gridDivider3;
    this.gridButton5 = gridButton5;
    this.gridDivider4 = gridDivider4;
    this.gridButton6 = gridButton6;
    this.gridButton7 = gridButton7;
    this.gridButton8 = gridButton8;
    this.gridDivider5 = gridDivider5;
    this.gridButton9 = gridButton9;
    this.gridButton10 = gridButton10;
    this.gridDivider6 = gridDivider6;
    this.gridFooter = gridFooter;
  }

  /**
   * Returns the same object as contentLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so bind receives the layout's own root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(DeviceManagementLayouts.button_grid, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a binding failure here leaves the view already attached to
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the return with break and land on the
    // exception code, with id still set to the id that was not found; the block cannot finish
    // normally because it ends in return.
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any child id is tried.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // Lookups run in a fixed order from gridButton1 to gridFooter, so when several views are
      // missing only the first is reported; with gridDivider1 and gridFooter both absent, the
      // message names gridDivider1.
      id = Id.gridButton1;
      Button gridButton1 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton1 == null) {
        break missingId;
      }

      id = Id.gridDivider1;
      View gridDivider1 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider1 == null) {
        break missingId;
      }

      id = Id.gridButton2;
      Button gridButton2 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton2 == null) {
        break missingId;
      }

      id = Id.gridDivider2;
      View gridDivider2 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider2 == null) {
        break missingId;
      }

      id = Id.gridContainer;
      ConstraintLayout gridContainer = ViewLookup.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = Id.gridTitle;
      TextView gridTitle = ViewLookup.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      id = Id.gridSubtitle;
      TextView gridSubtitle = ViewLookup.findChildViewById(rootView, id);
      if (gridSubtitle == null) {
        break missingId;
      }

      id = Id.gridButton3;
      Button gridButton3 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton3 == null) {
        break missingId;
      }

      id = Id.gridButton4;
      Button gridButton4 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton4 == null) {
        break missingId;
      }

      id = Id.gridDivider3;
      View gridDivider3 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider3 == null) {
        break missingId;
      }

      id = Id.gridButton5;
      Button gridButton5 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton5 == null) {
        break missingId;
      }

      id = Id.gridDivider4;
      View gridDivider4 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider4 == null) {
        break missingId;
      }

      id = Id.gridButton6;
      Button gridButton6 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton6 == null) {
        break missingId;
      }

      id = Id.gridButton7;
      Button gridButton7 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton7 == null) {
        break missingId;
      }

      id = Id.gridButton8;
      Button gridButton8 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton8 == null) {
        break missingId;
      }

      id = Id.gridDivider5;
      View gridDivider5 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider5 == null) {
        break missingId;
      }

      id = Id.gridButton9;
      Button gridButton9 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton9 == null) {
        break missingId;
      }

      id = Id.gridButton10;
      Button gridButton10 = ViewLookup.findChildViewById(rootView, id);
      if (gridButton10 == null) {
        break missingId;
      }

      id = Id.gridDivider6;
      View gridDivider6 = ViewLookup.findChildViewById(rootView, id);
      if (gridDivider6 == null) {
        break missingId;
      }

      id = Id.gridFooter;
      TextView gridFooter = ViewLookup.findChildViewById(rootView, id);
      if (gridFooter == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both the private root and the public contentLayout
      // field.
      return new ButtonGridBinding(contentLayout, contentLayout, gridButton1, gridDivider1,
          gridButton2, gridDivider2, gridContainer, gridTitle, gridSubtitle, gridButton3,
          gridButton4, gridDivider3, gridButton5, gridDivider4, gridButton6, gridButton7,
          gridButton8, gridDivider5, gridButton9, gridButton10, gridDivider6, gridFooter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing leaves bind without a result, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
