package com.lannono.sdk.internal;

/**
 * The outcome recorded for a requirement of a requirements combination.
 */
public class RequirementOutcome {
}
