package com.lannono.sdk.internal;

/**
 * Supplies the key values that FactorTypes.Builder hands to its dispatchers: each is the current
 * thread id, refreshed once every so many calls.
 */
public final class FactorTypesKeys {
    private static final ThreadIdKeySource SDK_COUNTER = new ThreadIdKeySource(5381207);
    private static final ThreadIdKeySource STATE_VALUES = new ThreadIdKeySource(7126943);
    private static final ThreadIdKeySource SESSION_PRIMARY = new ThreadIdKeySource(4492861);
    private static final ThreadIdKeySource SESSION_SECONDARY = new ThreadIdKeySource(6037519);

    public static int sdkCounter() {
        return SDK_COUNTER.next();
    }

    public static int stateValues() {
        return STATE_VALUES.next();
    }

    public static int sessionPrimary() {
        return SESSION_PRIMARY.next();
    }

    public static int sessionSecondary() {
        return SESSION_SECONDARY.next();
    }

    private FactorTypesKeys() {
    }
}
