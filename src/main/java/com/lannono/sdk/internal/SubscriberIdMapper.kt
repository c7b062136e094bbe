/*
 * Stateless singleton function that takes the subscriber ID string out of a SubscriberIdResponse;
 * invoke simply calls map.
 */
package com.lannono.sdk.internal

internal object SubscriberIdMapper :
    (SubscriberIdResponse) -> String {
    override fun invoke(token: SubscriberIdResponse): String {
        return map(token)
    }

    fun map(token: SubscriberIdResponse): String {
        return token.subscriberId()
    }
}
