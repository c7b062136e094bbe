package com.lannono.sdk.internal;

/**
 * Pending action marker: an authentication is in progress.
 */
public final class ReflectionDecoder implements CallsignMarker {
}
