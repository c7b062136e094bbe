/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lannono.sdk.internal;

public abstract class AbstractTag {
}
