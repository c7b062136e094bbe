package com.lannono.sdk.internal;

/**
 * The result of processing a request through CallsignSdkState.onAuthenticate(details).
 */
public class ProcessRequestResult {
}
