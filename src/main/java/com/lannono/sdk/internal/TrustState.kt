package com.lannono.sdk.internal

/**
 * The trust state loaded by [TrustStateRepository]; callers only hand it on to
 * [CallsignSdkState.processAuthenticationResponse].
 */
class TrustState
