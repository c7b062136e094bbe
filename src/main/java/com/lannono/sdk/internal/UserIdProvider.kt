package com.lannono.sdk.internal

import com.lannono.sdk.ServiceConfigurationHolder
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.model.transactioncontext.UserIdentity
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Creates and reads the subscriber (user) on the server through the subscriber endpoints.
 * Responses are unwrapped with CallsignErrorHandler.unwrapResponse, and errors go through the
 * result fetcher's handleAuthenticate.
 */
class UserIdProvider(
    private val configurationHolder: ServiceConfigurationHolder,
    private val uiPresenter: DefaultUiPresenter,
    private val resultFetcher: getTransactionResult,
    private val aroExecutor: AroExecutor,
    private val userApi: SubscriberApi,
    private val trackingEditText: BehaviorTrackingEditText,
    private val inputSanitizer: InputSanitizer,
) {

    /** Creates the subscriber for [profile] with the request [details]. */
    fun onConfirm(profile: Profile, details: RequestDetails): Single<TransactionResult> {
        val builder = TransactionRequest.Builder<ProfileTransaction>()
        builder.request = ProfileTransaction(ProfileMapper.toRequest(profile), details)
        return handle(userApi.createSubscriberV2(builder.build()).map { CallsignErrorHandler.unwrapResponse(it) })
    }

    /** Creates a reactivation transaction from the QR code [value]. */
    fun onConfirm(value: String): Single<TransactionResult> {
        val builder = TransactionRequest.Builder<QrCodeContentRequest>()
        builder.request = QrCodeContentRequest(value)
        return handle(userApi.createReactivation(builder.build()).map { CallsignErrorHandler.unwrapResponse(it) })
    }

    /** Loads the stored subscriber's identity. */
    fun onConfirm(): Single<UserIdentity> {
        return handle(userApi.getSubscriber().map { CallsignErrorHandler.unwrapResponse(it).identity })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> handle(single: Single<R>): Single<R> =
        Single.wrap(resultFetcher.handleAuthenticate(single.subscribeOn(Schedulers.io()))) as Single<R>

    companion object {
        /**
         * Key-mixing dispatcher: the case is key1 + key2.
         * Case 1: args = [provider, profile, details] -> provider.onConfirm(profile, details).
         */
        @JvmStatic
        fun onBind(seed: Int, args: Array<Any?>, saltA: Int, saltB: Int, key1: Int, key2: Int, saltC: Int): Any {
            return when (key1 + key2) {
                1 -> (args[0] as UserIdProvider).onConfirm(args[1] as Profile, args[2] as RequestDetails)
                else -> throw IllegalArgumentException("No case " + (key1 + key2))
            }
        }
    }
}
