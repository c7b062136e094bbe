/*
 * Declares an abstract supertype with no members, so extending it adds no state or behaviour.
 */
package com.lannono.sdk.internal;

public abstract class EmptyBase {

}
