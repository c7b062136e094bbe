/*
 * Copies a behavior snapshot, replacing its touch samples with the given list.
 */
package com.lannono.sdk.internal

internal object NameWithSamples : (BehaviorSnapshot, List<TouchSample>) -> BehaviorSnapshot {
    override fun invoke(name: BehaviorSnapshot, list: List<TouchSample>): BehaviorSnapshot = name.copy(touchSamples = list)
}
