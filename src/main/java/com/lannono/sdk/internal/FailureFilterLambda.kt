package com.lannono.sdk.internal

import io.reactivex.CompletableSource

internal class FailureFilterLambda(
    private val securityCoordinator: SecurityCoordinator,
    private val configuration: SecurityCoordinator.Configuration,
    private val strategy: HashStrategy
) :
    (DataCollector<*>) -> CompletableSource {

    override fun invoke(p1: DataCollector<*>): CompletableSource =
        with(securityCoordinator) { collect(configuration, strategy, p1) }
}
