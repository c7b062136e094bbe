package com.lannono.sdk.internal

/**
 * Broadcasts the SDK's events; onBind is the class the broadcasts are bound to (null for none).
 */
interface EventBroadcaster {
    var onBind: Class<*>?
}
