package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.TransactionRequest
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Builds a [TransactionRequestDetails] from [request], adds the user id of [state] and turns the
 * result into a [Completable].
 */
internal class ConfirmCompletableSupplier(
    private val request: TransactionRequest, private val state: CallsignSdkState
) : () -> Completable {
    override fun invoke(): Completable = onCancel()

    /**
     * Here state.userRepository() is called as soon as onCancel() runs, unlike the deferred read in
     * BindCompletableSupplier.
     */
    fun onCancel(): Completable =
        Single.just(request).map(TransactionRequestDetails::fromRequest).zipWith(state.userRepository().userId) { s1: TransactionRequestDetails, s2: String -> s1.withUserName(s2) }.flatMapCompletable(
            CryptoCancelMapper(state.onError))
}
