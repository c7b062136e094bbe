package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.cryptolib.Crypto;
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base implementation of an Authenticator to be used as a root of all of the
 * particular implementations of Authenticators.
 */
public abstract class BaseAuthenticator extends AbstractAuthenticator {

    public static int callCount;
    public static int freeMemory;

    @NonNull
    private final UiPresenter mUiPresenter;

    @NonNull
    public final SensorTrackerConfigSamplingRate mBus;

    @NonNull
    public final Crypto mCrypto;

    @NonNull
    public IntegrityChecker<AuthenticatorFragment> mAuthenticatorInstance;

    /**
     * Cleared on every reset, which disposes the subscriptions of the previous requirement.
     */
    @NonNull
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @NonNull
    public Logger mLogger ;

    /**
     * Holds the pending requirement. getDefaultResultBuilder, and so every result sent here,
     * throws unless onAuthenticate or onBind ran first and onFinish has not cleared it since.
     */
    @NonNull
    private final ResultHolder<List<AuthenticatorChallengeData>> mResultSigning;

    /**
     * Constructor handling the dependencies for the base authenticator instance.
     *
     * @param presenter Authenticators presenter.
     */
    public BaseAuthenticator(@NonNull UiPresenter presenter) {
        mLogger = DependencyProvider.getInstance().getLogger();
        mUiPresenter = presenter;
        mCrypto = DependencyProvider.getInstance().getCrypto();
        mBus = DependencyProvider.getInstance().getBus();
        // The presenter is wrapped here. The shown fragment is held through fragmentRef, which
        // resetState replaces.
        mAuthenticatorInstance = new IntegrityChecker<>(presenter);
        mResultSigning = DependencyProvider.getInstance().createResultSigning();
    }

    /***********************************
     * Base authenticator methods
     ***********************************/

    /**
     * Convenience method for getting Authenticator screen name.
     *
     * @return screen name of the implementing Authenticator class.
     */
    @NonNull
    private String getAuthenticatorName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Resets all of the components/structures managed by the base authenticator.
     */
    private void resetState() {
        // After this, building a result throws until the next onAuthenticate or onBind stores a
        // new pending requirement.
        mCompositeDisposable.clear();
        // The reference points to null rather than being null, so fragmentRef.get() in
        // showDenySheet returns null instead of throwing.
        mAuthenticatorInstance.onError = new WeakReference<>(null);
        mResultSigning.pending = null;
    }

    /**
     * Resets all the base authenticator components/structures managed and
     * the UI presenter.
     */
    private void resetStateWhenAuthOrBind() {
        // Unlike onFinish, the auth and bind path also hides the loading indicator.
        mUiPresenter.hideLoadingIndicator();
        resetState();
    }

    /**
     * Instantiates and AuthenticatorResult builder of type {@code RequirementResultType}
     * with the signature randomness injected.
     *
     * @param currentResultType the {@code RequirementResultType} of the result.
     * @return AuthenticatorResult builder with signature injected.
     */
    @NonNull
    public FactorTypes.Builder getDefaultResultBuilder(@NonNull RequirementResultType currentResultType) {
        return mResultSigning.buildResult(currentResultType);
    }

    /**
     * Getter for {@code UiPresenter}.
     *
     * @return the {@code UiPresenter} instance.
     */
    @NonNull
    public UiPresenter getUiPresenter() {
        return mUiPresenter;
    }

    /**
     * Given the AuthenticatorData build by the template, check if it is in correct format.
     *
     * @param data AuthenticatorData object build for the Authenticator screen.
     * @return true if the data is in correct format.
     */
    public boolean isRequirementDataValid(@NonNull Metadata data) {
        // check the authenticator requirement data and its challenge data
        if (data.getAuthenticatorRequirementData() != null
                && data.getAuthenticatorRequirementData().getChallengeData() != null) {
            return true;
        } else {
            // format is not correct so we build and send failure result
            sendResult(getDefaultResultBuilder(RequirementResultType.FAILURE)
                    .setError("ERR_VALIDATION_FAILED")
                    .build());
            // The FAILURE result is already sent here. This path also needs a pending requirement,
            // or the builder throws.
            return false;
        }
    }

    /**
     * Resets the state and stores the pending requirement for authentication.
     * Throws if the requirement data is missing.
     *
     * @param data The requirement data to be authenticated
     */
    @Override
    public void onAuthenticate(@NonNull Metadata data) {

        final AuthenticatorRequirementData unverifiedAuthenticatorRequirementData = data.getAuthenticatorRequirementData();
        // Checked before the reset, so a missing requirement throws NullPointerException and
        // leaves the previous state untouched.
        Objects.requireNonNull(unverifiedAuthenticatorRequirementData, "AuthenticatorRequirementData is null");

        // The reset must come before pending is stored, or resetState would clear the new
        // requirement.
        resetStateWhenAuthOrBind();

        mLogger.info(getAuthenticatorName(), "onAuthenticate");

        mResultSigning.pending = new ResultPayload<>(data.getRequirementId(),
                unverifiedAuthenticatorRequirementData.getChallengeData());
    }

    /**
     * Resets the state and stores the pending requirement for binding.
     * Throws if the requirement data is missing.
     *
     * @param data The authenticator requirement information.
     */
    @Override
    public void onBind(@NonNull Metadata data) {

        final AuthenticatorRequirementData unverifiedAuthenticatorRequirementData = data.getAuthenticatorRequirementData();
        Objects.requireNonNull(unverifiedAuthenticatorRequirementData, "AuthenticatorRequirementData is null");

        // The same order as onAuthenticate: validate, reset, then store the pending requirement.
        resetStateWhenAuthOrBind();

        mLogger.info(getAuthenticatorName(), "onBind");

        mResultSigning.pending = new ResultPayload<>(data.getRequirementId(),
                unverifiedAuthenticatorRequirementData.getChallengeData());
    }

    /**
     * Sends a result of the given type once a cancel has been confirmed.
     *
     * @param resultType The type of result to be sent.
     */
    @Override
    public void onCancelConfirmed(@NonNull RequirementResultType resultType) {
        // A cancel result carries no error text and no additional data.
        sendResult(getDefaultResultBuilder(resultType).build());
    }

    /**
     * Shows the given authenticator fragment when the AuthCallback allows it.
     *
     * @param runnable the fragment to be shown.
     */
    protected void presentFragment(@NonNull AuthenticatorFragment runnable) {
        // Read once into a local so that the null check and canShowFragment see the same callback.
        AuthCallback authCallback = this.mAuthCallback;
        if (authCallback == null) {
            mLogger.warn(getAuthenticatorName(), "Can't show AuthenticatorFragment, AuthCallback not set");
        } else if (authCallback.canShowFragment()) {
            mAuthenticatorInstance.onError(this, runnable);
        }
    }

    /**
     * Hides the loading indicator and posts an error event.
     *
     * @param errorType The specified {@code RequirementResultType}} for the error.
     */
    @Override
    public void onError(@NonNull RequirementResultType errorType, String errorMessage) {
        mUiPresenter.hideLoadingIndicator();
        // No result is sent and no state is reset, so the pending requirement remains.
        mBus.onCancel(ErrorEvent.create(DisplayFlags.fromMessage(errorMessage)));
    }

    /**
     * Helper function sending a COMPLETED_UNKNOWN_OUTCOME result.
     *
     * @param currentResultType The error message of the result.
     */
    public void reportAuthenticatorResult(String currentResultType) {
        // The string is passed as the error text. The result type is always
        // COMPLETED_UNKNOWN_OUTCOME.
        reportAuthenticatorResult(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME, currentResultType);
    }

    /**
     * Helper function handling the sending of the result message with additional information.
     *
     * @param resultType The type of result to be send.
     * @param error The error message if the result type is an error.
     */
    public void reportAuthenticatorResult(@NonNull RequirementResultType resultType, String error) {
        // Sends no additional data.
        reportAuthenticatorResult(resultType, error, null);
    }

    /**
     * Helper function handling the sending of the result message with additional
     * information.
     *
     * @param resultType The type of result to be send.
     * @param error The error message if the result type is an error.
     * @param authReason Additional data for the result.
     */
    public void reportAuthenticatorResult(@NonNull RequirementResultType resultType,
                                          String error,
                                          Map<String, String> authReason) {
        sendResult(getDefaultResultBuilder(resultType)
                .setError(error)
                .setAdditionalContext(authReason)
                .build());

    }


    /**
     * Whether behaviour should be recorded for the given requirement data.
     * @param exclusivity The requirement data to be checked
     * @return true if the mechanism mode is primary behaviour.
     */
    protected boolean shouldRecordBehavior(@NonNull AuthenticatorRequirementData exclusivity) {
        // Only PRIMARY_BEHAVIOUR records behaviour. Every other mode returns false.
        return exclusivity.getMechanismMode() == MechanismMode.PRIMARY_BEHAVIOUR;
    }

    /**
     * Shows the reject options on the active authenticator fragment, if there is one.
     */
    protected void showDenySheet() {
        AuthenticatorFragment topWindow = mAuthenticatorInstance.onError.get();
        if(topWindow != null) {
            topWindow.showRejectOptions();
        } else {
            mLogger.warn(getAuthenticatorName(), "Tried to show deny sheet but there was no active fragment");
        }
    }

    /**
     * Resets the state when the requirement is finished.
     */
    @Override
    public void onFinish() {
        // Does not hide the loading indicator.
        resetState();
    }

    /**
     * Reads free memory only on every 8892684th call. The value is truncated to int.
     */
    public static int sampleFreeMemory() {
        if (shouldCollectSample()) {
            freeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return freeMemory;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8892684;
        callCount++;
        return sample == 0;
    }
}
