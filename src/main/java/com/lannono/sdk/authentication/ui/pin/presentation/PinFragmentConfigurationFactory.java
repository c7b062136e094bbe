/*
 * Builds a PinFragmentConfiguration from the authenticator requirement data in a Metadata, as a
 * template method. create first fills the shared builder fields: the challenge data, behaviour
 * recording (on only in PRIMARY_BEHAVIOUR mode), the crypto flag, the reject label and the buttons
 * hidden by challenge data. It then calls the subclass's construct and reads the same builder
 * back. The PIN variants take their length from Crypto and differ only in strings and flags, while
 * the OTP variant takes its length from an additional attribute. Each factory keeps one builder
 * for its lifetime, so fields that neither step sets keep the values of an earlier create call.
 */
package com.lannono.sdk.authentication.ui.pin.presentation;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.cryptolib.Crypto;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.ui.common.presentation.HideButton;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.sdk.internal.Metadata;
import com.lannono.util.Assertions;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;
import com.lannono.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Constructs a {@link PinFragmentConfiguration} instance based on {@link AuthenticatorChallengeData}
 * and whether or not we have Behaviour Stats configured.
 */
public abstract class PinFragmentConfigurationFactory {

    @NonNull
    private static final String TAG = PinFragmentConfigurationFactory.class.getSimpleName();

    private final Logger mLogger;
    @NonNull
    private final PinFragmentConfiguration.Builder mBuilder;
    /**
     * Set by create before construct runs, and null until the first create;
     * OtpConfigurationFactory reads it through getAdditionalAttributes.
     */
    private Map<String, String> mAdditionalAttributes;

    PinFragmentConfigurationFactory() {
        mLogger = DependencyProvider.getInstance().getLogger();
        mBuilder = new PinFragmentConfiguration.Builder();
    }

    @NonNull
    public PinFragmentConfiguration create(@NonNull Metadata metadata, boolean useCryptoService) {
        AuthenticatorRequirementData metadataValues = metadata.getAuthenticatorRequirementData();
        Assertions.assertNotNull(metadataValues);
        MechanismMode mode = metadataValues.getMechanismMode();
        List<AuthenticatorChallengeData> challengeDataList = metadataValues.getChallengeData();
        // Must be stored before construct below, because the OTP subclass derives the pin size
        // from these attributes.
        mAdditionalAttributes = metadataValues.getAdditionalAttributes();
        PinFragmentConfiguration.Builder builder = getBuilder();
        boolean recordBehavior = mode == MechanismMode.PRIMARY_BEHAVIOUR;
        builder.challengeDataList = challengeDataList;
        builder.behaviorRecordingEnabled = recordBehavior;
        builder.useCryptoService = useCryptoService;
        // Read here rather than in construct, so a getRejectButtonLabel override such as
        // ConfirmPinConfigurationFactory's takes effect for every subclass.
        builder.rejectLabel = getRejectButtonLabel();
        // Only a provisional value: construct may replace it. PinConfigurationFactory keeps it
        // only when hideButtonsBasedOnChallengeData is true, and OtpConfigurationFactory always
        // overwrites it.
        builder.buttonsToHide = getButtonsToHideList(challengeDataList);
        construct();
        PinFragmentConfiguration.Builder result = getBuilder();
        // result is the same builder object as above, so this checks that construct set a positive
        // length.
        Assertions.assertPrecondition(result.pinSize > 0);
        return new PinFragmentConfiguration(result.challengeDataList, result.title, result.description,
                result.pinSize, result.deleteClearsPin, result.showPinDigits, result.behaviorRecordingEnabled,
                result.useCryptoService, result.isPinConfirmation, result.buttonsToHide, result.rejectLabel,
                result.isAuthentication);
    }

    /**
     * Each nested display value must match a HideButton constant name exactly. An unknown name is
     * logged and skipped, so the other entries are still added. For example, the values "FORGOT"
     * and "foo" add FORGOT and log one error. A null list adds nothing and logs a warning.
     */
    private void addButtonsToHide(List<HideButton> buttonsToHide, final List<AuthenticatorChallengeData> buttonsToHideList) {
        if (buttonsToHideList != null) {
            for (AuthenticatorChallengeData authenticatorChallengeData : buttonsToHideList) {
                try {
                    HideButton btn = HideButton.valueOf(authenticatorChallengeData.getDisplayValue());
                    buttonsToHide.add(btn);
                } catch (IllegalArgumentException e) {
                    mLogger.error(TAG, "Button hide not supported: " + authenticatorChallengeData.getDisplayValue());
                }
            }
        } else {
            mLogger.warn(TAG, "No buttons to hide provided in challengeData");
        }
    }

    /**
     * Case-sensitive id match, so only entries with exactly this id supply hidden buttons.
     */
    private boolean containsHideButtonList(@NonNull AuthenticatorChallengeData challengeData) {
        return "CS_HIDE_BUTTON_LIST".equals(challengeData.getId());
    }

    /**
     * Merges the nested lists of every matching entry, in order and without removing duplicates.
     * challengeDataList must be non-null, since iterating a null list throws.
     */
    @NonNull
    private List<HideButton> getButtonsToHideList(List<AuthenticatorChallengeData> challengeDataList) {
        final List<HideButton> buttonsToHide = new ArrayList<>();
        for (AuthenticatorChallengeData challengeData : challengeDataList) {
            if (containsHideButtonList(challengeData)) {
                addButtonsToHide(buttonsToHide, challengeData.getAuthenticatorChallengeData());
            }
        }
        return buttonsToHide;
    }

    Map<String, String> getAdditionalAttributes() {
        return mAdditionalAttributes;
    }

    @NonNull
    PinFragmentConfiguration.Builder getBuilder() {
        return mBuilder;
    }

    protected abstract void construct();

    /**
     * The default hides only FORGOT, and the list is immutable, so nothing may add to the
     * builder's list after it is assigned.
     */
    @NonNull
    List<HideButton> getHideButtons() {
        return Collections.singletonList(HideButton.FORGOT);
    }

    protected int getRejectButtonLabel() {
        return StringResources.pinRejectLabel;
    }

    /**
     * Base for the PIN flows. Crypto comes from DependencyProvider when the factory is built and
     * can be replaced with setCryptoInstance before create is called.
     */
    public static class PinConfigurationFactory extends PinFragmentConfigurationFactory {
        protected Crypto mCrypto;

        public PinConfigurationFactory() {
            mCrypto = DependencyProvider.getInstance().getCrypto();
        }

        @Override
        protected void construct() {
            // Among the factories shown, only VerifyPinConfigurationFactory returns true and keeps
            // the challenge-data list; the others hide just FORGOT.
            if (!hideButtonsBasedOnChallengeData()) {
                getBuilder().buttonsToHide = getHideButtons();
            }
            PinFragmentConfiguration.Builder builder = getBuilder();
            builder.deleteClearsPin = true;
            // Read from Crypto on each create, so the pin size follows the current user pin
            // length.
            int pinLength = mCrypto.getUserPinLength();
            Assertions.assertPrecondition(pinLength > 0);
            builder.pinSize = pinLength;
            builder.title = getTitle();
            builder.description = getDescription();
            builder.isAuthentication = isAuthentication();
            builder.isPinConfirmation = isPinConfirmation();
        }

        /**
         * Allows us to provide a customised crypto instance.
         * @param crypto
         */
        public void setCryptoInstance(Crypto crypto) {
            mCrypto = crypto;
        }

        /**
         * Returns 0 unless a subclass supplies a string resource; the same holds for getTitle.
         */
        protected int getDescription() {
            return 0;
        }

        protected int getTitle() {
            return 0;
        }

        protected boolean hideButtonsBasedOnChallengeData() {
            return false;
        }

        protected boolean isAuthentication() {return false;}

        protected boolean isPinConfirmation() {
            return false;
        }
    }

    /**
     * Uses the enter-PIN title with the confirm-PIN description and leaves every flag false.
     */
    public static final class ChangePinConfigurationFactory extends PinFragmentConfigurationFactory.PinConfigurationFactory {
        @Override
        protected final int getDescription() {
            return StringResources.confirmPinDescription;
        }

        @Override
        protected final int getTitle() {
            return StringResources.enterPinTitle;
        }
    }

    /**
     * Also overrides the reject label, which create reads before construct, and marks the
     * configuration as a PIN confirmation.
     */
    public static class ConfirmPinConfigurationFactory extends PinFragmentConfigurationFactory.PinConfigurationFactory {
        @Override
        protected int getDescription() {
            return StringResources.confirmPinDescription;
        }

        @Override
        protected int getRejectButtonLabel() {
            return StringResources.confirmPinRejectLabel;
        }

        @Override
        protected int getTitle() {
            return StringResources.confirmPinTitle;
        }

        @Override
        protected boolean isPinConfirmation() {
            return true;
        }
    }

    public static class NewPinConfigurationFactory extends PinFragmentConfigurationFactory.PinConfigurationFactory {
        @Override
        protected int getDescription() {
            return StringResources.newPinDescription;
        }

        @Override
        protected int getTitle() {
            return StringResources.newPinTitle;
        }
    }

    /**
     * Sets isAuthentication to true and hides buttons as the challenge data lists them instead of
     * the FORGOT default.
     */
    public static class VerifyPinConfigurationFactory extends PinFragmentConfigurationFactory.PinConfigurationFactory {
        @Override
        protected int getTitle() {
            return StringResources.enterPinTitle;
        }

        @Override
        protected boolean hideButtonsBasedOnChallengeData() {
            return true;
        }

        @Override
        protected boolean isAuthentication() {
            return true;
        }
    }

    public static class OtpConfigurationFactory extends PinFragmentConfigurationFactory {

        private static final String logTag = "PinFragmentConfigurationFactory$b";
        private static final Logger logger =  DependencyProvider.getInstance().getLogger();

        /**
         * Falls back to 6 in several cases. A null map or a missing key returns 6 without logging.
         * An empty value or a non-integer such as "abc" logs an error and returns 6. "8" returns
         * 8. Parsed values are not range-checked here, so "0" passes parseInt and then fails the
         * assertion in construct.
         */
        private int getOtpLength() {
            Map<String, String> values = getAdditionalAttributes();
            if (values != null && values.containsKey("otpLength")) {
                String s = values.get("otpLength");
                TextUtils u = new TextUtils();
                if (!u.isEmpty(s)) {
                    try {
                        return Integer.parseInt(s);
                    } catch (NumberFormatException nfe) {
                        logger.error(logTag, "OTP length value was not an integer: " + s);
                        logger.warn(logTag, "Defaulting OTP length to 6");
                    }
                } else {
                    logger.error(logTag, "OTP length missing from additional attributes");
                    logger.warn(logTag, "Defaulting OTP length to 6");
                }
            }
            return 6;
        }

        @Override
        protected void construct() {
            // Ignores any hidden-button list from the challenge data and always hides just FORGOT.
            final List<HideButton> buttonsToHide = getHideButtons();
            PinFragmentConfiguration.Builder builder = getBuilder();
            int otpLength = getOtpLength();
            Assertions.assertPrecondition(otpLength > 0);
            builder.pinSize = otpLength;
            // Turns on showPinDigits so the entered digits stay visible. deleteClearsPin is left
            // untouched, so it keeps whatever an earlier create set, false by default.
            builder.showPinDigits = true;
            builder.title = StringResources.otpTitle;
            builder.buttonsToHide = buttonsToHide;
            builder.description = StringResources.otpDescription;
        }
    }
}
