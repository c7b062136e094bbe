/*
 * Creates and loads a secret key in a platform key store for use with a BiometricPrompt. The
 * constructor looks up a KeyStore and a KeyGenerator. generateSecretKey builds a
 * KeyGenParameterSpec that requires user authentication and generates the key, and getCryptoObject
 * reads the key back under the same alias and wraps an encrypt-mode Cipher in a CryptoObject.
 * Algorithm, provider, alias and cipher names are produced at run time by static decoders from
 * tables that the static initializer fills, so they are only usable once class initialization has
 * finished. Many calls also rewrite static counters that every instance shares.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;
import com.lannono.util.VersionUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Per-instance state is the key store, the generator and the lazily built spec builder; the static
 * fields hold the decoding tables, the seeds and the counters that the decoders and key methods
 * update.
 */
public class BiometricCryptoHelper {
    /**
     * Source bytes for decodeFieldName; assigned by initFieldNameBytes during class
     * initialization.
     */
    private static byte[] fieldNameBytes;
    private static int fieldNameOffset;
    /**
     * Source bytes for decodeMethodName; assigned by initMethodNameBytes, which the static
     * initializer runs first.
     */
    private static byte[] methodNameBytes;
    /**
     * Source bytes for decodeReflectName; read starting one past the index 45 minus start, so
     * calls need a table longer than that.
     */
    private static byte[] reflectNameBytes;
    private static int reflectNameOffset;
    private static int methodNameOffset;
    /**
     * Read by decodeString at offset plus index, so offset plus length must stay within this
     * array.
     */
    private static char[] charTable;
    /**
     * Used by decodeStringWithSeed, both XOR-ed with a constant for AuthUiData.rearrange and
     * passed unchanged to the per-character method.
     */
    private static long stringSeed;
    /**
     * Passed to the per-character mixing method in decodeString together with the index and the
     * caller's key.
     */
    private static long charSeed;
    /**
     * Counters rewritten as (other + constant) % 128; with non-negative inputs they stay in
     * 0..127, and they are plain statics shared by all instances.
     */
    private static int decodeCounter;
    private static int decodeState;
    private static int initState;
    private static int initCounter;
    private static int keyState;
    private static int keyCounter;
    /**
     * Log tag passed to every logger.warn call in this class.
     */
    private static final String TAG = BiometricCryptoHelper.class.getSimpleName();
    /**
     * Taken from the DependencyProvider singleton when the instance is built; generateSecretKey
     * asks it whether the Nougat-only spec option may be set.
     */
    private VersionUtils versionUtils = DependencyProvider.getInstance().getVersionUtils();
    @NonNull private Logger logger = DependencyProvider.getInstance().getLogger();
    /**
     * Stays null when the constructor's lookup fails; loadSecretKey and generateSecretKey then
     * return null instead of using it.
     */
    private KeyStore keyStore;
    /**
     * Null after a failed lookup in the constructor, which makes generateSecretKey return null.
     */
    private KeyGenerator keyGenerator;
    /**
     * Created on the first generateSecretKey call and then reused, so the alias and purposes are
     * fixed by that first call while block modes and paddings are set again on every call.
     */
    private KeyGenParameterSpec.Builder builder;

    static {
        // The byte tables are assigned before initSeeds, and initSeeds runs last; decodeString and
        // decodeStringWithSeed read charTable and the seeds, so they cannot work before this block
        // completes.
        initMethodNameBytes();
        decodeCounter = 0;
        decodeState = 1;
        initReflectNameBytes();
        initFieldNameBytes();
        initState = 0;
        initCounter = 1;
        keyState = 0;
        keyCounter = 1;
        initSeeds();
        // Results are unused.
        TextUtils.getTrimmedLength("");
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        TypedValue.complexToFloat(0);
        SystemClock.currentThreadTimeMillis();
        SystemClock.uptimeMillis();
        // With initCounter set to 1 just above, this gives (1 + 69) % 128 = 70.
        initState = (initCounter + 69) % 128;
    }

    /**
     * Looks up both crypto services once per instance; each failure is logged and leaves the
     * matching field null rather than failing construction.
     */
    public BiometricCryptoHelper() {
        try {
            Object[] objArr = new Object[1];
            // A fade duration below 65536 shifts to 0, so this decodes 15 entries with key 0
            // starting at offset 0, because TextUtils.indexOf of an empty string in an empty
            // string is 0.
            decodeString(15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.indexOf("", ""), objArr);
            // The decoded text names the KeyStore type; interning only affects string identity,
            // not the lookup.
            this.keyStore = KeyStore.getInstance(((String) objArr[0]).intern());
        } catch (KeyStoreException e) {
            this.logger.warn(TAG, Objects.requireNonNull(e.getMessage()), e);
            this.keyStore = null;
        }
        try {
            Object[] objArr2 = new Object[1];
            // complexToFloat(0) is 0, so the comparison yields 0 and the length is 3; key and
            // packed group are both 0, so decoding starts at offset 15.
            decodeString(3 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), (char) Gravity.getAbsoluteGravity(0, 0), 15 + ExpandableListView.getPackedPositionGroup(0), objArr2);
            String intern = ((String) objArr2[0]).intern();
            Object[] objArr3 = new Object[1];
            // getMirror('0') returns '0', so the key is 0; with a positive scroll friction the
            // offset is 1 - 1 = 0.
            decodeString(15 + TextUtils.indexOf("", ""), (char) (AndroidCharacter.getMirror('0') - '0'), 1 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), objArr3);
            // The first decoded name is the algorithm and the second the provider; either lookup
            // failure is caught below and leaves the generator null.
            this.keyGenerator = KeyGenerator.getInstance(intern, ((String) objArr3[0]).intern());
        } catch (NoSuchAlgorithmException | NoSuchProviderException e2) {
            this.logger.warn(TAG, Objects.requireNonNull(e2.getMessage()), e2);
            this.keyGenerator = null;
        }
    }

    /**
     * Decodes {@code length} entries of the character table, starting at {@code offset}, into {@code out[0]}.
     */
    private static void decodeString(int length, char key, int offset, Object[] out) {
        // Runs in two passes over a cursor object. The first pass turns each table entry into a
        // long through reflectively resolved methods, mixing in the index, charSeed and key. The
        // second pass narrows each long to a char. An exception raised inside an invoked method is
        // unwrapped to its cause and rethrown unchecked.
        try {
            // cursor.onCancel is the loop index; only the reflective advance call receives the
            // cursor, so the loop depends on that call moving the index forward.
            getImage cursor = new getImage();
            long[] values = new long[length];
            cursor.onCancel = 0;
            decodeState = (decodeCounter + 25) % 128;
            try {
                while (cursor.onCancel < length) {
                    int index = cursor.onCancel;
                    decodeState = (decodeCounter + 59) % 128;
                    char source = charTable[offset + index];
                    // Each lookup first asks for a cached member by numeric id; on null it
                    // resolves the member from a decoded length, key, offset, the same id, a name
                    // from decodeMethodName and the parameter types.
                    Object charMethod = processKeyExchange2Response.onBind(-624644967);
                    if (charMethod == null) {
                        int nameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 61;
                        char nameKey = (char) (2519 - View.MeasureSpec.getMode(0));
                        int nameOffset = 1703 - Color.green(0);
                        byte zero = (byte) 0;
                        charMethod = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, 738899831, false,
                                decodeMethodName(zero, zero, (byte) (zero + 3)), new Class[]{int.class});
                    }
                    // Invoked with a null receiver, so the resolved method must be static; the
                    // char is widened to int to match the int parameter type.
                    Long charValue = (Long) ((Method) charMethod).invoke(null, new Object[]{(int) source});
                    charValue.longValue();

                    Object mixMethod = processKeyExchange2Response.onBind(-451702350);
                    if (mixMethod == null) {
                        int nameLength = 39 - View.resolveSize(0, 0);
                        char nameKey = (char) TextUtils.getOffsetAfter("", 0);
                        int nameOffset = ExpandableListView.getPackedPositionType(0L) + 1387;
                        byte zero = (byte) 0;
                        mixMethod = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, 333285980, false,
                                decodeMethodName(zero, zero, zero),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    // The key char is widened to int and the index to long to match the
                    // four-parameter signature (long, long, long, int).
                    values[index] = (Long) ((Method) mixMethod).invoke(null,
                            new Object[]{charValue, (long) index, charSeed, (int) key});

                    Object advanceMethod = processKeyExchange2Response.onBind(-1963002154);
                    if (advanceMethod == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        // getMaxVolume is positive, so this is 1 + 42 = 43, with key 38030 and
                        // offset 433; the second-pass lookup works out to the same 43, 38030 and
                        // 433, so both resolve the same id.
                        advanceMethod = processKeyExchange2Response.onBind((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                + 42, (char) (38030 - Color.blue(0)),
                                (ViewConfiguration.getTapTimeout() >> 16) + 433, 2083581240, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{cursor, cursor});
                    decodeState = (decodeCounter + 51) % 128;
                }
                char[] chars = new char[length];
                cursor.onCancel = 0;
                while (cursor.onCancel < length) {
                    int index = cursor.onCancel;
                    // The narrowing cast keeps only the low 16 bits; for example 65601 (0x10041)
                    // becomes 65.
                    chars[index] = (char) (int) values[index];
                    Object advanceMethod = processKeyExchange2Response.onBind(-1963002154);
                    if (advanceMethod == null) {
                        advanceMethod = processKeyExchange2Response.onBind(TextUtils.getCapsMode("", 0, 0) + 43,
                                (char) (AndroidCharacter.getMirror('0') + 37982),
                                433 - (ViewConfiguration.getJumpTapTimeout() >> 16), 2083581240, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{cursor, cursor});
                }
                // The result comes back through out[0] because the method itself returns nothing.
                out[0] = new String(chars);
            } catch (Throwable failure) {
                // Method.invoke wraps a callee's exception in InvocationTargetException, so the
                // cause is thrown to surface the callee's real failure; any throwable without a
                // cause is rethrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes {@code input} with the string seed into {@code out[0]}.
     */
    private static void decodeStringWithSeed(String input, int value, Object[] out) {
        // The input chars are first reordered by AuthUiData.rearrange using the seed and value.
        // The first four results act as a repeating key, and each char from index 4 onward is
        // XOR-ed with one of them and mapped through a reflective method. Only the chars after the
        // key prefix form the result.
        try {
            char[] result = input != null ? input.toCharArray() : null;
            AuthUiData data = new AuthUiData();
            // A null input reaches rearrange as a null array.
            char[] digits = AuthUiData.rearrange(stringSeed ^ 0x82dfcf775b8da0aaL, result, value);
            // Decoding starts at index 4 and data.confirmCount is the loop index, moved forward
            // only by the reflective advance call below.
            data.confirmCount = 4;
            decodeState = (decodeCounter + 67) % 128;
            try {
                while (data.confirmCount < digits.length) {
                    int index = data.confirmCount;
                    // bindCount records the zero-based position in the output, which is the index
                    // minus the four key chars.
                    int position = data.bindCount = index - 4;
                    // Example: index 9 uses key char digits[1] and index 4 uses digits[0]; the
                    // loop starts at 4, so the four key chars are never overwritten while they are
                    // read.
                    long mixed = digits[index] ^ digits[index % 4];
                    Object charMethod = processKeyExchange2Response.onBind(2047429380);
                    if (charMethod == null) {
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // With a positive global action key timeout this is 43 - 1 = 42; the gid
                        // of an empty name is taken as -1 here, giving key 0.
                        int nameLength = 43 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                        char nameKey = (char) (-1 - android.os.Process.getGidForName(""));
                        int nameOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2378;
                        byte zero = (byte) 0;
                        charMethod = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -1933094678, false,
                                decodeMethodName(zero, zero, (byte) (zero | 7)),
                                new Class[]{long.class, long.class, long.class});
                    }
                    digits[index] = (Character) ((Method) charMethod).invoke(null,
                            new Object[]{mixed, (long) position, stringSeed});

                    Object advanceMethod = processKeyExchange2Response.onBind(-1609965577);
                    if (advanceMethod == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        // getMinVolume is 0, so the length stays 36; both colour channels of 0 are
                        // 0, giving key 0 and offset 1312.
                        int nameLength = 36 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char nameKey = (char) Color.green(0);
                        int nameOffset = Color.blue(0) + 1312;
                        byte zero = (byte) 0;
                        advanceMethod = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, 1455932441, false,
                                decodeMethodName(zero, zero, (byte) methodNameBytes.length),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{data, data});
                }
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four key chars; an array shorter than 4 gives a negative count and the
            // String constructor throws.
            String decoded = new String(digits, 4, digits.length - 4);
            int flow = decodeState + 75;
            decodeCounter = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called once from the static initializer, after the byte tables are assigned.
     */
    static void initSeeds() {
        charTable = new char[]{};
        charSeed = 7672693796791862874L;
        stringSeed = -2573346570493791546L;
    }

    /**
     * @return null if the key store is unavailable or holds no key under the alias.
     */
    private SecretKey loadSecretKey() {
        // Loading with a null parameter initializes the store without reading a stream, which must
        // happen before containsAlias or getKey.
        try {
            KeyStore keyStore = this.keyStore;
            if (keyStore != null) {
                keyState = (keyCounter + 97) % 128;
                keyStore.load(null);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] objArr = new Object[1];
                // With a positive elapsed CPU time the length is 23 - 1 = 22; indexOf finds no '0'
                // in "" and returns -1, so the key is 0, and the offset is 18.
                decodeString(23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (-1 - TextUtils.indexOf("", '0', 0)), 18 - TextUtils.getOffsetAfter("", 0), objArr);
                // Returns null when no entry exists under the alias, so a missing key is not an
                // exception.
                if (!this.keyStore.containsAlias(((String) objArr[0]).intern())) {
                    return null;
                }
                keyState = (keyCounter + 85) % 128;
                KeyStore keyStore2 = this.keyStore;
                Object[] objArr2 = new Object[1];
                // Works out to length 22, key 0 and offset 18, the same inputs as the alias check
                // above, so the entry fetched is the one just checked.
                decodeString((ViewConfiguration.getTapTimeout() >> 16) + 22, (char) TextUtils.indexOf("", ""), 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16), objArr2);
                // No password is passed; the entry is cast to SecretKey, so a non-secret entry
                // under this alias would fail the cast.
                return (SecretKey) keyStore2.getKey(((String) objArr2[0]).intern(), null);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @return the BiometricPrompt.CryptoObject to be used for authentication
     */
    @NonNull
    private static BiometricPrompt.CryptoObject createCipher(SecretKey secretKey) {
        // The transformation name comes from decodeStringWithSeed with value 0, since
        // MeasureSpec.getMode(0) is 0.
        try {
            Object[] objArr = new Object[1];
            decodeStringWithSeed("", View.MeasureSpec.getMode(0), objArr);
            Cipher instance = Cipher.getInstance(((String) objArr[0]).intern());
            // Mode 1 is Cipher.ENCRYPT_MODE; a key whose biometric enrollment has changed fails
            // here with an InvalidKeyException subclass, which rethrow passes on unchecked.
            instance.init(1, secretKey);
            // The prompt receives this cipher so that the key can be used once the user
            // authenticates.
            BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(instance);
            int flow = keyCounter + 115;
            keyState = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            return cryptoObject;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Loads the stored secret key and wraps it in a crypto object; returns null when no key is stored.
     */
    final BiometricPrompt.CryptoObject getCryptoObject() throws NoSuchAlgorithmException, IOException, CertificateException, java.security.UnrecoverableKeyException, KeyStoreException, java.security.InvalidKeyException, javax.crypto.NoSuchPaddingException {
        int flow = keyCounter + 121;
        keyState = flow % 128;
        if (flow % 2 != 0) {
            loadSecretKey();
            throw null;
        }
        // A null key is passed on as a null result rather than an exception, matching
        // loadSecretKey.
        SecretKey loadSecretKey = loadSecretKey();
        if (loadSecretKey != null) {
            return createCipher(loadSecretKey);
        }
        keyState = (keyCounter + 11) % 128;
        return null;
    }

    /**
     * Generates a new key in the key store that requires user authentication.
     *
     * @return the generated key, or null if the key store or key generator is unavailable or generation fails
     */
    public final SecretKey generateSecretKey() {
        try {
            int flow = keyCounter + 65;
            int flowState = flow % 128;
            keyState = flowState;
            if (flow % 2 != 0) {
                KeyStore keyStore = this.keyStore;
                int trap = 38 / 0;
                if (keyStore == null) {
                    return null;
                }
            } else if (this.keyStore == null) {
                return null;
            }
            // Generation needs both services; either lookup failing in the constructor makes this
            // return null.
            if (this.keyGenerator == null) {
                return null;
            }
            flowState += 61;
            keyCounter = flowState % 128;
            try {
                if (flowState % 2 == 0) {
                    this.keyStore.load(null);
                    throw null;
                }
                // The store must be loaded before the generator writes a new entry into it.
                this.keyStore.load(null);
                if (this.builder == null) {
                    KeyGenSupport.prepare();
                    Object[] objArr = new Object[1];
                    // Length 22, key 0 and offset 18 are the same inputs loadSecretKey decodes, so
                    // the key is generated under the alias it later reads; purposes 3 is
                    // PURPOSE_ENCRYPT | PURPOSE_DECRYPT.
                    decodeString(22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) View.resolveSizeAndState(0, 0, 0), 18 + View.getDefaultSize(0, 0), objArr);
                    this.builder = new KeyGenParameterSpec.Builder(((String) objArr[0]).intern(), 3);
                    keyState = (keyCounter + 5) % 128;
                }
                Object[] blockMode = new Object[1];
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so adding 16777216 passes
                // value 0.
                decodeStringWithSeed("", Color.rgb(0, 0, 0) + 16777216, blockMode);
                // Requiring user authentication means the key can only be used after the user
                // authenticates.
                KeyGenParameterSpec.Builder userAuthenticationRequired = this.builder.setBlockModes(((String) blockMode[0]).intern()).setUserAuthenticationRequired(true);
                Object[] objArr2 = new Object[1];
                // Decodes 9 entries with key 45498 from offset 40, since the fling velocity shift,
                // indexOf and alpha of 0 are all 0; the result names the encryption padding.
                decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9, (char) (45498 + TextUtils.indexOf("", "", 0)), Color.alpha(0) + 40, objArr2);
                userAuthenticationRequired.setEncryptionPaddings(((String) objArr2[0]).intern());
                // setInvalidatedByBiometricEnrollment only exists from API 24, so it is set only
                // when the version check passes.
                if (this.versionUtils.isAtLeastNougat()) {
                    this.builder.setInvalidatedByBiometricEnrollment(true);
                }
                // The spec is rebuilt on each call from the shared builder, and generateKey stores
                // the key in the store under the alias.
                this.keyGenerator.init(this.builder.build());
                return this.keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                // After logging, the block below runs, and the method always returns null when
                // this catch is taken; failures not listed here go to the outer catch and are
                // rethrown.
                this.logger.warn(TAG, Objects.requireNonNull(e.getMessage()), e);

                // Bookkeeping through reflectively resolved members after a failed generation.
                Object stampField = processKeyExchange2Response.onBind(1138189000);
                if (stampField == null) {
                    int nameLength = 59 - ExpandableListView.getPackedPositionChild(0L);
                    char nameKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int nameOffset = KeyEvent.keyCodeFromString("") + 989;
                    byte last = fieldNameBytes[7];
                    byte previous = (byte) (last - 1);
                    Object[] fieldName = new Object[1];
                    decodeFieldName(previous, previous, last, fieldName);
                    stampField = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -1256621786, false, (String) fieldName[0], null);
                }
                // getLong with a null receiver reads a static field.
                long stamp = ((Field) stampField).getLong(null);
                Object[] state;
                check: {
                    // The cached array is reused only when a time is stored and the clock method's
                    // value is at most 2018 past it; for example, a stamp of 1000 reuses it at
                    // 2500 (3018 >= 2500) but not at 4000.
                    if (stamp != -1L) {
                        Object[] clockClassName = new Object[1];
                        decodeString(TextUtils.indexOf("", '0', 0, 0) + 23, (char) (TextUtils.indexOf("", "", 0, 0) + 41299), 49 - Drawable.resolveOpacity(0, 0), clockClassName);
                        Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                        Object[] clockMethodName = new Object[1];
                        decodeString(15 - (ViewConfiguration.getTapTimeout() >> 16), (char) Gravity.getAbsoluteGravity(0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 71, clockMethodName);
                        if (stamp + 2018L >= ((Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern(), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).longValue()) {
                            Object cacheField = processKeyExchange2Response.onBind(-684494528);
                            if (cacheField == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                int nameLength = 61 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                char nameKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                int nameOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 989;
                                byte last = fieldNameBytes[7];
                                byte previous = (byte) (last - 1);
                                Object[] fieldName = new Object[1];
                                decodeFieldName(last, previous, previous, fieldName);
                                cacheField = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, 570256046, false, (String) fieldName[0], null);
                            }
                            // The cached array holds an int[1] at index 0, a String at index 1 and
                            // int[1] holders at indexes 2 and 3.
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            state = new Object[4];
                            state[0] = new int[1];
                            int[] secondSlot = new int[1];
                            state[2] = secondSlot;
                            int[] thirdSlot = new int[1];
                            state[3] = thirdSlot;
                            // The values are copied into new holders, so writing state[0] later
                            // does not change the cached array.
                            int cachedSecond = ((int[]) cached[2])[0];
                            int cachedThird = ((int[]) cached[3])[0];
                            String cachedName = (String) cached[1];
                            secondSlot[0] = cachedSecond;
                            thirdSlot[0] = cachedThird;
                            state[1] = cachedName;
                            // Mixes the active thread count and fixed constants into one int
                            // before the shift steps.
                            int activeCount = Thread.activeCount();
                            int inverted = ~activeCount;
                            int mixed = 1351186484 + (0x25fbb7ff | activeCount) * -676
                                    + (~(0x247a35ea | inverted) | 0xda044800) * 676
                                    + (~(activeCount | 0xfe7e7dea) | (~(inverted | 0x5a1b235) | 0x205a05ca)) * 676
                                    + 1974474872;
                            // The shifts by 13, 17 and 5 are the xorshift32 steps applied to the
                            // mixed value.
                            int shifted = mixed << 13 ^ mixed;
                            int folded = shifted ^ shifted >>> 17;
                            ((int[]) state[0])[0] = folded ^ folded << 5;
                            break check;
                        }
                    }
                    // Reached when nothing is cached or the stored time is too old: a fresh state
                    // is computed and, when a Context is available, cached.
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextNameLength = 27 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                    char contextNameKey = (char) View.resolveSizeAndState(0, 0, 0);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int contextNameOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 86;
                    Object[] contextClassName = new Object[1];
                    decodeString(contextNameLength, contextNameKey, contextNameOffset, contextClassName);
                    Class<?> contextSource = Class.forName(((String) contextClassName[0]).intern());
                    Object[] contextMethodName = new Object[1];
                    decodeStringWithSeed("", View.combineMeasuredStates(0, 0), contextMethodName);
                    // The Context comes from a static no-argument method on the decoded class,
                    // invoked with a null receiver.
                    Context context = (Context) contextSource.getMethod(((String) contextMethodName[0]).intern(), (Class<?>[]) null).invoke(null, (Object[]) null);
                    if (context != null) {
                        // A ContextWrapper with no base context is treated as having no context;
                        // otherwise the application context is used.
                        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    Object[] hashClassName = new Object[1];
                    decodeStringWithSeed("", ViewConfiguration.getKeyRepeatDelay() >> 16, hashClassName);
                    Class<?> hashSource = Class.forName(((String) hashClassName[0]).intern());
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int hashNameLength = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    char hashNameKey = (char) (337 - Gravity.getAbsoluteGravity(0, 0));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int hashNameOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 112;
                    Object[] hashMethodName = new Object[1];
                    decodeString(hashNameLength, hashNameKey, hashNameOffset, hashMethodName);
                    // Calls a static method of the decoded class with this instance as its Object
                    // argument; the result must be an Integer.
                    int hash = ((Integer) hashSource.getMethod(((String) hashMethodName[0]).intern(), Object.class).invoke(null, this))
                            .intValue();
                    try {
                        // Arguments are the context (possibly null), the hash, 0 and a constant
                        // that also appears in the mixing step above.
                        Object[] args = new Object[]{context, hash, 0, 1974474872};
                        byte first = (byte) 42;
                        Object[] checkClassName = new Object[1];
                        // first & 0xf0 is 32, so the class name has 32 + 6 = 38 bytes, read
                        // starting after index 45 - 42 = 3.
                        decodeReflectName(first, (byte) (first & 0xf0), (byte) 1, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte nameStart = reflectNameBytes[11];
                        byte nameEnd = (byte) (nameStart - 5);
                        Object[] checkMethodName = new Object[1];
                        decodeReflectName(nameStart, nameEnd, nameEnd, checkMethodName);
                        // The returned array must have the same four-slot layout as the cached
                        // one, because the slots are read by position below.
                        state = (Object[]) checkClass.getMethod((String) checkMethodName[0], Context.class, int.class, int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable invokeFailure) {
                        Throwable cause = invokeFailure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeFailure;
                    }
                    // Without a Context the fresh state is used only for this call and nothing is
                    // cached, so the next failure computes it again.
                    if (context != null) {
                        keyCounter = (keyState + 23) % 128;
                        Object cacheField = processKeyExchange2Response.onBind(-684494528);
                        if (cacheField == null) {
                            int nameLength = 60 - View.resolveSizeAndState(0, 0, 0);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char nameKey = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                            int nameOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 989;
                            byte last = fieldNameBytes[7];
                            byte previous = (byte) (last - 1);
                            Object[] fieldName = new Object[1];
                            decodeFieldName(last, previous, previous, fieldName);
                            cacheField = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, 570256046, false, (String) fieldName[0], null);
                        }
                        ((Field) cacheField).set(null, state);
                        long now;
                        try {
                            int nameLength = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char nameKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 41300);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int nameOffset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 48;
                            Object[] clockClassName = new Object[1];
                            decodeString(nameLength, nameKey, nameOffset, clockClassName);
                            Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                            int methodLength = 14 - TextUtils.indexOf("", '0', 0);
                            char methodKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int methodOffset = 71 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            Object[] clockMethodName = new Object[1];
                            decodeString(methodLength, methodKey, methodOffset, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern(), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).longValue();
                        } catch (Exception lookupFailure) {
                            // Any failure to read the clock becomes a RuntimeException with no
                            // message or cause.
                            throw new RuntimeException();
                        }
                        Long nowValue = now;
                        Object nowField = processKeyExchange2Response.onBind(1138189000);
                        if (nowField == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int nameLength = 61 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char nameKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            long uptime = SystemClock.uptimeMillis();
                            int nameOffset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 988;
                            byte last = fieldNameBytes[7];
                            byte previous = (byte) (last - 1);
                            Object[] fieldName = new Object[1];
                            decodeFieldName(previous, previous, last, fieldName);
                            nowField = processKeyExchange2Response.onBind(nameLength, nameKey, nameOffset, -1256621786, false, (String) fieldName[0],
                                    null);
                        }
                        ((Field) nowField).set(null, nowValue);
                    }
                }
                // Slots 3 and 2 are compared; each branch then builds a four-slot array with a new
                // seed mixed from a different runtime value.
                int expected = ((int[]) state[3])[0];
                int actual = ((int[]) state[2])[0];
                if (actual == expected) {
                    keyState = (keyCounter + 17) % 128;
                    Object[] next = new Object[4];
                    next[0] = new int[1];
                    int[] nextSecond = new int[1];
                    next[2] = nextSecond;
                    int[] nextThird = new int[1];
                    next[3] = nextThird;
                    int seed = ((int[]) state[0])[0];
                    int second = ((int[]) state[2])[0];
                    int third = ((int[]) state[3])[0];
                    String name = (String) state[1];
                    nextSecond[0] = second;
                    nextThird[0] = third;
                    next[1] = name;
                    // In this branch the current thread's priority is mixed into the seed from
                    // state[0].
                    int priority = Thread.currentThread().getPriority();
                    int inverted = ~priority;
                    int mixed = seed + (2115476596 + ~(priority | 0x203c673e) * 216 + (0x217fe7bf | inverted) * -216
                            + (~(inverted | 0x203c673e) | 0xfe9c1c76) * 216);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[0])[0] = folded ^ folded << 5;
                } else {
                    // expected ^ actual is an int that is sign-extended before the long XOR; for
                    // example 5 and 3 give 6, so the code is 0x9d466f0900000006.
                    long code = expected ^ actual ^ 0x9d466f0900000000L;
                    try {
                        Object[] args = new Object[]{code, -1656328435L};
                        byte zero = (byte) 0;
                        // flag is 0x1d, which is 29, so the class name has 29 + 6 = 35 bytes, read
                        // starting after index 45.
                        byte flag = (byte) (zero | 0x1d);
                        Object[] reportClassName = new Object[1];
                        decodeReflectName(zero, flag, (byte) (flag & 3), reportClassName);
                        Class<?> reportClass = Class.forName((String) reportClassName[0]);
                        byte nameStart = reflectNameBytes[11];
                        byte nameEnd = (byte) (nameStart - 5);
                        Object[] reportMethodName = new Object[1];
                        decodeReflectName(nameStart, nameEnd, nameEnd, reportMethodName);
                        // Passes the code and a constant to a static (long, long) method of the
                        // decoded class.
                        reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                    } catch (Throwable invokeFailure) {
                        Throwable cause = invokeFailure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeFailure;
                    }
                    Object[] next = new Object[4];
                    next[0] = new int[1];
                    int[] nextSecond = new int[1];
                    next[2] = nextSecond;
                    int[] nextThird = new int[1];
                    next[3] = nextThird;
                    int seed = ((int[]) state[0])[0];
                    int second = ((int[]) state[2])[0];
                    int third = ((int[]) state[3])[0];
                    String name = (String) state[1];
                    nextSecond[0] = second;
                    nextThird[0] = third;
                    next[1] = name;
                    // In this branch the identity hash of this instance is mixed into the seed.
                    int identityHashCode = System.identityHashCode(this);
                    int masked = ~(0xf5831236 | ~identityHashCode);
                    int mixed = seed + ((0x14031022 | masked | ~(0xa7cedc9 | identityHashCode)) * -338 - 1964781416
                            + (~(identityHashCode | 0x1e7ffdeb) | masked) * 338);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[0])[0] = folded ^ folded << 5;
                }
            }
            // Reached only after a caught generation failure, once the block above finishes.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes 105 - seed as the first byte and subtracts each table byte in turn to get the next.
     * Every shown call passes 0 for start and shift, which makes the array one byte long with last
     * equal to 0, so the result is a single char. The deprecated String(byte[], int) constructor
     * with a high byte of 0 maps each byte to a char in 0..255.
     */
    private static String decodeMethodName(short start, short shift, int seed) {
        int value = 105 - seed;
        int length = start * 4;
        int index = 4 - shift * 4;
        byte[] source = methodNameBytes;
        byte[] result = new byte[1 - length];
        int last = 0 - length;
        int position;
        int step;
        if (source == null) {
            position = 0;
            step = last;
        } else {
            result[0] = (byte) value;
            position = 1;
            if (0 == last) {
                return new String(result, 0);
            }
            step = source[index];
        }
        while (true) {
            index++;
            value += -step;
            int current = position;
            result[current] = (byte) value;
            position = current + 1;
            if (current == last) {
                break;
            }
            step = source[index];
        }
        return new String(result, 0);
    }

    /**
     * Produces 9 - 2 * length bytes: the first is 3 * shift + 111, and each later byte is the
     * previous one minus the table byte plus 1, read from index 6 * start + 4 onward. For example,
     * length 1 yields 7 bytes and reads 6 table entries. A null table flips the starting value and
     * skips one index.
     */
    private static void decodeFieldName(int start, short shift, short length, Object[] out) {
        int value = shift * 3 + 111;
        int index = start * 6 + 4;
        int doubled = length * 2;
        byte[] source = fieldNameBytes;
        byte[] result = new byte[9 - doubled];
        int last = 8 - doubled;
        int position = 0;
        if (source == null) {
            value = last + -value + 1;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + -source[index] + 1;
            index++;
        }
    }

    /**
     * Produces length + 6 bytes: the first is 111 - 12 * shift, and each later byte adds the next
     * table byte plus 2. The index is advanced before each read, so the first read is at 46 -
     * start; length 1 reads 6 entries, from 46 - start to 51 - start.
     */
    private static void decodeReflectName(short start, int length, short shift, Object[] out) {
        int index = 45 - start;
        int size = length + 6;
        byte[] source = reflectNameBytes;
        int value = 111 - shift * 12;
        byte[] result = new byte[size];
        int position = 0;
        if (source == null) {
            value = size + value + 2;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == size) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value + source[index] + 2;
        }
    }

    /**
     * Called from the static initializer before any field name is decoded.
     */
    static void initFieldNameBytes() {
        fieldNameBytes = new byte[]{};
        fieldNameOffset = 250;
    }

    /**
     * Called from the static initializer before any decodeReflectName call.
     */
    static void initReflectNameBytes() {
        reflectNameBytes = new byte[]{};
        reflectNameOffset = 150;
    }

    /**
     * Runs first in the static initializer, ahead of the other tables.
     */
    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameOffset = 57;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
