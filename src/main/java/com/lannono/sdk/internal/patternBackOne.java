/*
 * Resolves a string key to a hashed identifier through the injected provider, offering plain,
 * hex-converted and SHA-256 forms. Each lookup waits for the provider to finish loading, runs the
 * hash, replaces a null result with a default, logs any error and then substitutes a fallback
 * string, blocking the caller until a value is ready. The log message and fallback text are
 * rebuilt at run time by decryptBlocks, which runs a 16-round Feistel-style pass over packed int
 * pairs using key words passed through reflectively resolved static methods. The static counters
 * pendingSlot and callbackSlot are shared by every method and rewritten on each call.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;
import com.lannono.util.HexConverter;
import com.lannono.util.Logger;

import java.lang.reflect.Method;

public class patternBackOne {
    /**
     * Byte table read by decodeString; set by initConstants, which the static initializer runs
     * before anything can decode.
     */
    private static byte[] encodedBytes = null;
    private static int magicSeed = 0;
    private static int[] keyWords;
    /**
     * Key words for decryptBlocks, set by initKeys; both of its key passes read this field.
     */
    private static int rotorIndex;
    /**
     * Counters advanced modulo 128 during decryption; rotorIndex plus 89 decides which branch the
     * first key pass takes.
     */
    private static int rotorStep;
    private static int cancelSlot;
    private static int resultSlot;
    /**
     * Shared counter pair: each method adds a constant to one, stores the result modulo 128 in the
     * other, and branches on parity, so results stay in 0..127.
     */
    private static int pendingSlot;
    private static int callbackSlot;
    /**
     * Tag passed to the logger, set to the fully qualified class name.
     */
    private static final String tag;
    @NonNull
    private final getInternalId idProvider;
    private HexConverter hexConverter;

    static {
        // initConstants and initKeys must both run before any decryption, because decodeString and
        // decryptBlocks read the fields they set.
        initConstants();
        rotorIndex = 0;
        rotorStep = 1;
        cancelSlot = 0;
        resultSlot = 1;
        pendingSlot = 0;
        callbackSlot = 1;
        initKeys();
        android.os.Process.myPid();
        tag = patternBackOne.class.getName();
        // resultSlot was set to 1 just above, so cancelSlot ends as (1 + 53) % 128 = 54.
        cancelSlot = (resultSlot + 53) % 128;
    }

    /**
     * Both collaborators are required; lookup and lookupSha256 use idProvider, and lookupEncoded
     * also uses hexConverter.
     */
    public patternBackOne(@NonNull getInternalId valuesProvider, @NonNull HexConverter hexConverter) {
        this.idProvider = valuesProvider;
        this.hexConverter = hexConverter;
    }

    /**
     * Returns str unchanged when it is non-null; a null is replaced with a ten-character default
     * rebuilt by decryptBlocks, so the map step in lookup never yields null.
     */
    @NonNull
    private static String valueOrDefault(String str) {
        int pending = pendingSlot;
        int step = pending + 47;
        callbackSlot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (str != null) {
            pending += 73;
            callbackSlot = pending % 128;
            if (pending % 2 == 0) {
                throw null;
            }
            return str;
        }
        int[] data = {};
        // The jump-tap timeout shifted right by 16 is 0 for any timeout below 65536, giving a
        // length of 10.
        int length = 10 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] result = new Object[1];
        decryptBlocks(data, length, result);
        return ((String) result[0]).intern();
    }

    /**
     * Logs th as a warning under tag with a decrypted message, called from doOnError before the
     * error is replaced by the fallback value.
     */
    private static void logError(@NonNull Throwable th) {
        int step = pendingSlot + 31;
        callbackSlot = step % 128;
        Logger logger;
        String logTag;
        Object message;
        // The parity of pendingSlot + 31 only picks which expression sets the length passed to
        // decryptBlocks; the logger call that follows is the same for both branches.
        if (step % 2 == 0) {
            logger = DependencyProvider.getInstance().getLogger();
            logTag = tag;
            int[] data = {};
            int length = 90 << ImageFormat.getBitsPerPixel(1);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            message = result[0];
        } else {
            logger = DependencyProvider.getInstance().getLogger();
            logTag = tag;
            int[] data = {};
            int length = 19 - ImageFormat.getBitsPerPixel(0);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            message = result[0];
        }
        logger.warn(logTag, ((String) message).intern(), th);
    }

    @NonNull
    public final String lookupEncoded(String str) {
        pendingSlot = (callbackSlot + 103) % 128;
        String encoded = this.hexConverter.d(lookup(str));
        int step = callbackSlot + 57;
        pendingSlot = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return encoded;
    }

    @NonNull
    public final String lookup(String str) {
        int step = pendingSlot + 51;
        callbackSlot = step % 128;
        if (step % 2 == 0) {
            TextUtils.isEmpty(str);
            throw null;
        }
        if (TextUtils.isEmpty(str)) {
            callbackSlot = (pendingSlot + 37) % 128;
            return "";
        }
        int[] data = {};
        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10;
        Object[] result = new Object[1];
        decryptBlocks(data, length, result);
        // andThen starts the hash only after waitToLoadAsync completes; errors from either stage
        // are logged and then replaced by the decrypted fallback, so blockingGet returns a string.
        return this.idProvider.waitToLoadAsync()
                .andThen(this.idProvider.hash(str))
                .map(patternBackOne::valueOrDefault)
                .doOnError(patternBackOne::logError)
                .onErrorReturnItem(((String) result[0]).intern())
                .blockingGet();
    }

    @NonNull
    public final String lookupSha256(String str) {
        callbackSlot = (pendingSlot + 79) % 128;
        int[] data = {};
        double quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Converting zero quarter-seconds gives 0.0 degrees, whose sign is 0, so the length is 10.
        int length = 10 - (quarterSeconds > 0.0 ? 1 : quarterSeconds == 0.0 ? 0 : -1);
        Object[] result = new Object[1];
        decryptBlocks(data, length, result);
        String value = this.idProvider.waitToLoadAsync()
                .andThen(this.idProvider.sha256HashHex(str))
                .map(patternBackOne::valueOrDefault)
                .doOnError(patternBackOne::logError)
                .onErrorReturnItem(((String) result[0]).intern())
                .blockingGet();
        int next = pendingSlot + 3;
        callbackSlot = next % 128;
        if (next % 2 == 0) {
            int trap = 46 / 0;
        }
        return value;
    }

    static void initKeys() {
        keyWords = new int[]{};
    }

    // Builds a short method name from the encoded byte table; used for reflective lookups.
    private static String decodeString(byte indexSeed, short valueSeed, int lengthSeed) {
        int value = valueSeed + 111;
        byte[] source = encodedBytes;
        int doubled = lengthSeed * 2;
        int index = 4 - indexSeed * 4;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        decode: {
            int delta;
            int pos;
            if (source == null) {
                delta = value;
                pos = 0;
                value = index;
            } else {
                int current = 0;
                out[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = source[index];
            }
            while (true) {
                index++;
                value += -delta;
                int current = pos;
                out[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = source[index];
            }
        }
        // This constructor sets each char's high byte to 0 and its low byte to the unsigned byte
        // value.
        return new String(out, 0);
    }

    static void initConstants() {
        encodedBytes = new byte[] {};
        magicSeed = 235;
    }

    // Decrypts the packed int blocks into a string of the given length, stored in result[0].
    private static void decryptBlocks(int[] data, int length, Object[] result) {
        try {
            fromChallengeData workspace = new fromChallengeData();
            char[] block = new char[4];
            char[] buffer = new char[data.length * 2];
            int[] key = keyWords;
            Throwable failure;
            decrypt: {
                // Each key word is passed through a static int-to-int method; onBind(id) returns a
                // cached Method or null, and on null the longer onBind overload resolves it by the
                // given arguments and a name built by decodeString.
                if (key != null) {
                    int keyLength = key.length;
                    int[] expanded = new int[keyLength];
                    int index = 0;
                    while (index < keyLength) {
                        int step = rotorIndex + 89;
                        rotorStep = step % 128;
                        if (step % 2 == 0) {
                            int word = key[index];
                            int decoded;
                            try {
                                Object[] args = {word};
                                Object method = processKeyExchange2Response.onBind(911725899);
                                if (method == null) {
                                    int nameLength = 44 - Color.argb(0, 0, 0, 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char seed = (char) (39435
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                    int offset = 2255 - KeyEvent.normalizeMetaState(0);
                                    byte base = (byte) 0;
                                    byte adjusted = (byte) base;
                                    method = processKeyExchange2Response.onBind(nameLength, seed, offset, -1063661915, false,
                                            decodeString(base, adjusted, (byte) adjusted), new Class[]{int.class});
                                }
                                // Method.invoke wraps exceptions from the called method; the catch
                                // records them in failure and leaves the decrypt block so the
                                // cause can be rethrown below.
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decrypt;
                            }
                            expanded[index] = decoded;
                            index /= 0;
                            continue;
                        }
                        int word = key[index];
                        int decoded;
                        try {
                            Object[] args = {word};
                            Object method = processKeyExchange2Response.onBind(911725899);
                            if (method == null) {
                                int nameLength = 44 - Drawable.resolveOpacity(0, 0);
                                char seed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 39435);
                                int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2255;
                                byte base = (byte) 0;
                                byte adjusted = (byte) base;
                                method = processKeyExchange2Response.onBind(nameLength, seed, offset, -1063661915, false,
                                        decodeString(base, adjusted, (byte) adjusted), new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decrypt;
                        }
                        expanded[index] = decoded;
                        index++;
                    }
                    key = expanded;
                }
                // subkeys takes its size from the transformed key, then is filled by a second
                // transformation of keyWords; rounds read subkeys[0..15] and whitening reads [16]
                // and [17], so 18 words are needed.
                int keyLength = key.length;
                int[] subkeys = new int[keyLength];
                int[] keySource = keyWords;
                if (keySource != null) {
                    int sourceLength = keySource.length;
                    int[] expanded = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        rotorIndex = (rotorStep + 5) % 128;
                        int word = keySource[index];
                        int decoded;
                        try {
                            Object[] args = {word};
                            Object method = processKeyExchange2Response.onBind(911725899);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int nameLength = 45 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char seed = (char) (39435
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                int offset = 2255 - TextUtils.getCapsMode("", 0, 0);
                                byte base = (byte) 0;
                                byte adjusted = (byte) base;
                                method = processKeyExchange2Response.onBind(nameLength, seed, offset, -1063661915, false,
                                        decodeString(base, adjusted, (byte) adjusted), new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decrypt;
                        }
                        expanded[index] = decoded;
                    }
                    keySource = expanded;
                }
                System.arraycopy(keySource, 0, subkeys, 0, keyLength);

                // onAuthenticate serves as the block position; only the reflective call after each
                // block can move it forward, since nothing else here writes it.
                workspace.onAuthenticate = 0;
                blocks: while (true) {
                    int position = workspace.onAuthenticate;
                    if (position < data.length) {
                        int word = data[position];
                        char high0 = block[0] = (char) (word >> 16);
                        char low0 = block[1] = (char) word;
                        char high1 = block[2] = (char) (data[position + 1] >> 16);
                        char low1 = block[3] = (char) data[position + 1];
                        // Each half is rebuilt from its high and low chars; the sum equals the int
                        // read from data, because the low char is zero-extended.
                        workspace.onCancel = (high0 << 16) + low0;
                        workspace.onConfirm = (high1 << 16) + low1;
                        // fromChallengeData.onCancel(subkeys) runs before the rounds and again
                        // after each block is written out.
                        fromChallengeData.onCancel(subkeys);
                        for (int round = 0; round < 16; round++) {
                            rotorIndex = (rotorStep + 15) % 128;
                            // Each round XORs the left half with its subkey, mixes it through
                            // onConfirm, and the reflective call combines that with the workspace
                            // to give the new right half before the halves swap.
                            int mixed = fromChallengeData.onConfirm(workspace.onCancel ^= subkeys[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = workspace;
                                args[2] = workspace;
                                args[1] = mixed;
                                args[0] = workspace;
                                Object method = processKeyExchange2Response.onBind(-343812342);
                                if (method == null) {
                                    int nameLength = 38 - MotionEvent.axisFromString("");
                                    char seed = (char) (14677 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int offset = 3305
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                    byte base = (byte) 0;
                                    byte adjusted = (byte) (base + 5);
                                    method = processKeyExchange2Response.onBind(nameLength, seed, offset, 491769060, false,
                                            decodeString(base, adjusted, (byte) (adjusted - 5)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            workspace.onCancel = workspace.onConfirm;
                            workspace.onConfirm = next;
                        }
                        // Undoes the swap from the last round, then XORs the right half with
                        // subkeys[16] and the left half with subkeys[17].
                        int left = workspace.onCancel;
                        int right = workspace.onCancel = workspace.onConfirm;
                        workspace.onConfirm = left;
                        int finalRight = left ^ subkeys[16];
                        workspace.onConfirm = finalRight;
                        int finalLeft = right ^ subkeys[17];
                        workspace.onCancel = finalLeft;
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        fromChallengeData.onCancel(subkeys);
                        int outIndex = workspace.onAuthenticate;
                        // Block i occupies buffer[2i..2i+3]; with i stepping by 2 per int pair,
                        // blocks sit back to back.
                        buffer[outIndex * 2] = block[0];
                        buffer[outIndex * 2 + 1] = block[1];
                        buffer[outIndex * 2 + 2] = block[2];
                        buffer[outIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = workspace;
                            args[0] = workspace;
                            Object method = processKeyExchange2Response.onBind(15911084);
                            if (method == null) {
                                int nameLength = 51 - TextUtils.indexOf("", "");
                                char seed = (char) (48428 - Gravity.getAbsoluteGravity(0, 0));
                                int offset = 2736 - TextUtils.indexOf("", "");
                                byte base = (byte) 0;
                                byte adjusted = (byte) (base + 1);
                                method = processKeyExchange2Response.onBind(nameLength, seed, offset, -163785918, false,
                                        decodeString(base, adjusted, (byte) (adjusted - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // Only the first length chars of buffer become the result; a data array that
                    // is empty or too short for length makes this constructor throw.
                    result[0] = new String(buffer, 0, length);
                    return;
                }
            }
            // An exception that came through Method.invoke is rethrown as its cause, so callers
            // see the called method's own error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
