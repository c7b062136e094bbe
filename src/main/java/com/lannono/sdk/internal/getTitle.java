/*
 * Two mutable ints; getSystemValue.decryptString keeps its pair position in onConfirm.
 */
package com.lannono.sdk.internal;

public final class getTitle {

    public int onCancel;

    public int onConfirm;
}
