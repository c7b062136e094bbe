/*
 * Manages symmetric keys held in the Android Keystore and uses them to encrypt and decrypt byte
 * arrays. keyCreate builds a KeyGenParameterSpec through buildKeySpec, generates the key under an
 * alias, and can insist that the key lives in secure hardware. keyTypeSupported checks whether a
 * key type can be made by creating and deleting a probe key. encrypt and decrypt share one byte
 * layout in which the IV comes first and the ciphertext follows, and createIv reads that prefix
 * back. The keystore handle is inherited from KeyStoreStorage, and provider names are produced at
 * run time by decodeString, which uses decodeLiteral and the static keyTable.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/** @noinspection ALL*/
public final class SymmetricKeyMechanism extends KeyStoreStorage {
    /**
     * Byte table read by decodeLiteral to step from one output byte to the next; initTables fills
     * it before anything else in the class runs.
     */
    private static byte[] keyTable;
    private static int tableVersion;
    private static int nextSlot;
    private static int currentSlot;
    private static int bindCounter;
    private static int errorCounter;
    /**
     * Combined with every per-character value in decodeString before that value is narrowed to a
     * char.
     */
    private static long mixKey;

    static {
        // Runs before the counters are set, so keyTable is ready before any method can call
        // decodeLiteral.
        initTables();
        nextSlot = 0;
        currentSlot = 1;
        bindCounter = 0;
        errorCounter = 1;
        mixKey = -1170974888955046271L;
    }

    static void initTables() {
        keyTable = new byte[]{};
        tableVersion = 241;
    }

    /**
     * Returns true only when a key was generated and stored under alias, and, if hwBacking is set,
     * only when the keystore reports it inside secure hardware. Failures are reported as false
     * rather than as exceptions.
     */
    @Override
    public final boolean keyCreate(String alias, String algorithm, String blockmode, String padding, int keysize, boolean hwBacking) {
        if (Build.VERSION.SDK_INT < 23) {
            int counter = errorCounter + 47;
            bindCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return false;
        }
        // StrongBox is requested only on API 28 and above, where
        // KeyGenParameterSpec.Builder.setIsStrongBoxBacked exists.
        boolean useHw = hwBacking && Build.VERSION.SDK_INT >= 28;
        if (useHw) errorCounter = (bindCounter + 77) % 128;
        // The loop runs a second time only after StrongBox generation fails, with useHw cleared so
        // the retry asks for an ordinary keystore key.
        while (true) {
            try {
                int providerKey = View.combineMeasuredStates(0, 0) + 1277;
                Object[] provider = new Object[1];
                decodeString("", providerKey, provider);
                // The provider name comes from decodeString, so generation goes to a chosen
                // provider instead of the first that offers the algorithm.
                KeyGenerator keyGen = KeyGenerator.getInstance(algorithm, ((String) provider[0]).intern());
                keyGen.init(buildKeySpec(alias, blockmode, padding, keysize, useHw));
                keyGen.generateKey();
                // The key is read back from the keystore instead of using the object returned by
                // generateKey; keystore keys need no password, hence null.
                SecretKey key = (SecretKey) KeyStoreStorage.keyStore.getKey(alias, null);
                // The check below also runs after a StrongBox fallback, so a key that is merely
                // TEE-backed still passes, while a software-only key fails.
                if (hwBacking) {
                    String keyAlgorithm = key.getAlgorithm();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int factoryKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1277;
                    Object[] factoryProvider = new Object[1];
                    decodeString("", factoryKey, factoryProvider);
                    SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm, ((String) factoryProvider[0]).intern());
                    KeyInfo info = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);

                    // A key outside secure hardware is removed so that a failed creation does not
                    // leave a key under alias.
                    if (!info.isInsideSecureHardware()) {
                        Log.d("", "Not supported");
                        keyDelete(alias);
                        return false;
                    }
                    return true;
                }
                bindCounter = (errorCounter + 103) % 128;
                return true;
            } catch (Exception e) {
                // Only a StrongBoxUnavailableException on a StrongBox request leads to a retry;
                // every other exception ends the attempt.
                if (hwBacking && useHw && Build.VERSION.SDK_INT >= 28 && (e instanceof StrongBoxUnavailableException)) {
                    bindCounter = (errorCounter + 89) % 128;
                    Log.d("", "SE unavailable");
                    useHw = false;
                } else {
                    int counter = bindCounter + 109;
                    errorCounter = counter % 128;
                    if (counter % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Checks that a key with these parameters can be generated by creating one under a fixed probe
     * alias. A successful probe key is deleted at once, and any existing key under that alias is
     * replaced by generation.
     */
    @Override
    public final boolean keyTypeSupported(String algorithm, String blockmode, String padding, int keysize, boolean hwBacking) {
        int counter = bindCounter + 3;
        errorCounter = counter % 128;
        if (counter % 2 == 0) {
            boolean result = keyCreate("CSXKeyTypeProbe", algorithm, blockmode, padding, keysize, hwBacking);
            int trap = 21 / 0;
            if (result) {
                keyDelete("CSXKeyTypeProbe");
                return true;
            }
        } else {
            boolean result = keyCreate("CSXKeyTypeProbe", algorithm, blockmode, padding, keysize, hwBacking);
            if (result) {
                keyDelete("CSXKeyTypeProbe");
                return true;
            }
        }
        int next = errorCounter + 61;
        bindCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 22 / 0;
        }
        return false;
    }

    /**
     * Returns the IV followed by the ciphertext, or null when the alias is missing or the keystore
     * or cipher fails. The block mode and padding must match those the key was created with in
     * buildKeySpec.
     */
    @Override
    public final byte[] encrypt(String alias, String algorithm, String blockmode, String padding, byte[] data, byte[] aad) {
        try {
            if (!KeyStoreStorage.keyStore.containsAlias(alias)) {
                int counter = errorCounter + 15;
                bindCounter = counter % 128;
                if (counter % 2 != 0) {
                    int trap = 49 / 0;
                }
                return null;
            }
            // Keystore-held keys take no password, so null is passed.
            Key key = KeyStoreStorage.keyStore.getKey(alias, null);
            String transformation = algorithm + "/" + blockmode + "/" + padding;

            Cipher cipher = Cipher.getInstance(transformation);
            // No IV is supplied, because buildKeySpec sets randomized encryption required; the
            // cipher makes a fresh IV on each call.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // AAD has to be fed to the cipher before any plaintext, so it is added before the
            // stream writes the data.
            if (aad != null) {
                errorCounter = (bindCounter + 67) % 128;
                cipher.updateAAD(aad);
                bindCounter = (errorCounter + 91) % 128;
            }

            // Output layout: IV followed by the ciphertext
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The IV is written raw and unencrypted ahead of the ciphertext, so that decrypt can
            // rebuild the parameters from the same array.
            byte[] iv = cipher.getIV();
            baos.write(iv, 0, iv.length);
            CipherOutputStream cos = new CipherOutputStream(baos, cipher);
            cos.write(data);
            // Closing the stream calls doFinal, which emits the last block and, for GCM, the
            // authentication tag; without it the output would be cut short.
            cos.close();
            byte[] result = baos.toByteArray();
            int counter = errorCounter + 107;
            bindCounter = counter % 128;
            if (counter % 2 != 0) {
                int trap = 76 / 0;
            }
            return result;
        } catch (KeyStoreException | UnrecoverableKeyException | InvalidKeyException | NoSuchAlgorithmException |
                 NoSuchPaddingException | IOException e) {
            // Every checked failure is reported as null, so callers cannot tell a missing alias
            // from a cipher error.
            return null;
        }
    }

    /**
     * Reverses encrypt: it takes the IV from the front of data, then decrypts the remaining bytes.
     * Returns null when the alias is missing or the keystore or cipher fails.
     */
    @Override
    public final byte[] decrypt(String alias, String algorithm, String blockmode, String padding, byte[] data, byte[] aad) {
        errorCounter = (bindCounter + 35) % 128;
        try {
            if (!KeyStoreStorage.keyStore.containsAlias(alias)) {
                int counter = bindCounter + 19;
                errorCounter = counter % 128;
                if (counter % 2 == 0) {
                    int trap = 29 / 0;
                }
                return null;
            }
            Key key = KeyStoreStorage.keyStore.getKey(alias, null);
            String transformation = algorithm + "/" + blockmode + "/" + padding;
            Cipher cipher = Cipher.getInstance(transformation);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            // createIv consumes the IV bytes from bais, so the stream is left at the first
            // ciphertext byte when it reaches CipherInputStream.
            AlgorithmParameterSpec spec = SymmetricKeyMechanism.createIv(bais, blockmode, cipher.getBlockSize());
            // The IV must be given explicitly here, since in decrypt mode the cipher cannot
            // generate it.
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            if (aad != null) {
                errorCounter = (bindCounter + 125) % 128;
                cipher.updateAAD(aad);
            }
            // The cipher reads from the same stream, so only the bytes after the IV are decrypted.
            InputStream cis = new CipherInputStream(bais, cipher);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until read returns 0 or less; for GCM the tag is checked
            // only when the stream reaches its end.
            while ((len = cis.read(buffer, 0, 1024)) > 0) {
                baos.write(buffer, 0, len);
            }
            byte[] result = baos.toByteArray();
            errorCounter = (bindCounter + 95) % 128;
            return result;
        } catch (NoSuchPaddingException | UnrecoverableKeyException | NoSuchAlgorithmException |
                 InvalidKeyException | IOException | InvalidAlgorithmParameterException |
                 KeyStoreException e) {
            // As in encrypt, each checked failure collapses to null.
            return null;
        }
    }

    // Reads the IV that prefixes the ciphertext: 12 bytes for GCM, one block otherwise
    private static AlgorithmParameterSpec createIv(ByteArrayInputStream bais, String blockmode, int cipherBlockSize) {
        if (blockmode.equals("GCM")) {
            errorCounter = (bindCounter + 125) % 128;
            byte[] iv = new byte[12];
            bais.read(iv, 0, 12);
            // 128 is the tag length in bits, matching what keystore GCM appends during encrypt.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            return gcmSpec;
        } else {
            byte[] iv = new byte[cipherBlockSize];
            bais.read(iv, 0, cipherBlockSize);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            int counter = errorCounter + 105;
            bindCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return ivSpec;
        }
    }

    // Decodes an obfuscated string through reflectively resolved helper methods
    private static void decodeString(String input, int key, Object[] output) {
        try {
            int start = nextSlot + 87;
            currentSlot = start % 128;
            if (start % 2 == 0) {
                throw null;
            }
            // Characters are processed one by one, so each output character depends only on the
            // input character at the same index and on state held in d.
            char[] chars = input != null ? input.toCharArray() : null;
            DecodeState d = new DecodeState();
            d.seed = key;
            int length = chars.length;
            // Holds one long per input character; the first pass fills it and the second narrows
            // it to chars.
            long[] reg = new long[length];
            d.index = 0;
            // The loop index lives in d and is moved only by the reflectively invoked advance
            // method, so the loop ends only if that method steps d.index.
            while (d.index < chars.length) {
                int index = d.index;
                int step = currentSlot + 87;
                nextSlot = step % 128;
                char c = chars[index];
                if (step % 2 != 0) {
                    // The transform method is looked up in ReflectiveMethodCache by id and
                    // resolved only when the lookup yields null, so later characters reuse the
                    // cached Method.
                    Object transform = ReflectiveMethodCache.find(-2092540750);
                    if (transform == null) {
                        int offset = 39 - TextUtils.lastIndexOf("", '0', 0);
                        char marker = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 43093);
                        int size = TextUtils.indexOf("", "") + 2001;
                        byte salt = (byte) -1;
                        byte len = (byte) (salt + 1);
                        transform = ReflectiveMethodCache.resolve(offset, marker, size, 1971865436, false, decodeLiteral(salt, len, (byte) len),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The transform takes the character code and the shared state d twice, and
                    // returns a Long that is unboxed here.
                    long value = (Long) ((Method) transform).invoke(null, new Object[]{(int) c, d, d});
                    // The two branches combine the transformed value with mixKey in different
                    // ways; the step parity picks the branch for each character.
                    reg[index] = value / (mixKey % -8746885042090601597L);
                    Object advance = ReflectiveMethodCache.find(1563753892);
                    if (advance == null) {
                        int offset = TextUtils.indexOf("", '0', 0, 0) + 45;
                        char marker = (char) (View.resolveSizeAndState(0, 0, 0) + 7775);
                        int size = 3013 - (byte) KeyEvent.getModifierMetaStateMask();
                        byte salt = (byte) -1;
                        byte len = (byte) -salt;
                        advance = ReflectiveMethodCache.resolve(offset, marker, size, -1409620406, false,
                                decodeLiteral(salt, len, (byte) (len - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, new Object[]{d, d});
                } else {
                    Object transform = ReflectiveMethodCache.find(-2092540750);
                    if (transform == null) {
                        int offset = 40 - Color.blue(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char marker = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                + 43093);
                        int size = 2001 - KeyEvent.getDeadChar(0, 0);
                        byte salt = (byte) -1;
                        byte len = (byte) (salt + 1);
                        transform = ReflectiveMethodCache.resolve(offset, marker, size, 1971865436, false, decodeLiteral(salt, len, (byte) len),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    long value = (Long) ((Method) transform).invoke(null, new Object[]{(int) c, d, d});
                    reg[index] = value ^ (mixKey ^ 0x869cd265af031383L);
                    Object advance = ReflectiveMethodCache.find(1563753892);
                    if (advance == null) {
                        int offset = 44 - TextUtils.getCapsMode("", 0, 0);
                        char marker = (char) (View.getDefaultSize(0, 0) + 7775);
                        int size = KeyEvent.keyCodeFromString("") + 3014;
                        byte salt = (byte) -1;
                        byte len = (byte) -salt;
                        advance = ReflectiveMethodCache.resolve(offset, marker, size, -1409620406, false,
                                decodeLiteral(salt, len, (byte) (len - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, new Object[]{d, d});
                }
            }
            // The second pass converts the stored longs to characters, again moving d.index
            // through the advance method.
            char[] decrypted = new char[length];
            d.index = 0;
            while (d.index < chars.length) {
                int index = d.index;
                int step = currentSlot + 87;
                nextSlot = step % 128;
                // The narrowing cast keeps only the low 16 bits of each long.
                decrypted[index] = (char) (int) reg[index];
                Object advance = ReflectiveMethodCache.find(1563753892);
                if (step % 2 != 0) {
                    if (advance == null) {
                        int offset = 44 - KeyEvent.normalizeMetaState(0);
                        char marker = (char) (View.resolveSize(0, 0) + 7775);
                        int size = 3014 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte salt = (byte) -1;
                        byte len = (byte) -salt;
                        advance = ReflectiveMethodCache.resolve(offset, marker, size, -1409620406, false,
                                decodeLiteral(salt, len, (byte) (len - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, new Object[]{d, d});
                    throw null;
                }
                if (advance == null) {
                    int offset = ExpandableListView.getPackedPositionChild(0L) + 45;
                    char marker = (char) (7774 - TextUtils.lastIndexOf("", '0', 0));
                    int size = 3014 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    byte salt = (byte) -1;
                    byte len = (byte) -salt;
                    advance = ReflectiveMethodCache.resolve(offset, marker, size, -1409620406, false,
                            decodeLiteral(salt, len, (byte) (len - 1)), new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, new Object[]{d, d});
            }
            // The result is returned through output[0] instead of a return value, so callers pass
            // a one-element array and cast its contents.
            output[0] = new String(decrypted);
        } catch (Throwable t) {
            // Reflective calls wrap failures in InvocationTargetException, so the cause is
            // rethrown when there is one.
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
    }

    /**
     * Builds the key generation spec for an encrypt-and-decrypt key with exactly one block mode,
     * one padding and the given size in bits.
     */
    private static AlgorithmParameterSpec buildKeySpec(String alias, String blockmode, String padding, int keysize, boolean strongbox) throws InvalidAlgorithmParameterException {
        int counter = bindCounter + 59;
        errorCounter = counter % 128;
        if (counter % 2 == 0 ? Build.VERSION.SDK_INT < 113 : Build.VERSION.SDK_INT < 23) {
            throw new InvalidAlgorithmParameterException("Unsupported API level");
        }
        // Both purposes are set because encrypt and decrypt use the same alias.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        // Randomized encryption required stops callers from supplying their own IV, which is why
        // encrypt takes the IV from the cipher.
        builder
                .setBlockModes(blockmode)
                .setEncryptionPaddings(padding)
                .setRandomizedEncryptionRequired(true)
                .setKeySize(keysize);

        // StrongBox backing is set only on API 28 and above; on older levels the flag is ignored
        // without error.
        if (Build.VERSION.SDK_INT >= 28) {
            bindCounter = (errorCounter + 97) % 128;
            if (strongbox) {
                builder.setIsStrongBoxBacked(true);
            }
        }
        return builder.build();
    }

    // Builds a short string from the key table, starting from a derived first byte
    private static String decodeLiteral(int salt, int len, short seed) {
        // The first output byte is len * 5 + 114, truncated to a byte when stored.
        int m = len * 5 + 114;
        // Output length is 1 - 3 * seed, so seed 0 gives one byte and seed -1 gives four; both
        // calls in decodeString pass 0.
        int totalLen = 1 - seed * 3;
        byte[] table = keyTable;
        // skip starts at salt + 4 and is incremented before each table read, so the first read
        // uses index salt + 5.
        int skip = salt + 4;
        final byte keyBuffer[] = new byte[totalLen];
        int i = 0;
        if (table == null) {
            m = totalLen + m;
        }
        while (true) {
            skip++;
            // Each stored byte is the running sum of the start value and the table bytes read so
            // far.
            keyBuffer[i++] = (byte) m;
            if (i == totalLen) {
                // The hibyte constructor turns each byte into a char with a zero high byte, so the
                // string length equals totalLen.
                return new String(keyBuffer, 0);
            }
            // Read only when another byte is still needed, so a one-byte result never touches the
            // table.
            m += table[skip];
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it: generic erasure makes
     * the cast unchecked at run time. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) so the compiler sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
