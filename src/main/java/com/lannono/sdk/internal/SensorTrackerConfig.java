/*
 * Accepts an HTTPS session only when two checks pass: the peer host matches the configured issuer
 * with its first character dropped, and the platform's default hostname verifier also accepts it.
 * Any failure is logged as a warning through the shared logger and rejected.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SensorTrackerConfig implements HostnameVerifier {
    private static final String onCancel = SensorTrackerConfig.class.getSimpleName();
    @NonNull private final String onBind;

    public SensorTrackerConfig(@NonNull String issuer) {
        this.onBind = issuer;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // substring(1) needs a non-empty issuer; an empty one throws
        // StringIndexOutOfBoundsException before any check.
        String actualHost = this.onBind.substring(1);
        if(matchesHost(sslSession.getPeerHost(), actualHost)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)) {
            return true;
        } else {
            DependencyProvider.getInstance().getLogger().error(onCancel,
                         "Warning: URL host '" + actualHost + "' is different to SSLSession host '" + sslSession.getPeerHost() + "'.");
            return false;
        }
    }

    /**
     * Compares case-insensitively under Locale.ROOT. An expected value starting with a dot matches
     * any host ending in it. Otherwise the host must equal it or end with a dot plus it, so b.c
     * matches a.b.c and B.C but not ab.c. A null peer host or an empty expected value never
     * matches.
     */
    private static boolean matchesHost(String peerHost, String expectedHost) {
        if (peerHost == null || expectedHost.isEmpty()) {
            return false;
        }
        String host = peerHost.toLowerCase(java.util.Locale.ROOT);
        String expected = expectedHost.toLowerCase(java.util.Locale.ROOT);
        if (expected.startsWith(".")) {
            return host.endsWith(expected);
        }
        return host.equals(expected) || host.endsWith("." + expected);
    }
}
