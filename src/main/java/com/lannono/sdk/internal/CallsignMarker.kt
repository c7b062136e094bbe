/*
 * Declares an empty marker interface; it has no members to implement.
 */
package com.lannono.sdk.internal

interface CallsignMarker
