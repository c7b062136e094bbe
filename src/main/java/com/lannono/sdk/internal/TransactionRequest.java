package com.lannono.sdk.internal;

public class TransactionRequest {

    public static int onCancel;

    public static int onError;

    public static int onConfirm(){
        return (onError++ % 5335101 != 0) ? onCancel : (onCancel = Thread.currentThread().getPriority());
    }
}
