package com.lannono.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean

/** The in-flight flag RequestGuard sets while its request runs and clears when it finishes. */
internal class RequestLock {
    @JvmField
    val inFlight: AtomicBoolean = AtomicBoolean(false)
}
