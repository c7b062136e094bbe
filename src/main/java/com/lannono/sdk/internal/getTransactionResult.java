/*
 * Wraps three device calls on the stored AuthApi as RxJava sources that subscribe on the io
 * scheduler: a dismiss request by id, and device fetches in two response shapes. Successful fetch
 * responses are unwrapped by CallsignErrorHandler.unwrapResponse. Failures are turned into a
 * DisplayFlags error by one of three handlers that all call DisplayFlags.dispatch with the same
 * arguments.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device;
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.UserDevices;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public final class getTransactionResult extends CallsignErrorHandler {

    public getTransactionResult(@NonNull AuthApi callsignApiService, @NonNull BehaviorTrackingEditText trackingEditText) {
        super(trackingEditText);
        // Used as the AuthApi for every call in this class; trackingEditText goes only to the
        // superclass.
        errorCode = callsignApiService;
    }

    @NonNull
    public final Completable onAuthenticate(@NonNull String id) {
        TransactionRequest.Builder builder = new TransactionRequest.Builder<>();
        builder.request = new DismissRequest(id);
        TransactionRequest request = builder.build();
        // onErrorResumeNext sits before flatMapCompletable, so call failures go through mapError,
        // while the DisplayFlags thrown for a non-204 response passes it unchanged.
        return errorCode.dismiss(request).subscribeOn(schedulers.io()).onErrorResumeNext(response -> mapError((Throwable) response))
                .flatMapCompletable(response -> checkDeleteResponse((retrofit2.Response) response));
    }

    @NonNull
    public final Single<UserDevices> onCancel(String id) {
        // Here the error handler comes after map, so a failure in unwrapping or in the cast to
        // UserDevices is converted as well.
        return errorCode.getDevicesV2(id).subscribeOn(schedulers.io()).map(response -> toUserDevices(this, (CollectionMode) response))
                .onErrorResumeNext(response -> mapAuthError((Throwable) response));
    }

    @NonNull
    public final Single<List<Device>> onConfirm(@NonNull String id) {
        return errorCode.getDevices(id).subscribeOn(schedulers.io()).map(response -> toList(this, (CollectionMode) response))
                .onErrorResumeNext(response -> mapBindError((Throwable) response));
    }

    // Only a 204 response counts as a successful deletion.
    private static CompletableSource checkDeleteResponse(retrofit2.Response response) throws DisplayFlags {
        // Any other status, 200 included, raises REQUEST_ERROR with a fixed message built through
        // DisplayFlags.onBind.
        if (response.code() == 204) {
            return Completable.complete();
        } else {
            DisplayFlags.onBind bind = new DisplayFlags.onBind(com.lannono.sdk.CallsignError.REQUEST_ERROR);
            bind.onError = "Device could not be deleted on the server";
            throw bind.onAuthenticate();
        }
    }

    private static UserDevices toUserDevices(
        getTransactionResult result,
        CollectionMode response
    ) {
        return (UserDevices) CallsignErrorHandler.unwrapResponse(response);
    }

    private static List toList(
            getTransactionResult result,
            CollectionMode response
    ) {
        return (List) CallsignErrorHandler.unwrapResponse(response);
    }

    private static SingleSource mapError(
        Throwable error
    ) {
        // The throwable reaches dispatch inside an Object array, together with a random int and
        // values from getTransactionContext.onCancel, getAuthenticatorName.onError and
        // DecisionType.pid; the result must be a DisplayFlags or the cast throws.
        Object[] args = {error};
        int authenticatorValue = getAuthenticatorName.onError();
        int decisionValue = DecisionType.pid();
        return Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(), 800786712, args, authenticatorValue, decisionValue, -800786711));
    }

    private static SingleSource mapBindError(
        Throwable error
    ) {
        Object[] args = {error};
        int authenticatorValue = getAuthenticatorName.onError();
        int decisionValue = DecisionType.pid();
        return Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(), 800786712, args, authenticatorValue, decisionValue, -800786711));
    }

    private static SingleSource mapAuthError(
        Throwable error
    ) {
        Object[] args = {error};
        int authenticatorValue = getAuthenticatorName.onError();
        int decisionValue = DecisionType.pid();
        return Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(), 800786712, args, authenticatorValue, decisionValue, -800786711));
    }

    @NonNull
    private final AuthApi errorCode;
}
