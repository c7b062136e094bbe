/*
 * Backs the CSXStorage key operations with a platform KeyStore: the constructor loads a store
 * whose type name comes from decryptString and places it in the static keyStore field, which every
 * instance and every alias query then uses. keyDelete and keyLabelExists act on aliases in that
 * store and absorb KeyStoreException rather than propagating it. decryptString turns packed ints
 * back into chars by running each pair of ints through a 16-round two-half network keyed by words
 * decoded from cipherKey, with several per-round steps done by methods looked up through
 * ReflectiveMethodCache. Static counters advance modulo 128 on calls and pick branches by parity.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.crypto.CSXStorage;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

abstract class KeyStoreStorage implements CSXStorage {
    /**
     * Shared by every instance; each constructor call replaces it with a freshly loaded store, so
     * alias operations target the most recently created one.
     */
    static KeyStore keyStore;
    /**
     * stateA is rewritten from stateB plus a constant modulo 128 throughout decryptString, while
     * stateB, set only in the static initializer, picks the parity branches there.
     */
    private static int stateA;
    private static int stateB;
    // Counters driving the opaque branch checks of the keystore methods
    private static int guardState;
    private static int guardSeed;
    /**
     * Source words for the decryption round keys; each word passes through a reflectively found
     * int-to-int method before use, and the rounds read indices 0 to 17, so at least 18 words are
     * needed.
     */
    private static int[] cipherKey;
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;

    static {
        // The field initializers above run first in textual order, so the values assigned by init
        // and by this block are the ones that stay.
        init();
        stateB = 0;
        stateA = 1;
        guardState = 0;
        guardSeed = 1;
        cipherKey = new int[]{};
    }

    static void init() {
        nameBytes = new byte[]{};
        nameSeed = 146;
    }

    /**
     * Every construction loads a new store into the shared static field rather than keeping one
     * per instance.
     */
    public KeyStoreStorage() {
        keyStore = createKeyStore();
    }

    /**
     * Both parity branches get the type name the same way, through decryptString into a one-slot
     * array, and differ only in the length argument; the name is interned before
     * KeyStore.getInstance.
     */
    private static KeyStore createKeyStore() {
        int step = guardSeed + 97;
        guardState = step % 128;
        int branch = step % 2;
        KeyStore instance;
        try {
            if (branch != 0) {
                int[] encrypted = {};
                int length = 106 / (ViewConfiguration.getLongPressTimeout() * 103);
                Object[] objArr = new Object[1];
                decryptString(encrypted, length, objArr);
                instance = KeyStore.getInstance(((String) objArr[0]).intern());
            } else {
                int[] encrypted = {};
                int length = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] objArr2 = new Object[1];
                decryptString(encrypted, length, objArr2);
                instance = KeyStore.getInstance(((String) objArr2[0]).intern());
            }
            // Loading with a null parameter initializes the store; alias queries on a KeyStore
            // that was never loaded throw KeyStoreException.
            instance.load((KeyStore.LoadStoreParameter) null);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            // Every checked failure is wrapped in StorageAccessException, so the constructor
            // declares no checked exceptions.
            throw new StorageAccessException("Could not access Keystore", e);
        }
        int exitStep = guardSeed + 117;
        guardState = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return instance;
    }

    @Override
    public void keyDelete(String str) {
        // The containsAlias check makes deleting a missing alias a no-op; a KeyStoreException from
        // either the check or the delete ends the call silently, so callers cannot tell a failed
        // delete from a successful one.
        guardState = (guardSeed + 63) % 128;
        try {
            if (keyStore.containsAlias(str)) {
                keyStore.deleteEntry(str);
            }
        } catch (KeyStoreException e) {
            return;
        }
        // guardSeed is advanced from guardState only on the path where no exception was raised.
        int step = guardState + 39;
        guardSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public boolean keyLabelExists(String str) {
        // A KeyStoreException yields false, so a store that cannot be queried reports the label as
        // absent.
        guardSeed = (guardState + 73) % 128;
        try {
            boolean containsAlias = keyStore.containsAlias(str);
            guardSeed = (guardState + 83) % 128;
            return containsAlias;
        } catch (KeyStoreException e) {
            return false;
        }
    }

    // Decrypts the packed input with the decoded key schedule and stores the first length chars in result[0]
    private static void decryptString(int[] input, int length, Object[] result) {
        // Every failure, whether saved in error or thrown directly, leaves through the outer catch
        // and rethrow, so checked exceptions escape without a throws clause.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each input int carries two 16-bit chars, so 4 ints give 8 chars; length must not
            // exceed this or new String below throws.
            char[] output = new char[input.length * 2];
            int[] key = cipherKey;
            Throwable error;
            // A failed reflective call breaks out of this labeled block with error set, skipping
            // straight to the cause handling at the end.
            failed: {
                if (key != null) {
                    int seed = stateB;
                    int step = seed + 81;
                    stateA = step % 128;
                    int keyLength;
                    int[] decodedKey;
                    if (step % 2 == 0) {
                        keyLength = key.length;
                        decodedKey = new int[keyLength];
                    } else {
                        keyLength = key.length;
                        decodedKey = new int[keyLength];
                    }
                    stateA = (seed + 113) % 128;
                    // Each key word is mapped through the int-to-int method found under id
                    // 911725899; decodedKey replaces key only after every word succeeds.
                    for (int k = 0; k < keyLength; k++) {
                        int word = key[k];
                        int decodedWord;
                        try {
                            Object[] args = {word};
                            Object method = ReflectiveMethodCache.find(911725899);
                            // When find yields null, resolve is asked for a method taking one int;
                            // it is invoked with a null receiver, so it must be static.
                            if (method == null) {
                                int loadLength = (ViewConfiguration.getTouchSlop() >> 8) + 44;
                                char loadKey = (char) (39435 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                int loadOffset = 2255 - Color.alpha(0);
                                byte nameStart = (byte) 0;
                                byte nameSize = (byte) nameStart;
                                method = ReflectiveMethodCache.resolve(loadLength, loadKey, loadOffset, -1063661915, false,
                                        decodeName(nameStart, nameSize, (byte) nameSize), new Class[]{int.class});
                            }
                            // A null Integer would throw NullPointerException on unboxing inside
                            // this try and be handled like any other failure.
                            decodedWord = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        decodedKey[k] = decodedWord;
                    }
                    key = decodedKey;
                }
                // roundKeys takes its length from the first pass and its contents from a second
                // pass over cipherKey below.
                int keyLength = key.length;
                int[] roundKeys = new int[keyLength];
                int[] storedKey = cipherKey;
                if (storedKey != null) {
                    int storedLength = storedKey.length;
                    int[] decodedKey = new int[storedLength];
                    int k = 0;
                    while (k < storedLength) {
                        int step = stateB + 109;
                        stateA = step % 128;
                        if (step % 2 == 0) {
                            int word = storedKey[k];
                            int decodedWord;
                            try {
                                Object[] args = {word};
                                Object method = ReflectiveMethodCache.find(911725899);
                                if (method == null) {
                                    int loadLength = 92 - AndroidCharacter.getMirror('0');
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    char loadKey = (char) (39435
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                    int loadOffset = 2255 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    byte nameStart = (byte) 0;
                                    byte nameSize = (byte) nameStart;
                                    method = ReflectiveMethodCache.resolve(loadLength, loadKey, loadOffset, -1063661915, false,
                                            decodeName(nameStart, nameSize, (byte) nameSize), new Class[]{int.class});
                                }
                                decodedWord = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            decodedKey[k] = decodedWord;
                        } else {
                            int word = storedKey[k];
                            int decodedWord;
                            try {
                                Object[] args = {word};
                                Object method = ReflectiveMethodCache.find(911725899);
                                if (method == null) {
                                    int loadLength = (ViewConfiguration.getTouchSlop() >> 8) + 44;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    char loadKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39434);
                                    double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int loadOffset = (decDegrees > 0.0 ? 1
                                            : decDegrees == 0.0 ? 0 : -1) + 2255;
                                    byte nameStart = (byte) 0;
                                    byte nameSize = (byte) nameStart;
                                    method = ReflectiveMethodCache.resolve(loadLength, loadKey, loadOffset, -1063661915, false,
                                            decodeName(nameStart, nameSize, (byte) nameSize), new Class[]{int.class});
                                }
                                decodedWord = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            decodedKey[k] = decodedWord;
                            k++;
                        }
                    }
                    storedKey = decodedKey;
                }
                System.arraycopy(storedKey, 0, roundKeys, 0, keyLength);
                // state carries index, left and right between this loop and the reflectively
                // invoked methods, which receive state itself as arguments.
                state.index = 0;
                decrypting: while (true) {
                    int index = state.index;
                    // Each block consumes input[index] and input[index + 1]; nothing in this
                    // method moves state.index past zero, so advancing it rests on the method
                    // invoked after each block.
                    if (index < input.length) {
                        stateA = (stateB + 103) % 128;
                        int word = input[index];
                        // Chars are unsigned, so the split and rebuild are exact: 0x12345678
                        // becomes high 0x1234 and low 0x5678, and left is 0x12345678 again.
                        char high = block[0] = (char) (word >> 16);
                        char low = block[1] = (char) word;
                        char nextHigh = block[2] = (char) (input[index + 1] >> 16);
                        char nextLow = block[3] = (char) input[index + 1];
                        state.left = (high << 16) + low;
                        state.right = (nextHigh << 16) + nextLow;
                        CipherState.expandKey(roundKeys);
                        // Each round XORs left with its round key, passes it through
                        // CipherState.transform, and the method under id -343812342 combines that
                        // value with state to give the new right half, while the old right becomes
                        // left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = CipherState.transform(state.left ^= roundKeys[round]);
                            int roundResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectiveMethodCache.find(-343812342);
                                if (method == null) {
                                    int loadLength = 39 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    char loadKey = (char) (14677 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    int loadOffset = 3306 - KeyEvent.getDeadChar(0, 0);
                                    byte nameStart = (byte) 5;
                                    byte nameSize = (byte) (nameStart - 5);
                                    // The resolved method must accept (Object, int, Object,
                                    // Object) to match the four-element argument array, with state
                                    // in three slots.
                                    method = ReflectiveMethodCache.resolve(loadLength, loadKey, loadOffset, 491769060, false,
                                            decodeName(nameStart, nameSize, (byte) nameSize),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                roundResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                // A failure here exits the whole decrypting loop, not just the
                                // round, with error set.
                                break decrypting;
                            }
                            state.left = state.right;
                            state.right = roundResult;
                        }
                        // The final swap undoes the swap from the last round, then roundKeys[16]
                        // whitens the right half and roundKeys[17] the left.
                        int left = state.left;
                        int swapped = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ roundKeys[16];
                        state.right = newRight;
                        int newLeft = swapped ^ roundKeys[17];
                        state.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        CipherState.expandKey(roundKeys);
                        // Block n fills chars 2n to 2n + 3, covering its two input ints, e.g.
                        // index 2 writes chars 4 to 7.
                        int outIndex = state.index;
                        output[outIndex * 2] = block[0];
                        output[outIndex * 2 + 1] = block[1];
                        output[outIndex * 2 + 2] = block[2];
                        output[outIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // After the block is stored, the two-argument method under id 15911084
                            // receives state twice; on success the loop resumes with whatever
                            // state.index now holds.
                            Object method = ReflectiveMethodCache.find(15911084);
                            if (method == null) {
                                int loadLength = (byte) KeyEvent.getModifierMetaStateMask() + 52;
                                char loadKey = (char) (TextUtils.indexOf("", "", 0, 0) + 48428);
                                int loadOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2736;
                                byte nameStart = (byte) 1;
                                byte nameSize = (byte) (nameStart - 1);
                                method = ReflectiveMethodCache.resolve(loadLength, loadKey, loadOffset, -163785918, false,
                                        decodeName(nameStart, nameSize, (byte) nameSize),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Reached once state.index is not below input.length; only the first length
                    // chars are kept, so with 8 chars and length 7 the last is dropped.
                    String decrypted = new String(output, 0, length);
                    int step = stateB + 33;
                    stateA = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    result[0] = decrypted;
                    return;
                }
            }
            // Method.invoke wraps exceptions from the invoked method in InvocationTargetException,
            // so rethrowing the cause surfaces the original one; throwables without a cause are
            // rethrown unchanged.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds count = 1 - 2 * size bytes: the first is start + 111 (or count - index when nameBytes
     * is null) and each later byte subtracts the next nameBytes entry, read from index 4 - 3 *
     * offset. Every caller here passes size 0, so count is 1 and nameBytes is not read.
     */
    private static String decodeName(short start, short size, int offset) {
        int index = 4 - offset * 3;
        int value = start + 111;
        int count = 1 - size * 2;
        byte[] source = nameBytes;
        byte[] name = new byte[count];
        int pos;
        if (source == null) {
            int next = index;
            next++;
            value = count + -index;
            index = next;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            name[pos] = (byte) value;
            if (nextPos == count) {
                // This constructor takes each byte as the low 8 bits of a char with high byte 0,
                // without charset decoding.
                return new String(name, 0);
            }
            byte delta = source[index];
            index++;
            value += -delta;
            pos = nextPos;
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any throwable passes through; the
        // RuntimeException return type lets callers write throw rethrow(th) to end control flow.
        throw (T) thrown;
    }
}
