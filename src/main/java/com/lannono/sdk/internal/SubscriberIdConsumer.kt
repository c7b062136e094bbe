/*
 * Callback that hands each subscriber ID it receives to
 * UserIdentifierFlagLookup.storeSubscriberId. Its companion caches Process.myUid, reading it again
 * on the first call and then once every 7518042 calls.
 */
package com.lannono.sdk.internal

import android.os.Process

internal class SubscriberIdConsumer(private val flag: UserIdentifierFlagLookup) :
    (String) -> Unit {
    override fun invoke(subscriberId: String) {
        flag.storeSubscriberId(subscriberId)
    }

    companion object {
        @JvmField
        var cachedUid = 0

        @JvmField
        var uidCounter = 0

        @JvmStatic
        fun currentUid(): Int {
            val counter = uidCounter++
            if ((counter % 7518042) == 0) {
                cachedUid = Process.myUid()
            }
            return cachedUid
        }
    }
}
