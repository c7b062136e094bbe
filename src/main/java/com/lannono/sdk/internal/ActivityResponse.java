package com.lannono.sdk.internal;

import java.io.IOException;

public class ActivityResponse implements Psd2FailureCode
{
    public int    onConfirm;
    public byte[] onCancel;

    @Override
    public void onError(setTarget target) throws IOException
    {
        onConfirm = target.onError();
        onCancel = (byte[]) target.onError(byte[].class);
    }
}
