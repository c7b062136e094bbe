package com.lannono.sdk.internal

internal class PasscodeLambda(private val securityCoordinator: SecurityCoordinator, private val passcode: Passcode) :
    (HashStrategy) -> Passcode {

    override fun invoke(p1: HashStrategy) =
        with(securityCoordinator) { withCollectedData(passcode, p1) }
}
