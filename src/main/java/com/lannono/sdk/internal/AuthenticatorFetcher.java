/*
 * Fetches a subscriber's authenticator list through AuthenticatorApi and unwraps it from its
 * CollectionMode envelope with the inherited CallsignErrorHandler logic. The request is subscribed
 * on the I/O scheduler. Request failures become a failed Single carrying a DisplayFlags error.
 * Successful envelopes are then mapped to the list.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.authentication.Authenticator;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class AuthenticatorFetcher extends CallsignErrorHandler {

    @NonNull
    private final AuthenticatorApi api;

    private static List<Authenticator> toAuthenticators(AuthenticatorFetcher authenticatorFetcher, CollectionMode<List<Authenticator>> response) {
        return (List<Authenticator>) CallsignErrorHandler.unwrapResponse(response);
    }

    // Wraps the failure into the SDK's diagnostic error and emits it as a failed Single.
    private static SingleSource toSingleError(Throwable error) {
        Object[] args = {error};
        int nameProbe = getAuthenticatorName.onError();
        int decisionProbe = DecisionType.pid();
        return Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(), 800786712, args, nameProbe, decisionProbe, -800786711));
    }

    public AuthenticatorFetcher(@NonNull AuthenticatorApi api, @NonNull BehaviorTrackingEditText dependencies) {
        super(dependencies);
        this.api = api;
    }

    /**
     * Because onErrorResumeNext sits before map, it converts only failures of the request itself;
     * an exception thrown while unwrapping the envelope reaches the subscriber unchanged.
     */
    public final Single<List<Authenticator>> fetch(@NonNull String subscriberId) {
        return this.api.fetchAuthenticators(subscriberId)
                .subscribeOn(SchedulerProvider.io())
                .onErrorResumeNext(AuthenticatorFetcher::toSingleError)
                .map(response -> toAuthenticators(this, (CollectionMode<List<Authenticator>>) response));
    }
}
