/*
 * Caches Runtime.totalMemory() cut to an int, refreshed on the first call and every 5602695th call
 * after.
 */
package com.lannono.sdk.internal;

public class ResponseType {

    public static int onAuthenticate;

    public static int onError;

    public static int onCancel(){
        return (onAuthenticate++ % 5602695 != 0) ? onError : (onError = (int) Runtime.getRuntime().totalMemory());
    }
}
