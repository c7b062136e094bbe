/*
 * Sealed internal contract whose implementations each expose one untyped, nullable value.
 */
package com.lannono.sdk.internal

internal sealed interface AuthenticatorStatus {

    fun value(): Any?

}
