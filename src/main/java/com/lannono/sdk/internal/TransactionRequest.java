/*
 * Holds a JSON request body with schema, request, state and transaction fields, created only
 * through its nested Builder, alongside a set of static helpers. createSecurityObjects decodes
 * class and member names with decodeWithReflection and decodeReversedChars and calls them
 * reflectively on the given Context to read an array of entries. It parses each entry and compares
 * a value read from it against each of two expected objects it built. It returns a four-slot array
 * whose slot 3 is value ^ 1 after a match and value otherwise, with slot 0 mixed from salt. The
 * decoders share static counters and a char table with the static initializer, which must run
 * before them.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannono.sdk.authentication.domain.model.transactioncontext.payment.Payment;
import com.lannono.sdk.authentication.ui.pattern.PatternView;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Serialized request carrying a schema list, the request payload, a state and a transaction.
 */
public class TransactionRequest<T> implements JsonModel {

    /**
     * Cached thread priority, refreshed on the first onConfirm() call and every 5335101st call
     * after; onError counts the calls.
     */
    public static int onCancel;

    public static int onError;

    public static int onConfirm(){
        return (onError++ % 5335101 != 0) ? onCancel : (onCancel = Thread.currentThread().getPriority());
    }

    /**
     * flowKey is an alias for onConfirm() and shares its counter.
     */
    public static int flowKey() {
        return onConfirm();
    }

    /**
     * Byte table read by decryptString to extend names past their first byte; set in initTables.
     */
    private static byte[] decodeTable = null;
    private static int decodeKey = 0;
    /**
     * Static counters that the decoders and getters update modulo 128, keeping each in 0..127.
     */
    private static int cursorB;
    private static int cursorA;
    private static int cursorC;
    private static int cursorD;
    /**
     * Substitution table that decodeWithReflection first maps char by char and then indexes with
     * the encoded input; set in the static initializer.
     */
    private static char[] charTable;
    /**
     * keySalt feeds the helper that yields the subtraction key in decodeWithReflection. useForward
     * and useReverse pick which encoded input that method reads. seedValue is passed with each
     * char in decodeReversedChars.
     */
    private static int keySalt;
    private static boolean useReverse;
    private static boolean useForward;
    private static int seedValue;

    /**
     * Initialised inline and final, so every instance serializes the same one-element list
     * whatever the builder sets.
     */
    @Expose
    @SerializedName("schemas")
    @NonNull
    private final String[] mSchemas = {""};

    @Expose
    @SerializedName("request")
    private final T mRequest;

    @Expose
    @SerializedName("state")
    private final String mState;

    /**
     * Fully qualified, so this is the RequirementsCombinationResult from the arocontroller policy
     * requirements package; getTransaction returns it unchanged.
     */
    @Expose
    @SerializedName("transaction")
    private final com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult mTransaction;

    static {
        // initTables runs first, so decodeTable is set before any decode. The remaining
        // assignments fix the counters, the char table, the key salt and the path flags that
        // decodeWithReflection reads.
        initTables();
        cursorB = 0;
        cursorA = 1;
        cursorC = 0;
        cursorD = 1;
        charTable = new char[]{};
        keySalt = 798556253;
        useReverse = true;
        useForward = true;
        seedValue = -1233217290;
    }

    // Decodes a string from the character table; reflectively resolved helpers are cached by id.
    private static void decodeWithReflection(int[] encodedInts, int offset, String encodedChars, String encodedBytes,
            Object[] result) {
        // Works in three stages: map every char of charTable through a reflective int-to-char
        // helper, get an int key from keySalt through a second helper, then build the output from
        // one encoded source read back to front. Each output char is table[source plus or minus
        // offset] minus key. useForward selects the bytes with the offset added, then useReverse
        // selects the chars with it subtracted, else encodedInts with it subtracted.
        try {
            Object input = encodedBytes;
            int step = (cursorB + 37) % 128;
            cursorA = step;
            if (encodedBytes != null) {
                step += 77;
                cursorB = step % 128;
                // The charset name is passed as given; an unsupported one throws
                // UnsupportedEncodingException, which leaves through rethrow like every failure
                // here.
                input = encodedBytes.getBytes("");
            }
            byte[] bytes = (byte[]) input;
            char[] chars = (char[]) (encodedChars != null ? encodedChars.toCharArray() : encodedChars);
            // DecodeCursor holds length and position for the output loops; in the forward and
            // reverse loops the position moves only through the reflective helper invoked with the
            // cursor.
            DecodeCursor state = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // When charTable is null the mapping stage is skipped and the later lookups index
                // a null table, so the static initializer must set it.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int index = 0;
                    // The mapped copy replaces table only after every entry converts; a failure on
                    // any entry abandons the whole decode.
                    while (index < length) {
                        int i3 = cursorA + 81;
                        cursorB = i3 % 128;
                        if (i3 % 2 != 0) {
                            char source = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                // find returns the cached Method or null. On null, resolve builds
                                // it from a name length, a key char, an offset, a fixed int and a
                                // one-byte name from decryptString, with one int parameter.
                                Object method = ReflectiveMethodCache.find(1200415654);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    // AudioTrack.getMaxVolume() is positive, so the sign term is 1
                                    // and i4 is 45.
                                    int i4 = 46 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    char keyChar = (char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) + 7777);
                                    float minVolume = AudioTrack.getMinVolume();
                                    int i5 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3390;
                                    byte b = (byte) 0;
                                    // b1 is (byte)(0 - 1) = -1, so decryptString gets count 0,
                                    // index -1 and base -b1 = 1. That makes it return a single
                                    // byte of value 100 without reading decodeTable.
                                    byte b1 = (byte) (b - 1);
                                    method = ReflectiveMethodCache.resolve(i4, keyChar, i5, -1321011128, false,
                                            decryptString(b, b1, (byte) -b1), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            mapped[index] = charValue;
                            index %= 1;
                            continue;
                        }
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Object method = ReflectiveMethodCache.find(1200415654);
                            if (method == null) {
                                int i4 = 44 - android.os.Process.getGidForName("");
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char keyChar = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7777);
                                int i5 = MotionEvent.axisFromString("") + 3391;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                method = ReflectiveMethodCache.resolve(i4, keyChar, i5, -1321011128, false,
                                        decryptString(b, b1, (byte) -b1), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        mapped[index] = charValue;
                        index++;
                    }
                    table = mapped;
                }
                // The key is computed once and subtracted from every output char; 59137359 is the
                // cache id of the helper that derives it from keySalt.
                int salt = keySalt;
                int key;
                try {
                    Object[] args = {salt};
                    Object method = ReflectiveMethodCache.find(59137359);
                    key = (Integer) ((Method) (method == null
                            ? ReflectiveMethodCache.resolve(41 - KeyEvent.keyCodeFromString(""),
                            (char) (View.resolveSize(0, 0) + 24694), MotionEvent.axisFromString("") + 3825, -179812703,
                            false, "", new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                // Forward path: decoded[p] = table[bytes[total - 1 - p] + offset] - key, reading
                // the bytes from the end. With bytes {10, 20, 30}, offset 5 and key 1, decoded is
                // table[35] - 1, table[25] - 1, table[15] - 1. Bytes are signed, so a byte of -3
                // with offset 5 reads table[2].
                if (useForward) {
                    char[] decoded = new char[state.length = bytes.length];
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        int total = state.length;
                        if (position >= total) {
                            break;
                        }
                        // Offset plus every byte must fall within table.length, or
                        // ArrayIndexOutOfBoundsException ends the decode.
                        decoded[position] = (char) (table[bytes[total - 1 - position] + offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Cache id -1700121794 is the advance helper, given the cursor as both
                            // arguments; the loop ends only when it moves state.position to
                            // state.length.
                            Object method = ReflectiveMethodCache.find(-1700121794);
                            if (method == null) {
                                int i2 = Color.green(0) + 44;
                                char keyChar = (char) (22627 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // SystemClock.elapsedRealtime() counts up from boot and is
                                // positive, so i3 is 1219, the same offset the reverse branch gets
                                // from Gravity.getAbsoluteGravity(0, 0) + 1219.
                                int i3 = 1220 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                // (byte)(b1 + 1) is 0, so this name is a single byte 99 from
                                // decryptString.
                                method = ReflectiveMethodCache.resolve(i2, keyChar, i3, 1818503376, false,
                                        decryptString(b, b1, (byte) (b1 + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        cursorB = (cursorA + 117) % 128;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Reverse path: the same formula over encodedChars with the offset subtracted, so
                // every char minus offset must be a valid table index.
                if (useReverse) {
                    cursorA = (cursorB + 5) % 128;
                    char[] decoded = new char[state.length = chars.length];
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        int total = state.length;
                        if (position >= total) {
                            result[0] = new String(decoded);
                            return;
                        }
                        cursorA = (cursorB + 37) % 128;
                        decoded[position] = (char) (table[chars[total - 1 - position] - offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectiveMethodCache.find(-1700121794);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int i2 = 45 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char keyChar = (char) (22627 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                int i3 = Gravity.getAbsoluteGravity(0, 0) + 1219;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                method = ReflectiveMethodCache.resolve(i2, keyChar, i3, 1818503376, false,
                                        decryptString(b, b1, (byte) (b1 + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                // Fallback over encodedInts: the position is advanced through next instead of a
                // helper, so this loop makes no reflective calls.
                int next = 0;
                char[] decoded = new char[state.length = encodedInts.length];
                while (true) {
                    state.position = next;
                    int position = state.position;
                    int total = state.length;
                    if (position >= total) {
                        break;
                    }
                    decoded[position] = (char) (table[encodedInts[total - 1 - position] - offset] - key);
                    next = position + 1;
                }
                result[0] = new String(decoded);
                return;
            }
            // Reached only after a break from a failing step; the cause of an
            // InvocationTargetException is rethrown when present, so callers see the helper's own
            // error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Shifts each character, optionally rotates by shift and reverses the result.
    private static void decodeReversedChars(boolean reverse, int shift, int offset, String encoded, int length,
            Object[] result) {
        // Each input char is shifted by offset and passed with seedValue to a reflective two-int
        // helper whose char result replaces it, and the cursor is then advanced reflectively. Only
        // the first length chars of encoded are read, so length must not exceed encoded.length().
        try {
            Object input;
            if (encoded != null) {
                int i2 = cursorB + 53;
                cursorA = i2 % 128;
                if (i2 % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                input = encoded.toCharArray();
            } else {
                input = encoded;
            }
            char[] chars = (char[]) input;
            // ShiftState carries position, shift and the current raw char; the advance helper
            // receives it as both arguments.
            ShiftState state = new ShiftState();
            char[] decoded = new char[length];
            state.position = 0;
            cursorB = (cursorA + 39) % 128;
            Throwable failure;
            decode: while (true) {
                int position = state.position;
                if (position >= length) {
                    // Rotation needs shift <= length, or arraycopy throws. With length 5 and shift
                    // 2, abcde becomes cdeab: copy[0..1] goes to the tail and copy[2..4] to the
                    // front.
                    if (shift > 0) {
                        cursorB = (cursorA + 121) % 128;
                        state.shift = shift;
                        // The copy is needed because both arraycopy calls write into decoded while
                        // reading the original order.
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tailLength = state.shift;
                        System.arraycopy(copy, 0, decoded, length - tailLength, tailLength);
                        int headStart = state.shift;
                        System.arraycopy(copy, headStart, decoded, 0, length - headStart);
                    }
                    // Reversal fills a new array from the end of decoded, so cdeab becomes baedc;
                    // with shift 0 and reverse true the input order is simply reversed.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.position = 0;
                        while (true) {
                            int reversePosition = state.position;
                            if (reversePosition >= length) {
                                cursorA = (cursorB + 43) % 128;
                                decoded = reversed;
                                break;
                            }
                            int i2 = cursorB + 49;
                            cursorA = i2 % 128;
                            if (i2 % 2 == 0) {
                                reversed[reversePosition] = decoded[(length << reversePosition) - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectiveMethodCache.find(-492600089);
                                    if (method == null) {
                                        int i3 = 43 - View.combineMeasuredStates(0, 0);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        char keyChar = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                        int i4 = 1089 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b - 1);
                                        method = ReflectiveMethodCache.resolve(i3, keyChar, i4, 342728457, false,
                                                decryptString(b, b1, (byte) (b1 & 0x10)), new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                            } else {
                                // length - reversePosition - 1 runs from length - 1 down to 0.
                                reversed[reversePosition] = decoded[length - reversePosition - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectiveMethodCache.find(-492600089);
                                    if (method == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int i3 = 44 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char keyChar = (char) (1 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1));
                                        int i4 = TextUtils.indexOf("", '0', 0, 0) + 1090;
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b - 1);
                                        method = ReflectiveMethodCache.resolve(i3, keyChar, i4, 342728457, false,
                                                decryptString(b, b1, (byte) (b1 & 0x10)), new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                            }
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // The shifted char is stored both in decoded and in state.current before the
                // helper replaces it. The (char) cast wraps modulo 65536, so offset 130 plus char
                // 65500 gives 65630 - 65536 = 94.
                char current = decoded[position] = (char) (offset + (state.current = chars[position]));
                int seed = seedValue;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) current;
                    // 1866217233 caches the per-char helper, declared with two int parameters; its
                    // Character result is written back into decoded.
                    Object method = ReflectiveMethodCache.find(1866217233);
                    if (method == null) {
                        int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 47;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char keyChar = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int i3 = 815 - ExpandableListView.getPackedPositionGroup(0L);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        // b1 is -1, so b1 & 0xe is 14 and the name is a single byte 113 from
                        // decryptString.
                        String name = decryptString(b, b1, (byte) (b1 & 0xe));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectiveMethodCache.resolve(i2, keyChar, i3, -1712182017, false, name, types);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectiveMethodCache.find(-492600089);
                    if (method == null) {
                        int i2 = (byte) KeyEvent.getModifierMetaStateMask() + 44;
                        char keyChar = (char) TextUtils.getTrimmedLength("");
                        int i3 = 1089 - ExpandableListView.getPackedPositionGroup(0L);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        // b1 & 0x10 is 16, so this name is the single byte 115; the same
                        // expression is used in both reversal branches, so one helper serves all
                        // three advance calls.
                        method = ReflectiveMethodCache.resolve(i2, keyChar, i3, 342728457, false,
                                decryptString(b, b1, (byte) (b1 & 0x10)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Same unwrapping as in decodeWithReflection: the target's own exception is preferred
            // over the reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Compares two expected objects against values read reflectively from the context;
    // the first slot of the returned array holds a value derived from the salt.
    public static Object[] createSecurityObjects(Context context, int value, int salt) {
        // A null context skips every reflective step and returns at once. Slots 2 and 3 both hold
        // value, slot 1 is null, and slot 0 holds a number mixed from the elapsed time,
        // MaskSource.value() and salt.
        if (context == null) {
            Object[] out = new Object[4];
            out[0] = new int[1];
            int[] secondSlot = (int[]) (out[2] = new int[1]);
            int[] thirdSlot = (int[]) (out[3] = new int[1]);
            secondSlot[0] = value;
            thirdSlot[0] = value;
            out[1] = null;
            // Because i4 starts from the elapsed time, slot 0 on this path can differ between
            // calls even for the same value and salt.
            int i2 = (int) SystemClock.elapsedRealtime();
            int i3 = ~i2;
            int i4 = 1378938764 + (~(0xedcee5fe | i3) | 0xf358964c | ~(0x12311a01 | i2)) * -564
                    + ~(i2 | 0xf3799e4d) * 1128 + (~(0xf358964c | i3) | 0xe148844c) * 564;
            int mask = MaskSource.value();
            // -(-x) is x, so i5 is i4 × -919; these double negations leave values unchanged.
            int i5 = -(-(i4 * -919));
            int i6 = ~i4;
            int i7 = ~mask;
            int i8 = (i5 << 1) - i5 + ~(i6 ^ i7 | i6 & i7) * 920;
            int i9 = ~(0xffffffff ^ i7 | i7) * 920;
            int i10 = ~(0xffffffff ^ i7 | i7) | ~(0xffffffff ^ mask | mask);
            int i11 = ~(mask | i6);
            int i12 = (i8 ^ i9) + ((i8 & i9) << 1) + (i11 & i10 | i10 ^ i11) * 920;
            // (a & b) + (a | b) equals a + b, so i13 is salt + i12; for a = 5 and b = 3 that is 1
            // + 7 = 8.
            int i13 = (salt & i12) + (salt | i12);
            // From here to the slot write is a 32-bit xorshift step with shifts 13, 17 (unsigned)
            // and 5; ~x & y | ~y & x is x ^ y written out.
            int i14 = i13 ^ i13 << 13;
            int i15 = i14 >>> 17;
            int i16 = ~i14 & i15 | ~i15 & i14;
            int i17 = i16 << 5;
            ((int[]) out[0])[0] = ~i16 & i17 | ~i17 & i16;
            return out;
        }
        // Any Throwable from here to the end of the comparison loop is swallowed below and
        // produces the default result. That includes class or method lookup failures and
        // exceptions unwrapped from reflective calls.
        try {
            int i2 = -TextUtils.getOffsetBefore("", 0);
            // PatternView.nextTimestamp() feeds the offset of the first decode, so that name
            // depends on it as well as on fixed values.
            int patternSeed = PatternView.nextTimestamp();
            int i3 = i2 * -183 + 23495;
            int i4 = ~i2;
            int i5 = -(-((i4 ^ 0x7f | i4 & 0x7f) * -368));
            int i6 = ~(i4 & ~0x7f | i4 ^ 0xffffff80);
            int i7 = ~patternSeed;
            int i8 = ~(i7 & i2 | i7 ^ i2);
            int i9 = i6 & i8 | i6 ^ i8;
            int i10 = ~(i2 | 0x7f);
            Object[] arrayTypeName = new Object[1];
            // ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a & b) << 1) both equal a + b, and the
            // decoder offsets here are built from such sums. This first decode yields the element
            // type name for the two-slot expected array.
            decodeWithReflection(null, (i3 ^ i5) + ((i5 & i3) << 1) - ~((i2 ^ 0xffffff80 | i2 & ~0x7f | ~patternSeed) * 184) - 1
                    + (i9 & i10 | i9 ^ i10) * 184, null,
                    "",
                    arrayTypeName);
            // expected has exactly two entries, matching the two comparisons made per parsed entry
            // later.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) arrayTypeName[0]), 2);
            int i11 = 127 - KeyEvent.normalizeMetaState(0);
            Object[] firstArgText = new Object[1];
            decodeWithReflection(null, i11, null,
                    "",
                    firstArgText);
            String firstText = (String) firstArgText[0];
            Object first;
            try {
                Object[] args = {firstText};
                int i12 = -android.os.Process.getGidForName("");
                Object[] typeName = new Object[1];
                decodeWithReflection(null, (i12 ^ 0x7e) + ((i12 & 0x7e) << 1), null,
                        "",
                        typeName);
                // The decoded class must declare a constructor taking one String; newInstance
                // receives the decoded text as that argument.
                first = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                // newInstance wraps constructor exceptions in InvocationTargetException;
                // unwrapping throws the real cause, which the outer catch then swallows.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = first;
            int i12 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int i13 = -TextUtils.indexOf("", '0', 0);
            int i14 = 31 - TextUtils.indexOf("", "", 0, 0);
            Object[] secondArgText = new Object[1];
            // reverse is false, so only the per-char helper and an optional left rotation apply.
            // The first int is the rotation, the second the per-char offset and the last the
            // output length.
            decodeReversedChars(false, (i12 ^ 0x13) + ((i12 & 0x13) << 1), (i13 ^ 0x7f) + ((i13 & 0x7f) << 1),
                    "",
                    i14, secondArgText);
            String secondText = (String) secondArgText[0];
            Object second;
            try {
                Object[] args = {secondText};
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int i15 = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] typeName = new Object[1];
                decodeWithReflection(null, (i15 ^ 0x80) + ((i15 & 0x80) << 1), null,
                        "",
                        typeName);
                second = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = second;
            // service is the result of a no-argument method invoked on context; the method is
            // found with getMethod, so it must be public.
            Object service;
            try {
                // ~x is -x - 1, so 15 - ~x is x + 16 and the rotation equals
                // ImageFormat.getBitsPerPixel(0) + 16.
                int i15 = 15 - ~ImageFormat.getBitsPerPixel(0);
                int i16 = -(-(ViewConfiguration.getPressedStateDuration() >> 16));
                int i17 = ((i16 | 0x90) << 1) - (i16 ^ 0x90);
                int i18 = ViewConfiguration.getFadingEdgeLength() >> 16;
                int factor = ((FactorSource.Holder) null).value();
                int i19 = ~i18;
                int i20 = ~(i19 ^ 0xffffffe8 | i19 & ~0x17);
                int i21 = ~factor;
                int i22 = ~(i19 ^ i21 | i19 & i21);
                int i23 = i20 ^ i22 | i20 & i22;
                int i24 = ~(0xffffffe8 | i21);
                int i25 = ~i18;
                int i26 = ~(i25 ^ factor | i25 & factor) | ~(0xffffffe8 | factor);
                int i27 = ~(~factor | i18 | 0x17);
                int i28 = i18 * 569 + 13087 - ~((i23 ^ i24 | i23 & i24) * -1136) - 1 + (i26 ^ i27 | i26 & i27) * -568;
                int i29 = ~(i18 & i21 | i21 ^ i18);
                int i30 = ~(i21 ^ 0x17 | i21 & 0x17);
                int i31 = i29 & i30 | i29 ^ i30;
                int i32 = i25 & ~0x17 | i25 ^ 0xffffffe8;
                int i33 = ~(i32 & factor | i32 ^ factor);
                int i34 = -(-((i31 & i33 | i31 ^ i33) * 568));
                Object[] typeName = new Object[1];
                decodeReversedChars(false, i15, i17,
                        "",
                        ((i28 | i34) << 1) - (i34 ^ i28), typeName);
                // Class.forName loads and initialises the decoded type; a missing class throws
                // ClassNotFoundException, which the catch below passes on to the outer handler.
                Class<?> type = Class.forName((String) typeName[0]);
                char mirror = AndroidCharacter.getMirror('0');
                int offsetSeed = OffsetSource.value();
                int i35 = mirror * -515;
                int i36 = ((i35 | 0x9f8b) << 1) - (i35 ^ 0x9f8b);
                int i37 = ~(0xffffffb0 ^ offsetSeed | ~0x4f & offsetSeed);
                int i38 = ~offsetSeed;
                int i39 = ~(i38 & mirror | i38 ^ mirror);
                int i40 = i37 & i39 | i37 ^ i39;
                int i41 = ~offsetSeed;
                int i42 = ~(i41 ^ 0x4f | i41 & 0x4f);
                int i43 = -(-((i40 ^ i42 | i40 & i42) * -516));
                int i44 = ((i36 | i43) << 1) - (i43 ^ i36);
                int i45 = ~mirror;
                int i46 = ~(offsetSeed | (i45 ^ 0xffffffb0 | i45 & ~0x4f));
                int i47 = ~mirror;
                int i48 = ~(i47 | i41 | 0x4f);
                int i49 = (i46 & i48 | i46 ^ i48) * 516;
                int i50 = (i44 & i49) + (i49 | i44);
                int i51 = ~(i47 & 0x4f | i47 ^ 0x4f);
                int i52 = ~(i41 ^ 0x4f | i41 & 0x4f);
                int i53 = (i51 & i52 | i51 ^ i52) * 516;
                Object[] methodName = new Object[1];
                decodeWithReflection(null, ((i50 | i53) << 1) - (i53 ^ i50), null,
                        "",
                        methodName);
                // getMethod(name, null) and invoke(context, null) treat the null arrays as no
                // parameter types and no arguments.
                service = type.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // i15 and i16 are declared outside the try because the later info and comparison
            // blocks reuse them; both are set to ~value inside it.
            int i15;
            int i16;
            Object contextValue;
            try {
                char mirror = AndroidCharacter.getMirror('0');
                int i17 = mirror * -1335 + 22011;
                // mirror ^ value | mirror & value is mirror | value; these expressions fold value
                // into the rotation passed to the first decode below.
                int i18 = mirror ^ value | mirror & value;
                int i19 = -(-((~i18 | 0x20) * -668));
                int i20 = ((i17 | i19) << 1) - (i17 ^ i19);
                int i21 = ~(0x20 ^ value | 0x20 & value);
                int i22 = -(-((mirror & i21 | mirror ^ i21) * 1336));
                int i23 = (i20 ^ i22) + ((i22 & i20) << 1);
                int i24 = -(-((0x20 & i18 | i18 ^ 0x20) * 668));
                int i25 = ((i23 | i24) << 1) - (i24 ^ i23);
                int i26 = -TextUtils.getOffsetBefore("", 0);
                int heldValue = com.lannono.sdk.authentication.domain.model.transactioncontext.payment.ThreadIdHolder.getThreadId();
                int i27 = i26 * -375;
                int i28 = ~i26;
                int i29 = ~(i28 & ~0x90 | i28 ^ 0xffffff6f);
                int i30 = ~(i26 ^ 0x90 | i26 & 0x90);
                int i31 = (i27 ^ 0xffff2d10) + ((i27 & ~0xd2ef) << 1) + (i29 & heldValue | heldValue ^ i29 | i30) * 376;
                int i32 = ~heldValue;
                int i33 = (~(i32 & i26 | i32 ^ i26) | i30) * -376;
                int i34 = ~i26;
                int i35 = ~(i34 & heldValue | i34 ^ heldValue);
                int i36 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] typeName = new Object[1];
                decodeReversedChars(false, i25, (i31 & i33) + (i33 | i31) + (i35 & 0x90 | i35 ^ 0x90) * 376,
                        "",
                        ((i36 | 0x17) << 1) - (i36 ^ 0x17), typeName);
                Class<?> type = Class.forName((String) typeName[0]);
                int i37 = ViewConfiguration.getTouchSlop() >> 8;
                int shiftSeed = ShiftSource.value();
                int i38 = i37 * 495;
                int i39 = (i38 ^ 0xffffead1) + ((i38 & ~0x152e) << 1);
                int i40 = -(-((i37 ^ 0xfffffff4 | i37 & ~0xb) * -988));
                int i41 = ~i37;
                int i42 = i41 ^ 0xb | i41 & 0xb;
                int i43 = ~shiftSeed;
                int i44 = (i39 & i40) + (i40 | i39) + (i42 ^ i43 | i42 & i43) * 494;
                int i45 = -(-((~(i37 & 0xb | i37 ^ 0xb) | (~(i43 & 0xb | i43 ^ 0xb) | ~(i41 & ~0xb | i41 ^ 0xfffffff4)))
                        * 494));
                int i46 = (i44 ^ i45) + ((i45 & i44) << 1);
                int i47 = -Color.rgb(0, 0, 0);
                int i48 = i47 * -958;
                int i49 = (i48 ^ 0xbdfdec9c) + ((i48 & 0xbdfdec9c) << 1);
                i15 = ~value;
                int i50 = ~(0xffff71 & i15 | 0xffff71 ^ i15);
                int i51 = ~i47;
                int i52 = ~(i51 ^ value | i51 & value);
                int i53 = i50 ^ i52 | i52 & i50;
                i16 = ~value;
                int i54 = ~(i16 | i47);
                int i55 = -(-((i53 ^ i54 | i54 & i53) * 959));
                int i56 = (i49 & i55) + (i55 | i49);
                int i57 = ~(0xff00008e | i47) * -959;
                int i58 = ~(i51 ^ i16 | i51 & i16);
                int i59 = ~(0xffff71 & value | 0xffff71 ^ value);
                int i60 = i58 & i59 | i58 ^ i59;
                int i61 = ~(i47 ^ value | i47 & value);
                int i62 = -(KeyEvent.getMaxKeyCode() >> 16);
                Object[] methodName = new Object[1];
                decodeReversedChars(true, i46, (i56 & i57) + (i57 | i56) + (i60 & i61 | i60 ^ i61) * 959,
                        "",
                        ((i62 | 0xe) << 1) - (i62 ^ 0xe), methodName);
                // contextValue is a second value read from context through a public no-argument
                // method, and it becomes the first argument of the next call.
                contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                Object[] args = new Object[2];
                // The int argument is the fixed flag 64, passed with contextValue to a public
                // method of service declared as (String, int).
                args[1] = 64;
                args[0] = contextValue;
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                int i17 = combineMeasuredStates * 980;
                int i18 = (i17 & ~0x1319) + (i17 | 0xffffece6);
                int i19 = -(-(~(0xfffffffa ^ i15 | ~5 & i15) * 979));
                int i20 = ~(0xfffffffa ^ value | ~5 & value);
                int i21 = ~(combineMeasuredStates & i16 | i16 ^ combineMeasuredStates);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i22 = 140 - ~-(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int i23 = -TextUtils.indexOf("", "", 0);
                Object[] typeName = new Object[1];
                decodeReversedChars(false, ((i18 | i19) << 1) - (i19 ^ i18)
                        - ~((combineMeasuredStates ^ value | combineMeasuredStates & value) * -979) - 1
                        - ~-(-((i21 & i20 | i20 ^ i21) * 979)) - 1, i22,
                        "",
                        (i23 & 0x21) + (i23 | 0x21), typeName);
                Class<?> type = Class.forName((String) typeName[0]);
                int i24 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                int i25 = i24 * 302 + 76581;
                int i26 = ~i24;
                int i27 = ~(i26 & i15 | i26 ^ i15);
                int i28 = -(-((i27 & 0x7f | i27 ^ 0x7f) * -602));
                int i29 = ~i24;
                int i30 = ~(i29 ^ 0xffffff80 | i29 & ~0x7f);
                int i31 = ~(i29 ^ value | i29 & value);
                int i32 = i30 ^ i31 | i31 & i30;
                int i33 = i24 & i16 | i16 ^ i24;
                int i34 = ~(i33 & 0x7f | i33 ^ 0x7f);
                Object[] methodName = new Object[1];
                decodeWithReflection(null, (i25 ^ i28) + ((i25 & i28) << 1) + (i34 & i32 | i32 ^ i34) * -301
                        + ~(i15 ^ 0x7f | i15 & 0x7f) * 301, null,
                        "", methodName);
                // getMethod needs parameters of exactly String and int, and the receiver is
                // service, so service must be an instance of the decoded type.
                info = type.getMethod((String) methodName[0], String.class, int.class).invoke(service, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i17 = -(-View.MeasureSpec.makeMeasureSpec(0, 0));
            int i18 = -Color.red(0);
            int i19 = -Color.rgb(0, 0, 0);
            Object[] infoTypeName = new Object[1];
            decodeReversedChars(true, (i17 & 0x11) + (i17 | 0x11), (i18 & 0x8c) + (i18 | 0x8c),
                    "",
                    (i19 ^ 0xff00001e) + ((i19 & ~0xffffe1) << 1), infoTypeName);
            Class<?> infoType = Class.forName((String) infoTypeName[0]);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int i20 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int lengthSeed = LengthSource.value();
            int i21 = i20 * 477;
            int i22 = ((i21 | 0xfffff6b9) << 1) - (i21 ^ 0xfffff6b9);
            int i23 = ~(~i20 | 5);
            int i24 = 0xfffffffa | i20;
            int i25 = ~(i24 ^ lengthSeed | i24 & lengthSeed);
            int i26 = -(-((i23 ^ i25 | i23 & i25) * -476));
            int i27 = ((i22 | i26) << 1) - (i26 ^ i22);
            int i28 = 0xfffffffa | i20;
            int i29 = -(-(~(i28 ^ lengthSeed | i28 & lengthSeed) * 952));
            int i30 = (i27 & i29) + (i29 | i27);
            int i31 = ~lengthSeed;
            int i32 = i31 & ~5 | 0xfffffffa ^ i31;
            int i33 = -(-(~(i20 & i32 | i32 ^ i20) * 476));
            float minVolume = AudioTrack.getMinVolume();
            int i34 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int i35 = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
            Object[] fieldName = new Object[1];
            decodeReversedChars(false, (i30 & i33) + (i33 | i30), (i34 & 0x98) + (i34 | 0x98),
                    "", i35, fieldName);
            // The decoded public field of info must hold an Object array; a null field makes
            // .length throw, which falls through to the default result.
            Object[] entries = (Object[]) infoType.getField((String) fieldName[0]).get(info);
            int length = entries.length;
            // The update ((i | 1) << 1) - (i ^ 1) equals i + 1; for i = 2 it is (3 << 1) - 3 = 3.
            for (int i36 = 0; i36 < length; i36 = ((i36 | 1) << 1) - (i36 ^ 1)) {
                Object entry = entries[i36];
                // The (byte) cast keeps only the low 8 bits of the meta-state mask before it is
                // subtracted from 126.
                int i37 = 126 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] factoryArgText = new Object[1];
                // The factory argument text is decoded afresh for each entry. The factory comes
                // from a public static method taking one String, invoked with a null receiver.
                decodeWithReflection(null, i37, null, "", factoryArgText);
                String factoryArg = (String) factoryArgText[0];
                Object factory;
                try {
                    Object[] args = {factoryArg};
                    int i38 = -TextUtils.getOffsetBefore("", 0);
                    int i39 = (i38 ^ 0xe) + ((i38 & 0xe) << 1);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i40 = 143 - ~-(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    int lengthSeed2 = LengthSource.value();
                    int i41 = makeMeasureSpec * -559 + 20757;
                    int i42 = ~lengthSeed2;
                    int i43 = -(-(~(i42 ^ makeMeasureSpec | i42 & makeMeasureSpec) * -560));
                    int i44 = (i41 & i43) + (i41 | i43);
                    int i45 = ~(~0x25 & makeMeasureSpec | 0xffffffda ^ makeMeasureSpec | lengthSeed2) * -560;
                    int i46 = (i44 ^ i45) + ((i44 & i45) << 1);
                    int i47 = ~makeMeasureSpec;
                    int i48 = ~(i47 & 0x25 | i47 ^ 0x25);
                    int i49 = ~(i42 & 0x25 | i42 ^ 0x25);
                    int i50 = (i48 & i49 | i48 ^ i49) * 560;
                    Object[] typeName = new Object[1];
                    decodeReversedChars(false, i39, i40,
                            "",
                            (i46 & i50) + (i50 | i46), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i51 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                    int i52 = 146 - ~TextUtils.lastIndexOf("", '0');
                    int i53 = TextUtils.getOffsetAfter("", 0) + 11;
                    Object[] methodName = new Object[1];
                    decodeReversedChars(false, i51, i52, "", i53, methodName);
                    factory = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    int i38 = 126 - ~-KeyEvent.getDeadChar(0, 0);
                    Object[] typeName = new Object[1];
                    decodeWithReflection(null, i38, null,
                            "",
                            typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int i39 = -TextUtils.indexOf("", "", 0, 0);
                    int mask = MaskSource.value();
                    int i40 = ~i39;
                    int i41 = ~(i40 ^ 0xffffff80 | i40 & ~0x7f);
                    int i42 = ~i39;
                    int i43 = ~(i42 | mask);
                    int i44 = i41 ^ i43 | i43 & i41;
                    int i45 = ~(0xffffff80 ^ mask | ~0x7f & mask);
                    int i46 = ~(i39 & mask | i39 ^ mask);
                    Object[] methodName = new Object[1];
                    decodeWithReflection(null, i39 * 881 - -111887 - ~-(-((i44 ^ i45 | i44 & i45) * -880)) - 1
                            - ~-(-((~(~mask | i42) | 0x7f | i46) * -880)) - 1 + i46 * 880, null,
                            "", methodName);
                    // encoded is the byte array returned by a public no-argument method called on
                    // the current entry.
                    encoded = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The bytes are wrapped in a ByteArrayInputStream and handed to a factory method
                // taking an InputStream; the parsed object it returns is what the comparisons read
                // from.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int index;
                try {
                    Object[] args = {stream};
                    int i39 = 14 - TextUtils.getCapsMode("", 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int i40 = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i41 = -(-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    Object[] typeName = new Object[1];
                    decodeReversedChars(false, i39, (i40 & 0x8e) + (i40 | 0x8e),
                            "",
                            (i41 ^ 0x24) + ((i41 & 0x24) << 1), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int i42 = -(-ExpandableListView.getPackedPositionGroup(0L));
                    Object[] methodName = new Object[1];
                    decodeWithReflection(null, (i42 & 0x7f) + (i42 | 0x7f), null,
                            "",
                            methodName);
                    parsed = type.getMethod((String) methodName[0], InputStream.class).invoke(factory, args);
                    // index is set inside the try, so the comparison loop runs only after parsing
                    // succeeded.
                    index = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Two comparisons per entry, one for each expected object. The type and method
                // names are decoded inside the loop, but from inputs that do not depend on index.
                for (; index < 2; index = ((index | 1) << 1) - (index ^ 1)) {
                    Object expectedEntry = expected[index];
                    Object actual;
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // The sign test compares against -1L, not 0L, so for any non-negative
                        // thread time i39 is -1.
                        int i39 = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        int i40 = i39 * -433;
                        int i41 = (i40 & ~0x287) + (i40 | 0xfffffd78);
                        int i42 = ~i39;
                        int i43 = (~(i42 ^ i15 | i42 & i15) | ~(~3 & value | 0xfffffffc ^ value)) * 217;
                        int i44 = ~(i42 | 0xfffffffc);
                        int i45 = ~(i42 & value | i42 ^ value);
                        int i46 = ((i41 | i43) << 1) - (i41 ^ i43) - ~-(-((i45 & i44 | i44 ^ i45) * 217)) - 1;
                        int i47 = ~(0xfffffffc ^ i15 | ~3 & i15);
                        int i48 = -(-((i39 & i47 | i39 ^ i47) * 217));
                        int i49 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        int i50 = i49 * 980;
                        int i51 = (i50 & ~0x20f33) + (i50 | 0xfffdf0cc);
                        int i52 = -(-(~(~0x8a & i16 | 0xffffff75 ^ i16) * 979));
                        int i53 = (i51 & i52) + (i52 | i51);
                        int i54 = (i49 | value) * -979;
                        int i55 = ~(~0x8a & value | 0xffffff75 ^ value);
                        int i56 = ~(i49 & i15 | i15 ^ i49);
                        int i57 = -(-View.resolveSizeAndState(0, 0, 0));
                        Object[] typeName = new Object[1];
                        decodeReversedChars(true, (i46 & i48) + (i48 | i46),
                                (i53 ^ i54) + ((i54 & i53) << 1) + (i56 & i55 | i55 ^ i56) * 979,
                                "",
                                (i57 & 0x22) + (i57 | 0x22), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int i58 = -Drawable.resolveOpacity(0, 0);
                        int i59 = i58 * -109;
                        int i60 = ~i58;
                        int i61 = ~(value ^ 5 | value & 5);
                        int i62 = ~(i58 ^ 5 | i58 & 5);
                        int i63 = ~(value | 5);
                        int i64 = (i59 ^ 0x22b) + ((i59 & 0x22b) << 1) + (i60 & i61 | i60 ^ i61) * -220
                                - ~((i62 & i63 | i62 ^ i63) * 220) - 1;
                        int i65 = ~i58;
                        int i66 = ~(i65 & 5 | i65 ^ 5);
                        int i67 = ~(i58 & ~5 | 0xfffffffa ^ i58);
                        int i68 = (i67 & i66 | i66 ^ i67) * 110;
                        int i69 = KeyEvent.getMaxKeyCode() >> 16;
                        float innerMinVolume = AudioTrack.getMinVolume();
                        int i70 = 22 - ~-(innerMinVolume > 0.0F ? 1 : innerMinVolume == 0.0F ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeReversedChars(true, ((i64 | i68) << 1) - (i68 ^ i64), (i69 ^ 0x8a) + ((i69 & 0x8a) << 1),
                                "",
                                i70, methodName);
                        // actual comes from a public no-argument method on parsed;
                        // expected.equals(actual) lets the expected object's equals decide the
                        // match.
                        actual = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The first match returns immediately; later entries and any remaining
                    // expected object are not checked.
                    if (expectedEntry.equals(actual)) {
                        Object[] matched = new Object[4];
                        matched[0] = new int[1];
                        int[] secondSlot = (int[]) (matched[2] = new int[1]);
                        int[] thirdSlot = (int[]) (matched[3] = new int[1]);
                        secondSlot[0] = value;
                        // Slot 3 is value ^ 1, differing from slot 2 only in the lowest bit: value
                        // 6 gives 7 and value 7 gives 6. The default and null-context results
                        // leave both slots equal, so comparing them tells whether a match
                        // occurred.
                        thirdSlot[0] = value ^ 1;
                        matched[1] = null;
                        // Slot 0 on a match mixes the uptime, value and salt, then applies the
                        // same xorshift step (13, 17, 5) as the other exits.
                        int i39 = ~(int) SystemClock.uptimeMillis();
                        int i40 = -122690916 + (0xdffbfcfd | i39) * 494 + (~(i39 | 0xdfd2706d) | 0x1f2b9cd5) * 494;
                        int i41 = -2064 + i40 * 131;
                        int i42 = ~i40;
                        int i43 = i42 ^ i15 | i42 & i15;
                        int i44 = -(-(~(i43 & 0x10 | i43 ^ 0x10) * 130));
                        int i45 = ((i41 | i44) << 1) - (i41 ^ i44);
                        int i46 = -(-(~(i42 & 0x10 | i42 ^ 0x10) * -260));
                        int i47 = ~(~0x10 & i40 | 0xffffffef ^ i40);
                        int i48 = ~i40 | 0x10;
                        int i49 = ~(i48 & value | i48 ^ value);
                        int i50 = (i45 & i46) + (i46 | i45) - ~-(-((i47 & i49 | i47 ^ i49) * 130)) - 1;
                        // (salt & i50) + (i50 | salt) is salt + i50.
                        int i51 = (salt & i50) + (i50 | salt);
                        int i52 = i51 << 13;
                        int i53 = ~i51 & i52 | ~i52 & i51;
                        int i54 = i53 >>> 17;
                        int i55 = (i53 | i54) & ~(i53 & i54);
                        int i56 = i55 << 5;
                        ((int[]) matched[0])[0] = ~i55 & i56 | ~i56 & i55;
                        return matched;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure falls through to the default result below.
        }
        // Default result when the context is non-null but no entry matched or any step threw.
        // Slots 2 and 3 both hold value, and slot 0 is mixed only from value and salt with no
        // clock input, so equal inputs give equal output.
        Object[] out = new Object[4];
        int[] firstSlot = (int[]) (out[0] = new int[1]);
        int[] secondSlot = (int[]) (out[2] = new int[1]);
        int[] thirdSlot = (int[]) (out[3] = new int[1]);
        secondSlot[0] = value;
        thirdSlot[0] = value;
        out[1] = null;
        int i2 = ~value;
        int i3 = -1928395232 + (~(0xc199056f | value) | 0x20608800) * 345 + (~(0xc199056f | i2) | 0xc0110124) * 345
                + ~(0xdf9f77ff | value) * 345;
        int i4 = -(-(i3 * 339));
        int i5 = ~(0xffffffff ^ i2 | i2);
        int i6 = ~~i3;
        int i7 = i5 & i6 | i5 ^ i6;
        int i8 = ~value;
        int i9 = -(-((i7 & i8 | i7 ^ i8) * -338));
        int i10 = ((i4 | i9) << 1) - (i4 ^ i9);
        int i11 = -(-(~(0xffffffff ^ i3 | i3) * 338));
        int i12 = (i10 & i11) + (i11 | i10);
        int i13 = ~(0xffffffff ^ i2 | i2);
        int i14 = ~(i3 ^ value | i3 & value);
        int i15 = (i13 & i14 | i13 ^ i14) * 338;
        int i16 = (i12 ^ i15) + ((i15 & i12) << 1);
        int i17 = i16 * -375 + salt * -375;
        int i18 = ~i16;
        int i19 = ~salt;
        int i20 = ~(i19 & i18 | i18 ^ i19) | value;
        int i21 = ~(i16 ^ salt | i16 & salt);
        int i22 = -(-((i20 & i21 | i20 ^ i21) * 376));
        int i23 = ~value;
        int i24 = ~(i23 & i16 | i23 ^ i16);
        int i25 = ~(i16 | salt);
        int i26 = (i17 & i22) + (i17 | i22) + (i24 & i25 | i24 ^ i25) * -376;
        int i27 = ~(value & i18 | i18 ^ value);
        int i28 = (i27 & salt | salt ^ i27) * 376;
        int i29 = (i26 ^ i28) + ((i28 & i26) << 1);
        int i30 = i29 << 13 ^ i29;
        int i31 = i30 >>> 17;
        int i32 = ~i30 & i31 | ~i31 & i30;
        // i32 ^ i32 << 5 parses as i32 ^ (i32 << 5), the last xorshift step.
        firstSlot[0] = i32 ^ i32 << 5;
        return out;
    }

    /**
     * Returns the transaction given to the builder, which is null when the builder set only a
     * request.
     */
    public com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult getTransaction() {
        int i = cursorD + 103;
        cursorC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mTransaction;
    }

    /**
     * Returns the request given to the builder, null when only a transaction was set; the counter
     * updates change only cursorC.
     */
    public T getRequest() {
        int count = TransactionRequest.cursorD;
        int i = count + 71;
        cursorC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        T request = this.mRequest;
        count += 13;
        cursorC = count % 128;
        if (count % 2 != 0) {
            throw null;
        }
        return request;
    }

    /**
     * Private, so instances come only from Builder.build(), which rejects the case where both
     * request and transaction are null.
     */
    private TransactionRequest(T request, String state,
            com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult transaction) {
        this.mRequest = request;
        this.mState = state;
        this.mTransaction = transaction;
    }

    /**
     * Produces count × 4 + 1 bytes: the first is base + 99, and each later byte adds
     * decodeTable[index + 5], decodeTable[index + 6] and so on to the previous one. Every caller
     * in this class passes count 0, so only the first byte is written and decodeTable is not read;
     * base 1 gives 100.
     */
    private static String decryptString(short count, int index, byte base) {
        int position = index + 4;
        int last = count * 4;
        byte[] table = decodeTable;
        int current = base + 99;
        byte[] out = new byte[last + 1];
        int written;
        if (table == null) {
            written = 0;
            current = position + last;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            out[written] = (byte) current;
            if (written == last) {
                // new String(bytes, 0) uses 0 as the high byte of every char, so each byte maps to
                // a char in 0..255.
                return new String(out, 0);
            }
            byte next = table[position];
            written++;
            current = next + current;
        }
    }

    static void initTables() {
        // decodeTable is replaced before decryptString can run, since the static initializer calls
        // this first.
        decodeTable = new byte[]{};
        decodeKey = 247;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets checked exceptions escape
        // decodeWithReflection and decodeReversedChars, which declare none.
        throw (T) thrown;
    }

    /**
     * Mutable builder whose public fields are assigned directly before build(); state is optional.
     */
    public static final class Builder<T> {
        public static int cachedUid;
        public static int uidRequests;
        public com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult transaction;
        public T request;
        public String state;

        // Refreshes the cached uid once every 8612640 calls.
        public static int getUid() {
            // uidRequests starts at 0, so the first call reads android.os.Process.myUid() and
            // calls 2 through 8612640 return the cached value.
            int requests = uidRequests;
            int remainder = requests % 8612640;
            uidRequests = requests + 1;
            if (remainder != 0) {
                return cachedUid;
            }
            return cachedUid = android.os.Process.myUid();
        }

        public final TransactionRequest<T> build() {
            // Either request or transaction is enough; state is passed through even when null.
            if (this.request != null || this.transaction != null) {
                return new TransactionRequest<>(this.request, this.state, this.transaction);
            }
            throw new IllegalArgumentException("");
        }
    }
}
