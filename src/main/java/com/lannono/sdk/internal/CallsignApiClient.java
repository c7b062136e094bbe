/*
 * Builds the HTTP client and four Retrofit instances that all share the base URL from the given
 * collection details. The constructor prepares the interceptors from the injected providers.
 * buildRetrofits must run before the public Retrofit fields are used, since they stay null until
 * then. Each client gets its interceptor chain from buildClient. The static logs interceptor is
 * read only when buildRetrofits runs, so setInterceptor must be called first for it to reach any
 * client.
 */
package com.lannono.sdk.internal;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.interceptor.NetworkRequestLogsInterceptor;
import com.lannono.util.DependencyProvider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import com.google.gson.Gson;

public class CallsignApiClient {

    public static final String CLASS_NAME = "com.lannono.sdk.internal.I4FOSRAdXdCGFW1aT4Bs";

    // Optional interceptor for network request logs. Static so that it is shared by all
    // instances; it is added to the clients built after it has been set.
    private static NetworkRequestLogsInterceptor interceptor;

    /**
     * Holds the client from the latest buildClient call. After buildRetrofits this is the client
     * behind retrofitDetails, not the shared one behind the other three Retrofit instances.
     */
    public OkHttpClient client = null;
    public Retrofit retrofitDefault;
    public Retrofit retrofitGson;
    public Retrofit retrofitNoRedirect;
    public Retrofit retrofitDetails;

    @NonNull
    private final CollectionDetails collectionDetails;
    @NonNull
    private final CallStatusInterceptor locationCollector;
    @NonNull
    private final HttpLoggingInterceptor annotationsTwo;
    @NonNull
    private final HttpLoggingInterceptor annotationsOne;
    @NonNull
    public final AnonymousCollectionDetailsBuilder collectionDetailsBuilder;
    @NonNull
    private final SessionIdProvider sessionId;

    public CallsignApiClient(@NonNull SessionIdProvider sessionId,
                      @NonNull onDetachedFromWindow enrolledMechanismsOverride,
                      @NonNull sanitizeInput supportedMechanismsInCombo) {
        this.collectionDetailsBuilder = new AnonymousCollectionDetailsBuilder(
                enrolledMechanismsOverride, supportedMechanismsInCombo);
        this.annotationsOne = new HttpLoggingInterceptor(new DeviceIdStrategy());
        this.annotationsTwo = new HttpLoggingInterceptor(new DeviceIdStrategy());
        this.collectionDetails = new CollectionDetails(enrolledMechanismsOverride);
        this.locationCollector = new CallStatusInterceptor();
        this.sessionId = sessionId;
    }

    /**
     * Installs a network request logs interceptor, which is added to the
     * {@link okhttp3.OkHttpClient} instances built afterwards.
     */
    public static void setInterceptor(NetworkRequestLogsInterceptor _interceptor) {
        // Clients built before this call keep their existing chain; only clients built after it
        // include the new interceptor.
        interceptor = _interceptor;
    }

    @NonNull
    private OkHttpClient buildClient(@NonNull AnonymousCollectionDetails collectionDetails,
                                     @NonNull SessionIdProvider sessionId,
                                     NetworkRequestLogsInterceptor networkRequestLogsInterceptor,
                                     CollectionDetails collectionDetailsInterceptor) {
        HttpClientHolder httpClientBuilder = new HttpClientHolder(collectionDetails);

        // Interceptors run in the order they are added: session, collection details builder,
        // optional logs, call status, optional collection details, then the call recorder.
        // Reordering changes what each later interceptor sees of the request and response.
        httpClientBuilder.interceptors.add(new SessionInterceptor(sessionId));
        httpClientBuilder.interceptors.add(collectionDetailsBuilder);
        // A null logs interceptor is skipped, so clients can be built before setInterceptor has
        // been called.
        if (networkRequestLogsInterceptor != null) {
            httpClientBuilder.interceptors.add(networkRequestLogsInterceptor);
        }

        httpClientBuilder.interceptors.add(locationCollector);
        if (collectionDetailsInterceptor != null) {
            httpClientBuilder.interceptors.add(collectionDetailsInterceptor);
        }
        ApiCallRecorder androidLoggerInterceptor = new ApiCallRecorder();
        httpClientBuilder.interceptors.add(androidLoggerInterceptor);
        // Overwrites the client field on every call.
        client = httpClientBuilder.buildClient();

        return client;
    }

    public final void buildRetrofits(@NonNull AnonymousCollectionDetails collectionDetails) {
        Gson gson = DependencyProvider.getInstance().createGsonWithoutExposeAnnotation();

        // Levels are set on each buildRetrofits call, so calling it again resets any level changed
        // in between.
        annotationsOne.setLevel(HttpLoggingInterceptor.Level.BODY);
        annotationsTwo.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient computeChallengeResponseClient = buildClient(
                collectionDetails, sessionId, interceptor, this.collectionDetails);
        // Retrofit uses the first converter factory that accepts a type. Scalars therefore takes
        // strings and primitives, NullOnEmptyConverterFactory is consulted next, and Gson handles
        // everything else.
        retrofitDefault = new Retrofit.Builder()
                .baseUrl(collectionDetails.baseUrl)
                .client(computeChallengeResponseClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Identical to retrofitDefault except that the Gson converter uses the instance from
        // DependencyProvider rather than a default Gson.
        retrofitGson = new Retrofit.Builder()
                .baseUrl(collectionDetails.baseUrl)
                .client(computeChallengeResponseClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // newBuilder keeps the shared client's interceptors and connection resources and only
        // turns off redirect following, so 3xx responses reach the caller unchanged.
        OkHttpClient withoutRedirect = computeChallengeResponseClient.newBuilder()
                .followRedirects(false)
                .build();
        retrofitNoRedirect = new Retrofit.Builder()
                .baseUrl(collectionDetails.baseUrl)
                .client(withoutRedirect)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Gets its own client, built with the same base URL and certificate hash list and a third
        // value of 0. Null is passed for the logs and collection-details interceptors, so both are
        // left out of this chain. This second buildClient call also replaces the client field.
        retrofitDetails = new Retrofit.Builder()
                .baseUrl(collectionDetails.baseUrl)
                .client(buildClient(new AnonymousCollectionDetails(collectionDetails.baseUrl,
                                collectionDetails.certHashList, 0),
                        sessionId, null, null))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
