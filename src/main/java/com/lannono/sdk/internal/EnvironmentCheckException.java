/*
 * Runs a chain of checks and reports the outcome as a four-slot Object array. Slot 0 is an int[1]
 * hash derived from salt with xorshift steps, slot 1 an optional string, slot 2 the caller's
 * value, and slot 3 a check value that either equals value or flips fixed bits of it, depending on
 * which path built the result. Every name, path and expected text the checks use comes from
 * decode, a 16-round Feistel network over packed int pairs, or from the byte-walking helpers
 * decodeName and decodeMethodName. onAuthenticate first invokes two decoded boolean methods, then
 * a reflective long-returning call, then compares the first lines of up to three files with
 * decoded text, stopping early whenever a result's check slot differs from value. The static
 * initializer fills the shared tables before any call, and two counter pairs are updated modulo
 * 128 along the way, with the parity of some sums choosing branches.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.cryptolib.model.Init;
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Every member shown is static, so the Exception subclass carries no per-instance state; it serves
 * only as a holder for the check routine and its decoders.
 */
public class EnvironmentCheckException extends Exception {
    /**
     * Byte table read by decodeMethodName; each step subtracts one byte from a running value.
     * Filled by initMethodNameData during class initialization.
     */
    private static byte[] methodNameData = null;
    private static int methodNameSeed = 0;
    /**
     * Byte table read by decodeName; decode also takes its first element as the seed bytes for the
     * decodeName calls that build reflective lookup names.
     */
    private static byte[] nameData = null;
    private static int nameSeed = 0;
    /**
     * Rolling counter pair updated inside decode; every assignment reduces modulo 128, so both
     * stay in 0..127.
     */
    private static int decodeCounter;
    private static int decodeCounterNext;
    /**
     * Counter pair used by onAuthenticate, also kept in 0..127; the parity of sums built from them
     * picks between branches in several places.
     */
    private static int checkCounter;
    private static int checkCounterNext;
    /**
     * Raw key words for decode. Each entry is mapped through a reflective int-to-int method to get
     * the subkeys, and the rounds read keys[0] through keys[17], so at least 18 entries are needed
     * after conversion.
     */
    private static int[] keyTable;

    static {
        // Runs once, on first use of the class, so the tables and counters are set before decode
        // or onAuthenticate can read them.
        initNameData();
        decodeCounter = 0;
        decodeCounterNext = 1;
        initMethodNameData();
        checkCounter = 0;
        checkCounterNext = 1;
        keyTable = new int[]{};
    }

    // Feistel-style decode of packed character data; the resulting string is written to out[0].
    private static void decode(int[] encoded, int length, Object[] out) {
        try {
            // Working state for one decode: onCancel holds the left half, onConfirm the right
            // half, and onAuthenticate the index of the current int pair in encoded.
            fromChallengeData data = new fromChallengeData();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] table = keyTable;
            Throwable failure;
            body: {
                // First conversion pass: each key word goes through a method fetched from the
                // onBind cache by id, and the method is looked up by name only when the cache
                // returns null.
                if (table != null) {
                    decodeCounterNext = (decodeCounter + 93) % 128;
                    int count = table.length;
                    int[] converted = new int[count];
                    for (int index = 0; index < count; index++) {
                        decodeCounter = (decodeCounterNext + 43) % 128;
                        int entry = table[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object method = processKeyExchange2Response.onBind(911725899);
                            if (method == null) {
                                int lookupIndex = View.resolveSize(0, 0) + 44;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                // getScrollFriction returns a positive value, so the sign term is
                                // 1 and the key becomes 39436 - 1 = 39435, the same key the second
                                // pass gets from 0 + 39435.
                                char lookupKey = (char) (39436 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                // Packing group 0 yields 0L, so the sign term is 0 and the offset
                                // is 2255, matching the offset of 0 + 2255 used in the second
                                // pass.
                                int lookupOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 2255;
                                byte first = (byte) nameData[0];
                                byte firstCopy = (byte) first;
                                method = processKeyExchange2Response.onBind(lookupIndex, lookupKey, lookupOffset, -1063661915, false,
                                        decodeName(first, firstCopy, (byte) firstCopy), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break body;
                        }
                        converted[index] = intValue;
                    }
                    // Only the length of this converted array is used below; the subkey values
                    // copied into keys come from the second pass over keyTable.
                    table = converted;
                }
                int count = table.length;
                int[] keys = new int[count];
                int[] source = keyTable;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] converted = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int entry = source[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object method = processKeyExchange2Response.onBind(911725899);
                            if (method == null) {
                                int lookupIndex = TextUtils.getOffsetBefore("", 0) + 44;
                                char lookupKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 39435);
                                int lookupOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 2255;
                                byte first = (byte) nameData[0];
                                byte firstCopy = (byte) first;
                                method = processKeyExchange2Response.onBind(lookupIndex, lookupKey, lookupOffset, -1063661915, false,
                                        decodeName(first, firstCopy, (byte) firstCopy), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break body;
                        }
                        converted[index] = intValue;
                    }
                    source = converted;
                }
                // Both passes convert the same keyTable, so source has exactly count entries and
                // the copy fills keys completely.
                System.arraycopy(source, 0, keys, 0, count);
                // The pair index starts at 0; within this method only the reflective call at the
                // end of each block can move it on, and the loop ends once it reaches
                // encoded.length.
                data.onAuthenticate = 0;
                blocks: while (true) {
                    int position = data.onAuthenticate;
                    if (position < encoded.length) {
                        decodeCounter = (decodeCounterNext + 89) % 128;
                        int word = encoded[position];
                        // A block is two ints, split into four chars by taking the high and low 16
                        // bits of each, so encoded must have an even length or encoded[position +
                        // 1] goes past the end.
                        char c0 = block[0] = (char) (word >> 16);
                        char c1 = block[1] = (char) word;
                        char c2 = block[2] = (char) (encoded[position + 1] >> 16);
                        char c3 = block[3] = (char) encoded[position + 1];
                        // Rebuilds the halves from the chars; because each char is an unsigned
                        // 16-bit value, this gives back the same int. For example, word 0x00010002
                        // gives c0 = 1 and c1 = 2, so (1 << 16) + 2 = 65538.
                        data.onCancel = (c0 << 16) + c1;
                        data.onConfirm = (c2 << 16) + c3;
                        fromChallengeData.onCancel(keys);
                        // Each round XORs the left half with keys[round], passes it through
                        // onConfirm, and lets a reflective four-argument method produce the new
                        // right half; the old right half becomes the new left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = fromChallengeData.onConfirm(data.onCancel ^= keys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = data;
                                args[2] = data;
                                args[1] = mixed;
                                args[0] = data;
                                Object method = processKeyExchange2Response.onBind(-343812342);
                                if (method == null) {
                                    int lookupIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 39;
                                    char lookupKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14677);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int lookupOffset = 3306 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                    byte[] names = nameData;
                                    byte first = names[0];
                                    method = processKeyExchange2Response.onBind(lookupIndex, lookupKey, lookupOffset, 491769060, false,
                                            decodeName((byte) first, (byte) names.length, (byte) first),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            data.onCancel = data.onConfirm;
                            data.onConfirm = intValue;
                        }
                        // After the 16 rounds the halves are swapped back, and keys[16] and
                        // keys[17] are XORed in as the final whitening.
                        int left = data.onCancel;
                        int right = data.onCancel = data.onConfirm;
                        data.onConfirm = left;
                        int newRight = left ^ keys[16];
                        data.onConfirm = newRight;
                        int newLeft = right ^ keys[17];
                        data.onCancel = newLeft;
                        // Whether the shift is unsigned or signed does not matter here, because
                        // the char cast keeps only the low 16 bits.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        fromChallengeData.onCancel(keys);
                        int outPosition = data.onAuthenticate;
                        // Pair index p writes chars 2p through 2p+3. For example, the pair at
                        // index 2 fills chars 4 to 7, which matches the two-chars-per-int layout.
                        chars[outPosition * 2] = block[0];
                        chars[outPosition * 2 + 1] = block[1];
                        chars[outPosition * 2 + 2] = block[2];
                        chars[outPosition * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = data;
                            args[0] = data;
                            Object method = processKeyExchange2Response.onBind(15911084);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int lookupIndex = 50 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                char lookupKey = (char) (48428 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                int lookupOffset = 2736 - (android.os.Process.myTid() >> 22);
                                byte first = nameData[0];
                                byte firstCopy = (byte) first;
                                method = processKeyExchange2Response.onBind(lookupIndex, lookupKey, lookupOffset, -163785918, false,
                                        decodeName(firstCopy, (byte) (firstCopy + 1), (byte) first), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // Returns to the top of the block loop, which re-reads the index the
                            // reflective call has just updated.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // length can be shorter than the buffer to drop trailing chars of the last
                    // block; it must not exceed chars.length.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reflection wraps errors thrown by the invoked method in InvocationTargetException,
            // so the underlying cause is rethrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows without a checked-exception declaration, so callers of decode need no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Returns four slots: a derived hash, an optional detail string, the input value and a check value.
    public static Object[] onAuthenticate(int value, int salt) {
        try {
            Object[] result;
            resolved: {
                checks: {
                    int inverted;
                    String[] methodNames;
                    Exception error;
                    try {
                        int[] encoded = {};
                        // TextUtils.indexOf finds no '0' in an empty string and returns -1; that
                        // constant is combined with value to form the decoded length.
                        int indexOf = TextUtils.indexOf("", '0');
                        int t3 = indexOf * -500;
                        int t4 = ((t3 | 0xffffd8f0) << 1) - (t3 ^ 0xffffd8f0);
                        int t5 = ~(0xffffffeb ^ indexOf | ~0x14 & indexOf);
                        int t6 = ~indexOf;
                        int t7 = ~(t6 ^ 0x14 | t6 & 0x14 | value);
                        int t8 = (t5 ^ t7 | t7 & t5) * 501;
                        int t9 = (t4 & t8) + (t8 | t4);
                        int t10 = ~indexOf;
                        int t11 = -(-(~(0xffffffeb | t10) * 1002));
                        inverted = ~value;
                        int t12 = t10 & inverted | t10 ^ inverted;
                        // Holds the two decoded method names; each is later looked up with no
                        // parameters on a decoded class and must return a Boolean.
                        methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        decode(encoded, (t9 & t11) + (t11 | t9) - ~(~(t12 & 0x14 | t12 ^ 0x14) * 501) - 1, decoded);
                        methodNames[0] = (String) decoded[0];
                        int[] encodedSecond = {};
                        int t13 = ViewConfiguration.getScrollBarSize() >> 8;
                        int opaque = ((InternalCallbacks.onCancel) null).onConfirm();
                        int t14 = t13 * -300;
                        int t15 = ((t14 | 0x153c) << 1) - (t14 ^ 0x153c);
                        int t16 = t13 ^ 0x12 | t13 & 0x12;
                        int t17 = -(-(~(t16 ^ opaque | t16 & opaque) * -301));
                        int t18 = (t15 ^ t17) + ((t15 & t17) << 1);
                        int t19 = ~(0xffffffed ^ opaque | ~0x12 & opaque);
                        int t20 = ~opaque;
                        int t21 = ~(t20 ^ t13 | t20 & t13);
                        int t22 = -(-((t19 ^ t21 | t21 & t19) * -301));
                        int t23 = ~t13;
                        int t24 = ~(t23 & opaque | t23 ^ opaque);
                        Object[] decodedSecond = new Object[1];
                        decode(encodedSecond, (t18 ^ t22) + ((t18 & t22) << 1) - ~((t24 & ~0x12 | 0xffffffed ^ t24) * 301) - 1, decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                    } catch (Exception thrown) {
                        // Any failure while decoding the names skips the reflective checks and
                        // goes straight to the fallback result.
                        error = thrown;
                        break checks;
                    }
                    int next = checkCounterNext;
                    // (a & b) + (a | b) equals a + b. For example, next = 1 gives 1 + 81 = 82, so
                    // checkCounter becomes 82.
                    checkCounter = ((next & 0x51) + (next | 0x51)) % 128;
                    int index = 0;
                    while (true) {
                        if (index >= 2) {
                            try {
                                result = new Object[4];
                                int[] hashSlot = (int[]) (result[0] = new int[1]);
                                int[] valueSlot = (int[]) (result[2] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                valueSlot[0] = value;
                                checkSlot[0] = value;
                                result[1] = null;
                                int t4 = -(-(1811867985 + (~(0xf23154c8 | inverted) | 0x1109d87d) * -602
                                        + (~(0xf23154c8 | value) | 0x1088835 | ~(0x1dcffb7f | inverted)) * -301
                                        + ~(inverted | 0x1109d87d) * 301));
                                // (a & b) + (a | b) is a plain sum, so t5 = salt + t4.
                                int t5 = (salt & t4) + (t4 | salt);
                                // Xorshift steps 13, 17 and 5; the masked forms are XOR. For
                                // example, input 1 becomes 8193, stays 8193 after the 17-bit step,
                                // and ends as 8193 ^ 262176 = 270369.
                                int t6 = t5 << 13 ^ t5;
                                int t7 = t6 >>> 17;
                                int t8 = (t6 | t7) & ~(t6 & t7);
                                int t9 = t8 << 5;
                                hashSlot[0] = ~t8 & t9 | ~t9 & t8;
                            } catch (Exception thrown) {
                                error = thrown;
                                break;
                            }
                            int counter = checkCounter;
                            checkCounterNext = (((counter | 0x57) << 1) - (counter ^ 0x57)) % 128;
                            break resolved;
                        }
                        int counterNext = checkCounterNext;
                        // The sum counterNext + 73 picks the branch by parity. For example,
                        // counterNext = 1 gives 74, which is even, so the else branch runs.
                        int t4 = (counterNext & 0x49) + (counterNext | 0x49);
                        checkCounter = t4 % 128;
                        int parity = t4 % 2;
                        try {
                            check: {
                                if (parity != 0) {
                                    String methodName = methodNames[index];
                                    int[] encoded = {};
                                    // getPackedPositionGroup(0L) returns 0, so the shift leaves 72
                                    // as the class-name length.
                                    int nameLength = 72 << ExpandableListView.getPackedPositionGroup(0L);
                                    Object[] decoded = new Object[1];
                                    decode(encoded, nameLength, decoded);
                                    Class target = Class.forName((String) decoded[0]);
                                    // The method has no parameters and is invoked without
                                    // arguments; a false result leaves the check block so the next
                                    // name is tried.
                                    if (!(Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                        break check;
                                    }
                                } else {
                                    String methodName = methodNames[index];
                                    int[] encoded = {};
                                    int t6 = -ExpandableListView.getPackedPositionGroup(0L);
                                    Object[] decoded = new Object[1];
                                    // With t6 = 0, the expression ((0 | 16) << 1) - (0 ^ 16) = 32
                                    // - 16 = 16 gives this branch's length.
                                    decode(encoded, ((t6 | 0x10) << 1) - (t6 ^ 0x10), decoded);
                                    Class target = Class.forName((String) decoded[0]);
                                    if (!(Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                        break check;
                                    }
                                }
                                int t6 = ~(value & 1) & (value | 1);
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] valueSlot = (int[]) (result[2] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                valueSlot[0] = value;
                                checkSlot[0] = t6;
                                result[1] = null;
                                // The hash here mixes the process uid, salt and an opaque value
                                // from setExternalSessionId.onConfirm, then applies the same
                                // 13/17/5 xorshift.
                                int myUid = android.os.Process.myUid();
                                int t7 = ~myUid;
                                int t8 = 547759620 + (myUid | 0xc1b2fc8) * 140 + (~(0xc1b2fc8 | t7) | 0x12a45024) * -280
                                        + (~(myUid | 0xed5bafdb) | (~(0x12bd53ec | t7) | 0xc022c00)) * 140;
                                // (x ^ 16) + ((x & 16) << 1) equals x + 16.
                                int t9 = (t8 ^ 0x10) + ((t8 & 0x10) << 1);
                                int opaque = setExternalSessionId.onConfirm();
                                int t10 = ~salt;
                                int t11 = ~t9;
                                int t12 = t11 ^ t10 | t11 & t10;
                                int t13 = ~(t12 & opaque | t12 ^ opaque);
                                int t14 = t10 | ~opaque;
                                int t15 = ~(t14 & t9 | t14 ^ t9);
                                int t16 = t9 * -496 - ~(salt * -496) - 1 + ~(~t9 | t10) * 497
                                        + (t15 & t13 | t13 ^ t15) * 497;
                                int t17 = ~opaque;
                                int t18 = ~(t17 & t11 | t11 ^ t17);
                                int t19 = ~(t11 & salt | t11 ^ salt);
                                int t20 = t19 & t18 | t18 ^ t19;
                                int t21 = ~salt;
                                int t22 = t9 & t21 | t21 ^ t9;
                                int t23 = ~(t22 & opaque | t22 ^ opaque);
                                int t24 = -(-((t23 & t20 | t20 ^ t23) * 497));
                                int t25 = ((t16 | t24) << 1) - (t24 ^ t16);
                                int t26 = t25 << 13;
                                int t27 = (t26 | t25) & ~(t25 & t26);
                                int t28 = t27 >>> 17;
                                int t29 = (t27 | t28) & ~(t27 & t28);
                                int t30 = t29 << 5;
                                ((int[]) result[0])[0] = (t29 | t30) & ~(t29 & t30);
                                break resolved;
                            }
                            index++;
                        } catch (Exception thrown) {
                            // A reflective failure in either check ends the loop and falls through
                            // to the fallback builder.
                            error = thrown;
                            break;
                        }
                    }
                }
                int inverted = ~value;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = value;
                checkSlot[0] = value & ~2 | inverted & 2;
                result[1] = null;
                int t3 = salt + (-758108733 + (~(inverted | 0xd2534b04) | 0xf12bceb9) * -235
                        + (~(0xd2534b04 | value) | 0xf12bceb9) * -470 + (~(0xf37bcfbd | value) | 0xd0034a00) * 235 + 16);
                int t4 = t3 ^ t3 << 13;
                int t5 = t4 ^ t4 >>> 17;
                int t6 = t5 << 5;
                hashSlot[0] = (t5 | t6) & ~(t5 & t6);
            }
            // Checked path by path, the check slot differs from value only for the true-method
            // result (value ^ 1) and the fallback (value ^ 2); those are returned here, and the
            // loop-exhausted result goes on.
            if (value != ((int[]) result[3])[0]) {
                checkCounter = (checkCounterNext + 59) % 128;
                return result;
            }
            long clockValue;
            try {
                // A cached no-argument method returning long; on a cache miss its name is built by
                // decodeMethodName with all-zero seeds.
                Object method = processKeyExchange2Response.onBind(2137850362);
                if (method == null) {
                    int lookupIndex = 37 - View.combineMeasuredStates(0, 0);
                    char lookupKey = (char) (48 - AndroidCharacter.getMirror('0'));
                    int lookupOffset = (android.os.Process.myTid() >> 22) + 1569;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] name = new Object[1];
                    decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                    method = processKeyExchange2Response.onBind(lookupIndex, lookupKey, lookupOffset, -1985799660, false, (String) name[0], new Class[0]);
                }
                clockValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable thrown) {
                // As in decode, the wrapped cause is rethrown so callers see the invoked method's
                // own exception.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            long base = 505827798;
            long widened = value;
            long allBits = -1;
            long notClock = clockValue ^ allBits;
            long factor = 676;
            long notWidened = widened ^ allBits;
            // Mixes the constant base, value and the reflected long; only the bits kept by the
            // masks on the two 32-bit halves below decide the branch.
            long mixed = 677 * base + -675 * clockValue + -676 * (base | widened | notClock)
                    + ((notClock | base) ^ allBits | (notWidened | base) ^ allBits) * factor
                    + factor * ((base ^ allBits | notClock) ^ allBits | (notClock | notWidened) ^ allBits
                            | allBits ^ (clockValue | base | widened)) + 667709172;
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            int high = (int) (mixed >> 32) & (~(0x21022702 | cpuTime) | 0x88518050) * -283 + 130231834 + ~(cpuTime | 0xa953a752) * 283;
            int inverted = ~value;
            int low = (int) mixed & ~(0xf7ccc8ea | value) * 420 + 1307811321 + (~(0xf7ccc8ea | inverted) | 0xb288c06a) * 420;
            Object[] outcome;
            // (h & l) | (h ^ l) is h | l, so the first branch runs only when the OR of the masked
            // halves is exactly 1.
            if ((high & low | high ^ low) == 1) {
                outcome = new Object[4];
                outcome[0] = new int[1];
                int[] valueSlot = (int[]) (outcome[2] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                valueSlot[0] = value;
                checkSlot[0] = (0xa | value) & ~(value & 0xa);
                outcome[1] = null;
                int t6 = (int) Runtime.getRuntime().totalMemory();
                int t7 = ~t6;
                int t8 = 1669637380 + (~(0xe7520eaf | t6) | 0x289040 | ~(0x1eaff374 | t7)) * 886
                        + (~(0x18adf150 | t7) | 0x62a9264) * -1772 + ~(t7 | 0x62a9264) * 886;
                int t9 = t8 * 306;
                int t10 = (0x1582 & t9) + (t9 | 0x1582);
                int t11 = (~(t8 ^ 0x10 | t8 & 0x10) | ~(value ^ 0x10 | value & 0x10)) * 305;
                int t12 = ((t10 | t11) << 1) - (t11 ^ t10);
                int t13 = ~t8;
                int t14 = ~(inverted | 0x10);
                int t15 = (t13 & t14 | t13 ^ t14) * 305;
                // salt - ~x - 1 equals salt + x, because -~x is x + 1.
                int t16 = salt - ~((t12 ^ t15) + ((t15 & t12) << 1)) - 1;
                int t17 = t16 << 13;
                int t18 = ~t16 & t17 | ~t17 & t16;
                int t19 = t18 ^ t18 >>> 17;
                int t20 = t19 << 5;
                ((int[]) outcome[0])[0] = (t19 | t20) & ~(t19 & t20);
            } else {
                outcome = new Object[4];
                outcome[0] = new int[1];
                int[] valueSlot = (int[]) (outcome[2] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                valueSlot[0] = value;
                // This branch keeps the check equal to value, so the file checks below run after
                // it.
                checkSlot[0] = value;
                outcome[1] = null;
                int t6 = (int) SystemClock.uptimeMillis();
                int t7 = ~t6;
                int t8 = -215126476 + (~(0x1c294624 | t6) | 0x2af3d90) * 672
                        + (~(t6 | 0x2af3d90) | ~(0xe3d6b9db | t7)) * -672 + (~(t7 | 0xfd50c26f) | 0x2863990) * 672;
                int t9 = -(-(t8 * -987));
                int t10 = ~t8;
                int t11 = ~value;
                int t12 = ~(t11 & t10 | t10 ^ t11);
                int t13 = ~(t8 | value);
                int t14 = (t12 & t13 | t12 ^ t13) * 988;
                int t15 = (t9 ^ t14) + ((t9 & t14) << 1);
                int t16 = ~t8;
                int t17 = -(-(t16 * -988));
                int t18 = (t15 & t17) + (t17 | t15);
                int t19 = ~(t16 | 0xffffffff ^ t16) | ~(t10 & value | t10 ^ value);
                int t20 = ~(inverted ^ t8 | inverted & t8);
                int t21 = (t19 & t20 | t19 ^ t20) * 988;
                int t22 = (t18 & t21) + (t21 | t18);
                // ((a | b) << 1) - (a ^ b) equals a + b, so t23 = salt + t22.
                int t23 = ((salt | t22) << 1) - (t22 ^ salt);
                int t24 = t23 << 13;
                int t25 = (t23 | t24) & ~(t23 & t24);
                int t26 = t25 >>> 17;
                int t27 = (t25 | t26) & ~(t25 & t26);
                ((int[]) outcome[0])[0] = t27 ^ t27 << 5;
            }
            if (value != ((int[]) outcome[3])[0]) {
                int counter = checkCounter;
                int t6 = (counter & 0x11) + (counter | 0x11);
                checkCounterNext = t6 % 128;
                if (t6 % 2 == 0) {
                    throw null;
                }
                return outcome;
            }
            String line;
            lineKept: {
                lineDropped: {
                    try {
                        int[] encoded = {};
                        int t6 = -Color.blue(0);
                        int opaque = setExternalSessionId.onConfirm();
                        int t7 = ~t6 | ~opaque;
                        int t8 = ~(t7 & 0x28 | t7 ^ 0x28);
                        int t9 = t6 | 0x28;
                        int t10 = ~(t9 & opaque | t9 ^ opaque);
                        int t11 = ~t6;
                        int t12 = t11 & 0x28 | t11 ^ 0x28;
                        int t13 = ~(t6 & ~0x28 | 0xffffffd7 ^ t6);
                        int t14 = ~(opaque & 0x28 | opaque ^ 0x28);
                        Object[] path = new Object[1];
                        decode(encoded, t6 * 303 - 12040 + (t8 & t10 | t8 ^ t10) * -302
                                + ~(t12 & opaque | t12 ^ opaque) * -604 + (t13 & t14 | t13 ^ t14) * 302, path);
                        File file = new File((String) path[0]);
                        if (!file.canRead()) {
                            break lineDropped;
                        }
                        Reader reader = new FileReader(file);
                        BufferedReader buffered = new BufferedReader(reader);
                        boolean matches;
                        try {
                            line = buffered.readLine();
                            int[] expectedData = {-527560287, 782885712};
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // Scroll friction is positive, so t15 = 4 - 1 = 3 chars are kept from
                            // the two decoded ints.
                            int t15 = 4 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            Object[] expected = new Object[1];
                            decode(expectedData, t15, expected);
                            matches = line.equals((String) expected[0]);
                        } catch (Throwable thrown) {
                            reader.close();
                            buffered.close();
                            throw thrown;
                        }
                        if (!matches) {
                            reader.close();
                            buffered.close();
                            break lineKept;
                        }
                        reader.close();
                        buffered.close();
                    } catch (Exception thrown) {
                        break lineDropped;
                    }
                    checkCounter = (checkCounterNext + 13) % 128;
                }
                line = null;
            }
            // firstMatches is true when the first line equals the decoded text. It is false on any
            // exception, and when the file is unreadable it follows the parity of checkCounterNext
            // + 51; for example, 2 gives 53, which is odd, so the result is true.
            boolean firstMatches;
            firstDone: {
                firstFailed: {
                    firstUnreadable: {
                        try {
                            int[] encoded = {};
                            int t6 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] path = new Object[1];
                            decode(encoded, ((t6 | 0x1f) << 1) - (t6 ^ 0x1f), path);
                            File file = new File((String) path[0]);
                            if (!file.canRead()) {
                                break firstUnreadable;
                            }
                            Reader reader = new FileReader(file);
                            BufferedReader buffered = new BufferedReader(reader);
                            try {
                                String content = buffered.readLine();
                                int[] expectedData = {-1595538866, 1691483619};
                                int indexOf = TextUtils.indexOf("", "", 0);
                                int opaque = Init.onConfirm();
                                int t7 = indexOf * -519;
                                int t8 = ~indexOf;
                                int t9 = t8 ^ 0xfffffffe | t8 & ~1;
                                int t10 = ~opaque;
                                int t11 = ~(t9 ^ t10 | t9 & t10);
                                int t12 = ~(opaque ^ 1 | opaque & 1);
                                int t13 = ~opaque;
                                int t14 = ~(0xfffffffe ^ t13 | t13 & ~1);
                                int t15 = opaque & indexOf | indexOf ^ opaque;
                                int t16 = ~t15;
                                int t17 = (t7 ^ 0x209) + ((t7 & 0x209) << 1) + (t11 ^ t12 | t11 & t12) * 520
                                        + (t14 ^ t16 | t14 & t16) * -1040;
                                int t18 = ~(t8 ^ t10 | t10 & t8);
                                int t19 = ~(0xfffffffe | indexOf);
                                int t20 = t18 & t19 | t18 ^ t19;
                                int t21 = ~t15;
                                int t22 = -(-((t20 & t21 | t20 ^ t21) * 520));
                                Object[] expected = new Object[1];
                                decode(expectedData, ((t17 | t22) << 1) - (t22 ^ t17), expected);
                                firstMatches = content.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                buffered.close();
                            }
                        } catch (Exception thrown) {
                            break firstFailed;
                        }
                        int counterNext = checkCounterNext;
                        checkCounter = (((counterNext | 0x4b) << 1) - (counterNext ^ 0x4b)) % 128;
                        break firstDone;
                    }
                    int t6 = checkCounterNext + 51;
                    checkCounter = t6 % 128;
                    if (t6 % 2 != 0) {
                        firstMatches = true;
                        break firstDone;
                    }
                }
                firstMatches = false;
            }
            // The second file is read only after the first check passed.
            if (firstMatches) {
                boolean secondMatches;
                secondDone: {
                    secondFailed: {
                        secondUnreadable: {
                            try {
                                int[] encoded = {};
                                int argb = Color.argb(0, 0, 0, 0);
                                int t6 = argb * -317;
                                int t7 = ~argb;
                                int t8 = t7 ^ 0xffffffdb | t7 & ~0x24;
                                int t9 = ~(t8 & value | t8 ^ value);
                                int t10 = inverted ^ argb | inverted & argb;
                                int t11 = ~(t10 & 0x24 | t10 ^ 0x24);
                                int t12 = ~(0xffffffdb | argb);
                                int t13 = ~(argb & value | argb ^ value);
                                int t14 = ~(t7 & value | t7 ^ value);
                                Object[] path = new Object[1];
                                decode(encoded, (t6 ^ 0x2cdc) + ((t6 & 0x2cdc) << 1) - ~-(-((t9 & t11 | t9 ^ t11) * -318)) - 1
                                        + (t13 & t12 | t12 ^ t13) * -318 - ~-(-((t14 & ~0x24 | 0xffffffdb ^ t14) * 318))
                                        - 1, path);
                                File file = new File((String) path[0]);
                                if (!file.canRead()) {
                                    break secondUnreadable;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader buffered = new BufferedReader(reader);
                                try {
                                    String content = buffered.readLine();
                                    int[] expectedData = {-1595538866, 1691483619};
                                    int t15 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    int opaque = sha256HashHex.onAuthenticate();
                                    int t16 = t15 * -183;
                                    int t17 = ((t16 | 0xb9) << 1) - (t16 ^ 0xb9);
                                    int t18 = ~t15;
                                    int t19 = ~(t18 ^ 1 | t18 & 1);
                                    int t20 = ~(~opaque | 1);
                                    int t21 = (t19 ^ t20 | t20 & t19) * 184;
                                    int t22 = ~(t15 & ~1 | 0xfffffffe ^ t15);
                                    int t23 = (t17 & t21) + (t21 | t17)
                                            + (t22 & opaque | opaque ^ t22) * -184;
                                    int t24 = ~opaque;
                                    int t25 = ~(t24 & t18 | t18 ^ t24) * 184;
                                    Object[] expected = new Object[1];
                                    decode(expectedData, (t23 & t25) + (t25 | t23), expected);
                                    // An exception here, including a null first line, leads to
                                    // secondFailed and a false result.
                                    secondMatches = content.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    buffered.close();
                                }
                            } catch (Exception thrown) {
                                break secondFailed;
                            }
                            checkCounterNext = (checkCounter + 9) % 128;
                            break secondDone;
                        }
                        int counter = checkCounter;
                        checkCounterNext = (((counter | 0x29) << 1) - (counter ^ 0x29)) % 128;
                    }
                    secondMatches = false;
                }
                if (secondMatches && (line != null ? 4 : 20) != 20) {
                    int counter = checkCounter;
                    checkCounterNext = (counter + 23) % 128;
                    Object[] detected = new Object[4];
                    int[] hashSlot = (int[]) (detected[0] = new int[1]);
                    int[] valueSlot = (int[]) (detected[2] = new int[1]);
                    int[] checkSlot = (int[]) (detected[3] = new int[1]);
                    valueSlot[0] = value;
                    // Check value is value ^ 0x14. For example, value 1 gives 21, and slot 1
                    // carries the kept line to the caller.
                    checkSlot[0] = (0x14 | value) & ~(value & 0x14);
                    detected[1] = line;
                    int t6 = -1736223568 + (~(0x73d52a5 | value) | 0x1082210a) * -140 + ~(0x17bf73af | value) * 70
                            + (~(0x179b310f | value) | 0x10a663aa) * 70 + 16;
                    int t7 = t6 * 70;
                    // -(-x) is x, so t8 is salt * -68.
                    int t8 = -(-(salt * -68));
                    int t9 = ~t6;
                    int t10 = ~salt;
                    int t11 = ~(t9 | t10 | value);
                    int t12 = t6 | salt;
                    int t13 = ~(t12 & value | t12 ^ value);
                    int t14 = (t7 & t8) + (t7 | t8) - ~-(-((t11 & t13 | t11 ^ t13) * 69)) - 1;
                    int t15 = ~(t9 ^ salt | t9 & salt);
                    int t16 = ~(t9 & value | t9 ^ value);
                    int t17 = t16 & t15 | t15 ^ t16;
                    int t18 = ~(salt & value | salt ^ value);
                    int t19 = -(-((t17 & t18 | t17 ^ t18) * -69));
                    int t20 = (t14 ^ t19) + ((t19 & t14) << 1);
                    int t21 = -(-(~(t10 ^ t6 | t10 & t6) * 69));
                    int t22 = (t20 ^ t21) + ((t21 & t20) << 1);
                    int t23 = t22 << 13;
                    int t24 = (t23 | t22) & ~(t22 & t23);
                    int t25 = t24 >>> 17;
                    int t26 = ~t24 & t25 | ~t25 & t24;
                    int t27 = t26 << 5;
                    hashSlot[0] = (t26 | t27) & ~(t26 & t27);
                    int t28 = (counter & 0x53) + (counter | 0x53);
                    checkCounterNext = t28 % 128;
                    if (t28 % 2 == 0) {
                        int trap = 42 / 0;
                    }
                    return detected;
                }
            }
            // Default result, used when the first or second file check fails or no line was kept.
            // The check equals value and slot 1 is null.
            Object[] clean = new Object[4];
            clean[0] = new int[1];
            int[] valueSlot = (int[]) (clean[2] = new int[1]);
            int[] checkSlot = (int[]) (clean[3] = new int[1]);
            valueSlot[0] = value;
            checkSlot[0] = value;
            clean[1] = null;
            int t6 = 668386388 + ~(0xfed7737e | inverted) * 52
                    + (~(0x20913276 | inverted) | (~(0x1b8aec1 | inverted) | 0xde464108)) * -52
                    + (~(0xdf6ecd89 | inverted) | 0x902240) * 52;
            // The hash for this result mixes a value from Device.ProcessIdProbe with salt, then
            // applies the same 13/17/5 xorshift.
            int probe = Device.ProcessIdProbe.value();
            int t7 = t6 * -163;
            int t8 = ~probe;
            int t9 = -(-(~(t8 & t6 | t8 ^ t6) * -328));
            int t10 = ((t7 | t9) << 1) - (t7 ^ t9);
            int t11 = probe * 164;
            int t12 = (t10 & t11) + (t11 | t10);
            int t13 = ~t6;
            int t14 = ~(0xffffffff ^ t13 | t13);
            int t15 = ~(t13 & probe | t13 ^ probe);
            int t16 = t15 & t14 | t14 ^ t15;
            int t17 = ~probe;
            int t18 = ~(t17 & t6 | t17 ^ t6);
            int t19 = -(-((t18 & t16 | t16 ^ t18) * 164));
            // As above, salt - ~x - 1 equals salt + x.
            int t20 = salt - ~-(-(((t12 | t19) << 1) - (t19 ^ t12))) - 1;
            int t21 = t20 << 13;
            int t22 = ~t20 & t21 | ~t21 & t20;
            int t23 = t22 >>> 17;
            int t24 = (t22 | t23) & ~(t22 & t23);
            int t25 = t24 << 5;
            ((int[]) clean[0])[0] = (t24 | t25) & ~(t24 & t25);
            return clean;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds lengthSeed * 3 + 1 bytes. The first byte is valueSeed + 111, and each later byte
     * subtracts the next table byte, starting at index indexSeed * 2 + 5. For example, lengthSeed
     * 0 with valueSeed 0 gives a single byte of 111.
     */
    private static String decodeName(short indexSeed, int valueSeed, short lengthSeed) {
        byte[] data = nameData;
        int last = lengthSeed * 3;
        int current = valueSeed + 111;
        int index = indexSeed * 2 + 5;
        byte[] bytes = new byte[last + 1];
        int position;
        if (data == null) {
            position = 0;
            current += -last;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                // The hibyte constructor sets each char to the byte's unsigned value with a zero
                // high byte, so each char code ranges from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            current += -data[index];
            index++;
        }
    }

    private static void decodeMethodName(int size, int offset, byte seed, Object[] out) {
        int index = 3 - offset * 2;
        byte[] data = methodNameData;
        int current = 99 - seed * 2;
        int count = size * 4 + 4;
        byte[] bytes = new byte[count];
        int position;
        if (data == null) {
            position = 0;
            current = count + -index + 6;
        } else {
            position = 0;
        }
        while (true) {
            // index is advanced before each read, so the first table byte used is at 4 - offset *
            // 2, never at the starting value.
            index++;
            bytes[position] = (byte) current;
            if (++position == count) {
                out[0] = new String(bytes, 0);
                return;
            }
            current = current + -data[index] + 6;
        }
    }

    static void initMethodNameData() {
        // Sets the table that decodeMethodName walks; the static initializer calls it before
        // decode or onAuthenticate can run.
        methodNameData = new byte[]{};
        methodNameSeed = 22;
    }

    static void initNameData() {
        // Sets the table that decodeName walks and whose first byte decode uses as a seed.
        nameData = new byte[]{};
        nameSeed = 203;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast check happens and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(x), so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
