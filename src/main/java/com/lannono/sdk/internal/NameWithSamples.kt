/*
 * Pairs a withDisplayName with touch samples by passing the list as touch to copy.
 */
package com.lannono.sdk.internal

internal object NameWithSamples : (withDisplayName, List<TouchData>) -> withDisplayName {
    override fun invoke(name: withDisplayName, list: List<TouchData>): withDisplayName = name.copy(touch = list)
}
