package com.lannono.sdk.internal

/**
 * The outcome that request processing hands back (see ResultData).
 */
abstract class clearStoredData
