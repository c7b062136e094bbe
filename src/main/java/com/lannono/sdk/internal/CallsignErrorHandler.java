/*
 * Unwraps server responses into payloads or thrown SDK errors, and rewrites the errors of RxJava
 * Singles. In handleCancel and handleAuthenticate, a static fallback first replaces any upstream
 * error with one built by DisplayFlags.dispatch from the original. Only then does a doOnError hook
 * inspect it. When the replacement carries SDK_REINITIALIZATION_REQUIRED, the hook cancels the
 * edit text given at construction and calls BehaviorTrackingEditText.onError.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.ResponseResultType;
import com.lannono.util.DependencyProvider;
import com.lannono.util.RxSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import lombok.SneakyThrows;

public class CallsignErrorHandler {

    @NonNull
    private final BehaviorTrackingEditText editText;
    @NonNull
    public final RxSchedulers schedulers;

    public CallsignErrorHandler(@NonNull BehaviorTrackingEditText editText) {
        this.schedulers = DependencyProvider.getInstance().createRxSchedulers();
        this.editText = editText;
    }

    // Returns the payload of a successful response, otherwise throws the matching error.
    @SneakyThrows
    public static <T> T unwrapResponse(CollectionMode<T> response) {
        // A null response, null result details or null result type all skip to the
        // INVALID_RESPONSE error below.
        if (response != null && response.result() != null && response.result().result() != null) {
            CollectionDetailsBuilder responseDetails = response.result();
            ResponseResultType responseResultType = responseDetails.result();
            if (responseResultType == ResponseResultType.SUCCESS) {
                return response.response();
            }

            // Any result type other than SUCCESS becomes a SERVER_ERROR carrying the server's
            // error, its errorRef and the full details in the message.
            DisplayFlags.ErrorBuilder errorBuilder = new DisplayFlags.ErrorBuilder(com.lannono.sdk.CallsignError.SERVER_ERROR);
            errorBuilder.details = responseDetails.error();
            errorBuilder.reason = responseDetails.errorRef();
            errorBuilder.message = "Unexpected response result returned from the server. Response is: " + responseDetails;
            throw errorBuilder.build();
        } else {
            // @SneakyThrows lets both throws in this method leave it even if the built error is a
            // checked exception, as no throws clause is declared.
            throw new DisplayFlags.Builder(com.lannono.sdk.CallsignError.INVALID_RESPONSE).onAuthenticate();
        }
    }

    // Only reacts to errors that require the SDK to be reinitialized.
    private void handleBindError(Throwable error) {
        // Errors of other types or codes are ignored here; as a doOnError action this only adds a
        // side effect, and the error still reaches the subscriber.
        if (error instanceof DisplayFlags) {
            com.lannono.sdk.CallsignError callsignError = ((DisplayFlags) error).onAuthenticate();
            if (callsignError.equals(com.lannono.sdk.CallsignError.SDK_REINITIALIZATION_REQUIRED)) {
                this.editText.onCancel();
                Object[] args = new Object[]{this.editText, false};
                int requestValue = TransactionRequest.onConfirm();
                int detailsValue = DecisionDetails.onConfirm();
                int builderValue = TransactionRequestBuilder.onConfirm();
                BehaviorTrackingEditText.onError(965256726, PaymentData.onCancel(), args, -965256725,
                        requestValue, builderValue, detailsValue);
            }
        }
    }

    /**
     * The original error is the only entry in the argument array; the result is cast to
     * DisplayFlags, the type handleBindError tests for.
     */
    private static SingleSource fallbackConfirm(Throwable error) {
        Object[] args = new Object[]{error};
        int seed = getAuthenticatorName.onError();
        int type = DecisionType.pid();
        return Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(),
                800786712,
                args, seed,
                type, -800786711));
    }

    @NonNull
    public <R> SingleSource handleCancel(@NonNull Single<R> single) {
        // Because onErrorResumeNext comes first, handleCancelError sees the error from
        // fallbackAuthenticate, not the upstream one; success values pass through untouched.
        return single.onErrorResumeNext(error -> fallbackAuthenticate((Throwable) error)).doOnError(error -> handleCancelError((Throwable) error));
    }

    // Only reacts to errors that require the SDK to be reinitialized.
    private void handleCancelError(Throwable error) {
        // Mirrors handleBindError but matches CallsignException via getErrorCode, since this chain
        // emits the onError() result of the dispatched DisplayFlags.
        if (error instanceof com.lannono.sdk.CallsignException) {
            com.lannono.sdk.CallsignError callsignError = ((com.lannono.sdk.CallsignException) error).getErrorCode();
            if (callsignError.equals(com.lannono.sdk.CallsignError.SDK_REINITIALIZATION_REQUIRED)) {
                this.editText.onCancel();
                Object[] args = new Object[]{editText, false};
                int requestValue = TransactionRequest.onConfirm();
                int detailsValue = DecisionDetails.onConfirm();
                int builderValue = TransactionRequestBuilder.onConfirm();
                BehaviorTrackingEditText.onError(965256726, PaymentData.onCancel(), args, -965256725,
                        requestValue, builderValue, detailsValue);
            }
        }
    }

    @NonNull
    public <R> SingleSource<R> handleAuthenticate(@NonNull Single<R> single) {
        return single.onErrorResumeNext(error -> fallbackConfirm((Throwable) error)).doOnError(error -> handleBindError((Throwable) error));
    }

    private static SingleSource fallbackAuthenticate(Throwable error) {
        Object[] args = new Object[]{error};
        int seed = getAuthenticatorName.onError();
        int type = DecisionType.pid();
        // Unlike fallbackConfirm, the emitted error is what onError() returns from the dispatched
        // DisplayFlags, not the DisplayFlags itself.
        return Single.error(((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(), getTransactionContext.onCancel(), 800786712, args, seed, type, -800786711)).onError());
    }
}
