package com.lannono.sdk.internal;

/**
 * The facade that the AroFacade factory builds in CallsignRxSdkImpl.initialize. It is handed on to
 * the UI presenter, the cryptography provider and the executors; no member of it is called there.
 */
public final class AroFacade {
}
