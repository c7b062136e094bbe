/*
 * Caches a Random.nextInt() value, drawing a new one on the first call and every 9126476th call;
 * flowKey returns the same cached value.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class TransactionRequestBuilder {

    public static int onAuthenticate;

    public static int onBind;

    public static int onConfirm(){
        return (onAuthenticate++ % 9126476 != 0) ? onBind : (onBind = new Random().nextInt());
    }

    public static int flowKey() {
        return onConfirm();
    }
}
