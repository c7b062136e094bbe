/*
 * Declares no fields or methods, so subclasses inherit only from Object.
 */
package com.lannono.sdk.internal;

public abstract class MarkerBaseF2 {
}
