package com.lannono.sdk.internal

/**
 * What a requirement's response callback returns: the next requirement ([RequirementResult]) or
 * the final decision ([DecisionResult]).
 */
abstract class CallbackResult
