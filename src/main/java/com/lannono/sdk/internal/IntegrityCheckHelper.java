/*
 * Carries a display-flags value, a name and a wait request type, and offers a static routine,
 * buildPayload, that runs a chain of environment checks and reports the outcome in a four-slot
 * array. The checks call two reflectively found static boolean methods and a reflectively resolved
 * time source. They also compare the first lines of up to three files with expected strings. Class
 * names, method names, paths and expected lines all come from decodeString, which shares the
 * static tables set in the static block with decodeKey and decodeFromTable. Static counters are
 * stepped modulo 128 along the way, and their parity steers some branches.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.usecase.wait.AltMethodWaitHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * The three instance fields are filled only by the constructor, and none of the static routines
 * below reads them, so instances and the static check chain do not affect each other.
 */
public class IntegrityCheckHelper {
    public IntegrityCheckHelper(@NonNull DisplayFlags displayFlags, @NonNull String str, @NonNull AltMethodWaitHandler.WaitRequestType waitRequestType) {
        this.flags = displayFlags;
        this.name = str;
        this.requestType = waitRequestType;
    }

    /**
     * These fields are public and mutable, so any holder of an instance can replace them after
     * construction.
     */
    @NonNull
    public DisplayFlags flags;
    @NonNull
    public String name;
    @NonNull
    public AltMethodWaitHandler.WaitRequestType requestType;
    /**
     * Step table read by decodeFromTable, which adds one entry plus 6 per output byte; it is set
     * by initByteTableA.
     */
    private static byte[] byteTableA;
    private static int seedB;
    /**
     * Step table read by decodeKey; decodeString also reads entry 3 of it to build key arguments,
     * and those reads need at least four entries.
     */
    private static byte[] byteTableC;
    /**
     * Set to 198 by initByteTableC; decodeString passes seedD & 0xb as the base for decodeKey, and
     * 198 & 0xb is 2 (0b11000110 and 0b1011 share only bit 1).
     */
    private static int seedD;
    /**
     * rotationIndexA and rotationIndexB are stepped from each other modulo 128 inside
     * decodeString; the parity of rotationIndexB + 29 picks which characters the pair comparison
     * reads.
     */
    private static int rotationIndexA;
    private static int rotationIndexB;
    /**
     * stateA and stateB are stepped from each other modulo 128 on most branches of buildPayload;
     * their parity decides branches after the time check and on the first file's mismatch path.
     */
    private static int stateB;
    private static int stateA;
    /**
     * Substitution grid for decodeString; each entry is first passed through a reflectively
     * resolved mapping method, and the mapped copy is indexed as row * width + column.
     */
    private static char[] charTable;
    /**
     * Passed through the same mapping method as the grid entries to give width, the number of
     * columns in that grid.
     */
    private static char lastChar;

    static {
        // Assignments run top to bottom, so seedD ends as the 198 stored by initByteTableC, not
        // the 0 set just before it.
        seedD = 0;
        initByteTableC();
        rotationIndexA = 0;
        rotationIndexB = 1;
        // Sets byteTableA and seedB through initByteTableA.
        initByteTableA();
        stateB = 0;
        stateA = 1;
        charTable = new char[]{};
        lastChar = '\u79e3';
    }

    // Decodes an encoded string through the character table and stores the result in output[0].
    private static void decodeString(String str, int len, byte key, Object[] output) {
        // Every Throwable, including exceptions thrown inside reflected methods, reaches the final
        // catch and is rethrown unchecked, so callers get the original type without a throws
        // clause.
        try {
            Object source;
            // A null str leaves chars null; only the odd-length step and the pair loop read chars,
            // so a null str can pass only together with len 0, which yields an empty result.
            if (str != null) {
                rotationIndexB = (rotationIndexA + 35) % 128;
                source = str.toCharArray();
            } else {
                source = str;
            }
            char[] chars = (char[]) source;
            getDescription description = new getDescription();
            // This is a local reference, so replacing it with the mapped copy leaves the static
            // charTable untouched.
            char[] table = IntegrityCheckHelper.charTable;
            Throwable failure;
            decode: {
                // Builds the mapped copy entry by entry; a failure in any reflective call abandons
                // the whole decode through break decode and is rethrown after the block.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int idx = 0; idx < length; idx++) {
                        rotationIndexB = (rotationIndexA + 65) % 128;
                        char entry = table[idx];
                        char charValue;
                        try {
                            Object[] args = {(int) entry};
                            // The one-argument onBind lookup is tried first; only when it yields
                            // null is the Method resolved through the seven-argument overload,
                            // whose key string comes from decodeKey. Each sign expression on a
                            // platform value adds -1, 0 or 1 to a numeric argument.
                            Object method = processKeyExchange2Response.onBind(2095754437);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int i2 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 46;
                                char c1 = (char) (62106 - (ViewConfiguration.getEdgeSlop() >> 16));
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int i3 = 3212
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                // The decodeKey call uses seedD & 0xb as base and byteTableC[3]
                                // for both start and count, so the key length is 1 - 3 *
                                // byteTableC[3].
                                byte b1 = (byte) (seedD & 0xb);
                                byte b2 = (byte) byteTableC[3];
                                method = processKeyExchange2Response.onBind(i2, c1, i3, -1977305301, false,
                                        decodeKey(b1, b2, (byte) b2), new Class[]{int.class});
                            }
                            // A static invoke: the receiver is null, the char is widened to int as
                            // the single argument, and the boxed Character result is unboxed.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mapped[idx] = charValue;
                    }
                    // From here on, lookups read only the mapped grid, never the raw entries.
                    table = mapped;
                }
                // lastChar goes through the same mapping method as the grid entries; the result,
                // width, turns a row and a column into a grid index.
                char seed = IntegrityCheckHelper.lastChar;
                char width;
                try {
                    Object[] args = {(int) seed};
                    Object method = processKeyExchange2Response.onBind(2095754437);
                    if (method == null) {
                        int i1 = MotionEvent.axisFromString("") + 47;
                        char c = (char) (62106 - (KeyEvent.getMaxKeyCode() >> 16));
                        int i2 = 3211 - View.getDefaultSize(0, 0);
                        byte b1 = (byte) (seedD & 0xb);
                        byte b2 = (byte) byteTableC[3];
                        method = processKeyExchange2Response.onBind(i1, c, i2, -1977305301, false, decodeKey(b1, b2, (byte) b2),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break decode;
                }
                // An odd len handles its last character apart by subtracting key, so the pair loop
                // walks only the even prefix; for len 7, pairEnd is 6 and out[6] = chars[6] - key.
                char[] out = new char[len];
                int pairEnd;
                if (len % 2 != 0) {
                    pairEnd = len - 1;
                    out[pairEnd] = (char) (chars[pairEnd] - key);
                } else {
                    pairEnd = len;
                }
                // pairEnd is even, so this test means at least one full pair; with len 1, only the
                // single subtracted character is produced.
                if (pairEnd > 1) {
                    description.onCancel = 0;
                    while (true) {
                        // onCancel is the shared cursor into chars and out, advanced by 2 at the
                        // bottom of each pass; the loop ends once it reaches pairEnd.
                        int pos = description.onCancel;
                        if (pos >= pairEnd) {
                            break;
                        }
                        // Each pair steps rotationIndexA from rotationIndexB, and the parity of
                        // the sum selects which characters the comparison reads.
                        int i2 = rotationIndexB + 29;
                        rotationIndexA = i2 % 128;
                        // When the comparison finds the two characters equal, neither is looked up
                        // in the grid; each is shifted down by key.
                        if (i2 % 2 != 0
                                ? (description.onConfirm = chars[pos])
                                == (description.onAuthenticate = chars[pos])
                                : (description.onConfirm = chars[pos])
                                == (description.onAuthenticate = chars[pos + 1])) {
                            out[pos] = (char) (description.onConfirm - key);
                            out[pos + 1] = (char) (description.onAuthenticate - key);
                        } else {
                            int probe;
                            try {
                                // The 13-slot argument array interleaves the shared description
                                // object with width, following the Object/int pattern of the
                                // parameter types built below; the returned int, probe, is then
                                // compared with sendResult.
                                Object[] args = new Object[13];
                                args[12] = description;
                                args[11] = (int) width;
                                args[10] = description;
                                args[9] = description;
                                args[8] = (int) width;
                                args[7] = description;
                                args[6] = description;
                                args[5] = (int) width;
                                args[4] = description;
                                args[3] = description;
                                args[2] = (int) width;
                                args[1] = description;
                                args[0] = description;
                                // Same lookup pattern as the mapping method, with a different id
                                // and a decodeKey base of byteTableC[3] + 1.
                                Object method = processKeyExchange2Response.onBind(-462294239);
                                if (method == null) {
                                    int i3 = (android.os.Process.myTid() >> 22) + 45;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char c = (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 9397);
                                    long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int i4 = 3480 - (packedPositionForChild1 < 0L ? -1
                                            : packedPositionForChild1 == 0L ? 0 : 1);
                                    byte b1 = byteTableC[3];
                                    byte b2 = (byte) b1;
                                    String methodKey = decodeKey((byte) (b1 + 1), b2, (byte) b2);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = processKeyExchange2Response.onBind(i3, c, i4, 314566863, false, methodKey, types);
                                }
                                probe = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            // column is read only after the reflective call, since that call
                            // receives description and the branches below depend on its row and
                            // column fields.
                            int column = description.sendResult;
                            // Three cases follow: probe equal to sendResult, both characters in
                            // the same row (onBind equal to onError), or different rows.
                            if (probe == column) {
                                int mappedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = description;
                                    args[9] = (int) width;
                                    args[8] = description;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = description;
                                    args[4] = description;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = description;
                                    args[0] = description;
                                    Object method = processKeyExchange2Response.onBind(1775911808);
                                    if (method == null) {
                                        int i3 = 40 - KeyEvent.keyCodeFromString("");
                                        char c = (char) KeyEvent.normalizeMetaState(0);
                                        int i4 = (android.os.Process.myTid() >> 22) + 2974;
                                        byte b1 = (byte) byteTableC[3];
                                        byte b2 = (byte) b1;
                                        String methodKey = decodeKey(b1, b2, (byte) b2);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = processKeyExchange2Response.onBind(i3, c, i4, -1626056594, false, methodKey, types);
                                    }
                                    // mappedIndex is used directly as the grid index for the first
                                    // output character.
                                    mappedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                // The second character keeps its own cell: for width 5, onError 2
                                // and sendResult 3, that is index 2 * 5 + 3 = 13.
                                int i3 = description.onError * width + description.sendResult;
                                int at = description.onCancel;
                                out[at] = table[mappedIndex];
                                out[at + 1] = table[i3];
                            } else {
                                int rowFirst = description.onBind;
                                int rowSecond = description.onError;
                                // Same row: each column steps back one and wraps, and adding width
                                // - 1 before the modulo keeps the result non-negative. With width
                                // 5, column 0 becomes (0 + 4) % 5 = 4 and column 3 becomes 2. The
                                // stepped columns are also written back into description.
                                if (rowFirst == rowSecond) {
                                    int i3 = description.setAuthenticatorCallback = (description.setAuthenticatorCallback
                                            + width - 1) % width;
                                    int i4 = description.sendResult = (column + width - 1) % width;
                                    int at = description.onCancel;
                                    out[at] = table[rowFirst * width + i3];
                                    out[at + 1] = table[rowSecond * width + i4];
                                } else {
                                    // Different rows: each character keeps its row and takes the
                                    // other's column, so row 1 column 4 paired with row 3 column 0
                                    // yields cells 1 * width + 0 and 3 * width + 4.
                                    int i3 = rowSecond * width + description.setAuthenticatorCallback;
                                    int at = description.onCancel;
                                    out[at] = table[rowFirst * width + column];
                                    out[at + 1] = table[i3];
                                }
                            }
                        }
                        // Advances to the next pair; because pairEnd is even, the cursor lands
                        // exactly on it.
                        description.onCancel += 2;
                    }
                }
                // Every output character, the odd trailing one included, is XORed with 0x359a;
                // XORing again with the same value would restore the earlier character.
                for (int k = 0; k < len; k++) {
                    out[k] ^= 0x359a;
                }
                // The result goes into output[0] instead of a return value; callers pass a
                // one-element array and cast its content to String.
                output[0] = new String(out);
                return;
            }
            // When the caught Throwable wraps another, as InvocationTargetException does, the
            // inner cause is thrown, so callers see the invoked method's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword lets the compiler treat this path as ending
            // the method.
            throw rethrow(undeclared);
        }
    }

    // Returns {hash int[1], optional line, value int[1], check int[1]}; the check slot differs from the
    // input value when one of the environment checks fails.
    public static Object[] buildPayload(int value, int seed) {
        // Every returned array has the same layout: slot 0 an int[1] hash, slot 1 a String or
        // null, slot 2 an int[1] holding value unchanged, and slot 3 an int[1] check. Each early
        // exit XORs value with a different mask (1, 2, 0xa or 0x14), so comparing slot 3 with slot
        // 2 tells which exit was taken.
        try {
            stateB = (IntegrityCheckHelper.stateA - -17) % 128;
            Object[] result;
            built: {
                fallback: {
                    Exception e;
                    try {
                        int i2 = 18 - ~-TextUtils.indexOf("", "");
                        int i3 = -(-View.MeasureSpec.getMode(0));
                        String[] methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        // ((a | b) << 1) - (a ^ b), (a & b) + (a | b) and (a ^ b) + ((a & b) << 1)
                        // all equal a + b, and a - ~b - 1 also equals a + b; many of the lengths,
                        // keys and hashes below are sums written in these forms.
                        decodeString("",
                                i2, (byte) (((i3 | 0x42) << 1) - (i3 ^ 0x42)), decoded);
                        methodNames[0] = (String) decoded[0];
                        int i4 = 17 - ExpandableListView.getPackedPositionChild(0L);
                        int i5 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] decoded1 = new Object[1];
                        decodeString("",
                                i4, (byte) ((i5 ^ 0x63) + ((i5 & 0x63) << 1)), decoded1);
                        methodNames[1] = (String) decoded1[0];
                        // Tries each decoded method name in turn; the first one that returns true
                        // leaves the loop and leads to the ^1 result below, and when neither does,
                        // index reaches 2 and the unchanged-value result is built.
                        int index = 0;
                        while (true) {
                            if (index >= 2) {
                                // Both boolean methods returned false, so check equals value and
                                // the chain continues past the early-return test.
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] valueSlot = (int[]) (result[2] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                valueSlot[0] = value;
                                checkSlot[0] = value;
                                result[1] = null;
                                // The thread count is folded into i8, which is then combined with
                                // value and seed. The last lines are the shift-XOR steps x ^= x <<
                                // 13, x ^= x >>> 17, x ^= x << 5, written with (a | b) & ~(a & b)
                                // and ~a & b | ~b & a, which both equal a ^ b.
                                int i7 = ~Thread.activeCount();
                                int i8 = -1656037974 + (~(0xf6e452e | i7) | 0xd1b9371c) * -983
                                        + (~(i7 | 0xd1b9371c) | 0xe464022) * 983;
                                int i9 = i8 ^ value | i8 & value;
                                int i10 = ~i8;
                                int i11 = i8 * 628 + (i9 | ~i9) * -627 + ~(i10 & value | i10 ^ value) * -627;
                                int i12 = ~value;
                                int i13 = ~(i12 & i8 | i12 ^ i8);
                                int i14 = ~value;
                                int i15 = (i13 & i14 | i13 ^ i14) * 627;
                                int i16 = ((i11 | i15) << 1) - (i11 ^ i15);
                                int i17 = i16 * 217 - ~-(-(seed * -215)) - 1 - ~(~(i16 ^ value | i16 & value) * 216) - 1;
                                int i18 = ~seed;
                                int i19 = ~value;
                                int i20 = -(-((i18 & i16 | i16 ^ i18 | i19) * -216));
                                int i21 = ~(i19 ^ i16 | i19 & i16);
                                int i22 = ((i17 | i20) << 1) - (i17 ^ i20) - ~-(-((i21 & seed | seed ^ i21) * 216)) - 1;
                                int i23 = i22 << 13;
                                int i24 = (i23 | i22) & ~(i22 & i23);
                                int i25 = i24 >>> 17;
                                int i26 = (i24 | i25) & ~(i24 & i25);
                                int i27 = i26 << 5;
                                ((int[]) result[0])[0] = ~i26 & i27 | ~i27 & i26;
                                break built;
                            }
                            // The class name is decoded again on each pass, with a length built
                            // from Color.alpha(0) and the onError call's result, then loaded with
                            // Class.forName; any lookup or invoke failure is caught below and
                            // leads to the ^2 result.
                            String methodName = methodNames[index];
                            int i7 = -Color.alpha(0);
                            int noise = setPushNotificationToken$getAuthenticatorChallengeData.onError();
                            int i8 = i7 * 659;
                            int i9 = (i8 & ~0x290f) + (i8 | 0xffffd6f0);
                            int i10 = ~i7;
                            int i11 = ~(i10 ^ 0x10 | i10 & 0x10) | ~(0xffffffef | i7);
                            int i12 = ~(i7 ^ noise | noise & i7);
                            int i13 = (i11 & i12 | i11 ^ i12) * -658;
                            int i14 = ((i9 | i13) << 1) - (i9 ^ i13) + ~(0xffffffef ^ i7 | ~0x10 & i7) * 658;
                            int i15 = (~(0xffffffef ^ i7 | ~0x10 & i7) | i12) * 658;
                            byte b = (byte) (30 - TextUtils.lastIndexOf("", '0', 0));
                            Object[] decoded2 = new Object[1];
                            decodeString("",
                                    (i14 & i15) + (i15 | i14), b, decoded2);
                            Class target = Class.forName((String) decoded2[0]);
                            // getMethod with a null parameter-type array finds a public
                            // no-argument method, and the call passes the Class as receiver and no
                            // arguments. A null Boolean result would throw on unboxing and also
                            // reach the ^2 result.
                            if ((Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                break;
                            }
                            index++;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break fallback;
                    }
                    // Reached only when one of the boolean methods returned true.
                    int i2 = stateB;
                    IntegrityCheckHelper.stateA = (((i2 | 3) << 1) - (i2 ^ 3)) % 128;
                    // ~(value & 1) & (value | 1) equals value ^ 1, so the check slot flips the
                    // lowest bit: value 6 gives 7, and value 7 gives 6.
                    int i3 = ~(value & 1) & (value | 1);
                    try {
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] valueSlot = (int[]) (result[2] = new int[1]);
                        int[] checkSlot = (int[]) (result[3] = new int[1]);
                        valueSlot[0] = value;
                        checkSlot[0] = i3;
                        result[1] = null;
                        // This hash mixes maxMemory truncated to int, two values from external
                        // calls and seed, then applies the same three shift-XOR steps.
                        int i4 = (int) Runtime.getRuntime().maxMemory();
                        int i5 = ~i4;
                        int i6 = 1153381588 + (~(0xffff7bf6 | i4) | ~(0xf1aaa75f | i5)) * 920
                                + (~(0xef7d58f4 | i5) | 0x8409) * 920
                                + (~(i4 | 0xf1aaa75f) | (~(0xffff7bf6 | i5) | ~(0xef7ddcfd | i4))) * 920;
                        int noise = IntegrityValues$3.onConfirm();
                        int i7 = ~noise;
                        int i8 = ~(i7 ^ i6 | i7 & i6);
                        int i9 = 2640 + i6 * -163 - ~((i8 & 0x10 | i8 ^ 0x10) * -328) - 1;
                        int i10 = (noise ^ 0x10 | noise & 0x10) * 164;
                        int i11 = ~i6;
                        int i12 = ~(noise & i11 | i11 ^ noise) | ~(0xffffffef ^ i11 | ~0x10 & i11);
                        int i13 = i7 & 0x10 | i7 ^ 0x10;
                        int i14 = ~(i13 & i6 | i13 ^ i6);
                        int i15 = ((i9 | i10) << 1) - (i9 ^ i10) + (i12 & i14 | i12 ^ i14) * 164;
                        int noise2 = lambdahbioBindResponseProcess31$onCancel.onAuthenticate();
                        int i16 = i15 * 677;
                        int i17 = seed * -675;
                        int i18 = i15 ^ noise2 | i15 & noise2;
                        int i19 = ~seed;
                        int i20 = ~(i19 | i15);
                        int i21 = ~noise2;
                        int i22 = ~(i21 ^ i15 | i21 & i15);
                        int i23 = (i16 & i17) + (i16 | i17) - ~((i18 & i19 | i18 ^ i19) * -676) - 1
                                - ~((i20 & i22 | i20 ^ i22) * 676) - 1;
                        int i24 = ~seed;
                        int i25 = ~(~i15 | i19) | ~(i24 & i21 | i24 ^ i21);
                        int i26 = ~(noise2 | (i15 ^ seed | i15 & seed));
                        int i27 = (i26 & i25 | i25 ^ i26) * 676;
                        int i28 = ((i23 | i27) << 1) - (i27 ^ i23);
                        // Same three shift-XOR steps as above, with the final XOR written
                        // directly.
                        int i29 = i28 << 13;
                        int i30 = (i29 | i28) & ~(i28 & i29);
                        int i31 = i30 >>> 17;
                        int i32 = (i30 | i31) & ~(i30 & i31);
                        ((int[]) result[0])[0] = i32 ^ i32 << 5;
                        break built;
                    } catch (Exception e1) {
                        // A failure while building this result also ends in the ^2 result, and the
                        // partly built array is dropped.
                        e = e1;
                    }
                }
                // Reached on any exception above. The check slot is value ^ 2, so 5 becomes 7, and
                // this hash is computed from value and seed alone.
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = value;
                checkSlot[0] = value ^ 2;
                result[1] = null;
                int i2 = ~value;
                int i3 = -1776382384 + (~(0xec2ee7a6 | i2) | ~(0xf4f894a4 | i2)) * -867
                        + (~(0xec2ee7a6 | value) | 0x3010859 | ~(0xf4f894a4 | value)) * -1734
                        + (~(0xfcfef7a6 | i2) | ~(0xef2fefff | value) | ~(0xf7f99cfd | value)) * 867;
                int i4 = ~i3;
                int i5 = ~(i4 ^ value | i4 & value);
                int i6 = ~(i3 ^ 0x10 | i3 & 0x10);
                int i7 = -8017 - ~-(-(i3 * 503)) + (i5 & i6 | i5 ^ i6) * -502;
                int i8 = i2 | i4;
                int i9 = ~(i8 & 0x10 | i8 ^ 0x10) * -502;
                int i10 = ~i3;
                int i11 = ~(0xffffffef ^ value | ~0x10 & value);
                int i12 = ((i7 | i9) << 1) - (i9 ^ i7) - ~-(-((i10 & i11 | i10 ^ i11) * 502)) - 1;
                int i13 = i12 * 71;
                int i14 = seed * -69;
                int i15 = ~i12;
                int i16 = ~(i15 & seed | i15 ^ seed);
                int i17 = ~(seed ^ value | seed & value);
                int i18 = i12 ^ seed | i12 & seed;
                int i19 = ~seed;
                int i20 = ~(i19 & i12 | i19 ^ i12);
                int i21 = i16 & i20 | i16 ^ i20;
                int i22 = ~(i12 ^ value | i12 & value);
                int i23 = (i13 ^ i14) + ((i13 & i14) << 1) + (i17 & i16 | i16 ^ i17) * -140
                        - ~(~(i18 & value | i18 ^ value) * 70) - 1 + (i21 & i22 | i21 ^ i22) * 70;
                int i24 = i23 << 13 ^ i23;
                int i25 = i24 >>> 17;
                int i26 = ~i24 & i25 | ~i25 & i24;
                int i27 = i26 << 5;
                hashSlot[0] = ~i26 & i27 | ~i27 & i26;
            }
            // Any check slot other than value ends the chain with that result; the chain continues
            // only when both boolean methods returned false.
            if (value != ((int[]) result[3])[0]) {
                return result;
            }
            long timeValue;
            try {
                // A long-returning, no-argument method is found with the same lookup-then-resolve
                // pattern, using a key from decodeFromTable called with all-zero arguments, and is
                // then invoked statically.
                Object method = processKeyExchange2Response.onBind(2137850362);
                if (method == null) {
                    int i2 = TextUtils.lastIndexOf("", '0', 0, 0) + 38;
                    char c = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int i3 = 1569 - Color.green(0);
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    Object[] decoded = new Object[1];
                    decodeFromTable(b, b1, (byte) b1, decoded);
                    method = processKeyExchange2Response.onBind(i2, c, i3, -1985799660, false, (String) decoded[0], new Class[0]);
                }
                timeValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                // Unwraps the invoked method's own exception before it reaches the method-wide
                // catch.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Mixes the returned long with the thread count and constants. Only the high and low
            // 32-bit halves of mixed are used, and each is ANDed with a sum built from value or
            // from a random number, since & binds looser than +.
            long mask = -561740087;
            int activeCount = Thread.activeCount();
            long factor = 829;
            long negFactor = -828;
            long allOnes = -1;
            long notThreads = activeCount ^ allOnes;
            long maskedTime = timeValue | mask;
            long mixed = factor * mask + factor * timeValue + ((mask ^ allOnes | timeValue ^ allOnes) ^ allOnes | (notThreads | mask | timeValue) ^ allOnes) * negFactor
                    + negFactor * (maskedTime | notThreads) + 828 * (allOnes ^ maskedTime) + 1735277057;
            int i2 = ~value;
            int i3 = (int) (mixed >> 32) & -2683522 + (0x2ac74ce1 | value) * 140 + (~(0x2ac74ce1 | i2) | 0x200008) * -280
                    + (~(0x2ae308c9 | i2) | 0x44420 | ~(0xffdffff7 | value)) * 140;
            // With bound 748844854, nextInt returns 0 to 748844853, so i5 can differ between calls
            // even for the same input.
            int nextInt = new Random().nextInt(748844854);
            int i4 = ~nextInt;
            int i5 = (int) mixed & -1250444195 + (nextInt | 0x805) * 988 + (~(0x4b15b86d | i4) | 0x142a4180) * -1976
                    + (~(nextInt | 0xa0c00e17) | 0x805 | ~(i4 | 0x5f3ff1e8)) * 988;
            Object[] checked;
            // (i3 & i5 | i3 ^ i5) equals i3 | i5, so the ^0xa result is chosen only when that OR
            // is exactly 1.
            if ((i3 & i5 | i3 ^ i5) == 1) {
                int i6 = stateB;
                IntegrityCheckHelper.stateA = ((i6 & 0x47) + (i6 | 0x47)) % 128;
                checked = new Object[4];
                checked[0] = new int[1];
                int[] valueSlot = (int[]) (checked[2] = new int[1]);
                int[] checkSlot = (int[]) (checked[3] = new int[1]);
                valueSlot[0] = value;
                // value ^ 0xa flips bits 1 and 3: 0 becomes 10, and 10 becomes 0.
                checkSlot[0] = value ^ 0xa;
                checked[1] = null;
                // This hash mixes the process uid and an external value into seed before the
                // shift-XOR steps; value is not part of it.
                int myUid = android.os.Process.myUid();
                int i7 = (~(0xe17d78c5 | myUid) | 0x1e820300) * -566 - 1840568908 + ~(myUid | 0xffff7bc5) * 566;
                int noise = lambdasetServiceConfiguration1.onCancel();
                int i8 = i7 * -575;
                int i9 = ((0xffffdc10 | i8) << 1) - (i8 ^ 0xffffdc10);
                int i10 = ~i7;
                int i11 = ~(0xffffffef ^ i10 | ~0x10 & i10);
                int i12 = ~(i10 & noise | i10 ^ noise);
                int i13 = (i12 & i11 | i11 ^ i12) * 576;
                int i14 = ~(0xffffffef | i7);
                int i15 = ~i7;
                int i16 = ~noise;
                int i17 = ~(i16 & i15 | i15 ^ i16 | 0x10);
                int i18 = (i9 & i13) + (i13 | i9) + (i17 & i14 | i14 ^ i17) * 576;
                int i19 = -(-(~(~0x10 & i15 | 0xffffffef ^ i15) * 576));
                int i20 = -(-(((i18 | i19) << 1) - (i19 ^ i18)));
                int i21 = ((seed | i20) << 1) - (i20 ^ seed);
                int i22 = i21 << 13 ^ i21;
                int i23 = i22 >>> 17;
                int i24 = ~i22 & i23 | ~i23 & i22;
                ((int[]) checked[0])[0] = i24 ^ i24 << 5;
            } else {
                // Otherwise check stays value, and the hash combines uptimeMillis truncated to int
                // with seed.
                checked = new Object[4];
                checked[0] = new int[1];
                int[] valueSlot = (int[]) (checked[2] = new int[1]);
                int[] checkSlot = (int[]) (checked[3] = new int[1]);
                valueSlot[0] = value;
                checkSlot[0] = value;
                checked[1] = null;
                int i6 = (int) SystemClock.uptimeMillis();
                int i7 = ~i6;
                int i8 = -(-(616719548 + (~(0xe7b88740 | i7) | 0xf96ef50a | ~(0x184778bf | i6)) * -564
                        + ~(i6 | 0xf96ffdbf) * 1128 + (~(i7 | 0xf96ef50a) | 0xe1288500) * 564));
                int i9 = ((seed | i8) << 1) - (i8 ^ seed);
                int i10 = i9 << 13;
                int i11 = (i10 | i9) & ~(i9 & i10);
                int i12 = i11 >>> 17;
                int i13 = (i11 | i12) & ~(i11 & i12);
                ((int[]) checked[0])[0] = i13 ^ i13 << 5;
            }
            // Only the ^0xa result returns here, with stateB stepped from stateA on the way out.
            if (value != ((int[]) checked[3])[0]) {
                int counter = IntegrityCheckHelper.stateA;
                int i6 = ((counter | 0x3f) << 1) - (counter ^ 0x3f);
                stateB = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 24 / 0;
                }
                return checked;
            }
            // firstLine keeps a read line only when the first file is readable, its first line
            // differs from the expected string, and the parity test on the mismatch path leaves
            // through readFirst. Routes that leave through clearLine, matched or failed all end at
            // the null assignment below.
            String firstLine;
            readFirst: {
                clearLine: {
                    matched: {
                        failed: {
                            Exception e;
                            unreadable: {
                                Reader fileReader;
                                BufferedReader lineReader;
                                mismatch: {
                                    try {
                                        float distance = PointF.length(0.0F, 0.0F);
                                        int i6 = 40 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                                        int i7 = -(-Color.alpha(0));
                                        Object[] decoded = new Object[1];
                                        decodeString("",
                                                i6, (byte) ((i7 & 0x7c) + (i7 | 0x7c)), decoded);
                                        String path = (String) decoded[0];
                                        File file = new File(path);
                                        // An unreadable file skips opening a reader and continues
                                        // after the unreadable block.
                                        if (!file.canRead()) {
                                            break unreadable;
                                        }
                                        // Both readers are closed on every exit: in the catch that
                                        // rethrows, after a match, and on the mismatch path.
                                        fileReader = new FileReader(file);
                                        lineReader = new BufferedReader(fileReader);
                                        boolean matches;
                                        try {
                                            // readLine returns null for an empty file; the equals
                                            // call then throws, the readers are closed, and the
                                            // exception reaches the catch that leaves through
                                            // failed.
                                            firstLine = lineReader.readLine();
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            int i8 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                            int noise = setPushNotificationToken$getAuthenticatorChallengeData.onError();
                                            int i9 = i8 * -103;
                                            int i10 = ((i9 | 0xfffffe64) << 1) - (i9 ^ 0xfffffe64);
                                            int i11 = ~i8;
                                            int i12 = ~(i11 & ~4 | i11 ^ 0xfffffffb);
                                            int i13 = ~(0xfffffffb ^ noise | ~4 & noise);
                                            int i14 = (i12 & i13 | i12 ^ i13) * 104;
                                            int i15 = ~noise;
                                            int i16 = ((i10 | i14) << 1) - (i14 ^ i10)
                                                    + ~(i15 & i8 | i15 ^ i8 | 4) * -104;
                                            int i17 = -(-((i8 & noise | i8 ^ noise) * 104));
                                            int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
                                            int i19 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                            int noise2 = setPushNotificationToken$getAuthenticatorChallengeData.onError();
                                            int i20 = i19 * 615 - 54557;
                                            int i21 = ~i19;
                                            int i22 = ~(i21 ^ 0x59 | i21 & 0x59);
                                            int i23 = i22 & noise2 | noise2 ^ i22;
                                            int i24 = ~(0xffffffa6 ^ i19 | ~0x59 & i19);
                                            int i25 = (i23 ^ i24 | i23 & i24) * 614;
                                            int i26 = ~i19;
                                            int i27 = ~noise2;
                                            int i28 = ~(i26 ^ i27 | i26 & i27);
                                            int i29 = ~(i26 ^ 0x59 | i26 & 0x59);
                                            int i30 = i28 ^ i29 | i29 & i28;
                                            int i31 = ~(i27 | 0x59);
                                            int i32 = (i20 ^ i25) + ((i20 & i25) << 1)
                                                    - ~-(-((i30 ^ i31 | i30 & i31) * -1228)) - 1;
                                            int i33 = ~(i21 | 0xffffffa6 | i27);
                                            int i34 = i19 & i27 | i27 ^ i19;
                                            int i35 = ~(i34 & 0x59 | i34 ^ 0x59);
                                            int i36 = -(-((i35 & i33 | i33 ^ i35) * 614));
                                            Object[] decoded1 = new Object[1];
                                            decodeString("", i18, (byte) ((i32 & i36) + (i36 | i32)), decoded1);
                                            // The expected text is decoded with a length and key
                                            // built from uptimeMillis, the pressed-state duration
                                            // and two external calls; the comparison is exact and
                                            // case-sensitive.
                                            matches = firstLine.equals((String) decoded1[0]);
                                        } catch (Throwable e1) {
                                            fileReader.close();
                                            lineReader.close();
                                            throw e1;
                                        }
                                        // On a mismatch, control leaves the try with both readers
                                        // still open; they are closed on the mismatch path below.
                                        if (!matches) {
                                            break mismatch;
                                        }
                                        fileReader.close();
                                        lineReader.close();
                                    } catch (Exception e1) {
                                        e = e1;
                                        break failed;
                                    }
                                    // Match path: steps stateA from stateB and leaves through
                                    // matched, which leads to firstLine being set to null.
                                    int i6 = stateB;
                                    IntegrityCheckHelper.stateA = ((i6 & 0x2f) + (i6 | 0x2f)) % 128;
                                    break matched;
                                }
                                // Mismatch path: the parity of stateB + 39, also stored in stateA,
                                // decides whether the read line is kept by leaving readFirst.
                                int i6 = stateB + 39;
                                IntegrityCheckHelper.stateA = i6 % 128;
                                int i7 = i6 % 2;
                                try {
                                    if (i7 != 0) {
                                        fileReader.close();
                                        lineReader.close();
                                        break readFirst;
                                    }
                                    fileReader.close();
                                    lineReader.close();
                                } catch (Exception e1) {
                                    e = e1;
                                    break failed;
                                }
                                throw null;
                            }
                            // Unreadable path: compares two values built from external calls, and
                            // either outcome ends with firstLine set to null.
                            int noise = IntegrityValues$4.onError();
                            int i6 = ~noise | 0x711c000;
                            int i7 = (i6 & 0x80420080 | i6 ^ 0x80420080) * 1444;
                            int i8 = ((0x50e5ab51 | i7) << 1) - (i7 ^ 0x50e5ab51);
                            int i9 = ~(0x6fb1dc28 & noise | 0x6fb1dc28 ^ noise);
                            int i10 = i9 & 0x80420080 | 0x80420080 ^ i9;
                            int i11 = ~(noise & 0x171de357 | 0x171de357 ^ noise);
                            int i12 = (i11 & i10 | i10 ^ i11) * -1444;
                            int i13 = ((i8 | i12) << 1) - (i12 ^ i8);
                            int noise2 = DisplayFlags.onBind.onCancel();
                            int i14 = -(-(~(0xe467f449 | noise2) * 216));
                            int i15 = ~noise2;
                            if ((i13 ^ 0x55cb142e) + ((0x55cb142e & i13) << 1) <= (0xa1e7b28b & i14)
                                    + (i14 | 0xa1e7b28b) - ~((0xe5effd6d | i15) * -216) - 1
                                    - ~-(-((~(i15 | 0xe467f449) | 0x5a77529a) * 216)) - 1) {
                                break clearLine;
                            }
                            try {
                                try {
                                    int i16 = 42 / 0;
                                    break clearLine;
                                } catch (Exception e1) {
                                    e = e1;
                                }
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                    IntegrityCheckHelper.stateA = (stateB + 19) % 128;
                }
                firstLine = null;
            }
            // The second file check is true only when the file is readable and its first line
            // equals the decoded expected text; an unreadable file, an empty file or any exception
            // gives false.
            boolean secondMatches;
            secondDone: {
                secondFailed: {
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int i6 = 32 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int i7 = -TextUtils.getTrimmedLength("");
                        int i8 = i7 * -115 - 6210;
                        int i9 = ~value;
                        int i10 = i9 & i7 | i9 ^ i7;
                        int i11 = -(-(~(i10 & 0x36 | i10 ^ 0x36) * -116));
                        Object[] decoded = new Object[1];
                        decodeString("",
                                i6,
                                (byte) ((i8 ^ i11) + ((i8 & i11) << 1) - ~((i7 ^ value | i7 & value) * 116) - 1
                                - ~((~(~i7 | 0xffffffc9) | ~(~0x36 & value | 0xffffffc9 ^ value)) * 116) - 1), decoded);
                        String path = (String) decoded[0];
                        File file = new File(path);
                        // The readers are closed in finally, so they are released whether the
                        // comparison succeeds or throws.
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader lineReader = new BufferedReader(fileReader);
                            try {
                                String line = lineReader.readLine();
                                int i12 = -ExpandableListView.getPackedPositionChild(0L);
                                int i13 = -(-MotionEvent.axisFromString(""));
                                Object[] decoded1 = new Object[1];
                                decodeString("", i12, (byte) ((i13 & 0x13) + (i13 | 0x13)), decoded1);
                                secondMatches = line.equals((String) decoded1[0]);
                            } finally {
                                fileReader.close();
                                lineReader.close();
                            }
                            break secondDone;
                        }
                    } catch (Exception e) {
                        break secondFailed;
                    }
                    // Reached only when the file cannot be read; an exception skips this counter
                    // step and goes straight to false.
                    IntegrityCheckHelper.stateA = (stateB + 73) % 128;
                }
                secondMatches = false;
            }
            // The third file is examined only when the second one matched.
            if (secondMatches) {
                boolean thirdMatches;
                thirdDone: {
                    thirdFailed: {
                        thirdUnreadable: {
                            try {
                                // Same shape as the second check: decode the path, open the file
                                // if readable, compare its first line with another decoded string,
                                // and close both readers in finally.
                                int i6 = 35 - ~-(-(ViewConfiguration.getTapTimeout() >> 16));
                                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                                int noise = createKex1Request$logSendResult.onError();
                                int i7 = keyCodeFromString * 370;
                                int i8 = ((i7 | 0x46d2) << 1) - (i7 ^ 0x46d2);
                                int i9 = keyCodeFromString | 0x31;
                                int i10 = ~noise;
                                int i11 = -(-((i9 & i10 | i9 ^ i10) * -369));
                                int i12 = ~keyCodeFromString;
                                int i13 = ~(i12 ^ i10 | i10 & i12);
                                int i14 = ~(0xffffffce ^ keyCodeFromString | ~0x31 & keyCodeFromString);
                                int i15 = ~(keyCodeFromString | noise);
                                int i16 = ~noise;
                                int i17 = i16 & i12 | i12 ^ i16;
                                Object[] decoded = new Object[1];
                                decodeString("",
                                        i6,
                                        (byte) ((i8 & i11) + (i11 | i8) + (i13 & 0x31 | i13 ^ 0x31) * -369
                                        + (i15 & i14 | i14 ^ i15 | ~(i17 & 0x31 | i17 ^ 0x31)) * 369), decoded);
                                String path = (String) decoded[0];
                                File file = new File(path);
                                if (!file.canRead()) {
                                    break thirdUnreadable;
                                }
                                Reader fileReader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(fileReader);
                                try {
                                    String line = lineReader.readLine();
                                    int i18 = -AndroidCharacter.getMirror('0');
                                    int noise2 = lambdahbioBindResponseProcess31$onCancel.onAuthenticate();
                                    int i19 = i18 * -112 - 5488;
                                    int i20 = ~noise2;
                                    int i21 = ~(i20 & ~0x31 | 0xffffffce ^ i20);
                                    int i22 = -(-((i21 & i18 | i18 ^ i21) * 226));
                                    int i23 = ((i19 | i22) << 1) - (i19 ^ i22);
                                    int i24 = ~i18;
                                    int i25 = ~(i24 & 0x31 | i24 ^ 0x31);
                                    int i26 = ~i18;
                                    int i27 = ~(i26 & noise2 | i26 ^ noise2);
                                    int i28 = ~noise2 | 0xffffffce;
                                    int i29 = -(-((~(i18 & i28 | i28 ^ i18) | (i25 & i27 | i25 ^ i27)) * -113));
                                    int i30 = (i23 ^ i29) + ((i29 & i23) << 1);
                                    int i31 = ~(0xffffffce ^ noise2 | noise2 & ~0x31) * 113;
                                    int i32 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    Object[] decoded1 = new Object[1];
                                    decodeString("", (i30 & i31) + (i31 | i30), (byte) (((i32 | 0x12) << 1) - (i32 ^ 0x12)),
                                            decoded1);
                                    thirdMatches = line.equals((String) decoded1[0]);
                                } finally {
                                    fileReader.close();
                                    lineReader.close();
                                }
                            } catch (Exception e) {
                                break thirdFailed;
                            }
                            // Readable file: steps stateB and keeps the comparison result. An
                            // unreadable file takes a different stateB step below, and an
                            // exception skips both before thirdMatches becomes false.
                            stateB = (IntegrityCheckHelper.stateA + 61) % 128;
                            break thirdDone;
                        }
                        int counter = IntegrityCheckHelper.stateA;
                        stateB = ((counter & 0xd) + (counter | 0xd)) % 128;
                    }
                    thirdMatches = false;
                }
                // The ternary equals 94 exactly when thirdMatches is true.
                if ((thirdMatches ? 94 : 80) == 94) {
                    int i6 = stateB;
                    IntegrityCheckHelper.stateA = (i6 + 99) % 128;
                    // With the second and third file tests passing, a kept firstLine is returned
                    // in slot 1; a null firstLine falls through to the plain result.
                    if (firstLine != null) {
                        IntegrityCheckHelper.stateA = ((i6 & 0x3b) + (i6 | 0x3b)) % 128;
                        Object[] found = new Object[4];
                        found[0] = new int[1];
                        int[] valueSlot = (int[]) (found[2] = new int[1]);
                        int[] checkSlot = (int[]) (found[3] = new int[1]);
                        valueSlot[0] = value;
                        // i2 is ~value from the timing block, so this takes bits 2 and 4 (mask
                        // 0x14) from ~value and the rest from value, which equals value ^ 0x14:
                        // value 0 gives 20.
                        checkSlot[0] = value & ~0x14 | i2 & 0x14;
                        // This is the only result that carries a non-null slot 1.
                        found[1] = firstLine;
                        int i7 = 1939727204 + (~(0xede730b6 | value) | 0x10104248) * -140 + ~(0xfdf772fe | value) * 70
                                + (~(0x30f152fe | value) | 0xdd166248) * 70;
                        // This hash mixes value, an external value and seed, then applies the same
                        // three shift-XOR steps.
                        int noise = hpinBindRequestCreate.onCancel();
                        int i8 = i7 * 713;
                        int i9 = ~i7;
                        int i10 = ~(i9 ^ 0x10 | i9 & 0x10);
                        int i11 = ~noise;
                        int i12 = ~(i11 ^ 0x10 | i11 & 0x10);
                        int i13 = (0xffffd390 ^ i8) + ((i8 & ~0x2c6f) << 1) - ~((i10 & i12 | i10 ^ i12) * -712) - 1;
                        int i14 = i9 & i11 | i9 ^ i11;
                        int i15 = ~(i14 & 0x10 | i14 ^ 0x10);
                        int i16 = ~(i7 ^ 0x10 | i7 & 0x10 | noise);
                        int i17 = (i15 & i16 | i15 ^ i16) * -712;
                        int i18 = (i13 & i17) + (i17 | i13);
                        int i19 = ~i7;
                        int i20 = ~noise;
                        int i21 = ~(i20 & 0x10 | i20 ^ 0x10);
                        int i22 = (i21 & i19 | i19 ^ i21) * 712;
                        int i23 = seed - ~-(-((i18 & i22) + (i22 | i18))) - 1;
                        int i24 = i23 << 13;
                        int i25 = (i23 | i24) & ~(i23 & i24);
                        int i26 = i25 ^ i25 >>> 17;
                        int i27 = i26 << 5;
                        ((int[]) found[0])[0] = (i26 | i27) & ~(i26 & i27);
                        int counter = IntegrityCheckHelper.stateA;
                        stateB = ((counter ^ 0x15) + ((counter & 0x15) << 1))
                                % 128;
                        return found;
                    }
                }
            }
            // Default result when no check tripped: check equals value and slot 1 is null. The
            // hash mixes a random number below 7295473, an external value and seed, so repeated
            // calls with the same arguments can return different hashes.
            Object[] plain = new Object[4];
            plain[0] = new int[1];
            int[] valueSlot = (int[]) (plain[2] = new int[1]);
            int[] checkSlot = (int[]) (plain[3] = new int[1]);
            valueSlot[0] = value;
            checkSlot[0] = value;
            plain[1] = null;
            int nextInt1 = new Random().nextInt(7295473);
            int i6 = -312465678 + (~(0xf8df7bba | nextInt1) | ~(0x17b7ff6f | nextInt1)) * 69
                    + (~(nextInt1 | 0x17339f47) | (~(0xf85b1b92 | nextInt1) | 0x846028)) * -69 + 1428572042;
            int noise = setPushNotificationToken$writeToParcel.onError();
            int i7 = i6 * 758;
            int i8 = seed * -756;
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            int i10 = ~noise;
            int i11 = -(-((i10 & i6 | i6 ^ i10) * -757));
            int i12 = ~seed;
            int i13 = i12 ^ i6 | i12 & i6;
            int i14 = ~i6;
            int i15 = ~seed;
            int i16 = ~(i12 | ~noise) | ~(i14 & i15 | i14 ^ i15);
            int i17 = seed & i6 | i6 ^ seed;
            int i18 = ~(noise & i17 | i17 ^ noise);
            int i19 = (i9 ^ i11) + ((i11 & i9) << 1) + ~(i13 & noise | i13 ^ noise) * 1514
                    - ~-(-((i18 & i16 | i16 ^ i18) * 757)) - 1;
            int i20 = i19 << 13;
            int i21 = (i20 | i19) & ~(i19 & i20);
            int i22 = i21 >>> 17;
            int i23 = (i21 | i22) & ~(i21 & i22);
            ((int[]) plain[0])[0] = i23 ^ i23 << 5;
            return plain;
        } catch (Throwable undeclared) {
            // Checked exceptions from file access and reflection leave the method unchecked
            // through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Builds a method key from byteTableC by running offsets.
    private static String decodeKey(int base, byte start, int count) {
        // index starts at 3 - 3 * start and moves forward one table entry per output byte; the
        // first byte is 110 - base, and each later byte is the previous one plus the next table
        // entry.
        int index = 3 - start * 3;
        int current = 110 - base;
        byte[] table = byteTableC;
        int scaled = count * 3;
        // The output length is 1 - 3 * count, so count must be zero or negative: count -1 gives 4
        // bytes with last index 3, and count -2 gives 7 bytes.
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (table == null) {
            current = last + index;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each byte is written before the end test, so the byte at index last is stored before
        // returning; only the low 8 bits of current are kept.
        while (true) {
            out[pos] = (byte) current;
            // new String(bytes, 0) is the hibyte constructor: each byte becomes a char whose high
            // byte is 0, read as unsigned 0 to 255.
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            index++;
            current += table[index];
        }
    }

    /**
     * Works like decodeKey but over byteTableA. The first byte is 99 - 4 * base, each later byte
     * adds the next table entry plus 6, and the walk starts at index 3 * start + 4. The output has
     * 4 - 2 * length bytes and is stored as a String in output[0].
     */
    private static void decodeFromTable(short length, byte start, int base, Object[] output) {
        int current = 99 - base * 4;
        byte[] table = byteTableA;
        int doubled = length * 2;
        int index = start * 3 + 4;
        // length 0, as in the call from buildPayload, gives 4 bytes with last index 3; a non-empty
        // output needs length at most 1.
        byte[] out = new byte[4 - doubled];
        int last = 3 - doubled;
        int pos = -1;
        if (table == null) {
            index++;
            current = current + last + 6;
        }
        // pos starts at -1 and is incremented before each write, so the first byte goes to index
        // 0.
        while (true) {
            pos++;
            out[pos] = (byte) current;
            if (pos == last) {
                output[0] = new String(out, 0);
                return;
            }
            // Each step reads the table entry at index and then advances index, so consecutive
            // bytes use consecutive entries.
            byte step = table[index];
            index++;
            current = current + step + 6;
        }
    }

    /**
     * Sets byteTableA and seedB. It runs from the static initializer, and because it is
     * package-visible it can be called again, which replaces the table that decodeFromTable reads.
     */
    static void initByteTableA() {
        byteTableA = new byte[]{};
        seedB = 239;
    }

    /**
     * Sets byteTableC and seedD, which decodeKey and the key arguments built in decodeString both
     * read.
     */
    static void initByteTableC() {
        byteTableC = new byte[]{};
        seedD = 198;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged, checked or not; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
