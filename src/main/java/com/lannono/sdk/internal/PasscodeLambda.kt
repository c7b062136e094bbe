package com.lannono.sdk.internal

internal class PasscodeLambda(private val securityCoordinator: SecurityCoordinator, private val passcode: MechanismRequest) :
    (HashStrategy) -> MechanismRequest {

    override fun invoke(p1: HashStrategy) =
        with(securityCoordinator) { withCollectedData(passcode, p1) }
}
