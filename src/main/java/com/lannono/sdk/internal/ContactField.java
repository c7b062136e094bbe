/*
 * Holds one contact entry (a string value with a primary flag, a verification status and a field
 * type) for Gson to map to and from JSON, and adds static helpers that turn encoded int and byte
 * tables into strings and compute a four-slot check result. Every getter and setter also advances
 * the shared static counters nextState and currentState, each kept in 0 to 127, so a call on any
 * instance changes state that all instances see. decryptString runs the input two ints at a time
 * through a 16-round Feistel-style loop whose key table and round step come from methods found by
 * reflection. decodeValues uses it to get the class, method and file names it checks and the text
 * it compares file lines against. decryptName and decryptLabel rebuild method names from the byte
 * tables installed by the static initializer, so those tables must exist before either runs.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.ui.intervention.CustomInterventionFragment$UiDataProvider;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactField implements JsonModel {

    /**
     * Encoded key table read twice by decryptString: once to size the key schedule and once to
     * fill it, each entry passed through a reflectively found int-to-int method.
     */
    private static int[] keys;

    @Expose
    @SerializedName("value") @NonNull private String mValue;
    /**
     * Serialized as "primary"; false until setPrimary changes it.
     */
    @Expose
    @SerializedName("primary") private boolean mPrimary;
    /**
     * Serialized as "verificationStatus"; starts as NOT_REQUIRED.
     */
    @Expose
    @SerializedName("verificationStatus") private com.lannono.sdk.activation.data.model.VerificationStatus mVerificationStatus;
    /**
     * Serialized as "type"; starts as PERSONAL.
     */
    @Expose
    @SerializedName("type") private com.lannono.sdk.activation.data.model.FieldType mType;
    /**
     * Shared counter written by most methods as (other counter + constant) % 128, so it stays in 0
     * to 127.
     */
    private static int nextState;
    /**
     * Written by decryptString from counterA; its value picks which of the two schedule lookups
     * runs for each key.
     */
    private static int counterB;
    private static int cipherOffsetB;
    /**
     * Delta table read by decryptName; each later output byte is the previous one minus the next
     * entry here.
     */
    private static byte[] cipherBytesB;
    /**
     * Updated in decryptString as (counterB + 53) % 128 for each schedule key.
     */
    private static int counterA;
    private static int cipherOffsetA;
    /**
     * Delta table read by decryptLabel, where each step subtracts an entry and adds 6.
     */
    private static byte[] cipherBytesA;
    /**
     * Partner of nextState; the two are advanced alternately, each from the other's last value.
     */
    private static int currentState;

    static {
        // Installs cipherBytesB before anything can call decryptName, which reads that table
        // directly.
        initCipherB();
        // counterA and counterB start at 0 and 1; decryptString then moves them with % 128
        // arithmetic.
        counterA = 0;
        counterB = 1;
        // Installs cipherBytesA for decryptLabel.
        initCipherA();
        // Starting counter values; with currentState at 1, the first setPrimary call sets
        // nextState to 16 and currentState to 19.
        nextState = 0;
        currentState = 1;
        // keys is non-null from here on, so decryptString takes its reflective key-decoding
        // branch.
        keys = new int[]{};
    }

    /**
     * Only the value is supplied; the other three fields get fixed defaults, so a new entry is
     * non-primary, personal and needs no verification.
     */
    public ContactField(@NonNull String value) {
        this.mValue = value;
        this.mPrimary = false;
        this.mVerificationStatus = com.lannono.sdk.activation.data.model.VerificationStatus.NOT_REQUIRED;
        this.mType = com.lannono.sdk.activation.data.model.FieldType.PERSONAL;
    }

    /**
     * Advances the shared counters around the store: nextState = (currentState + 15) % 128, then
     * currentState = (nextState + 3) % 128. From currentState 1 this gives nextState 16 and
     * currentState 19.
     */
    public void setPrimary(boolean primary) {
        int state = nextState = (currentState + 15) % 128;
        this.mPrimary = primary;
        int parity = state + 3;
        currentState = parity % 128;
        if (parity % 2 == 0) {
            int trap = 45 / 0;
        }
    }

    /**
     * Returns the stored value unchanged and sets currentState to (nextState + 83) % 128; with
     * nextState 16 that is 99.
     */
    @NonNull
    public String getValue() {
        int state = nextState;
        String value = this.mValue;
        currentState = (state + 83) % 128;
        return value;
    }

    /**
     * Sets nextState to (currentState + 59) % 128, then overwrites it with (currentState + 85) %
     * 128 from the same starting value. From currentState 19 the first sum is 78, which is even
     * and selects the else branch, and nextState ends at 104.
     */
    public boolean isPrimary() {
        int state = currentState;
        int parity = state + 59;
        nextState = parity % 128;
        boolean primary;
        if (parity % 2 != 0) {
            primary = this.mPrimary;
            int trap = 0 / 0;
        } else {
            primary = this.mPrimary;
        }
        state += 85;
        nextState = state % 128;
        return primary;
    }

    /**
     * Sets currentState to (nextState + 29) % 128 before returning the stored type.
     */
    public com.lannono.sdk.activation.data.model.FieldType getType() {
        int parity = nextState + 29;
        currentState = parity % 128;
        if (parity % 2 == 0) {
            throw null;
        }
        return this.mType;
    }

    /**
     * The new value is stored before the counter step, so the field changes whatever the step then
     * does; nextState becomes (currentState + 59) % 128.
     */
    public void setValue(@NonNull String value) {
        int state = currentState;
        this.mValue = value;
        int parity = state + 59;
        nextState = parity % 128;
        if (parity % 2 != 0) {
            throw null;
        }
    }

    // Decodes a block-encoded string using the key schedule resolved through reflection.
    private static void decryptString(int[] in, int size, Object[] out) {
        // Any Throwable raised inside, checked or not, leaves the method through rethrow without
        // being declared.
        try {
            // CipherState carries the block index and the left and right halves between this
            // method and the reflectively invoked round step.
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[in.length * 2];
            int[] keyTable = keys;
            Throwable error;
            decode:
            {
                if (keyTable != null) {
                    counterB = (counterA + 75) % 128;
                    int length = keyTable.length;
                    int[] decodedKeys = new int[length];
                    for (int k = 0; k < length; k++) {
                        int encodedKey = keyTable[k];
                        int decodedKey;
                        try {
                            Object[] args = {encodedKey};
                            // The cache lookup returns null until the method has been resolved;
                            // resolve then builds it from numeric arguments and a name produced by
                            // decryptName, with a single int parameter.
                            Object method = ReflectiveMethodCache.find(911725899);
                            if (method == null) {
                                int start = 44 - ExpandableListView.getPackedPositionGroup(0L);
                                char salt = (char) (TextUtils.lastIndexOf("", '0') + 39436);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int limit = 2255 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                byte lengthCode = (byte) 0;
                                byte offsetCode = (byte) (lengthCode + 5);
                                method = ReflectiveMethodCache.resolve(start, salt, limit, -1063661915, false,
                                        decryptName(lengthCode, offsetCode, (byte) (offsetCode - 5)), new Class[]{int.class});
                            }
                            // Invoked with a null receiver, so the target must be static; the
                            // boxed Integer result is unboxed into the key.
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        decodedKeys[k] = decodedKey;
                    }
                    keyTable = decodedKeys;
                }
                int length = keyTable.length;
                int[] keySchedule = new int[length];
                // The schedule is decoded again from the same keys field rather than reused from
                // keyTable; both branches below call the method cached under the same id.
                int[] scheduleKeys = keys;
                if (scheduleKeys != null) {
                    int copyLength = scheduleKeys.length;
                    int[] decodedSchedule = new int[copyLength];
                    for (int k = 0; k < copyLength; k++) {
                        // Updates counterA from counterB for each key; the parity of the sum only
                        // chooses which branch performs the lookup.
                        int parity = counterB + 53;
                        counterA = parity % 128;
                        if (parity % 2 != 0) {
                            int encodedKey = scheduleKeys[k];
                            int decodedKey;
                            try {
                                Object[] args = {encodedKey};
                                Object method = ReflectiveMethodCache.find(911725899);
                                if (method == null) {
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int start = 44 - (packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1);
                                    char salt = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 39435);
                                    int limit = Drawable.resolveOpacity(0, 0) + 2255;
                                    byte lengthCode = (byte) 0;
                                    byte offsetCode = (byte) (lengthCode + 5);
                                    method = ReflectiveMethodCache.resolve(start, salt, limit, -1063661915, false,
                                            decryptName(lengthCode, offsetCode, (byte) (offsetCode - 5)), new Class[]{int.class});
                                }
                                decodedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decodedSchedule[k] = decodedKey;
                            continue;
                        }
                        int encodedKey = scheduleKeys[k];
                        int decodedKey;
                        try {
                            Object[] args = {encodedKey};
                            Object method = ReflectiveMethodCache.find(911725899);
                            if (method == null) {
                                int start = TextUtils.getOffsetBefore("", 0) + 44;
                                char salt = (char) (TextUtils.indexOf("", "") + 39435);
                                int limit = 2254 - TextUtils.lastIndexOf("", '0');
                                byte lengthCode = (byte) 0;
                                byte offsetCode = (byte) (lengthCode + 5);
                                method = ReflectiveMethodCache.resolve(start, salt, limit, -1063661915, false,
                                        decryptName(lengthCode, offsetCode, (byte) (offsetCode - 5)), new Class[]{int.class});
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        decodedSchedule[k] = decodedKey;
                    }
                    scheduleKeys = decodedSchedule;
                }
                System.arraycopy(scheduleKeys, 0, keySchedule, 0, length);
                // Nothing in this method advances state.index; each pass relies on the method
                // invoked at the end of the pass to move it on.
                state.index = 0;
                rounds:
                while (true) {
                    int index = state.index;
                    if (index < in.length) {
                        int word = in[index];
                        // Each block is two input ints split into 16-bit chars and rejoined;
                        // because the low half is a char and so unsigned, 0x12345678 splits into
                        // 0x1234 and 0x5678 and rejoins to 0x12345678.
                        char highLeft = block[0] = (char) (word >> 16);
                        char lowLeft = block[1] = (char) word;
                        char highRight = block[2] = (char) (in[index + 1] >> 16);
                        char lowRight = block[3] = (char) in[index + 1];
                        state.left = (highLeft << 16) + lowLeft;
                        state.right = (highRight << 16) + lowRight;
                        // CipherState.reverseKeys is applied to keySchedule before the rounds and
                        // again after the block is written, bracketing each block.
                        CipherState.reverseKeys(keySchedule);
                        // Each round XORs the left half with the round key, passes it through
                        // CipherState.roundFunction and hands the result with the state to a
                        // reflective step whose return becomes the new right half while the old
                        // right moves to the left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = CipherState.roundFunction(state.left ^= keySchedule[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectiveMethodCache.find(-343812342);
                                if (method == null) {
                                    int start = 39 - TextUtils.getTrimmedLength("");
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    char salt = (char) ((degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1) + 14677);
                                    int limit = (ViewConfiguration.getTapTimeout() >> 16) + 3306;
                                    byte lengthCode = (byte) 0;
                                    byte offsetCode = (byte) lengthCode;
                                    method = ReflectiveMethodCache.resolve(start, salt, limit, 491769060, false,
                                            decryptName(lengthCode, offsetCode, (byte) offsetCode),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = next;
                        }
                        // Undoes the final swap of the rounds, then XORs the halves with
                        // keySchedule[16] and keySchedule[17], so the schedule needs at least 18
                        // entries.
                        int previousLeft = state.left;
                        int swappedLeft = state.left = state.right;
                        state.right = previousLeft;
                        int outRight = previousLeft ^ keySchedule[16];
                        state.right = outRight;
                        int outLeft = swappedLeft ^ keySchedule[17];
                        state.left = outLeft;
                        // The unsigned shift (>>>) keeps the high chars free of sign bits before
                        // they are written out.
                        block[0] = (char) (outLeft >>> 16);
                        block[1] = (char) outLeft;
                        block[2] = (char) (outRight >>> 16);
                        block[3] = (char) outRight;
                        CipherState.reverseKeys(keySchedule);
                        int position = state.index;
                        // Because position counts ints, the block starting at index 2 fills chars
                        // 4 to 7; each pair of ints yields four chars.
                        chars[position * 2] = block[0];
                        chars[position * 2 + 1] = block[1];
                        chars[position * 2 + 2] = block[2];
                        chars[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Calls the method cached under 15911084 with the state after each
                            // block; on success the loop goes on to the next block, and on failure
                            // the Throwable is recorded and the loop ends.
                            Object method = ReflectiveMethodCache.find(15911084);
                            if (method == null) {
                                int start = 51 - View.MeasureSpec.getSize(0);
                                char salt = (char) (Color.red(0) + 48428);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int limit = 2736 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                byte nameLength = (byte) cipherBytesB.length;
                                method = ReflectiveMethodCache.resolve(start, salt, limit, -163785918, false,
                                        decryptName((byte) 0, nameLength, (byte) (nameLength - 4)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Reached when the index runs past the input; writes the first size chars to
                    // out[0] as the result.
                    out[0] = new String(chars, 0, size);
                    return;
                }
            }
            // Reflective calls wrap the target's exception as a cause, so the cause is thrown when
            // present and the caught Throwable itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Result slots: [0] hash, [1] line read from a file or null, [2] input, [3] check value.
    public static Object[] decodeValues(int input, int seed) {
        // Phase one picks one of three ways to fill a four-slot result. Slot [3] XOR input tells
        // the path: 1 or 2 return at once, 0 goes on to a reflective test (0xa returns), then to
        // file checks that end with 0x14 or 0.
        try {
            Object[] result;
            resolved:
            {
                fallback:
                {
                    String[] methodNames;
                    try {
                        int[] encodedFirst = {};
                        int metaState = -(-KeyEvent.normalizeMetaState(0));
                        methodNames = new String[2];
                        Object[] decodedFirst = new Object[1];
                        // (a ^ b) + ((a & b) << 1) equals a + b, so the requested length is the
                        // meta-state value plus 0x13.
                        decryptString(encodedFirst, (metaState ^ 0x13) + ((metaState & 0x13) << 1), decodedFirst);
                        methodNames[0] = (String) decodedFirst[0];
                        int[] encodedSecond = {};
                        // ~-x equals x - 1, so the length is 18 minus the measure-spec value.
                        int secondLength = 17 - ~-View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] decodedSecond = new Object[1];
                        decryptString(encodedSecond, secondLength, decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                    } catch (Exception ignored) {
                        break fallback;
                    }
                    int state = nextState;
                    // ((a | b) << 1) - (a ^ b) also equals a + b; from nextState 16 this gives (16
                    // + 123) % 128 = 11.
                    currentState = (((state | 0x7b) << 1) - (state ^ 0x7b)) % 128;
                    int nameIndex = 0;
                    while (true) {
                        if (nameIndex < 2) {
                            currentState = (nextState + 107) % 128;
                            try {
                                String methodName = methodNames[nameIndex];
                                int[] encodedClass = {};
                                int classLength = 16 - View.combineMeasuredStates(0, 0);
                                Object[] decodedClass = new Object[1];
                                decryptString(encodedClass, classLength, decodedClass);
                                // The decoded class name is loaded and each decoded method name is
                                // called on it as a no-argument static method returning Boolean.
                                Class checkClass = Class.forName((String) decodedClass[0]);
                                if (!(Boolean) checkClass.getMethod(methodName, (Class[]) null).invoke(checkClass, (Object[]) null)) {
                                    nameIndex = ((nameIndex & 1) << 1) + (nameIndex ^ 1);
                                    continue;
                                }
                            } catch (Exception ignored) {
                                break;
                            }
                            nextState = (currentState + 113) % 128;
                            int flagged = input ^ 1;
                            try {
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] inputSlot = (int[]) (result[2] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                inputSlot[0] = input;
                                checkSlot[0] = flagged;
                                result[1] = null;
                                int notInput = ~input;
                                int base = -367652076 + ~(0x2ec8c611 | notInput) * -560 + ~(0x2ff8c65d | input) * -560
                                        + (~(notInput | 0xf00fbda3) | 0xec04210) * 560;
                                int provided = ((RandomSeed.Source) null).value();
                                int notProvided = ~provided;
                                int maskedProvided = ~(0xffffffef ^ notProvided | ~0x10 & notProvided);
                                int maskedBase = ~(0xffffffef ^ base | ~0x10 & base);
                                int sum = 6367 - ~(base * -396)
                                        - ~-(-((~(notProvided ^ base | notProvided & base) | (maskedProvided ^ maskedBase | maskedProvided & maskedBase)) * -397)) - 1;
                                int product = maskedBase * -397;
                                int combined = provided | maskedBase;
                                int lowBit = ~(~base | 0x10);
                                int mixed = -(-((sum & product) + (sum | product) - ~((combined & lowBit | combined ^ lowBit) * 397) - 1));
                                int hash = ((seed | mixed) << 1) - (mixed ^ seed);
                                // The last three steps are a 13/17/5 xorshift, written here with
                                // XOR spelled out through AND, OR and NOT; from a hash of 1 they
                                // give 8193, then 8193, then 270369.
                                int shiftLeft = hash << 13;
                                int xorLeft = (shiftLeft | hash) & ~(hash & shiftLeft);
                                int shiftRight = xorLeft >>> 17;
                                int xorRight = ~xorLeft & shiftRight | ~shiftRight & xorLeft;
                                int shiftFinal = xorRight << 5;
                                ((int[]) result[0])[0] = ~xorRight & shiftFinal | ~shiftFinal & xorRight;
                                break resolved;
                            } catch (Exception ignored) {
                                break;
                            }
                        }
                        try {
                            result = new Object[4];
                            result[0] = new int[1];
                            int[] inputSlot = (int[]) (result[2] = new int[1]);
                            int[] checkSlot = (int[]) (result[3] = new int[1]);
                            inputSlot[0] = input;
                            checkSlot[0] = input;
                            result[1] = null;
                            int notInput = ~input;
                            int base = 853876156 + (~(0xf50b463 | notInput) | ~(0xd1d6c7e7 | input)) * 210
                                    + (~(notInput | 0xf1ffcfff) | ~(0x2f79bc7b | input)) * 210;
                            // Mixes in PasscodeSeed and RequestSeed with seed before the same
                            // xorshift, so this hash changes if either source changes.
                            int passcodeSeed = PasscodeSeed.value();
                            int scaled = -(-(base * 192));
                            int offsetScaled = ((scaled | 0xbf) << 1) - (scaled ^ 0xbf);
                            int notOr = ~(base ^ passcodeSeed | base & passcodeSeed) * 191;
                            int notPasscodeSeed = ~passcodeSeed;
                            int linear = (offsetScaled ^ notOr) + ((notOr & offsetScaled) << 1)
                                    + (~(notPasscodeSeed & base | notPasscodeSeed ^ base) | ~(0xffffffff ^ base | base)) * 191;
                            int requestSeed = RequestSeed.value();
                            int linearScaled = linear * 85;
                            int seedScaled = -(-(seed * 85));
                            int scaledSum = (linearScaled & seedScaled) + (linearScaled | seedScaled);
                            int notLinear = ~linear;
                            int notSeed = ~seed;
                            int noneMask = ~(notLinear | notSeed);
                            int notRequest = ~requestSeed;
                            int requestMask = ~(notLinear ^ notRequest | notLinear & notRequest);
                            int notRequestCopy = ~requestSeed;
                            int combinedMask = requestMask & noneMask | noneMask ^ requestMask | ~(notSeed & notRequestCopy | notSeed ^ notRequestCopy);
                            int linearOrSeed = linear ^ seed | linear & seed;
                            int excluded = ~(linearOrSeed ^ requestSeed | linearOrSeed & requestSeed);
                            int correction = -(-((combinedMask ^ excluded | combinedMask & excluded) * -84));
                            int notSeedCopy = ~seed;
                            int requestTerm = ~(requestSeed & notSeedCopy | notSeedCopy ^ requestSeed) | linear;
                            int seedExcluded = ~(notRequestCopy | seed);
                            int total = (scaledSum ^ correction) + ((correction & scaledSum) << 1) - ~((requestTerm & seedExcluded | requestTerm ^ seedExcluded) * -84) - 1
                                    - ~-(-((~(notRequestCopy ^ seed | notRequestCopy & seed) | ~linearOrSeed) * 84)) - 1;
                            int xorLeft = total << 13 ^ total;
                            int shiftRight = xorLeft >>> 17;
                            int xorRight = (xorLeft | shiftRight) & ~(xorLeft & shiftRight);
                            ((int[]) result[0])[0] = xorRight ^ xorRight << 5;
                            break resolved;
                        } catch (Exception ignored) {
                            break;
                        }
                    }
                }
                // Fallback when the names cannot be decoded or a check throws; slot [3] becomes
                // input ^ 2 through the form ~(a & b) & (a | b).
                result = new Object[4];
                result[0] = new int[1];
                int[] inputSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                inputSlot[0] = input;
                checkSlot[0] = ~(input & 2) & (input | 2);
                result[1] = null;
                // Casting elapsedRealtime to int keeps its low 32 bits, so this path's hash
                // depends on time since boot as well as input and seed.
                int clock = (int) SystemClock.elapsedRealtime();
                int notClock = ~clock;
                int base = -1556317684 + (~(0xea6ffc4b | notClock) | ~(0xf6b77fff | clock)) * 210
                        + (~(clock | 0xeb6ffc4b) | ~(notClock | 0xf7b77fff)) * 210;
                int notBase = ~base;
                int baseOnly = ~(notBase ^ input | notBase & input);
                int notInput = ~input;
                int notInputOrBit = notInput | 0x10;
                int neither = ~(notInputOrBit ^ base | notInputOrBit & base);
                int partial = -6481 - ~-(-(base * 407)) - ~((baseOnly & neither | baseOnly ^ neither) * -406) - 1;
                int nand = notBase & notInput | notBase ^ notInput;
                int nandTerm = -(-(~(nand & 0x10 | nand ^ 0x10) * -406));
                int partialSum = (partial ^ nandTerm) + ((partial & nandTerm) << 1);
                int bitMask = ~(~0x10 & input | 0xffffffef ^ input);
                int inputOnly = ~(~input | base);
                int maskTerm = -(-((bitMask & inputOnly | bitMask ^ inputOnly) * 406));
                int linear = (partialSum ^ maskTerm) + ((maskTerm & partialSum) << 1);
                int linearScaled = linear * -445;
                int seedScaled = seed * -445;
                int scaledSum = ((linearScaled | seedScaled) << 1) - (linearScaled ^ seedScaled);
                int notLinear = ~linear;
                int notSeed = ~seed;
                int bothSet = ~(notLinear ^ notSeed | notLinear & notSeed);
                int seedAndInput = ~(notSeed & notInput | notSeed ^ notInput);
                int firstCorrection = (seedAndInput & bothSet | bothSet ^ seedAndInput) * 446;
                int corrected = ((scaledSum | firstCorrection) << 1) - (firstCorrection ^ scaledSum);
                int linearNotSeed = ~(notLinear | seed);
                int notSeedCopy = ~seed;
                int linearOrNotSeed = linear & notSeedCopy | notSeedCopy ^ linear;
                int excluded = ~(linearOrNotSeed & input | linearOrNotSeed ^ input);
                int secondCorrection = -(-((excluded & linearNotSeed | linearNotSeed ^ excluded) * 446));
                int adjusted = ((corrected | secondCorrection) << 1) - (secondCorrection ^ corrected);
                int thirdCorrection = -(-(~(notLinear & notSeedCopy | notLinear ^ notSeedCopy) * 446));
                int hash = (adjusted & thirdCorrection) + (thirdCorrection | adjusted);
                int xorLeft = hash << 13 ^ hash;
                int xorRight = xorLeft ^ xorLeft >>> 17;
                ((int[]) result[0])[0] = xorRight ^ xorRight << 5;
            }
            // Only the path where both checks returned false has a check value equal to input;
            // every other phase-one result is returned here.
            if (input != ((int[]) result[3])[0]) {
                return result;
            }
            long reflected;
            try {
                // Fetches a long from a no-argument static method found by reflection, whose name
                // comes from decryptLabel; on failure the cause is thrown when present.
                Object method = ReflectiveMethodCache.find(2137850362);
                if (method == null) {
                    int start = 37 - Gravity.getAbsoluteGravity(0, 0);
                    char salt = (char) TextUtils.indexOf("", "", 0);
                    int limit = TextUtils.getCapsMode("", 0, 0) + 1569;
                    byte lengthCode = (byte) 0;
                    byte offsetCode = (byte) lengthCode;
                    Object[] decodedName = new Object[1];
                    decryptLabel(lengthCode, offsetCode, (byte) offsetCode, decodedName);
                    method = ReflectiveMethodCache.resolve(start, salt, limit, -1985799660, false, (String) decodedName[0],
                            new Class[0]);
                }
                reflected = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long constant = 852948205;
            long weight = -406;
            long allOnes = -1;
            // XOR with all ones is bitwise NOT, so this is ~reflected; the long mix below combines
            // the reflected value, input and a constant in 64 bits.
            long notReflected = reflected ^ allOnes;
            long inputLong = input;
            long notInputLong = inputLong ^ allOnes;
            long reflectedMix = -405 * constant + 407 * reflected + ((notReflected | inputLong) ^ allOnes | (notInputLong | constant | reflected) ^ allOnes) * weight
                    + weight * ((notReflected | notInputLong | constant) ^ allOnes) + 406 * ((constant ^ allOnes | inputLong) ^ allOnes | (notInputLong | reflected) ^ allOnes) + 320588765;
            int notInput = ~input;
            // The int cast keeps the low 32 bits of maxMemory, which feeds the mask for the low
            // word in the test below.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            Object[] outcome;
            // The high word of the mix is masked by an input-derived value and the low word by a
            // memory-derived value, and the two are ORed; only a result of exactly 1 takes the
            // first branch.
            if (((int) (reflectedMix >> 32)
                    & 2030348661 + (~(0x85657ccf | input) | 0xd044d8db) * 191 + (~(0x85657ccf | notInput) | 0x50008010) * 191
                    | (int) reflectedMix & 646434832 + ~(0x77ffd7ef | maxMemory) * -301
                    + (~(0x8c022911 | maxMemory) | ~(~maxMemory | 0x3657d367)) * -301 + (~(maxMemory | 0xc9a82c98) | 0x8c022911) * 301) == 1) {
                outcome = new Object[4];
                int[] hashSlot = (int[]) (outcome[0] = new int[1]);
                int[] inputSlot = (int[]) (outcome[2] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                inputSlot[0] = input;
                checkSlot[0] = input & ~0xa | 0xa & notInput;
                outcome[1] = null;
                int hash = seed + (-166585004 + (~(0xf8d77bf5 | notInput) | 0xe8500055) * -591 + (0xf8d77bf5 | input) * 591 + 16);
                int xorLeft = hash ^ hash << 13;
                int shiftRight = xorLeft >>> 17;
                int xorRight = (xorLeft | shiftRight) & ~(xorLeft & shiftRight);
                int shiftFinal = xorRight << 5;
                hashSlot[0] = ~xorRight & shiftFinal | ~shiftFinal & xorRight;
                int state = nextState;
                currentState = (((state | 0x5b) << 1) - (state ^ 0x5b)) % 128;
            } else {
                outcome = new Object[4];
                outcome[0] = new int[1];
                int[] inputSlot = (int[]) (outcome[2] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                inputSlot[0] = input;
                // Slot [3] equals input, so this outcome continues to the file checks; its hash
                // mixes KeySeed with seed.
                checkSlot[0] = input;
                outcome[1] = null;
                int base = 2040119444 + (~(0x25311b9b | input) | 0x2488464 | ~(0xf9a76819 | input)) * -744
                        + (0x21210819 | notInput) * 744 + (0xfdb77b9b | input) * 744;
                int baseScaled = base * 949;
                int notBase = ~base;
                int baseOnly = ~(notBase & input | notBase ^ input);
                int fullMask = (baseOnly | 0xffffffff ^ baseOnly) * -948;
                int notBaseCopy = ~base;
                int allBits = 0xffffffff ^ notBaseCopy | notBaseCopy;
                int notInputCopy = ~input;
                int linear = (baseScaled & fullMask) + (baseScaled | fullMask) - ~-(-(~(allBits & notInputCopy | allBits ^ notInputCopy) * -948)) - 1 - ~(notBaseCopy * 948) - 1;
                int keySeed = KeySeed.value();
                int scaledSum = linear * 370 + seed * 370;
                int linearOrSeed = linear ^ seed | linear & seed;
                int notKeySeed = ~keySeed;
                int firstCorrection = (linearOrSeed & notKeySeed | linearOrSeed ^ notKeySeed) * -369;
                int notLinear = ~linear;
                int corrected = ((scaledSum | firstCorrection) << 1) - (scaledSum ^ firstCorrection) - ~((~(notLinear | notKeySeed) | seed) * -369) - 1;
                int notSeed = ~seed;
                int linearNotSeed = ~(notSeed & linear | notSeed ^ linear);
                int neither = ~(keySeed & linear | linear ^ keySeed);
                int excluded = neither & linearNotSeed | linearNotSeed ^ neither;
                int partialMask = notLinear | notKeySeed;
                int outside = ~(partialMask & seed | partialMask ^ seed);
                int secondCorrection = -(-((excluded & outside | excluded ^ outside) * 369));
                int hash = (corrected & secondCorrection) + (secondCorrection | corrected);
                int shiftLeft = hash << 13;
                int xorLeft = shiftLeft & ~hash | ~shiftLeft & hash;
                int shiftRight = xorLeft >>> 17;
                int xorRight = (xorLeft | shiftRight) & ~(xorLeft & shiftRight);
                int shiftFinal = xorRight << 5;
                ((int[]) outcome[0])[0] = (xorRight | shiftFinal) & ~(xorRight & shiftFinal);
            }
            // Returns the outcome built in the first branch; only the second branch continues.
            if (input != ((int[]) outcome[3])[0]) {
                int parity = nextState + 23;
                currentState = parity % 128;
                if (parity % 2 == 0) {
                    throw null;
                }
                return outcome;
            }
            String fileLine;
            lineRead:
            {
                noLine:
                {
                    readFailed:
                    {
                        Reader fileReader;
                        BufferedReader bufferedReader;
                        try {
                            // Phase two: the decoded path (length uptime sign plus 0x27) is read
                            // if possible, and its first line is kept in fileLine only if it
                            // differs from the decoded reference text.
                            int[] encodedPath = {};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int uptimeSign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                            Object[] decodedPath = new Object[1];
                            decryptString(encodedPath, (uptimeSign ^ 0x27) + ((uptimeSign & 0x27) << 1), decodedPath);
                            String path = (String) decodedPath[0];
                            File file = new File(path);
                            // An unreadable file leaves fileLine null without opening anything.
                            if (!file.canRead()) {
                                break noLine;
                            }
                            fileReader = new FileReader(file);
                            bufferedReader = new BufferedReader(fileReader);
                            boolean firstLineMatches;
                            try {
                                // readLine returns null for an empty file, and the equals call
                                // then throws, which closes both readers and ends with fileLine
                                // null.
                                fileLine = bufferedReader.readLine();
                                int[] encodedLine = {-230656415, 58368907};
                                int tapShift = ViewConfiguration.getTapTimeout() >> 16;
                                int uiSeed = CustomInterventionFragment$UiDataProvider.value();
                                int scaledTap = tapShift * -391 - 585;
                                int tapLowBits = ~(~3 & tapShift | 0xfffffffc ^ tapShift);
                                int seedLowBits = ~(uiSeed & 3 | uiSeed ^ 3);
                                int bitsTerm = (tapLowBits & seedLowBits | tapLowBits ^ seedLowBits) * -196;
                                int partial = ((scaledTap | bitsTerm) << 1) - (scaledTap ^ bitsTerm);
                                int orTerm = -(-((tapShift ^ 3 | tapShift & 3) * 392));
                                int partialSum = (partial & orTerm) + (orTerm | partial);
                                int maskedTap = ~(~tapShift | 0xfffffffc);
                                int maskTerm = -(-((maskedTap & seedLowBits | maskedTap ^ seedLowBits) * 196));
                                Object[] decodedLine = new Object[1];
                                decryptString(encodedLine, (partialSum ^ maskTerm) + ((maskTerm & partialSum) << 1), decodedLine);
                                firstLineMatches = fileLine.equals((String) decodedLine[0]);
                            } catch (Throwable t) {
                                // Both readers are closed before the failure is rethrown, so no
                                // handle stays open on this path.
                                fileReader.close();
                                bufferedReader.close();
                                throw t;
                            }
                            if (firstLineMatches) {
                                fileReader.close();
                                bufferedReader.close();
                                break noLine;
                            }
                        } catch (Exception readError) {
                            break readFailed;
                        }
                        int state = nextState;
                        int parity = ((state | 0x27) << 1) - (state ^ 0x27);
                        currentState = parity % 128;
                        int odd = parity % 2;
                        closed:
                        {
                            try {
                                if (odd != 0) {
                                    // The line differs from the reference: both readers are closed
                                    // and fileLine keeps the line read.
                                    fileReader.close();
                                    bufferedReader.close();
                                    break closed;
                                }
                                fileReader.close();
                                bufferedReader.close();
                            } catch (Exception closeError) {
                                break readFailed;
                            }
                            int trap = 20 / 0;
                        }
                        break lineRead;
                    }
                }
                // Reached when the file is unreadable, its first line matches or reading fails.
                fileLine = null;
            }
            boolean secondFileMatches;
            checked:
            {
                unchecked:
                {
                    // Second check: the first line of another decoded path must equal decoded
                    // text; an unreadable file or any exception gives false.
                    try {
                        int[] encodedPath = {};
                        int pathOffset = -TextUtils.lastIndexOf("", '0');
                        Object[] decodedPath = new Object[1];
                        decryptString(encodedPath, ((pathOffset | 0x1e) << 1) - (pathOffset ^ 0x1e), decodedPath);
                        String path = (String) decodedPath[0];
                        File file = new File(path);
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                int[] encodedLine = {-1166023702, -148180133};
                                int fadingShift = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                                int keySeed = KeySeed.value();
                                int scaledFading = fadingShift * 483 + 242;
                                int notFading = ~fadingShift;
                                int fadingLowBit = ~(notFading ^ 0xfffffffe | notFading & ~1);
                                int seedOnly = ~(~keySeed | notFading);
                                int bitTerm = (fadingLowBit ^ seedOnly | seedOnly & fadingLowBit) * -241;
                                int partial = ((scaledFading | bitTerm) << 1) - (bitTerm ^ scaledFading);
                                int orTerm = -(-((fadingShift ^ 1 | fadingShift & 1) * -482));
                                int notKeySeed = ~keySeed;
                                Object[] decodedLine = new Object[1];
                                decryptString(encodedLine, ((partial | orTerm) << 1) - (orTerm ^ partial)
                                        + (~(fadingShift | 0xfffffffe) | ~(notKeySeed & notFading | notFading ^ notKeySeed | 1)) * 241, decodedLine);
                                secondFileMatches = line.equals((String) decodedLine[0]);
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break checked;
                        }
                    } catch (Exception checkError) {
                        break unchecked;
                    }
                    currentState = (nextState + 49) % 128;
                }
                secondFileMatches = false;
            }
            // The third file is consulted only when the second check matched.
            if (secondFileMatches) {
                boolean thirdFileMatches;
                verified:
                {
                    unverified:
                    {
                        try {
                            int[] encodedPath = {};
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            int nanosSign = -(nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                            Object[] decodedPath = new Object[1];
                            // (a & b) + (a | b) equals a + b, so the path length is the nanosecond
                            // sign plus 0x25.
                            decryptString(encodedPath, (nanosSign & 0x25) + (nanosSign | 0x25), decodedPath);
                            String path = (String) decodedPath[0];
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                try {
                                    String line = bufferedReader.readLine();
                                    // Same encoded pair as the second check, but the decoded
                                    // length here is computed separately from the pressed-state
                                    // duration and input.
                                    int[] encodedLine = {-1166023702, -148180133};
                                    int pressedShift = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                    int notPressed = ~pressedShift;
                                    int invertedInput = ~input;
                                    int pressedAndInput = ~(notPressed & invertedInput | notPressed ^ invertedInput);
                                    int partial = pressedShift * 236 + 471 - ~-(-((pressedAndInput & 1 | pressedAndInput ^ 1) * -235)) - 1;
                                    int notPressedCopy = ~pressedShift;
                                    int pressedOnly = ~(notPressedCopy ^ input | notPressedCopy & input);
                                    int pressedTerm = (pressedOnly & 1 | pressedOnly ^ 1) * -470;
                                    int lowBit = ~(pressedShift & ~1 | 0xfffffffe ^ pressedShift);
                                    int excluded = ~(notPressedCopy ^ 1 | notPressedCopy & 1 | input);
                                    Object[] decodedLine = new Object[1];
                                    decryptString(encodedLine, (partial & pressedTerm) + (partial | pressedTerm) - ~((lowBit & excluded | lowBit ^ excluded) * 235) - 1, decodedLine);
                                    thirdFileMatches = line.equals((String) decodedLine[0]);
                                } finally {
                                    fileReader.close();
                                    bufferedReader.close();
                                }
                                break verified;
                            }
                        } catch (Exception checkError) {
                            break unverified;
                        }
                        nextState = (currentState + 113) % 128;
                    }
                    thirdFileMatches = false;
                }
                // (fileLine != null ? 71 : 66) == 71 holds exactly when fileLine is non-null, so
                // both the third check and a kept first line are required.
                if (thirdFileMatches && (fileLine != null ? 71 : 66) == 71) {
                    int state = nextState;
                    currentState = ((state & 0x63) + (state | 0x63)) % 128;
                    Object[] matched = new Object[4];
                    matched[0] = new int[1];
                    int[] inputSlot = (int[]) (matched[2] = new int[1]);
                    int[] checkSlot = (int[]) (matched[3] = new int[1]);
                    inputSlot[0] = input;
                    // input & ~0x14 | 0x14 & ~input is input ^ 0x14; this is the only result whose
                    // slot [1] carries the file line.
                    checkSlot[0] = input & ~0x14 | 0x14 & notInput;
                    matched[1] = fileLine;
                    // The thread id, cut to int, and the InitSeed.Source value are mixed with
                    // seed, so this hash differs between threads.
                    int threadId = (int) Thread.currentThread().getId();
                    int base = 150865104 + ~(0x2f7bdd7f | threadId) * 623 + (~threadId | 0xc105124) * -623
                            + (~(0xe59d577 | threadId) | 0xd0842280 | ~(threadId | 0x2d32592c)) * 623 + 16;
                    int initSeed = ((InitSeed.Source) null).value();
                    int notSeed = ~seed;
                    int seedAndInit = ~(notSeed & initSeed | notSeed ^ initSeed);
                    int notInit = ~initSeed;
                    int notInitOrBase = notInit ^ base | notInit & base;
                    int remaining = ~(notInitOrBase & seed | notInitOrBase ^ seed);
                    int notSeedCopy = ~seed;
                    int notInitCopy = ~initSeed;
                    int nand = notSeedCopy & notInitCopy | notSeedCopy ^ notInitCopy;
                    int linear = base * -405 + seed * 407 + (seedAndInit & remaining | seedAndInit ^ remaining) * -406 - ~-(-(~(nand & base | nand ^ base) * -406))
                            - 1;
                    int baseOnly = ~(initSeed | ~base);
                    int seedOnly = ~(seed & notInit | notInit ^ seed);
                    int correction = (baseOnly & seedOnly | baseOnly ^ seedOnly) * 406;
                    int hash = (linear & correction) + (correction | linear);
                    int shiftLeft = hash << 13;
                    int xorLeft = (shiftLeft | hash) & ~(hash & shiftLeft);
                    int xorRight = xorLeft ^ xorLeft >>> 17;
                    int shiftFinal = xorRight << 5;
                    ((int[]) matched[0])[0] = (xorRight | shiftFinal) & ~(xorRight & shiftFinal);
                    return matched;
                }
            }
            // Default outcome when the file checks do not all pass: slot [3] equals input and slot
            // [1] is null.
            Object[] unmatched = new Object[4];
            int[] hashSlot = (int[]) (unmatched[0] = new int[1]);
            int[] inputSlot = (int[]) (unmatched[2] = new int[1]);
            int[] checkSlot = (int[]) (unmatched[3] = new int[1]);
            inputSlot[0] = input;
            checkSlot[0] = input;
            unmatched[1] = null;
            // This base uses only input, so the hash here is a fixed function of input and seed;
            // (seed ^ base) + ((base & seed) << 1) is seed + base.
            int base = -(-((~(0x129f28c6 | notInput) | ~(0xce885384 | input) | ~(notInput | 0x3177ac7b)) * 959 + 373896684
                    + (~(input | 0x3177ac7b) | (~(0x129f28c6 | input) | ~(0xce885384 | notInput))) * 959));
            int hash = (seed ^ base) + ((base & seed) << 1);
            int shiftLeft = hash << 13;
            int xorLeft = shiftLeft & ~hash | ~shiftLeft & hash;
            int shiftRight = xorLeft >>> 17;
            int xorRight = ~xorLeft & shiftRight | ~shiftRight & xorLeft;
            int shiftFinal = xorRight << 5;
            hashSlot[0] = (xorRight | shiftFinal) & ~(xorRight & shiftFinal);
            int state = currentState;
            // Advances nextState by 0x1f through the XOR-plus-carry form of addition.
            int parity = (state ^ 0x1f) + ((state & 0x1f) << 1);
            nextState = parity % 128;
            if ((parity % 2 != 0 ? 97 : 15) != 15) {
                throw null;
            }
            return unmatched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets currentState to (nextState + 113) % 128, then nextState to (currentState + 11) % 128;
     * from nextState 104 this gives 89 and then 100.
     */
    public void setType(com.lannono.sdk.activation.data.model.FieldType type) {
        int state = currentState = (nextState + 113) % 128;
        this.mType = type;
        nextState = (state + 11) % 128;
    }

    /**
     * Stores the status and sets currentState to (nextState + 59) % 128.
     */
    public void setVerificationStatus(com.lannono.sdk.activation.data.model.VerificationStatus verificationStatus) {
        int state = nextState;
        this.mVerificationStatus = verificationStatus;
        currentState = (state + 59) % 128;
    }

    /**
     * Sets nextState to (currentState + 117) % 128, then currentState to (nextState + 5) % 128;
     * both branches read the same field.
     */
    public com.lannono.sdk.activation.data.model.VerificationStatus getVerificationStatus() {
        int parity = currentState + 117;
        int state = parity % 128;
        nextState = state;
        com.lannono.sdk.activation.data.model.VerificationStatus status;
        if (parity % 2 != 0) {
            status = this.mVerificationStatus;
            int trap = 47 / 0;
        } else {
            status = this.mVerificationStatus;
        }
        state += 5;
        currentState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return status;
    }

    /**
     * Builds in * 4 + 1 bytes: the first is 116 - size and each later one is the previous minus
     * the next cipherBytesB entry, starting at index 4 - sec * 4. With in = 1 there are five bytes
     * and four table reads.
     */
    private static String decryptName(short in, int size, byte sec) {
        String out;
        byte[] cipherBytesB1 = cipherBytesB;
        byte[] dst = new byte[((in * 4) + 1)];
        int i_key = 4 - (sec * 4);
        int cnt = 116 - size;
        int i = 0;
        // A null table shifts the start value by the key index and moves the index on by one
        // before the loop.
        if (cipherBytesB1 == null) {
            cnt += -i_key;
            i_key++;
        }
        while (true) {
            int index = i;
            int next = i + 1;
            dst[index] = (byte) cnt;
            if (next == dst.length) {
                // String(byte[], 0) makes each char the byte's unsigned value with a zero high
                // byte, so each byte maps to one char from 0 to 255.
                out = new String(dst, 0);
                break;
            }
            cnt += -cipherBytesB1[i_key];
            i = next;
            i_key++;
        }
        return out;
    }

    /**
     * Builds 4 - in * 3 bytes: the first is sec * 2 + 99 and each later one is the previous minus
     * the next cipherBytesA entry plus 6, reading from index 4 - size * 3. With in = -1 there are
     * seven bytes, indices 0 to 6.
     */
    private static void decryptLabel(short in, short size, short sec, Object[] out) {
        int i_key = 4 - (size * 3);
        byte[] cipherBytesA1 = cipherBytesA;
        int scaled = in * 3;
        int cnt = (sec * 2) + 99;
        byte[] dst = new byte[(4 - scaled)];
        int last = 3 - scaled;
        int index = -1;
        // A null table replaces the start value with last - i_key + 6 and advances the key index
        // before the loop.
        if (cipherBytesA1 == null) {
            int nextKey = i_key;
            nextKey++;
            index = -1;
            cnt = last + -i_key + 6;
            i_key = nextKey;
        }
        while (true) {
            index++;
            dst[index] = (byte) cnt;
            if (index == last) {
                out[0] = new String(dst, 0);
                return;
            }
            byte delta = cipherBytesA1[i_key];
            i_key++;
            cnt = cnt + -delta + 6;
        }
    }

    /**
     * Installs the table read by decryptLabel and sets cipherOffsetA, which nothing in this class
     * reads.
     */
    static void initCipherA() {
        cipherBytesA = new byte[0];
        cipherOffsetA = 108;
    }

    /**
     * Installs the table read by decryptName and sets cipherOffsetB, which nothing in this class
     * reads.
     */
    static void initCipherB() {
        cipherBytesB = new byte[0];
        cipherOffsetB = 248;
    }

    /**
     * The unchecked cast to the type variable is erased, so any Throwable is thrown as is without
     * a throws clause; callers write throw rethrow(...) because it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
