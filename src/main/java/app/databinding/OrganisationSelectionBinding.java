/*
 * Binds the organisation selection layout, whose root is a ScrollView holding a divider view, two
 * TextViews, a TextInputLayout, an OrganisationSelectionView, a Button and an AppCompatEditText.
 * inflate builds DeviceManagementLayouts.organisation_selection and calls bind. bind looks up each
 * child by id, stops at the first missing one with a NullPointerException naming it, and otherwise
 * fills the private constructor. The root ScrollView serves both as the private root and as
 * scrollContent.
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

import com.lannono.whitelabel.onboarding.OrganisationSelectionView;
import com.google.android.material.textfield.TextInputLayout;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

public final class OrganisationSelectionBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to id dividerHeader.
   */
  @NonNull
  public final View headerDivider;

  /**
   * Not a child: bind stores the root itself here, so scrollContent and getRoot() return the same
   * object.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView titleLabel;

  /**
   * Bound to id til_organization.
   */
  @NonNull
  public final TextInputLayout organisationLayout;

  /**
   * Bound to id organizationSelector.
   */
  @NonNull
  public final OrganisationSelectionView organisationSelector;

  @NonNull
  public final Button continueButton;

  /**
   * Bound to the view with id errorLabel.
   */
  @NonNull
  public final TextView helperLabel;

  /**
   * Bound to id editOrganization.
   */
  @NonNull
  public final AppCompatEditText searchField;

  private OrganisationSelectionBinding(@NonNull final ScrollView rootView,
      @NonNull final View headerDivider, @NonNull final ScrollView scrollContent,
      @NonNull final TextView titleLabel, @NonNull final TextInputLayout organisationLayout,
      @NonNull final OrganisationSelectionView organisationSelector,
      @NonNull final Button continueButton, @NonNull final TextView helperLabel,
      @NonNull final AppCompatEditText searchField) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.scrollContent = scrollContent;
    this.titleLabel = titleLabel;
    this.organisationLayout = organisationLayout;
    this.organisationSelector = organisationSelector;
    this.continueButton = continueButton;
    this.helperLabel = helperLabel;
    this.searchField = searchField;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganisationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws before bind runs; a failing bind
    // leaves the view already attached.
    View root = inflater.inflate(DeviceManagementLayouts.organisation_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganisationSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // The divider lookup comes before the root cast below, so a missing divider is reported even
      // when the root is not a ScrollView.
      id = Id.dividerHeader;
      View headerDivider = ViewLookup.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException and the remaining
      // lookups are skipped.
      ScrollView scrollContent = (ScrollView) rootView;

      id = Id.titleLabel;
      TextView titleLabel = ViewLookup.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Id.til_organization;
      TextInputLayout organisationLayout = ViewLookup.findChildViewById(rootView, id);
      if (organisationLayout == null) {
        break missingId;
      }

      id = Id.organizationSelector;
      OrganisationSelectionView organisationSelector = ViewLookup.findChildViewById(rootView, id);
      if (organisationSelector == null) {
        break missingId;
      }

      id = Id.continueButton;
      Button continueButton = ViewLookup.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = Id.errorLabel;
      TextView helperLabel = ViewLookup.findChildViewById(rootView, id);
      if (helperLabel == null) {
        break missingId;
      }

      id = Id.editOrganization;
      AppCompatEditText searchField = ViewLookup.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root is cast again here although scrollContent already holds it, so both arguments are
      // the same object.
      return new OrganisationSelectionBinding((ScrollView) rootView, headerDivider, scrollContent,
          titleLabel, organisationLayout, organisationSelector, continueButton, helperLabel,
          searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
