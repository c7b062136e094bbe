package com.lannono.sdk.authentication.domain.usecase.path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.authentication.ui.pattern.PatternFragment;
import com.lannono.sdk.authentication.ui.pattern.PatternState;
import com.lannono.sdk.authentication.ui.pattern.PatternViewModelFactory;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.UiPresenter;

/**
 * Shows the pattern screen, hands each drawn dot to the crypto library and reports the result once
 * a pattern is entered. Binding asks for a new pattern and then for the same pattern again.
 */
public class PatternAuthenticator extends BaseAuthenticator {

    /**
     * Fewest dots a pattern may join; the pattern screens ask for the same number.
     */
    private static final int MIN_PATTERN_DOTS = 5;

    /**
     * True while a binding shows the new-pattern screen, before the confirm screen.
     */
    private boolean awaitingNewPattern;

    @Nullable
    private Metadata sessionMetadata;

    public PatternAuthenticator(@NonNull UiPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onAuthenticate(@NonNull Metadata data) {
        super.onAuthenticate(data);
        awaitingNewPattern = false;
        if (isRequirementDataValid(data)) {
            showPattern(data, RequirementType.AUTHENTICATE,
                new PatternViewModelFactory.VerifyPatternConfigurationFactory(), false);
        }
    }

    @Override
    public void onBind(@NonNull Metadata data) {
        super.onBind(data);
        awaitingNewPattern = true;
        if (isRequirementDataValid(data)) {
            showPattern(data, RequirementType.BIND,
                new PatternViewModelFactory.NewPatternConfigurationFactory(), false);
        }
    }

    private void showPattern(@NonNull Metadata data,
                             @NonNull RequirementType requirementType,
                             @NonNull PatternViewModelFactory.PatternConfigurationFactory configurationFactory,
                             boolean reuseExistingSession) {
        sessionMetadata = data;
        AuthenticatorRequirementData requirementData = data.getAuthenticatorRequirementData();
        presentFragment(PatternFragment.newInstance(
            configurationFactory.getPatternConfiguration(),
            AuthUiData.fromChallengeData(requirementData.getChallengeData(), requirementType),
            reuseExistingSession,
            data));
    }

    @Override
    public void onCancel() {
        showDenySheet();
    }

    @Override
    public void onConfirm(@NonNull Metadata metadata) {
        // nothing required
    }

    public void resetCurrentPattern() {
        mCrypto.patternReset();
    }

    public void setStartingPoint(int column, int row) {
        mCrypto.patternStart(column, row);
    }

    public void addDot(int column, int row) {
        mCrypto.patternMoveTo(column, row);
    }

    /**
     * Checks the pattern the crypto library holds.
     *
     * @return why the pattern is rejected, or null when it may be used
     */
    @Nullable
    public PatternState checkPattern(int dotCount, boolean isConfirmation) {
        if (dotCount < MIN_PATTERN_DOTS) {
            return PatternState.NOT_LONG_ENOUGH;
        }
        if (dotCount > mCrypto.patternMaxPathLength()) {
            return PatternState.TOO_LONG;
        }
        if (isConfirmation && !Boolean.TRUE.equals(mCrypto.patternIsSameAsSavedPattern())) {
            return PatternState.DOES_NOT_MATCH;
        }
        return null;
    }

    /**
     * A new pattern is kept for the confirm screen, which is shown next; any other pattern
     * completes the requirement.
     */
    public void onPatternEntered() {
        if (awaitingNewPattern && sessionMetadata != null) {
            awaitingNewPattern = false;
            mCrypto.patternSaveForLocalVerification();
            showPattern(sessionMetadata, RequirementType.BIND,
                new PatternViewModelFactory.ConfirmPatternConfigurationFactory(), true);
        } else {
            reportAuthenticatorResult(RequirementResultType.SUCCESS, null);
        }
    }

    public void onForgotConfirmed() {
        reportAuthenticatorResult(RequirementResultType.CREDENTIAL_FORGOT, null);
    }
}
