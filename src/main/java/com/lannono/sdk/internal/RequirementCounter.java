/*
 * Holds a single mutable, unsynchronized int count, which is zero until it is set.
 */
package com.lannono.sdk.internal;

public final class RequirementCounter {

    public int count;
}
