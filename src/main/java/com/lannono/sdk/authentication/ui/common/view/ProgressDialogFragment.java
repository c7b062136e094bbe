/*
 * Shows a non-cancelable dialog with an optional text message. The message travels in the
 * arguments bundle, is read in onCreate, and is applied once onViewCreated finds the text view.
 * Calling setProgressMessage before that point only stores the text for onViewCreated to apply.
 */
package com.lannono.sdk.authentication.ui.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.lannono.sdk.StyleResources;
import com.lannono.util.DependencyProvider;

public final class ProgressDialogFragment extends DialogFragment {

    private static final String DIALOG_TEXT = "DIALOG_TEXT";

    private TextView mProgressTextView;
    private String mMessage;

    @NonNull
    public static ProgressDialogFragment newInstance(@NonNull String message) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TEXT, message);
        progressDialogFragment.setArguments(bundle);

        return progressDialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleResources.progressDialogStyle);
        mMessage = (getArguments() != null ? getArguments().getString(DIALOG_TEXT) : null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.progressDialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The user cannot dismiss the dialog with back or an outside tap; it has to be dismissed
        // in code.
        setCancelable(false);

        mProgressTextView = view.findViewById(IdResources.progressText);

        setProgressMessage(mMessage);
    }

    public final void setProgressMessage(String message) {
        if (mProgressTextView != null) {
            if (!DependencyProvider.getInstance().isEmpty(message)) {
                mProgressTextView.setText(message);
                mProgressTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the text view's space in the layout, so the dialog size does not
                // change when the message is cleared.
                mProgressTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a view yet, the text is stored and shown later by onViewCreated.
            mMessage = message;
        }
    }
}
