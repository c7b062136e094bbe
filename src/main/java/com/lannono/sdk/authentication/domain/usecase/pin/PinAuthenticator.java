package com.lannono.sdk.authentication.domain.usecase.pin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration;
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfigurationFactory;
import com.lannono.sdk.internal.AuthMechanismMode;
import com.lannono.sdk.internal.CodeBuffer;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.ThreadIdKeySource;
import com.lannono.sdk.internal.UiPresenter;

import io.reactivex.Single;

/**
 * Shows the PIN screen; the digits go to the crypto library as they are typed. Binding asks for a
 * new PIN and then for the same PIN again; the entered PIN is sent as the requirement's response.
 */
public class PinAuthenticator extends BasePinAuthenticator {

    private static final String TAG = PinAuthenticator.class.getSimpleName();

    /**
     * True while a binding shows the new-PIN screen, before the confirm screen.
     */
    private boolean awaitingNewPin;

    @Nullable
    private Metadata sessionMetadata;

    public PinAuthenticator(@NonNull UiPresenter presenter) {
        super(presenter);
    }

    /**
     * The authenticator type the crypto library knows this authenticator by.
     */
    public int getCryptoAuthenticatorType() {
        return 1;
    }

    @NonNull
    public String getClassName() {
        return PinAuthenticator.class.getSimpleName();
    }

    @NonNull
    @Override
    public PinFragmentConfiguration createPinFragmentConfiguration(@NonNull PinFragmentConfigurationFactory factory,
                                                                   @NonNull Metadata metadata) {
        return factory.create(metadata, true);
    }

    @Override
    public void onAuthenticate(@NonNull Metadata data) {
        super.onAuthenticate(data);
        awaitingNewPin = false;
        if (isRequirementDataValid(data)) {
            sessionMetadata = data;
            showPinFragment(new PinFragmentConfigurationFactory.VerifyPinConfigurationFactory(), data);
        }
    }

    @Override
    public void onBind(@NonNull Metadata data) {
        super.onBind(data);
        awaitingNewPin = true;
        if (isRequirementDataValid(data)) {
            sessionMetadata = data;
            mCrypto.clearStoredPin();
            showPinFragment(new PinFragmentConfigurationFactory.NewPinConfigurationFactory(), data);
        }
    }

    @Override
    public void onCancel() {
        showDenySheet();
    }

    @Override
    public void onConfirm(@NonNull Metadata metadata) {
        // nothing required
    }

    /**
     * A new PIN must not be a run of consecutive or identical digits; a confirmation must match
     * the new PIN kept by the crypto library.
     */
    @NonNull
    @Override
    public PinVerificationResult verify(@NonNull CodeBuffer code, boolean isPinConfirmation) {
        if (isPinConfirmation) {
            return mCrypto.pinIsSameAsStoredPin()
                    ? PinVerificationResult.VERIFIED : PinVerificationResult.PIN_NON_MATCHING;
        }
        if (awaitingNewPin) {
            if (mCrypto.pinIsConsecutiveDigits()) {
                return PinVerificationResult.PIN_CONSECUTIVE_DIGITS;
            }
            if (mCrypto.pinIsSameDigits()) {
                return PinVerificationResult.PIN_IDENTICAL_DIGITS;
            }
        }
        return PinVerificationResult.VERIFIED;
    }

    /**
     * A new PIN is kept for the confirm screen, which is shown next; a confirmed PIN goes through
     * the post-bind processing; any other PIN completes the requirement.
     */
    @Override
    public void onCodeEntered(@NonNull CodeBuffer code, boolean isPinConfirmation) {
        if (awaitingNewPin && sessionMetadata != null) {
            awaitingNewPin = false;
            mCrypto.storePin();
            mCrypto.resetPin();
            showPinFragment(new PinFragmentConfigurationFactory.ConfirmPinConfigurationFactory(), sessionMetadata);
            return;
        }
        final String pin = digitsOf(code);
        if (isPinConfirmation) {
            mCompositeDisposable.add(postBindResponseProcess(true)
                    .doOnSubscribe(new LoadingIndicatorCallback(this)::invoke)
                    .map(confirmed -> {
                        logError(!confirmed);
                        return confirmed ? getRequirementResultWithId(pin)
                                : getDefaultResultBuilder(RequirementResultType.FAILURE).build();
                    })
                    .subscribe(new ModeResultCallback(this)::invoke, throwable -> {
                        logError(true);
                        sendResult(getDefaultResultBuilder(RequirementResultType.FAILURE).build());
                    }));
        } else {
            sendResult(getRequirementResultWithId(pin));
        }
    }

    /**
     * Stores the confirmed PIN in the crypto library; emits whether it is stored.
     */
    @NonNull
    public Single<Boolean> postBindResponseProcess(boolean passcodeConfirmed) {
        return Single.fromCallable(() -> passcodeConfirmed && mCrypto.storePin());
    }

    public void logError(boolean passwordFailed) {
        if (passwordFailed) {
            mLogger.error(TAG, "The new PIN could not be stored");
        }
    }

    /**
     * The SUCCESS result for the pending requirement, carrying the PIN as its response.
     */
    @NonNull
    public AuthMechanismMode getRequirementResultWithId(@NonNull String pin) {
        return getDefaultResultBuilder(RequirementResultType.SUCCESS).setResponse(pin).build();
    }

    @NonNull
    private static String digitsOf(@NonNull CodeBuffer code) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.getSize(); i++) {
            builder.append(code.getDigit(i));
        }
        return builder.toString();
    }

    /**
     * Key source for the key-mixing expressions: the current thread id, refreshed once every
     * 6203117 calls.
     */
    public static final class Seed {
        private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6203117);

        public static int value() {
            return KEYS.next();
        }

        private Seed() {
        }
    }
}
