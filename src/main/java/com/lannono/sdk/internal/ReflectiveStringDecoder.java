/*
 * Rebuilds strings at run time from a static character array and byte table, then uses them to
 * look up and call methods by reflection. decodeChars turns a slice of encodedChars into a String
 * by passing each character through two methods found through ReflectiveMethodCache. invokeDecoded
 * chains three such strings: one names a static method on DependencyProvider, one names a method
 * called on that result, and one is handed to DecodedValueReceiver.onBind on the object obtained.
 * The static counters are shared by every method and updated as calls pass through. Any reflective
 * failure is unwrapped to its cause and rethrown unchecked.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.util.DependencyProvider;

import java.lang.reflect.Method;

public final class ReflectiveStringDecoder {
    /**
     * Difference table read by decodeString; initSecrets replaces this initial value during class
     * initialization.
     */
    private static byte[] decodeKeyBytes = null;
    private static int decodeSeed = 0;
    /**
     * Scratch counters that decodeChars keeps in the range 0 to 127, each computed from the other.
     */
    private static int stepA;
    private static int stepB;
    /**
     * Counters shared by invokeDecoded and simpleNameOf, each updated modulo 128 from the other.
     */
    private static int pendingA;
    private static int pendingB;
    /**
     * Source characters for decodeChars, read from index offset up to offset plus n minus one.
     */
    private static char[] encodedChars;
    /**
     * Fixed key passed, together with every character and its position, into the second reflected
     * step of decodeChars.
     */
    private static long seedKey;

    static {
        // The field initializers above have already run at this point, so the values that
        // initSecrets assigns are the ones that stay.
        initSecrets();
        stepA = 0;
        stepB = 1;
        pendingA = 0;
        pendingB = 1;
        encodedChars = new char[]{};
        seedKey = 1644976778923394208L;
    }

    // Decodes n characters of encodedChars starting at offset and stores the string in out[0].
    private static void decodeChars(int n, char seed, int offset, Object[] out) {
        try {
            // The decoder's onCancel field is the loop index for both passes and is reset to 0
            // before each pass.
            getImage decoder = new getImage();
            long[] values = new long[n];
            decoder.onCancel = 0;
            stepA = (stepB + 51) % 128;
            Throwable e;
            // First pass: each source character is mapped through one reflected method, and that
            // result is combined with the position, seedKey and seed through a second reflected
            // method; the resulting long is stored in values.
            while (true) {
                int position = decoder.onCancel;
                if (position >= n) {
                    char[] result = new char[n];
                    decoder.onCancel = 0;
                    while (true) {
                        int resultIndex = decoder.onCancel;
                        if (resultIndex >= n) {
                            out[0] = new String(result);
                            return;
                        }
                        int step = stepB + 19;
                        stepA = step % 128;
                        if (step % 2 != 0) {
                            result[resultIndex] = (char) (int) values[resultIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                Object advance = ReflectiveMethodCache.find(-1963002154);
                                ((Method) (advance == null
                                        ? ReflectiveMethodCache.resolve((ViewConfiguration.getScrollDefaultDelay()
                                        >> 16) + 43, (char) (38030 - Color.argb(0, 0, 0, 0)),
                                        KeyEvent.getDeadChar(0, 0) + 433, 2083581240, false, "",
                                        new Class[]{Object.class, Object.class}) : advance)).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            throw null;
                        }
                        // Second pass: each long is narrowed to a char, which keeps its low 16
                        // bits, and the index is then advanced through the same reflected call
                        // that the first pass uses.
                        result[resultIndex] = (char) (int) values[resultIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Object advance = ReflectiveMethodCache.find(-1963002154);
                            // Methods are cached under an int id; on a miss, the method is
                            // resolved from the descriptor arguments passed here.
                            if (advance == null) {
                                advance = ReflectiveMethodCache.resolve((ViewConfiguration.getTapTimeout() >> 16) + 43,
                                        (char) (TextUtils.indexOf("", '0', 0) + 38031),
                                        433 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 2083581240, false,
                                        "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                stepB = (stepA + 33) % 128;
                char encoded = encodedChars[offset + position];
                long mirrored;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectiveMethodCache.find(-624644967);
                    if (method == null) {
                        int i2 = 109 - AndroidCharacter.getMirror('0');
                        char c2 = (char) (2519 - ExpandableListView.getPackedPositionGroup(0L));
                        int i3 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1703;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = ReflectiveMethodCache.resolve(i2, c2, i3, 738899831, false, decodeString(b, b1, (byte) b1),
                                new Class[]{int.class});
                    }
                    // The reflected call returns a boxed Long that is unboxed here; a null would
                    // throw inside this try and be handled by the catch below.
                    mirrored = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                long currentPosition = position;
                long key = seedKey;
                long next;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = currentPosition;
                    args[0] = mirrored;
                    Object method = ReflectiveMethodCache.find(-451702350);
                    if (method == null) {
                        int i2 = 39 - TextUtils.indexOf("", "", 0, 0);
                        char c2 = (char) KeyEvent.keyCodeFromString("");
                        int i3 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1387;
                        byte b = (byte) 1;
                        byte b1 = (byte) (b - 1);
                        String s = decodeString(b, b1, (byte) b1);
                        Class[] cs = new Class[4];
                        Class<Long> c3 = long.class;
                        cs[0] = c3;
                        cs[1] = c3;
                        cs[2] = c3;
                        cs[3] = int.class;
                        method = ReflectiveMethodCache.resolve(i2, c2, i3, 333285980, false, s, cs);
                    }
                    next = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                values[position] = next;
                // values[position] is filled before the index moves on. The loop never increments
                // onCancel itself and relies on this reflected call, which receives the decoder as
                // both arguments, to advance it.
                try {
                    Object[] args = new Object[2];
                    args[1] = decoder;
                    args[0] = decoder;
                    Object advance = ReflectiveMethodCache.find(-1963002154);
                    if (advance == null) {
                        advance = ReflectiveMethodCache.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 43,
                                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 38030),
                                432 - MotionEvent.axisFromString(""), 2083581240, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Method.invoke wraps a callee's exception in InvocationTargetException, so that cause
            // is rethrown when present; otherwise the lookup or invoke failure itself is thrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked Throwables leave this method without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    public static void invokeDecoded(long first, long second) {
        try {
            int i = pendingB + 83;
            pendingA = i % 128;
            if (i % 2 != 0) {
                ReflectionGate.class.getField("onBind").get(null);
                int trap = 31 / 0;
            } else {
                // Reads the static onBind field of ReflectionGate and discards the value; a
                // missing field throws NoSuchFieldException, which ends up in the outer catch.
                ReflectionGate.class.getField("onBind").get(null);
            }
            Throwable e;
            // Any failure inside this labeled block breaks out to the cause-unwrapping below
            // instead of returning.
            invocation: {
                Object target;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    // The platform's minimum volume is 0.0, so the sign term is 0 and the length
                    // is 11. A maximum above 0 makes the key 1 minus 1, which is 0, and
                    // MeasureSpec.getMode(0) gives offset 0.
                    int length = 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    char key = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                    int offset = View.MeasureSpec.getMode(0);
                    Object[] out = new Object[1];
                    decodeChars(length, key, offset, out);
                    // The first decoded string names a public no-argument method of
                    // DependencyProvider, which is invoked statically; its return value is the
                    // object the second decoded name is invoked on.
                    Method method = DependencyProvider.class.getMethod((String) out[0], (Class<?>[]) null);
                    method.setAccessible(true);
                    Object provider = method.invoke(null, (Object[]) null);
                    // Color.blue(0) is 0, so 21 characters are decoded; axisFromString returns -1
                    // for an unknown name, which makes the key 51511.
                    int targetLength = Color.blue(0) + 21;
                    char targetKey = (char) (51510 - MotionEvent.axisFromString(""));
                    int targetOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
                    Object[] targetOut = new Object[1];
                    decodeChars(targetLength, targetKey, targetOffset, targetOut);
                    Method targetMethod = DependencyProvider.class.getMethod((String) targetOut[0], (Class<?>[]) null);
                    targetMethod.setAccessible(true);
                    target = targetMethod.invoke(provider, (Object[]) null);
                } catch (Throwable e1) {
                    e = e1;
                    break invocation;
                }
                int argumentLength = (ViewConfiguration.getTouchSlop() >> 8) + 8;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char argumentKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 61180);
                int argumentOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 32;
                Object[] out = new Object[1];
                decodeChars(argumentLength, argumentKey, argumentOffset, out);
                String argument = (String) out[0];
                try {
                    Object[] args = {argument};
                    // onBind is looked up on DecodedValueReceiver but invoked on target, so target
                    // must be an instance of that type or invoke throws IllegalArgumentException.
                    Method method = DecodedValueReceiver.class.getMethod("onBind", String.class);
                    method.setAccessible(true);
                    method.invoke(target, args);
                } catch (Throwable e1) {
                    e = e1;
                    break invocation;
                }
                int i3 = pendingB + 63;
                pendingA = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the runtime class's simple name, or the text null for a null argument. getSimpleName
     * does not return null, so the second branch is reached only for a null argument; an anonymous
     * class yields an empty string rather than null.
     */
    public static final String simpleNameOf(Object var0) {
        String simpleName;
        if (var0 != null) {
            int i = pendingA + 33;
            pendingB = i % 128;
            if (i % 2 == 0) {
                var0.getClass();
                throw null;
            }
            simpleName = var0.getClass().getSimpleName();
        } else {
            simpleName = null;
        }
        if (simpleName == null) {
            int i = pendingB + 51;
            pendingA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return "null";
        }
        return simpleName;
    }

    // Builds a string from the differences stored in decodeKeyBytes.
    private static String decodeString(byte keyOffset, short lengthParam, byte varParam) {
        int index = lengthParam * 3 + 4;
        int value = keyOffset * 3 + 102;
        int scaled = varParam * 4;
        byte[] table = decodeKeyBytes;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int position = -1;
        if (table == null) {
            value = index + -last;
            index++;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            value += -table[index];
            index++;
        }
    }

    /**
     * Called from the static initializer to set decodeKeyBytes and decodeSeed.
     */
    static void initSecrets() {
        decodeKeyBytes = new byte[]{};
        decodeSeed = 122;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
