/*
 * Shows the waiting screen for a WAIT requirement and passes the user's choices to a
 * WaitPresenter. It must be created through newInstance; onAttach reads the WaitDialogInfo
 * argument and gets the presenter from DependencyProvider, and onViewCreated fills the texts and
 * subscribes to the presenter's resultSubject. Each result that arrives replaces any open dialog
 * with a non-cancelable one whose buttons switch to the alternative method, resume the wait or
 * finish the activity. resumeOnStart is set in onStop and onRetryClicked, so the next onStart
 * resumes the wait once.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.domain.usecase.wait.AltMethodWaitHandler;
import com.lannono.util.CallsignAlertDialog;
import com.lannono.util.DependencyProvider;
import com.lannono.util.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class WaitFragment extends Fragment {

    @NonNull
    private static final String TAG = "getSoftTokensList";

    private final TextUtils textUtils = new TextUtils();
    private WaitDialogInfo waitInfo;
    private WaitPresenter presenter;
    private Disposable sdkHandle;
    private boolean resumeOnStart = false;
    private CallsignAlertDialog resultDialog;
    /**
     * Built in onAttach, so every later callback assumes it is non-null.
     */
    public CallsignAlertDialog confirmDialog;

    private void showConfirmDialog(View v) {
        confirmDialog.show();
    }

    private void dismissConfirmDialog(View v) {
        confirmDialog.dismiss();
    }

    @NonNull
    public static WaitFragment newInstance(@NonNull WaitDialogInfo waitRequirementInfo) {
        Bundle fragArgs = new Bundle();
        // The key must match the one onAttach reads back, otherwise onAttach throws.
        fragArgs.putParcelable("WAIT_REQUIREMENT_DETAILS", waitRequirementInfo);
        WaitFragment fragment = new WaitFragment();
        fragment.setArguments(fragArgs);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The handler registered for WAIT is cast here to WaitPresenter and in onViewCreated to
        // AltMethodWaitHandler, so it must be both or attach fails with ClassCastException.
        presenter = (WaitPresenter) DependencyProvider.getInstance()
                .getDefaultUiPresenter()
                .getRequirementHandlerForRequirementType(RequirementType.WAIT);

        Bundle args = getArguments();
        if (args != null) {
            WaitDialogInfo info = args.getParcelable("WAIT_REQUIREMENT_DETAILS");
            if (info != null) {
                waitInfo = info;
                // The positive button starts the alternative method through onRetryClicked; the
                // negative one only closes the dialog.
                confirmDialog = new CallsignAlertDialog.Builder(requireActivity())
                        .setTitle(getString(StringResources.stringIdAltC))
                        .setMessage(getString(StringResources.stringIdLowerG))
                        .setPositiveButtonClickListener(getString(StringResources.stringIdLowerL), this::onRetryClicked)
                        .setNegativeButtonClickListener(getString(StringResources.stringIdLowerF), this::dismissConfirmDialog)
                        .create();
                return;
            }
        }
        // Arguments or the parcel are missing, so this fails at attach rather than on a later null
        // access to waitInfo.
        throw new IllegalStateException("Missing argument, use newInstance() to create this fragment");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(LayoutResources.layoutIdN, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the resultSubject subscription so results no longer reach a destroyed fragment.
        if (sdkHandle != null && !sdkHandle.isDisposed()) {
            sdkHandle.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the presenter call, so each stop produces at most one resume.
        if (resumeOnStart) {
            resumeOnStart = false;
            presenter.resumeWait(waitInfo);
        }
    }

    @Override
    public void onStop() {
        // Closes the confirm dialog before stopping, tells the presenter to finish, and arms a
        // resume for the next onStart.
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        presenter.onFinish();

        resumeOnStart = true;
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(IdResources.viewIdLowerA).setOnClickListener(this::showConfirmDialog);

        // waitInfo.title fills the title view and waitInfo.message the body; if textUtils reports
        // either as empty, a default string resource is shown instead.
        final String message = waitInfo.title;
        final String retryMessage = waitInfo.message;

        TextView messageTitle = view.findViewById(IdResources.viewIdAltLowerZ);
        messageTitle.setText(textUtils.isEmpty(message) ? getString(StringResources.stringIdLowerI) : message);
        TextView messageBody = view.findViewById(IdResources.viewIdAltLowerY);
        messageBody.setText(textUtils.isEmpty(retryMessage) ? getString(StringResources.stringIdLowerH) : retryMessage);

        // Each item is cast to IntegrityCheckHelper, so the subject must emit that type; errors go
        // only to logError.
        sdkHandle = ((AltMethodWaitHandler) presenter).resultSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(arg -> {
                    onSoftTokenReceived((IntegrityCheckHelper) arg);
                }, error -> {
                    logError((Throwable) error);
                });
    }

    private static void logError(Throwable error) {
        DependencyProvider.getInstance().getLogger().debug(TAG, "error occurred");
    }

    private void onRequestTypeConfirmed(AltMethodWaitHandler.WaitRequestType confirmedRequestType, View v) {
        resultDialog.dismiss();

        // ALT_METHOD switches to the factor and mode in waitInfo; any other type resumes the wait
        // now and clears resumeOnStart so onStart does not resume it again.
        if (confirmedRequestType == AltMethodWaitHandler.WaitRequestType.ALT_METHOD) {
            presenter.startAltMethod(waitInfo.factorType, waitInfo.mechanismMode);
        } else {
            resumeOnStart = false;
            presenter.resumeWait(waitInfo);
        }
    }

    private void finishWithResult(String result, DisplayFlags status, View v) {
        // The presenter receives the shown message and flags before the host activity is finished.
        resultDialog.dismiss();
        presenter.finishWait(result, status);
        requireActivity().finish();
    }

    private void onRetryClicked(View view) {
        confirmDialog.dismiss();

        // Arms a resume so that when this fragment starts again after the alternative method,
        // onStart resumes the wait.
        resumeOnStart = true;
        presenter.startAltMethod(waitInfo.factorType, waitInfo.mechanismMode);
    }

    private void onSoftTokenReceived(IntegrityCheckHelper result) {
        // Both dialogs are closed first so only the new result dialog shows; resultDialog is null
        // until the first result.
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        getActivity();
        // Values are copied into finals for the button lambdas: positive routes by requestType,
        // negative finishes with name and flags; setCancelable(false) forces one of them.
        final String message = result.name;
        final AltMethodWaitHandler.WaitRequestType navigateTo = result.requestType;
        final DisplayFlags status = result.flags;
        resultDialog = new CallsignAlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButtonClickListener(getString(StringResources.stringIdLowerO), (v) -> onRequestTypeConfirmed(navigateTo, v))
                .setNegativeButtonClickListener(getString(StringResources.stringIdLowerJ), (v) -> finishWithResult(message, status, v))
                .create().show();
    }
}
