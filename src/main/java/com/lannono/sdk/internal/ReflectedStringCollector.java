/*
 * Reads a string from a target object through a no-argument method resolved by
 * ReflectiveMethodCache, and reports it to a CollectionSink with a timing value. readValue returns
 * a StringResult holding the value, or a failure whose message comes from decode when the value is
 * empty according to the instance's TextUtils. decode builds text by shifting each input char by
 * an offset, mapping it through a reflective helper with charKey, and then rotating and reversing
 * the result if asked. getName takes its name from decode as well. collect stores a start time,
 * sends the result, fetches the name and reports the elapsed time. The static tables, key and
 * counters are set in the static initializer and shared by all instances without synchronization.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.util.TextUtils;

import java.lang.reflect.Method;

public final class ReflectedStringCollector extends DataCollector {
    /**
     * Byte table used by decodeName when it builds helper names. It is null until initNameTable
     * replaces it.
     */
    private static byte[] nameTable = null;
    /**
     * Its lowest bit picks the seed for the decodeName calls in decode; after initialization it is
     * 199, so that bit is 1.
     */
    private static int nameSeed;
    /**
     * Passed as the second int argument of the per-character helper in decode, and is the same for
     * every character.
     */
    private static int charKey;
    // Counters that only drive the control flow.
    private static int decodeCounter;
    private static int decodeState;
    private static int initCounter;
    private static int initState;
    private static int flowCounter;
    private static int flowState;

    @NonNull
    private final Object target;

    @NonNull
    private final TimingHolder timer;

    @NonNull
    private final TextUtils textUtils;

    static {
        // initNameTable overwrites this 0 with its own seed. The name table has to be set before
        // any decodeName call, and the key before any decode call.
        nameSeed = 0;
        initNameTable();
        decodeCounter = 0;
        decodeState = 1;
        initCounter = 0;
        initState = 1;
        flowCounter = 0;
        flowState = 1;
        initCharKey();
        Color.alpha(0);
        ViewConfiguration.getScrollDefaultDelay();
        SystemClock.elapsedRealtime();
        initState = (initCounter + 59) % 128;
    }

    public ReflectedStringCollector(@NonNull Object target) {
        this.target = target;
        InstanceProvider instance = ((InstanceProvider.Holder) null).instance;
        this.timer = new TimingHolder();
        // Each collector has its own TextUtils instance, which readValue uses for its emptiness
        // check.
        this.textUtils = new TextUtils();
    }

    // Decodes an obfuscated string into out[0]: each char goes through reflectively resolved
    // helpers, then the result is optionally rotated and reversed.
    private static void decode(boolean reverse, int rotation, int offset, String encoded, int length, Object[] out) {
        // Runs in three stages: a per-character mapping pass, an optional left rotation by
        // rotation positions, and then an optional reversal. The result is written to out[0]. The
        // index moves forward only inside the reflective call on state, so each loop depends on
        // that call to end.
        try {
            int counter = decodeState + 89;
            decodeCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            // Each index below length reads input[index], so encoded must hold at least length
            // chars.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharDecodeState state = new CharDecodeState();
            char[] result = new char[length];
            state.index = 0;
            Throwable failure;
            outer: while (true) {
                int index = state.index;
                if (index < length) {
                    // The slot first holds the input char plus offset, and the helper's result
                    // replaces it below. For example, an offset of 127 and an input char of 65
                    // give 192 before mapping. The raw input char is also kept in state.current.
                    char shifted = result[index] = (char) (offset + (state.current = input[index]));
                    int key = ReflectedStringCollector.charKey;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        Object method = ReflectiveMethodCache.find(1866217233);
                        if (method == null) {
                            int tableIndex = 47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            char tableKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            int tableOffset = 815 - Gravity.getAbsoluteGravity(0, 0);
                            byte seed = (byte) 0;
                            byte step = (byte) seed;
                            String name = decodeName(seed, step, (byte) step);
                            Class[] parameterTypes = new Class[2];
                            // Both parameters are int, matching the shifted char and charKey
                            // passed in args.
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, -1712182017, false, name,
                                    parameterTypes);
                        }
                        // The helper returns a boxed Character, which is unboxed into the result
                        // slot.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectiveMethodCache.find(-492600089);
                        if (method == null) {
                            int tableIndex = Color.argb(0, 0, 0, 0) + 43;
                            char tableKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int tableOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1089;
                            // With nameSeed at 199 this gives a seed of 1 and a step of 0, so
                            // decodeName builds a one-byte name.
                            byte seed = (byte) (nameSeed & 1);
                            byte step = (byte) (seed - 1);
                            method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, 342728457, false,
                                    decodeName(seed, step, (byte) step), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    decodeCounter = (decodeState + 3) % 128;
                    continue;
                }
                // Left rotation: copy[rotation..] moves to the front and the first rotation chars
                // move to the end. For example, length 5 and rotation 2 turn abcde into cdeab. A
                // rotation larger than length makes an arraycopy length negative and throws.
                if (rotation > 0) {
                    state.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int head = state.shift;
                    System.arraycopy(copy, 0, result, length - head, head);
                    int tail = state.shift;
                    System.arraycopy(copy, tail, result, 0, length - tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            result = reversed;
                            break;
                        }
                        int branch = decodeState + 67;
                        decodeCounter = branch % 128;
                        if (branch % 2 != 0) {
                            reversed[position] = result[(length << position) % 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectiveMethodCache.find(-492600089);
                                if (method == null) {
                                    int tableIndex = android.text.TextUtils.indexOf("", '0', 0) + 44;
                                    char tableKey = (char) (48 - AndroidCharacter.getMirror('0'));
                                    int tableOffset = 1088 - ImageFormat.getBitsPerPixel(0);
                                    byte seed = (byte) (nameSeed & 1);
                                    byte step = (byte) (seed - 1);
                                    method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, 342728457, false,
                                            decodeName(seed, step, (byte) step), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                // A failure leaves both the reversal loop and the outer loop so it
                                // reaches the unwrapping code.
                                break outer;
                            }
                        } else {
                            // Mirrors the rotated buffer, so cdeab becomes baedc.
                            reversed[position] = result[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectiveMethodCache.find(-492600089);
                                if (method == null) {
                                    int tableIndex = 43 - (android.os.Process.myPid() >> 22);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    char tableKey = (char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                    int tableOffset = 1089 - Color.red(0);
                                    byte seed = (byte) (nameSeed & 1);
                                    byte step = (byte) (seed - 1);
                                    method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, 342728457, false,
                                            decodeName(seed, step, (byte) step), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                        }
                    }
                }
                String decoded = new String(result);
                decodeState = (decodeCounter + 45) % 128;
                // The method returns void, so the caller receives the decoded string through its
                // one-element array.
                out[0] = decoded;
                return;
            }
            // Method.invoke wraps a helper's exception in an InvocationTargetException. The cause
            // is rethrown when there is one, and otherwise the failure itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the key that decode passes to its per-character helper; it is called once from the
     * static initializer.
     */
    static void initCharKey() {
        charKey = -1233217281;
    }

    private StringResult readValue() {
        try {
            Object target = this.target;
            String value;
            try {
                Object method = ReflectiveMethodCache.find(-171568600);
                // Method.invoke with a null argument array is accepted for a method that takes no
                // parameters. The method is resolved only on a cache miss.
                value = (String) ((Method) (method == null
                        ? ReflectiveMethodCache.resolve(View.getDefaultSize(0, 0) + 56,
                        (char) (Color.rgb(0, 0, 0) + 16784900), (ViewConfiguration.getWindowTouchSlop() >> 8) + 39,
                        50858438, false, "", new Class[0]) : method)).invoke(target, null);
            } catch (Throwable e) {
                // Unwraps an InvocationTargetException so the target method's own exception is
                // what escapes, through rethrow below.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The double negation leaves the check unchanged, so an empty value produces a failure
            // result with decoded text and no rotation or reversal.
            if (!!textUtils.isEmpty(value)) {
                int rotation = 25 - KeyEvent.getDeadChar(0, 0);
                float minVolume = AudioTrack.getMinVolume();
                int offset = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int length = android.text.TextUtils.indexOf("", "", 0) + 30;
                Object[] out = new Object[1];
                decode(false, rotation, offset, "", length, out);
                StringResult result = StringResult.failure(((String) out[0]).intern());
                flowState = (flowCounter + 103) % 128;
                return result;
            }
            int counter = flowState + 121;
            flowCounter = counter % 128;
            if (counter % 2 != 0) {
                StringResult.of(value);
                throw null;
            }
            // A non-empty value is returned unchanged inside a success result.
            return StringResult.of(value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() {
        flowCounter = (flowState + 107) % 128;
        StringResult result = readValue();
        int counter = flowCounter + 35;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    @NonNull
    public final String getName() {
        int counter = flowCounter + 39;
        flowState = counter % 128;
        Object decoded;
        if (counter % 2 == 0) {
            int rotation = 71 >>> Color.argb(1, 0, 0, 0);
            int offset = 11573 << android.text.TextUtils.getOffsetAfter("", 1);
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 112 << (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1);
            Object[] out = new Object[1];
            decode(false, rotation, offset, "", length, out);
            decoded = out[0];
        } else {
            int rotation = Color.argb(0, 0, 0, 0) + 8;
            int offset = android.text.TextUtils.getOffsetAfter("", 0) + 136;
            float maxVolume = AudioTrack.getMaxVolume();
            int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 9;
            Object[] out = new Object[1];
            decode(true, rotation, offset, "", length, out);
            decoded = out[0];
        }
        String name = ((String) decoded).intern();
        int next = flowState + 27;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final void collect(@NonNull CollectionSink sink) {
        flowCounter = (flowState + 81) % 128;
        this.timer.startTime = SystemClock.uptimeMillis();
        sink.onStringResult(readValue());
        String name = getName();
        TimingHolder timer = this.timer;
        // The end time is read after getName returns, so the duration includes the name decoding.
        // For example, a start of 2000 and an end of 2007 report 7.
        sink.onTiming(name, SystemClock.uptimeMillis() - timer.startTime);
        flowState = (flowCounter + 65) % 128;
    }

    // Builds a short name from the byte table, used to resolve reflective helpers.
    private static String decodeName(short valueSeed, short count, byte indexSeed) {
        int index = indexSeed * 2 + 4;
        int span = count * 3;
        byte[] table = nameTable;
        int value = valueSeed * 2 + 113;
        byte[] bytes = new byte[1 - span];
        int last = 0 - span;
        int position = -1;
        // With no table, the first value is shifted by last and the start index moves forward by
        // one; any count below zero still reads the table.
        if (table == null) {
            value = last + value;
            index++;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 maps each byte to the char with that unsigned
                // value, from 0 to 255.
                return new String(bytes, 0);
            }
            value += table[index];
            index++;
        }
    }

    /**
     * Replaces the null table and sets the seed that decode masks with 1. It runs before
     * initCharKey in the static initializer.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 199;
    }

    /**
     * Erasure turns the cast into a no-op, so checked throwables pass through undeclared. The
     * RuntimeException return type allows the throw rethrow(x) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
