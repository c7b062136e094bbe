package com.lannono.sdk.authentication;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.data.local.externalauth.ExternalAuthMetadata;
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData;
import com.lannono.sdk.authentication.domain.model.approval.PaymentData;
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.MechanismOptions;
import com.lannono.sdk.internal.Metadata;

/**
 * Base of every authenticator fragment the SDK presents, its own and those an app supplies. The
 * SDK hands the data in through the add* methods, which store it in the arguments, so they must
 * be called before the fragment's state is saved.
 */
public abstract class ExternalAuthFragment extends AuthenticatorFragment {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached current thread id, refreshed once every 8652562 calls.
     */
    public static int currentThreadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 8652562;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        // Holds the Java id of whichever thread hits a refresh, then serves it to every caller.
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    /**
     * Stores the UI data, the behavior-recording flag and the requirement data under
     * CALLSIGN_UI_DATA_KEY.
     */
    public void addCallsignData(@NonNull AuthUiData uiData, boolean behaviorRecordingEnabled,
                                @NonNull Metadata metadata) {
        Bundle data = new Bundle();
        new com.lannono.sdk.authentication.AuthenticatorUiBundleFiller(uiData, this, mechanismOptions(metadata), metadata,
                behaviorRecordingEnabled).invoke(data);
        argumentsBundle().putBundle(CALLSIGN_DATA_KEY, data);
    }

    /**
     * Like addCallsignData, but title and description go in as separate strings for the
     * biometric prompt.
     */
    public void addCallsignDataForBiometric(@NonNull AuthUiData uiData,
                                            boolean behaviorRecordingEnabled, @NonNull Metadata metadata) {
        Bundle data = new Bundle();
        new com.lannono.sdk.authentication.AuthUiBundleFiller(uiData, this, mechanismOptions(metadata), metadata,
                behaviorRecordingEnabled).invoke(data);
        argumentsBundle().putBundle(CALLSIGN_DATA_KEY, data);
    }

    /**
     * Stores the payment details under CALLSIGN_UI_DATA_KEY, keyed PAYMENT_DATA.
     */
    public void addCallsignData(@NonNull PaymentData paymentData, boolean behaviorRecordingEnabled,
                                @NonNull Metadata metadata) {
        Bundle data = new Bundle();
        new PaymentBundleFiller(paymentData, this, mechanismOptions(metadata), metadata,
                behaviorRecordingEnabled).invoke(data);
        argumentsBundle().putBundle(CALLSIGN_DATA_KEY, data);
    }

    public void addAuthMetadata(@Nullable ExternalAuthMetadata authMetadata) {
        argumentsBundle().putParcelable(AUTH_METADATA_KEY, authMetadata);
    }

    public void addGenericChallengeData(@Nullable GenericChallengeData challengeData) {
        argumentsBundle().putParcelable(GENERIC_DATA_KEY, challengeData);
    }

    public void addHybridRequirementData(@NonNull Metadata metadata) {
        argumentsBundle().putParcelable(REQUIREMENT_DATA_KEY, metadata);
    }

    /**
     * The UI data stored by addCallsignData, or null when none was stored.
     */
    public AuthUiData getAuthUiData() {
        Bundle data = getArguments() != null ? getArguments().getBundle(CALLSIGN_DATA_KEY) : null;
        return data != null ? data.getParcelable(AUTH_UI_DATA_KEY) : null;
    }

    /**
     * The transaction and external session ids stored by addAuthMetadata, or null.
     */
    @Nullable
    public ExternalAuthMetadata getAuthMetadata() {
        return getArguments() != null ? getArguments().getParcelable(AUTH_METADATA_KEY) : null;
    }

    /**
     * Name of the mechanism type the options carry, or null when they carry none.
     */
    @Nullable
    public String mechanismType(@NonNull MechanismOptions options) {
        return options.getMechanismType() != null ? options.getMechanismType().name() : null;
    }

    /**
     * Ends this step: the result and its message go to the active authenticator. Nothing is sent
     * when the active one is missing or is no BaseAuthenticator.
     */
    public void completeWithResult(@NonNull RequirementResultType resultType, @Nullable String message) {
        Object authenticator = mDefaultUiPresenter.getActiveAuthenticator();
        if (authenticator instanceof BaseAuthenticator) {
            ((BaseAuthenticator) authenticator).reportAuthenticatorResult(resultType, message);
        }
    }

    /**
     * An external fragment collects its own data (such as a keystroke field), so nothing starts
     * here.
     */
    @Override
    public void startCollectingData() {
    }

    /**
     * The arguments bundle, created on first use; later entries are added to it, not replacing it.
     */
    @NonNull
    private Bundle argumentsBundle() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    @NonNull
    private static MechanismOptions mechanismOptions(@NonNull Metadata metadata) {
        AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();
        return new MechanismOptions(requirementData != null ? requirementData.getMechanismType() : null);
    }

    public static class ConfigurationBundleFiller {
        public static int callCount;
        public static int cachedValue;

        /**
         * Returns the cached user id, refreshed once every 7305911 calls.
         */
        public static int onCancel() {
            int invocation = callCount;
            int cacheWindow = invocation % 7305911;
            callCount = invocation + 1;
            if (cacheWindow != 0) {
                return cachedValue;
            }
            cachedValue = android.os.Process.myUid();
            return cachedValue;
        }
    }

    public static class AuthenticatorUiBundleFiller {
        public static int callCount;
        public static int cachedValue;

        /**
         * Returns the cached process id, refreshed once every 6127493 calls.
         */
        public static int onAuthenticate() {
            int invocation = callCount;
            int cacheWindow = invocation % 6127493;
            callCount = invocation + 1;
            if (cacheWindow != 0) {
                return cachedValue;
            }
            cachedValue = android.os.Process.myPid();
            return cachedValue;
        }
    }

    public static class AuthUiBundleFiller {
        public static int callCount;
        public static int cachedValue;

        /**
         * Returns the cached kernel thread id, refreshed once every 9043127 calls.
         */
        public static int onError() {
            int invocation = callCount;
            int cacheWindow = invocation % 9043127;
            callCount = invocation + 1;
            if (cacheWindow != 0) {
                return cachedValue;
            }
            cachedValue = android.os.Process.myTid();
            return cachedValue;
        }
    }

    public static class FailureReporter {
        public static int callCount;
        public static int cachedValue;

        /**
         * Returns the cached thread priority, refreshed once every 5871309 calls.
         */
        public static int errorCode() {
            int invocation = callCount;
            int cacheWindow = invocation % 5871309;
            callCount = invocation + 1;
            if (cacheWindow != 0) {
                return cachedValue;
            }
            cachedValue = Thread.currentThread().getPriority();
            return cachedValue;
        }
    }

    public static class Companion {
        public static int callCount;
        public static int cachedValue;

        /**
         * Returns the cached current thread id, refreshed once every 8219653 calls.
         */
        public static int opaqueValue() {
            int invocation = callCount;
            int cacheWindow = invocation % 8219653;
            callCount = invocation + 1;
            if (cacheWindow != 0) {
                return cachedValue;
            }
            cachedValue = (int) Thread.currentThread().getId();
            return cachedValue;
        }
    }
}
