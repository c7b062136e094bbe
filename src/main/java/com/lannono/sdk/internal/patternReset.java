/*
 * Converts between hex strings, text and bytes on one side and Base64 strings on the other; flag 0
 * is DEFAULT, while 11 combines URL_SAFE, NO_WRAP and NO_PADDING.
 */
package com.lannono.sdk.internal;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.lannono.util.HexConverter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class patternReset {

    /**
     * Hex text goes to bytes through HexConverter.b, then to standard Base64, where DEFAULT
     * inserts line breaks in long output.
     */
    public static String hexToBase64(@NonNull String str) {
        return new String(Base64.encode(HexConverter.b(str), 0));
    }

    @NonNull
    public static String encodeUtf8Base64(@NonNull String str) throws UnsupportedEncodingException {
        // Output is URL-safe, on one line, and has no trailing padding.
        return new String(Base64.encode(str.getBytes("UTF8"), 11), "UTF8");
    }

    public static String encodeBytes(@NonNull byte[] data) {
        return new String(Base64.encode(data, 11), StandardCharsets.UTF_8);
    }

    public static byte[] decodeBase64(@NonNull String str) {
        // Flag 0 decodes the standard alphabet, not the URL-safe output produced with flag 11.
        return Base64.decode(str, 0);
    }

    // Re-reads the current thread's id once every 9665553 calls; otherwise returns the cached value.
    public static int nextThreadId() {
        // Worked case: calls with counter 0, 9665553, 19331106 re-read the thread id; the long id
        // is narrowed to int.
        int i = counter;
        int i2 = i % 9665553;
        counter = i + 1;
        if (i2 == 0) {
            int id = (int) Thread.currentThread().getId();
            threadId = id;
            return id;
        }
        return threadId;
    }

    public static int counter = 0;
    public static int threadId = 0;
}
