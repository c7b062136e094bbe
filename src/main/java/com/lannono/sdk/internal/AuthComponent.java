package com.lannono.sdk.internal;

/**
 * The authentication component held by CallsignRxSdkImpl. No member of it is called there.
 */
public final class AuthComponent {
}
