/*
 * Caches Runtime.maxMemory() cut to an int, refreshing it on the first call and on every 7586192nd
 * call after that.
 */
package com.lannono.sdk.internal;

public class ResponseOption {

    public static int onAuthenticate;

    public static int onConfirm;

    public static int onConfirm(){
        return (onConfirm++ % 7586192 != 0) ? onAuthenticate : (onAuthenticate = (int) Runtime.getRuntime().maxMemory());
    }
}
