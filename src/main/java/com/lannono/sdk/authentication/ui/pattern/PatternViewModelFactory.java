/*
 * Builds PatternViewModel instances from a shared BehaviorTracker and PatternAuthenticator, and
 * rejects any other requested class. The nested abstract configuration factory assembles a
 * PatternFragmentConfiguration from title, description and reject-label resources, a fixed dot
 * count and two flags. Its three subclasses pick the resources and flags for creating, confirming
 * and verifying a pattern. A static, counter-backed method also caches a max-memory reading.
 */
package com.lannono.sdk.authentication.ui.pattern;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker;
import com.lannono.sdk.authentication.domain.usecase.path.PatternAuthenticator;
import com.lannono.sdk.internal.PatternViewModel;

public class PatternViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    private final BehaviorTracker mBehaviorTracker;
    @NonNull
    private final PatternAuthenticator mPatternAuthenticator;

    PatternViewModelFactory(
        @NonNull BehaviorTracker behaviorTracker,
        @NonNull PatternAuthenticator patternAuthenticator) {
        mBehaviorTracker = behaviorTracker;
        mPatternAuthenticator = patternAuthenticator;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts PatternViewModel and its supertypes, so asking for
        // ViewModel.class succeeds while a subclass of PatternViewModel is rejected.
        if (!modelClass.isAssignableFrom(PatternViewModel.class)) {
            throw new IllegalArgumentException(modelClass + " not supported by this Factory");
        }
        // The unchecked cast holds because the check above guarantees modelClass is
        // PatternViewModel or one of its supertypes.
        return (T) new PatternViewModel(mPatternAuthenticator, mBehaviorTracker);
    }

    public static abstract class PatternConfigurationFactory {

        /**
         * Five dots for every shown variant, since none overrides getNumberOfDots.
         */
        private static final int mNumberOfDots = 5;
        public static int onAuthenticate;
        public static int onBind;

        // Returns the cached maximum memory, refreshed once every 8390895 calls
        public static int onCancel() {
            int callCount = PatternConfigurationFactory.onBind;
            // The counter starts at 0, so the first call reads the runtime; the next 8390894 calls
            // return the cached value before it is read again.
            int remainder = callCount % 8390895;
            PatternConfigurationFactory.onBind = callCount + 1;
            if (remainder != 0) {
                return onAuthenticate;
            }
            return onAuthenticate = (int) Runtime.getRuntime().maxMemory();
        }

        abstract boolean isConfirmation();

        /**
         * Some variations of Pattern require different headers and labels, return the appropriate string resources to be displayed to the user
         * @return string resource ID to display
         */
        abstract int getTitle();
        abstract int getDescription();

        /**
         * @return true if this is the pattern authentication variant
         */
        boolean isAuthentication() {
            // Only the verify variant overrides this to return true.
            return false;
        }

        /**
         * @return string resource ID to display on the reject button
         */
        abstract int getRejectLabel();

        @NonNull
        public PatternFragmentConfiguration getPatternConfiguration() {
            // Arguments follow the PatternFragmentConfiguration constructor order, and each value
            // comes from the subclass overrides.
            return new PatternFragmentConfiguration(
                getTitle(),
                getDescription(),
                getRejectLabel(),
                getNumberOfDots(),
                isConfirmation(),
                isAuthentication());
        }

        int getNumberOfDots() {
            return mNumberOfDots;
        }

        boolean hideForgotButton() {
            // By default the forgot button stays hidden; only the new-pattern variant keeps this,
            // as confirm and verify return false.
            return true;
        }
    }

    /**
     * Configuration for entering a new pattern: neither a confirmation nor authentication, with
     * the shared reject label.
     */
    public static class NewPatternConfigurationFactory extends PatternConfigurationFactory {

        @Override
        protected int getTitle() {
            return StringResources.newPatternTitle;
        }

        @Override
        protected int getDescription() {
            return StringResources.newPatternDescription;
        }

        @Override
        protected boolean isConfirmation() {
            return false;
        }

        @Override
        int getRejectLabel() {
            return StringResources.patternRejectLabel;
        }
    }

    /**
     * Configuration for repeating a pattern to confirm it, with its own reject label and the
     * forgot button shown.
     */
    public static class ConfirmPatternConfigurationFactory extends PatternConfigurationFactory {

        @Override
        protected int getTitle() {
            return StringResources.confirmPatternTitle;
        }

        @Override
        protected int getDescription() {
            return StringResources.confirmPatternDescription;
        }

        @Override
        protected boolean isConfirmation() {
            return true;
        }

        @Override
        int getRejectLabel() {
            return StringResources.confirmPatternRejectLabel;
        }

        @Override
        boolean hideForgotButton() {
            return false;
        }
    }

    /**
     * Configuration for verifying a pattern during authentication, the only variant whose
     * isAuthentication returns true.
     */
    public static class VerifyPatternConfigurationFactory extends PatternConfigurationFactory {

        @Override
        protected int getTitle() {
            return StringResources.verifyPatternTitle;
        }

        @Override
        protected int getDescription() {
            return StringResources.verifyPatternDescription;
        }

        @Override
        protected boolean isConfirmation() {
            return false;
        }

        @Override
        protected boolean isAuthentication() {
            return true;
        }

        @Override
        int getRejectLabel() {
            return StringResources.patternRejectLabel;
        }

        @Override
        boolean hideForgotButton() {
            return false;
        }
    }
}
