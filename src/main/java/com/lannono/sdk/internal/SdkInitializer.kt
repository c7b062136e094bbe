package com.lannono.sdk.internal

import com.google.gson.JsonParser
import com.lannono.sdk.CallsignError
import com.lannono.sdk.ServiceConfigurationHolder
import com.lannono.sdk.initialization.Configuration
import com.lannono.util.DependencyProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Initialises the SDK; its failures are turned into SDK errors here, and push token failures
 * are logged through the environment's logger under [TAG].
 */
internal class SdkInitializer(val environment: DependencyProvider) {

    /** An initialisation failure as an INITIALIZATION_ERROR with [message], keeping [error] as its cause. */
    fun toInitializationError(error: Throwable, message: String): CompletableSource =
        Completable.error(DisplayFlags(CallsignError.INITIALIZATION_ERROR, message, null, null, error))

    fun onLoadCryptoError(error: Throwable): Completable =
        Completable.error(DisplayFlags.onCancel(CallsignError.INITIALIZATION_ERROR, error))

    /** True when the failure is only that no push token is stored. */
    fun isPushTokenNotAvailable(error: Throwable): Boolean = error is MissingPushTokenException

    fun onServiceConfigurationError(error: Throwable): Single<String> =
        Single.error(DisplayFlags.onCancel(CallsignError.SERVICE_CONFIGURATION_NOT_FOUND, error))

    /** The crypto, with its channel, that the service configuration and the SDK init go through. */
    val serverClient: ServiceConfigurationHolder by lazy { environment.createChanneledCrypto(0) }

    /** The handler a registration gives once it has completed. */
    val defaultResult: OtpHandler = OtpHandler()

    /**
     * Registers with the request's configuration, or with the one its service discovery name
     * resolves to, then initialises the SDK on the server if that is still needed.
     */
    fun register(request: RegistrationRequest): Completable {
        val configuration = request.configuration
        val serviceConfiguration: Single<String> = if (configuration != null) {
            Single.fromCallable { environment.createGson().toJson(ServiceDiscoveryConfig(configuration)) }
        } else {
            val discovery = request.serviceDiscovery!!
            createRetrofit(discovery.onCancel).create(ServiceDiscoveryApi::class.java)
                .discover(discovery.onBind, environment.applicationContext.packageName, "android")
                .map { environment.createGson().toJson(it.response()) }
                .onErrorResumeNext { error: Throwable -> ServiceConfigErrorRef(this)(error) }
        }
        return serviceConfiguration.flatMapCompletable { ConfigureServiceRef(this)(it) }
    }

    /** Stores [serviceConfiguration] and, unless the SDK is initialised already, initialises it on the server. */
    fun configureServiceAndInitializeIfNeeded(serviceConfiguration: String): Completable {
        val crypto = serverClient.configurationStore
        val channel = serverClient.configurationKey
        return crypto.setServiceConfiguration(channel, serviceConfiguration)
            .andThen(Completable.defer {
                if (crypto.isInitializationComplete(channel)) Completable.complete()
                else initializeOnServer(crypto.getServiceConfiguration(channel))
            })
    }

    /** The init request is built from the push token, sent to the gateway and its response handed back to crypto. */
    private fun initializeOnServer(configuration: Configuration): Completable {
        val crypto = serverClient.configurationStore
        val context = environment.applicationContext
        val strategy = crypto.createHashStrategy(context.packageName, context.packageManager)
        val api = createRetrofit(
            AnonymousCollectionDetails(configuration.endpoint, configuration.pinningCertHashes, configuration.callTimeout)
        ).create(KeyExchangeApi::class.java)
        return crypto.getPushNotificationToken(serverClient.configurationKey)
            .flatMap { PushTokenSdkInit(this, configuration.organizationId, configuration.sdkKey, strategy)(it) }
            .flatMap { api.init(JsonParser.parseString(it)) }
            .flatMapCompletable { crypto.sdkInitResponse(serverClient.configurationKey, it) }
            .onErrorResumeNext { error: Throwable -> InitFailureMapper(this)(error) }
    }

    /** Sends the stored push token to the server and confirms it when [shouldRegister]; else completes. */
    fun registerPushTokenOrComplete(shouldRegister: Boolean): Completable {
        if (!shouldRegister) {
            return Completable.complete()
        }
        val crypto = serverClient.configurationStore
        val configuration = crypto.getServiceConfiguration(serverClient.configurationKey)
        val api = createRetrofit(
            AnonymousCollectionDetails(configuration.endpoint, configuration.pinningCertHashes, configuration.callTimeout)
        ).create(PushTokenApi::class.java)
        return crypto.getPushNotificationToken(serverClient.configurationKey)
            .flatMapCompletable { ReactivateOnBindRef(AccountReactivator(api))(it) }
            .andThen(crypto.confirmPushNotificationToken(serverClient.configurationKey))
    }

    /** Records [error] in the diagnostic data; always true, so the failure is then ignored. */
    fun logFailureInDiagnosticDataAndIgnore(error: Throwable): Boolean {
        environment.diagnosticRecorder.record(DiagnosticEvent(4003, error.message))
        return true
    }

    /** A registration refused because another one is in flight is reported as SDK_INITIALIZATION_IN_PROGRESS. */
    fun handleAtomicRequestException(error: Throwable): Single<OtpHandler> =
        if (error is InFlightRequestError) {
            Single.error(DisplayFlags.onCancel(CallsignError.SDK_INITIALIZATION_IN_PROGRESS, error))
        } else {
            Single.error(error)
        }

    private fun createRetrofit(domainInfo: AnonymousCollectionDetails): Retrofit = Retrofit.Builder()
        .baseUrl(domainInfo.baseUrl)
        .client(HttpClientHolder(domainInfo).buildClient())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(environment.createGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    companion object {
        const val TAG = "SdkInitializer"
    }
}
