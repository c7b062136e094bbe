/*
 * Maps integer authenticator codes to enum constants and back. Each constant stores its code in
 * Value, and from() finds the constant for a code in a static table.
 */
package com.lannono.crypto;

import java.util.HashMap;
import java.util.Map;

public enum Authenticator {
    UNKNOWN(0),
    PIN(1),
    PATTERN(2),
    SHARED_PIN(3),
    PASSCODE(4),
    SOFT_TOKEN(5),
    EXTERNAL_SECRET(6),
    EXTERNAL_BIOMETRIC(7),
    EXTERNAL_SECRET_ADDITIONAL_1(8),
    EXTERNAL_SECRET_ADDITIONAL_2(9),
    EXTERNAL_SECRET_ADDITIONAL_3(10),
    EXTERNAL_SECRET_ADDITIONAL_4(11),
    HPIN(12),
    HBIO(13);

    /**
     * This table is filled once at class load. The codes 0 to 13 are distinct, so no entry
     * overwrites another.
     */
    private static final Map<Integer, Authenticator> _map = new HashMap<>();

    static {
        for (Authenticator authenticator : Authenticator.values())
            _map.put(authenticator.Value, authenticator);
    }

    public final int Value;

    Authenticator(int value) {
        this.Value = value;
    }

    /**
     * from(14) returns null because no constant has that code, while from(0) returns UNKNOWN.
     */
    public static Authenticator from(final int authenticatorValue) {
        final Authenticator value = _map.get(authenticatorValue);
        return value;
    }
}
