/*
 * Declares an empty abstract class that subclasses extend; it adds no members.
 */
package com.lannono.sdk.internal;

public abstract class BaseMarker {
}
