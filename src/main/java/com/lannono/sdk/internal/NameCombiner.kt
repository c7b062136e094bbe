/*
 * Copies a behavior snapshot, replacing its input samples with the given list.
 */
package com.lannono.sdk.internal

internal object NameCombiner : (BehaviorSnapshot, List<InputSample>) -> BehaviorSnapshot {
    override fun invoke(name: BehaviorSnapshot, list: List<InputSample>): BehaviorSnapshot = name.copy(inputSamples = list)
}
