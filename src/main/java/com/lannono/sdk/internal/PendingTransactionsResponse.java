package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the list of pending transactions of a user
 */
public class PendingTransactionsResponse implements JsonModel {

    @SerializedName("pendingTransactions")
    private final List<PendingTransaction> mTransactions;

    public static int cachedMaxMemory = 0;

    public static int maxMemoryCallCount = 0;

    public PendingTransactionsResponse(List<PendingTransaction> pendingTransactions) {

        mTransactions = pendingTransactions;
    }

    // the maximum memory is read again once every 5554163 calls
    public static int getCachedMaxMemory(){

        if(maxMemoryCallCount % 5554163 == 0){

            // The long is cut to its low 32 bits, so above 2^31-1 bytes the value wraps;
            // Long.MAX_VALUE becomes -1.
            cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
        }

        maxMemoryCallCount++;
        return cachedMaxMemory;
    }

    /**
     * Gets the pending transactions for the user
     *
     * @return the pending transactions
     */
    public List<PendingTransaction> getTransactions() {

        // Returns the list given to the constructor itself, not a copy, so it may be null.
        return mTransactions;
    }

}
