package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.common.data.network.model.ResponseResultType;

import io.reactivex.Completable;

public class PushTokenDataSource extends CallsignErrorHandler {

    /**
     * The service to use to register a push token.
     */
    @NonNull
    private final PushTokenApi service;

    /**
     * Construct a push token remote data source.
     *
     * @param service the service to use to register a push token.
     * @param callsignError the error reporter.
     */
    public PushTokenDataSource(@NonNull PushTokenApi service, @NonNull BehaviorTrackingEditText callsignError) {
        super(callsignError);

        this.service = service;
    }

    /**
     * Register a push token.
     *
     * @param token the push token to register.
     */
    @NonNull
    public Completable registerToken(@NonNull String token) {
        TransactionRequest.Builder<PushTokenRequest> builder = new TransactionRequest.Builder<>();
        builder.request = new PushTokenRequest(token);
        TransactionRequest<PushTokenRequest> request = builder.build();

        return service.registerPushToken(request).subscribeOn(SchedulerProvider.io()).compose(this::handleAuthenticate).flatMapCompletable(this::checkResponse);
    }

    /**
     * Check the response from the server.
     *
     * @param response the response from the server.
     *
     * @return an observable containing an error if one is returned.
     */
    @NonNull
    private Completable checkResponse(@NonNull CollectionMode<Void> response) {
        CollectionDetailsBuilder status = response.result();
        if (status != null && status.status() == 200 && status.result() == ResponseResultType.SUCCESS) {
            return Completable.complete();
        } else {
            return Completable.error(new DisplayFlags.Builder(CallsignError.PUSH_TOKEN_REGISTRATION_FAILED).build());
        }
    }
}
