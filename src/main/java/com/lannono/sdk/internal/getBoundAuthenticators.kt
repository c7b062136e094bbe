/*
 * Holds two boolean flags with value equality; toString labels them as VoIP and cellular call
 * activity.
 */
package com.lannono.sdk.internal

class getBoundAuthenticators(
    @JvmField val onCancel: Boolean = false,
    @JvmField val onError: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is getBoundAuthenticators) {
            return false
        }
        if (onCancel != other.onCancel) {
            return false
        }
        return onError == other.onError
    }

    /**
     * Distinct for all four cases: (false,false) 0, (false,true) 1, (true,false) 31, (true,true)
     * 32.
     */
    override fun hashCode(): Int = (if (onCancel) 1 else 0) * 31 + (if (onError) 1 else 0)

    override fun toString(): String =
        "CallScamData(isVoipCallActive=$onCancel, isCellularCallActive=$onError)"
}
