/*
 * Wraps a Throwable as a ThreadIdCache result. Equality and hash code depend only on the wrapped
 * throwable, so two wrappers holding the same throwable compare equal.
 */
package com.lannono.sdk.internal

internal class AuthError(@JvmField val throwable: Throwable) : ThreadIdCache() {

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "AroError(throwable=" + this.throwable + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is AuthError) {
            return false
        }

        if (throwable != other.throwable) {
            return false
        }

        return true
    }
}
