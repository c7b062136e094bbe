/*
 * Gson-mapped wrapper for the JSON "countries" array, exposed as countryList without copying.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CountryCodes(@SerializedName("countries") private val countryCodes: ArrayList<CountryCode>) {

    val countryList: ArrayList<CountryCode>
        get() = countryCodes
}
