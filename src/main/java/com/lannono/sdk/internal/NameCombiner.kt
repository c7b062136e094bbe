/*
 * Pairs a withDisplayName with keystroke data by passing the list as keystrokes to copy.
 */
package com.lannono.sdk.internal

internal object NameCombiner : (withDisplayName, List<KeystrokeData>) -> withDisplayName {
    override fun invoke(name: withDisplayName, list: List<KeystrokeData>): withDisplayName = name.copy(keystrokes = list)
}
