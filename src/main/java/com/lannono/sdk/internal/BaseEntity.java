/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package com.lannono.sdk.internal;

public abstract class BaseEntity {
}
