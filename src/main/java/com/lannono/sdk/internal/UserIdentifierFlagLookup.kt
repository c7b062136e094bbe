/*
 * Returns the cached subscriber ID when there is one, and otherwise fetches it from
 * SubscriberIdProvider, maps it to a string and stores it. Storing writes the cache and passes a
 * non-empty ID on to crypto.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import io.reactivex.Maybe
import io.reactivex.Single

class UserIdentifierFlagLookup(
    private val subscriberIdProvider: SubscriberIdProvider,
    private val subscriberIdCache: SubscriberIdCache
) {
    /**
     * Captured once at construction, so DependencyProvider must already be set up when this class
     * is built.
     */
    private val crypto = DependencyProvider.getInstance().crypto

    /**
     * Returns the cached subscriberId, or fetches and stores it when none is cached.
     * @return the SubscriberId
     */
    fun subscriberId(): Single<String> =
        (subscriberIdCache
            .read()
            ?.let { Maybe.just(it) }
            ?: Maybe.empty<String>())
            .switchIfEmpty(Single.defer { fetchSubscriberId() })

    private fun fetchSubscriberId(): Single<String> {
        return subscriberIdProvider
            .fetch()
            .map(SubscriberIdMapper)
            .doOnSuccess(SubscriberIdConsumer(this))
    }

    /**
     * The cache is written first, even when the ID is null or empty. In that case crypto is
     * skipped and false is logged.
     */
    fun storeSubscriberId(subscriberId: String?) {
        subscriberIdCache.write(subscriberId)

        val result = if (subscriberId.isNullOrEmpty()) {
            false
        } else {
            crypto.setSubscriberId(subscriberId)
        }

        DependencyProvider.getInstance().logger.debug(
            message = "Attempt to store subscriberId in crypto: $result"
        )
    }
}
