/*
 * Subclassing Gson's TypeToken records the full generic type CollectionMode<TransactionResult>,
 * which erasure would otherwise lose. Its static totalMemory caches Runtime total memory as an int
 * and refreshes it on the first call and every 8883811th.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.TransactionResult;
import com.google.gson.reflect.TypeToken;

public final class TransactionResultTypeToken extends TypeToken<CollectionMode<TransactionResult>> {

    public static int callCount;
    public static int cachedTotalMemory;
    private TransactionResultParser challengeData;

    TransactionResultTypeToken(TransactionResultParser challengeData) {
        this.challengeData = challengeData;
    }

    public static int totalMemory() {
        if ((callCount++ % 8883811) == 0) {
            return cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
        }
        return cachedTotalMemory;
    }
}
