package com.lannono.sdk.internal

import com.lannono.sdk.ServiceConfigurationHolder
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter

/**
 * The attributes the SDK is set up with: the API clients and the tracking field that the
 * repositories are built from, and the default cryptography provider.
 */
interface CustomAttributes {
    val onError: ApiClientHolder

    val onAuthenticate: BehaviorTrackingEditText

    val apiClient: CallsignApiClient

    val configurationHolder: ServiceConfigurationHolder

    val trackingEditText: BehaviorTrackingEditText

    fun transactionResultFetcher(): getTransactionResult

    fun getDefaultCryptographyProvider(bindHandler: BindHandler?, uiPresenter: DefaultUiPresenter): CryptoNative?
}
