package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * One of the pending transactions listed in a PendingTransactionsResponse.
 */
public class PendingTransaction implements JsonModel {
}
