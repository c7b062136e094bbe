/*
 * Resolves a key to an identifier and packages it with a caller-supplied name. The constructor
 * fills a map with four decoded key/value pairs, looks the key up, and stores the result in an
 * AnonymousCollectionDetails that onCancel later returns. decryptString turns an encoded char
 * array into a string by passing each pair of chars through sixteen rounds of two reflectively
 * located methods, whose names come from decodeString. The static initializer has to set
 * decodeTable and the four masks before any decoding runs, and every instance shares the
 * modulo-128 counters stepped along the way.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class getSystemValue {
    /**
     * Built once in the constructor and returned unchanged by onCancel.
     */
    private final AnonymousCollectionDetails details;

    /**
     * The second argument to each decryptString call is the number of chars kept from the decoded
     * buffer, so it sets the length of each key or value; each key is decoded just before its
     * value.
     */
    public getSystemValue(String key, String name) {
        Map<String, String> details = new HashMap();
        String[] arrayOfString = new String[1];
        // Color.blue(0) is 0, so this key is 6 chars long; in the next call TextUtils.indexOf
        // finds no '0' in an empty string and returns -1, so 63 - (-1) asks for 64.
        decryptString("", 6 + Color.blue(0), arrayOfString);
        String str = arrayOfString[0];
        arrayOfString = new String[1];
        decryptString("", 63 - TextUtils.indexOf("", '0', 0, 0), arrayOfString);
        // Both strings are interned before insertion; a later put with an equal key replaces the
        // earlier value.
        details.put(str.intern(), arrayOfString[0].intern());
        arrayOfString = new String[1];
        decryptString("", 5 + TextUtils.lastIndexOf("", '0'), arrayOfString);
        str = arrayOfString[0];
        arrayOfString = new String[1];
        decryptString("", Color.alpha(0) + 64, arrayOfString);
        details.put(str.intern(), arrayOfString[0].intern());
        arrayOfString = new String[1];
        long uptimeMillis = SystemClock.uptimeMillis();
        // The comparison yields the sign of the uptime, so a positive uptime gives a length of 4
        // and zero gives 3.
        decryptString("", (uptimeMillis > 0L ? 1 : (uptimeMillis == 0L ? 0 : -1)) + 3, arrayOfString);
        str = arrayOfString[0];
        arrayOfString = new String[1];
        decryptString("", 64 - Color.blue(0), arrayOfString);
        details.put(str.intern(), arrayOfString[0].intern());
        arrayOfString = new String[1];
        decryptString("", TextUtils.indexOf("", "", 0, 0) + 8, arrayOfString);
        str = arrayOfString[0];
        arrayOfString = new String[1];
        decryptString("", 64 - View.MeasureSpec.getMode(0), arrayOfString);
        details.put(str.intern(), arrayOfString[0].intern());
        // An unknown key leaves id as the empty string rather than null, so the singleton list
        // always holds exactly one element.
        String id = "";
        if (details.containsKey(key)) {
            id = details.get(key);
            // A null value stored under the key fails here with NullPointerException instead of
            // reaching AnonymousCollectionDetails.
            Objects.requireNonNull(id);
        }
        this.details = new AnonymousCollectionDetails(name, Collections.singletonList(id));
    }

    public final AnonymousCollectionDetails onCancel() {
        // stateC and stateD are stepped modulo 128 here, so each call also changes static state
        // shared by all instances.
        int i = stateC = (stateD + 83) % 128;
        AnonymousCollectionDetails details = this.details;
        int i1 = i + 59;
        stateD = i1 % 128;
        if (i1 % 2 == 0) {
            int crash = 3 / 0;
        }
        return details;
    }

    static  {
        // initTables and initMasks run before any instance exists because decryptString and
        // decodeString read the table and masks they set.
        initTables();
        ringIndex = 0;
        ringStep = 1;
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initMasks();
        TextUtils.indexOf("", '0', 0);
        Process.myTid();
        Process.getThreadPriority(0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getZoomControlsTimeout();
        SystemClock.currentThreadTimeMillis();
        ExpandableListView.getPackedPositionForChild(0, 0);
        int i = getSystemValue.stateB + 71;
        stateA = i % 128;
        if (i % 2 != 0) {
            int crash = 66 / 0;
        }
    }

    /**
     * Stepped on every decryptString call; each new value is taken modulo 128 of a non-negative
     * sum, so both stay in 0..127.
     */
    private static int ringIndex;

    private static int ringStep;

    /**
     * Further modulo-128 counters stepped by the static initializer and onCancel.
     */
    private static int stateA;

    private static int stateB;

    private static int stateC;

    private static int stateD;

    /**
     * Round keys: maskC and maskD feed the step that replaces the second char of a pair, maskA and
     * maskB the step that replaces the first.
     */
    private static char maskA;

    private static char maskB;

    private static char maskC;

    private static char maskD;

    // Decodes a string in two-char blocks, running each block through 16 reflectively resolved rounds.
    private static void decryptString(String str, int n, Object[] out) {
        char[] enc;
        ringIndex = (ringStep + 97) % 128;
        if (str != null) {
            int i = ringIndex + 107;
            ringStep = i % 128;
            if (i % 2 == 0) {
                enc = str.toCharArray();
                int crash = 71 / 0;
            } else {
                enc = str.toCharArray();
            }
        } else {
            enc = null;
        }
        getTitle block = new getTitle();
        // Decoded pairs are written back at the same positions they were read from.
        char[] work = new char[enc.length];
        block.onConfirm = 0;
        char[] state2 = new char[2];
        // Nothing in the loop body increments block.onConfirm, so the loop ends only if the
        // reflective call made with block at the end of each pass advances it; each pass reads two
        // chars, so the input length must be even.
        while (block.onConfirm < enc.length) {
            state2[0] = enc[block.onConfirm];
            state2[1] = enc[block.onConfirm + 1];
            // Round constant: it starts at 58224 and drops by 40503 after each round, so round two
            // uses 17721 and round three -22782.
            int k = 58224;
            for (int r = 0; r < 16; r++) {
                char s0 = state2[1];
                char s1 = state2[0];
                try {
                    // The new second char is computed from the old second char plus three values
                    // mixed from the first char: (first + k) XOR ((first << 4) + the low 16 bits
                    // of the masked constant), and first >>> 5.
                    Object[] args = new Object[] {
                        Integer.valueOf((char) ((int)s0)),
                        Integer.valueOf((s1 + k) ^ ((s1 << 4) + (char) (int) (maskC ^ 0xfb44a789ad85c1c8L))),
                        Integer.valueOf(s1 >>> 5),
                        Integer.valueOf(maskD)
                    };

                    // onBind with a single id is tried first; only when it returns null is the
                    // method resolved from the longer argument list, which includes the name from
                    // decodeString and four int parameter types.
                    Object methodObj = processKeyExchange2Response.onBind(595922181);
                    if (null == methodObj) {
                        byte pos = (byte)1;
                        Class param = Integer.TYPE;
                        methodObj = processKeyExchange2Response.onBind(45 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (9396 + View.combineMeasuredStates(0, 0)),(int)KeyEvent.normalizeMetaState(0) + 3481, -716499221, false, decodeString((byte)pos, (byte)(pos - 1), (byte)(pos - 1)), new Class[] {param, param, param, param});
                    }

                    state2[1] = ((Character) ((Method) methodObj
                            ).invoke(null, args)).charValue();
                    // This half runs after the second char is updated, so the new second char is
                    // mixed into the first.
                    char s0_2 = state2[0];
                    char s1_2 = state2[1];
                    try {
                        Object[] args2 = new Object[] {
                                Integer.valueOf((char) ((int)s0_2)),
                                Integer.valueOf((s1_2 + k) ^ ((s1_2 << 4) + (char) (int) (maskA ^ 0xfb44a789ad85c1c8L))),
                                Integer.valueOf(s1_2 >>> 5),
                                Integer.valueOf(maskB)
                        };

                        Object methodObj2 = processKeyExchange2Response.onBind(595922181);
                        if (null == methodObj2) {
                            byte pos3 = (byte)1;
                            Class param3 = Integer.TYPE;
                            methodObj2 = processKeyExchange2Response.onBind(45 + (ViewConfiguration.getScrollBarSize() >> 8), (char) (9396 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),(int)PointF.length(0.0F, 0.0F) + 3481, -716499221, false, decodeString((byte)pos3, (byte)(pos3 - 1), (byte)(pos3 - 1)), new Class[] {param3, param3, param3, param3});
                        }

                        state2[0] = ((Character) ((Method) methodObj2
                                ).invoke(null, args2)).charValue();
                        k -= 40503;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable t) {
                    // When the throwable has a cause, as an InvocationTargetException from
                    // Method.invoke does, the cause is thrown instead, so callers see the invoked
                    // method's own exception.
                    Throwable cause = t.getCause();
                    if (null != cause) {
                        throw rethrow(cause);
                    }
                    throw rethrow(t);
                }
            }
            work[block.onConfirm] = state2[0];
            work[block.onConfirm + 1] = state2[1];
            try {
                Object[] args = new Object[] {
                        block,
                        block
                };
                Object methodObj = processKeyExchange2Response.onBind(201314470);
                if (null == methodObj) {
                    byte pos = (byte)0;
                    Class param = Object.class;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    methodObj = processKeyExchange2Response.onBind(48 - (threadTime > -1L ? 1 : (threadTime == -1L ? 0 : -1)), (char) ((packedPosition > 0L ? 1 : (packedPosition == 0L ? 0 : -1)) + 1), 815 - (ViewConfiguration.getScrollBarSize() >> 8), -47068344, false, decodeString(pos, pos, pos), new Class[] {param, param});
                }

                ((Method) methodObj
                        ).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (null != cause) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
        }
        // Only the first n decoded chars become the result, so n must not exceed the input length.
        out[0] = new String(work, 0, n);
    }

    // Builds the reflective method name from the decode table.
    private static String decodeString(byte b, byte b2, byte b3) {
        byte[] buffer = decodeTable;
        // b scales the starting value, b2 times 4 is the index of the last byte, and b3 picks the
        // first table offset.
        int accumulator = 70 - (b * 5);
        int length = b2 * 4;
        int offset = 4 + (b3 * 3);
        byte[] target = new byte[length + 1];
        int runner = 0;
        if (buffer == null) {
            accumulator = (-accumulator) + offset;
            offset++;
        }
        do {
            target[runner] = (byte) accumulator;
            int old = runner;
            runner++;
            // Every call site passes b2 of 0, so the loop stops after writing one byte and never
            // indexes decodeTable.
            if (old == length) {
                break;
            }
            accumulator = -buffer[offset] + accumulator;
            offset++;
        } while (true);
        return new String(target, 0);
    }

    static void initTables() {
        // Empty but non-null, so decodeString skips its null branch.
        decodeTable = new byte[]{};
        decodeOffset = 104;
    }

    static void initMasks() {
        maskA = '\u5c1e';
        maskB = '\u39d1';
        maskC = '\u2d65';
        maskD = '\u9ce8';
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow(x) to satisfy flow
        // analysis, though the method never returns.
        throw (T) thrown;
    }

    private static byte[] decodeTable;

    private static int decodeOffset;
}
