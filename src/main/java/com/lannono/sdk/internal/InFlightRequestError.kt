package com.lannono.sdk.internal

/** Raised when a guarded request starts while the same request is still in flight. */
class InFlightRequestError : Exception()
