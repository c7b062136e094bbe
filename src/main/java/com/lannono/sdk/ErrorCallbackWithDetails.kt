/*
 * Callback contract that reports a failure as one CallsignErrorDetails value.
 */
package com.lannono.sdk

import com.lannono.sdk.common.domain.error.CallsignErrorDetails

internal interface ErrorCallbackWithDetails {
    fun onError(errorDetails: CallsignErrorDetails)
}
