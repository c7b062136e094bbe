/*
 * Two-valued outcome of a decision, either allow or deny.
 */
package com.lannono.sdk.authentication.domain.model

enum class DecisionType {
    ALLOW,
    DENY;
}
