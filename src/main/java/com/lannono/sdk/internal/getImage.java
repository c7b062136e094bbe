/*
 * A bare holder for a single public int, with no logic.
 */
package com.lannono.sdk.internal;

public final class getImage {
    public int onCancel;
}
