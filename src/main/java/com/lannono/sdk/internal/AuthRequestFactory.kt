/*
 * Builds the handler objects that carry out authentication requests for one bind id. Each entry
 * point first passes the custom headers through the provider's validator, with a missing map
 * treated as empty. createRequest then takes the initialised client from attributes and builds
 * transactions and activation services and repositories with those headers. Finally it asks the
 * provider for the handler. The companion also pairs a mapped profile with request details and
 * keeps call-counted caches of runtime values.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.data.QrCodeRequestDetails
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the collaborators given to every handler it creates. This primary constructor is private,
 * so callers go through the secondary one, which always supplies DependencyProvider.getInstance()
 * and Dispatchers.IO; context exposes that dispatcher.
 */
class AuthRequestFactory private constructor(
    private val bindId: String,
    private val trackingEditText: BehaviorTrackingEditText,
    private val attributes: CustomAttributes,
    private val flag: AroHandlerConfig,
    private val input: AroHandlerListener,
    private val secret: AroHandlerStore,
    private val provider: DependencyProvider = DependencyProvider.getInstance(),
    val context: CoroutineDispatcher = Dispatchers.IO,
) {
    constructor(
        bindId: String,
        trackingEditText: BehaviorTrackingEditText,
        attributes: CustomAttributes,
        flag: AroHandlerConfig,
        input: AroHandlerListener,
        secret: AroHandlerStore,
    ) : this(
        bindId, trackingEditText, attributes, flag, input, secret,
        DependencyProvider.getInstance(), Dispatchers.IO
    )

    /**
     * Requires attributes.onError.onBind to be set beforehand, or the assertion fails with the
     * initialise message. The same bindId and headers go into both repositories, so one header map
     * applies to transaction and activation calls alike.
     */
    private fun createRequest(headers: Map<String, String>): AroHandler {
        val aroController = attributes.onError
        Assertions.assertNotNull(
            aroController.onBind,
            "ApiClient is not initialised. Call initialise first."
        )

        // The as cast throws ClassCastException if create returns anything other than a
        // TransactionsService.
        val service = aroController.onBind!!.create(TransactionsService::class.java) as TransactionsService
        val transactionsRepository: TransactionsRepository = provider.createTransactionsRepository(
            bindId,
            headers, service
        )
        // Repeats the initialisation check before the activation service is created.
        val activationController = attributes.onError
        Assertions.assertNotNull(
            activationController.onBind,
            "ApiClient is not initialised. Call initialise first."
        )
        val activationService =
            activationController.onBind!!.create(ActivationService::class.java) as ActivationService
        val activationRepository: ActivationDataSource =
            provider.createUserActivationRepository(bindId, headers, activationService)
        // The handler receives both repositories plus the tracking field, config, listener and
        // store given at construction.
        return provider.createAroHandler(
            transactionsRepository, activationRepository,
            trackingEditText, flag, input, secret
        )
    }

    companion object {
        var memoryCounter = 0
        var cachedMaxMemory = 0

        // Returns the cached value, refreshed only on every 9913154th call.
        fun nextMaxMemory(): Int {
            val runtime = Runtime.getRuntime()
            // The counter starts at 0 and 0 % 9913154 == 0, so the first call reads maxMemory.
            // Calls 2 through 9913154 return that value, and call 9913155 reads again.
            if (memoryCounter++ % 9913154 != 0) {
                return cachedMaxMemory
            }
            // maxMemory is a Long; toInt keeps only its low 32 bits, so a limit above
            // Int.MAX_VALUE bytes comes back wrapped.
            cachedMaxMemory = runtime.maxMemory().toInt()
            return cachedMaxMemory
        }

        var coroutineCounter = 0
        var cachedUptime = 0

        // Returns the cached value, refreshed only on every 5734025th call.
        fun nextUptime(): Int {
            // Same scheme: the first call samples the clock, then every 5734025 calls after that.
            if (coroutineCounter++ % 5734025 != 0) {
                return cachedUptime
            }
            // uptimeMillis is a Long; toInt wraps once uptime passes Int.MAX_VALUE ms, about 24.8
            // days.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }

        /**
         * Headers are validated before the handler is built, so if the validator throws, no
         * repository is created. The wrapped QR content is used only by the final onAuthenticate
         * call.
         */
        internal suspend fun sendQrCodeRequest(
            factory: AuthRequestFactory,
            requestDetails: QrCodeRequestDetails
        ): AroResult {
            val qr = QrCode(requestDetails.qrCodeContent)
            val headers = validateHeaders(factory, requestDetails.customHeaders)
            val request = onConfirm(factory, headers)
            return request.onAuthenticate(qr)
        }

        internal fun createRequestFromDetails(
            factory: AuthRequestFactory,
            requestDetails: RequestDetails?
        ): AroHandler {
            // A null requestDetails and a null customHeaders both become an empty map, which still
            // goes through the validator.
            val headers = requestDetails?.customHeaders ?: emptyMap()
            factory.provider.customHeadersValidator.onAuthenticate(headers)
            return factory.createRequest(headers)
        }

        @Suppress("UNCHECKED_CAST")
        internal fun onConfirm(
            factory: AuthRequestFactory,
            headers: Map<String, String>,
        ): AroHandler {
            // Builds the handler without validating; sendQrCodeRequest runs validateHeaders first.
            return factory.createRequest(headers)
        }
        
        @Suppress("UNCHECKED_CAST")
        internal fun validateHeaders(factory: AuthRequestFactory, headers: Map<String, String>?): Map<String, String> {
            // Returns the same map it validated, with null replaced by an empty map, so the result
            // can go straight into onConfirm.
            return (headers ?: emptyMap()).also {
                factory.provider.customHeadersValidator.onAuthenticate(it)
            }
        }

        internal fun createSingleResult(
            factory: AuthRequestFactory,
            profile: Profile,
            requestDetails: RequestDetails
        ): ProfileRequest {
            // ProfileMapping.onBind maps the profile, and the result is paired with requestDetails
            // in a ProfileRequest.
            return factory.provider.createProfileMapper()
                .let { ProfileMapping.onBind(profile) }
                .let { ProfileRequest(it, requestDetails) }
        }
    }
}
