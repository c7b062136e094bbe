/*
 * PIN authenticator that shows the change-PIN fragment and, once a code is entered, answers with a
 * passcode from mCrypto.generatePasscode rather than the entered digits. Generation runs on the io
 * scheduler and results are delivered on the ui scheduler. Success sends a SUCCESS result with the
 * passcode as its response. Errors send a FAILURE result, and cancellation reports CANCELLED.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.domain.usecase.pin.BasePinAuthenticator;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfigurationFactory;
import com.lannono.util.DependencyProvider;
import com.lannono.util.RxSchedulers;

/**
 * Pin authenticator that answers with a generated passcode.
 */
public class PasscodeAuthenticator extends BasePinAuthenticator {

    /**
     * Obtained from the DependencyProvider singleton once, when the authenticator is constructed.
     */
    @NonNull
    private final RxSchedulers rxSchedulers = DependencyProvider.getInstance().createRxSchedulers();

    private static final String TAG = "iBEjoCV9VC5N7xQFBsre";

    public PasscodeAuthenticator(@NonNull UiPresenter authenticatorConfigurationModel) {
        super(authenticatorConfigurationModel);
    }

    @NonNull
    @Override
    public PinFragmentConfiguration createPinFragmentConfiguration(@NonNull final PinFragmentConfigurationFactory pinFragmentConfigurationFactory,
                                                                   @NonNull final Metadata metaData) {
        return pinFragmentConfigurationFactory.create(metaData, true);
    }

    @Override
    public void onAuthenticate(@NonNull final Metadata metaData) {
        super.onAuthenticate(metaData);
        mLogger.info(TAG, "PasscodeAuthenticator onAuthenticate");
        // The fragment is configured through ChangePinConfigurationFactory, whose create call here
        // passes the metadata and true.
        showPinFragment(new PinFragmentConfigurationFactory.ChangePinConfigurationFactory(), metaData);
    }

    @Override
    public void onCancel() {
        onCancelConfirmed(RequirementResultType.CANCELLED);
    }

    @Override
    public void onConfirm(@NonNull final Metadata metadata) {
        // nothing required
    }

    @Override
    public void onCodeEntered(@NonNull final CodeBuffer obfuscatedPin, final boolean biometricAuthUsed) {
        // The subscription is added to mCompositeDisposable so it is tracked with the
        // authenticator's other subscriptions. The result callbacks run on the ui scheduler.
        mCompositeDisposable.add(mCrypto.generatePasscode()
                .observeOn(rxSchedulers.ui())
                .subscribeOn(rxSchedulers.io())
                .subscribe(passcode -> onPasscodeGenerated(passcode),
                        throwable -> onPasscodeError(throwable)));
    }

    private void onPasscodeGenerated(String passcode) {
        sendResult(getDefaultResultBuilder(RequirementResultType.SUCCESS)
                .setResponse(passcode)
                .build());
    }

    private void onPasscodeError(Throwable throwable) {
        // Any error gives a plain FAILURE result with no response and no detail from the
        // throwable.
        sendResult(getDefaultResultBuilder(RequirementResultType.FAILURE).build());
    }
}
