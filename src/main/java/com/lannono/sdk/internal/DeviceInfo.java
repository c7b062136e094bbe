/*
 * Gson model that describes the running device. Its field initialisers capture the manufacturer,
 * model, device, incremental build and the creation time from the platform, and the constructor
 * fills os by calling decodeString. osVersion is filled from Build.VERSION.RELEASE. decodeString
 * walks its input one char at a time. Each step calls four methods that ReflectiveMethodCache
 * looks up by numeric id, or resolves from a name that decodeLiteral builds out of encodedBytes.
 * The static initialiser has to run initEncodedData before any decode, because both the lookup
 * arguments and decodeLiteral read encodedBytes.
 */
package com.lannono.sdk.internal;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.lang.reflect.Method;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo implements JsonModel {
    /**
     * Source bytes for decodeLiteral, which subtracts them in sequence; decodeString also reads
     * its length as a lookup offset, so it must be non-null by then.
     */
    private static byte[] encodedBytes = null;
    private static int seed = 0;
    // Counters that only steer opaque branches.
    private static int decodeCounter;
    private static int decodeCounterBase;
    /**
     * These three masks are each XORed with 0x86faa0a81969de74L inside decodeString before use, so
     * the stored values are not the values that reach the output.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;

    @Expose
    @SerializedName("deviceMake")
    @NonNull
    private String deviceMake = Build.MANUFACTURER;

    @Expose
    @SerializedName("deviceModel")
    @NonNull
    private String deviceModel = Build.MODEL;

    @Expose
    @SerializedName("deviceName")
    @NonNull
    private String deviceName = Build.DEVICE;

    @Expose
    @SerializedName("deviceVersion")
    @NonNull
    private String deviceVersion = Build.VERSION.INCREMENTAL;

    /**
     * Milliseconds since the epoch as a decimal string, taken when the instance is built rather
     * than when it is serialised.
     */
    @Expose
    @SerializedName("deviceTime")
    @NonNull
    private String deviceTime = String.valueOf(System.currentTimeMillis());

    /**
     * Not initialised inline; the constructor sets it from decodeString, so it is only non-null
     * after construction completes.
     */
    @Expose
    @SerializedName("os")
    @NonNull
    private String os;

    @Expose
    @SerializedName("osVersion")
    @NonNull
    private String osVersion;

    static {
        // Must come first: the remaining statements do not depend on it, but any later decode
        // reads encodedBytes.
        initEncodedData();
        decodeCounter = 0;
        decodeCounterBase = 1;
        longMask = -8720481084608225676L;
        intMask = 426368628;
        charMask = '\u01b3';
    }

    /**
     * tableShift and keyMask come from platform calls with zero or empty arguments, and
     * decodeString receives them to shift one table char and mask the first key char.
     */
    public DeviceInfo() {
        int tableShift = TextUtils.getCapsMode("", 0, 0) + 638015422;
        char keyMask = (char) View.combineMeasuredStates(0, 0);
        Object[] result = new Object[1];
        decodeString("\0\0\0\0", tableShift, "", "", keyMask, result);
        // decodeString hands its output back through result[0]; interning makes equal os strings
        // share one instance.
        os = ((String) result[0]).intern();
        osVersion = Build.VERSION.RELEASE;
    }

    // Decodes the input character by character, stepping a key table through reflectively looked-up methods.
    private static void decodeString(String table, int tableShift, String key, String input, char keyMask, Object[] result) {
        // The outer catch rethrows any Throwable, including checked ones raised by Method.invoke,
        // through sneakyThrow, so the method needs no throws clause.
        try {
            // A null input, key or table leaves the matching array null, and the later length
            // reads then throw NullPointerException, which the outer catch rethrows.
            char[] inputChars = input != null ? input.toCharArray() : null;
            char[] keyChars;
            if (key != null) {
                int next = decodeCounterBase + 27;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    key.toCharArray();
                    throw null;
                }
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            char[] tableChars = table != null ? table.toCharArray() : null;
            StringDecodeState cursor = new StringDecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Only keyCopy[0] and tableCopy[2] are changed here, so the key needs at least one
            // char and the table at least three, or this throws ArrayIndexOutOfBoundsException.
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableShift;
            // One output char is written per input char, so output length always equals input
            // length.
            int outputLength = inputChars.length;
            char[] output = new char[outputLength];
            cursor.position = 0;
            while (cursor.position < outputLength) {
                decodeCounter = (decodeCounterBase + 21) % 128;
                int tableIndex;
                int keyIndex;
                char mixed;
                try {
                    Object[] indexArgs = {cursor};
                    // find returns the cached method for the id or null; on null, resolve builds
                    // it from a name length, name key, name offset, the same id, a decoded name
                    // and the parameter types.
                    Object indexMethod = ReflectiveMethodCache.find(382141026);
                    if (indexMethod == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int nameLength = 63 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                        char nameKey = (char) (61063 - Drawable.resolveOpacity(0, 0));
                        int nameOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 2787;
                        byte base = (byte) 0;
                        byte offset = (byte) base;
                        indexMethod = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -536274548, false,
                                decodeLiteral(base, offset, (byte) offset), new Class[]{Object.class});
                    }
                    // The reflected method takes the cursor and returns the table slot for this
                    // step; the next lookup does the same for the key slot.
                    tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    Object[] keyIndexArgs = {cursor};
                    Object keyIndexMethod = ReflectiveMethodCache.find(1784709655);
                    if (keyIndexMethod == null) {
                        int nameLength = 60 - ExpandableListView.getPackedPositionType(0L);
                        char nameKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 60836);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int nameOffset = 1470 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        byte offset = (byte) encodedBytes.length;
                        keyIndexMethod = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -1666278919, false,
                                decodeLiteral((byte) 0, offset, (byte) (offset - 4)), new Class[]{Object.class});
                    }
                    keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs);
                    // Position mod 4 picks the key char, so the key must hold at least four chars;
                    // for example, position 5 uses keyCopy[1]. The largest char, 65535, times
                    // 32718 is 2,144,174,130, which still fits in an int.
                    int scaledKey = keyCopy[cursor.position % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] stepArgs = {cursor, scaledKey, (int) tableChar};
                    Object stepMethod = ReflectiveMethodCache.find(-306041841);
                    if (stepMethod == null) {
                        int nameLength = Drawable.resolveOpacity(0, 0) + 55;
                        char nameKey = (char) (KeyEvent.keyCodeFromString("") + 17115);
                        int nameOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 1946;
                        byte base = (byte) 0;
                        byte offset = (byte) (base + 1);
                        String name = decodeLiteral(base, offset, (byte) (offset - 1));
                        Class[] types = {Object.class, int.class, int.class};
                        stepMethod = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, 453785569, false, name, types);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    int scaledKeyAtIndex = keyCopy[keyIndex] * 32718;
                    char currentTableChar = tableCopy[tableIndex];
                    Object[] mixArgs = {scaledKeyAtIndex, (int) currentTableChar};
                    Object mixMethod = ReflectiveMethodCache.find(1089848973);
                    if (mixMethod == null) {
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int nameLength = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 47;
                        char nameKey = (char) (41099 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        int nameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 515;
                        Class[] types = {int.class, int.class};
                        mixMethod = ReflectiveMethodCache.resolve(nameLength, nameKey, nameOffset, -1237590685, false, "", types);
                    }
                    mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writing back into the table and key copies means later positions see values
                // changed by earlier ones, so chars cannot be decoded out of order.
                tableCopy[keyIndex] = mixed;
                char keyChar = keyCopy[keyIndex] = cursor.nextKey;
                int position = cursor.position;
                // The three mask terms are constants, so each output char reduces to input char
                // XOR key char XOR one fixed value; the casts keep only the low 16 bits.
                long mixedInput = keyChar ^ inputChars[position] ^ (longMask ^ 0x86faa0a81969de74L);
                output[position] = (char) (int) ((int) (intMask ^ 0x86faa0a81969de74L) ^ mixedInput
                        ^ (char) (int) (charMask ^ 0x86faa0a81969de74L));
                // The position only advances after all four reflected calls have read the cursor
                // for this step.
                cursor.position = position + 1;
                decodeCounterBase = (decodeCounter + 49) % 128;
            }
            result[0] = new String(output);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Starts at offset + 117, stores each byte, then subtracts the next encodedBytes entry. The
     * array length is 1 - 4*count, so count must be zero or negative. For example, count -1 gives
     * five bytes and stops when index reaches 4. With count 0 it stores a single byte and reads no
     * data.
     */
    private static String decodeLiteral(short base, int offset, byte count) {
        int value = offset + 117;
        int scaledCount = count * 4;
        byte[] data = encodedBytes;
        int position = 4 - base * 3;
        byte[] decoded = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int index;
        // With no data, the read start moves on by one and the first value becomes last minus the
        // original start.
        if (data == null) {
            int nextPosition = position;
            nextPosition++;
            index = 0;
            value = -position + last;
            position = nextPosition;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor with high byte 0 maps each byte to the char of its
                // unsigned value.
                return new String(decoded, 0);
            }
            byte delta = data[position];
            index++;
            position++;
            value = -delta + value;
        }
    }

    /**
     * The static initialiser calls this before any decode so that encodedBytes and seed are set.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{};
        seed = 68;
    }

    /**
     * T is inferred as RuntimeException at each call site, which lets checked throwables escape
     * unchecked; the return type lets callers write throw sneakyThrow(...) so that control flow
     * ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
