/*
 * Six possible outcomes of a policy decision, from ALLOW through NO_POLICY_MATCHED.
 */
package com.lannono.sdk.common.data.network.model;

public enum PolicyDecisionType {
    ALLOW,
    DENY,
    REFER,
    NO_RESULT,
    ERROR,
    NO_POLICY_MATCHED
}
