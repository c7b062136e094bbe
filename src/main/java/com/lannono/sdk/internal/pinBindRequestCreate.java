/*
 * Runs one external authenticator step for a requirement. onAuthenticate and onBind store the
 * metadata, choose a process object by mechanism type and show a fragment; onConfirm skips the UI
 * and binds the request challenge directly. Each token the fragment reports goes through the
 * process's createAuthRequest and is then either forwarded to the base class or reported as an
 * unknown outcome with extras. currentMetadata and authenticatorController are set by the three
 * entry handlers, which must run before onError or reportAuthenticatorResult.
 */
package com.lannono.sdk.internal;

import static com.lannono.util.Assertions.assertNotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.cryptolib.Crypto;
import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.authentication.ExternalAuthFragment;
import com.lannono.sdk.authentication.ExternalAuthFragmentFactory;
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory;
import com.lannono.sdk.authentication.data.local.externalauth.ExternalAuthMetadata;
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData;
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.sdk.common.domain.error.CallsignErrorDetails;
import com.lannono.util.DependencyProvider;

import java.util.List;
import java.util.Map;

/**
 * Process for processing external
 * authenticator.
 */
public class pinBindRequestCreate extends BaseAuthenticator {

    /**
     * Used as the log tag, and as the value of logSendResult when the second constructor receives
     * null.
     */
    private static final String TAG = pinBindRequestCreate.class.getSimpleName();

    @NonNull
    private final DependencyProvider dependencyProvider = DependencyProvider.getInstance();

    /**
     * Holds the pending payload that onConfirm sets; onConfirmResult and onConfirmError build
     * their result from it.
     */
    @NonNull
    private final ResultHolder<List<AuthenticatorChallengeData>> resultBuilder;

    /**
     * Never null: the first constructor requires it, and the second replaces null with TAG.
     */
    @NonNull
    public final String logSendResult;

    /**
     * The last metadata given to onAuthenticate, onBind or onConfirm; createController, onError,
     * reportAuthenticatorResult and createFragment all read it.
     */
    public Metadata currentMetadata;

    /**
     * Set only by onError, so it is null in a confirm result unless onError ran earlier.
     */
    private Map<String, String> extras;

    /**
     * Set only by the second constructor; the entry handlers pass their own local requirement
     * types instead.
     */
    public RequirementType requirementType;

    /**
     * The two constructors fill different parts of this group: the first sets only
     * fragmentFactory, and the second sets authenticatorFactory and externalFragment.
     */
    private ExternalAuthFragmentFactory fragmentFactory;
    private ExternalAuthFragment externalFragment;
    private ExternalAuthenticatorFactory authenticatorFactory;

    /**
     * Rebuilt by every entry handler for that handler's requirement type, and used by onConfirm,
     * onError and reportAuthenticatorResult.
     */
    private BaseProcess authenticatorController;

    /**
     * Error handler for the request made in onError.
     */
    private void onAuthenticateError(Throwable throwable) {
        logError(throwable, "Unable to set provided user input code");
    }

    /**
     * Error handler for the request made in reportAuthenticatorResult.
     */
    private void onBindError(Throwable throwable) {
        logError(throwable, "Unable to set provided user input code");
    }

    public pinBindRequestCreate(@NonNull final UiPresenter context, @NonNull final ExternalAuthFragmentFactory fragmentFactory,
                                      @NonNull final String logSendResult) {
        super(context);

        resultBuilder = dependencyProvider.createResultSigning();
        this.fragmentFactory = fragmentFactory;
        this.logSendResult = logSendResult;
    }

    public pinBindRequestCreate(@NonNull final UiPresenter context, @NonNull final ExternalAuthenticatorFactory authenticatorFactory,
                                      @Nullable final String logSendResult, @NonNull final ExternalAuthFragment fragment, @NonNull RequirementType requirementType ) {
        super(context);

        resultBuilder = dependencyProvider.createResultSigning();
        this.authenticatorFactory = authenticatorFactory;
        this.externalFragment = fragment;
        this.logSendResult = logSendResult == null ? TAG : logSendResult;
        this.requirementType = requirementType;
    }

    @Override
    public void onCancel() {
        // Shows the deny sheet instead of sending a result.
        showDenySheet();
    }

    @Override
    public void onAuthenticate(@NonNull final Metadata metadata) {
        super.onAuthenticate(metadata);
        RequirementType requirementType = RequirementType.AUTHENTICATE;
        // currentMetadata must be assigned before createController, because createController reads
        // the mechanism type from it.
        currentMetadata = metadata;
        authenticatorController = createController(requirementType);
        presentAuthenticator(metadata, requirementType);
    }

    @Override
    public void onConfirm(@NonNull final Metadata metadata) {
        // Confirm shows no fragment; it answers the request challenge through the process object.
        AuthenticatorRequirementData details = metadata.getAuthenticatorRequirementData();
        assertNotNull(details);
        RequirementType requirementType = RequirementType.BIND;
        currentMetadata = metadata;
        authenticatorController = createController(requirementType);
        String confirmation = details.getRequestChallenge();
        // The pending payload is stored before subscribing, so it is already there when the bind
        // callback builds the result.
        resultBuilder.pending = new ResultPayload<>(metadata.getRequirementId(), details.getChallengeData());
        // With a null request challenge nothing is subscribed and no result is sent.
        if (confirmation != null) {
            mCompositeDisposable.add(authenticatorController.bindResponse(confirmation, metadata.getRequirementId())
                    .subscribe(success -> onConfirmResult(success), throwable -> onConfirmError(throwable)));
        }
    }

    private void onConfirmResult(Boolean success){
        // Maps the bind outcome: true gives SUCCESS and false gives FAILURE, and the extras are
        // attached in both cases.
        RequirementResultType resultType = success ? RequirementResultType.SUCCESS : RequirementResultType.FAILURE;
        sendResult(resultBuilder.buildResult(resultType).setAdditionalContext(extras).build());
    }

    private void onConfirmError(Throwable onError) {
        // The error path reports FAILURE without attaching extras.
        sendResult(resultBuilder.buildResult(RequirementResultType.FAILURE)
                .build());
    }

    @Override
    public void onBind(@NonNull final Metadata metadata) {
        super.onBind(metadata);
        RequirementType requirementType = RequirementType.BIND;
        currentMetadata = metadata;
        authenticatorController = createController(requirementType);
        presentAuthenticator(metadata, requirementType);
    }

    @NonNull
    private BaseProcess createController(RequirementType requirementType){
        // The choice works like this: missing requirement data gives CryptoRequirement, PIN gives
        // pinBindResponseProcess, KNOWLEDGE gives RequirementBindProcess, and any other mechanism
        // type falls through to CryptoRequirement.
        Crypto crypto = DependencyProvider.getInstance().getCrypto();
        AuthenticatorRequirementData details = currentMetadata != null ? currentMetadata.getAuthenticatorRequirementData() : null;
        if (details == null)
            return new CryptoRequirement(crypto, requirementType);
        assertNotNull(details.getMechanismType());
        switch (details.getMechanismType()) {
            case PIN:
                return new pinBindResponseProcess(crypto, requirementType);
            case KNOWLEDGE:
                return new RequirementBindProcess(crypto, requirementType);
        }
        return new CryptoRequirement(crypto, requirementType);
    }

    private void presentAuthenticator(@NonNull Metadata metadata, RequirementType requirementType) {
        AuthenticatorRequirementData details = metadata.getAuthenticatorRequirementData();
        assertNotNull(details);
        List<AuthenticatorChallengeData> challengeDataList = details.getChallengeData();
        boolean isBehaviorCapturing = shouldRecordBehavior(details);

        // Converts the challenge list and the raw metadata into the UI, auth and challenge forms
        // that the fragment takes.
        AuthenticatorFragment fragment = createFragment(
                AuthUiData.fromChallengeData(challengeDataList, requirementType),
                ExternalAuthMetadata.fromAroAuthMetadata(metadata.getMetadata()),
                GenericChallengeData.fromChallengeData(challengeDataList),
                isBehaviorCapturing, metadata);

        assertNotNull(details);
        // A null fragment cancels the flow on the bus with FRAGMENT_NOT_PROVIDED; the message
        // names the class name, mechanism type and mechanism mode used for the lookup.
        if (fragment == null) {
            String message = "The AuthenticatorFragmentFactory you provided returned null Fragment for the following input className: " +
                    details.getClassname() + "\n" +
                    " mechanismType: " + details.getMechanismType() + "\n" +
                    " mechanismMode: " + details.getMechanismMode();
            dependencyProvider.getBus().onCancel(new CallsignException(new CallsignErrorDetails(CallsignError.FRAGMENT_NOT_PROVIDED, message, null)));
            return;
        }

        presentFragment(fragment);
    }

    /**
     * Stores the extras and then sends the token through the process; a successful response is
     * reported as COMPLETED_UNKNOWN_OUTCOME together with those extras.
     */
    public final void onError(String token, Map<String, String> extras) {
        this.extras = extras;
        AuthenticatorRequirementData details = currentMetadata != null ? currentMetadata.getAuthenticatorRequirementData() : null;
        assertNotNull(details);
        mCompositeDisposable.add(authenticatorController.createAuthRequest(currentMetadata, token)
                .subscribe(result -> reportUnknownOutcome(extras, result), (@NonNull final Throwable throwable) -> onAuthenticateError(throwable)));
    }

    @Override
    public void reportAuthenticatorResult(String token) {
        // Overrides the base reporting method; the token first passes through the process's
        // createAuthRequest, and its result then goes to forwardResult.
        assertNotNull(currentMetadata);
        mCompositeDisposable.add(authenticatorController.createAuthRequest(currentMetadata, token)
                .subscribe(result -> forwardResult(result), (@NonNull final Throwable throwable) -> onBindError(throwable)));
    }

    private void forwardResult(String token) {
        // Calls the base version directly, so the result does not re-enter this class's override
        // and loop.
        super.reportAuthenticatorResult(token);
    }

    /**
     * Goes to the base overload that takes a result type and extras, not to the single-token
     * override.
     */
    private void reportUnknownOutcome(Map extras, String token) {
        reportAuthenticatorResult(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME, token, extras);
    }

    /**
     * Logs the error, records a diagnostic event that holds the message and the throwable's
     * message, and cancels the flow on the bus with REQUEST_PROCESSING_ERROR.
     */
    private void logError(@NonNull final Throwable throwable, @NonNull final String message) {
        mLogger.error(TAG, message, throwable);
        dependencyProvider.getDiagnosticRecorder()
                .record(new DiagnosticEvent(7003,
                        message + " throwable: " + throwable.getMessage()));
        mBus.onCancel(ErrorEvent.create(CallsignError.REQUEST_PROCESSING_ERROR));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // With externalFragment cleared, later calls to createFragment can only get a fragment
        // from the factories.
        externalFragment = null;
    }

    /**
     * Returns null when no supplied fragment can be used and the factories produce none;
     * presentAuthenticator treats that case as a cancel.
     */
    private AuthenticatorFragment createFragment(@NonNull final AuthUiData request, ExternalAuthMetadata externalAuthMetadata, GenericChallengeData bindData,
                                                 boolean isBehaviorCapturing, @NonNull final Metadata metadata) {
        final AuthenticatorRequirementData details = metadata.getAuthenticatorRequirementData();
        assertNotNull(details);
        ExternalAuthFragment fragment = null;
        // A supplied fragment is reused only while its state is not saved; otherwise a new one is
        // taken from a factory.
        if (externalFragment != null && !externalFragment.isStateSaved()) {
            externalFragment.addCallsignData(request, isBehaviorCapturing, currentMetadata);
            externalFragment.addAuthMetadata(externalAuthMetadata);
            externalFragment.addGenericChallengeData(bindData);
            externalFragment.addHybridRequirementData(metadata);
            return externalFragment;
        }

        if (fragmentFactory != null) {
            fragment = fragmentFactory.create();
        }
        // Checked second, so when both factories are set the result of authenticatorFactory
        // replaces that of fragmentFactory; it looks fragments up by class name, mechanism type
        // and mode.
        if (authenticatorFactory != null) {
            fragment = authenticatorFactory.create(details.getClassname(),
                    details.getMechanismType(),
                    details.getMechanismMode());
        }
        if (fragment != null) {
            // Gets the same four data calls as the reused fragment, so a fragment gets the same
            // inputs whichever source supplies it.
            fragment.addCallsignData(request, isBehaviorCapturing, currentMetadata);
            fragment.addAuthMetadata(externalAuthMetadata);
            fragment.addGenericChallengeData(bindData);
            fragment.addHybridRequirementData(metadata);
            return fragment;
        }

        return null;
    }
}
