package com.lannono.sdk.internal

import android.content.Context

/**
 * Validates a [Context].
 */
interface ContextValidator {

    /**
     * Returns true if the given [context] is valid.
     */
    fun validate(context: Context): Boolean
}
