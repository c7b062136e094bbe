package com.lannono.sdk.authentication.domain.model.transactioncontext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.sdk.internal.AuthUiData;
import com.lannono.sdk.internal.ByteKeySource;
import com.lannono.sdk.internal.CipherState;
import com.lannono.sdk.internal.ConstructorKeySource;
import com.lannono.sdk.internal.ErrorEventAction;
import com.lannono.sdk.internal.LookupKeySource;
import com.lannono.sdk.internal.MethodKeySource;
import com.lannono.sdk.internal.ReflectionCache;
import com.lannono.sdk.internal.SeedRegistry;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Compares values obtained reflectively from the application context against two expected
 * values and returns an encoded state array describing the outcome.
 */
public class ReflectiveLookup
{
    /**
     * Byte table that decodeName reads after its first output byte; initTables assigns it from the
     * static initializer, so it is non-null before any decoder runs.
     */
    private static byte[] stringBytes = null;
    private static int stringOffset = 0;
    /**
     * Counter kept in the range 0–127 by the % 128 updates; decryptIntArray tests the parity of
     * stepCounter + 59 to choose a branch and also rewrites stepCounter from stepState.
     */
    private static int stepCounter;
    /**
     * Companion counter in 0–127; decryptString and decryptIntArray overwrite it from stepCounter,
     * and the parity of stepState + 91 decides whether decryptIntArray's second key loop starts at
     * index 0 or 1.
     */
    private static int stepState;
    /**
     * Shared 64-bit key: decryptString passes it XORed with a constant to
     * AuthUiData.onAuthenticate and passes it unchanged as the third argument of each
     * per-character call.
     */
    private static long seed;
    /**
     * Key words for decryptIntArray; both of its key loops read this array, and its round keys
     * come from the converted copy, whose entries 0 to 17 the rounds and the output whitening
     * index.
     */
    private static int[] seedWords;

    /**
     * initTables runs first so stringBytes is set before any other static use; the counter values
     * assigned next are the starting point for every later step update.
     */
    static
    {
        initTables();
        stepCounter = 0;
        stepState = 1;
        seed = -261399631116214766L;
        seedWords = new int[]{};
    }

    /**
     * Builds a short string from the byte table using the given seeds.
     */
    private static String decodeName(short offsetSeed, int lengthSeed, byte valueSeed)
    {
        // With a non-null table the first output byte is 116 - valueSeed and each later one
        // subtracts the next table byte; index starts at 3 - 3 * offsetSeed and is incremented
        // before each read, so offsetSeed 0 reads table[4], then table[5], and so on.
        int value = 116 - valueSeed;
        int index = 3 - offsetSeed * 3;
        byte[] table = stringBytes;
        int scaledLength = lengthSeed * 4;
        // Output length is 1 - 4 * lengthSeed, so lengthSeed must be 0 or negative; every call in
        // this class passes 0, giving a one-byte result computed from valueSeed alone, and the
        // loop returns before the table is ever read.
        byte[] out = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int position = -1;
        if (table == null)
        {
            position = -1;
            value = -index + value;
        }
        while (true)
        {
            position++;
            out[position] = (byte) value;
            index++;
            if (position == last)
            {
                // The String constructor taking a high byte of 0 turns each byte into a char whose
                // upper 8 bits are zero, so a negative byte such as -1 becomes U+00FF rather than
                // a sign-extended value.
                return new String(out, 0);
            }
            value = -table[index] + value;
        }
    }

    /**
     * Runs input through AuthUiData.onAuthenticate, rewrites every char after the first four
     * through a reflectively resolved method, and stores the string without those four leading
     * chars in output[0]. Any failure, checked or not, leaves through __throw without wrapping,
     * and output[0] is then left unset.
     */
    private static void decryptString(String input, int key, Object[] output)
    {
        try
        {
            int counter = stepCounter;
            // Only stepState is written here and stepCounter is never changed by this method;
            // starting from stepCounter 0, stepState ends as 75 for non-null input and 35 for null
            // input.
            stepState = (counter + 35) % 128;
            Object source;
            if (input != null)
            {
                counter += 75;
                stepState = counter % 128;
                source = input.toCharArray();
            }
            else
            {
                source = input;
            }
            char[] chars = (char[]) source;
            AuthUiData state = new AuthUiData();
            // The returned array holds four leading mask chars followed by the payload; the seed
            // passed is the shared seed XORed with a fixed constant.
            char[] decoded = AuthUiData.onAuthenticate(seed ^ 0x82dfcf775b8da0aaL, chars, key);
            // The loop position lives in state.onConfirm rather than a local, starting at 4 so the
            // first four chars are kept as the mask.
            state.onConfirm = 4;
            while (true)
            {
                // The loop ends only when state.onConfirm reaches decoded.length; nothing in this
                // method increments it, so termination relies on the second reflective call
                // advancing it.
                int position = state.onConfirm;
                if (position >= decoded.length)
                {
                    break;
                }
                int index = state.onBind = position - 4;
                // Each payload char is XORed with the mask char chosen by position % 4; for
                // position 6 that is decoded[6] ^ decoded[2], with index 2 passed alongside. Since
                // position % 4 is always below 4, the mask chars themselves are never overwritten.
                long mixed = decoded[position] ^ decoded[position % 4];
                long indexLong = index;
                long currentSeed = seed;
                Throwable failure;
                invokeFailed:
                {
                    char charValue;
                    try
                    {
                        Object[] args = new Object[3];
                        args[2] = currentSeed;
                        args[1] = indexLong;
                        args[0] = mixed;
                        // ReflectionCache.lookup returns the cached Method for this id, or null on
                        // first use, in which case resolve builds it from the name and three long
                        // parameter types; the numbers passed to resolve come from platform calls
                        // on fixed inputs.
                        Object method = ReflectionCache.lookup(2047429380);
                        if (method == null)
                        {
                            int term1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42;
                            char term2 = (char) ExpandableListView.getPackedPositionGroup(0L);
                            int term3 = 2378 - View.MeasureSpec.getSize(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String name = decodeName(zero, zeroCopy, (byte) (zeroCopy | 0x12));
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.resolve(term1, term2, term3, -1933094678, false, name, types);
                        }
                        // Called as a static method with a null receiver; the boxed result is cast
                        // to Character, so a method returning any other type fails with
                        // ClassCastException, which the catch below rethrows.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable invokeError)
                    {
                        failure = invokeError;
                        break invokeFailed;
                    }
                    decoded[position] = charValue;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.lookup(-1609965577);
                        if (method == null)
                        {
                            int term1 = 36 - View.resolveSize(0, 0);
                            char term2 = (char) Color.argb(0, 0, 0, 0);
                            int term3 = 1311 - TextUtils.indexOf("", '0');
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = ReflectionCache.resolve(term1, term2, term3, 1455932441, false,
                                    decodeName(zero, zeroCopy, (byte) (zeroCopy | 0xf)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Both calls succeeded, so the next pass reads the advanced position;
                        // reaching the code after this block means one of the two invocations
                        // threw.
                        continue;
                    }
                    catch (Throwable invokeError)
                    {
                        failure = invokeError;
                    }
                }
                // Reflective invocation wraps the callee's exception, so the cause is thrown when
                // present to surface the original error instead of the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four mask chars; a decoded array shorter than four chars would give a
            // negative count and make the String constructor throw.
            output[0] = new String(decoded, 4, decoded.length - 4);
        }
        catch (Throwable undeclared)
        {
            throw __throw(undeclared);
        }
    }

    /**
     * Reads input two ints at a time as 64-bit blocks, runs each through sixteen rounds keyed by
     * round keys derived from seedWords, writes four chars per block, and stores the first
     * outputLength chars in output[0]; input length must be even and outputLength at most twice
     * that length.
     */
    private static void decryptIntArray(int[] input, int outputLength, Object[] output)
    {
        try
        {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so result has room for exactly two chars per input
            // word.
            char[] result = new char[input.length * 2];
            int[] keyWords = seedWords;
            Throwable failure;
            failed:
            {
                // Converts each seed word through the int-to-int method cached under id 911725899,
                // with the same cache-or-resolve pattern as decryptString.
                if (keyWords != null)
                {
                    int count = keyWords.length;
                    int[] transformed = new int[count];
                    int index = 0;
                    while (index < count)
                    {
                        // Both parity branches invoke the same cached method on the same word;
                        // they differ only in how the resolve arguments are built when the cache
                        // is empty.
                        int counter = stepCounter + 59;
                        stepState = counter % 128;
                        if (counter % 2 == 0)
                        {
                            int word = keyWords[index];
                            int intValue;
                            try
                            {
                                Object[] args = {word};
                                Object method = ReflectionCache.lookup(911725899);
                                if (method == null)
                                {
                                    int term1 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 44;
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char term2 = (char) (39434
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int term3 = 2255 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = ReflectionCache.resolve(term1, term2, term3, -1063661915, false,
                                            decodeName(zero, zeroCopy, (byte) (zeroCopy + 5)), new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            }
                            catch (Throwable invokeError)
                            {
                                failure = invokeError;
                                break failed;
                            }
                            transformed[index] = intValue;
                            continue;
                        }
                        int word = keyWords[index];
                        int intValue;
                        try
                        {
                            Object[] args = {word};
                            Object method = ReflectionCache.lookup(911725899);
                            if (method == null)
                            {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int term1 = 44 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                char term2 = (char) (39435 - KeyEvent.normalizeMetaState(0));
                                int term3 = 2255 - Color.red(0);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.resolve(term1, term2, term3, -1063661915, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy + 5)), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        }
                        catch (Throwable invokeError)
                        {
                            failure = invokeError;
                            break failed;
                        }
                        transformed[index] = intValue;
                        index++;
                    }
                    stepState = (stepCounter + 51) % 128;
                    keyWords = transformed;
                }
                // roundKeys has as many slots as there are seed words, and the rounds and
                // whitening read indices 0 to 17, so seedWords needs at least 18 entries.
                int keyLength = keyWords.length;
                int[] roundKeys = new int[keyLength];
                // A second conversion pass over seedWords through the same method; the parity of
                // stepState + 91 decides whether it starts at index 0 or 1, and stepCounter is
                // rewritten from that sum.
                int[] sourceWords = seedWords;
                if (sourceWords != null)
                {
                    int counter = stepState + 91;
                    stepCounter = counter % 128;
                    int sourceLength;
                    int[] converted;
                    int start;
                    if (counter % 2 != 0)
                    {
                        sourceLength = sourceWords.length;
                        converted = new int[sourceLength];
                        start = 1;
                    }
                    else
                    {
                        sourceLength = sourceWords.length;
                        converted = new int[sourceLength];
                        start = 0;
                    }
                    for (; start < sourceLength; start++)
                    {
                        int word = sourceWords[start];
                        int intValue;
                        try
                        {
                            Object[] args = {word};
                            Object method = ReflectionCache.lookup(911725899);
                            if (method == null)
                            {
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int term1 = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 43;
                                char term2 = (char) (View.MeasureSpec.getSize(0) + 39435);
                                int term3 = 2255 - Color.red(0);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.resolve(term1, term2, term3, -1063661915, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy + 5)), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        }
                        catch (Throwable invokeError)
                        {
                            failure = invokeError;
                            break failed;
                        }
                        converted[start] = intValue;
                    }
                    sourceWords = converted;
                }
                // Copies the converted words into a separate array, so anything later done to
                // roundKeys leaves sourceWords and seedWords unchanged.
                System.arraycopy(sourceWords, 0, roundKeys, 0, keyLength);
                // The block position is kept in state.onAuthenticate; as in decryptString, the
                // loop only moves on if the reflective call at the end of each block advances it.
                state.onAuthenticate = 0;
                blocks:
                while (true)
                {
                    int blockIndex = state.onAuthenticate;
                    if (blockIndex < input.length)
                    {
                        stepState = (stepCounter + 53) % 128;
                        // Each block reads input[blockIndex] and input[blockIndex + 1]; an
                        // odd-length input would index past the end on its last block.
                        int word = input[blockIndex];
                        char part0 = block[0] = (char) (word >> 16);
                        char part1 = block[1] = (char) word;
                        char part2 = block[2] = (char) (input[blockIndex + 1] >> 16);
                        char part3 = block[3] = (char) input[blockIndex + 1];
                        // Rebuilding from the 16-bit halves gives back the original words, since
                        // chars are unsigned: 0x12345678 splits into 0x1234 and 0x5678, and
                        // (0x1234 << 16) + 0x5678 is 0x12345678 again.
                        state.onCancel = (part0 << 16) + part1;
                        state.onConfirm = (part2 << 16) + part3;
                        // CipherState.onCancel is called on roundKeys before the rounds and again
                        // after the block, bracketing every block the same way.
                        CipherState.onCancel(roundKeys);
                        // Sixteen Feistel-style rounds over the two halves
                        for (int round = 0; round < 16; round++)
                        {
                            // Each round XORs the left half with roundKeys[round], maps it through
                            // CipherState.onConfirm, and passes that with the state to the cached
                            // method, whose int result becomes the new right half while the old
                            // right half moves left.
                            int roundInput = CipherState.onConfirm(state.onCancel ^= roundKeys[round]);
                            int intValue;
                            try
                            {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = roundInput;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(-343812342);
                                if (method == null)
                                {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int term1 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 39;
                                    char term2 = (char) (14677 - (ViewConfiguration.getTouchSlop() >> 8));
                                    int term3 = View.MeasureSpec.getMode(0) + 3306;
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = ReflectionCache.resolve(term1, term2, term3, 491769060, false,
                                            decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            }
                            catch (Throwable invokeError)
                            {
                                failure = invokeError;
                                break blocks;
                            }
                            state.onCancel = state.onConfirm;
                            state.onConfirm = intValue;
                        }
                        // The rounds end with one swap too many, so the halves are swapped back:
                        // the final right half XORed with roundKeys[17] becomes the high output
                        // word and the final left half XORed with roundKeys[16] the low word.
                        int left = state.onCancel;
                        int right = state.onCancel = state.onConfirm;
                        state.onConfirm = left;
                        int outLow = left ^ roundKeys[16];
                        state.onConfirm = outLow;
                        int outHigh = right ^ roundKeys[17];
                        state.onCancel = outHigh;
                        block[0] = (char) (outHigh >>> 16);
                        block[1] = (char) outHigh;
                        block[2] = (char) (outLow >>> 16);
                        block[3] = (char) outLow;
                        CipherState.onCancel(roundKeys);
                        int outIndex = state.onAuthenticate;
                        // Output positions are twice state.onAuthenticate as read after the
                        // rounds; with it at 2 the block fills result[4] to result[7].
                        result[outIndex * 2] = block[0];
                        result[outIndex * 2 + 1] = block[1];
                        result[outIndex * 2 + 2] = block[2];
                        result[outIndex * 2 + 3] = block[3];
                        try
                        {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.lookup(15911084);
                            if (method == null)
                            {
                                int term1 = 51 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                char term2 = (char) (48427 - TextUtils.lastIndexOf("", '0', 0));
                                int term3 = 2736 - Color.argb(0, 0, 0, 0);
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(term1, term2, term3, -163785918, false,
                                        decodeName(zero, (byte) zero, (byte) stringBytes.length),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // A successful advance continues with the next block; the break below
                            // is taken only when that call threw, and the exception is then
                            // rethrown after its cause is unwrapped.
                            continue;
                        }
                        catch (Throwable invokeError)
                        {
                            failure = invokeError;
                            break;
                        }
                    }
                    // Reached once the block index passes the input length; chars past
                    // outputLength are dropped, and an outputLength above result.length makes the
                    // String constructor throw.
                    output[0] = new String(result, 0, outputLength);
                    return;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable undeclared)
        {
            throw __throw(undeclared);
        }
    }

    /**
     * Fills the byte table read by decodeName and sets stringOffset; it runs from the static
     * initializer before any decoding.
     */
    static void initTables()
    {
        stringBytes = new byte[]{};
        stringOffset = 37;
    }

    /**
     * Returns a four-slot array: slot 0 an int[1] holding a mixed hash, slot 1 null, slot 2 an
     * int[1] with seedVal, slot 3 an int[1] that differs from seedVal only when a match is found.
     * Every failure inside the lookup, including rethrown causes, is swallowed by the outer catch
     * and ends in the fallback result at the bottom.
     */
    public static Object[] onBind(Context context, int seedVal, int mixVal)
    {
        // A null context skips all reflection; slot 0 here is mixed from seedVal, mixVal and
        // SeedRegistry.onConfirm.onConfirm(), and both seed slots get seedVal unchanged.
        if (context == null)
        {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] seedSlot = (int[]) (result[2] = new int[1]);
            int[] copySlot = (int[]) (result[3] = new int[1]);
            seedSlot[0] = seedVal;
            copySlot[0] = seedVal;
            result[1] = null;
            int inverted = ~seedVal;
            // term1 depends only on seedVal and constants; inverted, which is ~seedVal, feeds
            // term20 below.
            int term1 = 1098126852 + (~(0xfda7e9f3 | seedVal) | 0xe37f9257) * -948 + ~(0xfffffbf7 | inverted) * -948 + 1373455740;
            int registryValue = SeedRegistry.onConfirm.onConfirm();
            int term2 = term1 * 382;
            int term3 = ~term1;
            int term4 = ~(term3 | 0xffffffff ^ term3);
            int term5 = ~(~registryValue | term1);
            int term6 = (term2 & 0x17d) + (term2 | 0x17d) + (term5 & term4 | term4 ^ term5 | ~term1) * 381 + ~(term1 | 0xffffffff ^ term1) * 381;
            int term7 = term6 * 141;
            int term8 = mixVal * -279;
            int term9 = (term7 & term8) + (term7 | term8);
            int term10 = -(-((mixVal | seedVal) * 140));
            int term11 = ~term6;
            int term12 = ~mixVal;
            int term13 = ~(term12 & term6 | term12 ^ term6);
            int term14 = ~seedVal;
            int term15 = ~(term14 & term6 | term14 ^ term6);
            int term16 = term13 & term15 | term13 ^ term15;
            int term17 = ~term6;
            int term18 = mixVal & term17 | term17 ^ mixVal;
            int term19 = ~(seedVal & term18 | term18 ^ seedVal);
            int term20 = (term9 ^ term10) + ((term10 & term9) << 1) + (~(inverted & mixVal | inverted ^ mixVal) | ~(term11 & mixVal | term11 ^ mixVal)) * -280
                    - ~((term19 & term16 | term16 ^ term19) * 140) - 1;
            // xorshift-style final mixing (13, 17, 5)
            int term21 = term20 << 13 ^ term20;
            int term22 = term21 >>> 17;
            // The pattern ~a & b | ~b & a equals a ^ b: for a = 0b1100 and b = 0b1010 it gives
            // 0b0010 | 0b0100 = 0b0110.
            int term23 = ~term21 & term22 | ~term22 & term21;
            int term24 = term23 << 5;
            ((int[]) result[0])[0] = ~term23 & term24 | ~term24 & term23;
            return result;
        }
        try
        {
            lookup:
            {
                Object[] expected;
                String firstArgument;
                Throwable failure;
                try
                {
                    long uptime = SystemClock.uptimeMillis();
                    // -(-s) is s and -2 - ~s is s - 1, so the key is the uptime sign minus one: 0
                    // for any positive uptime.
                    int key = -2 - ~-(-(uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                    Object[] decoded = new Object[1];
                    decryptString("",
                            key, decoded);
                    // expected is a two-element array whose component type is the named class, so
                    // storing an object of another type into it later throws ArrayStoreException.
                    expected = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 2);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] decodedArgument = new Object[1];
                    decryptString("",
                            (frictionSign ^ 1) + ((frictionSign & 1) << 1), decodedArgument);
                    firstArgument = (String) decodedArgument[0];
                }
                catch (Throwable error)
                {
                    failure = error;
                    break lookup;
                }
                Object firstExpected;
                try
                {
                    Object[] constructorArgs = {firstArgument};
                    int term1 = -TextUtils.lastIndexOf("", '0', 0);
                    int keySource = ConstructorKeySource.onAuthenticate();
                    int term2 = term1 * 491 + 489;
                    int term3 = ~term1;
                    int term4 = ~keySource;
                    int term5 = -(-((term3 ^ term4 | term4 & term3) * -490));
                    int term6 = (term2 & term5) + (term5 | term2);
                    int term7 = ~term1;
                    int term8 = ~keySource;
                    int term9 = (term7 & term8 | term7 ^ term8) * 490;
                    int term10 = ((term6 | term9) << 1) - (term9 ^ term6);
                    int term11 = -(-(~term1 * 490));
                    Object[] decoded = new Object[1];
                    decryptString("",
                            ((term10 | term11) << 1) - (term11 ^ term10), decoded);
                    // Builds the first expected object through the named class's single-String
                    // constructor, passing the string obtained above.
                    firstExpected = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class).newInstance(constructorArgs);
                }
                catch (Throwable error)
                {
                    // Unlike the failure breaks, this path rethrows the underlying cause; the
                    // outer catch in onBind still swallows it, so the result is the same fallback
                    // array.
                    Throwable cause = error.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw error;
                }
                String secondArgument;
                try
                {
                    // expected[0] is filled only after its object is built; an ArrayStoreException
                    // here is caught and also ends in the fallback result.
                    expected[0] = firstExpected;
                    // The timeout shifted right by 16 is the key, so any timeout below 65536 ms
                    // gives key 0.
                    int key = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    Object[] decoded = new Object[1];
                    decryptString("",
                            key, decoded);
                    secondArgument = (String) decoded[0];
                }
                catch (Throwable error)
                {
                    failure = error;
                    break lookup;
                }
                Object secondExpected;
                try
                {
                    Object[] constructorArgs = {secondArgument};
                    int key = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] decoded = new Object[1];
                    decryptString("",
                            key, decoded);
                    secondExpected = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class).newInstance(constructorArgs);
                }
                catch (Throwable error)
                {
                    Throwable cause = error.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw error;
                }
                try
                {
                    // After both stores, expected holds the two objects that every parsed value is
                    // compared against with equals.
                    expected[1] = secondExpected;
                }
                catch (Throwable error)
                {
                    failure = error;
                    break lookup;
                }
                Object lookupTarget;
                try
                {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int term1 = -(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    int keySource = MethodKeySource.onError();
                    int term2 = term1 * 989;
                    int term3 = ~keySource;
                    int term4 = term3 & ~1 | 0xfffffffe ^ term3;
                    int term5 = ~(term4 & term1 | term4 ^ term1);
                    int term6 = term1 ^ 1 | term1 & 1;
                    int term7 = ~(term6 & keySource | term6 ^ keySource);
                    int term8 = (term2 & ~0x3da) + (term2 | 0xfffffc25) - ~((term5 & term7 | term5 ^ term7) * 988) - 1;
                    int term9 = -(-((term1 ^ 0xfffffffe | term1 & ~1) * -988));
                    // ((a | b) << 1) - (a ^ b) is a + b, because a | b = a + b - (a & b) and a ^ b
                    // = a + b - 2(a & b); for a = 6 and b = 3 it is (7 << 1) - 5 = 9.
                    int term10 = ((term8 | term9) << 1) - (term8 ^ term9);
                    int term11 = ~term1;
                    int term12 = ~(term11 & ~1 | term11 ^ 0xfffffffe);
                    int term13 = ~(0xfffffffe ^ keySource | ~1 & keySource);
                    int term14 = term13 & term12 | term12 ^ term13;
                    int term15 = term1 | ~keySource;
                    int term16 = ~(term15 & 1 | term15 ^ 1);
                    int term17 = (term16 & term14 | term14 ^ term16) * 988;
                    Object[] decoded = new Object[1];
                    decryptString("",
                            (term10 ^ term17) + ((term17 & term10) << 1), decoded);
                    Class<?> type = Class.forName((String) decoded[0]);
                    int[] encodedName = {};
                    int pidBits = android.os.Process.myPid() >> 22;
                    Object[] decodedName = new Object[1];
                    // The output length ((pidBits | 0x11) << 1) - (pidBits ^ 0x11) is pidBits +
                    // 17, so any pid below 2^22 gives 17.
                    decryptIntArray(encodedName, ((pidBits | 0x11) << 1) - (pidBits ^ 0x11), decodedName);
                    // getMethod and invoke with a null parameter array mean a public method taking
                    // no arguments, called on the context; its result becomes lookupTarget.
                    lookupTarget = type.getMethod((String) decodedName[0], null).invoke(context, null);
                }
                catch (Throwable error)
                {
                    Throwable cause = error.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw error;
                }
                Object lookupName;
                try
                {
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    Object[] decoded = new Object[1];
                    // The key is (threadPriority + 20) >> 6 by the same sum identity; any priority
                    // from -20 to 19 gives a sum of 0 to 39 and therefore key 0.
                    decryptString("",
                            ((threadPriority | 0x14) << 1) - (threadPriority ^ 0x14) >> 6, decoded);
                    Class<?> type = Class.forName((String) decoded[0]);
                    int[] encodedName = {};
                    int term1 = -Color.rgb(0, 0, 0);
                    Object[] decodedName = new Object[1];
                    // Color.rgb(0, 0, 0) is 0xFF000000, so term1 is 0x01000000; since ~0xfffff1 is
                    // 0xff00000e, the expression is term1 + 0xff00000e = 0x10000000E, which
                    // overflows to an output length of 14.
                    decryptIntArray(encodedName, (term1 ^ 0xff00000e) + ((term1 & ~0xfffff1) << 1), decodedName);
                    lookupName = type.getMethod((String) decodedName[0], null).invoke(context, null);
                }
                catch (Throwable error)
                {
                    Throwable cause = error.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw error;
                }
                Object lookupResult;
                try
                {
                    // The second method receives lookupName and the int 64 and is invoked on
                    // lookupTarget; its parameter types are fixed as String and int.
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[1] = 64;
                    lookupArgs[0] = lookupName;
                    int[] encodedType = {};
                    int term1 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int keySource = LookupKeySource.onCancel();
                    int term2 = term1 * 465 - 15279;
                    int term3 = ~(~keySource | 0xffffffde);
                    int term4 = ~(0xffffffde ^ term1 | ~0x21 & term1);
                    int term5 = -(-((term3 ^ term4 | term3 & term4 | ~(~keySource | term1)) * 464));
                    // (a ^ b) + ((a & b) << 1) is another form of a + b: for 5 and 3 it is 6 + (1
                    // << 1) = 8; the terms below repeat these sum identities.
                    int term6 = (term2 ^ term5) + ((term2 & term5) << 1);
                    int term7 = ~term1;
                    int term8 = term7 & keySource | keySource ^ term7;
                    int term9 = -(-((term8 ^ 0xffffffde | term8 & ~0x21) * -464));
                    int term10 = (term6 & term9) + (term9 | term6);
                    int term11 = ~(0xffffffde ^ term1 | ~0x21 & term1);
                    int term12 = ~(term1 & keySource | term1 ^ keySource);
                    int term13 = (term12 & term11 | term11 ^ term12) * 464;
                    Object[] decodedType = new Object[1];
                    // (a & b) + (a | b) also equals a + b, since each bit set in both operands is
                    // counted once in each term.
                    decryptIntArray(encodedType, (term10 & term13) + (term10 | term13), decodedType);
                    Class<?> type = Class.forName((String) decodedType[0]);
                    int[] encodedName = {};
                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                    Object[] decodedName = new Object[1];
                    // (x & 0xf) + (x | 0xf) makes the output length bitsPerPixel + 15.
                    decryptIntArray(encodedName, (bitsPerPixel & 0xf) + (bitsPerPixel | 0xf), decodedName);
                    lookupResult = type.getMethod((String) decodedName[0], String.class, int.class).invoke(lookupTarget, lookupArgs);
                }
                catch (Throwable error)
                {
                    Throwable cause = error.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw error;
                }
                int inverted;
                int invertedCopy;
                Object[] entries;
                int entryCount;
                int entryIndex;
                try
                {
                    int[] encodedType = {};
                    int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                    Object[] decodedType = new Object[1];
                    // By the same identity the output length is absoluteGravity + 30.
                    decryptIntArray(encodedType, ((absoluteGravity | 0x1e) << 1) - (absoluteGravity ^ 0x1e), decodedType);
                    Class<?> type = Class.forName((String) decodedType[0]);
                    int[] encodedName = {};
                    int term1 = -KeyEvent.normalizeMetaState(0);
                    int term2 = term1 * 51;
                    int term3 = ~term1 | 0xfffffff5;
                    int term4 = ~(term3 & seedVal | term3 ^ seedVal);
                    // inverted and invertedCopy both hold ~seedVal; they are assigned in this
                    // block because the entry loop's key expressions read them.
                    inverted = ~seedVal;
                    int term5 = 0xfffffff5 ^ inverted | ~0xa & inverted;
                    int term6 = ~(term5 ^ term1 | term5 & term1);
                    int term7 = ((term2 | 0xfffffe16) << 1) - (term2 ^ 0xfffffe16) - ~((term1 ^ seedVal | term1 & seedVal) * -50) - 1
                            - ~((term4 ^ term6 | term6 & term4) * 50) - 1;
                    invertedCopy = ~seedVal;
                    int term8 = ~(0xfffffff5 | invertedCopy);
                    int term9 = ~(0xfffffff5 ^ term1 | ~0xa & term1);
                    int term10 = term8 ^ term9 | term8 & term9;
                    int term11 = ~(term1 & inverted | inverted ^ term1);
                    int term12 = (term11 & term10 | term10 ^ term11) * 50;
                    Object[] decodedName = new Object[1];
                    decryptIntArray(encodedName, ((term7 | term12) << 1) - (term12 ^ term7), decodedName);
                    // Reads a public field of lookupResult as an Object[]; a null field makes
                    // entries.length throw, which ends in the fallback result.
                    entries = (Object[]) type.getField((String) decodedName[0]).get(lookupResult);
                    entryCount = entries.length;
                    entryIndex = 0;
                }
                catch (Throwable error)
                {
                    failure = error;
                    break lookup;
                }
                // Walks entries in order and returns from inside the loop at the first entry whose
                // value equals either expected object, so later entries are never examined.
                nextEntry:
                while (true)
                {
                    Object entry;
                    String factoryArgument;
                    try
                    {
                        if (entryIndex >= entryCount)
                        {
                            break;
                        }
                        entry = entries[entryIndex];
                        int key = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                        Object[] decoded = new Object[1];
                        // The factory argument is obtained again for every entry before the
                        // factory is fetched.
                        decryptString("", key, decoded);
                        factoryArgument = (String) decoded[0];
                    }
                    catch (Throwable error)
                    {
                        failure = error;
                        break;
                    }
                    Object factory;
                    try
                    {
                        Object[] factoryArgs = {factoryArgument};
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int degreesSign = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                        Object[] decodedType = new Object[1];
                        decryptString("",
                                degreesSign, decodedType);
                        Class<?> type = Class.forName((String) decodedType[0]);
                        int[] encodedName = {};
                        int term1 = -TextUtils.lastIndexOf("", '0');
                        int term2 = term1 * 522;
                        int term3 = ((term2 | 0xffffebb0) << 1) - (term2 ^ 0xffffebb0);
                        int term4 = (~(inverted ^ 0xa | inverted & 0xa) | term1) * -1042;
                        int term5 = (term3 ^ term4) + ((term3 & term4) << 1);
                        int term6 = -(-((seedVal ^ 0xa | seedVal & 0xa) * 521));
                        int term7 = ((term5 | term6) << 1) - (term5 ^ term6);
                        int term8 = ~term1;
                        int term9 = ~term1;
                        int term10 = ~(term8 & ~0xa | term8 ^ 0xfffffff5) | ~(term9 ^ seedVal | term9 & seedVal);
                        int term11 = term1 | inverted;
                        int term12 = ~(term11 ^ 0xa | term11 & 0xa);
                        int term13 = -(-((term10 & term12 | term10 ^ term12) * 521));
                        Object[] decodedName = new Object[1];
                        decryptIntArray(encodedName, (term7 ^ term13) + ((term7 & term13) << 1), decodedName);
                        // The factory comes from a static method taking one String, invoked with a
                        // null receiver.
                        factory = type.getMethod((String) decodedName[0], String.class).invoke(null, factoryArgs);
                    }
                    catch (Throwable error)
                    {
                        Throwable cause = error.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw error;
                    }
                    byte[] entryBytes;
                    try
                    {
                        int[] encodedType = {};
                        int opacity = Drawable.resolveOpacity(0, 0);
                        int keySource = ((ByteKeySource.Provider) null).onAuthenticate();
                        int term1 = opacity * -337;
                        int term2 = ((term1 | 0x2514) << 1) - (term1 ^ 0x2514);
                        int term3 = ~opacity;
                        int term4 = ~keySource;
                        int term5 = ~(term3 ^ term4 | term3 & term4);
                        int term6 = ~(0xffffffe3 ^ opacity | ~0x1c & opacity);
                        int term7 = term5 ^ term6 | term6 & term5;
                        int term8 = ~(opacity ^ keySource | opacity & keySource);
                        int term9 = (term7 ^ term8 | term7 & term8) * -338;
                        int term10 = (term2 ^ term9) + ((term9 & term2) << 1);
                        int term11 = ~(term3 ^ 0x1c | term3 & 0x1c) * 338;
                        int term12 = (term10 ^ term11) + ((term11 & term10) << 1);
                        int term13 = ~(term3 ^ term4 | term3 & term4);
                        int term14 = opacity | 0x1c;
                        int term15 = ~(term14 & keySource | term14 ^ keySource);
                        int term16 = -(-((term13 & term15 | term13 ^ term15) * 338));
                        Object[] decodedType = new Object[1];
                        decryptIntArray(encodedType, (term12 ^ term16) + ((term16 & term12) << 1), decodedType);
                        Class<?> type = Class.forName((String) decodedType[0]);
                        int[] encodedName = {};
                        int term17 = -Color.green(0);
                        int term18 = term17 * 253 + 2783;
                        int term19 = ~term17;
                        int term20 = ~(term19 & ~0xb | term19 ^ 0xfffffff4);
                        int term21 = ~(0xfffffff4 | inverted);
                        int term22 = term20 ^ term21 | term20 & term21;
                        int term23 = ~(term17 | 0xb | seedVal);
                        int term24 = -(-((term22 ^ term23 | term22 & term23) * -252));
                        int term25 = term17 ^ 0xb | term17 & 0xb;
                        int term26 = (term18 ^ term24) + ((term18 & term24) << 1) - ~(term25 * -252) - 1;
                        int term27 = 0xfffffff4 ^ inverted | ~0xb & inverted;
                        int term28 = ~(term17 & term27 | term27 ^ term17);
                        int term29 = ~(term25 | seedVal);
                        int term30 = -(-((term28 & term29 | term28 ^ term29) * 252));
                        Object[] decodedName = new Object[1];
                        decryptIntArray(encodedName, ((term26 | term30) << 1) - (term30 ^ term26), decodedName);
                        // The entry's no-argument method must return a byte[]; any other type
                        // fails the cast and leads to the fallback result.
                        entryBytes = (byte[]) type.getMethod((String) decodedName[0], null).invoke(entry, null);
                    }
                    catch (Throwable error)
                    {
                        Throwable cause = error.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw error;
                    }
                    ByteArrayInputStream stream;
                    Throwable entryFailure;
                    try
                    {
                        stream = new ByteArrayInputStream(entryBytes);
                    }
                    catch (Throwable error)
                    {
                        entryFailure = error;
                        // A failure here leaves the entry loop entirely rather than skipping to
                        // the next entry.
                        break;
                    }
                    Object parsed;
                    int expectedIndex;
                    try
                    {
                        Object[] parseArgs = {stream};
                        int tidBits = android.os.Process.myTid() >> 22;
                        Object[] decodedType = new Object[1];
                        decryptString("",
                                tidBits, decodedType);
                        Class<?> type = Class.forName((String) decodedType[0]);
                        int[] encodedName = {};
                        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        int term1 = measureSpec * -129;
                        int term2 = (term1 ^ 0x9b9) + ((term1 & 0x9b9) << 1);
                        int term3 = 0xffffffec ^ invertedCopy | ~0x13 & invertedCopy;
                        int term4 = ~(term3 & measureSpec | term3 ^ measureSpec) * 130;
                        int term5 = (term2 ^ term4) + ((term2 & term4) << 1);
                        int term6 = -(-(~(0xffffffec | measureSpec) * -260));
                        int term7 = ~(~measureSpec | 0x13);
                        int term8 = ~(measureSpec & ~0x13 | 0xffffffec ^ measureSpec | seedVal);
                        Object[] decodedName = new Object[1];
                        decryptIntArray(encodedName, (term5 ^ term6) + ((term6 & term5) << 1) + (term7 & term8 | term7 ^ term8) * 130, decodedName);
                        // The factory parses the entry bytes through a method taking an
                        // InputStream; expectedIndex restarts at 0 for each entry.
                        parsed = type.getMethod((String) decodedName[0], InputStream.class).invoke(factory, parseArgs);
                        expectedIndex = 0;
                    }
                    catch (Throwable error)
                    {
                        Throwable cause = error.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw error;
                    }
                    // Tries expected[0] and then expected[1] against this entry; when both differ,
                    // control falls through to the next entry.
                    while (true)
                    {
                        if (expectedIndex < 2)
                        {
                            Object expectedValue;
                            try
                            {
                                expectedValue = expected[expectedIndex];
                            }
                            catch (Throwable error)
                            {
                                entryFailure = error;
                                break;
                            }
                            Object actualValue;
                            try
                            {
                                int metaState = KeyEvent.normalizeMetaState(0);
                                Object[] decodedType = new Object[1];
                                decryptString("",
                                        metaState, decodedType);
                                Class<?> type = Class.forName((String) decodedType[0]);
                                int[] encodedName = {};
                                int key = 22 - ~TextUtils.getTrimmedLength("");
                                Object[] decodedName = new Object[1];
                                decryptIntArray(encodedName, key, decodedName);
                                // actualValue is fetched again for each expected index by calling
                                // a no-argument method on parsed.
                                actualValue = type.getMethod((String) decodedName[0], null).invoke(parsed, null);
                            }
                            catch (Throwable error)
                            {
                                Throwable cause = error.getCause();
                                if (cause != null)
                                {
                                    throw cause;
                                }
                                throw error;
                            }
                            int[] hashSlot;
                            Object[] result;
                            try
                            {
                                // equals is called on the expected object, which is never null
                                // because both slots were filled by constructors, so by the equals
                                // contract a null actualValue counts as a mismatch.
                                if (!expectedValue.equals(actualValue))
                                {
                                    // Advances the index by one (+17, then -16)
                                    int term1 = ((expectedIndex | 0x11) << 1) - (expectedIndex ^ 0x11);
                                    expectedIndex = ((term1 | 0xfffffff0) << 1) - (term1 ^ 0xfffffff0);
                                    continue;
                                }
                                // On a match slot 2 keeps seedVal and slot 3 gets the flagged
                                // value, so callers can tell a match by comparing those two slots.
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] seedSlot = (int[]) (result[2] = new int[1]);
                                int[] flagSlot = (int[]) (result[3] = new int[1]);
                                seedSlot[0] = seedVal;
                                // Seed with its lowest bit flipped marks a match
                                flagSlot[0] = seedVal & ~1 | inverted & 1;
                                result[1] = null;
                            }
                            catch (Throwable error)
                            {
                                entryFailure = error;
                                break;
                            }
                            int term2 = ~(0xefcff37f | seedVal);
                            int term3 = 1503873954 + (~(0xd0706f8a | inverted) | 0x2f089035 | term2) * -502
                                    + (~(0xff78ffbf | inverted) | term2) * 502;
                            // term4 is term3 + 16 by the shifted-or identity, and term5 is mixVal
                            // + term4 by the and-plus-or identity.
                            int term4 = -(-(((term3 | 0x10) << 1) - (term3 ^ 0x10)));
                            int term5 = (mixVal & term4) + (term4 | mixVal);
                            int term6 = term5 << 13;
                            int term7 = term6 & ~term5 | ~term6 & term5;
                            int term8 = term7 ^ term7 >>> 17;
                            int term9 = term8 << 5;
                            // Slot 0 on a match depends only on seedVal and mixVal, through the
                            // same 13, 17 and 5 xorshift steps as the other paths.
                            hashSlot[0] = ~term8 & term9 | ~term9 & term8;
                            return result;
                        }
                        // Both expected values differed for this entry, so the outer loop moves to
                        // the next one.
                        entryIndex++;
                        continue nextEntry;
                    }
                    // Reached only through a break out of the inner loop after a failure, which
                    // ends the entry search.
                    break;
                }
            }
        }
        catch (Throwable ignored)
        {
        }
        // Fallback result for a non-null context, used when no entry matched, when the entry list
        // ran out, or when any step threw; both seed slots hold seedVal unchanged.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] seedSlot = (int[]) (result[2] = new int[1]);
        int[] copySlot = (int[]) (result[3] = new int[1]);
        seedSlot[0] = seedVal;
        copySlot[0] = seedVal;
        result[1] = null;
        // Slot 0 here mixes the runtime's current total memory, ErrorEventAction.onError() and
        // mixVal, so it can vary between calls with the same arguments.
        int memoryBits = ~(int) Runtime.getRuntime().totalMemory();
        int term1 = -484278812 + (~(0xfed7ff7a | memoryBits) | 0x2000843a) * -828 + (memoryBits | 0xfed7ff7a) * -828 - 1117671892;
        int errorValue = ErrorEventAction.onError();
        int term2 = ~term1;
        int term3 = errorValue & mixVal | mixVal ^ errorValue;
        int term4 = ~term3;
        int term5 = ~(term1 | mixVal);
        int term6 = ~term3;
        int term7 = ~term1;
        int term8 = ~(term7 & mixVal | term7 ^ mixVal);
        int term9 = ~(term1 | ~mixVal);
        int term10 = term1 * -109 + mixVal * 111 - ~((term2 & term4 | term2 ^ term4) * -220) - 1 - ~-(-((term6 & term5 | term5 ^ term6) * 220)) - 1
                + (term8 & term9 | term8 ^ term9) * 110;
        int term11 = term10 << 13;
        int term12 = term11 & ~term10 | ~term11 & term10;
        int term13 = term12 ^ term12 >>> 17;
        int term14 = term13 << 5;
        ((int[]) result[0])[0] = ~term13 & term14 | ~term14 & term13;
        return result;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged while
     * Java treats the call as throwing nothing checked; the RuntimeException return type lets
     * callers write throw __throw(e), though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException __throw(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
