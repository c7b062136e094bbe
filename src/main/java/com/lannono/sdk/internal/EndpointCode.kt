package com.lannono.sdk.internal

/**
 * The endpoint's numeric code, kept at runtime so it can be read from the API method by reflection.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EndpointCode(val code: Int)
