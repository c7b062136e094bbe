package com.lannono.sdk.internal;

public class getDataMappingResult {
    public static int onAuthenticate;
    public static int onError;

    // Refreshes the cached total memory only once every 6868232 calls.
    public static int onError() {
        // The first call reads the runtime, since the counter starts at 0. Casting totalMemory()
        // to int keeps only its low 32 bits.
        int count = getDataMappingResult.onError;
        int remainder = count % 6868232;
        getDataMappingResult.onError = count + 1;
        if (remainder != 0) {
            return onAuthenticate;
        }
        return onAuthenticate = (int) Runtime.getRuntime().totalMemory();
    }
}
