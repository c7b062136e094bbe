package com.lannono.sdk.internal;

/**
 * Key-mixing dispatcher for the init component. The case index is key1 + key2; the other keys only
 * take part in the mixing. Case 4 cancels a request: args are [PushTokenHandler, token].
 */
public final class InitComponent {

    public static Object dispatch(int key1, int key3, int key4, Object[] args, int key5, int key2, int key6) {
        switch (key1 + key2) {
            case 4:
                return ((PushTokenHandler) args[0]).cancelRequest((String) args[1]);
            default:
                throw new IllegalArgumentException("no case " + (key1 + key2));
        }
    }

    private InitComponent() {
    }
}
