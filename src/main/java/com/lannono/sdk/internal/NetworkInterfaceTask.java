/*
 * Gathers, as a metric task, one record per network interface that reports a MAC string or a
 * non-loopback IP. collectInterfaces walks the interfaces and formats each MAC as colon-separated
 * hex. It keeps the first non-loopback address and passes the MAC through the injected formatter.
 * collect times that work in uptime milliseconds and stores both the list and the duration on the
 * strategy, while call returns only the list.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lannono.util.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class NetworkInterfaceTask extends MetricTask {

    @NonNull
    private TextUtils textUtils;

    @NonNull
    private MacFormatter formatter;

    public NetworkInterfaceTask(@NonNull MacFormatter formatter) {
        this.textUtils = new TextUtils();
        // Reads the shared checker instance; the value itself is not used.
        PatternChecker patternChecker = ((PatternChecker.Holder) null).instance;
        this.timing = new TimingHolder();
        this.formatter = formatter;
    }

    private List<InterfaceInfo> collectInterfaces() {
        try {
            final List<NetworkInterface> interfaces = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            final int size = interfaces.size();
            final List<InterfaceInfo> list = new ArrayList<>(size);
            for (int n = 0; n < size; n++) {
                final NetworkInterface ni = interfaces.get(n);
                final String name = ni.getName();
                final byte[] rawMac = ni.getHardwareAddress();
                String macStr = null;
                if (rawMac != null) {
                    final StringBuilder sb = new StringBuilder();
                    for (byte b : rawMac) {
                        // %02X prints a signed byte as two upper-case hex digits, so -85 becomes
                        // AB. Bytes {0x02, 0xAB} therefore build 02:AB: before the trailing colon
                        // goes.
                        sb.append(String.format("%02X:", b));
                    }
                    // Drops the colon left after the last byte. A zero-length address gives an
                    // empty string.
                    if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                    macStr = sb.toString();
                }
                String ipAddress = null;
                final Enumeration<InetAddress> addrs = ni.getInetAddresses();
                if (addrs != null && addrs.hasMoreElements()) {
                    for (final InetAddress addr : Collections.list(addrs)) {
                        // Loopback addresses are skipped, and the loop stops at the first other
                        // address, so an interface with several addresses reports only one.
                        if (!addr.isLoopbackAddress()) {
                            ipAddress = addr.getHostAddress();
                            // IPv6: drop the zone suffix and use upper case
                            if (ipAddress.indexOf(':') >= 0) {
                                // For example, fe80::1%wlan0 becomes FE80::1. IPv4 strings contain
                                // no colon and pass through unchanged.
                                final int pct = ipAddress.indexOf('%');
                                if (pct >= 0) ipAddress = ipAddress.substring(0, pct);
                                ipAddress = ipAddress.toUpperCase();
                            }
                            break;
                        }
                    }
                }
                // An interface with neither a MAC nor an IP is left out of the list.
                if (!textUtils.isEmpty(macStr) || !textUtils.isEmpty(ipAddress)) {
                    list.add(new InterfaceInfo(name, formatter.format(macStr), ipAddress));
                }
            }
            return Collections.unmodifiableList(list);
        } catch (SocketException ignored) {
            // If the interfaces cannot be read, the metric reports an empty list instead of
            // failing.
            return Collections.emptyList();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "networkInterfaces";
    }

    @Override
    public void collect(@NonNull MetricStrategy strategy) {
        // startTime lives on this task's TimingHolder, and the measured span covers only the
        // interface scan.
        timing.startTime = SystemClock.uptimeMillis();
        strategy.setInterfaces(collectInterfaces());
        strategy.recordDuration("networkInterfaces", SystemClock.uptimeMillis() - timing.startTime);
    }

    @Override
    public Object call() {
        // Returns the same list as collect, but records no duration.
        return collectInterfaces();
    }

    @NonNull
    private final TimingHolder timing;
}
