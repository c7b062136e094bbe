/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.lannono.sdk.internal;

public abstract class EmptyMarkerE {
}
