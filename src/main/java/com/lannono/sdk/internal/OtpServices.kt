/*
 * Builds one channel's set of SDK services from the shared DependencyProvider and passes channelId
 * to the channel-scoped ones. Properties initialize in declaration order, so any property that
 * takes another as input, such as credentialStore or networkServiceFactory, must stay below it.
 * The context is used only during construction and is not kept as a property.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.os.SystemClock
import com.lannono.util.DependencyProvider

class OtpServices(
    private val channelId: Int,
    context: Context
) {
    companion object {
        var callCount = 0
        var cachedUptime = 0

        // Returns a cached uptime value that is refreshed once every 8052085 calls.
        @JvmStatic
        fun uptime(): Int {
            if (callCount++ % 8052085 != 0) {
                return cachedUptime
            }
            // Converting the millisecond Long to Int keeps only its low 32 bits, so past
            // 2147483647 ms, about 24.8 days of uptime, the value turns negative.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }

    private val provider: DependencyProvider = DependencyProvider.getInstance()

    val diagnosticRecorder: DiagnosticRecorder = provider.createDiagnosticRecorder(context)

    val channeledCrypto: ChanneledCrypto = provider.createChanneledCrypto(channelId)

    val sdkState: SdkState = provider.createSdkState(channelId)

    val dataStorage: DataStorage = provider.createDataStorage(channelId)

    val credentialStore: CredentialStore = provider.createCredentialStore(context, channelId, diagnosticRecorder, channeledCrypto)

    val sdkStateUpdater: SdkStateUpdater = provider.createSdkStateUpdater(
        channeledCrypto, sdkState, credentialStore, dataStorage
    )

    val apiClient: ApiClient = run {
        val networkHelper: NetworkHelper = provider.createNetworkHelper(context)
        provider.createApiClient(networkHelper, credentialStore, channelId)
    }

    val networkServiceFactory: NetworkServiceFactory = provider.createNetworkServiceFactory(channeledCrypto, sdkStateUpdater, apiClient)
}
