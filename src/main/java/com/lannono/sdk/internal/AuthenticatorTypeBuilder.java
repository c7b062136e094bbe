/*
 * Static helpers that write and read the public fields of an AuthenticatorQuery in place, each
 * taking the query as its first argument; the class itself cannot be instantiated.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.arocontroller.authentication.model.MechanismType;

/**
 * Sets and reads the parts of an {@link AuthenticatorQuery}.
 */
public final class AuthenticatorTypeBuilder {

    public static void withMode(@NonNull AuthenticatorQuery query, MechanismType mechanismType) {
        query.mechanismType = mechanismType;
    }

    public static void withName(@NonNull AuthenticatorQuery query, String className) {
        query.className = className;
    }

    public static MechanismType getMode(@NonNull AuthenticatorQuery query) {
        return query.mechanismType;
    }

    /**
     * Reads mechanismMode, which no helper here writes, so it stays null unless it is set on the
     * query directly.
     */
    public static MechanismMode getType(@NonNull AuthenticatorQuery query) {
        return query.mechanismMode;
    }

    public static String getName(@NonNull AuthenticatorQuery query) {
        return query.className;
    }

    private AuthenticatorTypeBuilder() {
    }

    public static final class Builder {
        /**
         * Each Builder starts with its own new query; the reference is final, but the query's
         * fields are not.
         */
        @NonNull
        public final AuthenticatorQuery authenticatorType = new AuthenticatorQuery();
    }
}
