/*
 * Produces a result token from a Boolean read through the injected setPushNotification and reports
 * it to a createHashStrategy, together with a decrypted display name and the elapsed time. Both
 * call() and onError(createHashStrategy) go through onBind(). onBind() wraps the Boolean with
 * getPushNotificationToken.onBind. When the read throws sdkInitResponse, it builds a failure token
 * instead, from a decrypted prefix followed by the exception. Names come from decryptString, a
 * 16-round cipher over char pairs whose round function is a static method looked up by reflection
 * and cached under an integer id. The static initializer must run first, because it sets the four
 * char keys and the counters that every decryption reads.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class RequirementType extends copy {

    /**
     * Byte table read by decodeString when it builds names longer than one byte; set once by
     * initDecodeTable.
     */
    private static byte[] decodeKey;
    private static int decodeSeed;
    /**
     * Round keys for decryptString: onCancelConfirmed and onAuthenticate are mixed into the two
     * half-rounds, while sendResult and onCancel are passed as the last argument of the reflective
     * round function.
     */
    private static char onAuthenticate;
    private static char onCancel;
    private static char onCancelConfirmed;
    private static char sendResult;
    /**
     * Static counters that the methods below step and reduce modulo 128, so each stays in 0..127.
     * decryptString uses decryptCounter and decryptToggle; the instance methods use
     * AuthenticatorChallengeData and setAuthenticatorCallback.
     */
    private static int decryptCounter;
    private static int decryptToggle;
    private static int logSendResult;
    private static int getDisplayValue;
    private static int AuthenticatorChallengeData;
    private static int setAuthenticatorCallback;

    /**
     * Source of the Boolean that onBind() turns into a token, read through its onConfirm field.
     */
    @NonNull
    private final setPushNotification onError;

    /**
     * Per-instance holder of the start time used to measure how long onError(createHashStrategy)
     * takes.
     */
    @NonNull
    private final TimingHolder onConfirm;

    static {
        // initDecodeTable and onAuthenticate() must run before any decryptString call, since
        // decryptString reads the char keys and decodeString reads decodeKey.
        initDecodeTable();
        decryptCounter = 0;
        decryptToggle = 1;
        logSendResult = 0;
        getDisplayValue = 1;
        AuthenticatorChallengeData = 0;
        setAuthenticatorCallback = 1;
        onAuthenticate();
        ViewConfiguration.getPressedStateDuration();
        int i = logSendResult + 1;
        getDisplayValue = i % 128;
        if (i % 2 == 0) {
            int i1 = 95 / 0;
        }
    }

    public RequirementType(@NonNull setPushNotification onError) {
        this.onError = onError;
        patternIsSameAsSavedPattern onBind = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        // Each instance gets its own TimingHolder, so timings of separate instances do not
        // overwrite each other; two threads using one instance would share startTime.
        this.onConfirm = new TimingHolder();
    }

    @Override
    @NonNull
    public final String onError() {
        // The counter parity picks one of two length expressions, and either way decryptString is
        // told how many leading decrypted chars to keep. The result is interned, so repeated calls
        // return the same String instance.
        int i = setAuthenticatorCallback + 97;
        AuthenticatorChallengeData = i % 128;
        Object o;
        if (i % 2 != 0) {
            int length = 63 - ViewConfiguration.getWindowTouchSlop() * 104;
            Object[] os = new Object[1];
            decryptString("",
                    length, os);
            o = os[0];
        } else {
            int length = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] os = new Object[1];
            decryptString("",
                    length, os);
            o = os[0];
        }
        String s = ((String) o).intern();
        setAuthenticatorCallback = (AuthenticatorChallengeData + 113) % 128;
        return s;
    }

    @Override
    public final Object call() {
        // Returns onBind()'s token without timing it; onError(createHashStrategy) is the timed
        // variant.
        int i = setAuthenticatorCallback + 11;
        AuthenticatorChallengeData = i % 128;
        getPushNotificationToken token;
        if (i % 2 != 0) {
            token = onBind();
            int i1 = 95 / 0;
        } else {
            token = onBind();
        }
        return token;
    }

    @Override
    public final void onError(@NonNull createHashStrategy s) {
        setAuthenticatorCallback = (AuthenticatorChallengeData + 71) % 128;
        // The start time is taken before onBind(), and onError() is evaluated before the second
        // uptimeMillis read. The reported elapsed time therefore covers the Boolean read, the
        // token construction and the name decryption.
        onConfirm.startTime = SystemClock.uptimeMillis();
        getPushNotificationToken token;
        token = onBind();
        // The token is delivered first, so the strategy always sees setAuthenticatorCallback
        // before onConfirm.
        s.setAuthenticatorCallback(token);
        s.onConfirm(onError(), SystemClock.uptimeMillis() - onConfirm.startTime);
        AuthenticatorChallengeData = (setAuthenticatorCallback + 5) % 128;
    }

    /**
     * Only sdkInitResponse is turned into a failure token; any other exception from Instance()
     * propagates to the caller.
     */
    private getPushNotificationToken onBind() {
        setAuthenticatorCallback = (AuthenticatorChallengeData + 115) % 128;
        getPushNotificationToken onAuthenticate;
        try {
            onAuthenticate = getPushNotificationToken.onBind((Boolean) onError.onConfirm.Instance());
        } catch (sdkInitResponse e) {
            // The failure text is the decrypted prefix immediately followed by the exception's
            // toString(), with no separator added here.
            StringBuilder builder = new StringBuilder();
            int length = 23 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] os = new Object[1];
            decryptString("",
                    length, os);
            return getPushNotificationToken.onAuthenticate(builder.append(((String) os[0]).intern()).append(e)
                    .toString());
        }
        int i = setAuthenticatorCallback + 107;
        AuthenticatorChallengeData = i % 128;
        if (i % 2 != 0) {
            int i1 = 17 / 0;
        }
        return onAuthenticate;
    }

    static void onAuthenticate() {
        // Fixed char keys read by decryptString; changing any of them changes every decrypted
        // name.
        onAuthenticate = '\u199e';
        onCancel = '\uefa2';
        onCancelConfirmed = '\uf0f9';
        sendResult = '\ud66b';
    }

    static void initDecodeTable() {
        // decodeKey is replaced here, so decodeString reads whatever table this sets.
        decodeKey = new byte[]{};
        decodeSeed = 82;
    }

    // Builds a reflection lookup name from the decode table.
    private static String decodeString(byte b, byte i, short s) {
        // Writes b × 3 + 1 bytes. The first is s × 5 + 65, and each later byte adds the next
        // decodeKey entry, starting at index 4 - i × 3, to the previous one. The callers pass b =
        // 0, so the loop stores one byte and returns before reading decodeKey: s = 0 gives the
        // byte 65 and s = 1 gives 70.
        int i2 = s * 5 + 65;
        int i3 = b * 3;
        int i4 = 4 - i * 3;
        byte[] bArr = decodeKey;
        int i5 = 0;
        byte[] bArr2 = new byte[i3 + 1];
        if (bArr == null) {
            i2 += i3;
            i4++;
        }
        do {
            bArr2[i5] = (byte) i2;
            if (i5 == i3) {
                // new String(bytes, 0) uses 0 as every char's high byte, so byte -1 becomes char
                // 255 rather than a negative value.
                return new String(bArr2, 0);
            }
            i5++;
            i2 += bArr[i4];
            i4++;
        } while (true);
    }

    /**
     * Casting to the type parameter is unchecked, so any Throwable, checked or not, leaves
     * decryptString without a throws clause. The declared return type only lets callers write
     * throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decrypts str two chars at a time (16 rounds per pair) and stores the first i chars in objArr[0].
    private static void decryptString(String str, int i, Object[] objArr) {
        try {
            int i2 = decryptToggle + 5;
            int i3 = i2 % 128;
            decryptCounter = i3;
            if (i2 % 2 != 0) {
                throw null;
            }
            Object obj;
            if (str != null) {
                i3 += 85;
                decryptToggle = i3 % 128;
                if (i3 % 2 == 0) {
                    str.toCharArray();
                    throw null;
                }
                obj = str.toCharArray();
            } else {
                obj = str;
            }
            char[] cs = (char[]) obj;
            // The image object holds the pair position in its onConfirm field and is handed to the
            // reflective advance helper below.
            image cursor = new image();
            char[] cs2 = new char[cs.length];
            cursor.onConfirm = 0;
            char[] cs3 = new char[2];
            blocks:
            while (true) {
                int position = cursor.onConfirm;
                // Each block reads position and position + 1, so str needs an even length; an odd
                // length would index past the end.
                if (position >= cs.length) {
                    break;
                }
                cs3[0] = cs[position];
                cs3[1] = cs[position + 1];
                // sum starts at 58224 and drops by 40503 per round. After 16 rounds it has fallen
                // by 648048, which is 58224 plus 9 × 65536, so its low 16 bits end at zero.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decryptToggle = (decryptCounter + 63) % 128;
                        char c2 = cs3[1];
                        char c3 = cs3[0];
                        // + binds tighter than ^, so this is (c3 + sum) ^ ((c3 << 4) + key). The
                        // XOR of the char key with the long constant is cut to its low 16 bits by
                        // the (int) then (char) casts.
                        int mixed = c3 + sum ^ (c3 << 4) + (char) (int) (onCancelConfirmed ^ 0xfb44a789ad85c1c8L);
                        int shifted = c3 >>> 5;
                        char firstKey = sendResult;
                        char value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) firstKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) c2;
                            // Looks up the cached round function by id; on a miss it is resolved
                            // from a generated name and four int parameter types. The second
                            // half-round uses the same id, so both halves share one method.
                            Object method = processKeyExchange2Response.onBind(595922181);
                            if (method == null) {
                                int nameLength = 44 - TextUtils.indexOf("", '0');
                                char nameKey = (char) (KeyEvent.getDeadChar(0, 0) + 9396);
                                // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so
                                // nameOffset is 16780697 - 16777216 = 3481.
                                int nameOffset = Color.rgb(0, 0, 0) + 16780697;
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                String name = decodeString(b, b1, (byte) b1);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -716499221,
                                        false, name, types);
                            }
                            // The method is invoked as static (null receiver) and its result is
                            // cast to Character. A helper returning anything else fails the cast
                            // and lands in the catch below.
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // The new right half is written back before the second half-round mixes it
                        // into the left half; swapping this order would change every output.
                        cs3[1] = value;
                        char c4 = cs3[0];
                        int mixed2 = value + sum ^ (value << 4) + (char) (int) (onAuthenticate ^ 0xfb44a789ad85c1c8L);
                        int shifted2 = value >>> 5;
                        char secondKey = onCancel;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) c4;
                            Object method = processKeyExchange2Response.onBind(595922181);
                            if (method == null) {
                                int nameLength = KeyEvent.getDeadChar(0, 0) + 45;
                                char nameKey = (char) (Color.red(0) + 9396);
                                int nameOffset = 3481 - (ViewConfiguration.getTapTimeout() >> 16);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                String name = decodeString(b, b1, (byte) b1);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -716499221,
                                        false, name, types);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            failure = e2;
                            break;
                        }
                        cs3[0] = charValue;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the decrypted pair is copied to the same two positions in
                    // cs2.
                    int i6 = cursor.onConfirm;
                    cs2[i6] = cs3[0];
                    cs2[i6 + 1] = cs3[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // The advance helper receives the cursor as both arguments.
                        // cursor.onConfirm is not changed anywhere in this method, so the loop
                        // depends on this call to move to the next pair.
                        Object method = processKeyExchange2Response.onBind(201314470);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int nameLength = 47 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char nameKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int nameOffset = Color.blue(0) + 815;
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -47068344, false,
                                    decodeString(b, b1, (byte) (b1 + 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e3) {
                        failure = e3;
                    }
                    break;
                }
                // Reflection wraps exceptions from the target in InvocationTargetException.
                // Unwrapping rethrows the real error; only a failure with no cause is thrown as it
                // is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // i may not exceed the length of str, or the String constructor throws
            // StringIndexOutOfBoundsException.
            objArr[0] = new String(cs2, 0, i);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

}
