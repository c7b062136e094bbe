package com.lannono.sdk.internal

import kotlin.Lazy

import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils

class HBioAuthenticationUseCaseResult private constructor(
    response: Kex1Response,
    private val dependencyProvider: DependencyProvider
) {

    /**
     * The public constructor takes its provider from DependencyProvider.getInstance().
     */
    constructor(response: Kex1Response) : this(response, DependencyProvider.getInstance())

    @JvmField
    val versionUtilsLazy: Lazy<VersionUtils> = lazy { this.dependencyProvider.versionUtils }
    /**
     * Unlike the two lazy fields, this and hBioCryptoUseCase are created during construction.
     * Property initializers run in declaration order.
     */
    @JvmField
    val biometricChecker: BiometricChecker = this.dependencyProvider.createBiometricCapabilityChecker()
    @JvmField
    val hBioCryptoUseCase: HBioCryptoUseCase = this.dependencyProvider.createGetHBioCryptoObjectUseCase()
    /**
     * The response is captured only by this lambda. The class stores no other reference to it.
     */
    @JvmField
    val authRepositoryLazy: Lazy<AuthRepository> =
        lazy { this.dependencyProvider.createInitiateActionUseCase(response) }

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedThreadId = 0

        // Returns the cached value, refreshed on every 7674413th call.
        @JvmStatic
        fun sampleThreadId(): Int =
            callCount.let { save ->
                callCount++
                if (save % 7674413 == 0) cachedThreadId =
                    android.os.Process.myTid(); cachedThreadId
            }
    }
}
