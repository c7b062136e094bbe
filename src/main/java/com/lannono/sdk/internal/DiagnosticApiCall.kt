package com.lannono.sdk.internal

/**
 * Marks an API interface method with the diagnostic id that ApiCallRecorder records its calls
 * under.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DiagnosticApiCall(val id: Int)
