/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.lannono.sdk.internal;

public abstract class ReservedBaseB {
}
