package com.lannono.sdk.authentication.domain.usecase.pin;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfigurationFactory;
import com.lannono.sdk.authentication.ui.pin.view.PinFragment;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.CodeBuffer;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.UiPresenter;

/**
 * Base of the authenticators that show the PIN screen: each subclass builds the screen's
 * configuration and receives the code once it is entered.
 */
public abstract class BasePinAuthenticator extends BaseAuthenticator {

    /**
     * Outcome of the local check of an entered PIN.
     */
    public enum PinVerificationResult {
        VERIFIED,
        PIN_CONSECUTIVE_DIGITS,
        PIN_IDENTICAL_DIGITS,
        PIN_NON_MATCHING
    }

    /**
     * The requirement being handled, AUTHENTICATE or BIND; set by onAuthenticate and onBind.
     */
    @NonNull
    private RequirementType requirementType = RequirementType.AUTHENTICATE;

    public BasePinAuthenticator(@NonNull UiPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onAuthenticate(@NonNull Metadata data) {
        super.onAuthenticate(data);
        requirementType = RequirementType.AUTHENTICATE;
    }

    @Override
    public void onBind(@NonNull Metadata data) {
        super.onBind(data);
        requirementType = RequirementType.BIND;
    }

    @NonNull
    public abstract PinFragmentConfiguration createPinFragmentConfiguration(
            @NonNull PinFragmentConfigurationFactory factory, @NonNull Metadata metadata);

    /**
     * Called by the PIN screen once the code is complete and verified.
     */
    public abstract void onCodeEntered(@NonNull CodeBuffer code, boolean isPinConfirmation);

    /**
     * Shows the PIN screen built from the given factory for the current requirement.
     */
    protected void showPinFragment(@NonNull PinFragmentConfigurationFactory factory,
                                   @NonNull Metadata metadata) {
        PinFragmentConfiguration configuration = createPinFragmentConfiguration(factory, metadata);
        AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();
        presentFragment(PinFragment.newInstance(
            configuration,
            AuthUiData.fromChallengeData(requirementData.getChallengeData(), requirementType),
            metadata));
    }

    /**
     * Checks the entered code before it is submitted. Codes that are not PINs have nothing to
     * check here, so the default accepts every code.
     */
    @NonNull
    public PinVerificationResult verify(@NonNull CodeBuffer code, boolean isPinConfirmation) {
        return PinVerificationResult.VERIFIED;
    }

    public void onForgotConfirmed() {
        reportAuthenticatorResult(RequirementResultType.CREDENTIAL_FORGOT, null);
    }
}
