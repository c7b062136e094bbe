package com.lannono.sdk.internal;

/**
 * The reflective method cache under the name Crypto and other callers use; ReflectiveMethodCache
 * holds the cache, and both names read the same one.
 */
public final class ReflectionCache {

    public static Object lookup(int id) {
        return ReflectiveMethodCache.onBind(id);
    }

    public static Object resolve(int keyLength, char keyChar, int keyOffset, int id, boolean flag, String name,
                                 Class<?>[] types) {
        return ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, id, flag, name, types);
    }

    private ReflectionCache() {
    }
}
