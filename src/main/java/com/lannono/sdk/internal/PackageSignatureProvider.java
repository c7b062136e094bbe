/*
 * Reads the signing certificates of one package, SHA-1 hashes the first one and returns it as
 * uppercase hex with a ':' passed to the converter as separator. The static members form a second
 * path: decryptString, unscrambleString and decodeLiteralString rebuild class and member names,
 * and verifySignature invokes those names reflectively on a Context. verifySignature then compares
 * values parsed from the returned entries against two expected objects and returns a four-slot
 * array whose hash depends on which exit was taken. The static initializer fills the tables those
 * helpers read, and the rotationIndex counters are shared and updated as calls pass.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;
import com.lannono.util.HexConverter;
import com.lannono.util.MessageDigestAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

/**
 * Signature source bound at construction to a single package name and the PackageManager used to
 * look it up; each getSignature call queries the manager again and keeps no cached result.
 */
public class PackageSignatureProvider implements SignatureProvider {

    /**
     * Package whose signatures are read; passed unchanged to getPackageInfo.
     */
    @NonNull
    private final String packageName;
    @NonNull
    private final PackageManager packageManager;

    /**
     * Stores both arguments as given. Nothing is validated here, so an unknown package name only
     * fails later, inside getSignature.
     */
    public PackageSignatureProvider(@NonNull String packageName, @NonNull PackageManager packageManager) {
        this.packageName = packageName;
        this.packageManager = packageManager;
    }

    @Override
    @NonNull
    public final String getSignature() {
        try {
            rotationIndexD = (rotationIndexC + 35) % 128;

            // The signature array may hold more than one entry, but only signatures[0] is hashed
            // below; any later entries never affect the result.
            android.content.pm.Signature[] signatures = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES).signatures;

            if (signatures.length == 0) {
                throw new GeneralSecurityException("");
            }

            // The singleton supplies both the digest and the emptiness test, so both steps depend
            // on how it is configured.
            DependencyProvider dependencyProvider = DependencyProvider.getInstance();
            // The raw DER bytes from toByteArray() are digested. Uppercase output is requested
            // explicitly, so callers comparing strings must match that case.
            String signatureString = new HexConverter(HexConverter.OutputCase.UPPERCASE, Character.valueOf(':')).convert(
                    dependencyProvider.createMessageDigest(MessageDigestAlgorithm.SHA1).digest(signatures[0].toByteArray()));

            // A failed emptiness check is treated the same as a missing signature: both raise
            // GeneralSecurityException, which the catch below rethrows.
            if (dependencyProvider.isEmpty(signatureString)) {
                throw new GeneralSecurityException("");
            } else {
                rotationIndexC = (rotationIndexD + 111) % 128;
                return signatureString;
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally. Writing it after throw satisfies the compiler's
            // return-path rule while the original throwable propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Source character table that unscrambleString maps and slices; assigned in the static
     * initializer.
     */
    private static char[] cipherChars;
    /**
     * XORed together with a second constant in decryptString, so every decoded character uses
     * keyMask ^ 0x869cd265af031383L.
     */
    private static long keyMask;

    private static int decodeOffset = 0;
    /**
     * Byte table that decodeLiteralString reads when a call asks for more than one output byte;
     * set by initDecodeTable.
     */
    private static byte[] decodeTable;
    /**
     * The four rotationIndex counters are always stored as (other counter + constant) % 128, so
     * each stays between 0 and 127. They feed no output except the parity test in
     * unscrambleString.
     */
    private static int rotationIndexA = 0;
    private static int rotationIndexB = 1;
    private static int rotationIndexC = 0;
    private static int rotationIndexD = 1;

    /**
     * The output array has 1 - 4*length bytes and the loop ends when index reaches -4*length, so
     * length must be zero or negative: length 0 writes one byte, and length -1 writes five. The
     * first byte is 122 - key, or position - (122 - key) when the table is null. Each later byte
     * subtracts the next table byte from the running value. Every call site in this class passes
     * length 0, so the table is never read there. new String(bytes, 0) keeps each byte's low 8
     * bits, giving chars from 0 to 255.
     */
    private static String decodeLiteralString(short length, int position, short key) {
        // Because position is incremented before each read, the first table byte read is original
        // position + 5. With position -1, reading starts at index 4.
        position = position + 4;
        byte[] table = decodeTable;
        int count = length * 4;
        int mask = 122 - key;
        // A positive length makes this size negative and throws NegativeArraySizeException before
        // any byte is written.
        byte[] bytes = new byte[1 - count];
        int index = 0;
        int target = 0 - count;
        if (table == null) {
            mask = position + -mask;
            while (true) {
                bytes[index] = (byte) mask;
                if (index == target) {
                    break;
                }
                position = position + 1;
                byte value = table[position];
                index = index + 1;
                mask = mask + -value;
            }
        } else {
            while (true) {
                bytes[index] = (byte) mask;
                if (index == target) {
                    break;
                }
                position = position + 1;
                int value = position;
                byte tableValue = table[value];
                int negated = -tableValue;
                index = index + 1;
                mask = mask + negated;
            }
        }
        return new String(bytes, 0);
    }

    // Decodes an obfuscated string literal; the result is stored in out[0].
    private static void decryptString(String encoded, int seed, Object[] out) {
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // DecodeState carries the seed and the loop position. The shown loops read state.index
            // but never increment it themselves, so each pass only advances through the call to
            // method 1563753892.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            rotationIndexA = (rotationIndexB + 103) % 128;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int resultIndex = state.index;
                        if (resultIndex >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the long. For example, 0x10041
                        // becomes 0x0041.
                        result[resultIndex] = (char) (int) values[resultIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Lookup is by integer id. On a miss the method is resolved from
                            // values built with platform calls plus a one-character name from
                            // decodeLiteralString. The same id is used here and in pass one, so
                            // whichever call resolves it first is the one reused.
                            Object method = ReflectiveMethodCache.find(1563753892);
                            if (method == null) {
                                int intArg = 44 - TextUtils.indexOf("", "");
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                char charArg = (char) (7776
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                int offsetArg = (android.os.Process.myPid() >> 22) + 3014;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, -1409620406, false,
                                        decodeLiteralString(zero, minusOne, (byte) (minusOne + 4)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        rotationIndexA = (rotationIndexB + 29) % 128;
                    }
                    break;
                }
                // Pass one: the char, passed as an int, and the state go to method -2092540750,
                // which must return a Long. Any other return type fails at the cast and ends the
                // decode.
                char ch = chars[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) ch;
                    Object method = ReflectiveMethodCache.find(-2092540750);
                    if (method == null) {
                        int intArg = 39 - TextUtils.lastIndexOf("", '0', 0);
                        char charArg = (char) (43093 - TextUtils.getCapsMode("", 0, 0));
                        int offsetArg = 2001 - Color.red(0);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, 1971865436, false,
                                decodeLiteralString(zero, minusOne, (byte) (minusOne & 8)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // XOR is associative, so the two masks act as one combined constant. Applying the
                // same constant again would restore the value returned by the invoked method.
                values[index] = longValue ^ (keyMask ^ 0x869cd265af031383L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectiveMethodCache.find(1563753892);
                    if (method == null) {
                        int intArg = (ViewConfiguration.getWindowTouchSlop() >> 8) + 44;
                        char charArg = (char) (7775 - View.MeasureSpec.getSize(0));
                        int offsetArg = 3013 - android.os.Process.getGidForName("");
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, -1409620406, false,
                                decodeLiteralString(zero, minusOne, (byte) (minusOne + 4)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Success moves on to the next character. Only a throwing advance call reaches
                    // the break below.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reflection wraps exceptions in InvocationTargetException; throwing the cause exposes
            // the invoked method's own exception instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rebuilds a string from the shared character table; the result is stored in out[0].
    private static void unscrambleString(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            // The getImage object serves only as a loop cursor through its onCancel field, and it
            // is passed to the advance method so that call can move the cursor.
            getImage state = new getImage();
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = cipherChars;
            Throwable error;
            decode: {
                // After static initialization cipherChars is non-null, so this per-character
                // mapping runs on every call, and each char costs one reflective invocation of
                // method 912053600.
                if (source != null) {
                    int length = source.length;
                    char[] converted = new char[length];
                    for (int i = 0; i < length; i++) {
                        char ch = source[i];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Object method = ReflectiveMethodCache.find(912053600);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int intArg = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 45;
                                char charArg = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 39436);
                                int offsetArg = 2255 - TextUtils.getTrimmedLength("");
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, -1064120690, false,
                                        decodeLiteralString(zero, minusOne, (byte) (minusOne + 1)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        converted[i] = charValue;
                    }
                    source = converted;
                }
                char[] chars = new char[count];
                // offset + count must not exceed the source length, and neither may be negative;
                // otherwise arraycopy throws and the outer catch rethrows.
                System.arraycopy(source, offset, chars, 0, count);
                if (maskBytes != null) {
                    char[] unmasked = new char[count];
                    state.onCancel = 0;
                    // The chain starts from '\0', so the first character is transformed against
                    // zero and each later one against the previously produced output char.
                    char previous = '\0';
                    while (true) {
                        int index = state.onCancel;
                        if (index >= count) {
                            chars = unmasked;
                            break;
                        }
                        int counter = rotationIndexB + 59;
                        rotationIndexA = counter % 128;
                        // A mask byte equal to 1 selects method 29415642; any other value selects
                        // method -1839848240. Both receive the current char and the previous
                        // output char.
                        if (counter % 2 != 0 ? maskBytes[index] == 1 : maskBytes[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectiveMethodCache.find(29415642);
                                if (method == null) {
                                    int intArg = (byte) KeyEvent.getModifierMetaStateMask() + 44;
                                    char charArg = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int offsetArg = 1606 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    String literal = decodeLiteralString(zero, minusOne, (byte) (minusOne & 0x37));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, -150027468, false, literal, parameterTypes);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            unmasked[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectiveMethodCache.find(-1839848240);
                                if (method == null) {
                                    int intArg = TextUtils.getCapsMode("", 0, 0) + 60;
                                    char charArg = (char) (60836 - ExpandableListView.getPackedPositionGroup(0L));
                                    int offsetArg = TextUtils.getCapsMode("", 0, 0) + 1469;
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    String literal = decodeLiteralString(zero, minusOne, (byte) (minusOne & 0x38));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, 1687699262, false, literal, parameterTypes);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            unmasked[index] = charValue;
                            rotationIndexB = (rotationIndexA + 115) % 128;
                        }
                        // previous is taken from the output just written, not from the input, so
                        // changing one output char changes how every following char is produced.
                        previous = unmasked[state.onCancel];
                        // The cursor moves only through method 1178410450, which receives state
                        // twice. The while loop above reads state.onCancel again on each pass.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectiveMethodCache.find(1178410450);
                            if (method == null) {
                                int intArg = 60 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                char charArg = (char) (60836 - View.resolveSize(0, 0));
                                int offsetArg = AndroidCharacter.getMirror('0') + 1421;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectiveMethodCache.resolve(intArg, charArg, offsetArg, -1326250436, false,
                                        decodeLiteralString(zero, minusOne, (byte) (minusOne & 0x36)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                // This rotates left. With "abcde" and rotation 2, split is 3: "ab" moves to
                // positions 3 and 4, and "cde" moves to positions 0 to 2, giving "cdeab". A
                // rotation larger than count makes split negative, and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Both parity branches allocate the same array and start at 0, so only the counter
                // update depends on the parity.
                if (reverse) {
                    int counter = rotationIndexA + 69;
                    rotationIndexB = counter % 128;
                    char[] reversed;
                    int next;
                    if (counter % 2 == 0) {
                        reversed = new char[count];
                        next = 0;
                    } else {
                        next = 0;
                        reversed = new char[count];
                    }
                    while (true) {
                        state.onCancel = next;
                        int index = state.onCancel;
                        if (index >= count) {
                            break;
                        }
                        // Output position index takes input position count - index - 1. For count
                        // 4 the order is 3, 2, 1, 0.
                        reversed[index] = chars[count - index - 1];
                        next = index + 1;
                    }
                    chars = reversed;
                }
                // Subtraction on char wraps modulo 65536. For example, 'A' (65) with shift 3
                // becomes 62, and 1 with shift 3 becomes 65534.
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        state.onCancel = next;
                        int index = state.onCancel;
                        if (index >= count) {
                            break;
                        }
                        rotationIndexA = (rotationIndexB + 31) % 128;
                        chars[index] -= params[2];
                        next = index + 1;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Compares reflectively obtained values against two expected values and returns the derived check values.
    public static Object[] verifySignature(Context context, int key, int seed) {
        if (context == null) {
            Object[] result = new Object[4];
            int[] hashHolder = (int[]) (result[0] = new int[1]);
            int[] keyHolder = (int[]) (result[2] = new int[1]);
            int[] keyCopyHolder = (int[]) (result[3] = new int[1]);
            keyHolder[0] = key;
            keyCopyHolder[0] = key;
            result[1] = null;
            // This block combines key and seed through bitwise identities. For example, (a & b) +
            // (a | b) and ((a | b) << 1) - (a ^ b) both equal a + b: with a = 3 and b = 5, the
            // second gives 14 - 6 = 8.
            int notKeyMasked = ~(0x3eff94db | key);
            int notKey = ~key;
            int base = 1609509508 + (0x101010 | notKeyMasked) * -476 + notKeyMasked * 952 + ~(0x3eff94db | notKey) * 476;
            int baseProduct = base * 868;
            int seedProduct = -(-(seed * 868));
            int sum = (baseProduct & seedProduct) + (baseProduct | seedProduct);
            int notBase = ~base;
            int notSeed = ~seed;
            int notKeyAgain = ~key;
            int orTerm = (~(notKey & notBase | notBase ^ notKey) | ~(notSeed ^ notKeyAgain | notSeed & notKeyAgain)) * -867;
            int partial = ((sum | orTerm) << 1) - (orTerm ^ sum);
            int notBaseAgain = ~base;
            int combined = ~(notBaseAgain ^ notSeed | notBaseAgain & notSeed) | ~(notBase ^ key | notBase & key);
            int seedKeyTerm = ~(notSeed ^ key | notSeed & key);
            int scaled = -(-((combined & seedKeyTerm | combined ^ seedKeyTerm) * -1734));
            int notSeedAgain = ~seed;
            int first = ~(notBase & notSeedAgain | notBase ^ notSeedAgain | notKeyAgain);
            int seedOrNotBase = seed & notBaseAgain | notBaseAgain ^ seed;
            int second = ~(seedOrNotBase & key | seedOrNotBase ^ key);
            int merged = second & first | first ^ second;
            int notSeedOrBase = notSeed ^ base | notSeed & base;
            int third = ~(key & notSeedOrBase | notSeedOrBase ^ key);
            int hash = ((partial | scaled) << 1) - (scaled ^ partial) - ~-(-((third & merged | merged ^ third) * 867)) - 1;
            // These three steps are the xorshift32 step (x ^= x << 13, x ^= x >>> 17, x ^= x <<
            // 5). The form (p | q) & ~(p & q) is another way of writing p ^ q.
            int shiftedLeft = hash << 13;
            int mixed = (shiftedLeft | hash) & ~(hash & shiftedLeft);
            int shiftedRight = mixed >>> 17;
            int mixedAgain = ~mixed & shiftedRight | ~shiftedRight & mixed;
            hashHolder[0] = mixedAgain ^ mixedAgain << 5;
            return result;
        }
        try {
            int negatedAlpha = -Color.alpha(0);
            Object[] typeName = new Object[1];
            decryptString("",
                    (negatedAlpha ^ 0x963b) + ((negatedAlpha & 0x963b) << 1), typeName);
            // The element type is loaded by name, so both expected objects created below must be
            // instances of it, or the array stores throw ArrayStoreException.
            Object[] expectedValues = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
            int metaMask = -(byte) KeyEvent.getModifierMetaStateMask();
            int notMetaMask = ~metaMask;
            int notKey = ~key;
            int firstTerm = ~(~metaMask | notKey) | ~(notMetaMask ^ 0xffff66ad | notMetaMask & ~0x9952) | ~(0xffff66ad | notKey);
            int metaOrConstant = metaMask | 0x9952;
            int secondTerm = ~(metaOrConstant ^ key | metaOrConstant & key);
            int partial = metaMask * 85 - -3336250 - ~-(-((firstTerm ^ secondTerm | firstTerm & secondTerm) * -84)) - 1;
            int scaledTerm = -(-((~(0xffff66ad | key) | metaMask | ~(notKey ^ 0x9952 | notKey & 0x9952)) * -84));
            int sum = ((partial | scaledTerm) << 1) - (partial ^ scaledTerm);
            int keyTerm = ~(~key | 0x9952);
            int metaTerm = ~(metaMask ^ 0x9952 | metaMask & 0x9952);
            int product = (metaTerm & keyTerm | keyTerm ^ metaTerm) * 84;
            Object[] decodedText = new Object[1];
            decryptString("",
                    ((sum | product) << 1) - (product ^ sum), decodedText);
            // Unlike the other texts, this one is a constructor argument, not a class or member
            // name.
            String firstText = (String) decodedText[0];
            Object firstExpected;
            try {
                Object[] args = {firstText};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int negatedSign = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decryptString("",
                        (negatedSign & 0x963c) + (0x963c | negatedSign), className);
                // The named class must have a public or accessible constructor taking one String.
                // The catch unwraps the invocation cause, and the outer catch turns any failure
                // into the fallback result.
                firstExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expectedValues[0] = firstExpected;
            int[] secondTextParams = {};
            Object[] secondTextHolder = new Object[1];
            unscrambleString(true, "",
                    secondTextParams, secondTextHolder);
            String secondText = (String) secondTextHolder[0];
            Object secondExpected;
            try {
                Object[] args = {secondText};
                int fadingEdge = ViewConfiguration.getFadingEdgeLength() >> 16;
                int opaque = OpaqueValueProvider.nextValue();
                int base = fadingEdge * -129 + 5038129;
                int notOpaque = ~opaque;
                int maskedNotOpaque = 0xffff69c4 ^ notOpaque | ~0x963b & notOpaque;
                int firstProduct = -(-(~(maskedNotOpaque ^ fadingEdge | maskedNotOpaque & fadingEdge) * 130));
                int sumTerm = ((base | firstProduct) << 1) - (firstProduct ^ base);
                int secondProduct = ~(0xffff69c4 ^ fadingEdge | ~0x963b & fadingEdge) * -260;
                int notFadingEdge = ~fadingEdge;
                int edgeTerm = ~(notFadingEdge ^ 0x963b | notFadingEdge & 0x963b);
                int maskedEdge = 0xffff69c4 ^ fadingEdge | ~0x963b & fadingEdge;
                int opaqueTerm = ~(maskedEdge ^ opaque | maskedEdge & opaque);
                Object[] className = new Object[1];
                decryptString("",
                        ((sumTerm | secondProduct) << 1) - (sumTerm ^ secondProduct) + (opaqueTerm & edgeTerm | edgeTerm ^ opaqueTerm) * 130, className);
                // The second expected object is built the same way, but its text comes from
                // unscrambleString with reversal enabled rather than from decryptString.
                secondExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expectedValues[1] = secondExpected;
            Object contextObject;
            try {
                int[] params = {};
                Object[] ownerName = new Object[1];
                unscrambleString(false, "",
                        params, ownerName);
                Class<?> owner = Class.forName((String) ownerName[0]);
                int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                Object[] memberName = new Object[1];
                decryptString("",
                        (flingShift ^ 0xe5d) + ((flingShift & 0xe5d) << 1), memberName);
                // A null parameter-type array and a null argument array are treated by reflection
                // as empty, so a public no-argument method is called on context.
                contextObject = owner.getMethod((String) memberName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object contextName;
            try {
                int[] params = {};
                Object[] ownerName = new Object[1];
                unscrambleString(false, "",
                        params, ownerName);
                Class<?> owner = Class.forName((String) ownerName[0]);
                int[] memberParams = {};
                Object[] memberName = new Object[1];
                unscrambleString(true, "", memberParams, memberName);
                // A second no-argument method on context supplies the first argument for the
                // lookup below.
                contextName = owner.getMethod((String) memberName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object lookupResult;
            try {
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = contextName;
                int[] params = {};
                Object[] ownerName = new Object[1];
                unscrambleString(false, "",
                        params, ownerName);
                Class<?> owner = Class.forName((String) ownerName[0]);
                int metaShift = -(-(byte) KeyEvent.getModifierMetaStateMask());
                Object[] memberName = new Object[1];
                decryptString("",
                        (metaShift & 0xb166) + (metaShift | 0xb166), memberName);
                // The lookup runs on contextObject, not on context, and takes contextName plus the
                // int held in args[1].
                lookupResult = owner.getMethod((String) memberName[0], String.class, int.class).invoke(contextObject, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] fieldOwnerParams = {};
            Object[] fieldOwnerName = new Object[1];
            unscrambleString(false, "",
                    fieldOwnerParams, fieldOwnerName);
            Class<?> fieldOwner = Class.forName((String) fieldOwnerName[0]);
            int[] fieldParams = {};
            Object[] fieldName = new Object[1];
            unscrambleString(false, "", fieldParams, fieldName);
            // The field value must be an Object[]; a null or different type throws, and the outer
            // catch turns that into the fallback result. Entries are checked in array order.
            for (Object entry : (Object[]) fieldOwner.getField((String) fieldName[0]).get(lookupResult)) {
                int negatedIndex = -TextUtils.lastIndexOf("", '0', 0);
                int indexProduct = negatedIndex * 503;
                // Each (x ^ c) + ((x & c) << 1) here is x + c. The whole expression is recomputed
                // on every entry even though none of its inputs change inside the loop.
                int offsetProduct = (indexProduct ^ 0x19c9a12) + ((indexProduct & 0x19c9a12) << 1);
                int indexOrConstant = negatedIndex ^ 0xd1fe | negatedIndex & 0xd1fe;
                int constantProduct = indexOrConstant * -502;
                int partialSum = (offsetProduct ^ constantProduct) + ((offsetProduct & constantProduct) << 1);
                int notIndex = ~negatedIndex;
                int firstMask = ~(notIndex | 0xffff2e01);
                int secondMask = ~(notIndex ^ notKey | notIndex & notKey);
                int combinedMask = firstMask ^ secondMask | firstMask & secondMask;
                int keyTermMask = ~(indexOrConstant ^ key | indexOrConstant & key);
                int scaledMask = (combinedMask & keyTermMask | combinedMask ^ keyTermMask) * -502;
                int notIndexAgain = ~negatedIndex;
                int indexOrNotKey = notIndexAgain & notKey | notIndexAgain ^ notKey;
                int thirdMask = ~(indexOrNotKey & 0xd1fe | indexOrNotKey ^ 0xd1fe);
                int fourthMask = ~(negatedIndex | 0xd1fe | key);
                Object[] argumentText = new Object[1];
                decryptString("",
                        (partialSum & scaledMask) + (partialSum | scaledMask) - ~-(-((thirdMask & fourthMask | thirdMask ^ fourthMask) * 502)) - 1, argumentText);
                String argument = (String) argumentText[0];
                Object factory;
                try {
                    Object[] args = {argument};
                    int[] params = {};
                    Object[] ownerName = new Object[1];
                    unscrambleString(false, "",
                            params, ownerName);
                    Class<?> owner = Class.forName((String) ownerName[0]);
                    int[] memberParams = {};
                    Object[] memberName = new Object[1];
                    unscrambleString(false, "", memberParams, memberName);
                    // A static method, invoked with a null receiver, returns the factory used to
                    // parse each entry's bytes.
                    factory = owner.getMethod((String) memberName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                    int opaque = com.lannono.sdk.authentication.ExternalAuthFragment.Companion.opaqueValue();
                    int slopProduct = touchSlop * 569;
                    int offsetSum = (slopProduct & 0x7b5947) + (slopProduct | 0x7b5947);
                    int notSlop = ~touchSlop;
                    int notOpaque = ~opaque;
                    int notOpaqueAgain = ~opaque;
                    int firstProduct = (~(notSlop ^ 0xffffc880 | notSlop & ~0x377f) | ~(notSlop ^ notOpaque | notSlop & notOpaque)
                            | ~(0xffffc880 ^ notOpaqueAgain | ~0x377f & notOpaqueAgain)) * -1136;
                    int firstSum = (offsetSum ^ firstProduct) + ((offsetSum & firstProduct) << 1);
                    int slopTerm = ~(notSlop | opaque);
                    int opaqueTerm = ~(0xffffc880 ^ opaque | ~0x377f & opaque);
                    int mergedTerm = slopTerm ^ opaqueTerm | slopTerm & opaqueTerm;
                    int opaqueOrSlop = notOpaqueAgain ^ touchSlop | notOpaqueAgain & touchSlop;
                    int constantTerm = ~(opaqueOrSlop & 0x377f | opaqueOrSlop ^ 0x377f);
                    int secondProduct = -(-((mergedTerm & constantTerm | mergedTerm ^ constantTerm) * -568));
                    int secondSum = (firstSum & secondProduct) + (secondProduct | firstSum);
                    int notOpaqueOrSlop = ~(notOpaque | touchSlop);
                    int opaqueConstant = ~(notOpaque & 0x377f | notOpaque ^ 0x377f);
                    int thirdTerm = notOpaqueOrSlop & opaqueConstant | notOpaqueOrSlop ^ opaqueConstant;
                    int slopMask = ~touchSlop | 0xffffc880;
                    int fourthTerm = ~(slopMask & opaque | slopMask ^ opaque);
                    int thirdProduct = (thirdTerm & fourthTerm | thirdTerm ^ fourthTerm) * 568;
                    Object[] className = new Object[1];
                    decryptString("",
                            (secondSum ^ thirdProduct) + ((thirdProduct & secondSum) << 1), className);
                    Class<?> owner = Class.forName((String) className[0]);
                    int[] memberParams = {};
                    Object[] memberName = new Object[1];
                    unscrambleString(false, "", memberParams, memberName);
                    // A no-argument method on the current entry must return a byte[]; any other
                    // type fails at the cast.
                    encoded = (byte[]) owner.getMethod((String) memberName[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The stream wraps the byte array directly, so the factory's parse method reads
                // exactly those bytes.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int index;
                try {
                    Object[] args = {stream};
                    int[] params = {};
                    Object[] ownerName = new Object[1];
                    unscrambleString(false, "",
                            params, ownerName);
                    Class<?> owner = Class.forName((String) ownerName[0]);
                    int opacityOffset = 10313 - Drawable.resolveOpacity(0, 0);
                    Object[] memberName = new Object[1];
                    decryptString("",
                            opacityOffset, memberName);
                    // Parsing takes a plain InputStream, which is why the bytes are wrapped in a
                    // stream above.
                    parsed = owner.getMethod((String) memberName[0], InputStream.class).invoke(factory, args);
                    index = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step;
                // The update decomposes to step = index - 52 (0xffffffcc is -52) and then index =
                // step + 53, so each pass adds 1. For example, index 0 gives step -52, and the
                // next index is 1. The loop therefore visits expectedValues[0] and [1].
                for (; index < 2; index = (step ^ 0x35) + ((step & 0x35) << 1)) {
                    Object expectedValue = expectedValues[index];
                    Object actualValue;
                    try {
                        int[] params = {};
                        Object[] ownerName = new Object[1];
                        unscrambleString(false, "",
                                params, ownerName);
                        Class<?> owner = Class.forName((String) ownerName[0]);
                        int[] memberParams = {};
                        Object[] memberName = new Object[1];
                        unscrambleString(false, "",
                                memberParams, memberName);
                        actualValue = owner.getMethod((String) memberName[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The expected object's equals decides the match, so a null actualValue simply
                    // does not match. The first match returns at once, and later entries and
                    // expected values are skipped.
                    if (expectedValue.equals(actualValue)) {
                        Object[] result = new Object[4];
                        result[0] = new int[1];
                        int[] keyHolder = (int[]) (result[2] = new int[1]);
                        int[] flippedKeyHolder = (int[]) (result[3] = new int[1]);
                        keyHolder[0] = key;
                        // This is key ^ 1, written as (key | 1) & ~(key & 1). Key 6 becomes 7 and
                        // key 7 becomes 6, so slot 3 marks the matched path.
                        flippedKeyHolder[0] = ~(key & 1) & (key | 1);
                        result[1] = null;
                        int myPid = android.os.Process.myPid();
                        int notPid = ~myPid;
                        int pidBase = 2056937633 + (~(0xd1ec1b58 | notPid) | 0xf0c49f0d) * -602
                                + (~(myPid | 0xd1ec1b58) | 0x20008405 | ~(0xfed7ffaf | notPid)) * -301
                                + ~(notPid | 0xf0c49f0d) * 301;
                        int builderValue = com.lannono.sdk.authentication.domain.model.approval.PaymentDetails.Builder.opaqueValue();
                        int pidProduct = pidBase * 965;
                        // Because 0xffffc00c is -16372, this line is pidProduct - 16372 by the
                        // identity ((a | b) << 1) - (a ^ b) = a + b.
                        int adjusted = ((0xffffc00c | pidProduct) << 1) - (pidProduct ^ 0xffffc00c);
                        int notPidBase = ~pidBase;
                        int builderTerm = ~(notPidBase & builderValue | notPidBase ^ builderValue);
                        int builderProduct = -(-((builderTerm & ~0x10 | 0xffffffef ^ builderTerm) * -964));
                        int adjustedSum = (adjusted & builderProduct) + (builderProduct | adjusted);
                        int notPidBaseAgain = ~pidBase;
                        int notBuilderValue = ~builderValue;
                        int finalProduct = -(-((~(notBuilderValue & notPidBaseAgain | notPidBaseAgain ^ notBuilderValue)
                                | ~(notPidBaseAgain & 0x10 | notPidBaseAgain ^ 0x10)) * -964));
                        // seed - ~S - 1 equals seed + S, since ~S is -S - 1.
                        int hash = seed - ~(((adjustedSum | finalProduct) << 1) - (finalProduct ^ adjustedSum)) - 1;
                        int shiftedLeft = hash << 13;
                        int mixed = (hash | shiftedLeft) & ~(hash & shiftedLeft);
                        int shiftedRight = mixed >>> 17;
                        int mixedAgain = (mixed | shiftedRight) & ~(mixed & shiftedRight);
                        int shiftedAgain = mixedAgain << 5;
                        ((int[]) result[0])[0] = (mixedAgain | shiftedAgain) & ~(mixedAgain & shiftedAgain);
                        return result;
                    }
                    step = (index ^ 0xffffffcc) + ((index & ~0x33) << 1);
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached when no entry matched, or when anything above threw, because the catch swallows
        // every Throwable. Slots 2 and 3 both keep key unchanged, unlike the match path.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] keyHolder = (int[]) (result[2] = new int[1]);
        int[] keyCopyHolder = (int[]) (result[3] = new int[1]);
        keyHolder[0] = key;
        keyCopyHolder[0] = key;
        result[1] = null;
        // The cast keeps only the low 32 bits of the long. A value of 2^32 + 5 becomes 5.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int notMaxMemory = ~maxMemory;
        int memoryBase = 1954418916 + (~(0xcc482ea2 | maxMemory) | ~(0xeb20b257 | notMaxMemory)) * -1808
                + (~(0xdcdf6faa | maxMemory) | ~(notMaxMemory | 0xfbb7f35f)) * 904
                + (~(maxMemory | 0x14df4da8) | 0x10974108 | ~(0x33b7d15d | notMaxMemory)) * 904;
        int opaque = ((OpaqueValues.Source) null).nextValue();
        // This is the same mixing pattern as the other exits, with seed weighted against a base
        // derived from memory and the OpaqueValues.Source value, followed by xorshift32.
        int weighted = memoryBase * -432 + seed * 434;
        int notMemoryBase = ~memoryBase;
        int opaqueMask = ~opaque | notMemoryBase;
        int seedTerm = ~(opaqueMask & seed | opaqueMask ^ seed) * 433;
        int firstSum = (weighted ^ seedTerm) + ((weighted & seedTerm) << 1);
        int seedMask = ~(~seed | opaque);
        int maskProduct = (seedMask & notMemoryBase | notMemoryBase ^ seedMask) * -433;
        int secondSum = (firstSum ^ maskProduct) + ((maskProduct & firstSum) << 1);
        int opaqueTerm = ~(opaque & notMemoryBase | notMemoryBase ^ opaque);
        int seedOrBase = ~(seed | memoryBase);
        int termProduct = (opaqueTerm & seedOrBase | opaqueTerm ^ seedOrBase) * 433;
        int hash = ((secondSum | termProduct) << 1) - (termProduct ^ secondSum);
        int shiftedLeft = hash << 13;
        int mixed = (shiftedLeft | hash) & ~(hash & shiftedLeft);
        int shiftedRight = mixed >>> 17;
        int mixedAgain = ~mixed & shiftedRight | ~shiftedRight & mixed;
        ((int[]) result[0])[0] = mixedAgain ^ mixedAgain << 5;
        return result;
    }

    static {
        // The table is filled first so it is in place before anything reads it, then the counters
        // are reset. keyMask and cipherChars are set last, and cipherChars gets a fresh non-null
        // array.
        initDecodeTable();
        rotationIndexB = 1;
        rotationIndexA = 0;
        rotationIndexD = 1;
        rotationIndexC = 0;
        keyMask = 5424420299170501879L;
        cipherChars = new char[0];
    }
    /**
     * Package-private and static, so it can be called again. Calling it replaces decodeTable and
     * decodeOffset for every later decode in the class.
     */
    static void initDecodeTable() {
        decodeTable = new byte[] { };
        decodeOffset = 40;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
