/*
 * Turns the collection mode received after a user authenticates into the caller's Single. On
 * SUCCESS it closes the session callbacks and the UI, rejects an allowed result tied to another
 * device, and publishes to the sink. On CONTINUE or WAIT the private overload maps the next
 * requirements, registers a RequirementCollectionCallback on the session and returns the same sink
 * subject. Subclasses supply the fallback used when no status arrives.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.requirements.Metadata;
import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult;
import com.lannono.sdk.CallsignError;
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter;
import com.lannono.sdk.common.data.network.model.PolicyDecisionType;
import com.lannono.sdk.common.data.network.model.TransactionResult;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

import java.util.Objects;

public abstract class AuthenticationPresenter extends CallsignErrorHandler {

    @NonNull
    private final AuthSession session;
    @NonNull
    private final TransactionResultFetcher resultFetcher;
    @NonNull
    private final DefaultUiPresenter uiPresenter;
    @NonNull
    private final SessionContext sessionContext;
    @NonNull
    private final Logger logger = DependencyProvider.getInstance().getLogger();

    public AuthenticationPresenter(@NonNull SessionContext sessionContext, @NonNull DefaultUiPresenter uiPresenter, @NonNull TransactionResultFetcher resultFetcher, @NonNull AuthSession session, @NonNull BehaviorTrackingEditText editTextBehaviorTracker) {
        super(editTextBehaviorTracker);
        this.sessionContext = sessionContext;
        this.uiPresenter = uiPresenter;
        this.resultFetcher = resultFetcher;
        this.session = session;
    }

    /**
     * Handles the collection mode received after the user has authenticated. On success the
     * {@link ResultSink} is notified with the {@link TransactionResult}, unless the result was
     * allowed for a different most recently used device, which yields an error. On WAIT or
     * CONTINUE collection resumes with the returned requirements; any other status yields an
     * error.
     *
     * @param collectionMode the mode received after the user has authenticated
     * @param sink the result hook
     * @return the authentication result, or the fallback if no status was received
     */
    @NonNull
    public final Single<TransactionResult> onConfirm(CollectionMode<?> collectionMode, @NonNull ResultSink sink) {
        // A missing mode, missing details or missing status all take the subclass fallback instead
        // of an error, so the switch below never sees a null status.
        if (collectionMode == null || collectionMode.getDetails() == null || collectionMode.getDetails().getStatus() == null) {
            return fallback();
        }
        CollectionDetailsBuilder collectionDetails = collectionMode.getDetails();

        switch (collectionDetails.getStatus()) {
           case SUCCESS:
                // The callbacks and UI are closed before the device check, so they are closed even
                // when that check turns the result into an error.
                session.state.callbacks.dismiss();
                uiPresenter.finish();

                boolean shouldThrowError = false;

               // Looked up for this account; a null id skips the device check and lets the result
               // through.
               String deviceId = sessionContext.deviceIdProvider.getInstanceId(sessionContext.accountId);
               if (collectionMode.getResult() instanceof TransactionResult){
                   TransactionResult result = (TransactionResult) collectionMode.getResult();
                   Metadata metadata = result.getMetadata();
                   boolean isAllowDecision = result.getDecision() == PolicyDecisionType.ALLOW;

                   // The check applies only to ALLOW decisions whose metadata names a most
                   // recently used device. For example, metadata naming device A while this
                   // device's id is B yields an error, while A and A, or any other decision, pass.
                   if (isAllowDecision && deviceId != null && metadata != null && metadata.getMostRecentlyUsedDeviceId() != null) {
                       shouldThrowError =  !metadata.getMostRecentlyUsedDeviceId().equals(deviceId);
                   }
               }


               if (shouldThrowError) {
                    return Single.error(ErrorFactory.create(CallsignError.NOTIFICATION_ERROR, "Unable to process request"));
                }

                // A SUCCESS result that is not a TransactionResult still returns the subject
                // below, but nothing is published to it here; only a warning is logged.
                if (collectionMode.getResult() instanceof TransactionResult) {
                    sink.notifySuccess((TransactionResult) collectionMode.getResult());
                } else {
                    logger.warn("ResultSubject not notified of success because response is not an instanceof TransactionResult");
                }
                return sink.subject;
            case CONTINUE:
            case WAIT:
                return onConfirm(collectionMode, sink, collectionMode.getCombinationResult());
            default:
                 session.state.callbacks.dismiss();
                 uiPresenter.finish();
                 return Single.error(ErrorFactory.unexpectedStatus(collectionMode));
        }
    }

    @NonNull
    private SingleSubject onConfirm(@NonNull CollectionMode<?> collectionMode, @NonNull ResultSink sink, RequirementsCombinationResult combinationResult) {
        try {
            final RequirementWithData requirement = DependencyProvider.getInstance().createRequirementWithDataMapper().map(combinationResult);
            // The callback gets the same sink and the mode's request id, so whatever it publishes
            // through the sink reaches the subject the caller already holds.
            session.state.callbacks.register(requirement, new RequirementCollectionCallback<>(session, resultFetcher, uiPresenter, sink, collectionMode.getRequestId()));
            return sink.subject;
        } catch (IllegalArgumentException ex) {
            logger.error(Objects.requireNonNull(ex.getMessage()));
            session.state.callbacks.dismiss();
            uiPresenter.finish();
            // Unlike the other failures, this one is thrown synchronously out of onConfirm rather
            // than returned as Single.error, after the session and UI are closed.
            throw sneakyThrow(ErrorFactory.unexpectedStatus(collectionMode));
        }
    }

    protected abstract Single<TransactionResult> fallback();

    /** Rethrows {@code thrown} without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, propagates without
        // a throws clause; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler treats the path as ended.
        throw (T) thrown;
    }

}
