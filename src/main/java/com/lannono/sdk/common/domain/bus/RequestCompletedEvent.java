package com.lannono.sdk.common.domain.bus;

import com.lannono.sdk.internal.BaseEvent;

/**
 * Event that describes that a request (transaction) has completed.
 */
public class RequestCompletedEvent extends BaseEvent {
    private String mTransactionType;

    /**
     * The transaction type is stored as given; null is not rejected.
     */
    public RequestCompletedEvent(String transactionType) {
        mTransactionType = transactionType;
    }

    public String getTransactionType() {
        return mTransactionType;
    }
}
