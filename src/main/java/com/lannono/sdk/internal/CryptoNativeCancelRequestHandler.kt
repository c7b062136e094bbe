/*
 * Adapts a CancelRequest-to-Completable function onto CryptoNative.onCancel. The receiver is cast
 * at each call, so a receiver that is not a CryptoNative fails with ClassCastException only when
 * invoked.
 */
package com.lannono.sdk.internal

import io.reactivex.Completable

// Bound reference to CryptoNative.onCancel on the given receiver.
internal class CryptoNativeCancelRequestHandler(private val receiver: Any): (CancelRequest) -> Completable {
    override fun invoke(p1: CancelRequest): Completable = invokeCancel(p1)
    
    fun invokeCancel(deRegisterCertificate: CancelRequest): Completable =
        (receiver as CryptoNative)
            .onCancel(
                deRegisterCertificate,
            )
}
