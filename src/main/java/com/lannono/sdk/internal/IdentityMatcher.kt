package com.lannono.sdk.internal

/**
 * Tells QualifiedIdentityValidator whether a qualified identity's id matches the value it holds.
 */
interface IdentityMatcher {
    fun matches(value: String, id: String): Boolean
}
