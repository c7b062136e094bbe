/*
 * Unchecked exception that wraps a cause and renders itself through toString. With a cause it
 * returns the cause's full stack trace text from Kotlin's stackTraceToString; otherwise it returns
 * text produced by decode. decode builds a string from the static char table in stages: it maps
 * the table through a reflective helper, copies a slice, and transforms each character by a
 * per-position flag while chaining the previous output character. It then rotates, reverses and
 * shifts values as its parameters ask. Helpers are fetched as reflective Method objects via
 * processKeyExchange2Response.onBind, and shared static counters pick branches by parity.
 */
package com.lannono.sdk.internal;

import kotlin.ExceptionsKt;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class sdkInitResponse extends RuntimeException {
    /**
     * Byte table for buildName, set by initNameBytes during class initialization.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Branch counters shared by all threads without synchronization; each write is reduced modulo
     * 128 and some branches test parity.
     */
    private static int decodePassCount;
    private static int decodeFlipCount;
    private static int onCancel;
    private static int onBind;
    /**
     * Source char table for decode; decode maps it into a new array and never writes to this one.
     */
    private static char[] onConfirm;
    /**
     * toString reads the cause from this field, which holds the same object passed to super.
     */
    private final Throwable cause;

    static {
        initNameBytes();
        decodePassCount = 0;
        decodeFlipCount = 1;
        onCancel = 0;
        onBind = 1;
        onConfirm = new char[]{};
    }

    public sdkInitResponse(Throwable cause) {
        // RuntimeException(Throwable) also sets the message to cause.toString(), or to null when
        // cause is null.
        super(cause);
        this.cause = cause;
    }

    // Decodes a string from the character table; the per-character steps are invoked through reflection.
    private static void decode(boolean reverse, String encoded, int[] params, Object[] result) {
        // params holds offset, count, adjust and rotation at indexes 0 to 3, and the result goes
        // to result[0]. encoded is read as ISO-8859-1 bytes, one per char for chars below 256. The
        // byte at each position picks that position's transform: 1 selects one helper, and any
        // other value selects the other. A null encoded skips the per-character stage; otherwise
        // encoded must have at least count characters.
        try {
            byte[] flags = (byte[]) (encoded != null ? encoded.getBytes("ISO-8859-1") : encoded);
            getImage image = new getImage();
            int offset = params[0];
            int count = params[1];
            int adjust = params[2];
            int rotation = params[3];
            char[] table = sdkInitResponse.onConfirm;
            Throwable e;
            decoding: {
                // Each table char goes through a one-argument helper into a fresh array, so the
                // static table stays unchanged.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int i4 = 0; i4 < length; i4++) {
                        char c = table[i4];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = processKeyExchange2Response.onBind(912053600);
                            if (method == null) {
                                int i5 = 44 - ExpandableListView.getPackedPositionGroup(0L);
                                char c1 = (char) (39483 - AndroidCharacter.getMirror('0'));
                                int i6 = (android.os.Process.myPid() >> 22) + 2255;
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = processKeyExchange2Response.onBind(i5, c1, i6, -1064120690, false,
                                        buildName(b, b1, (byte) b1), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                        decodedTable[i4] = charValue;
                    }
                    table = decodedTable;
                }
                char[] buffer = new char[count];
                // The slice must fit: if offset + count exceeds the table length, arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(table, offset, buffer, 0, count);
                if (flags != null) {
                    decodePassCount = (decodeFlipCount + 33) % 128;
                    char[] output = new char[count];
                    image.onCancel = 0;
                    // Each helper gets the current char and the previous output char, starting at
                    // '\0', so positions must be processed in order and one changed char alters
                    // every char after it.
                    char previous = '\0';
                    while (true) {
                        int index = image.onCancel;
                        if (index >= count) {
                            buffer = output;
                            break;
                        }
                        if (flags[index] == 1) {
                            char c1 = buffer[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) c1;
                                // A null lookup result means the helper is resolved from the
                                // arguments below. View.MeasureSpec.getMode(0) is 0, giving 43,
                                // and Color.rgb(0, 0, 0) is -16777216, so the char argument is 0.
                                Object method = processKeyExchange2Response.onBind(29415642);
                                if (method == null) {
                                    int i4 = 43 - View.MeasureSpec.getMode(0);
                                    char c2 = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    int i5 = 1606 - TextUtils.indexOf("", "");
                                    byte b = (byte) 0;
                                    String name = buildName((byte) 55, b, (byte) b);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = processKeyExchange2Response.onBind(i4, c2, i5, -150027468, false, name, types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            output[index] = charValue;
                        } else {
                            char c1 = buffer[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) c1;
                                Object method = processKeyExchange2Response.onBind(-1839848240);
                                if (method == null) {
                                    int i4 = 60 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char c2 = (char) (60836 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    int i5 = 1469 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    byte b = (byte) (nameBytes[3] - 1);
                                    byte b1 = (byte) 0;
                                    String name = buildName(b, b1, (byte) b1);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = processKeyExchange2Response.onBind(i4, c2, i5, 1687699262, false, name, types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            output[index] = charValue;
                        }
                        // The cursor image.onCancel is not incremented here; it moves only through
                        // the step helper invoked next, and a failing step ends decoding through
                        // the rethrow below.
                        previous = output[image.onCancel];
                        try {
                            Object[] args = new Object[2];
                            args[1] = image;
                            args[0] = image;
                            Object method = processKeyExchange2Response.onBind(1178410450);
                            if (method == null) {
                                int i4 = 60 - TextUtils.getOffsetBefore("", 0);
                                char c1 = (char) (60836 - View.MeasureSpec.getMode(0));
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int i5 = 1470 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                byte b = (byte) 0;
                                method = processKeyExchange2Response.onBind(i4, c1, i5, -1326250436, false,
                                        buildName((byte) 54, b, (byte) b), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                    }
                }
                // Rotates left by rotation places, which must not exceed count. Example: with
                // count 5, rotation 2 and "abcde", split is 3, so "ab" moves to slots 3-4 and
                // "cde" to slots 0-2, giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(buffer, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, buffer, split, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, split);
                }
                // Reverses the buffer into a new array; for example, "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[count];
                    image.onCancel = 0;
                    decodePassCount = (decodeFlipCount + 91) % 128;
                    while (true) {
                        int index = image.onCancel;
                        if (index >= count) {
                            break;
                        }
                        reversed[index] = buffer[count - index - 1];
                        image.onCancel = index + 1;
                    }
                    buffer = reversed;
                }
                if (adjust > 0) {
                    int i4 = decodePassCount + 9;
                    decodeFlipCount = i4 % 128;
                    int i5 = i4 % 2;
                    int next = 0;
                    adjusting: while (true) {
                        image.onCancel = next;
                        int index;
                        while (true) {
                            index = image.onCancel;
                            if (index >= count) {
                                break adjusting;
                            }
                            int i7 = decodePassCount + 61;
                            decodeFlipCount = i7 % 128;
                            if (i7 % 2 != 0) {
                                break;
                            }
                            buffer[index] >>>= params[5];
                            image.onCancel = index / 0;
                        }
                        // On the odd-parity path each char has adjust subtracted. The compound
                        // assignment narrows to char, so values wrap modulo 65536; for example,
                        // 'd' with adjust 3 becomes 'a'.
                        buffer[index] -= params[2];
                        next = index + 1;
                    }
                }
                result[0] = new String(buffer);
                return;
            }
            // Method.invoke wraps a helper failure in InvocationTargetException, so its cause is
            // rethrown; errors without a cause are rethrown unchanged, both unchecked via
            // sneakyThrow.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        int i = (onBind + 23) % 128;
        onCancel = i;
        Throwable cause = this.cause;
        String s;
        if (cause != null) {
            i += 55;
            onBind = i % 128;
            if (i % 2 == 0) {
                ExceptionsKt.stackTraceToString(cause);
                throw null;
            }
            s = ExceptionsKt.stackTraceToString(cause);
            if (s != null) {
                return s;
            }
        }
        // Without a cause, the text is produced by decode and interned, so equal results share one
        // String instance.
        int[] params = {};
        Object[] result = new Object[1];
        decode(false, "", params, result);
        s = ((String) result[0]).intern();
        return s;
    }

    // Builds a reflective method name from the name byte table.
    private static String buildName(short base, short size, int shift) {
        // Starts from 122 - base and adds the following nameBytes entries from index 4 - 3*shift.
        // The output has 1 - 3*size bytes, so with size 0 the single byte is 122 - base and the
        // table is not read.
        byte[] table = nameBytes;
        int value = 122 - base;
        int position = 4 - shift * 3;
        int i3 = size * 3;
        byte[] out = new byte[1 - i3];
        int last = 0 - i3;
        int index;
        // A null table only shifts the start value by position; the static initializer sets the
        // table, so this branch does not run.
        if (table == null) {
            value += position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 turns each byte into one char from 0
                // to 255.
                return new String(out, 0);
            }
            index++;
            value += table[position];
            position++;
        }
    }

    /**
     * Called from the static initializer, before the counters and the char table are set.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 243;
    }

    /**
     * The cast is erased and T is inferred as RuntimeException at call sites, letting checked
     * exceptions escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
