/*
 * Collects a set of string keys from the provider's store and reports them to a listener together
 * with a timing value. collect stamps the timer, runs the query through collectKeys with the
 * current cancelHandler scope, passes the set to onValue, then decodes its own name through getKey
 * and reports the elapsed uptime under that name. getKey rebuilds the name on every call with
 * decryptString, which resolves helper methods by reflection and reads the static tables set up by
 * the static initializer. The static counters and tables are shared by all instances, and most
 * calls rewrite the counters. cancelHandler goes to the query as it stands, so it is null until
 * setCancelHandler runs.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Set;

public final class CSXStorage extends DataCollector {

    /**
     * Supplies the store that collectKeys queries on every collect or call.
     */
    @NonNull
    private final StorageProvider source;

    /**
     * collect writes startTime just before the query and reads it back afterwards to work out the
     * reported duration.
     */
    @NonNull
    private final TimingHolder timer;

    /**
     * Byte table read by tableString; initTables sets it, and its length also feeds one of the
     * reflective name lookups in decryptString.
     */
    private static byte[] decodeTable;
    private static int decodeTableSeed;
    /**
     * Fallback table that decryptString reads whenever encodedBytes is null.
     */
    private static short[] shortTable;
    /**
     * Rolling counters, each reassigned as a sum taken % 128, so they stay within 0..127; their
     * parity picks which branch a method takes.
     */
    private static int stringState;
    private static int stringCounter;
    private static int flowState;
    private static int flowCounter;
    /**
     * Integer keys that decryptString XORs with a fixed long mask before using them in its index
     * and length arithmetic.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int charKey;
    /**
     * When non-null, decryptString reads characters from this array; otherwise it reads them from
     * shortTable.
     */
    private static byte[] encodedBytes;

    /**
     * Scope handed to the store query; it stays null until setCancelHandler assigns it.
     */
    private StorageAccess.Scope cancelHandler;

    /**
     * Only stores the provider and creates a fresh timer; no query runs until collect or call.
     */
    public CSXStorage(@NonNull StorageProvider source) {
        this.source = source;
        // Reads the shared instance; the value itself is not used.
        SharedInstance shared = ((SharedInstance.Holder) null).INSTANCE;
        timer = new TimingHolder();
    }

    @NonNull
    @Override
    public final String getKey() {
        // Advances the shared counter before and after decoding, so each getKey call changes later
        // branch choices.
        flowState = (flowCounter + 101) % 128;
        int count = 1701479029 - TextUtils.indexOf("", "", 0, 0);
        byte seed = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int start = TextUtils.indexOf("", "", 0, 0) - 126;
        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1995210475;
        short key = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
        Object[] out = new Object[1];
        // decryptString hands its result back in out[0] instead of returning it.
        decryptString(count, seed, start, length, key, out);
        // Interning makes repeated getKey calls return the same String instance even though each
        // call decodes a new one.
        String name = ((String) out[0]).intern();
        flowState = (flowCounter + 3) % 128;
        return name;
    }

    @Override
    public final void collect(@NonNull RecordListener onRecordListener) {
        // The counter's parity chooses between two branches; in either branch the listener
        // receives the key set before the timing.
        int step = flowState + 101;
        flowCounter = step % 128;
        String key;
        long elapsed;
        if (step % 2 == 0) {
            // The start is stamped just before the query, and the end is read only after getKey,
            // so the duration also covers the onValue callback and the name decoding.
            timer.startTime = SystemClock.uptimeMillis();
            onRecordListener.onValue(collectKeys());
            key = getKey();
            TimingHolder stopwatch = timer;
            elapsed = SystemClock.uptimeMillis() / stopwatch.startTime;
        } else {
            timer.startTime = SystemClock.uptimeMillis();
            onRecordListener.onValue(collectKeys());
            key = getKey();
            TimingHolder stopwatch = timer;
            elapsed = SystemClock.uptimeMillis() - stopwatch.startTime;
        }
        // The timing is reported under the decoded name, after onValue has already run for this
        // collection.
        onRecordListener.onTiming(key, elapsed);
    }

    @Override
    public final Object call() {
        // Returns the key set directly, with no timer update and no listener callbacks.
        flowState = (flowCounter + 111) % 128;
        final Set<String> collectKeys = collectKeys();
        flowCounter = (flowState + 65) % 128;
        return collectKeys;
    }

    /**
     * Runs the provider store's query with the current cancelHandler and casts its result; the
     * cast checks only that the result is a Set, so a wrong element type shows up only when
     * elements are read.
     */
    private Set<String> collectKeys() {
        flowCounter = (flowState + 33) % 128;
        Set<String> keys = (Set<String>) source.store.query(cancelHandler).result();
        int step = flowState + 29;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 5 / 0;
        }
        return keys;
    }

    /**
     * Stores the scope that later collectKeys queries pass to the store.
     */
    public final void setCancelHandler(@NonNull StorageAccess.Scope cancelHandler) {
        int step = flowCounter + 19;
        flowState = step % 128;
        if (step % 2 != 0) {
            this.cancelHandler = cancelHandler;
            int trap = 45 / 0;
        } else {
            this.cancelHandler = cancelHandler;
        }
    }

    // Rebuilds an obfuscated string and stores it in out[0].
    private static void decryptString(int count, byte seed, int start, int length, short key, Object[] out) {
        try {
            DecodeState holder = new DecodeState();
            StringBuilder sb = new StringBuilder();
            int lengthKey = CSXStorage.lengthKey;
            Throwable error;
            decode: {
                int decodedLength;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = start;
                    // Helper methods are fetched from ReflectionCache by numeric id; on a miss
                    // they are resolved from a name built by tableString plus a list of parameter
                    // types.
                    Object method = ReflectionCache.lookup(2104912517);
                    if (method == null) {
                        int lookupLength = TextUtils.getOffsetAfter("", 0) + 44;
                        char lookupKey = (char) (22626 - (byte) KeyEvent.getModifierMetaStateMask());
                        int lookupOffset = 1218 - TextUtils.lastIndexOf("", '0', 0, 0);
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        String name = tableString(first, second, (byte) (second - 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -1950846613, false,
                                name, types);
                    }
                    // The helper yields the number of characters to produce; -1 means the length
                    // must instead be taken from the tables below.
                    decodedLength = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                int lengthMissing;
                if (decodedLength == -1) {
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                // With no direct length, the length comes from encodedBytes (first mapped element
                // by element through another reflective helper) or, when that array is null, from
                // shortTable.
                if (lengthMissing != 0) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int step = stringCounter + 45;
                        stringState = step % 128;
                        int size;
                        byte[] decoded;
                        if (step % 2 != 0) {
                            size = bytes.length;
                            decoded = new byte[size];
                        } else {
                            size = bytes.length;
                            decoded = new byte[size];
                        }
                        for (int n = 0; n < size; n++) {
                            byte raw = bytes[n];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.lookup(768274432);
                                if (method == null) {
                                    int lookupLength = Color.green(0) + 55;
                                    char lookupKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                    int lookupOffset = 2420 - ExpandableListView.getPackedPositionGroup(0L);
                                    byte tableLength = (byte) decodeTable.length;
                                    method = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -620434450,
                                            false, tableString((byte) 0, tableLength, (byte) (tableLength - 4)),
                                            new Class[]{int.class});
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[n] = value;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = encodedBytes;
                        int indexKey = CSXStorage.indexKey;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = length;
                            Object method = ReflectionCache.lookup(2104912517);
                            if (method == null) {
                                int lookupLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 44;
                                char lookupKey = (char) (22627 - (ViewConfiguration.getEdgeSlop() >> 16));
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                int lookupOffset = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1220;
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                String name = tableString(first, second, (byte) (second - 1));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -1950846613,
                                        false, name, types);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // Each stored value is XORed with the long mask and then narrowed, so only
                        // the mask's low byte (0x2e) affects a byte entry; for example an entry of
                        // 0x2f gives 1 before lengthKey is added.
                        decodedLength = (byte) ((byte) (int) (table[index] ^ 0x81c53571a466c32eL)
                                + (int) (CSXStorage.lengthKey ^ 0x81c53571a466c32eL));
                    } else {
                        // A short entry keeps the mask's low 16 bits (0xc32e) after narrowing;
                        // indexKey, unmasked, offsets the position that is read.
                        decodedLength = (short) ((short) (int) (shortTable[length
                                + (int) (CSXStorage.indexKey ^ 0x81c53571a466c32eL)] ^ 0x81c53571a466c32eL)
                                + (int) (CSXStorage.lengthKey ^ 0x81c53571a466c32eL));
                        stringCounter = (stringState + 57) % 128;
                    }
                }
                // A length of zero or less skips decoding, so out[0] receives an empty string.
                if (decodedLength > 0) {
                    // holder.index starts at the far end of the run and is decremented as each
                    // character is read, so the tables are read backwards.
                    holder.index = length + decodedLength - 2 + (int) (CSXStorage.indexKey ^ 0x81c53571a466c32eL)
                            + lengthMissing;
                    int charKey = CSXStorage.charKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = charKey;
                        args[1] = count;
                        args[0] = holder;
                        // The helper receives holder, count, charKey and sb; its return value is
                        // used as a StringBuilder, and holder.current is appended as the first
                        // character.
                        Object method = ReflectionCache.lookup(1880285930);
                        if (method == null) {
                            int lookupLength = 50 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char lookupKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int lookupOffset = 2163 - Color.alpha(0);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = tableString(first, second, (byte) second);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -2032338684, false,
                                    name, types);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(holder.current);
                    holder.previous = holder.current;
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        for (int n = 0; n < size; n++) {
                            decoded[n] = (byte) (int) (bytes[n] ^ 0x81c53571a466c32eL);
                        }
                        bytes = decoded;
                    }
                    // useBytes only records whether encodedBytes is non-null; the loop reads the
                    // original array and applies the mask itself.
                    int useBytes = bytes != null ? 1 : 0;
                    holder.position = 1;
                    // position starts at 1, so together with the first character the result has
                    // decodedLength characters. Each character is the previous one plus (value +
                    // key) ^ seed; for example, previous 97 with a term of 1 gives 98.
                    while (holder.position < decodedLength) {
                        int step = (stringCounter + 113) % 128;
                        stringState = step;
                        if (useBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[holder.index--] ^ 0x81c53571a466c32eL);
                            holder.current = (char) (holder.previous + ((byte) (value + key) ^ seed));
                        } else {
                            short value = (short) (int) (shortTable[holder.index--] ^ 0x81c53571a466c32eL);
                            holder.current = (char) (holder.previous + ((short) (value + key) ^ seed));
                            step += 111;
                            stringCounter = step % 128;
                        }
                        sb.append(holder.current);
                        holder.previous = holder.current;
                        holder.position++;
                    }
                }
                out[0] = sb.toString();
                return;
            }
            // Any failed reflective call is unwrapped to its cause when one exists, as an
            // InvocationTargetException carries, and is rethrown unchecked through sneakyThrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the values stored in decodeTable.
    private static String tableString(byte lengthSeed, short valueSeed, short indexSeed) {
        // The result holds 1 - 2*lengthSeed bytes, so a lengthSeed of 1 or more makes the size
        // negative and throws. With 0, one byte of 107 - valueSeed is stored, shifted by index
        // when decodeTable is null, and returned at once.
        int doubled = lengthSeed * 2;
        byte[] table = decodeTable;
        int value = 107 - valueSeed;
        int index = indexSeed * 2 + 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int n;
        if (table == null) {
            value += -index;
            index++;
            n = 0;
        } else {
            n = 0;
        }
        while (true) {
            result[n] = (byte) value;
            if (n == last) {
                // The hibyte constructor turns each byte into a char whose high byte is 0.
                return new String(result, 0);
            }
            n++;
            // Each further byte is the running value minus the next decodeTable entry.
            value += -table[index];
            index++;
        }
    }

    /**
     * Resets decodeTable to an empty array; the static initializer calls it before any other
     * static value is set.
     */
    static void initTables() {
        decodeTable = new byte[]{};
        decodeTableSeed = 212;
    }

    /**
     * T is erased, so the cast never fails and checked throwables pass through undeclared; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once per class load; every instance then shares these keys, counters and tables.
        initTables();
        stringState = 0;
        stringCounter = 1;
        flowState = 0;
        flowCounter = 1;
        indexKey = -762659387;
        lengthKey = -1536769197;
        charKey = 1056161491;
        encodedBytes = new byte[]{};
    }
}
