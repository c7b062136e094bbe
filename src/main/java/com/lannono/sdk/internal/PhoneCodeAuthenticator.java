/*
 * Drives a one-time-code PIN screen. On authenticate or bind it shows the OTP-configured PIN
 * fragment once the requirement data is valid, and on code entry it sends the typed code as a
 * result with an unknown outcome. Cancelling shows the deny sheet, and confirming sends a success
 * result without reading the data.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.domain.usecase.pin.BasePinAuthenticator;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfigurationFactory;

public class PhoneCodeAuthenticator extends BasePinAuthenticator {

    private static final String LOG_TAG;

    static {
        LOG_TAG = "oUh52IiV3OE56YIem30H";
    }

    public PhoneCodeAuthenticator(@NonNull UiPresenter view) {
        super(view);
    }

    @Override
    @NonNull
    public PinFragmentConfiguration createPinFragmentConfiguration(
            @NonNull PinFragmentConfigurationFactory factory,
            @NonNull Metadata requirementData) {
        return factory.create(requirementData, false);
    }

    @Override
    public void onAuthenticate(@NonNull Metadata requirementData) {
        // The base handling runs first; the fragment is shown only if the data then passes
        // validation, and otherwise nothing is displayed here.
        super.onAuthenticate(requirementData);
        if (isRequirementDataValid(requirementData)) {
            showPinFragment(new PinFragmentConfigurationFactory.OtpConfigurationFactory(), requirementData);
        }
    }

    @Override
    public void onCancel() {
        showDenySheet();
    }

    @Override
    public void onBind(@NonNull Metadata requirementData) {
        super.onBind(requirementData);
        if (isRequirementDataValid(requirementData)) {
            showPinFragment(new PinFragmentConfigurationFactory.OtpConfigurationFactory(), requirementData);
        }
    }

    @Override
    public void onConfirm(@NonNull Metadata requirementData) {
        sendResult(getDefaultResultBuilder(RequirementResultType.SUCCESS).build());
    }

    @Override
    public void onCodeEntered(@NonNull CodeBuffer buffer, boolean isInEditMode) {
        mLogger.info(LOG_TAG, "PhoneAuthenticator onCodeEntered");
        // The cast throws ClassCastException for any other CodeBuffer implementation, because the
        // raw capacity, size and digits fields are read directly.
        final OtpDigitBuffer digitBuffer = (OtpDigitBuffer) buffer;
        // Positions not yet typed are padded with NUL characters
        StringBuilder builder = new StringBuilder();
        // Each typed digit is appended as its decimal text and each untyped slot as one NUL, so
        // capacity 4 with 3 and 7 typed gives "37" followed by two NULs.
        for (int i = 0; i < digitBuffer.capacity; i++) {
            if (i < digitBuffer.size) {
                builder.append(digitBuffer.digits[i]);
            } else {
                builder.append('\0');
            }
        }
        final String code = builder.toString();
        sendResult(getDefaultResultBuilder(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME).setResponse(code).build());
    }
}
