/*
 * Attribute collector that reports the device brand from Build.BRAND under the name "brand", both
 * from call and by adding it to a sink.
 */
package com.lannono.sdk.internal

import android.os.Build

internal class PolicyActionType(private val config: CollectorConfig): AttributeCollector() {

    override fun attributeName(): String {
        return "brand"
    }

    override fun call(): Any {
        return AttributeValues.of(Build.BRAND)
    }

    override fun collect(sink: AttributeSink) {
        sink.add(AttributeValues.of(Build.BRAND))
    }
}
