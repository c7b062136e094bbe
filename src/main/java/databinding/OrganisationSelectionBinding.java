/*
 * Inflates or wraps organisation_selection_view and exposes its two required children: inflate
 * builds the view and defers to bind, which looks up each child by id among the root's descendants
 * and either returns a binding or throws naming the first id not found. The private constructor
 * leaves bind as the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import app.databinding.IconLabelBinding;
import context.ViewLookup;

/**
 * Binds organisation_selection_view, the content of an OrganisationSelectionView: the
 * organisation's logo and name, and the button that switches organisation. Not to be confused
 * with app.databinding.OrganisationSelectionBinding, which binds a screen hosting the view.
 */
public final class OrganisationSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconLabelBinding organisationDetailsLayout;

  @NonNull
  public final Button switchButton;

  private OrganisationSelectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final IconLabelBinding organisationDetailsLayout,
      @NonNull final Button switchButton) {
    this.rootView = rootView;
    this.organisationDetailsLayout = organisationDetailsLayout;
    this.switchButton = switchButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganisationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view is then added by
    // hand, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(DeviceManagementLayouts.organisation_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganisationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed, which the message below names.
    missingId: {
      id = Id.organisationDetailsLayout;
      View organisationDetailsLayout = ViewLookup.findChildViewById(rootView, id);
      if (organisationDetailsLayout == null) {
        break missingId;
      }
      IconLabelBinding bindingOrganisationDetailsLayout =
          IconLabelBinding.bind(organisationDetailsLayout);

      id = Id.switchButton;
      Button switchButton = ViewLookup.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OrganisationSelectionBinding((LinearLayout) rootView,
          bindingOrganisationDetailsLayout, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
