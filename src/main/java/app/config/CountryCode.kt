package app.config

/**
 * One entry of the "countries" list that CountryCodes is read from.
 */
class CountryCode
