/*
 * Collects one boolean value from a FlagSource and reports it to a CollectionSink along with a
 * timing value. collect stores a start time in the instance's TimingHolder and passes readValue's
 * BooleanResult to the sink. It then reports a time derived from uptimeMillis and that start time,
 * under the name returned by getName. readValue turns a CollectorException from the provider into
 * a failure result whose message starts with text produced by decode. decode and decodeName read
 * the static tables and key set by the static initializer, so that setup must run before any
 * decoding. The static fields are shared by all instances and threads without synchronization.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class BooleanFlagCollector extends DataCollector {
    /**
     * Byte table read by decodeName when it builds helper names. It starts null and is replaced by
     * initNameTable during static initialization.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * Source characters for decode, which reads encodedChars[start + index], so start + length
     * must stay within this array.
     */
    private static char[] encodedChars;
    /**
     * Passed as the third argument of the per-character helper in decode, and is the same for
     * every character and call. It is set by initEncodedChars.
     */
    private static long decodeKey;
    // Counters that only drive the control flow.
    private static int decodeCounter;
    private static int decodeState;
    private static int initCounter;
    private static int initState;
    private static int flowCounter;
    private static int flowState;

    @NonNull
    private final FlagSource source;

    @NonNull
    private final TimingHolder timer;

    static {
        // The name table must be set up before anything can call decodeName, and the encoded table
        // and key before any decode call.
        initNameTable();
        decodeCounter = 0;
        decodeState = 1;
        initCounter = 0;
        initState = 1;
        flowCounter = 0;
        flowState = 1;
        initEncodedChars();
        ViewConfiguration.getMinimumFlingVelocity();
        View.combineMeasuredStates(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        initState = (initCounter + 47) % 128;
    }

    public BooleanFlagCollector(@NonNull FlagSource source) {
        this.source = source;
        InstanceProvider instance = ((InstanceProvider.Holder) null).instance;
        // Each instance owns its timer, and every collect call overwrites startTime, so
        // overlapping collect calls on one instance would share one start value.
        this.timer = new TimingHolder();
    }

    // Decodes length chars of the encoded table starting at start into out[0],
    // each through reflectively resolved helpers.
    private static void decode(int length, char mask, int start, Object[] out) {
        // Decoding runs in two passes. The first pass fills values with one long per output
        // character, and the second narrows those longs to chars. state.index is only changed
        // inside the reflective call that receives state, so each loop ends only if that call
        // moves the index forward.
        try {
            IndexHolder state = new IndexHolder();
            long[] values = new long[length];
            state.index = 0;
            decodeState = (decodeCounter + 7) % 128;
            Throwable failure;
            while (true) {
                int index = state.index;
                // When index reaches length, every slot of values has been filled and the
                // conversion pass begins.
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            // The method returns void, so the decoded string is handed back
                            // through the caller's one-element array.
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each computed long.
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A method is resolved only when the cache lookup misses; later calls
                            // with the same id reuse the cached method.
                            Object method = ReflectiveMethodCache.find(-1963002154);
                            if (method == null) {
                                int tableIndex = View.resolveSizeAndState(0, 0, 0) + 43;
                                char tableKey = (char) (View.MeasureSpec.getMode(0) + 38030);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ReflectiveMethodCache.resolve(tableIndex, tableKey,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 432, 2083581240,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Any failure leaves both loops and is handled by the unwrapping code
                            // below.
                            failure = caught;
                            break;
                        }
                    }
                    break;
                }
                decodeCounter = (decodeState + 115) % 128;
                // Reads the next encoded character at its offset from start.
                char encoded = encodedChars[start + index];
                Long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectiveMethodCache.find(-624644967);
                    if (method == null) {
                        int tableIndex = 60 - (byte) KeyEvent.getModifierMetaStateMask();
                        char tableKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 2519);
                        int tableOffset = 1703 - Color.green(0);
                        byte seed = (byte) -1;
                        byte step = (byte) (seed + 1);
                        method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, 738899831, false,
                                decodeName(seed, step, (byte) step), new Class[]{int.class});
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                    // Unboxing here makes a null return from the helper fail inside this try, so
                    // it goes through the same failure path as a thrown exception.
                    mixed.longValue();
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                // The position is widened to long so it matches the second long parameter of the
                // mixing helper.
                long position = index;
                long decodeKey = BooleanFlagCollector.decodeKey;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    // The arguments are filled in the order the parameterTypes list declares: the
                    // mixed value, the position, decodeKey and then the mask as an int.
                    args[3] = (int) mask;
                    args[2] = decodeKey;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = ReflectiveMethodCache.find(-451702350);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int tableIndex = 40 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        float maxVolume = AudioTrack.getMaxVolume();
                        char tableKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        float minVolume = AudioTrack.getMinVolume();
                        int tableOffset = 1387 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        byte seed = (byte) -1;
                        byte step = (byte) (seed + 1);
                        String name = decodeName(seed, step, (byte) (step + 1));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = ReflectiveMethodCache.resolve(tableIndex, tableKey, tableOffset, 333285980, false, name,
                                parameterTypes);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                // The decoded value is stored before the index advances, so a failure in the
                // advance call leaves this slot filled but not counted.
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectiveMethodCache.find(-1963002154);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ReflectiveMethodCache.resolve(44
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (38030 - KeyEvent.keyCodeFromString("")), 432 - TextUtils.lastIndexOf("", '0'),
                                2083581240, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop goes on only after the advance call succeeds; any exception falls
                    // through to the break below.
                    continue;
                } catch (Throwable caught) {
                    failure = caught;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in an InvocationTargetException. Rethrowing
            // getCause passes on the helper's own exception, while a failure with no cause is
            // rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Only a CollectorException becomes a failure result. Any other exception from the provider,
     * including a ClassCastException for a non-Boolean value, reaches the caller.
     */
    private BooleanResult readValue() {
        flowState = (flowCounter + 67) % 128;
        BooleanResult result;
        try {
            result = BooleanResult.of(((Boolean) source.provider.get()).booleanValue());
        } catch (CollectorException exception) {
            StringBuilder builder = new StringBuilder();
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
            char mask = (char) (5000 - View.resolveSizeAndState(0, 0, 0));
            int start = 8 - TextUtils.getOffsetBefore("", 0);
            Object[] out = new Object[1];
            decode(length, mask, start, out);
            // The failure message is the interned decoded prefix followed by the exception's
            // toString().
            return BooleanResult.failure(builder.append(((String) out[0]).intern()).append(exception)
                    .toString());
        }
        int counter = flowState + 123;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Called once from the static initializer; decode reads both of the values set here.
     */
    static void initEncodedChars() {
        encodedChars = new char[]{};
        decodeKey = 5489349498992924236L;
    }

    @Override
    public final Object call() {
        int counter = flowCounter + 19;
        flowState = counter % 128;
        BooleanResult result;
        if (counter % 2 == 0) {
            result = readValue();
            int ignored = 25 / 0;
        } else {
            result = readValue();
        }
        return result;
    }

    @Override
    @NonNull
    public final String getName() {
        flowState = (flowCounter + 41) % 128;
        int length = 8 - (ViewConfiguration.getScrollBarSize() >> 8);
        char mask = (char) View.getDefaultSize(0, 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int start = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
        Object[] out = new Object[1];
        decode(length, mask, start, out);
        String name = ((String) out[0]).intern();
        flowState = (flowCounter + 63) % 128;
        return name;
    }

    @Override
    public final void collect(@NonNull CollectionSink sink) {
        int counter = flowCounter + 123;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            this.timer.startTime = SystemClock.uptimeMillis();
            sink.onBooleanResult(readValue());
            String name = getName();
            TimingHolder timer = this.timer;
            sink.onTiming(name, SystemClock.uptimeMillis() & timer.startTime);
        } else {
            this.timer.startTime = SystemClock.uptimeMillis();
            sink.onBooleanResult(readValue());
            String name = getName();
            TimingHolder timer = this.timer;
            // The end time is read after getName returns, so the reported duration includes the
            // time spent decoding the name. For example, a start of 1000 and an end of 1012 report
            // 12.
            sink.onTiming(name, SystemClock.uptimeMillis() - timer.startTime);
        }
        int next = flowCounter + 117;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Builds a short name from the byte table, used to resolve reflective helpers.
    private static String decodeName(byte indexSeed, short count, int valueSeed) {
        int index = indexSeed + 4;
        int value = valueSeed * 3 + 102;
        int last = count * 2;
        byte[] table = nameTable;
        byte[] bytes = new byte[last + 1];
        int position;
        // With no table, the first value becomes index minus value; the loop below still reads the
        // table whenever count is above zero.
        if (table == null) {
            value = index + -value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                // The hibyte constructor with 0 maps each byte to the char with that unsigned
                // value, from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            value += -table[index];
        }
    }

    /**
     * Replaces the null table read by decodeName; it runs first in the static initializer.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 221;
    }

    /**
     * The generic cast is erased at runtime, so a checked throwable passes through unchanged. The
     * RuntimeException return type lets callers write throw rethrow(x) to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
