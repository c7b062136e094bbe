/*
 * Runs a DNS lookup for hostname through dns and keeps either the returned addresses or the
 * UnknownHostException that was raised. Callers set dns and hostname before run. run and
 * getAddresses share the object's lock, so getAddresses waits while a lookup is running.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

final class InternalCrypto implements Runnable {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached active thread count, refreshed once every 7878325 calls.
     */
    public static int activeThreadCount() {
        int invocation = callCount;
        int cacheWindow = invocation % 7878325;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = java.lang.Thread.activeCount();
        return cachedValue;
    }

    @NonNull
    private final List<InetAddress> addresses = new ArrayList<>();
    Dns dns;
    String hostname;
    UnknownHostException lookupError;

    @NonNull
    public final synchronized List<InetAddress> getAddresses() {
        return addresses;
    }

    @Override
    public final synchronized void run() {
        try {
            lookupError = null;
            if (dns != null) {
                // The list is cleared before the lookup, so a failed lookup leaves it empty rather
                // than holding the previous result. When dns is null, the old list stays as it
                // was.
                addresses.clear();
                addresses.addAll(dns.lookup(hostname));
            }
        } catch (UnknownHostException ex) {
            lookupError = ex;
        }
    }
}
