/*
 * Produces a string value, read through getValue, from a public key held in a KeyStore. The
 * constructor asks the nested KeyStoreHandler for the encoded public key of the certificate under
 * an alias, or for the public key of a newly generated pair when there is none. It turns the key
 * bytes into a String using a charset name decoded at runtime, then passes that String through
 * CryptoHexEncoder with a lowercase HexConverter. Keystore and encoding failures are logged and
 * rethrown as SingleResult.ResultException. Both classes keep static counters that their methods
 * advance mod 128 on each call.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;
import com.lannono.util.HexConverter;
import com.lannono.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

/**
 * Implements SingleResult, so callers read the encoded key through getValue; the value is fixed
 * once construction succeeds.
 */
public class GatewayUrlProvider implements SingleResult {


    /**
     * Used as the log tag in the constructor's error path and returned by getClassName, which
     * KeyStoreHandler.generatedKey uses for its own log line.
     */
    private static final String className = GatewayUrlProvider.class.getName();
    /**
     * Holds the hex output of CryptoHexEncoder; the constructor either assigns it or throws, so a
     * constructed instance never has it unset.
     */
    @NonNull private final String gatewayUrl;

    /**
     * Read by decodeText; initDecodeTable sets it during static initialisation, before any
     * decoding call can run.
     */
    private static byte[] decodeTable;
    private static int decodeSeed;
    /**
     * sequenceIndex and sequenceStep start at 0 and 1 and only ever get non-negative sums reduced
     * mod 128, so they stay within 0 to 127.
     */
    private static int sequenceIndex;
    private static int sequenceStep;
    /**
     * stateA to stateD are shared counters updated mod 128 by getClassName, selectKey and
     * getValue.
     */
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    /**
     * Source words for the round keys built in decodeString; replaced by initKeyWords during
     * static initialisation.
     */
    private static int[] keyWords;

    static {
        // Both tables must be set here, before any decodeText or decodeString call, because those
        // methods read them without further checks.
        initDecodeTable();
        sequenceIndex = 0;
        sequenceStep = 1;
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initKeyWords();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getTouchSlop();
        // With stateB set to 1 just above, stateA becomes (1 + 83) % 128 = 84.
        stateA = (stateB + 83) % 128;
    }

    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 131;
    }

    static void initKeyWords() {
        keyWords = new int[]{};
    }

    /**
     * The constructor. Sets the gateway url based on available keystore information.
     *
     * @param keystoreHandler instance to use.
     * @param alias to request from the keystore
     * @throws SingleResult.ResultException if things go wrong
     */
    GatewayUrlProvider(@NonNull KeyStoreHandler keystoreHandler, @NonNull String alias) throws SingleResult.ResultException {
        try {
            // An existing certificate key for the alias is preferred; a new key pair is generated
            // only when the keystore has none.
            final String publicKey = selectKey(keystoreHandler, alias);
            final SharedInstance sharedInstance = SharedInstance.Holder.INSTANCE;
            final com.lannono.cryptolib.Crypto crypto = DependencyProvider.getInstance().getCrypto();
            final HexConverter hexConverter = new HexConverter(HexConverter.OutputCase.LOWERCASE);
            // The encoded public key String becomes the provider's value, so its form depends
            // entirely on the crypto instance from DependencyProvider and on lowercase hex output.
            final String encryptedPublicKey = new CryptoHexEncoder(crypto, hexConverter).encode(publicKey);

            gatewayUrl = encryptedPublicKey;
        } catch (KeyStoreException | UnsupportedEncodingException e) {
            // The original exception reaches only the verbose log; the ResultException thrown
            // afterwards carries just a decoded message and not the cause.
            Logger logger = DependencyProvider.getInstance().getLogger();
            Object[] logMessage = new Object[1];
            // decodeString writes its result into element 0 of the supplied array, which is then
            // interned before use.
            decodeString(new int[]{}, TextUtils.getOffsetBefore("", 0) + 35, logMessage);
            logger.verbose(className, ((String) logMessage[0]).intern(), e);
            Object[] errorMessage = new Object[1];
            decodeString(new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 53, errorMessage);
            throw new SingleResult.ResultException(((String) errorMessage[0]).intern());
        }
    }

    /**
     * Builds a short name from the decode table.
     */
    private static String decodeText(byte lengthSeed, short offsetSeed, int valueSeed) {
        // Builds a String one byte per step: the first byte is 116 - valueSeed, and each later
        // byte subtracts the next table entry from the previous one. Example: with lengthSeed 0
        // the array holds one byte, index reaches last on the first pass, and the table is never
        // read.
        int doubled = lengthSeed * 2;
        int value = 116 - valueSeed;
        int position = 3 - offsetSeed * 3;
        byte[] table = decodeTable;
        // The length is 1 - 2 * lengthSeed, so lengthSeed must be 0 or negative; a positive value
        // makes the length negative and the allocation throws NegativeArraySizeException.
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = -1;
        if (table == null) {
            index = -1;
            value = -position + value;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor uses the int as the high byte of each char,
                // so with 0 each byte becomes a char in the range 0 to 255.
                return new String(out, 0);
            }
            position++;
            // position starts at 3 - 3 * offsetSeed and is incremented before each read, so the
            // first table entry read is at index 4 - 3 * offsetSeed.
            value = -table[position] + value;
        }
    }

    /**
     * Decodes a block-encoded string and stores it in result[0].
     */
    private static void decodeString(int[] encoded, int length, Object[] result) {
        // Decodes pairs of ints as 64-bit blocks through 16 Feistel-style rounds and writes four
        // chars per block. The round keys come from keyWords after each word has passed through a
        // reflectively invoked int-to-int method. The string is then cut to length and stored in
        // result[0]. roundKeys needs at least 18 entries and encoded an even length.
        FeistelState iClContainer = new FeistelState();
        char[] block = new char[4];
        // Two chars are reserved for every int; the final String is trimmed to length, so length
        // must not exceed encoded.length * 2.
        char[] output = new char[(encoded.length * 2)];
        int[] words = keyWords;
        if (words != null) {
            int next = sequenceIndex + 7;
            sequenceStep = next % 128;
            int count;
            int[] decodedWords;
            int index;
            // The parity of the counter picks the start index; when it is 1, decodedWords[0] is
            // never written and stays 0.
            if (next % 2 == 0) {
                count = words.length;
                decodedWords = new int[count];
                index = 1;
            } else {
                count = words.length;
                decodedWords = new int[count];
                index = 0;
            }
            while (index < count) {
                sequenceIndex = (sequenceStep + 43) % 128;
                int word = words[index];
                int value;
                try {
                    Object[] args = {word};
                    // find returns a previously resolved method object or null; on null, resolve
                    // is called with a name built by decodeText and an int parameter list, and the
                    // result is invoked statically with a null receiver.
                    Object method = ReflectiveMethodCache.find(911725899);
                    if (method == null) {
                        method = ReflectiveMethodCache.resolve(44 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (TextUtils.indexOf("", '0', 0, 0) + 39436), 2254 - TextUtils.lastIndexOf("", '0'), -1063661915, false, decodeText((byte) 0, (byte) 0, (byte) 5), new Class[]{int.class});
                    }
                    value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // Reflection wraps target exceptions, so the cause is unwrapped when present
                    // and rethrown through rethrowUnchecked, which lets checked exceptions pass
                    // without a throws clause.
                    throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                }
                decodedWords[index] = value;
                index++;
                sequenceStep = (sequenceIndex + 97) % 128;
            }
            words = decodedWords;
        }
        // count comes from the transformed words, but roundKeys is filled from keySource below, so
        // keySource must have at least count entries or arraycopy throws.
        int count = words.length;
        int[] roundKeys = new int[count];
        int[] keySource = keyWords;
        if (keySource != null) {
            int sourceLength = keySource.length;
            int[] decodedSource = new int[sourceLength];
            int index = 0;
            while (index < sourceLength) {
                int next = sequenceIndex + 27;
                sequenceStep = next % 128;
                if (next % 2 == 0) {
                    int word = keySource[index];
                    int value;
                    try {
                        Object[] args = {word};
                        Object method = ReflectiveMethodCache.find(911725899);
                        if (method == null) {
                            method = ReflectiveMethodCache.resolve(44 - Color.red(0), (char) (39435 - TextUtils.indexOf("", "", 0, 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 2255, -1063661915, false, decodeText((byte) 0, (byte) 0, (byte) 5), new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                    }
                    decodedSource[index] = value;
                    index >>>= 1;
                } else {
                    int word = keySource[index];
                    int value;
                    try {
                        Object[] args = {word};
                        Object method = ReflectiveMethodCache.find(911725899);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int nameLength = 45 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            char nameKey = (char) (39435 - (android.os.Process.myTid() >> 22));
                            float minVolume = AudioTrack.getMinVolume();
                            int nameOffset = 2255 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            method = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -1063661915, false, decodeText((byte) 0, (byte) 0, (byte) 5), new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                    }
                    decodedSource[index] = value;
                    index++;
                }
            }
            keySource = decodedSource;
        }
        // Copies exactly count transformed key words into roundKeys.
        System.arraycopy(keySource, 0, roundKeys, 0, count);
        iClContainer.index = 0;
        // Only the reflectively invoked advance call at the end of each block changes
        // iClContainer.index; nothing else in this loop modifies it.
        while (iClContainer.index < encoded.length) {
            // Each int is split into its high and low 16-bit halves and rebuilt below. Example:
            // encoded[i] = 0x00010002 gives block[0] = 1, block[1] = 2, and left = (1 << 16) + 2 =
            // 0x00010002.
            block[0] = (char) (encoded[iClContainer.index] >> 16);
            block[1] = (char) encoded[iClContainer.index];
            block[2] = (char) (encoded[iClContainer.index + 1] >> 16);
            block[3] = (char) encoded[iClContainer.index + 1];
            iClContainer.left = (block[0] << 16) + block[1];
            iClContainer.right = (block[2] << 16) + block[3];
            // reverseKeys is called once before the rounds and once after the block is finished,
            // bracketing every block with the same pair of calls.
            FeistelState.reverseKeys(roundKeys);
            int round = 0;
            while (round < 16) {
                // Each round XORs left with the round key, mixes it with roundFunction, and hands
                // the state and mixed value to a reflective call; its result becomes the new right
                // half while the old right half becomes left.
                iClContainer.left ^= roundKeys[round];
                int mixed = FeistelState.roundFunction(iClContainer.left);
                try {
                    Object[] args = {iClContainer, Integer.valueOf(mixed), iClContainer, iClContainer};
                    Object method = ReflectiveMethodCache.find(-343812342);
                    if (method == null) {
                        method = ReflectiveMethodCache.resolve(39 - Color.red(0), (char) (14676 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.indexOf("", "", 0, 0) + 3306, 491769060, false, decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, int.class, Object.class, Object.class});
                    }
                    Integer num = (Integer) ((Method) method).invoke(null, args);
                    iClContainer.left = iClContainer.right;
                    iClContainer.right = num.intValue();
                    round++;
                } catch (Throwable th) {
                    throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                }
            }
            // Undoes the swap made by the last round, then whitens the two halves with
            // roundKeys[16] and roundKeys[17]; this is why the key array needs at least 18
            // entries.
            int swapped = iClContainer.right;
            iClContainer.right = iClContainer.left;
            iClContainer.left = swapped;
            iClContainer.right ^= roundKeys[16];
            iClContainer.left ^= roundKeys[17];
            block[0] = (char) (iClContainer.left >>> 16);
            block[1] = (char) iClContainer.left;
            block[2] = (char) (iClContainer.right >>> 16);
            block[3] = (char) iClContainer.right;
            FeistelState.reverseKeys(roundKeys);
            // The four chars fill output[index * 2] through output[index * 2 + 3]; the array is
            // filled exactly when the index steps by two per block.
            output[iClContainer.index * 2] = block[0];
            output[(iClContainer.index * 2) + 1] = block[1];
            output[(iClContainer.index * 2) + 2] = block[2];
            output[(iClContainer.index * 2) + 3] = block[3];
            Object[] advanceArgs = {iClContainer, iClContainer};
            try {
                Object advance = ReflectiveMethodCache.find(15911084);
                if (advance == null) {
                    advance = ReflectiveMethodCache.resolve(51 - View.resolveSizeAndState(0, 0, 0), (char) (Color.red(0) + 48428), 2736 - View.getDefaultSize(0, 0), -163785918, false, decodeText((byte) 0, (byte) 0, (byte) decodeTable.length), new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, advanceArgs);
            } catch (Throwable th) {
                throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
            }
        }
        // Throws StringIndexOutOfBoundsException if length exceeds the decoded char count.
        result[0] = new String(output, 0, length);
    }

    /**
     * Returns className for use as a log tag and advances stateC and stateD mod 128 on the way.
     */
    static String getClassName() {
        int next = stateD = (stateC + 3) % 128;
        String name = className;
        int check = next + 109;
        stateC = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Returns the stored public key for the alias, or generates a new one.
     */
    @NonNull
    private static String selectKey(@NonNull KeyStoreHandler keystoreHandler, @NonNull String alias) throws KeyStoreException, UnsupportedEncodingException {
        stateC = (stateD + 111) % 128;
        // See if we already have a key
        final String alreadyHaveAKey = keystoreHandler.certificateKey(alias);
        // A null result means no certificate exists under the alias, so the fallback generates a
        // new key pair instead.
        if (alreadyHaveAKey != null) {
            stateC = (stateD + 59) % 128;
            return alreadyHaveAKey;
        } else {
            return keystoreHandler.generatedKey();
        }

    }

    /**
     * Returns the value fixed by the constructor; the counter updates around it touch only stateC
     * and stateD.
     */
    @Override
    @NonNull
    public final String getValue() {
        int next = stateC = (stateD + 19) % 128;
        final String str = gatewayUrl;
        int check = next + 25;
        stateD = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return str;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Utility class that wraps all that nasty key retrieval stuff from the keystore.
     */
    public static final class KeyStoreHandler {

        /**
         * KeyStore.getCertificate throws KeyStoreException if the KeyStore has not been loaded, so
         * callers must load it before asking for keys.
         */
        @NonNull private final KeyStore keyStore;
        @NonNull private final KeyPairGenerator keyPairGenerator;

        private static byte[] decodeTable;
        private static int decodeSeed;
        private static int sequenceIndex;
        private static int sequenceStep;
        private static int stateA;
        private static int stateB;
        /**
         * Passed as the second int argument to the reflective char method in decodeChars.
         */
        private static int seedValue;

        static void initDecodeTable() {
            decodeTable = new byte[]{};
            decodeSeed = 215;
        }

        /**
         * For each position below length, adds offset to the source char, passes that sum and
         * seedValue to a reflectively resolved (int, int) method, and keeps the returned char. It
         * then optionally rotates and reverses the chars. source must hold at least length chars,
         * or indexing sourceChars throws.
         */
        private static void decodeChars(boolean reverse, int rotation, int offset, final String source, int length, Object[] result) {
            final char[] sourceChars = source != null ? source.toCharArray() : null;
            final CharDecodeState decodeState = new CharDecodeState();
            char[] decoded = new char[length];
            decodeState.index = 0;
            while (decodeState.index < length) {
                int position = decodeState.index;
                char shifted = decoded[position] = (char) (offset + (decodeState.current = sourceChars[position]));
                int seed = seedValue;
                char value;
                try {
                    Object[] args = {(int) shifted, seed};
                    Object method = ReflectiveMethodCache.find(1866217233);
                    if (method == null) {
                        int nameLength = View.combineMeasuredStates(0, 0) + 47;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char nameKey = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int nameOffset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 816;
                        // decodeSeed is 215 after static initialisation, so seedBit is 1 and
                        // lengthSeed is 0, which makes decodeText produce a one-byte name without
                        // reading its table.
                        byte seedBit = (byte) (decodeSeed & 1);
                        byte lengthSeed = (byte) (seedBit - 1);
                        String methodName = decodeText(seedBit, lengthSeed, (byte) lengthSeed);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -1712182017, false, methodName, parameterTypes);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                }
                decoded[position] = value;
                Object[] advanceArgs = {decodeState, decodeState};
                try {
                    Object advance = ReflectiveMethodCache.find(-492600089);
                    if (advance == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        advance = ReflectiveMethodCache.resolve(43 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), (char) (ViewConfiguration.getPressedStateDuration() >> 16), (ViewConfiguration.getTapTimeout() >> 16) + 1089, 342728457, false, decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                }
            }
            // Rotates left by rotation. Example: length 5, rotation 3: copy[0..2] go to positions
            // 2..4 and copy[3..4] go to positions 0..1, so abcde becomes deabc. A rotation larger
            // than length makes arraycopy throw.
            if (rotation > 0) {
                sequenceStep = (sequenceIndex + 95) % 128;
                decodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - decodeState.rotation, decodeState.rotation);
                System.arraycopy(copy, decodeState.rotation, decoded, 0, length - decodeState.rotation);
                sequenceIndex = (sequenceStep + 43) % 128;
            }
            if (reverse) {
                sequenceIndex = (sequenceStep + 117) % 128;
                char[] reversed = new char[length];
                decodeState.index = 0;
                // As in the first loop, the index advances only through the reflective advance
                // call, not in the loop header.
                while (decodeState.index < length) {
                    reversed[decodeState.index] = decoded[(length - decodeState.index) - 1];
                    Object[] advanceArgs = {decodeState, decodeState};
                    try {
                        Object advance = ReflectiveMethodCache.find(-492600089);
                        if (advance == null) {
                            advance = ReflectiveMethodCache.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 43, (char) View.MeasureSpec.getSize(0), 1089 - View.combineMeasuredStates(0, 0), 342728457, false, decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    } catch (Throwable th) {
                        throw rethrowUnchecked(th.getCause() != null ? th.getCause() : th);
                    }
                }
                sequenceIndex = (sequenceStep + 117) % 128;
                decoded = reversed;
            }
            result[0] = new String(decoded);
        }

        static {
            // initDecodeTable runs next and overwrites this 0 with 215.
            decodeSeed = 0;
            initDecodeTable();
            sequenceIndex = 0;
            sequenceStep = 1;
            stateA = 0;
            stateB = 1;
            seedValue = -1233217467;
        }

        public KeyStoreHandler(
            @NonNull final KeyStore keyStore,
            @NonNull final KeyPairGenerator keyPairGenerator
        ) {
            this.keyStore = keyStore;
            this.keyPairGenerator = keyPairGenerator;
        }

        /**
         * Builds a short name from the decode table.
         */
        private static String decodeText(short valueSeed, byte lengthSeed, short offsetSeed) {
            // Builds a String like the outer decodeText, but the first byte is 115 - 2 * valueSeed
            // and the array holds 3 * lengthSeed + 1 bytes; lengthSeed 0 gives one byte.
            int position = 3 - offsetSeed * 3;
            byte[] table = decodeTable;
            int value = 115 - valueSeed * 2;
            int last = lengthSeed * 3;
            byte[] out = new byte[last + 1];
            int index = -1;
            if (table == null) {
                value += -position;
                index = -1;
            }
            while (true) {
                index++;
                out[index] = (byte) value;
                if (index == last) {
                    return new String(out, 0);
                }
                position++;
                value += -table[position];
            }
        }

        /**
         * Get the public key of a certificate from the keystore if it has been made.
         *
         * @param alias to request from the keystore instance passed into the handler
         * @return a string of the certificate's public key, or null
         */
        final String certificateKey(@NonNull String alias) throws KeyStoreException, UnsupportedEncodingException {
            stateA = (stateB + 109) % 128;
            // getCertificate returns null for an unknown alias, which leads to the null return and
            // makes selectKey generate a key.
            final Certificate certificate = keyStore.getCertificate(alias);
            if (certificate != null) {
                // getEncoded returns the key's standard encoded form, which is then read as text
                // in the decoded charset.
                byte[] certificateBytes = certificate.getPublicKey().getEncoded();
                int rotation = 3 - KeyEvent.getDeadChar(0, 0);
                int offset = Color.argb(0, 0, 0, 0) + 220;
                int length = 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] charsetName = new Object[1];
                decodeChars(true, rotation, offset, "", length, charsetName);
                String charset = ((String) charsetName[0]).intern();
                // Throws UnsupportedEncodingException if the decoded charset name is not supported
                // by the platform.
                String secondary = new String(certificateBytes, charset);
                int check = stateB + 63;
                stateA = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return secondary;
            }
            return null;
        }

        /**
         * Generate a new key pair and return its public key as a string.
         *
         * @return a string of the public key
         * @throws UnsupportedEncodingException if the charset is not supported
         */
        @NonNull
        final String generatedKey() throws UnsupportedEncodingException {
            // Logs at verbose level under the outer class's name before a new key is generated.
            DependencyProvider.getInstance().getLogger().verbose(GatewayUrlProvider.getClassName(), "");

            // Every call generates a fresh key pair; only the encoded public part leaves this
            // method, and this class keeps no reference to the private key.
            final byte[] encodedPublicKey = keyPairGenerator.generateKeyPair().getPublic().getEncoded();

            // These terms reduce to 3, 220 and 5, because MeasureSpec.getSize(0),
            // Drawable.resolveOpacity(0, 0) and View.getDefaultSize(0, 0) each return 0.
            int rotation = 3 - (View.MeasureSpec.getSize(0));
            int offset = (Drawable.resolveOpacity(0, 0)) + 220;
            int length = 5 - (View.getDefaultSize(0, 0));

            Object[] charsetName = new Object[1];
            decodeChars(true, rotation, offset, "", length, charsetName);
            String charset = ((String) charsetName[0]).intern();

            final String encodedKey = new String(encodedPublicKey, charset);
            int check = stateB + 1;
            stateA = check % 128;
            if (check % 2 != 0) {
                int ignored = 10 / 0;
            }
            return encodedKey;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

}
