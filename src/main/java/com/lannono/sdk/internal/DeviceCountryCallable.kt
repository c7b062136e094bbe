/*
 * Reports the locale's display country, its name for the user rather than a code, as a CBOR string
 * under the signal name deviceCountry.
 */
package com.lannono.sdk.internal

import java.util.Locale

/**
 * The default locale is read once, when the object is built, so later changes to the default are
 * not seen.
 */
class DeviceCountryCallable(
    private val locale: Locale = Locale.getDefault()
) : DeviceSignalCollector() {

    override fun getName(): String = "deviceCountry"

    override fun call(): Any =
        CborValue.fromString(locale.displayCountry)

    override fun writeTo(cbor: Cbor) {
        cbor.write(CborValue.fromString(locale.displayCountry))
    }
}
