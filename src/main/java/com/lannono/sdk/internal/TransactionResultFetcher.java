/*
 * Posts a transaction request through ActionsService and parses the raw response body with Gson
 * into a CollectionMode of TransactionResult. The request runs on the I/O scheduler and passes
 * through the inherited handleAuthenticate step before parsing.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;

import io.reactivex.Single;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

public final class TransactionResultFetcher extends CallsignErrorHandler {

    @NonNull private final ActionsService api;
    @NonNull private final Gson formatter;

    private CollectionMode<TransactionResult> convert(Type type, ResponseBody responseBody) {
        // Gson reads the body's character stream, and the given type decides how the JSON is
        // mapped.
        return formatter.fromJson(responseBody.charStream(), type);
    }

    public TransactionResultFetcher(@NonNull ActionsService api, @NonNull Gson formatter,
                                    @NonNull BehaviorTrackingEditText dependencies) {
        super(dependencies);
        this.api = api;
        this.formatter = formatter;
    }

    /**
     * T only types the request. The result's shape comes from the type argument, which must
     * describe the envelope being returned.
     */
    public final <T> Single<CollectionMode<TransactionResult>> fetch(@NonNull TransactionRequest<T> req, @NonNull final Type type) {

        final Single<CollectionMode<TransactionResult>> get = api.performActions(req)
                .subscribeOn(schedulers.io())
                .compose(this::handleAuthenticate)
                .map(r -> convert(type, r));
        return get;
    }
}
