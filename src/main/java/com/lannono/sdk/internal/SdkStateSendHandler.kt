/*
 * Configures the state's result processor with its logSendResult and sendResult members, then
 * processes the given string, returning the processor's source with an unspecified element type.
 */
package com.lannono.sdk.internal

import io.reactivex.SingleSource

internal class SdkStateSendHandler(private val state: CallsignSdkState): (String) -> SingleSource<*> {
    override fun invoke(p1: String): SingleSource<*> = handleResult(p1)
    
    fun handleResult(processRequest: String): SingleSource<*> =
        state.resultProcessor()
            .configure(
                state.logSendResult,
                state.sendResult,
            )
            .process(processRequest)
}
