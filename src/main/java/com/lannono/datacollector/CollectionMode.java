package com.lannono.datacollector;

/**
 * Defines how behavior data collection is configured.
 */
public enum CollectionMode {

    /** Collection configured locally. */
    LOCAL,

    /** Collection driven by the active policy. */
    POLICY_DRIVEN
}
