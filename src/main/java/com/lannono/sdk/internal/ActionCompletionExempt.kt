package com.lannono.sdk.internal

/**
 * Marks an authenticator fragment whose in-progress marker is not cleared when it starts.
 */
interface ActionCompletionExempt
