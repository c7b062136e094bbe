package com.lannono.sdk.internal;

/**
 * System values as SystemInfoProvider hands them out: a system property and the current time.
 */
public interface SystemValues {

    String getProperty(String property);

    Long currentTimeMillis();
}
