/*
 * Supplies Android keystore key-pair specs through KeySpecProvider. createKeyPairSpec builds a
 * KeyPairGeneratorSpec for an alias, using a subject from a decoded format string, serial 1, and
 * validity from now until expiryDate. configureBuilder then sets a decoded key type and a size of
 * 2048. getKeyAlgorithm returns another decoded string. Every literal comes from decodeString, a
 * 16-round two-char routine whose round function and cursor advance ReflectiveMethodCache
 * resolves. The static initialiser must set encodedBytes and the round keys before any decode.
 */
package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.security.KeyPairGeneratorSpec;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public final class KeyPairGeneratorSpecProvider implements KeySpecProvider {
    /**
     * Delta bytes read by decodeLiteral; initEncodedData sets them.
     */
    private static byte[] encodedBytes = null;
    private static int seed;
    /**
     * Set by initKeys. roundKey1 and roundKey3 are XORed with 0xfb44a789ad85c1c8L and truncated to
     * char before use, while roundKey2 and roundKey4 pass to the round function unchanged.
     */
    private static char roundKey2;
    private static char roundKey1;
    private static char roundKey4;
    private static char roundKey3;
    // Counters that only steer opaque branches.
    private static int decodeCounter;
    private static int decodeCounterBase;
    private static int initCounter;
    private static int initCounterBase;
    private static int callCounter;
    private static int callCounterBase;
    /**
     * Used only to create the KeyPairGeneratorSpec.Builder.
     */
    @NonNull
    private final Context context;

    static {
        seed = 0;
        initEncodedData();
        decodeCounter = 0;
        decodeCounterBase = 1;
        initCounter = 0;
        initCounterBase = 1;
        callCounter = 0;
        callCounterBase = 1;
        // Must run before any decodeString call, because every round reads the four keys.
        initKeys();
        android.os.Process.getElapsedCpuTime();
        int next = initCounterBase + 11;
        initCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 1 / 0;
        }
    }

    /**
     * Package-private, so instances can only be created inside this package.
     */
    KeyPairGeneratorSpecProvider(@NonNull Context context) {
        this.context = context;
    }

    // Decodes pairs of characters with 16 rounds whose steps are looked up reflectively.
    private static void decodeString(String encoded, int length, Object[] result) {
        // The input is consumed two chars at a time, so its length must be even, or input[start +
        // 1] goes out of bounds.
        try {
            decodeCounter = (decodeCounterBase + 39) % 128;
            char[] input = encoded != null ? encoded.toCharArray() : null;
            getTitle cursor = new getTitle();
            char[] output = new char[input.length];
            cursor.onConfirm = 0;
            char[] pair = new char[2];
            while (cursor.onConfirm < input.length) {
                decodeCounter = (decodeCounterBase + 117) % 128;
                int start = cursor.onConfirm;
                pair[0] = input[start];
                pair[1] = input[start + 1];
                // sum falls by 40503 each round, so after 16 rounds it is 58224 - 648048 =
                // -589824.
                int sum = 58224;
                try {
                    for (int round = 0; round < 16; round++) {
                        decodeCounter = (decodeCounterBase + 25) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4) +
                        // key), while the shift term and roundKey2 go separately to the round
                        // function.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (roundKey1 ^ 0xfb44a789ad85c1c8L);
                        int shifted = left >>> 5;
                        char key = roundKey2;
                        Object[] args = {(int) right, mixed, shifted, (int) key};
                        // Both halves use id 595922181 with four int parameters, so both halves
                        // share one round function.
                        Object method = ReflectiveMethodCache.find(595922181);
                        if (method == null) {
                            int nameLength = KeyEvent.keyCodeFromString("") + 45;
                            char nameKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 9396);
                            int nameOffset = TextUtils.lastIndexOf("", '0') + 3482;
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            String name = decodeLiteral(base, offset, (byte) (offset + 1));
                            Class[] types = {int.class, int.class, int.class, int.class};
                            method = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -716499221, false, name, types);
                        }
                        // The reflected method must return a Character, which is unboxed into the
                        // new right half.
                        char newRight = (Character) ((Method) method).invoke(null, args);
                        pair[1] = newRight;
                        char oldLeft = pair[0];
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (roundKey3 ^ 0xfb44a789ad85c1c8L);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = roundKey4;
                        Object[] secondArgs = {(int) oldLeft, mixedRight, shiftedRight, (int) secondKey};
                        Object secondMethod = ReflectiveMethodCache.find(595922181);
                        if (secondMethod == null) {
                            int nameLength = TextUtils.lastIndexOf("", '0', 0) + 46;
                            char nameKey = (char) (ImageFormat.getBitsPerPixel(0) + 9397);
                            int nameOffset = android.os.Process.getGidForName("") + 3482;
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            String name = decodeLiteral(base, offset, (byte) (offset + 1));
                            Class[] types = {int.class, int.class, int.class, int.class};
                            secondMethod = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -716499221, false, name, types);
                        }
                        // The left half is updated from the old left value and the new right half,
                        // which completes one round.
                        pair[0] = (Character) ((Method) secondMethod).invoke(null, secondArgs);
                        sum -= 40503;
                    }
                    // The loop never changes onConfirm itself, so the reflected advance call,
                    // given the cursor twice, has to move it forward for the loop to end.
                    int position = cursor.onConfirm;
                    output[position] = pair[0];
                    output[position + 1] = pair[1];
                    Object[] advanceArgs = {cursor, cursor};
                    Object advance = ReflectiveMethodCache.find(201314470);
                    if (advance == null) {
                        int nameLength = 47 - (ViewConfiguration.getTapTimeout() >> 16);
                        char nameKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        int nameOffset = 814 - TextUtils.indexOf("", '0', 0, 0);
                        // seed & 5 keeps bits 0 and 2; with seed 83, base is 1 and offset is -1.
                        byte base = (byte) (seed & 5);
                        byte offset = (byte) -base;
                        advance = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -47068344, false,
                                decodeLiteral(base, offset, (byte) (offset + 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException so the caller sees the exception the
                    // reflected method threw.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept, so length must not exceed the input length,
            // and the input may hold chars past the ones returned.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static void initKeys() {
        roundKey3 = '\u207a';
        roundKey4 = '\u16c3';
        roundKey1 = '\ue48e';
        roundKey2 = '\u64e8';
    }

    /**
     * Decodes with a length of 3 plus a platform call result and returns the interned string.
     */
    @Override
    @NonNull
    public final String getKeyAlgorithm() {
        callCounter = (callCounterBase + 121) % 128;
        int length = TextUtils.indexOf("", "", 0) + 3;
        Object[] result = new Object[1];
        decodeString("", length, result);
        String algorithm = ((String) result[0]).intern();
        int next = callCounter + 53;
        callCounterBase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return algorithm;
    }

    @Override
    @NonNull
    public final AlgorithmParameterSpec createKeyPairSpec(@NonNull String alias) {
        // The certificate's validity starts at the moment the spec is created.
        Date now = Calendar.getInstance().getTime();
        Context context = this.context;
        KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias);
        // Color.alpha(0) is 0, so 12 chars are decoded for the subject format.
        int length = 12 - Color.alpha(0);
        Object[] result = new Object[1];
        decodeString("", length, result);
        // The alias fills two format slots; an alias that makes the subject malformed causes
        // X500Principal to throw IllegalArgumentException.
        String subject = String.format(((String) result[0]).intern(), alias, alias);
        // The serial is fixed at one, so every certificate built here carries serial 1.
        KeyPairGeneratorSpec.Builder configured = builder.setSubject(new X500Principal(subject))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(now)
                .setEndDate(expiryDate());
        // Changes the same builder in place, so it must run before build().
        configureBuilder(configured);
        KeyPairGeneratorSpec spec = configured.build();
        int next = callCounter + 49;
        callCounterBase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return spec;
    }

    @SuppressLint({"WrongConstant"})
    private static void configureBuilder(@NonNull KeyPairGeneratorSpec.Builder builder) {
        try {
            callCounterBase = (callCounter + 97) % 128;
            try {
                int length = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] result = new Object[1];
                decodeString("", length, result);
                builder.setKeyType(((String) result[0]).intern()).setKeySize(2048);
            } catch (NoSuchAlgorithmException e) {
                // convertQuartSecToDecDegrees(0) is 0.0, so the signum term is 0 and the length is
                // 21.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length = 21 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                Object[] result = new Object[1];
                decodeString("", length, result);
                String message = ((String) result[0]).intern();
                throw new SdkErrors.KeyGenerationException(message);
            }
            callCounterBase = (callCounter + 55) % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NonNull
    private static Date expiryDate() {
        int next = callCounterBase + 49;
        callCounter = next % 128;
        Calendar calendar;
        int field;
        int amount;
        if (next % 2 != 0) {
            calendar = Calendar.getInstance();
            field = Calendar.ERA;
            amount = 115;
        } else {
            calendar = Calendar.getInstance();
            field = Calendar.YEAR;
            amount = 30;
        }
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Starts at 5*base + 65 and subtracts encodedBytes entries from offset + 5 onward. The result
     * holds 3*count + 1 bytes, so count 1 builds four bytes from reads at offset+5 through
     * offset+7, and count 0 reads nothing.
     */
    private static String decodeLiteral(byte base, byte offset, short count) {
        int value = base * 5 + 65;
        int position = offset + 4;
        byte[] data = encodedBytes;
        int last = count * 3;
        byte[] decoded = new byte[last + 1];
        int index = 0;
        // With no data, the start value is lowered by the start position before the loop.
        if (data == null) {
            value += -position;
        }
        while (true) {
            decoded[index] = (byte) value;
            position++;
            if (index == last) {
                return new String(decoded, 0);
            }
            index++;
            value += -data[position];
        }
    }

    /**
     * The static initialiser calls this before initKeys and before any decode.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{};
        seed = 83;
    }

    /**
     * Lets checked throwables from reflection escape as unchecked; callers write throw
     * sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
