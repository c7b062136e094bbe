/*
 * Assembles one OkHttpClient from a builder the holder owns: buildClient applies timeouts and a
 * DeviceIdDns resolver, adds the application and then the network interceptors, and outside debug
 * builds lets the ClientConfigurator bound to the same builder apply the config before building.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    @NonNull
    final List<Interceptor> interceptors = new ArrayList<>();
    @NonNull
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    @NonNull
    private final OkHttpClient.Builder clientBuilder;
    @NonNull
    private final ClientConfigurator configurator;

    @NonNull
    private final AnonymousCollectionDetails config;

    static {
        // Runs once when the class is loaded, before any holder is constructed.
        DependencyProvider.getInstance().createBuildFlavor();
    }

    HttpClientHolder(@NonNull AnonymousCollectionDetails config) {
        this.clientBuilder = new OkHttpClient.Builder();
        this.config = config;


        configurator = ClientConfigurators.forBuilder(clientBuilder);
    }

    private void configureTimeouts() {
        // Zero disables OkHttp's connect, write and read timeouts, leaving callTimeout, in seconds
        // from config, as the only limit on a whole call.
        clientBuilder.connectTimeout(0L, TimeUnit.SECONDS)
                .writeTimeout(0L, TimeUnit.SECONDS)
                .readTimeout(0L, TimeUnit.SECONDS)
                .callTimeout(config.callTimeout, TimeUnit.SECONDS);

        final InternalCrypto crypto = new InternalCrypto();
        clientBuilder.dns(new DeviceIdDns(crypto));
    }

    @NonNull
    final OkHttpClient buildClient() {
        configureTimeouts();

        for (Interceptor interceptor : interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        for (Interceptor networkInterceptor : networkInterceptors) {
            clientBuilder.addNetworkInterceptor(networkInterceptor);
        }

        if (!BuildFlags.isDebug()) {
            // Runs after the interceptors are added, so its changes to the builder come last.
            configurator.apply(config);
        }

        return clientBuilder.build();
    }

}
