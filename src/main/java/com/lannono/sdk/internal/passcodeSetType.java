/*
 * Bridges a PIN identification screen to a result subject. A confirmed string or a cancel is
 * wrapped and handed to the subject's a method. An authentication result goes through
 * notifyResult, which emits the first non-null factor message through onSuccess. Failing that, it
 * emits a DisplayFlags built from PASSCODE_CANCELLED_BY_USER or PASSCODE_ERROR, and the screen is
 * then closed. The static counters stateIndex and stateCursor are stepped modulo 128 by nearly
 * every method, so each call's arithmetic depends on the calls before it. decryptString produces
 * the error text by running character pairs through reflectively resolved round methods.
 */
package com.lannono.sdk.internal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult;
import com.lannono.sdk.CallsignError;

import io.reactivex.subjects.SingleSubject;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements MechanismMode callbacks and keeps no per-instance state beyond the three
 * collaborators set once in the constructor.
 */
public final class passcodeSetType implements MechanismMode {

    /**
     * Pin model whose nested onError member gets its onError hook called after every
     * authentication result.
     */
    @NonNull
    private final onBind onCancel;
    /**
     * View model that is finished after each authentication result, right after the pin model
     * hook.
     */
    @NonNull
    private final IdentifyPinViewModel onError;
    /**
     * Receives the outcome, either a plain String through onSuccess or a DisplayFlags through its
     * a method.
     */
    @NonNull
    private final SingleSubject onAuthenticate;

    /**
     * Stores the references as given; nothing here checks them for null beyond the annotations.
     */
    public passcodeSetType(@NonNull onBind pinModel,
                           @NonNull IdentifyPinViewModel identifyPinViewModel,
                           @NonNull SingleSubject pinResultNotifier) {
        this.onCancel = pinModel;
        this.onError = identifyPinViewModel;
        this.onAuthenticate = pinResultNotifier;
    }

    @Override
    public final void onConfirm(String string) {
        // The confirmed string is wrapped by DisplayFlags.onCancel before it is emitted. Counter
        // trace with the initial stateIndex of 1: stateCursor becomes 100, then stateIndex becomes
        // (100 + 31) % 128 = 3.
        stateCursor = (stateIndex + 99) % 128;
        onAuthenticate.a(DisplayFlags.onCancel(string));
        int step = stateCursor + 31;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onCancel(String string) {
        // With stateIndex 1, stateCursor becomes 72 and then stateIndex becomes (72 + 117) % 128 =
        // 61.
        stateCursor = (stateIndex + 71) % 128;
        // A cancel is reported as INVALID_DATA, carrying the given string as the flag message.
        onAuthenticate.a(buildFlags(CallsignError.INVALID_DATA, string));
        int step = stateCursor + 117;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onAuthenticate(@NonNull RequirementsCombinationResult result) {
        // The subject is fed before the pin model hook runs and before the view model is finished.
        // A subscriber therefore sees the outcome while the screen still exists.
        int step = stateIndex + 39;
        stateCursor = step % 128;
        if (step % 2 != 0) {
            notifyResult(onAuthenticate, result);
            onCancel.onError.onError();
            onError.finish();
            int trap = 68 / 0;
        } else {
            notifyResult(onAuthenticate, result);
            onCancel.onError.onError();
            onError.finish();
        }
    }

    @Override
    public void onAuthenticate(Throwable throwable) {
        // Only logs; nothing is emitted to the subject on this path, so its subscribers get no
        // value from a processing error.
        MechanismModeErrors.logProcessingError(this, throwable);
    }

    private static void notifyResult(@NonNull SingleSubject pinResult,
                                            RequirementsCombinationResult result) {
        // Priority of outcomes: any factor message wins and goes out through onSuccess, then a
        // CANCELLED result type, then the generic passcode error.
        int step = stateIndex + 113;
        stateCursor = step % 128;
        String message;
        if (step % 2 != 0) {
            message = findFirstMessage(result);
            int trap = 68 / 0;
            if (message != null) {
                stateCursor = (stateIndex + 53) % 128;
                pinResult.onSuccess(message);
                return;
            }
        } else {
            message = findFirstMessage(result);
            if (message != null) {
                stateCursor = (stateIndex + 53) % 128;
                pinResult.onSuccess(message);
                return;
            }
        }
        // findFirstResult looks only at the first entry with a non-null type, so a CANCELLED type
        // on a later entry is ignored.
        if (findFirstResult(result) == RequirementResultType.CANCELLED) {
            CallsignError error = CallsignError.PASSCODE_CANCELLED_BY_USER;
            int length = TextUtils.indexOf("", "", 0, 0) + 26;
            Object[] out = new Object[1];
            decryptString("", length, out);
            // The decoded text is interned before it becomes the flag message; decryptString
            // leaves it in out[0].
            pinResult.a(buildFlags(error, ((String) out[0]).intern()));
            return;
        }
        CallsignError error = CallsignError.PASSCODE_ERROR;
        // Shifting the touch slop right by 8 yields 0 for any slop below 256, which makes the
        // length 32.
        int length = 32 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] out = new Object[1];
        decryptString("", length, out);
        pinResult.a(buildFlags(error, ((String) out[0]).intern()));
    }

    private static DisplayFlags buildFlags(@NonNull CallsignError error,
                                            String message) {
        // Builder pattern: the error goes into the constructor, the message into logSendResult,
        // and onAuthenticate() produces the finished flags.
        DisplayFlags.onBind builder = new DisplayFlags.onBind(error);
        builder.logSendResult = message;
        DisplayFlags flags = builder.onAuthenticate();
        stateCursor = (stateIndex + 5) % 128;
        return flags;
    }

    private static RequirementResultType findFirstResult(RequirementsCombinationResult result) {
        // Returns null for a null result or an empty map. Otherwise it returns the first entry, in
        // the map's iteration order, whose value and onConfirm() are both non-null.
        stateIndex = (stateCursor + 15) % 128;
        if (result != null && !result.getResultMap().isEmpty()) {
            stateIndex = (stateCursor + 23) % 128;
            Iterator<Map.Entry<String, getFactorTypes>> iterator = result.getResultMap().entrySet().iterator();
            while (iterator.hasNext()) {
                stateCursor = (stateIndex + 15) % 128;
                Map.Entry<String, getFactorTypes> entry = iterator.next();
                // onConfirm() is called twice, and the second call's value is the one returned.
                if (entry.getValue() != null &&
                        entry.getValue().onConfirm() != null) {
                    return entry.getValue().onConfirm();
                }
                stateCursor = (stateIndex + 103) % 128;
            }
        }
        return null;
    }

    private static String findFirstMessage(RequirementsCombinationResult result) {
        // Same scan as findFirstResult but over onBind() messages; a null result, an empty map or
        // no non-null message gives null.
        int step = (stateCursor + 99) % 128;
        stateIndex = step;
        if (result != null) {
            step += 15;
            stateCursor = step % 128;
            if (!result.getResultMap().isEmpty()) {
                for (Map.Entry<String, getFactorTypes> entry : result.getResultMap().entrySet()) {
                    if (entry.getValue() != null) {
                        int entryStep = stateCursor + 41;
                        stateIndex = entryStep % 128;
                        if (entryStep % 2 == 0) {
                            String message = entry.getValue().onBind();
                            int trap = 55 / 0;
                            if (message == null) {
                                continue;
                            }
                        } else if (entry.getValue().onBind() == null) {
                            continue;
                        }
                        // onBind() is called again here, so the returned message comes from a
                        // fresh call rather than the one that was null-checked.
                        return entry.getValue().onBind();
                    }
                }
            }
        }
        return null;
    }

    /**
     * keyCharA to keyCharD are round keys in decryptString and are set by initKeyChars.
     */
    private static char keyCharA;

    /**
     * stateIndex and stateCursor are the shared step counters advanced by the instance and helper
     * methods.
     */
    private static int stateIndex;

    private static char keyCharC;

    private static int stateCursor;

    /**
     * cursorA and cursorB are only touched in the static initializer.
     */
    private static int cursorA;

    private static char keyCharB;

    private static char keyCharD;

    /**
     * Byte table read by buildLookupName as running offsets.
     */
    private static byte[] cipherBytes;

    /**
     * counterA and counterB are the step counters of decryptString.
     */
    private static int counterB;
    private static int counterA;

    private static int cursorB;

    /**
     * Only its low two bits are used, as the base for buildLookupName.
     */
    private static int cipherSeed;

    // Decodes character pairs through sixteen rounds of reflectively resolved helpers.
    private static void decryptString(String encoded, int len, Object[] out) {
        try {
            // Output goes into out[0] instead of a return value. The decoded text keeps only its
            // first len characters.
            int ctrBefore = counterA + 113;
            counterB = ctrBefore % 128;
            if (ctrBefore % 2 == 0) {
                throw null;
            }
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            image sk = new image();
            char[] result = new char[encodedChars.length];
            sk.onConfirm = 0;
            char[] buffer = new char[2];
            while (true) {
                // sk.onConfirm is the read position. The pair at position and position + 1 is
                // decoded and written back to the same slots.
                int position = sk.onConfirm;
                if (position >= encodedChars.length) {
                    break;
                }
                int ctrBefore2 = counterA + 115;
                counterB = ctrBefore2 % 128;
                int delta = 58224;
                int frame;
                if (ctrBefore2 % 2 == 0) {
                    buffer[1] = encodedChars[position];
                    buffer[1] = encodedChars[position];
                    frame = 1;
                } else {
                    buffer[0] = encodedChars[position];
                    buffer[1] = encodedChars[position + 1];
                    frame = 0;
                }
                try {
                    // Each pair gets 16 rounds, and each round updates one half from the other.
                    // delta starts at 58224 and drops by 40503 per round, so it is 58224, then
                    // 17721, then -22782.
                    while (frame < 16) {
                        char right = buffer[1];
                        char left = buffer[0];
                        // Since + binds tighter than ^, this is (left + delta) ^ ((left << 4) +
                        // k). k is the key char XORed with the long and cut to its low 16 bits by
                        // the char cast.
                        int mixed = left + delta ^ (left << 4) + (char) (int) (keyCharB ^ 0xfb44a789ad85c1c8L);
                        int shifted = left >>> 5;
                        Object[] params = new Object[4];
                        params[3] = (int) keyCharD;
                        params[2] = shifted;
                        params[1] = mixed;
                        params[0] = (int) right;
                        // The round method is first looked up by id. If that lookup yields null,
                        // it is resolved by name with four int parameters.
                        Object firstRound = processKeyExchange2Response.onBind(595922181);
                        if (firstRound == null) {
                            int lookupA = 45 - TextUtils.getCapsMode("", 0, 0);
                            char lookupB = (char) (9396 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            int lookupC = View.resolveSize(0, 0) + 3481;
                            // cipherSeed is 77 after initCipher, so base is 77 & 3 = 1 and index
                            // is 0.
                            byte base = (byte) (cipherSeed & 3);
                            byte index = (byte) (base - 1);
                            String name = buildLookupName(base, index, (byte) index);
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            firstRound = processKeyExchange2Response.onBind(lookupA, lookupB, lookupC, -716499221, false, name, types);
                        }
                        // Invoked statically; a Throwable thrown inside comes back wrapped and is
                        // unwrapped in the catch below.
                        char first = (Character) ((Method) firstRound).invoke(null, params);
                        buffer[1] = first;
                        char other = buffer[0];
                        // The second half-round uses keyCharA and keyCharC, where the first used
                        // keyCharB and keyCharD.
                        int mixed2 = first + delta ^ (first << 4) + (char) (int) (keyCharA ^ 0xfb44a789ad85c1c8L);
                        int shifted2 = first >>> 5;
                        char key = keyCharC;
                        Object[] params2 = new Object[4];
                        params2[3] = (int) key;
                        params2[2] = shifted2;
                        params2[1] = mixed2;
                        params2[0] = (int) other;
                        Object secondRound = processKeyExchange2Response.onBind(595922181);
                        if (secondRound == null) {
                            int lookupA = TextUtils.indexOf("", '0', 0, 0) + 46;
                            char lookupB = (char) (9396 - TextUtils.getOffsetBefore("", 0));
                            int lookupC = TextUtils.lastIndexOf("", '0') + 3482;
                            byte base = (byte) (cipherSeed & 3);
                            byte index = (byte) (base - 1);
                            String name = buildLookupName(base, index, (byte) index);
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            secondRound = processKeyExchange2Response.onBind(lookupA, lookupB, lookupC, -716499221, false, name, types);
                        }
                        char second = (Character) ((Method) secondRound).invoke(null, params2);
                        buffer[0] = second;
                        delta -= 40503;
                        frame++;
                    }
                    int slot = sk.onConfirm;
                    result[slot] = buffer[0];
                    result[slot + 1] = buffer[1];
                    Object[] advanceParams = new Object[2];
                    advanceParams[1] = sk;
                    advanceParams[0] = sk;
                    // Nothing else in this loop changes sk.onConfirm, so this advance call is what
                    // moves the position toward the loop's exit.
                    Object advance = processKeyExchange2Response.onBind(201314470);
                    if (advance == null) {
                        int lookupA = 47 - (ViewConfiguration.getTapTimeout() >> 16);
                        char lookupB = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int lookupC = 814 - TextUtils.lastIndexOf("", '0', 0, 0);
                        byte base = (byte) 0;
                        byte index = (byte) base;
                        advance = processKeyExchange2Response.onBind(lookupA, lookupB, lookupC, -47068344, false,
                                buildLookupName(base, index, (byte) index), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceParams);
                } catch (Throwable th) {
                    // Reflection wraps failures. Rethrowing the cause surfaces the real error
                    // instead of the wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            String decrypted = new String(result, 0, len);
            counterA = (counterB + 43) % 128;
            out[0] = decrypted;
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    static void initKeyChars() {
        // These four constants are the round keys used by decryptString.
        keyCharA = '\u1dcf';
        keyCharC = '\u33e0';
        keyCharB = '\u64c3';
        keyCharD = '\u430d';
    }

    static void initCipher() {
        // An empty table means buildLookupName can only build names that never read from it, which
        // happens when count is 0.
        cipherBytes = new byte[]{};
        cipherSeed = 77;
    }

    // Rebuilds a reflective lookup name from the cipher byte table.
    private static String buildLookupName(byte base, short start, short count) {
        // The output holds 1 - 3 * count bytes. The first is value, and each later byte adds the
        // next table entry to a running sum. With count 0 the array has one byte, end is 0, and
        // the method returns before reading the table.
        int last = count * 3;
        int index = start * 2 + 4;
        int value = 70 - base * 5;
        byte[] table = cipherBytes;
        byte[] chars = new byte[1 - last];
        int end = 0 - last;
        int pos;
        // With a null table, index is first folded into value and then advanced.
        if (table == null) {
            value = index + value;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            chars[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == end) {
                // This String constructor uses the byte as the low 8 bits of each char with a high
                // byte of 0, so bytes map to chars 0 to 255.
                return new String(chars, 0);
            }
            value += table[index];
            index++;
            pos = nextPos;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any throwable passes through. The RuntimeException
        // return type lets callers write throw at the call site.
        throw (T) thrown;
    }

    static {
        // The cipher is set up before the key chars. The counters start with stateIndex 1 and
        // stateCursor 0, the values the traces above assume.
        cipherSeed = 0;
        initCipher();
        counterA = 0;
        counterB = 1;
        cursorA = 0;
        cursorB = 1;
        stateCursor = 0;
        stateIndex = 1;
        initKeyChars();
        View.resolveSize(0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        // With cursorB at 1, parity is 80, so cursorA becomes 80.
        int parity = cursorB + 79;
        cursorA = parity % 128;
        if ((parity % 2 == 0 ? '\'' : 'H') == 'H') {
            throw null;
        }
    }
}
