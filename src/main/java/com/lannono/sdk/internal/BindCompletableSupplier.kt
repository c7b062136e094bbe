package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Builds a [TransactionRequestDetails] from [value] and [details], adds the user id of [state]
 * and turns the result into a [Completable].
 */
internal class BindCompletableSupplier(
    private val value: String, private val details: RequestDetails, private val state: CallsignSdkState
) : () -> Completable {
    override fun invoke(): Completable = onBind()

    /**
     * The user id is read inside Single.defer, so state.userRepository() runs on each subscription rather
     * than when this Completable is built.
     */
    fun onBind(): Completable =
        Single.just(TransactionRequestDetails.fromDetails(value, details)).zipWith(Single.defer { state.userRepository().userId }, TransactionRequestDetails::withUserName).flatMapCompletable(CryptoCancelMapper(state.onError))
}
