/*
 * Turns failed Retrofit responses into unchecked PasscodeException instances whose message starts
 * with a per-instance prefix. convert uses the error body text when there is one. Otherwise it
 * appends a string from the private decrypt routine, which passes characters through methods
 * resolved by reflection and then rotates, reverses and shifts them. decrypt depends on key and
 * salt, which the static initializer fills through initChallengeCallback and setPasscodeType
 * before any instance exists. The static step and seed counters are shared by every call but never
 * feed into the produced text.
 */
package com.lannono.sdk.internal;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

public final class setPasscodeType {

    /**
     * Unchecked, so convert can return it and leave the caller to throw it. Its static pid cache
     * has no bearing on the message.
     */
    public static final class PasscodeException extends RuntimeException {
        PasscodeException(String message) {
            super(message);
        }

        /**
         * Keeps the IOException raised while reading the error body as the cause.
         */
        PasscodeException(String message, IOException cause) {
            super(message, cause);
        }

        public static int pid;

        public static int callCount;

        // Refreshes the cached process id only once every 9522114 calls.
        public static int nextPid() {
            int count = callCount;
            int remainder = count % 9522114;
            callCount = count + 1;
            if (remainder != 0) {
                return pid;
            }
            return pid = android.os.Process.myPid();
        }

    }

    /**
     * Read by decodeName and set to an empty array by initChallengeCallback.
     */
    private static byte[] salt;

    private static int saltBase;

    /**
     * Source characters for decrypt, assigned by setPasscodeType.
     */
    private static char[] key;

    /**
     * Each step/seed pair is only recomputed modulo 128 from the other. Values derived from them
     * decide a branch only in the static block and in convert.
     */
    private static int decryptStep;

    private static int decryptSeed;

    private static int initStep;

    private static int initSeed;

    private static int convertStep;

    private static int convertSeed;

    /**
     * Prepended to every message convert builds. In the IOException case it is the whole message.
     */
    @NonNull
    private final String prefix;

    static {
        // Fills salt and saltBase first, then resets the counters, then fills key. Both arrays are
        // therefore in place before any instance method can reach decrypt.
        initChallengeCallback();
        decryptStep = 0;
        decryptSeed = 1;
        initStep = 0;
        initSeed = 1;
        convertStep = 0;
        convertSeed = 1;
        setPasscodeType();
        // initSeed is 1 here, so next is 26 and initStep becomes 26. Because 26 is even, the
        // branch is not taken.
        int next = initSeed + 25;
        initStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public setPasscodeType(@NonNull String prefix) {
        this.prefix = prefix;
    }

    // Decodes an obfuscated string into out[0].
    private static void decrypt(boolean reverse, String flags, int[] params, Object[] out) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte, so flag positions line up with char
            // positions.
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("ISO-8859-1") : flags);
            // image.onCancel serves as the loop position that is shared with the reflected step
            // method.
            getImage image = new getImage();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = setPasscodeType.key;
            Throwable error;
            decode:
            {
                // Each key char is replaced by the result of a one-argument method, found by id or
                // resolved when the cache lookup returns null. A null key skips this pass.
                if (source != null) {
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        decryptSeed = (decryptStep + 99) % 128;
                        char original = source[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            Object method = ReflectiveMethodCache.find(912053600);
                            if (method == null) {
                                // MeasureSpec.getMode(0) and View.resolveSize(0, 0) both return 0,
                                // so size is 44 and seed is 39435.
                                int size = 44 - View.MeasureSpec.getMode(0);
                                char seed = (char) (View.resolveSize(0, 0) + 39435);
                                int start = 2255 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = ReflectiveMethodCache.resolve(size, seed, start, -1064120690, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy - 1)), new Class[]{int.class});
                            }
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException, and the code at the end of the block
                            // unwraps it through getCause.
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Any failure leaves the labelled block at once and skips the
                            // remaining steps, so no partial string reaches out[0].
                            error = e;
                            break decode;
                        }
                        mapped[index] = mappedChar;
                    }
                    source = mapped;
                }
                // Only chars offset through offset+length-1 of the mapped key are used. An offset
                // or length outside the array makes arraycopy throw.
                char[] segment = new char[length];
                System.arraycopy(source, offset, segment, 0, length);
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    image.onCancel = 0;
                    // Each decoded char is chained to the one decoded before it, starting from
                    // '\0' for the first.
                    char previous = '\0';
                    while (true) {
                        int position = image.onCancel;
                        if (position >= length) {
                            break;
                        }
                        // A flag byte of exactly 1 selects one two-argument decoder and any other
                        // value selects the other. Both decoders receive (current, previous).
                        if (flagBytes[position] == 1) {
                            char current = segment[position];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectiveMethodCache.find(29415642);
                                if (method == null) {
                                    // ImageFormat.getBitsPerPixel(0) returns -1 for the unknown
                                    // format, so size is 43. Both TextUtils.indexOf calls return
                                    // 0, so seed is 0 and start is 1606.
                                    int size = ImageFormat.getBitsPerPixel(0) + 44;
                                    char seed = (char) TextUtils.indexOf("", "", 0);
                                    int start = TextUtils.indexOf("", "", 0) + 1606;
                                    byte zero = (byte) 0;
                                    String name = decodeName(zero, (byte) (zero | 0x37), (byte) -1);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = ReflectiveMethodCache.resolve(size, seed, start, -150027468, false, name, parameterTypes);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[position] = decodedChar;
                        } else {
                            char current = segment[position];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectiveMethodCache.find(-1839848240);
                                if (method == null) {
                                    int size = 60 - (android.os.Process.myPid() >> 22);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char seed = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 60835);
                                    int start = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1469;
                                    byte zero = (byte) 0;
                                    String name = decodeName(zero, (byte) (zero | 0x38), (byte) -1);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = ReflectiveMethodCache.resolve(size, seed, start, 1687699262, false, name, parameterTypes);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[position] = decodedChar;
                        }
                        // previous is read at image.onCancel before the step method runs, so it
                        // holds the char just decoded.
                        previous = decoded[image.onCancel];
                        try {
                            // Nothing else advances image.onCancel, so the loop ends only once
                            // this reflected call, given image twice, moves it to length or
                            // beyond.
                            Object[] args = new Object[2];
                            args[1] = image;
                            args[0] = image;
                            Object method = ReflectiveMethodCache.find(1178410450);
                            if (method == null) {
                                // TextUtils.indexOf("", '0', 0, 0) finds nothing and returns -1,
                                // so size is 60. complexToFloat(0) is 0, so start is 1469.
                                int size = TextUtils.indexOf("", '0', 0, 0) + 61;
                                char seed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 60836);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int start = 1469 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                method = ReflectiveMethodCache.resolve(size, seed, start, -1326250436, false,
                                        decodeName(zero, (byte) (zero | 0x36), (byte) -1), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decryptStep = (decryptSeed + 97) % 128;
                    }
                    segment = decoded;
                }
                // Rotates left by rotation, so for length 5 and rotation 2, "abcde" becomes
                // "cdeab". rotation must not exceed length, or split goes negative and arraycopy
                // throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(segment, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, segment, split, rotation);
                    System.arraycopy(copy, rotation, segment, 0, split);
                    decryptSeed = (decryptStep + 35) % 128;
                }
                // Reversal runs after the rotation, so the two combine: "cdeab" becomes "baedc".
                if (reverse) {
                    decryptStep = (decryptSeed + 51) % 128;
                    char[] reversed = new char[length];
                    int next = 0;
                    while (true) {
                        image.onCancel = next;
                        int position = image.onCancel;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = segment[length - position - 1];
                        next = position + 1;
                    }
                    segment = reversed;
                }
                // Every char is lowered by params[2]; with shift 3, 'h' (104) becomes 'e' (101).
                // Char arithmetic wraps, so a char smaller than the shift ends up near the top of
                // the char range.
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        image.onCancel = next;
                        int position = image.onCancel;
                        if (position >= length) {
                            break;
                        }
                        decryptStep = (decryptSeed + 65) % 128;
                        segment[position] -= params[2];
                        next = position + 1;
                    }
                }
                out[0] = new String(segment);
                return;
            }
            // The cause is thrown when present, so callers see the invoked method's own exception
            // rather than the reflection wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns key and is called from the static initializer.
     */
    static void setPasscodeType() {
        key = new char[]{};
    }

    /**
     * Returns, rather than throws, the exception for an unsuccessful response, so the caller
     * decides whether to throw it.
     */
    @NonNull
    public final PasscodeException convert(@NonNull retrofit2.Response<?> response) {
        convertStep = (convertSeed + 125) % 128;
        PasscodeException exception;
        try {
            // errorBody() is null when the response carries no error body, for example a
            // successful one. body.string() reads and consumes the stream, so it can be read only
            // once.
            ResponseBody body = response.errorBody();
            if (body != null) {
                String message = new StringBuilder().append(this.prefix).append(body.string()).toString();
                return new PasscodeException(message);
            }
            // Without an error body, the message falls back to the prefix plus the text from
            // decrypt. intern returns the pooled canonical copy of that text.
            StringBuilder builder = new StringBuilder().append(this.prefix);
            int[] params = {};
            Object[] out = new Object[1];
            decrypt(false, "",
                    params, out);
            String message = builder.append(((String) out[0]).intern()).toString();
            exception = new PasscodeException(message);
        } catch (IOException e) {
            String prefix = this.prefix;
            return new PasscodeException(prefix, e);
        }
        // convertSeed is only ever set to 1, in the static block. So next is 2, convertStep
        // becomes 2, and the branch is skipped.
        int next = convertSeed + 1;
        convertStep = next % 128;
        if (next % 2 != 0) {
            int unused = 57 / 0;
        }
        return exception;
    }

    // Builds a reflection target name from the salt bytes.
    private static String decodeName(byte count, int base, short offset) {
        byte[] source = salt;
        int last = count * 3;
        int position = offset + 4;
        int value = 122 - base;
        byte[] result = new byte[last + 1];
        int index;
        if (source == null) {
            value = last + position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            position++;
            index++;
            value += source[position];
        }
    }

    /**
     * Sets salt and saltBase. The static initializer calls it first, so it runs before anything
     * that could reach decodeName.
     */
    static void initChallengeCallback() {
        salt = new byte[]{};
        saltBase = 92;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
