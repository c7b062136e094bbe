package com.lannono.sdk.authentication.ui.common.view;

import com.lannono.sdk.internal.ThreadIdKeySource;

/**
 * Key source for FactorTypes' dispatcher: the current thread id, refreshed once every 7016713 calls.
 */
public final class ActivityViewModelStoreSupplier {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7016713);

    public static int value() {
        return KEYS.next();
    }

    private ActivityViewModelStoreSupplier() {
    }
}
