package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import e3.p_2;
import e3.t_2;

import x2.l_2;

public class ServiceDiscoveryClient extends CallsignErrorHandler {

    @NonNull
    private final SdnApi api;

    public ServiceDiscoveryClient(@NonNull SdnApi api,
                                  @NonNull BehaviorTrackingEditText errorHandler) {
        super(errorHandler);
        this.api = api;
    }

    private static t_2 onLookupError(final Throwable e) {
        p_2 single = p_2.p(SourceUi.mapError(e));
        return single;
    }

    private static t_2 onDiscoverError(final Throwable e) {
        Object[] values = new Object[] {e};
        int id = DispatchCounter.next();
        int type = DecisionType.nextValue();
        p_2 single = p_2.p((DisplayFlags) DisplayFlags.create(RequestDetails.nextValue(), DispatchSeed.nextValue(), 800786712, values, id, type, -800786711));
        return single;
    }

    @NonNull
    public final p_2<String> discover(@NonNull String sdn) {
        p_2<String> result = api
                .discover(new l_2().a(sdn))
                .G(SdkSchedulers.io())
                .A(e -> onDiscoverError((Throwable) e));

        return result;
    }

    private static t_2 onResolveError(Throwable e) {
        Object[] values = new Object[] {e};
        int id = DispatchCounter.next();
        int type = DecisionType.nextValue();
        p_2 single = p_2.p((DisplayFlags) DisplayFlags.create(RequestDetails.nextValue(), DispatchSeed.nextValue(), 800786712, values, id, type, -800786711));
        return single;
    }

    @NonNull
    public final p_2<String> lookup(@NonNull String sdn) {
        p_2<String> result = api
                .lookup(new l_2().a(sdn))
                .G(SdkSchedulers.io())
                .A(e -> onLookupError((Throwable) e));

        return result;
    }

    @NonNull
    public final p_2<String> resolve(@NonNull String sdn) {
        p_2<String> result = api
                .resolve(new l_2().a(sdn))
                .G(SdkSchedulers.io())
                .A(e -> onResolveError((Throwable) e));

        return result;
    }
}
