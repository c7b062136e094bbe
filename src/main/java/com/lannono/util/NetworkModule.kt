/*
 * Builds an OkHttpClient by setting up a device id, the app files directory and a channeled
 * crypto, wrapping its configuration store load in a Completable, and then reading httpClient from
 * the SDK context.
 */
package com.lannono.util

import android.annotation.SuppressLint
import android.content.Context
import com.lannono.sdk.CallsignRxSdkImpl
import com.lannono.sdk.initialization.Configuration
import okhttp3.OkHttpClient

object NetworkModule {

    @SuppressLint("CheckResult", "VisibleForTests")
    fun provideOkhttpClient(context: Context): OkHttpClient {

        // A fresh DependencyProvider is created here, not the shared getInstance() used elsewhere
        // in the utilities.
        val dependencyProvider = DependencyProvider()
        // The cast throws ClassCastException if rxSdk is any other implementation.
        val sdk = dependencyProvider.rxSdk as CallsignRxSdkImpl

        val deviceId: String = dependencyProvider.createDeviceIdFactory(context).create()
        val directoryPath: String = context.filesDir.absolutePath
        val channeledCrypto = dependencyProvider.createChanneledCrypto(0)

        // ignoreElement turns the load result into a Completable that carries only completion or
        // error.
        val completable = channeledCrypto.configurationStore
                .load(directoryPath, deviceId)
                .ignoreElement()

        completable.doOnComplete {
            val configuration: Configuration = channeledCrypto.configurationStore.getServiceConfiguration(channeledCrypto.configurationKey)
            sdk.initialiseSdk(configuration)
        }

        val initializedContext = sdk.getSdkContext()
        // This asserts that the client exists with a readable message before the !! unwrap.
        Assertions.assertNotNull(initializedContext.httpClient, "HttpClient is not initialised. Call initialise first.")
        return initializedContext.httpClient!!
    }
}
