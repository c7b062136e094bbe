package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import com.lannono.util.DependencyProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single

/**
 * Initialises the SDK; its failures are turned into SDK errors here, and push token failures
 * are logged through the environment's logger under [TAG].
 */
internal class SdkInitializer(val environment: DependencyProvider) {

    /** An initialisation failure as an INITIALIZATION_ERROR with [message], keeping [error] as its cause. */
    fun toInitializationError(error: Throwable, message: String): CompletableSource =
        Completable.error(DisplayFlags(CallsignError.INITIALIZATION_ERROR, message, null, null, error))

    fun onLoadCryptoError(error: Throwable): Completable =
        Completable.error(DisplayFlags.onCancel(CallsignError.INITIALIZATION_ERROR, error))

    /** True when the failure is only that no push token is stored. */
    fun isPushTokenNotAvailable(error: Throwable): Boolean = error is MissingPushTokenException

    fun onServiceConfigurationError(error: Throwable): Single<String> =
        Single.error(DisplayFlags.onCancel(CallsignError.SERVICE_CONFIGURATION_NOT_FOUND, error))

    companion object {
        const val TAG = "SdkInitializer"
    }
}
