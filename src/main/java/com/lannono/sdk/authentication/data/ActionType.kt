/*
 * Marks whether a requirement is for binding or authenticating; requirements carry it as
 * actionType.
 */
package com.lannono.sdk.authentication.data

enum class ActionType {
    BIND,
    AUTHENTICATE
}
