/*
 * Turns a push-notification setting into a getPushNotificationToken result and reports how long
 * that took. The private onCancel reads a Boolean from the injected setPushNotification and passes
 * it to getPushNotificationToken.onBind. If that throws sdkInitResponse, onCancel returns an error
 * token built from a decoded prefix and the exception. call returns that token, while
 * onError(createHashStrategy) delivers it together with a name from onError() and an elapsed time.
 * Text is built at run time by decodeString, which shifts each char, maps it through a
 * reflectively looked-up static method, and then may rotate and reverse the array.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class getCompletedTimestamp extends copy {
    /**
     * Byte table read by decodeName. The static block sets it to an empty array through
     * initTables.
     */
    private static byte[] encodedBytes;
    private static int encodedOffset;
    /**
     * Key passed as the second int argument to the char-mapping method in decodeString. It is set
     * by onBind during class initialisation.
     */
    private static int onConfirm;
    /**
     * These counters are stepped by adding a constant modulo 128, so after an update each holds
     * 0..127. The only parts of them that decide anything are the parity checks in call and
     * onError().
     */
    private static int decodeCounter;
    private static int decodeState;
    private static int logSendResult;
    private static int setAuthenticatorCallback;
    private static int onError;
    private static int AuthenticatorChallengeData;
    /**
     * Source of the Boolean that onCancel() reads through its onCancel member's getValue().
     */
    @NonNull
    private final setPushNotification onCancel;
    /**
     * Holds the start time of the current onError(createHashStrategy) call. Every such call on
     * this instance uses this one holder.
     */
    @NonNull
    private final TimingHolder onAuthenticate;

    static {
        // Fills encodedBytes before anything in the class can call decodeName.
        initTables();
        decodeCounter = 0;
        decodeState = 1;
        logSendResult = 0;
        setAuthenticatorCallback = 1;
        onError = 0;
        AuthenticatorChallengeData = 1;
        // Sets the key that decodeString reads, so this must run before any string is decoded.
        onBind();
        TextUtils.lastIndexOf("", '0', 0);
        Color.blue(0);
        AudioTrack.getMaxVolume();
        logSendResult = (setAuthenticatorCallback + 7) % 128;
    }

    public getCompletedTimestamp(@NonNull setPushNotification pushNotification) {
        this.onCancel = pushNotification;
        patternIsSameAsSavedPattern pattern = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        // Each instance gets its own timing holder.
        onAuthenticate = new TimingHolder();
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(boolean reverse, int rotation, int offset, String encoded, int length,
            Object[] out) {
        try {
            // A null encoded string stays null, and decoding then only works if length is 0,
            // because no source char is read.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // Index, rotation and current source char all live in this shared state object. The
            // loop never increments state.onBind itself. It relies on the method looked up by id
            // -492600089, invoked with the state, to advance it.
            CharDecodeState state = new CharDecodeState();
            char[] chars = new char[length];
            state.onBind = 0;
            decodeState = (decodeCounter + 13) % 128;
            Throwable failure;
            // The label lets a failure inside the nested reverse loop leave the outer loop too.
            decode: while (true) {
                int index = state.onBind;
                if (index >= length) {
                    // Left-rotates by rotation places. For example, length 5 and rotation 2 copy
                    // snapshot[0..2) to chars[3..5) and snapshot[2..5) to chars[0..3), so abcde
                    // becomes cdeab. A rotation above length makes arraycopy throw.
                    if (rotation > 0) {
                        state.onAuthenticate = rotation;
                        char[] snapshot = new char[length];
                        System.arraycopy(chars, 0, snapshot, 0, length);
                        int head = state.onAuthenticate;
                        System.arraycopy(snapshot, 0, chars, length - head, head);
                        int tail = state.onAuthenticate;
                        System.arraycopy(snapshot, tail, chars, 0, length - tail);
                    }
                    if (reverse) {
                        decodeCounter = (decodeState + 55) % 128;
                        char[] reversed = new char[length];
                        state.onBind = 0;
                        while (true) {
                            int position = state.onBind;
                            if (position >= length) {
                                break;
                            }
                            // Mirrors the array. With length 3, position 0 takes chars[2] and
                            // position 2 takes chars[0].
                            reversed[position] = chars[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Looks the method up from a cache by id. On a miss, it is
                                // resolved through the longer overload with two Object parameters.
                                Object method = processKeyExchange2Response.onBind(-492600089);
                                if (method == null) {
                                    // Shifting a ViewConfiguration value right by 16 contributes 0
                                    // whenever that value is under 65536.
                                    int lookupLength = 43 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    char lookupKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    // The sign of the thread time becomes -1, 0 or 1 before the
                                    // base is added, so non-negative times give 1088 or 1089.
                                    int lookupOffset = (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) + 1088;
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset,
                                            342728457, false, decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Stores the failure and leaves both loops. It is rethrown after
                                // the loop.
                                failure = thrown;
                                break decode;
                            }
                            decodeState = (decodeCounter + 111) % 128;
                        }
                        chars = reversed;
                    }
                    // Callers read the result from out[0], cast it to String and intern it.
                    out[0] = new String(chars);
                    return;
                }
                decodeCounter = (decodeState + 77) % 128;
                // Adds offset to the source char and keeps that source char in state.onConfirm.
                // The cast to char wraps the sum modulo 65536.
                char shifted = chars[index] = (char) (offset + (state.onConfirm = source[index]));
                int key = getCompletedTimestamp.onConfirm;
                char decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    // Resolves a static (int, int) method whose Character result replaces the
                    // shifted char. It receives the shifted value and the key.
                    Object method = processKeyExchange2Response.onBind(1866217233);
                    if (method == null) {
                        int lookupLength = 47 - (ViewConfiguration.getTapTimeout() >> 16);
                        char lookupKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                        int lookupOffset = TextUtils.indexOf("", "", 0) + 815;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String methodName = decodeName(zero, zeroCopy, (byte) (zeroCopy + 1));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, -1712182017,
                                false, methodName, parameterTypes);
                    }
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Replaces the shifted char with the mapped one before the index advances.
                chars[index] = decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = processKeyExchange2Response.onBind(-492600089);
                    if (method == null) {
                        int lookupLength = (ViewConfiguration.getEdgeSlop() >> 16) + 43;
                        char lookupKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                        int lookupOffset = 1089 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, 342728457,
                                false, decodeName(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop goes on only after the state-advancing call succeeds. A failure
                    // falls through to the break below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflection wraps the callee's exception, so the cause is rethrown when present and
            // the callee's own exception reaches the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            // Rethrows any throwable unchanged without declaring it. The RuntimeException return
            // type only lets this be written as a throw statement.
            throw sneakyThrow(error);
        }
    }

    /**
     * Stores the fixed key that decodeString passes to its mapping method.
     */
    static void onBind() {
        onConfirm = -1233217406;
    }

    private getPushNotificationToken onCancel() {
        AuthenticatorChallengeData = (onError + 51) % 128;
        getPushNotificationToken token;
        try {
            // getValue() returns an Object that is cast to Boolean and unboxed, so a null value
            // throws NullPointerException here.
            token = getPushNotificationToken.onBind(((Boolean) this.onCancel.onCancel.getValue()).booleanValue());
        } catch (sdkInitResponse e) {
            StringBuilder sb = new StringBuilder();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the timeout plus 10 gives a rotation of 10 or 11 for non-negative
            // timeouts.
            int rotation = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
            int offset = 187 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int length = 23 - KeyEvent.getDeadChar(0, 0);
            Object[] decoded = new Object[1];
            decodeString(true, rotation, offset,
                    "",
                    length, decoded);
            // The error text is the decoded prefix followed by the exception's toString() output.
            sb.append(((String) decoded[0]).intern());
            sb.append(e);
            // A failed lookup is returned as an error token instead of being thrown.
            return getPushNotificationToken.onAuthenticate(sb.toString());
        }
        onError = (AuthenticatorChallengeData + 95) % 128;
        return token;
    }

    @Override
    public final Object call() {
        int i = AuthenticatorChallengeData + 75;
        onError = i % 128;
        if (i % 2 != 0) {
            onCancel();
            throw null;
        }
        getPushNotificationToken token = onCancel();
        onError = (AuthenticatorChallengeData + 67) % 128;
        return token;
    }

    @Override
    @NonNull
    public final String onError() {
        // Returns a decoded, interned name string. Its rotation, offset and length come from
        // platform values.
        onError = (AuthenticatorChallengeData + 113) % 128;
        // Shifting the touch slop right by 8 contributes 0 for slops under 256, which leaves a
        // rotation of 7.
        int rotation = 7 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int offset = Color.alpha(0) + 201;
        int length = 10 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(true, rotation, offset, "", length, decoded);
        String str = ((String) decoded[0]).intern();
        int i = onError + 3;
        AuthenticatorChallengeData = i % 128;
        if (i % 2 == 0) {
            int trap = 19 / 0;
        }
        return str;
    }

    @Override
    public final void onError(@NonNull createHashStrategy hashStrategy) {
        onError = (AuthenticatorChallengeData + 75) % 128;
        // Timing uses uptimeMillis, which does not advance during deep sleep. The measured span
        // covers the token lookup and the delivery to onCancelConfirmed.
        this.onAuthenticate.startTime = SystemClock.uptimeMillis();
        hashStrategy.onCancelConfirmed(onCancel());
        // The name is decoded after the token is delivered, so its decoding time also falls inside
        // the reported duration.
        String name = onError();
        hashStrategy.onConfirm(name, SystemClock.uptimeMillis() - this.onAuthenticate.startTime);
        AuthenticatorChallengeData = (onError + 105) % 128;
    }

    /**
     * Builds count*3+1 bytes as a running sum. The first byte is 115 - 2*seed, plus position when
     * the table is null, and each later byte adds table[position], starting at start*4+4. With
     * count 0, last is 0, so one byte is returned before the table is read. new String(bytes, 0)
     * zero-extends each byte to a char.
     */
    private static String decodeName(short start, short count, byte seed) {
        byte[] table = encodedBytes;
        int last = count * 3;
        int value = 115 - seed * 2;
        int position = start * 4 + 4;
        byte[] result = new byte[last + 1];
        int index;
        if (table == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            value = delta + value;
        }
    }

    /**
     * Supplies the table for decodeName and sets encodedOffset.
     */
    static void initTables() {
        encodedBytes = new byte[]{};
        encodedOffset = 68;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
