package app.config

import y2.c_2

/**
 * countryList returns this same list instance, not a copy.
 */
data class CountryCodes(@c_2("countries") private val countryCodes: ArrayList<CountryCode>) {

    val countryList: ArrayList<CountryCode>
        get() = countryCodes
}
