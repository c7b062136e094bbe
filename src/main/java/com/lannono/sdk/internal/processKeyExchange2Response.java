package com.lannono.sdk.internal;

// Static setup of the encoded byte buffer and its key, and a helper that rethrows checked exceptions unchecked.
public class processKeyExchange2Response {
    private static byte[] data = null;
    private static int bufferKey;
    private static int branchSeed;
    private static int branchState;

    static void initData() {
        try {
            int step = branchSeed + 15;
            branchState = step % 128;
            int key;
            if (step % 2 == 0) {
                byte[] buffer = new byte[1209];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, buffer, 0, 1209);
                data = buffer;
                key = 5459;
            } else {
                byte[] buffer = new byte[1209];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, buffer, 0, 1209);
                data = buffer;
                key = 186;
            }
            bufferKey = key;
            int nextStep = branchSeed + 91;
            branchState = nextStep % 128;
            if (nextStep % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // The reflective method cache under this name; ReflectiveMethodCache holds it.
    public static Object onBind(int id) {
        return ReflectiveMethodCache.onBind(id);
    }

    public static Object onBind(int keyLength, char keyChar, int keyOffset, int id, boolean flag, String name,
                                Class<?>[] types) {
        return ReflectiveMethodCache.onBind(keyLength, keyChar, keyOffset, id, flag, name, types);
    }

    // Throws any throwable without declaring it, via an unchecked generic cast.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
