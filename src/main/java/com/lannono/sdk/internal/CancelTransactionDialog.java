/*
 * Shows a bottom sheet about cancelling a transaction and reports the user's choice to the hosting
 * activity. The activity must implement CancelTransactionActivityCallback, which is checked when
 * the fragment attaches. Each button sets the confirmed flag and dismisses the sheet, and
 * onDismiss then passes that flag back. The flag is therefore true after a button press and false
 * when the sheet is closed any other way.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CancelTransactionDialog extends BottomSheetDialogFragment {
    private static final String TAG = "com.lannono.sdk.internal.jju7JntgHnnG23fFhgka";
    private CancelTransactionActivityCallback callback;

    private boolean confirmed = false;

    public static CancelTransactionDialog newInstance() {
        return new CancelTransactionDialog();
    }

    public interface CancelTransactionActivityCallback {
        void logSendResult();
        void onConfirmed();
        void onDismissed(boolean confirmed);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing at attach time keeps a host without the callback from reaching the click
        // handlers, which call the callback without a null check.
        if (!(context instanceof CancelTransactionActivityCallback)) {
            throw new IllegalStateException(TAG + " must be attached to an activity implementing CancelTransactionActivityCallback");
        }
        callback = (CancelTransactionActivityCallback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.cancelTransactionSheet, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs on every close, including back press or swipe, where confirmed is still false.
        callback.onDismissed(confirmed);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        View cancelView = view.findViewById(IdResources.cancelButton);
        View confirmView = view.findViewById(IdResources.confirmButton);
        // Moves accessibility focus to the confirm button so screen readers start there.
        confirmView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The cancel button reports through onConfirmed. The flag is set before dismiss() because
     * onDismiss reads it once the sheet closes.
     */
    private void onCancelClicked(View view) {
        callback.onConfirmed();
        confirmed = true;
        dismiss();
    }

    /**
     * The confirm button reports through logSendResult and, like cancel, leaves confirmed true for
     * the onDismissed call.
     */
    private void onConfirmClicked(View view) {
        callback.logSendResult();
        confirmed = true;
        dismiss();
    }
}
