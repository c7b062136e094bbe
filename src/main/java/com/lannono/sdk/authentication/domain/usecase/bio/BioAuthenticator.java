package com.lannono.sdk.authentication.domain.usecase.bio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.internal.AuthFragmentFactory;
import com.lannono.sdk.internal.UiPresenter;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.BioAuthFragment;
import com.lannono.sdk.internal.BiometricCallbacks;
import com.lannono.sdk.internal.FingerprintAuthenticator;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.util.Assertions;
import com.lannono.util.DependencyProvider;

import java.util.List;

/**
 * Handle the logic required to prompt and process biometric authentication.
 */
public class BioAuthenticator extends BaseAuthenticator implements BiometricCallbacks.Listener {
    /**
     * Shared by all instances and never reset. It is bumped on every getCachedProcessId call and
     * wraps to a negative value after Integer.MAX_VALUE calls.
     */
    public static int callCounter;
    /**
     * Holds the last Process.myPid() result. It stays 0 until getCachedProcessId first runs.
     */
    public static int cachedProcessId;

    @NonNull
    private final FingerprintAuthenticator mManager;

    private final String mTag = BioAuthenticator.class.getSimpleName();

    /**
     * @param host the authenticator host
     * @param context the context
     */
    @TargetApi(23)
    public BioAuthenticator(
            @NonNull UiPresenter host,
            @NonNull Context context) {
        super(host);

        // The provider receives the application context, not the caller's context. setup later
        // returns this same instance as the BiometricCallbacks.
        mManager = DependencyProvider.getInstance().getBiometricManager(context.getApplicationContext());
    }

    /**
     * Calling BioAuthenticator will prompt the user to swipe/tap/blink etc for onAuthenticate.
     *
     * @param metadata is used to access RequirementData, which contains challengeData.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onAuthenticate(@NonNull final Metadata metadata) {
        // Unlike the approval flow, the super call comes first and there is no
        // isRequirementDataValid gate before the prompt.
        super.onAuthenticate(metadata);
        AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();

        Assertions.assertNotNull(requirementData);

        List<AuthenticatorChallengeData> challengeData = requirementData.getChallengeData();

        mLogger.info(mTag, "BioAuthenticator onAuthenticate");

        showBiometricFragment(challengeData, metadata);
    }

    /**
     * Calling onBind will prompt the user to swipe/tap/blink etc. for onBind.
     *
     * @param metadata contains behavior data
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onBind(@NonNull final Metadata metadata) {
        super.onBind(metadata);
        AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();

        Assertions.assertNotNull(requirementData);

        List<AuthenticatorChallengeData> challengeData = requirementData.getChallengeData();

        mLogger.info(mTag, "BioAuthenticator onBind");

        showBiometricFragmentForBind(challengeData, metadata);
    }

    /**
     * Sends a SUCCESS result.
     *
     * @param metadata is not used in this callback.
     */
    @Override
    public void onConfirm(@NonNull final Metadata metadata) {
        // onConfirm reports SUCCESS, while a passed biometric prompt reports
        // COMPLETED_UNKNOWN_OUTCOME.
        sendBioResult(RequirementResultType.SUCCESS);
    }

    /**
     * Display a bottom sheet to let the user confirm that they would like to not proceed with auth
     */
    @Override
    public void onCancel() {
        showDenySheet();
    }

    /** Did the user select to cancel the prompt?
     *
     * @see #onCancel()
     *
     */
    @Override
    public void onBiometricCancel() {
        onCancel();
    }

    /**
     * Did the user successfully authenticate with biometrics?
     *
     */
    @Override
    public void onBiometricSuccess() {
        sendBioResult(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME);
    }

    /**
     * Did an unrecognized authentication occur?
     *
     */
    @Override
    public void onBiometricFailure() {
        sendBioResult(RequirementResultType.FAILURE);
    }

    /**
     * Did the user change biometric configurations? If so, send the
     * CREDENTIAL_CHANGED result.
     *
     */
    @Override
    public void onBiometricChanged() {
        // The same CREDENTIAL_CHANGED result is also sent when canAuthenticate does not return 1
        // in showBiometricFragment.
        sendBioResult(RequirementResultType.CREDENTIAL_CHANGED);
    }

    public void sendBioResult(RequirementResultType resultType) {
        sendResult(
                getDefaultResultBuilder(
                        resultType
                ).build()
        );
    }

    /**
     * Configures a {@link AuthFragmentFactory} to perform biometric authentication.
     *
     * @param factory the {@link AuthFragmentFactory} to configure.
     *
     * @return a {@link BiometricCallbacks}.
     */
    @NonNull
    public BiometricCallbacks setup(@NonNull final AuthFragmentFactory factory) {
        Assertions.assertNotNull(mManager);

        // Registers this authenticator on the factory before the callbacks are handed back.
        factory.cancelableCallback = this;

        return mManager;
    }

    /**
     * Show the biometric prompt, or send CREDENTIAL_CHANGED if biometrics can not be used.
     *
     * @param metadata contains behavior data
     */
    @SuppressLint("MissingPermission")
    private void showBiometricFragment(
            final @NonNull List<AuthenticatorChallengeData> challengeData,
            @NonNull final Metadata metadata) {

        // 1 means biometric authentication is available
        final int biometricManagerResult = mManager.checkBiometricAvailability();
        // Any other value ends the flow with CREDENTIAL_CHANGED and shows no UI. Because of this,
        // a device with no biometrics reports the same result as changed biometrics.
        if (biometricManagerResult != 1) {
            sendBioResult(RequirementResultType.CREDENTIAL_CHANGED);
            return;
        }

        Assertions.assertNotNull(metadata.getAuthenticatorRequirementData());
        final boolean shouldRecordBehavior = shouldRecordBehavior(metadata.getAuthenticatorRequirementData());

        final AuthUiData authUiData = AuthUiData.fromChallengeData(challengeData, RequirementType.AUTHENTICATE);
        final AuthFragmentFactory authFragmentFactory = AuthFragmentFactory.newInstance(authUiData, shouldRecordBehavior, metadata);

        presentFragment(authFragmentFactory);
    }

    /**
     * Show fingerprint authentication prompt for bind
     *
     * @param metadata contains behavior data
     */
    @SuppressLint("MissingPermission")
    private void showBiometricFragmentForBind(
            final @NonNull List<AuthenticatorChallengeData> challengeData,
            @NonNull final Metadata metadata) {

        // 15 requests strong biometrics
        final int biometricManagerResult = BiometricManager
                .from(mManager.context)
                .canAuthenticate(15);

        // 0 means the requested authenticators are available
        final int validResult = 0;

        // A fragment is always presented. It is AuthFragmentFactory when strong biometrics are
        // available, otherwise BioAuthFragment.
        if (biometricManagerResult == validResult) {
            mManager.cryptoHelper.generateSecretKey();

            Assertions.assertNotNull(metadata.getAuthenticatorRequirementData());
            final boolean shouldRecordBehavior = shouldRecordBehavior(metadata.getAuthenticatorRequirementData());

            final AuthUiData authUiData = AuthUiData.fromChallengeData(challengeData, RequirementType.BIND);
            final AuthFragmentFactory authFragmentFactory = AuthFragmentFactory.newInstance(authUiData, shouldRecordBehavior, metadata);
            presentFragment(authFragmentFactory);
        } else {
            // This fallback skips the requirementData assertion and the behavior-recording flag.
            // BioAuthFragment receives only the UI data and metadata.
            final AuthUiData authUiData = AuthUiData.fromChallengeData(challengeData, RequirementType.BIND);
            BioAuthFragment fragment = BioAuthFragment.create(authUiData, metadata);
            presentFragment(fragment);
        }
    }

    // Refreshes the cached process id on every 5135002nd call
    public static int getCachedProcessId() {
        int count = BioAuthenticator.callCounter;
        // The process id is re-read only when the count is a multiple of 5135002. For example,
        // counts 0 and 5135002 refresh it, so the first call always refreshes, and counts 1 to
        // 5135001 return the cached value.
        int i = count % 5135002;
        BioAuthenticator.callCounter = count + 1;
        if (i != 0) {
            return cachedProcessId;
        }
        return cachedProcessId = android.os.Process.myPid();
    }

}
