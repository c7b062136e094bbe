/*
 * Models one factor's outcome as a Gson-serialisable JsonModel: a required requirement result,
 * optional response, collected data, client random, presented data, signature and error strings,
 * and a string map. A nested Builder gathers these through chained setters, and build() wraps a
 * new FactorTypes with the builder's identifier in an AuthMechanismMode. The Builder also has
 * static helpers that rebuild strings from static tables and resolve methods and fields through
 * ReflectionCache. setAdditionalContext uses them to check and refresh a cached state array and
 * timestamp held in reflected static fields before it stores the map. The static checkContext
 * inspects a Context and device properties reflectively and returns a four-slot array, and the
 * simple setters, build and checkContext step the shared static counters stateA and stateB modulo
 * 128.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.ui.common.view.ActivityViewModelStoreSupplier;
import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.util.Assertions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FactorTypes implements JsonModel
{
    /**
     * Collects the payload values one setter at a time; nothing is validated until build(). The
     * identifier is fixed when the Builder is created and cannot be changed later. Because every
     * static field below belongs to the class, all Builder instances share the tables, the
     * dispatch counters and stateA/stateB.
     */
    public static class Builder
    {
        /**
         * Byte table that decodeTableString walks, adding one entry per output byte. It is
         * assigned by initTableAndOffset$ during static initialisation, and callers also read
         * single entries from it to pick start, count and initial arguments.
         */
        private static byte[] strTableA = null;
        /**
         * Set to 102 by initTableAndOffset$. checkContext masks it with 0x1d to get a decode
         * count: 102 & 29 keeps only bit 2, giving 4, so that decode yields lengthMask + 2 = 6
         * bytes.
         */
        private static int strOffsetB;
        /**
         * Byte table that decodeKeyedString walks, subtracting one entry per output byte. It is
         * assigned by initStrTableC$ in the static block.
         */
        private static byte[] strTableC;
        /**
         * Byte table that decodeBlockString walks, adding one entry minus five per output byte.
         * setAdditionalContext also reads its entry at index 65 to build the arguments for two
         * decodeBlockString calls.
         */
        private static byte[] strTableD;
        private static int strSaltE = 0;
        private static int strSaltF = 0;
        /**
         * dispatchIndex and dispatchNext are written by the decoders and by each other's updates,
         * always reduced modulo 128. The parity of a sum based on them picks which branch a
         * decoder takes at a few points, so the branch choice depends on the call history across
         * all threads.
         */
        private static int dispatchIndex;
        private static int dispatchNext;
        /**
         * stateB and stateA are advanced by the setters, build and checkContext. Every write in
         * this class reduces the new value modulo 128, and since the addends are positive and the
         * start values are 0 and 1, both stay in 0..127.
         */
        private static int stateB;
        private static int stateA;
        /**
         * Source characters for decodeSeededString, which reads length entries starting at the
         * offset its caller passes.
         */
        private static char[] charsA;
        /**
         * Passed as the third argument (a long) to the per-character transform inside
         * decodeSeededString, together with the mapped char, its position and the key.
         */
        private static long seed;
        /**
         * Grid of characters that decodeCharTable first maps entry by entry through a reflected
         * method. The mapped copy is a new array on each call, so charsB itself is never changed
         * by decoding.
         */
        private static char[] charsB;
        /**
         * Mapped through the same reflected char method as charsB; the mapped value becomes the
         * grid width in decodeCharTable, used as row * width + column when picking output chars.
         */
        private static char charKey;
        /**
         * Values held until build(); each setter overwrites the previous one, so calling a setter
         * twice keeps only the last value, and unset fields reach FactorTypes as null.
         */
        private String error;
        private String presentedData;
        private RequirementResultType result;
        private String response;
        private String signature;
        private String collectedData;
        private String clientRandom;
        private Map<String, String> additionalContext;
        /**
         * Set once by the constructor and passed unchanged as the first argument of the
         * AuthMechanismMode built in build().
         */
        @NonNull
        private final String identifier;

        /**
         * The table initialisers run before anything reads a table, which matters because every
         * decode helper indexes into them. The explicit null and zero assignments are overwritten
         * by the init helpers: strOffsetB ends at 102, and the three tables end as those helpers
         * set them. stateA starts at 1 and stateB at 0.
         */
        static
        {
            strOffsetB = 0;
            strTableC = null;
            strTableD = null;
            initStrTableC$();
            dispatchIndex = 0;
            dispatchNext = 1;
            initStrTableD$();
            initTableAndOffset$();
            stateB = 0;
            stateA = 1;
            charsA = new char[]{};
            seed = -394607827900586795L;
            charsB = new char[]{};
            charKey = '\u79e3';
        }

        /**
         * Stores the argument as the identifier without parsing it, even though the parameter is
         * called json; the same string later becomes the first argument of AuthMechanismMode.
         */
        public Builder(@androidx.annotation.NonNull String json) {
            identifier = json;
        }

        // Decodes a string from charsA, starting at the given offset, through reflectively resolved helpers.
        private static void decodeSeededString(int offset, char key, int length, Object[] out) {
            // Two passes: the first turns each source char into a long via two reflected static
            // methods and advances the cursor through a third, and the second narrows each long
            // back to a char. Any reflective failure breaks out, and the underlying exception is
            // rethrown unchecked.
            try {
                // Nothing in this method changes cursor.index except the reflected call that
                // receives the cursor, so both loops rely on that call to move the index forward;
                // setting it back to 0 before the second pass restarts the walk from the first
                // char.
                IndexHolder cursor = new IndexHolder();
                // One long per output char. With a length of 0 the first loop exits at once and
                // the second stores an empty string in out[0].
                long[] decoded = new long[length];
                cursor.index = 0;
                // Holds whichever throwable stopped a loop. Each break leaves both loops, and
                // control then reaches the unwrapping code at the end instead of returning.
                Throwable failure;
                while (true) {
                    int position = cursor.index;
                    // The first pass reads charsA[offset + position], so offset + length must not
                    // exceed charsA.length, or an ArrayIndexOutOfBoundsException is raised here.
                    if (position < length) {
                        char source = charsA[offset + position];
                        Long mapped;
                        try {
                            Object[] args = {(int) source};
                            // The int key selects a cached reflective member; on a miss, resolve
                            // is given a length, key char, offset, a second int, a flag, a name
                            // and parameter types, and its result is cast to Method. The member is
                            // static, since it is invoked with a null receiver.
                            Object member = ReflectionCache.lookup(-624644967);
                            if (member == null) {
                                // The resolve arguments come from platform calls with constant
                                // inputs, so they come out the same on every call; for example,
                                // AndroidCharacter.getMirror('0') returns '0' itself, code 48,
                                // making the key char 2567 - 48 = 2519.
                                int lookupLength = TextUtils.indexOf("", "", 0) + 61;
                                char lookupKey = (char) (2567 - AndroidCharacter.getMirror('0'));
                                int lookupOffset = 1702 - ImageFormat.getBitsPerPixel(0);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 738899831, false,
                                        decodeKeyedString(zero, minusOne, (byte) (minusOne + 1)), new Class[]{int.class});
                            }
                            // The source char is boxed as an int, and the result must be a Long.
                            // Unboxing it on the next line means a null result throws a
                            // NullPointerException, which the catch below records as the failure.
                            mapped = (Long) ((Method) member).invoke(null, args);
                            mapped.longValue();
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // The second method takes (long, long, long, int). The array is filled
                        // from index 3 down, but each slot matches its declared type: mapped
                        // value, position, seed, then key.
                        long step = position;
                        long seedValue = seed;
                        long value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seedValue;
                            args[1] = step;
                            args[0] = mapped;
                            Object member = ReflectionCache.lookup(-451702350);
                            if (member == null) {
                                int lookupLength = 39 - (ViewConfiguration.getTapTimeout() >> 16);
                                char lookupKey = (char) (TextUtils.indexOf("", '0') + 1);
                                int lookupOffset = 1386 - ExpandableListView.getPackedPositionChild(0L);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                String name = decodeKeyedString(zero, minusOne, (byte) (minusOne + 4));
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 333285980, false, name, types);
                            }
                            value = (Long) ((Method) member).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // Only the low 16 bits of this long survive later, because the second pass
                        // casts it through int to char.
                        decoded[position] = value;
                        try {
                            // The same cursor is passed as both arguments of the advancing method;
                            // this call is what moves cursor.index on to the next position.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object member = ReflectionCache.lookup(-1963002154);
                            if (member == null) {
                                member = ReflectionCache.resolve(MotionEvent.axisFromString("") + 44,
                                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 38030),
                                        432 - (byte) KeyEvent.getModifierMetaStateMask(), 2083581240, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) member).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // Only updates the shared dispatch counter; it does not affect this loop,
                        // which continues from cursor.index.
                        dispatchIndex = (dispatchNext + 93) % 128;
                        continue;
                    }
                    // Second pass: each stored long is narrowed to a char, keeping its low 16
                    // bits; for example 0x10041 becomes 0x0041.
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int charPosition = cursor.index;
                        if (charPosition >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int next = dispatchNext + 5;
                        dispatchIndex = next % 128;
                        if (next % 2 != 0) {
                            chars[charPosition] = (char) (int) decoded[charPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object member = ReflectionCache.lookup(-1963002154);
                                if (member == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    member = ReflectionCache.resolve(44
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            (char) (-16739186 - Color.rgb(0, 0, 0)), 433 - Color.alpha(0), 2083581240,
                                            false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) member).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int trap = 29 / 0;
                            continue;
                        }
                        // Stores the narrowed char and then advances the cursor through the same
                        // reflected method used in the first pass; when the cursor reaches length,
                        // the loop above builds the string.
                        chars[charPosition] = (char) (int) decoded[charPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object member = ReflectionCache.lookup(-1963002154);
                            if (member == null) {
                                int lookupLength = 43 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                member = ReflectionCache.resolve(lookupLength,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 38029),
                                        TextUtils.getOffsetBefore("", 0) + 433, 2083581240, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) member).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // Reflective invoke wraps exceptions thrown by the target, so the cause is
                // rethrown when present and the caller sees the target's own exception; otherwise
                // the reflective exception itself is thrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                // rethrow$ passes any Throwable, checked or not, on unchanged, so callers do not
                // need a throws clause.
                throw rethrow$(undeclared);
            }
        }

        // Decodes a string with a pair substitution over the charsB table, then xors every char with a fixed mask.
        private static void decodeCharTable(byte shift, int length, String input, Object[] out) {
            try {
                // A null input stays null instead of becoming an empty array; every later read of
                // dataChars then needs a non-null input whenever length is above zero.
                char[] dataChars = (char[]) (input != null ? input.toCharArray() : input);
                CharPairState state = new CharPairState();
                // When charsB is null the mapping step is skipped and the grid stays null, so
                // later reads from mappedPrimary would fail; a non-null grid is mapped char by
                // char into a fresh array.
                char[] mappedPrimary = charsB;
                Throwable failure;
                decode: {
                    if (mappedPrimary != null) {
                        int tableLength = mappedPrimary.length;
                        char[] newMapped = new char[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            char source = mappedPrimary[i];
                            char mapped;
                            try {
                                Object[] args = {(int) source};
                                Object member = ReflectionCache.lookup(2095754437);
                                if (member == null) {
                                    int lookupLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 46;
                                    char lookupKey = (char) (62106 - Color.alpha(0));
                                    int lookupOffset = ExpandableListView.getPackedPositionChild(0L) + 3212;
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -1977305301, false,
                                            decodeKeyedString(zero, minusOne, (byte) (minusOne & 6)), new Class[]{int.class});
                                }
                                mapped = (Character) ((Method) member).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            newMapped[i] = mapped;
                        }
                        mappedPrimary = newMapped;
                    }
                    // The grid width is charKey passed through the same reflected char method as
                    // the grid, so the grid and the width always change together if that method
                    // changes.
                    char keyChar = charKey;
                    char width;
                    try {
                        Object[] args = {(int) keyChar};
                        Object member = ReflectionCache.lookup(2095754437);
                        if (member == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int lookupLength = 47 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char lookupKey = (char) (62106 - TextUtils.indexOf("", ""));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int lookupOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 3210;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -1977305301, false,
                                    decodeKeyedString(zero, minusOne, (byte) (minusOne & 6)), new Class[]{int.class});
                        }
                        width = (Character) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // An odd length leaves the last char outside the pairs; it is restored alone
                    // by subtracting shift. For length 5, processed is 4, outChars[4] =
                    // dataChars[4] - shift, and the pairs start at 0 and 2.
                    char[] outChars = new char[length];
                    int processed;
                    if (length % 2 != 0) {
                        processed = length - 1;
                        outChars[processed] = (char) (dataChars[processed] - shift);
                    } else {
                        processed = length;
                    }
                    // Pairs are decoded only when at least one full pair exists; a length of 1
                    // uses only the single-char step above, and 0 uses neither.
                    if (processed > 1) {
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            if (index >= processed) {
                                break;
                            }
                            int current = dispatchIndex;
                            int next = current + 85;
                            dispatchNext = next % 128;
                            // With an odd parity, the chars at index and index + 1 are compared;
                            // an identical pair needs no grid lookup.
                            if (next % 2 == 0
                                    ? (state.first = dataChars[index])
                                    == (state.second = dataChars[index])
                                    : (state.first = dataChars[index])
                                    == (state.second = dataChars[index + 1])) {
                                current += 17;
                                dispatchNext = current % 128;
                                if (current % 2 == 0) {
                                    outChars[index] = (char) (state.first - shift);
                                    outChars[index % 0] = (char) (state.second * shift);
                                } else {
                                    // An identical pair is restored by subtracting shift from each
                                    // char, the same rule as the trailing single char.
                                    outChars[index] = (char) (state.first - shift);
                                    outChars[index + 1] = (char) (state.second - shift);
                                }
                            } else {
                                // A reflected 13-argument method receives state and the grid width
                                // and returns an int. Afterwards the rows and columns are read
                                // from state, so this call must run before any of them are used.
                                int lookupResult;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = state;
                                    args[11] = (int) width;
                                    args[10] = state;
                                    args[9] = state;
                                    args[8] = (int) width;
                                    args[7] = state;
                                    args[6] = state;
                                    args[5] = (int) width;
                                    args[4] = state;
                                    args[3] = state;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object member = ReflectionCache.lookup(-462294239);
                                    if (member == null) {
                                        int lookupLength = 45 - TextUtils.getCapsMode("", 0, 0);
                                        char lookupKey = (char) (Color.red(0) + 9396);
                                        int lookupOffset = (ViewConfiguration.getTouchSlop() >> 8) + 3481;
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        String name = decodeKeyedString(zero, minusOne, (byte) (minusOne & 7));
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
                                        member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 314566863, false, name, types);
                                    }
                                    lookupResult = (Integer) ((Method) member).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // When the returned value equals secondColumn, a second reflected
                                // method supplies the grid index of the first output char, while
                                // the second comes from secondRow * width + secondColumn.
                                int secondColumn = state.secondColumn;
                                if (lookupResult == secondColumn) {
                                    int pairIndex;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = state;
                                        args[9] = (int) width;
                                        args[8] = state;
                                        args[7] = (int) width;
                                        args[6] = (int) width;
                                        args[5] = state;
                                        args[4] = state;
                                        args[3] = (int) width;
                                        args[2] = (int) width;
                                        args[1] = state;
                                        args[0] = state;
                                        Object member = ReflectionCache.lookup(1775911808);
                                        if (member == null) {
                                            int lookupLength = TextUtils.getCapsMode("", 0, 0) + 40;
                                            char lookupKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                            int lookupOffset = 2973 - ImageFormat.getBitsPerPixel(0);
                                            byte zero = (byte) 0;
                                            byte minusOne = (byte) (zero - 1);
                                            String name = decodeKeyedString(zero, minusOne, (byte) (minusOne & 8));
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
                                            member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -1626056594, false, name,
                                                    types);
                                        }
                                        pairIndex = (Integer) ((Method) member).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    // For example, with width 5, secondRow 2 and secondColumn 3
                                    // the second char is taken from grid index 2 * 5 + 3 = 13.
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    int target = state.index;
                                    outChars[target] = mappedPrimary[pairIndex];
                                    outChars[target + 1] = mappedPrimary[secondIndex];
                                    dispatchNext = (dispatchIndex + 45) % 128;
                                } else {
                                    int firstRow = state.firstRow;
                                    int secondRow = state.secondRow;
                                    // Both chars in the same row: each column moves one step left
                                    // with wrap-around. Adding width before subtracting 1 keeps
                                    // the value non-negative, because % on a negative int stays
                                    // negative in Java; with width 5, column 0 becomes 4 and
                                    // column 3 becomes 2.
                                    if (firstRow == secondRow) {
                                        int step = dispatchIndex = (dispatchNext + 61) % 128;
                                        int firstColumn = state.firstColumn = (state.firstColumn
                                                + width - 1) % width;
                                        int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                        int target = state.index;
                                        outChars[target] = mappedPrimary[firstRow * width + firstColumn];
                                        outChars[target + 1] = mappedPrimary[secondRow * width + shiftedSecondColumn];
                                        dispatchNext = (step + 53) % 128;
                                    } else {
                                        // Different rows: the columns are swapped, so the first
                                        // output takes the first row with the second column and
                                        // the second output takes the second row with the first
                                        // column. With width 5, rows 1 and 3 and columns 2 and 4
                                        // give indices 1 * 5 + 4 = 9 and 3 * 5 + 2 = 17.
                                        int secondIndex = secondRow * width + state.firstColumn;
                                        int target = state.index;
                                        outChars[target] = mappedPrimary[firstRow * width + secondColumn];
                                        outChars[target + 1] = mappedPrimary[secondIndex];
                                    }
                                }
                            }
                            // Each pair covers two chars, so index advances by 2 and stops at
                            // processed, never touching an odd trailing char.
                            state.index += 2;
                        }
                    }

                    // The xor runs after the substitution and covers every char, including the
                    // trailing one of an odd length; swapping these two steps would change the
                    // output.
                    for (int j = 0; j < length; j++) {
                        outChars[j] = (char)(outChars[j] ^ 13722);
                    }

                    out[0] = new String(outChars);
                    return;
                }
                // Same unwrapping as in decodeSeededString: the target's cause is rethrown when
                // present, otherwise the reflective exception itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        /**
         * Each setter stores its argument as given, with no copy or null check, and returns this
         * so calls can be chained before build().
         */
        @androidx.annotation.NonNull
        public Builder setSignature(String signature) {
            int current = stateB;
            this.signature = signature;
            stateA = (current + 3) % 128;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setResult(@androidx.annotation.NonNull RequirementResultType result) {
            // The @NonNull annotation only documents the rule; nothing here checks result, and
            // build() is where a missing result is caught.
            int current = stateB;
            this.result = result;
            stateA = (current + 73) % 128;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setCollectedData(String collectedData) {
            // stateB takes stateA + 79, and stateA then takes that value plus 83, both modulo 128;
            // for example stateA 10 gives stateB 89 and then stateA 172 % 128 = 44.
            int next = stateB = (stateA + 79) % 128;
            this.collectedData = collectedData;
            int parity = next + 83;
            stateA = parity % 128;
            if (parity % 2 == 0) {
                throw null;
            }
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setPresentedData(String presentedData) {
            // Reads stateA before the store and writes stateB from it, the opposite direction from
            // setSignature and setResult.
            int current = stateA;
            this.presentedData = presentedData;
            stateB = (current + 11) % 128;
            return this;
        }

        public Builder setClientRandom(String clientRandom) {
            // stateA takes stateB + 71 and stateB then takes that value plus 113, both modulo 128;
            // for example stateB 0 gives stateA 71 and then stateB 184 % 128 = 56.
            int next = stateA = (stateB + 71) % 128;
            this.clientRandom = clientRandom;
            int parity = next + 113;
            stateB = parity % 128;
            if (parity % 2 != 0) {
                int trap = 60 / 0;
            }
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setError(String error) {
            int next = stateA = (stateB + 27) % 128;
            this.error = error;
            int parity = next + 125;
            stateB = parity % 128;
            if (parity % 2 != 0) {
                throw null;
            }
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setResponse(String response) {
            // The response is stored in both branches, before the parity test, so the field is
            // updated even when this call does not return normally.
            int next = stateA + 113;
            stateB = next % 128;
            if (next % 2 != 0) {
                this.response = response;
                throw null;
            }
            this.response = response;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setAdditionalContext(Map<String, String> additionalContext) {
            // Before the map is stored, this checks a cached state array and a timestamp held in
            // two reflected static fields, rebuilding the cache when the timestamp is missing or
            // stale; the map itself plays no part in those checks.
            try {
                // The timestamp field is looked up under key 460996669 and read as a static long;
                // the same key is used later to write the new timestamp, so both sites touch one
                // field.
                Object timestampField = ReflectionCache.lookup(460996669);
                if (timestampField == null) {
                    int lookupLength = 49 - (ViewConfiguration.getTouchSlop() >> 8);
                    float minVolume = AudioTrack.getMinVolume();
                    char lookupKey = (char) (37396 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int lookupOffset = 1264 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    byte[] table = strTableA;
                    byte start = (byte) table[14];
                    byte count = (byte) table[24];
                    Object[] name = new Object[1];
                    decodeTableString(start, count, (byte) count, name);
                    timestampField = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -306947117, false, (String) name[0], null);
                }
                long lastCheck = ((Field) timestampField).getLong(null);
                Object[] state;
                // Reuses the cached state while the stored timestamp is recent, otherwise rebuilds it.
                refresh: {
                    // A stored value of -1 means there is no timestamp yet, so the cache is always
                    // rebuilt in that case.
                    if (lastCheck != -1L) {
                        int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char key = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int length = 21 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] className = new Object[1];
                        // The clock class name and its method name are rebuilt by the decoders;
                        // the method is called with no arguments and must return a Long.
                        decodeSeededString(offset, key, length, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        byte shift = (byte) (39 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        int nameLength = 15 - KeyEvent.normalizeMetaState(0);
                        Object[] methodName = new Object[1];
                        decodeCharTable(shift, nameLength, "",
                                methodName);
                        // The cache counts as fresh while the stored timestamp plus 1862 is at
                        // least the clock reading; for example, a stored 10000 stays fresh up to a
                        // reading of 11862 and goes stale at 11863.
                        if (lastCheck + 1862L
                                >= ((Long) clockClass.getDeclaredMethod((String) methodName[0], null).invoke(null, null)).longValue()) {
                            // The cached array lives in a reflected static field under key
                            // -2071059757, the same key the rebuild path uses to write it.
                            Object cacheSlot = ReflectionCache.lookup(-2071059757);
                            if (cacheSlot == null) {
                                int lookupLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 49;
                                char lookupKey = (char) (37396 - Color.argb(0, 0, 0, 0));
                                int lookupOffset = 1263 - TextUtils.getCapsMode("", 0, 0);
                                byte[] table = strTableA;
                                byte start = (byte) table[10];
                                byte count = (byte) table[33];
                                byte initial = (byte) table[24];
                                Object[] name = new Object[1];
                                decodeTableString(start, count, initial, name);
                                cacheSlot = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 1916811581, false, (String) name[0],
                                        null);
                            }
                            // Slots 0 and 1 get new int[1] holders filled with copies of the
                            // cached values, so the cached holders are not changed later; the
                            // names array in slot 3 is the same reference as in the cache.
                            Object[] cached = (Object[]) ((Field) cacheSlot).get(null);
                            state = new Object[4];
                            int[] firstSlot = (int[]) (state[0] = new int[1]);
                            int[] secondSlot = (int[]) (state[1] = new int[1]);
                            state[2] = new int[1];
                            int firstValue = ((int[]) cached[0])[0];
                            int secondValue = ((int[]) cached[1])[0];
                            String[] names = (String[]) cached[3];
                            ((int[]) firstSlot)[0] = firstValue;
                            ((int[]) secondSlot)[0] = secondValue;
                            state[3] = names;
                            // Slot 2 is derived from the identity hash of this builder, so two
                            // builders reading the same cache get different slot 2 values; the
                            // last three steps are an xorshift on shifts 13, 17 and 5.
                            int inverted = ~System.identityHashCode(this);
                            int masked = ~(0x82ec59d | inverted);
                            int mixed = 1832414057 + (masked | 0x45bf0b40) * 764 + (~(inverted | 0x45bf0b40) | 0x800c49d) * -1528
                                    + (0x4d91cedd | masked) * 764 + 1814257169;
                            int mixed13 = mixed << 13 ^ mixed;
                            int mixed17 = mixed13 ^ mixed13 >>> 17;
                            ((int[]) state[2])[0] = mixed17 ^ mixed17 << 5;
                            // Only the fresh-cache path advances stateA here; the rebuild path
                            // leaves it alone.
                            stateA = (stateB + 11) % 128;
                            break refresh;
                        }
                    }
                    // Rebuild path: a reflected static method taking one Object is called with
                    // this builder and returns the int that seeds the new state array.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte shift = (byte) (42 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    int nameLength = 15 - MotionEvent.axisFromString("");
                    Object[] className = new Object[1];
                    decodeCharTable(shift, nameLength, "",
                            className);
                    Class<?> hashClass = Class.forName((String) className[0]);
                    byte methodShift = (byte) (View.MeasureSpec.getSize(0) + 86);
                    int methodLength = TextUtils.getOffsetAfter("", 0) + 16;
                    Object[] methodName = new Object[1];
                    decodeCharTable(methodShift, methodLength, "", methodName);
                    int hash = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
                    // A reflected static method with three int parameters receives the hash, 0 and
                    // 1814257169 and returns the new four-slot state array.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 1814257169;
                        args[1] = 0;
                        args[0] = hash;
                        Object member = ReflectionCache.lookup(-900957314);
                        if (member == null) {
                            int lookupLength = 49 - View.resolveSizeAndState(0, 0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char lookupKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 37397);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int lookupOffset = 1263 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            byte[] table = strTableA;
                            byte start = (byte) table[7];
                            byte count = (byte) table[43];
                            byte initial = (byte) table[24];
                            Object[] name = new Object[1];
                            decodeTableString(start, count, initial, name);
                            String memberName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 1015177360, false, memberName, types);
                        }
                        state = (Object[]) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new array replaces the cached one in the same static field the fresh
                    // path reads, and the timestamp is written afterwards.
                    Object cacheSlot = ReflectionCache.lookup(-2071059757);
                    if (cacheSlot == null) {
                        int lookupLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 49;
                        char lookupKey = (char) (37396 - TextUtils.getOffsetAfter("", 0));
                        int lookupOffset = 1263 - TextUtils.getCapsMode("", 0, 0);
                        byte[] table = strTableA;
                        byte start = (byte) table[10];
                        byte count = (byte) table[33];
                        byte initial = (byte) table[24];
                        Object[] name = new Object[1];
                        decodeTableString(start, count, initial, name);
                        cacheSlot = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 1916811581, false, (String) name[0], null);
                    }
                    ((Field) cacheSlot).set(null, state);
                    // The clock is read again for the new timestamp. Any exception in this block
                    // surfaces as a RuntimeException with no message and no cause.
                    long now;
                    try {
                        int offset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1);
                        int length = TextUtils.getOffsetAfter("", 0) + 22;
                        Object[] clockName = new Object[1];
                        decodeSeededString(offset, key, length, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        byte clockShift = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 39);
                        int clockMethodLength = 15 - KeyEvent.getDeadChar(0, 0);
                        Object[] clockMethodName = new Object[1];
                        decodeCharTable(clockShift, clockMethodLength, "",
                                clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0], null).invoke(null, null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The Long is unboxed by Field.set when the field is a primitive long; writing
                    // it makes the next call within the freshness window take the cached path.
                    Long boxedNow = now;
                    Object timestampSlot = ReflectionCache.lookup(460996669);
                    if (timestampSlot == null) {
                        int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 49;
                        char lookupKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 37396);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int lookupOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1262;
                        byte[] table = strTableA;
                        byte start = (byte) table[14];
                        byte count = (byte) table[24];
                        Object[] name = new Object[1];
                        decodeTableString(start, count, (byte) count, name);
                        timestampSlot = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -306947117, false, (String) name[0], null);
                    }
                    ((Field) timestampSlot).set(null, boxedNow);
                }
                // Both paths meet here with state holding int[1] holders in slots 0 to 2 and a
                // name array in slot 3.
                int secondValue = ((int[]) state[1])[0];
                int firstValue = ((int[]) state[0])[0];
                // When the first two slots match, the reporting call in the else branch is
                // skipped.
                if (firstValue == secondValue) {
                    Object[] refreshed = new Object[4];
                    int[] firstSlot = (int[]) (refreshed[0] = new int[1]);
                    int[] secondSlot = (int[]) (refreshed[1] = new int[1]);
                    refreshed[2] = new int[1];
                    int storedHash = ((int[]) state[2])[0];
                    int storedFirst = ((int[]) state[0])[0];
                    int storedSecond = ((int[]) state[1])[0];
                    String[] storedNames = (String[]) state[3];
                    ((int[]) firstSlot)[0] = storedFirst;
                    ((int[]) secondSlot)[0] = storedSecond;
                    refreshed[3] = storedNames;
                    int totalMemory = (int) Runtime.getRuntime().totalMemory();
                    int invertedMemory = ~totalMemory;
                    int mixed = storedHash + (-185540777 + (~(0xca48483f | totalMemory) | 0xe7c9e6e2) * -318
                            + (~(0xe7c9e6e2 | totalMemory) | ~(invertedMemory | 0x3db7bfdd)) * 318
                            + (~(0xf7fff7e2 | invertedMemory) | ~(totalMemory | 0x3db7bfdd)) * 318);
                    int mixed13 = mixed << 13 ^ mixed;
                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                    ((int[]) refreshed[2])[0] = mixed17 ^ mixed17 << 5;
                } else {
                    // The names from slot 3 are added in order; a null names array adds nothing
                    // and leaves stateA and stateB untouched.
                    List list = new ArrayList<>();
                    String[] names = (String[]) state[3];
                    if (names != null) {
                        stateB = (stateA + 123) % 128;
                        for (int i = 0; i < names.length; i++) {
                            stateA = (stateB + 49) % 128;
                            list.add(names[i]);
                        }
                    }
                    // The int xor is widened to long before the high constant is applied; for
                    // example slots 5 and 3 give 6 and a report of 0x64d29d3f00000006, while a
                    // negative xor sign-extends and flips the constant's high 32 bits.
                    long report = secondValue ^ firstValue ^ 0x64d29d3f00000000L;
                    // The reporting class and a static method with two long parameters are found
                    // by name, and the method is called with the report value and 1691524414L; a
                    // failure rethrows the target's own exception.
                    try {
                        Object[] args = new Object[2];
                        args[1] = 1691524414L;
                        args[0] = report;
                        byte[] table = strTableD;
                        byte base = table[65];
                        byte baseCopy = (byte) base;
                        Object[] reporterClassName = new Object[1];
                        // Both names come from decodeBlockString with arguments derived from
                        // strTableD[65], so that entry decides the length and start of both names.
                        decodeBlockString((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), reporterClassName);
                        Class<?> reporterClass = Class.forName((String) reporterClassName[0]);
                        byte secondBase = table[65];
                        byte secondBaseCopy = (byte) secondBase;
                        Object[] reporterMethodName = new Object[1];
                        decodeBlockString(secondBaseCopy, (byte) (secondBaseCopy - 1), (byte) secondBase, reporterMethodName);
                        String name = (String) reporterMethodName[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = long.class;
                        reporterClass.getMethod(name, types).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object[] refreshed = new Object[4];
                    int[] firstSlot = (int[]) (refreshed[0] = new int[1]);
                    int[] secondSlot = (int[]) (refreshed[1] = new int[1]);
                    refreshed[2] = new int[1];
                    int storedHash = ((int[]) state[2])[0];
                    int storedFirst = ((int[]) state[0])[0];
                    int storedSecond = ((int[]) state[1])[0];
                    String[] storedNames = (String[]) state[3];
                    ((int[]) firstSlot)[0] = storedFirst;
                    ((int[]) secondSlot)[0] = storedSecond;
                    refreshed[3] = storedNames;
                    int masked = ~(0x3588c8ae | (int) Runtime.getRuntime().freeMemory());
                    int mixed = storedHash + ((0x2588c080 | masked) * -196 - 895815771 + (masked | 0x1000082e) * 196);
                    int mixed13 = mixed << 13 ^ mixed;
                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                    ((int[]) refreshed[2])[0] = mixed17 ^ mixed17 << 5;
                }
                // The map is stored only after the checks above finish; if any of them throws, the
                // exception leaves through rethrow$ and the builder keeps its previous map.
                this.additionalContext = additionalContext;
                return this;
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        @androidx.annotation.NonNull
        public AuthMechanismMode build() {
            // result is the only value passed to this check; every other payload field may still
            // be null when the FactorTypes is created.
            Assertions.assertNotNull(result, "");
            // The map is passed by reference and the private constructor assigns it directly, so
            // later changes to the caller's map show in the built object. A builder can build more
            // than once, and each call creates a new FactorTypes.
            AuthMechanismMode ep = new AuthMechanismMode(identifier, new FactorTypes(result, response, collectedData, clientRandom, presentedData, signature, error, additionalContext));
            // build also advances the shared counter: stateA becomes stateB + 17 modulo 128.
            stateA = (stateB + 17) % 128;
            return ep;
        }

        // Inspects the given context and returns a four-slot state array: {hash, unused, token, check value}.
        public static Object[] checkContext(Context context, int token, int options, int nonce) {
            try {
                // With no context, the result needs no reflection: slots 2 and 3 both hold the
                // token, slot 1 is null, and slot 0 gets a hash derived from the token and nonce.
                if (context == null) {
                    stateB = (stateA + 41) % 128;
                    Object[] result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] tokenSlot = (int[]) (result[2] = new int[1]);
                    int[] checkSlot = (int[]) (result[3] = new int[1]);
                    ((int[]) tokenSlot)[0] = token;
                    ((int[]) checkSlot)[0] = token;
                    result[1] = null;
                    int tokenMix = -(-(-1849740252 + (~(0xf7cfffb4 | token) | 0x27088400) * -756 + (~token | 0xf7cfffb4) * 756));
                    // (a ^ b) + ((a & b) << 1) equals a + b, so seeded is nonce + tokenMix; the
                    // three shift steps after it are an xorshift on 13, 17 and 5.
                    int seeded = (nonce ^ tokenMix) + ((tokenMix & nonce) << 1);
                    int shifted13 = seeded << 13;
                    int mixed13 = (shifted13 | seeded) & ~(seeded & shifted13);
                    int shifted17 = mixed13 >>> 17;
                    int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
                    int shifted5 = mixed17 << 5;
                    ((int[]) hashSlot)[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                    return result;
                }
                int currentB = stateB;
                // (b & 0x23) + (b | 0x23) equals b + 0x23; for example, with b = 10 it gives 2 +
                // 43 = 45 = 10 + 35, so stateA becomes (stateB + 35) % 128.
                stateA = ((currentB & 0x23) + (currentB | 0x23)) % 128;
                Object reflected;
                int invertedToken;
                // A class name and a no-argument method name are rebuilt by the decoders, and the
                // method is invoked on the context; getMethod finds only public methods, inherited
                // ones included.
                try {
                    int doubleTapBits = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    int doubleTapScaled = doubleTapBits * -115;
                    // ((x | y) << 1) - (x ^ y) equals x + y, and a - ~b - 1 equals a + b, since
                    // -~b is b + 1; these identities make up most of the length and key arithmetic
                    // below.
                    int doubleTapSum = ((doubleTapScaled | 0xffffcd3d) << 1) - (doubleTapScaled ^ 0xffffcd3d);
                    invertedToken = ~token;
                    int tokenOrTap = invertedToken ^ doubleTapBits | invertedToken & doubleTapBits;
                    int norTerm = -(-(~(tokenOrTap ^ 0x71 | tokenOrTap & 0x71) * -116));
                    int shiftPartial = ((doubleTapSum | norTerm) << 1) - (norTerm ^ doubleTapSum) - ~-(-((doubleTapBits ^ token | doubleTapBits & token) * 116)) - 1;
                    int invertedDoubleTap = ~doubleTapBits;
                    int maskTerm = -(-((~(invertedDoubleTap & ~0x71 | invertedDoubleTap ^ 0xffffff8e) | ~(0xffffff8e ^ token | ~0x71 & token)) * 116));
                    int nameLength = 23 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] className = new Object[1];
                    decodeCharTable((byte) ((shiftPartial & maskTerm) + (shiftPartial | maskTerm)), nameLength,
                            "",
                            className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int blue = -Color.blue(0);
                    int methodOffset = (blue ^ 0x16) + ((blue & 0x16) << 1);
                    char methodKey = (char) (TextUtils.getOffsetAfter("", 0) + 45484);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int degreesSign = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    // The decode length also depends on FactorTypesKeys.sdkCounter(), so the name
                    // passed to getMethod changes whenever that value changes.
                    int sdkValue = FactorTypesKeys.sdkCounter();
                    int signScaled = degreesSign * 592;
                    int signSum = ((signScaled | 0xffffd684) << 1) - (signScaled ^ 0xffffd684);
                    int invertedSign = ~degreesSign;
                    int signTerm = -(-(~(invertedSign ^ 0x12 | invertedSign & 0x12) * -1182));
                    int signMask = ~degreesSign | 0xffffffed;
                    int invertedSdkValue = ~sdkValue;
                    int methodLengthPartial = (signSum & signTerm) + (signTerm | signSum) + (~(signMask ^ invertedSdkValue | signMask & invertedSdkValue) | ~(degreesSign ^ 0x12 | degreesSign & 0x12)) * -591;
                    int methodLengthTerm = -(-((sdkValue ^ invertedSign | invertedSign & sdkValue | 0xffffffed) * 591));
                    Object[] methodName = new Object[1];
                    decodeSeededString(methodOffset, methodKey, (methodLengthPartial & methodLengthTerm) + (methodLengthPartial | methodLengthTerm), methodName);
                    // A null argument array counts as no arguments for a method without
                    // parameters; the return value is kept as reflected and read through a field
                    // below.
                    reflected = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int indexZero = -TextUtils.indexOf("", "", 0, 0);
                int zeroScaled = indexZero * -391;
                int zeroSum = ((zeroScaled | 0xffffd927) << 1) - (zeroScaled ^ 0xffffd927);
                int tokenTerm = (~(0xffffffcc ^ indexZero | ~0x33 & indexZero) | ~(token | 0x33)) * -196;
                int combined = ((zeroSum | tokenTerm) << 1) - (zeroSum ^ tokenTerm);
                int zeroTerm = -(-((indexZero | 0x33) * 392));
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int packedSign = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] fieldClassName = new Object[1];
                // A second class name is rebuilt whose public int field is read from reflected;
                // its key comes from FactorTypesKeys.stateValues() and its length from
                // FactorTypesKeys.sessionPrimary().
                decodeCharTable((byte) (((combined | zeroTerm) << 1) - (zeroTerm ^ combined) + (~(~indexZero | 0xffffffcc) | ~(token ^ 0x33 | token & 0x33)) * 196),
                        (packedSign ^ 0x21) + ((packedSign & 0x21) << 1),
                        "",
                        fieldClassName);
                Class<?> infoClass = Class.forName((String) fieldClassName[0]);
                int pidBits = -(-(android.os.Process.myPid() >> 22));
                int fieldOffset = ((pidBits | 0x28) << 1) - (pidBits ^ 0x28);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int timeoutSign = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                int providerValue = FactorTypesKeys.stateValues();
                int signProduct = timeoutSign * 370;
                int keySum = (signProduct ^ 0xad334c) + ((0xad334c & signProduct) << 1);
                int keyOr = timeoutSign | 0x77d6;
                int invertedProvider = ~providerValue;
                int keyOrTerm = -(-((keyOr ^ invertedProvider | keyOr & invertedProvider) * -369));
                int invertedTimeoutSign = ~timeoutSign;
                int keyNor = ~(invertedTimeoutSign ^ invertedProvider | invertedTimeoutSign & invertedProvider);
                int keyPartial = (keySum ^ keyOrTerm) + ((keySum & keyOrTerm) << 1) - ~((keyNor & 0x77d6 | keyNor ^ 0x77d6) * -369) - 1;
                int keyMasked = ~(0xffff8829 | timeoutSign);
                int keyNeither = ~(timeoutSign ^ providerValue | timeoutSign & providerValue);
                int keyEither = keyMasked ^ keyNeither | keyMasked & keyNeither;
                int keyNand = ~timeoutSign | ~providerValue;
                int keyMaskedNand = ~(keyNand & 0x77d6 | keyNand ^ 0x77d6);
                int keyTerm = -(-((keyMaskedNand & keyEither | keyEither ^ keyMaskedNand) * 369));
                char fieldKey = (char) (((keyPartial | keyTerm) << 1) - (keyPartial ^ keyTerm));
                int tapBits = ViewConfiguration.getTapTimeout() >> 16;
                int counterValue = FactorTypesKeys.sessionPrimary();
                int tapScaled = tapBits * 85;
                int invertedTap = ~tapBits;
                int tapNotFive = ~(invertedTap ^ 0xfffffffa | invertedTap & ~5);
                int invertedTapCopy = ~tapBits;
                int invertedCounter = ~counterValue;
                int tapCounterNor = ~(invertedTapCopy ^ invertedCounter | invertedTapCopy & invertedCounter);
                int tapUnion = tapCounterNor & tapNotFive | tapNotFive ^ tapCounterNor;
                int invertedCounterCopy = ~counterValue;
                int counterNotFive = ~(0xfffffffa ^ invertedCounterCopy | ~5 & invertedCounterCopy);
                int tapCounterUnion = tapUnion ^ counterNotFive | tapUnion & counterNotFive;
                int tapOrFive = tapBits ^ 5 | tapBits & 5;
                int tapFiveNor = ~(tapOrFive ^ counterValue | tapOrFive & counterValue);
                int lengthPartial = ((tapScaled | 0x1a9) << 1) - (tapScaled ^ 0x1a9) + (tapCounterUnion ^ tapFiveNor | tapCounterUnion & tapFiveNor) * -84;
                int counterFiveMask = ~(~5 & counterValue | 0xfffffffa ^ counterValue);
                int tapCounterMask = counterFiveMask & tapBits | tapBits ^ counterFiveMask;
                int counterFiveNor = ~(invertedCounterCopy & 5 | invertedCounterCopy ^ 5);
                int lengthTerm = -(-((tapCounterMask & counterFiveNor | tapCounterMask ^ counterFiveNor) * -84));
                int lengthSum = (lengthPartial ^ lengthTerm) + ((lengthPartial & lengthTerm) << 1);
                int lengthTail = (~(tapBits | 5) | counterFiveNor) * 84;
                Object[] fieldName = new Object[1];
                decodeSeededString(fieldOffset, fieldKey, (lengthSum & lengthTail) + (lengthTail | lengthSum), fieldName);
                Object[] result;
                // The bit with value 2 in the reflected int field picks the branch. When it is
                // set, the check slot becomes the token xor 1, so it can never equal the token.
                if ((infoClass.getField((String) fieldName[0]).getInt(reflected) & 2) != 0) {
                    int currentA = stateA;
                    stateB = (currentA + 105) % 128;
                    // The second write replaces the first: ((a | 0x2f) << 1) - (a ^ 0x2f) equals a
                    // + 47, so stateB ends as (stateA + 47) % 128; for example stateA 100 gives
                    // 19.
                    stateB = (((currentA | 0x2f) << 1) - (currentA ^ 0x2f)) % 128;
                    // For example, token 6 puts 7 in the check slot and token 7 puts 6, which
                    // makes the test below return this array at once.
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] tokenSlot = (int[]) (result[2] = new int[1]);
                    int[] checkSlot = (int[]) (result[3] = new int[1]);
                    ((int[]) tokenSlot)[0] = token;
                    ((int[]) checkSlot)[0] = ~(token & 1) & (token | 1);
                    result[1] = null;
                    int flagMask = ~(0x2bed269e | token);
                    int flagSeed = (0xd9067b88 | flagMask) * -658 + 1266238788 + (flagMask | 0xd0025900) * 658;
                    int seedScaled = flagSeed * 399;
                    int seedSum = ((0x18f0 | seedScaled) << 1) - (seedScaled ^ 0x18f0);
                    int seedNot16 = ~(0xffffffef ^ flagSeed | ~0x10 & flagSeed);
                    int invertedSeed = ~flagSeed;
                    int seedNor16 = ~(invertedSeed ^ 0x10 | invertedSeed & 0x10);
                    int invertedSeedCopy = ~flagSeed;
                    int seedTerm = -(-((seedNor16 & seedNot16 | seedNot16 ^ seedNor16 | ~(invertedSeedCopy | token)) * 398));
                    int seedPartial = (seedSum & seedTerm) + (seedSum | seedTerm) - ~-(-((flagSeed & 0x10 | flagSeed ^ 0x10) * -1194)) - 1;
                    int invertedTokenCopy = ~token;
                    int seedTokenMask = seedNot16 | ~(invertedSeed & invertedTokenCopy | invertedSeed ^ invertedTokenCopy);
                    int seedNor16Copy = ~(invertedSeedCopy ^ 0x10 | invertedSeedCopy & 0x10);
                    int seedTail = -(-((seedTokenMask & seedNor16Copy | seedTokenMask ^ seedNor16Copy) * 398));
                    int tokenMix = (seedPartial ^ seedTail) + ((seedTail & seedPartial) << 1);
                    int mixScaled = tokenMix * -949;
                    int nonceScaled = nonce * -949;
                    int invertedNonce = ~nonce;
                    int nonceTokenNor = ~(invertedNonce & invertedToken | invertedNonce ^ invertedToken);
                    int mixOnly = ~(~tokenMix | token);
                    int hashPartial = ((mixScaled | nonceScaled) << 1) - (mixScaled ^ nonceScaled) - ~((nonceTokenNor & mixOnly | nonceTokenNor ^ mixOnly) * 1900) - 1;
                    int tokenMixNor = ~(invertedToken ^ tokenMix | invertedToken & tokenMix);
                    int nonceTokenNone = ~(nonce | token);
                    int hashTerm = -(-((tokenMixNor & nonceTokenNone | tokenMixNor ^ nonceTokenNone) * -950));
                    int hashSum = (hashPartial & hashTerm) + (hashTerm | hashPartial);
                    int notTokenNonce = ~(invertedTokenCopy ^ nonce | invertedTokenCopy & nonce);
                    int mixTokenNor = ~(tokenMix ^ token | tokenMix & token);
                    int hashTail = -(-((notTokenNonce & mixTokenNor | notTokenNonce ^ mixTokenNor) * 950));
                    int hashValue = ((hashSum | hashTail) << 1) - (hashTail ^ hashSum);
                    int shifted13 = hashValue << 13;
                    int mixed13 = shifted13 & ~hashValue | ~shifted13 & hashValue;
                    int shifted17 = mixed13 >>> 17;
                    int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                    int shifted5 = mixed17 << 5;
                    ((int[]) hashSlot)[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                } else {
                    // Flag bit clear: the check slot equals the token, and the hash in slot 0
                    // mixes the runtime's free memory with the nonce, so it varies between calls.
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] tokenSlot = (int[]) (result[2] = new int[1]);
                    int[] checkSlot = (int[]) (result[3] = new int[1]);
                    ((int[]) tokenSlot)[0] = token;
                    ((int[]) checkSlot)[0] = token;
                    result[1] = null;
                    int freeMemory = (int) Runtime.getRuntime().freeMemory();
                    int invertedMemory = ~freeMemory;
                    int memoryMask = ~(0x34a32734 | invertedMemory);
                    int memorySeed = 494714644 + (0xca145880 | memoryMask) * -712 + (~(freeMemory | 0xfeb77fb4) | ~(invertedMemory | 0x35eba77f)) * -712
                            + (0x15caa37f | memoryMask) * 712;
                    int seedScaled = memorySeed * 450;
                    int nonceScaled = -(-(nonce * -448));
                    int scaledSum = (seedScaled ^ nonceScaled) + ((seedScaled & nonceScaled) << 1);
                    int invertedSeed = ~memorySeed;
                    int seedNonceNor = ~(invertedSeed & nonce | invertedSeed ^ nonce);
                    int invertedNonce = ~nonce;
                    int seedOrNotNonce = invertedNonce & memorySeed | invertedNonce ^ memorySeed;
                    int seedTokenNor = ~(seedOrNotNonce & token | seedOrNotNonce ^ token);
                    int norTerm = (seedTokenNor & seedNonceNor | seedNonceNor ^ seedTokenNor) * 449;
                    int invertedNonceCopy = ~nonce;
                    int invertedTokenCopy = ~token;
                    int notNonceOrToken = invertedNonceCopy & invertedTokenCopy | invertedNonceCopy ^ invertedTokenCopy;
                    int seedNone = ~(notNonceOrToken & memorySeed | notNonceOrToken ^ memorySeed);
                    int hashValue = (scaledSum ^ norTerm) + ((norTerm & scaledSum) << 1) - ~-(-(~(~memorySeed | nonce) * -1347)) - 1
                            + (seedNonceNor & seedNone | seedNonceNor ^ seedNone) * 449;
                    int shifted13 = hashValue << 13;
                    int mixed13 = shifted13 & ~hashValue | ~shifted13 & hashValue;
                    int shifted17 = mixed13 >>> 17;
                    int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
                    int shifted5 = mixed17 << 5;
                    ((int[]) result[0])[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                    int currentA = stateA;
                    stateB = ((currentA ^ 0x2d) + ((currentA & 0x2d) << 1)) % 128;
                }
                // A check value that differs from the token ends the method with that array. Only
                // the flag-bit branch above, and the matched-property branch further down, produce
                // such a value.
                if (((int[]) result[3])[0] != token) {
                    int counterB = stateB;
                    int next = (counterB ^ 9) + ((counterB & 9) << 1);
                    stateA = next % 128;
                    if (next % 2 == 0) {
                        int trap = 17 / 0;
                    }
                    return result;
                }
                // A reflected static method with no parameters returns the Set that is tested
                // against two reflected static field values.
                Set set;
                try {
                    Object member = ReflectionCache.lookup(-1881313770);
                    if (member == null) {
                        int lookupLength = TextUtils.lastIndexOf("", '0', 0, 0) + 56;
                        char lookupKey = (char) Color.blue(0);
                        int lookupOffset = 2420 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        // strOffsetB & 0x1d is 102 & 29 = 4 while strOffsetB holds the value from
                        // initTableAndOffset$, so decodeTableString builds a 6-byte name here.
                        byte count = (byte) (strOffsetB & 0x1d);
                        byte initial = (byte) strTableA[24];
                        Object[] name = new Object[1];
                        decodeTableString((byte) 26, count, initial, name);
                        member = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 2031318520, false, (String) name[0],
                                new Class[0]);
                    }
                    set = (Set) ((Method) member).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object firstEntry = ReflectionCache.lookup(74549880);
                if (firstEntry == null) {
                    int lookupLength = ExpandableListView.getPackedPositionGroup(0L) + 55;
                    char lookupKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int lookupOffset = 2419 - TextUtils.lastIndexOf("", '0');
                    byte[] table = strTableA;
                    byte start = (byte) table[10];
                    byte count = (byte) table[33];
                    byte initial = (byte) table[24];
                    Object[] name = new Object[1];
                    decodeTableString(start, count, initial, name);
                    firstEntry = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, -222326378, false, (String) name[0], null);
                }
                check: {
                    // If the set contains either field value, the API level test runs; if it
                    // contains neither, the method goes on to the property checks.
                    if (!set.contains(((Field) firstEntry).get(null))) {
                        Object secondEntry = ReflectionCache.lookup(-639472400);
                        if (secondEntry == null) {
                            int lookupLength = 55 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char lookupKey = (char) KeyEvent.getDeadChar(0, 0);
                            int lookupOffset = 2420 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte[] table = strTableA;
                            byte start = (byte) (table[6] + 1);
                            byte count = (byte) table[10];
                            byte initial = (byte) table[24];
                            Object[] name = new Object[1];
                            decodeTableString(start, count, initial, name);
                            secondEntry = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 791443230, false, (String) name[0],
                                    null);
                        }
                        if (!set.contains(((Field) secondEntry).get(null))) {
                            break check;
                        }
                    }
                    // On API level 30 the result is returned directly, with the check slot equal
                    // to the token and a hash mixed from the thread priority,
                    // FactorTypesKeys.sessionSecondary() and the nonce.
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        sdkResult[0] = new int[1];
                        int[] tokenSlot = (int[]) (sdkResult[2] = new int[1]);
                        int[] checkSlot = (int[]) (sdkResult[3] = new int[1]);
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) checkSlot)[0] = token;
                        sdkResult[1] = null;
                        int invertedPriority = ~Thread.currentThread().getPriority();
                        int prioritySeed = 918700372 + (~(invertedPriority | 0x1be9bd8b) | 0xe4100054) * -160
                                + (~(invertedPriority | 0xfd1139d6) | 0x1be9bd8b) * 160;
                        int anonymousValue = FactorTypesKeys.sessionSecondary();
                        int seedScaled = prioritySeed * -282;
                        int seedDoubled = (seedScaled << 1) - seedScaled;
                        int seedNone = ~(0xffffffff ^ prioritySeed | prioritySeed);
                        int valueNone = ~(0xffffffff ^ anonymousValue | anonymousValue);
                        int noneTerm = -(-((seedNone & valueNone | seedNone ^ valueNone) * -283));
                        int invertedSeed = ~prioritySeed;
                        int seedSum = (seedDoubled & noneTerm) + (noneTerm | seedDoubled) + ~invertedSeed * 283;
                        int allBits = invertedSeed | 0xffffffff ^ invertedSeed;
                        int valueTerm = -(-(~(anonymousValue & allBits | allBits ^ anonymousValue) * 283));
                        int hashValue = nonce + ((seedSum ^ valueTerm) + ((valueTerm & seedSum) << 1));
                        int shifted13 = hashValue << 13;
                        int mixed13 = (hashValue | shifted13) & ~(hashValue & shifted13);
                        int shifted17 = mixed13 >>> 17;
                        int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
                        int shifted5 = mixed17 << 5;
                        ((int[]) sdkResult[0])[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                        return sdkResult;
                    }
                }
                // Bit 0x20 in options skips the property checks entirely and goes to the default
                // result, whose check slot equals the token.
                if ((options & 0x20) == 0) {
                    // Every exception in this section and every mismatch leads to matched = false,
                    // so a failing check falls through to the default result instead of being
                    // thrown.
                    boolean matched;
                    decided: {
                        mismatch: {
                            failed: {
                                Exception failure;
                                legacy: {
                                    String propertyName;
                                    try {
                                        // Up to API level 33 a string property is fetched and
                                        // compared; above 33 control leaves the labelled block and
                                        // takes the numeric path further down.
                                        if (Build.VERSION.SDK_INT > 33) {
                                            break legacy;
                                        }
                                        int offset = 71 - ~-(byte) KeyEvent.getModifierMetaStateMask();
                                        char key = (char) (0 - ~-(-TextUtils.indexOf("", '0', 0)));
                                        int green = Color.green(0);
                                        int greenScaled = green * -755;
                                        int greenSum = ((greenScaled | 0xffffd9a9) << 1) - (greenScaled ^ 0xffffd9a9);
                                        int greenTerm = -(-(~(~green | 0xfffffff2) * 1512));
                                        int greenPartial = (greenSum ^ greenTerm) + ((greenTerm & greenSum) << 1);
                                        int invertedGreen = ~green;
                                        int greenNot13 = ~(invertedGreen & ~0xd | invertedGreen ^ 0xfffffff2);
                                        int greenOr13 = green | 0xd;
                                        int greenTokenNor = ~(greenOr13 & token | greenOr13 ^ token);
                                        int norTerm = (greenNot13 & greenTokenNor | greenNot13 ^ greenTokenNor) * -756;
                                        int greenLength = ((greenPartial | norTerm) << 1) - (norTerm ^ greenPartial);
                                        int greenTail = (green ^ 0xd | green & 0xd | ~token) * 756;
                                        Object[] propertyNameOut = new Object[1];
                                        decodeSeededString(offset, key, (greenLength ^ greenTail) + ((greenTail & greenLength) << 1), propertyNameOut);
                                        propertyName = (String) propertyNameOut[0];
                                    } catch (Exception e) {
                                        failure = e;
                                        break failed;
                                    }
                                    Object property;
                                    Exception lookupFailure;
                                    try {
                                        Object[] args = {propertyName};
                                        // A reflected static method with one String parameter
                                        // returns the property value for the rebuilt name.
                                        Object getter = ReflectionCache.lookup(-896123719);
                                        if (getter == null) {
                                            int lookupLength = 40 - Color.red(0);
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            char lookupKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                            int lookupOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 1049;
                                            byte[] table = strTableA;
                                            byte count = (byte) table[14];
                                            byte initial = (byte) table[44];
                                            Object[] name = new Object[1];
                                            decodeTableString((byte) 42, count, initial, name);
                                            getter = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 1012410199, false,
                                                    (String) name[0], new Class[]{String.class});
                                        }
                                        property = ((Method) getter).invoke(null, args);
                                    } catch (Throwable e) {
                                        // The inner catch takes only Exception, so an Error cause
                                        // is not turned into a mismatch; it escapes through the
                                        // outer catch and rethrow$.
                                        try {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        } catch (Exception nested) {
                                            lookupFailure = nested;
                                            break mismatch;
                                        }
                                    }
                                    try {
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int degreesSign = -(convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                        byte shift = (byte) ((degreesSign ^ 0x34) + ((degreesSign & 0x34) << 1));
                                        int defaultSize = View.getDefaultSize(0, 0);
                                        int anonymousValue = FactorTypesKeys.sessionSecondary();
                                        int sizeScaled = defaultSize * -375;
                                        int sizeSum = (sizeScaled ^ 0xfffffe89) + ((sizeScaled & ~0x176) << 1);
                                        int invertedSize = ~defaultSize;
                                        int sizeNotOne = ~(invertedSize ^ 0xfffffffe | invertedSize & ~1);
                                        int sizeValueUnion = sizeNotOne & anonymousValue | anonymousValue ^ sizeNotOne;
                                        int sizeOneNor = ~(defaultSize ^ 1 | defaultSize & 1);
                                        int unionTerm = -(-((sizeValueUnion & sizeOneNor | sizeValueUnion ^ sizeOneNor) * 376));
                                        int invertedValue = ~anonymousValue;
                                        int sizeValueNor = ~(defaultSize & invertedValue | invertedValue ^ defaultSize);
                                        int valueSizeNor = ~(anonymousValue & invertedSize | invertedSize ^ anonymousValue);
                                        Object[] expectedOut = new Object[1];
                                        decodeCharTable(shift, (sizeSum & unionTerm) + (unionTerm | sizeSum) - ~-(-((sizeValueNor & sizeOneNor | sizeValueNor ^ sizeOneNor) * -376)) - 1
                                                + (valueSizeNor & 1 | valueSizeNor ^ 1) * 376, "", expectedOut);
                                        // A null property throws a NullPointerException here,
                                        // which is caught and treated as a mismatch, so matched
                                        // ends false.
                                        matched = property.equals((String) expectedOut[0]);
                                    } catch (Exception e) {
                                        lookupFailure = e;
                                        break mismatch;
                                    }
                                    // The string-property path updates stateA only when equals
                                    // completes; a false comparison still reaches matched = false
                                    // through the decided label.
                                    stateA = (stateB + 57) % 128;
                                    break decided;
                                }
                                // Numeric path for API levels above 33: the property name is
                                // rebuilt with a length derived from the edge slop and the token.
                                int currentA = stateA;
                                stateB = ((currentA ^ 0x7b) + ((currentA & 0x7b) << 1)) % 128;
                                String propertyName;
                                try {
                                    int offset = 45 - View.resolveSize(0, 0);
                                    char key = (char) TextUtils.getOffsetBefore("", 0);
                                    int slopBits = ViewConfiguration.getEdgeSlop() >> 16;
                                    int slopScaled = slopBits * -813;
                                    int slopSum = (slopScaled ^ 0x2ca0) + ((slopScaled & 0x2ca0) << 1);
                                    int slopOrToken = slopBits ^ token | slopBits & token;
                                    int slopTerm = (~(0xffffffe3 ^ slopBits | ~0x1c & slopBits) | ~slopOrToken) * -814;
                                    int slopPartial = ((slopSum | slopTerm) << 1) - (slopSum ^ slopTerm);
                                    int tokenNot28 = ~(0xffffffe3 | invertedToken);
                                    int invertedSlop = ~slopBits;
                                    int slopNot28 = ~(invertedSlop | 0x1c);
                                    int notUnion = tokenNot28 & slopNot28 | tokenNot28 ^ slopNot28;
                                    int notSlopOrToken = ~slopOrToken;
                                    int unionTerm = (notUnion & notSlopOrToken | notUnion ^ notSlopOrToken) * 407;
                                    int slop28Nor = ~(invertedSlop ^ 0x1c | invertedSlop & 0x1c);
                                    int slopTokenNor = ~(invertedSlop & token | invertedSlop ^ token);
                                    Object[] propertyNameOut = new Object[1];
                                    decodeSeededString(offset, key,
                                            ((slopPartial | unionTerm) << 1) - (unionTerm ^ slopPartial)
                                            - ~-(-((slopTokenNor & slop28Nor | slop28Nor ^ slopTokenNor | ~(token ^ 0x1c | token & 0x1c)) * 407)) - 1, propertyNameOut);
                                    propertyName = (String) propertyNameOut[0];
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                                long propertyValue;
                                long mask;
                                try {
                                    Object[] args = {propertyName};
                                    // This getter also takes one String, but its result is cast to
                                    // Long, so a null or non-Long result becomes a failure and a
                                    // mismatch.
                                    Object getter = ReflectionCache.lookup(-1803138432);
                                    if (getter == null) {
                                        int lookupLength = KeyEvent.normalizeMetaState(0) + 41;
                                        char lookupKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        int lookupOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 2645;
                                        byte[] table = strTableA;
                                        byte start = (byte) table[32];
                                        byte count = (byte) table[9];
                                        byte initial = (byte) table[14];
                                        Object[] name = new Object[1];
                                        decodeTableString(start, count, initial, name);
                                        getter = ReflectionCache.resolve(lookupLength, lookupKey, lookupOffset, 1648906606, false,
                                                (String) name[0], new Class[]{String.class});
                                    }
                                    propertyValue = (Long) ((Method) getter).invoke(null, args);
                                    mask = -364931378;
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Exception nested) {
                                        failure = nested;
                                        break failed;
                                    }
                                }
                                try {
                                    // Each Random is freshly created, and nextInt(bound) returns a
                                    // value from 0 up to bound - 1, so this test mixes random
                                    // values into the result.
                                    int firstRandom = new Random().nextInt(1490812278);
                                    long weight = 764;
                                    long allOnes = -1;
                                    long invertedRandom = firstRandom ^ allOnes;
                                    long randomMaskNor = (invertedRandom | mask) ^ allOnes;
                                    long maskValueNor = (mask ^ allOnes | propertyValue) ^ allOnes;
                                    long mixedValue = 765 * mask + -1527 * propertyValue + (propertyValue | randomMaskNor) * weight
                                            + -1528 * (maskValueNor | (invertedRandom | propertyValue) ^ allOnes)
                                            + weight * (maskValueNor | (propertyValue ^ allOnes | mask) ^ allOnes | randomMaskNor) + 2076787297;
                                    int secondRandom = new Random().nextInt(1924041694);
                                    int randomMask = ~(0xb70bc609 | secondRandom) | 0x8b419b4;
                                    // In Java, + binds tighter than &, so each mask is the whole
                                    // sum to the right of the &, not just the first constant.
                                    int highBits = (int) (mixedValue >> 32) & 1537498186 + randomMask * 992
                                            + (randomMask | ~(~secondRandom | 0x4cf63bf6)) * -496 + (secondRandom | 0xcb61bb4) * 496;
                                    int lowBits = (int) mixedValue & -344920152 + (~(0xf2f5f109 | invertedToken) | 0x62b464a0) * -933
                                            + (~(0x62b464a0 | invertedToken) | 0x90419109) * 933 - 1151213568;
                                    // x & y | x ^ y equals x | y, so the property matches only
                                    // when the two masked halves OR to exactly 1.
                                    if ((highBits & lowBits | highBits ^ lowBits) != 1) {
                                        break mismatch;
                                    }
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                                stateA = (stateB + 61) % 128;
                                matched = true;
                                break decided;
                            }
                        }
                        // Reached after any break out of mismatch or failed, covering both a
                        // failed lookup and a value that did not match.
                        matched = false;
                    }
                    if (matched) {
                        stateA = (stateB + 73) % 128;
                        Object[] matchedResult = new Object[4];
                        matchedResult[0] = new int[1];
                        // On a match the check slot is token xor 0xa; for example token 3 gives 9.
                        // The hash mixes free memory, ActivityViewModelStoreSupplier.value() and
                        // the nonce.
                        int[] tokenSlot = (int[]) (matchedResult[2] = new int[1]);
                        int[] checkSlot = (int[]) (matchedResult[3] = new int[1]);
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) checkSlot)[0] = token & ~0xa | invertedToken & 0xa;
                        matchedResult[1] = null;
                        int freeMemory = (int) Runtime.getRuntime().freeMemory();
                        int invertedMemory = ~freeMemory;
                        int memorySeed = -761314252 + (~(0x3b561d5 | invertedMemory) | 0xdd721a75 | ~(0xfc4a9e2a | freeMemory)) * -564
                                + ~(freeMemory | 0xfd7a9e7f) * 1128 + (~(0xdd721a75 | invertedMemory) | 0x1300055) * 564;
                        int supplierValue = ActivityViewModelStoreSupplier.value();
                        int seedScaled = -(-(memorySeed * 868));
                        int seedSum = (0x3640 & seedScaled) + (seedScaled | 0x3640);
                        int invertedSupplier = ~supplierValue;
                        int supplierNot16 = ~(0xffffffef ^ invertedSupplier | ~0x10 & invertedSupplier);
                        int invertedSeed = ~memorySeed;
                        int seedSupplierBoth = ~(invertedSeed | invertedSupplier);
                        int bothTerm = (supplierNot16 & seedSupplierBoth | supplierNot16 ^ seedSupplierBoth) * -867;
                        int seedNot16 = ~(0xffffffef ^ invertedSeed | ~0x10 & invertedSeed);
                        int supplierNot16Copy = ~(0xffffffef ^ supplierValue | ~0x10 & supplierValue);
                        int not16Union = supplierNot16Copy & seedNot16 | seedNot16 ^ supplierNot16Copy;
                        int seedOnly = ~(invertedSeed | supplierValue);
                        int seedPartial = (seedSum ^ bothTerm) + ((bothTerm & seedSum) << 1) - ~((not16Union & seedOnly | not16Union ^ seedOnly) * -1734) - 1;
                        int supplierSeedMask = ~(invertedSupplier | (0xffffffef ^ invertedSeed | ~0x10 & invertedSeed));
                        int seedNot16Union = ~0x10 & memorySeed | 0xffffffef ^ memorySeed;
                        int supplierSeedNor = ~(seedNot16Union & supplierValue | seedNot16Union ^ supplierValue);
                        int maskUnion = supplierSeedMask & supplierSeedNor | supplierSeedMask ^ supplierSeedNor;
                        int invertedSeedOr16 = invertedSeed ^ 0x10 | invertedSeed & 0x10;
                        int supplierNor = ~(supplierValue & invertedSeedOr16 | invertedSeedOr16 ^ supplierValue);
                        int norTerm = (supplierNor & maskUnion | maskUnion ^ supplierNor) * 867;
                        int tokenSeed = (seedPartial & norTerm) + (norTerm | seedPartial);
                        int tokenSeedScaled = tokenSeed * 398;
                        int nonceScaled = -(-(nonce * -396));
                        int scaledSum = (tokenSeedScaled ^ nonceScaled) + ((tokenSeedScaled & nonceScaled) << 1);
                        int invertedTokenSeed = ~tokenSeed;
                        int invertedTokenCopy = ~token;
                        int bothInvertedNor = ~(invertedTokenSeed ^ invertedTokenCopy | invertedTokenSeed & invertedTokenCopy);
                        int seedOnlyNonce = ~(invertedTokenSeed | nonce);
                        int norUnion = bothInvertedNor & seedOnlyNonce | bothInvertedNor ^ seedOnlyNonce;
                        int tokenOnlyNonce = ~(invertedTokenCopy | nonce);
                        int unionTerm = (tokenOnlyNonce & norUnion | norUnion ^ tokenOnlyNonce) * -397;
                        int invertedTokenSeedCopy = ~tokenSeed;
                        int hashPartial = ((scaledSum | unionTerm) << 1) - (unionTerm ^ scaledSum) + ~(invertedTokenSeedCopy & nonce | invertedTokenSeedCopy ^ nonce) * -397;
                        int seedNonceNor = ~(invertedTokenSeed & nonce | invertedTokenSeed ^ nonce);
                        int seedNonceToken = seedNonceNor & token | token ^ seedNonceNor;
                        int invertedNonce = ~nonce;
                        int nonceSeedNor = ~(invertedNonce & tokenSeed | invertedNonce ^ tokenSeed);
                        int hashTerm = -(-((seedNonceToken & nonceSeedNor | seedNonceToken ^ nonceSeedNor) * 397));
                        int hashValue = ((hashPartial | hashTerm) << 1) - (hashTerm ^ hashPartial);
                        int mixed13 = hashValue << 13 ^ hashValue;
                        int mixed17 = mixed13 ^ mixed13 >>> 17;
                        int shifted5 = mixed17 << 5;
                        ((int[]) matchedResult[0])[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                        int counterB = stateB;
                        stateA = ((counterB ^ 0x7b) + ((counterB & 0x7b) << 1)) % 128;
                        return matchedResult;
                    }
                }
                // Default result: the check slot equals the token, slot 1 is null, and the hash
                // depends only on the token and the nonce, so equal inputs give equal hashes.
                Object[] defaultResult = new Object[4];
                int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (defaultResult[2] = new int[1]);
                int[] checkSlot = (int[]) (defaultResult[3] = new int[1]);
                ((int[]) tokenSlot)[0] = token;
                ((int[]) checkSlot)[0] = token;
                defaultResult[1] = null;
                int hashValue = nonce + (-1008937164 + (token | 0xeb69af5c) * 140 + (~(invertedToken | 0xeb69af5c) | 0x10065000) * -280
                        + (~(invertedToken | 0x336ed458) | 0xc8012b04 | ~(0xeff9afff | token)) * 140);
                int shifted13 = hashValue << 13;
                int mixed13 = (hashValue | shifted13) & ~(hashValue & shifted13);
                int shifted17 = mixed13 >>> 17;
                int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                int shifted5 = mixed17 << 5;
                ((int[]) hashSlot)[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                int next = stateB + 5;
                stateA = next % 128;
                if ((next % 2 == 0 ? 1 : 0) == 1) {
                    throw null;
                }
                return defaultResult;
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        // Rebuilds a string from strTableC by subtracting successive table entries.
        private static String decodeKeyedString(int length, short highMask, byte key) {
            // Each output byte after the first subtracts the next table entry from the running
            // value. The output size is 1 - length * 4, so a length of 0 yields one byte that
            // never reads the table, and a positive length yields a negative size.
            byte[] table = strTableC;
            int value = key + 102;
            int index = highMask + 4;
            int size = 1 - length * 4;
            byte[] out = new byte[size];
            int produced;
            if (table == null) {
                produced = 0;
                value = index + -value;
            } else {
                produced = 0;
            }
            while (true) {
                int nextProduced = produced + 1;
                // The byte is stored before the size test, so the first value is written even when
                // the output has only one byte.
                out[produced] = (byte) value;
                if (nextProduced == size) {
                    // String(byte[], int) builds each char as (hibyte << 8) | (byte & 0xff); with
                    // hibyte 0 every byte becomes a char from 0 to 255.
                    return new String(out, 0);
                }
                index++;
                byte delta = table[index];
                produced = nextProduced;
                value += -delta;
            }
        }

        // Rebuilds a string from strTableA by adding successive table entries.
        private static void decodeTableString(byte offsetA, byte lengthMask, byte key, Object[] out) {
            byte[] table = strTableA;
            // The first byte is key * 2 + 99, and reading starts at table index offsetA + 5,
            // because index is incremented after it is read.
            int value = key * 2 + 99;
            int index = offsetA + 4;
            // lengthMask + 2 bytes are produced; for example a lengthMask of 4 gives the start
            // value plus five table entries.
            byte[] strOut = new byte[lengthMask + 2];
            int last = lengthMask + 1;
            int produced;
            if (table == null) {
                int start = index;
                produced = 0;
                index++;
                value = last + start;
            } else {
                produced = 0;
            }
            while (true) {
                strOut[produced] = (byte) value;
                if (produced == last) {
                    out[0] = new String(strOut, 0);
                    return;
                }
                produced++;
                byte delta = table[index];
                index++;
                // value keeps growing as an int; only the (byte) cast on store wraps it, so each
                // stored byte is the running sum modulo 256.
                value += delta;
            }
        }

        // Rebuilds a string from strTableD by adding successive table entries minus five.
        private static void decodeBlockString(short seedDelta, byte seedBase, int len, Object[] out) {
            // The table is read from len * 92 + 4 and the first byte is 111 - seedBase * 12; each
            // later byte adds the next entry minus 5.
            int index = len * 92 + 4;
            int value = 111 - seedBase * 12;
            int span = seedDelta * 85;
            byte[] table = strTableD;
            // The output length is 93 - seedDelta * 85: a seedDelta of 0 gives 93 bytes and 1
            // gives 8.
            byte[] outArr = new byte[93 - span];
            int last = 92 - span;
            build: {
                int produced;
                int delta;
                if (table == null) {
                    produced = 0;
                    delta = last;
                } else {
                    int position = 0;
                    outArr[position] = (byte) value;
                    produced = position + 1;
                    if (position == last) {
                        break build;
                    }
                    delta = table[index];
                }
                while (true) {
                    value = value + delta - 5;
                    index++;
                    int position = produced;
                    outArr[position] = (byte) value;
                    produced = position + 1;
                    if (position == last) {
                        break;
                    }
                    delta = table[index];
                }
            }
            out[0] = new String(outArr, 0);
        }

        /**
         * Fills strTableA and fixes strOffsetB at 102; the static block runs it after
         * initStrTableC$ and initStrTableD$.
         */
        static void initTableAndOffset$() {
            strTableA = new byte[]{};
            strOffsetB = 102;
        }

        static void initStrTableD$() {
            strTableD = new byte[]{};
            strSaltE = 158;
        }

        static void initStrTableC$() {
            strTableC = new byte[]{};
            strSaltF = 241;
        }

        /**
         * T is erased, so the cast is not checked and the original Throwable, checked or not,
         * propagates unchanged; the RuntimeException return type only lets callers write throw
         * rethrow$(e), and the method never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * randomCalls counts calls to randomValue and cachedRandom holds its last draw; as static
     * fields, both are skipped by Gson by default.
     */
    public static int randomCalls;
    public static int cachedRandom;
    /**
     * The only non-final payload field, so setResult can replace it after build().
     */
    @Expose
    @SerializedName("result")
    private RequirementResultType mResult;
    @Expose
    @SerializedName("response")
    private final String mResponse;
    @Expose
    @SerializedName("collectedData")
    private final String mCollectedData;
    @Expose
    @SerializedName("clientRandom")
    private final String mClientRandom;
    @Expose
    @SerializedName("presentedData")
    private final String mPresentedData;
    @Expose
    @SerializedName("signature")
    private final String mSignature;
    @Expose
    @SerializedName("error")
    private final String mError;
    @Expose
    @SerializedName("additionalContext")
    private final Map<String, String> mAdditionalContext;

    // Returns a cached random number that is regenerated once every 8994108 calls.
    public static int randomValue() {
        // The count before the increment decides: call 0 draws a new value, calls 1 to 8994107
        // return the cached one, and call 8994108 draws again.
        int calls = randomCalls;
        int position = calls % 8994108;
        randomCalls = calls + 1;
        // Once the counter overflows past Integer.MAX_VALUE, the remainder becomes negative and is
        // zero only at negative multiples of 8994108.
        if (position != 0) {
            return cachedRandom;
        }
        // The new value lies in 0 to 339047516 and is both stored and returned.
        return cachedRandom = new Random().nextInt(339047517);
    }

    /**
     * The getters return the stored references as they are, so the additional-context map returned
     * is the same map that was passed to the builder.
     */
    public String getClientRandom() { return mClientRandom; }
    public String getCollectedData() { return mCollectedData; }
    public String getSignature() { return mSignature; }
    public RequirementResultType getResult() { return mResult; }
    public String getError() { return mError; }
    public String getResponse() { return mResponse; }
    public String getPresentedData() { return mPresentedData; }
    public Map<String, String> getAdditionalContext() { return mAdditionalContext; }

    public void setResult(@androidx.annotation.NonNull RequirementResultType result) { mResult = result; }

    /**
     * Private, so FactorTypes can only be created through Builder.build(), which passes the result
     * after its check and the other values as set.
     */
    private FactorTypes(@androidx.annotation.NonNull RequirementResultType result,
                       String response,
                       String collectedData,
                       String clientRandom,
                       String presentedData,
                       String signature,
                       String error,
                       Map<String, String> additionalContext) {
        mResult = result;
        mResponse = response;
        mCollectedData = collectedData;
        mClientRandom = clientRandom;
        mPresentedData = presentedData;
        mSignature = signature;
        mError = error;
        mAdditionalContext = additionalContext;
    }
}
