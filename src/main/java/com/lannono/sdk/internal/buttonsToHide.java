/*
 * Looks up a non-public ClassLoader method by a name decoded from encodedKeys. It invokes that
 * method on this class's own loader with a class name and returns the String it yields. onError
 * wraps any failure in a RuntimeException.
 */
package com.lannono.sdk.internal;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class buttonsToHide {

    private static final byte[] encodedKeys = new byte[]{};
    private static final int decodeMask = 161;

    // Decodes an obfuscated name into out[0]
    private static void decodeString(byte cursorB, short fromOffset, int count, Object[] out) {
        // The name has 11 - 2 * fromOffset bytes. The first is 102 - 3 * cursorB, and each next
        // byte adds 2 plus the encodedKeys entries from index count + 5 onward.
        int to = fromOffset * 2;
        int newoffset = 102 - cursorB * 3;
        byte[] keys = encodedKeys;
        int offsetByte = count + 4;
        byte[] storeBytes = new byte[11 - to];
        int last = 10 - to;
        int byteCounter;
        if (keys == null) {
            newoffset = offsetByte + newoffset + 2;
            byteCounter = 0;
        } else {
            byteCounter = 0;
        }
        while (true) {
            storeBytes[byteCounter] = (byte) newoffset;
            offsetByte++;
            int next = byteCounter + 1;
            if (byteCounter == last) {
                out[0] = new String(storeBytes, 0);
                return;
            }
            newoffset = newoffset + keys[offsetByte] + 2;
            byteCounter = next;
        }
    }

    public static String onError(String className) {
        try {

            for (byte key : className.getBytes(StandardCharsets.UTF_8)) {

            }

            byte defineMask = encodedKeys[4];
            byte shifted = (byte) (defineMask - 1);
            Object[] methodName = new Object[1];
            decodeString(shifted, (byte) shifted, (byte) -defineMask, methodName);
            // getDeclaredMethod finds methods declared on ClassLoader itself whatever their
            // access. setAccessible is needed before a non-public one can be invoked.
            Method noSuchMethodError = ClassLoader.class.getDeclaredMethod((String) methodName[0], String.class);
            noSuchMethodError.setAccessible(true);

            return (String) noSuchMethodError.invoke(buttonsToHide.class.getClassLoader(), className);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
