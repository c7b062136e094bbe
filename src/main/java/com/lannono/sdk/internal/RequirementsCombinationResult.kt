/*
 * Reports the device board name from Build.BOARD under the attribute name "board", through both
 * call and collect.
 */
package com.lannono.sdk.internal

import android.os.Build

internal class RequirementsCombinationResult(
    private val identity: QualifiedIdentity
) : AttributeSource() {

    override fun call(): Any = Build.BOARD

    override val attributeName: String = "board"
    override fun collect(collector: AttributeCollector) = collector.addText(Build.BOARD)
}
