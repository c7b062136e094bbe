package com.lannono.sdk.authentication.domain.model.transactioncontext.payment;

/**
 * Caches the current thread id and refreshes it once every 8940683 calls.
 */
public abstract class ThreadIdHolder {
    public static int counter;
    public static int threadId;

    public static int getThreadId(){
        // The first call, and every 8940683rd after it, reads the id; other calls return the
        // cached value.
        if(counter++ % 8940683== 0){
            threadId= (int) Thread.currentThread().getId();
        }

        return threadId;
    }
}
