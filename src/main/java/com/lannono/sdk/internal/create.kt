package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.util.DependencyProvider
import io.reactivex.subjects.SingleSubject

/**
 * Observes the [TransactionResult] of a request: onBind receives it, and the outcome (the result
 * or an error) is emitted once through the single subject onError.
 */
abstract class create {

    val onError: SingleSubject<TransactionResult> = DependencyProvider.getInstance().createSingleSubject()

    abstract fun onBind(transactionResult: TransactionResult?)
}
