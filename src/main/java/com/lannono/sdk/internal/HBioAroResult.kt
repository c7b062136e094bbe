/*
 * Bundles an optional hashed PIN pair with its ThreadIdCache response as one value.
 */
package com.lannono.sdk.internal

import kotlin.Pair

internal data class HBioAroResult(
    val hashedPinPair: Pair<String, String>?,
    val response: ThreadIdCache
)
