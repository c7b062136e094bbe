/*
 * Shows a tooltip-style panel with a close button, where the five texts depend on the requirement
 * type held in the fragment arguments. newInstance stores the type, and onCreate takes the
 * listener from the parent fragment. onViewCreated binds the text views and picks the matching
 * string set, and the close button notifies the listener.
 */
package com.lannono.sdk.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.ui.swipe.view.SwipeFragment;
import com.lannono.util.DependencyProvider;

public class RequirementTextFragment extends BaseFragment {

    private static final String TAG = "deleteValue";

    private static final String ARG_REQUIREMENT_TYPE = "ARG_REQUIREMENT_TYPE";

    public interface RequirementListener {
        void onTooltipCancelled();
    }

    private RequirementListener listener;

    private TextView titleText;
    private TextView detailText;
    private TextView cancelText;
    private TextView confirmText;
    private TextView callbackText;

    @NonNull
    public static RequirementTextFragment newInstance(@NonNull RequirementType type) {
        // Create the fragment through this factory, because onViewCreated calls requireArguments,
        // which throws when no arguments were set.
        final RequirementTextFragment fragment = new RequirementTextFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_REQUIREMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Fragment parent = getParentFragment();
        // A SwipeFragment parent must also implement RequirementListener, or this cast throws
        // ClassCastException.
        if (parent instanceof SwipeFragment) {
            listener = (RequirementListener) parent;
        } else {
            // For any other parent, only a warning is logged and listener stays null, so the close
            // button does nothing.
            DependencyProvider.getInstance().getLogger().warn(TAG, this + " must be used in a Fragment that implements SwipeFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        return inflater.inflate(LayoutResources.layoutIdM, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Close (X) button
        ((ImageButton) view.findViewById(IdResources.viewIdAltLowerS)).setOnClickListener(this::onCloseClicked);

        titleText = view.findViewById(IdResources.viewIdAltLowerW);
        cancelText = view.findViewById(IdResources.viewIdAltLowerT);
        confirmText = view.findViewById(IdResources.viewIdAltLowerU);
        detailText = view.findViewById(IdResources.viewIdN);
        callbackText = view.findViewById(IdResources.viewIdAltLowerV);

        final RequirementType requirementType = (RequirementType) requireArguments().getSerializable(ARG_REQUIREMENT_TYPE);
        // BIND selects the first string set. Every other type, including a missing value, uses the
        // second set.
        if (requirementType == RequirementType.BIND) {
            titleText.setText(getString(StringResources.stringIdAltLowerN));
            cancelText.setText(getString(StringResources.stringIdAltLowerL));
            confirmText.setText(getString(StringResources.stringIdAltLowerJ));
            detailText.setText(getString(StringResources.stringIdAltLowerM));
            callbackText.setText(getString(StringResources.stringIdAltLowerK));
        } else {
            titleText.setText(getString(StringResources.stringIdAltLowerS));
            cancelText.setText(getString(StringResources.stringIdAltLowerQ));
            confirmText.setText(getString(StringResources.stringIdAltLowerO));
            detailText.setText(getString(StringResources.stringIdAltLowerR));
            callbackText.setText(getString(StringResources.stringIdAltLowerP));
        }
    }

    private void onCloseClicked(View v) {
        // The null check covers the case where onCreate found no SwipeFragment parent.
        if (listener != null) listener.onTooltipCancelled();
    }
}
