package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves host names with the system DNS through the given lookup task.
 */
final class DeviceIdDns implements Dns {

    @NonNull
    private final InternalCrypto lookup;

    DeviceIdDns(@NonNull InternalCrypto lookup) {
        this.lookup = lookup;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        synchronized (lookup) {
            lookup.dns = Dns.SYSTEM;
            lookup.hostname = hostname;
            lookup.run();
            if (lookup.lookupError != null) {
                throw lookup.lookupError;
            }
            return new ArrayList<>(lookup.getAddresses());
        }
    }
}
