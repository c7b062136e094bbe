/*
 * Binds a form layout whose root is a ScrollView holding a divider view, a Button, an
 * AppCompatSpinner, an AppCompatEditText, a TextInputLayout and three TextViews. inflate builds
 * DeviceManagementLayouts.spinner_form and passes the root to bind. bind looks up each child by
 * id, stops at the first missing one with a NullPointerException naming it, and otherwise hands
 * all views to the private constructor. The root ScrollView also fills scrollContent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class SpinnerFormBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to id dividerHeader.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final Button submitButton;

  /**
   * The root itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView titleLabel;

  /**
   * Bound to id spinnerCountry.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Bound to id editCountry.
   */
  @NonNull
  public final AppCompatEditText inputField;

  /**
   * Bound to id tilCountry.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Bound to id helperLabel.
   */
  @NonNull
  public final TextView hintLabel;

  /**
   * Bound to id errorLabel, the same id that OrganisationSelectionBinding puts in its helperLabel
   * field.
   */
  @NonNull
  public final TextView errorLabel;

  private SpinnerFormBinding(@NonNull final ScrollView rootView,
      @NonNull final View headerDivider, @NonNull final Button submitButton,
      @NonNull final ScrollView scrollContent, @NonNull final TextView titleLabel,
      @NonNull final AppCompatSpinner spinner, @NonNull final AppCompatEditText inputField,
      @NonNull final TextInputLayout inputLayout, @NonNull final TextView hintLabel,
      @NonNull final TextView errorLabel) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.submitButton = submitButton;
    this.scrollContent = scrollContent;
    this.titleLabel = titleLabel;
    this.spinner = spinner;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.hintLabel = hintLabel;
    this.errorLabel = errorLabel;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; a failing bind leaves the view already
    // attached.
    View root = inflater.inflate(DeviceManagementLayouts.spinner_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // The divider and button lookups run before the root cast, so a missing one is reported
      // before a wrong root type is noticed.
      id = Id.dividerHeader;
      View headerDivider = ViewLookup.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = Id.submitButton;
      Button submitButton = ViewLookup.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This cast sits between lookups; a root that is not a ScrollView throws ClassCastException
      // here, after the divider and button were found.
      ScrollView scrollContent = (ScrollView) rootView;

      id = Id.titleLabel;
      TextView titleLabel = ViewLookup.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Id.spinnerCountry;
      AppCompatSpinner spinner = ViewLookup.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = Id.editCountry;
      AppCompatEditText inputField = ViewLookup.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = Id.tilCountry;
      TextInputLayout inputLayout = ViewLookup.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Id.helperLabel;
      TextView hintLabel = ViewLookup.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = Id.errorLabel;
      TextView errorLabel = ViewLookup.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // (ScrollView) rootView and scrollContent are the same object, so two constructor arguments
      // point at the root.
      return new SpinnerFormBinding((ScrollView) rootView, headerDivider, submitButton,
          scrollContent, titleLabel, spinner, inputField, inputLayout, hintLabel, errorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
