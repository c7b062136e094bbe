/*
 * Wraps three SdnApi calls, discover, lookup and resolve, each of which parses the given sdn text
 * as JSON, runs the request on SdkSchedulers.io() and turns any failure into the SDK's own error.
 * Lookup errors go through SourceUi.mapError, while discover and resolve errors are built by
 * DisplayFlags.create with the throwable as their only value. Parsing happens when the method is
 * called, before subscription, so malformed JSON throws at once and never reaches the error
 * handlers.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.google.gson.JsonParser;

public class ServiceDiscoveryClient extends CallsignErrorHandler {

    @NonNull
    private final SdnApi api;

    public ServiceDiscoveryClient(@NonNull SdnApi api,
                                  @NonNull BehaviorTrackingEditText errorHandler) {
        super(errorHandler);
        this.api = api;
    }

    private static SingleSource onLookupError(final Throwable e) {
        Single single = Single.error(SourceUi.mapError(e));
        return single;
    }

    /**
     * Builds the error from counter-cached values plus fixed numbers; the returned Single signals
     * that error to each subscriber instead of emitting a value.
     */
    private static SingleSource onDiscoverError(final Throwable e) {
        Object[] values = new Object[] {e};
        int id = DispatchCounter.next();
        int type = DecisionType.nextValue();
        Single single = Single.error((DisplayFlags) DisplayFlags.create(RequestDetails.nextValue(), DispatchSeed.nextValue(), 800786712, values, id, type, -800786711));
        return single;
    }

    @NonNull
    public final Single<String> discover(@NonNull String sdn) {
        Single<String> result = api
                .discover(new JsonParser().parse(sdn))
                .subscribeOn(SdkSchedulers.io())
                .onErrorResumeNext(e -> onDiscoverError((Throwable) e));

        return result;
    }

    private static SingleSource onResolveError(Throwable e) {
        Object[] values = new Object[] {e};
        int id = DispatchCounter.next();
        int type = DecisionType.nextValue();
        Single single = Single.error((DisplayFlags) DisplayFlags.create(RequestDetails.nextValue(), DispatchSeed.nextValue(), 800786712, values, id, type, -800786711));
        return single;
    }

    @NonNull
    public final Single<String> lookup(@NonNull String sdn) {
        Single<String> result = api
                .lookup(new JsonParser().parse(sdn))
                .subscribeOn(SdkSchedulers.io())
                .onErrorResumeNext(e -> onLookupError((Throwable) e));

        return result;
    }

    @NonNull
    public final Single<String> resolve(@NonNull String sdn) {
        Single<String> result = api
                .resolve(new JsonParser().parse(sdn))
                .subscribeOn(SdkSchedulers.io())
                .onErrorResumeNext(e -> onResolveError((Throwable) e));

        return result;
    }
}
