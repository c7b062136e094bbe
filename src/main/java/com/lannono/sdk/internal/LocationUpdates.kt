/*
 * Declares an internal interface whose only member is an empty nested Listener interface.
 */
package com.lannono.sdk.internal

internal interface LocationUpdates {
    interface Listener
}
