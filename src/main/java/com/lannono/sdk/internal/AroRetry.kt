/*
 * Pairs a CallsignError with its AroRequirementWrapper as a ThreadIdCache subtype.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError

internal data class AroRetry(val callsignError: CallsignError, val requirement: AroRequirementWrapper) : ThreadIdCache()
