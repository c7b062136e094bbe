/*
 * Final concrete SoftTokenListBase that declares no members of its own.
 */
package com.lannono.sdk.internal;

public final class SoftTokenList extends SoftTokenListBase {
}
