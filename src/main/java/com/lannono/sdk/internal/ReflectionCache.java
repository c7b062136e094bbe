package com.lannono.sdk.internal;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of reflectively resolved methods, keyed by id. lookup returns what is stored for an id, else
 * null. resolve would find the named method on a class whose name is hidden behind the given keys;
 * that decoder is not part of this code, so it fails.
 */
public final class ReflectionCache {
    private static final Map<Integer, Method> methods = new HashMap<>();

    public static synchronized Object lookup(int id) {
        return methods.get(id);
    }

    public static Object resolve(int keyLength, char keyChar, int keyOffset, int id, boolean flag, String name,
                                 Class<?>[] types) {
        throw new UnsupportedOperationException("class name for method id " + id + " is not available");
    }

    private ReflectionCache() {
    }
}
