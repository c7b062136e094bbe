package com.lannono.sdk.internal

/**
 * Request code of an API method, read from the method by reflection at runtime.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestCode(val code: Int)
