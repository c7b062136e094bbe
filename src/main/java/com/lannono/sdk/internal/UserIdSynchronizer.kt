/*
 * Brings the crypto library's stored user id in line with the value fetched from the identity
 * store's source, then updates the store with that value's data. syncUserId returns at once until
 * enabled is set to true. The companion also caches system uptime behind a call counter.
 */
package com.lannono.sdk.internal

import kotlinx.coroutines.rx2.await
import android.os.SystemClock
import com.lannono.cryptolib.Crypto
import com.lannono.util.DependencyProvider

internal class UserIdSynchronizer(val context: SdkContext, private val identityStore: IdentityStore, private val crypto: Crypto = DependencyProvider.getInstance().crypto) {

    var enabled = false

    companion object {

        var uptimeCalls = 0
        var cachedUptime = 0
    
        // Refreshes the cached uptime only on every 6983105th call.
        @JvmStatic
        fun sampleUptime() : Int{
            val count = uptimeCalls
            uptimeCalls = count + 1
            if(count % 6983105 != 0 ){ return cachedUptime }
        
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    
    }

    suspend fun syncUserId() {
        if (!enabled) {
            return
        }
        // await suspends until the Rx result arrives, and a failed fetch throws from here before
        // anything is written.
        val jwtString = identityStore.source.fetch().await()
        val providedUserId = jwtString.userId()
        val existingId = crypto.userIdBlocking
        // A null id keeps the stored one, and an equal id skips the write.
        if (providedUserId != null && providedUserId != existingId) {
            crypto.userIdBlocking = providedUserId
        }
        val result = jwtString.data()
        identityStore.update(result)
    }
}
