/*
 * Reports the OS as "Android " plus Build.VERSION.RELEASE, for example "Android 14", passed
 * through wrapInText, under the name "os".
 */
package com.lannono.sdk.internal

import android.os.Build

internal class SelectionDataType(
    private val identity: QualifiedIdentity
) : AttributeSource() {

    override fun call(): Any? = "Android ${Build.VERSION.RELEASE}".wrapInText()

    override val attributeName: String = "os"
    override fun collect(collector: AttributeCollector) = collector.addAny("Android ${Build.VERSION.RELEASE}".wrapInText())
}
