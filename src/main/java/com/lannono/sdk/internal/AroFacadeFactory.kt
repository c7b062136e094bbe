package com.lannono.sdk.internal

import android.content.Context

/**
 * Builds the AroFacade that CallsignRxSdkImpl.initialize takes from DependencyProvider.createAroFacadeFactory.
 */
class AroFacadeFactory(@JvmField val context: Context) {
    val facade: AroFacade = AroFacade()
}
