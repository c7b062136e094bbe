package com.lannono.sdk.internal

internal class ErrorHandlerLambda(
    private val securityCoordinator: SecurityCoordinator,
    private val collector: DataCollector<*>
) :
    (Throwable) -> Unit {

    override fun invoke(p1: Throwable) =
        SecurityCoordinator.logFailure(collector, p1)
}
