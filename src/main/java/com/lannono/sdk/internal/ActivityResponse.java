/*
 * Reads an int into onConfirm and then a byte array into onCancel, so the reader must supply them
 * in that order.
 */
package com.lannono.sdk.internal;

import java.io.IOException;

public class ActivityResponse implements Psd2FailureCode
{
    public int    onConfirm;
    public byte[] onCancel;

    @Override
    public void onError(ObjectReader target) throws IOException
    {
        onConfirm = target.readInt();
        onCancel = (byte[]) target.readArray(byte[].class);
    }
}
