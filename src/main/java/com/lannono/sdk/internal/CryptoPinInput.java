/*
 * Tracks a PIN entry of bounded length on top of a Crypto instance, which holds the digits; this
 * class only reads its length and asks it to add, delete or reset digits. isFull, getLength,
 * addDigit, removeLastDigit and getDigitAt all compare the Crypto length against maxPinLength, so
 * addDigit stops accepting digits once that limit is reached. isEmpty also runs a state check: it
 * reads and writes static fields reached through ReflectionCache, builds class and method names
 * with decodeString, and invokes the resolved methods by reflection before returning the emptiness
 * result. The private static decoders and byte tables supply those names, and the static counters
 * flowState, flowStep, decodeFlow and decodeStep are shared by every instance.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.util.Assertions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * PIN input backed by a {@link com.lannono.cryptolib.Crypto} instance, limited to a fixed number of digits.
 */
public class CryptoPinInput implements PinInput {
    /**
     * Byte table walked by decodeTableA; initTableA fills it during class initialisation, and
     * isEmpty reads entry 28 as a key seed.
     */
    private static byte[] tableA = null;
    private static int tableASeed = 0;
    private static byte[] tableC = null;
    private static byte[] tableD = null;
    private static int tableDSeed = 0;
    private static int tableCSeed = 0;
    /**
     * Counter pair advanced only inside decodeString; each update takes the value modulo 128, so
     * it stays in 0..127.
     */
    private static int decodeFlow;
    private static int decodeStep;
    /**
     * Static counters shared by all instances and advanced by nearly every public method; like the
     * decode pair, every assignment reduces modulo 128, keeping them in 0..127.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Second argument passed to the reflective per-character transform in decodeString for every
     * decoded character.
     */
    private static int charKey;
    @NonNull
    public final com.lannono.cryptolib.Crypto crypto;
    /**
     * Upper bound on digits, kept positive by the constructor; addDigit and isFull compare the
     * Crypto length against it with equality.
     */
    public final int maxPinLength;

    static {
        // The three tables are built before any decoder can run, because the decoders are only
        // reached from instance methods and the static block finishes before any instance exists.
        initTableC();
        decodeFlow = 0;
        decodeStep = 1;
        initTableD();
        initTableA();
        flowState = 0;
        flowStep = 1;
        // charKey gets its value here so decodeString, which reads it for each character, sees it
        // set by the time isEmpty first calls it.
        charKey = -1233217344;
    }

    /**
     * Rejects a non-positive limit through Assertions.assertPrecondition with an empty message;
     * the Crypto reference is stored as given and shared with the caller.
     */
    public CryptoPinInput(@NonNull com.lannono.cryptolib.Crypto crypto, int maxPinLength) {
        Assertions.assertPrecondition(maxPinLength > 0, "");
        this.crypto = crypto;
        this.maxPinLength = maxPinLength;
    }

    /**
     * Decodes an encoded string into {@code out[0]}, optionally rotating and reversing the result.
     */
    private static void decodeString(boolean reverse, int offset, String encoded, int rotation, int length, Object[] out) {
        // Works in three passes: each input character is shifted by offset and then replaced by
        // the reflective transform, then the buffer is rotated left by rotation, then it is
        // optionally reversed, and finally the string goes into out[0].
        try {
            Object source;
            if (encoded != null) {
                // The parity of decodeStep plus a constant picks the branch; only the even case
                // turns encoded into the char array used below.
                int step = decodeStep + 45;
                decodeFlow = step % 128;
                if (step % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
                decodeFlow = (decodeStep + 35) % 128;
            } else {
                // A null encoded string leaves input null, so any positive length makes the first
                // read of input[index] fail inside the loop.
                source = encoded;
            }
            char[] input = (char[]) source;
            // The cursor carries the position, the current character and the rotation between this
            // method and the reflectively invoked advance helper.
            DecodeCursor cursor = new DecodeCursor();
            char[] result = new char[length];
            cursor.index = 0;
            Throwable error;
            decode: while (true) {
                int index = cursor.index;
                // The loop stops only when cursor.index reaches length; inside the loop, nothing
                // in this method changes cursor.index except the reflective advance call.
                if (index >= length) {
                    // Left rotation through a full copy, for example length 5, rotation 2: "abcde"
                    // is copied, copy[0..1] lands at result[3..4] and copy[2..4] at result[0..2],
                    // giving "cdeab"; a rotation larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        cursor.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int shift = cursor.rotation;
                        System.arraycopy(copy, 0, result, length - shift, shift);
                        int shiftAgain = cursor.rotation;
                        System.arraycopy(copy, shiftAgain, result, 0, length - shiftAgain);
                    }
                    // Reversal fills a fresh array and then swaps it in as result, so the rotated
                    // buffer is not modified while it is being read.
                    if (reverse) {
                        int step = decodeStep + 73;
                        decodeFlow = step % 128;
                        char[] reversed;
                        if (step % 2 != 0) {
                            reversed = new char[length];
                        } else {
                            reversed = new char[length];
                        }
                        // The cursor index is reset to 0 because the decode pass left it at
                        // length, and the same advance helper drives this second loop.
                        cursor.index = 0;
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                result = reversed;
                                break;
                            }
                            int innerStep = decodeStep + 111;
                            decodeFlow = innerStep % 128;
                            if (innerStep % 2 != 0) {
                                reversed[position] = result[length / position / 0];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    // The helper is looked up in ReflectionCache by an integer key
                                    // and resolved only on a miss, using a name from decodeTableC
                                    // and arguments computed from Android calls; later calls reuse
                                    // the cached object.
                                    Object advance = ReflectionCache.lookup(-492600089);
                                    if (advance == null) {
                                        int argOffset = MotionEvent.axisFromString("") + 44;
                                        char argKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                        int argLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 1089;
                                        byte nameKey = (byte) 0;
                                        byte nameKeyCopy = (byte) nameKey;
                                        advance = ReflectionCache.resolve(argOffset, argKey, argLength, 342728457, false,
                                                decodeTableC(nameKey, nameKeyCopy, (byte) (nameKeyCopy - 1)), new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, args);
                                } catch (Throwable t) {
                                    // Any failure from the reflective advance leaves both loops
                                    // through the labelled break, carrying the throwable to the
                                    // common unwrapping code.
                                    error = t;
                                    break decode;
                                }
                            } else {
                                // Mirror mapping, for example with length 4, position 0 reads
                                // result[3] and position 3 reads result[0].
                                reversed[position] = result[length - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Object advance = ReflectionCache.lookup(-492600089);
                                    if (advance == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int argOffset = 44 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        char argKey = (char) Drawable.resolveOpacity(0, 0);
                                        int argLength = View.combineMeasuredStates(0, 0) + 1089;
                                        byte nameKey = (byte) 0;
                                        byte nameKeyCopy = (byte) nameKey;
                                        advance = ReflectionCache.resolve(argOffset, argKey, argLength, 342728457, false,
                                                decodeTableC(nameKey, nameKeyCopy, (byte) (nameKeyCopy - 1)), new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decode;
                                }
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                decodeFlow = (decodeStep + 3) % 128;
                // The raw character is stored in cursor.current and shifted by offset; the shifted
                // value is truncated to a char and then replaced by the transform result.
                char decoded = result[index] = (char) (offset + (cursor.current = input[index]));
                int key = CryptoPinInput.charKey;
                char transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) decoded;
                    // The transform takes (shifted character, charKey) as two ints and returns a
                    // Character, which is unboxed into result[index].
                    Object transform = ReflectionCache.lookup(1866217233);
                    if (transform == null) {
                        int argOffset = 47 - TextUtils.getCapsMode("", 0, 0);
                        char argKey = (char) Color.green(0);
                        int argLength = 815 - Color.red(0);
                        byte nameKey = (byte) 0;
                        byte nameKeyNext = (byte) (nameKey + 1);
                        String name = decodeTableC(nameKey, nameKeyNext, (byte) -nameKeyNext);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        transform = ReflectionCache.resolve(argOffset, argKey, argLength, -1712182017, false, name, types);
                    }
                    transformed = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                result[index] = transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object advance = ReflectionCache.lookup(-492600089);
                    if (advance == null) {
                        int argOffset = 42 - MotionEvent.axisFromString("");
                        char argKey = (char) Color.green(0);
                        int argLength = TextUtils.indexOf("", '0', 0, 0) + 1090;
                        byte nameKey = (byte) 0;
                        byte nameKeyCopy = (byte) nameKey;
                        advance = ReflectionCache.resolve(argOffset, argKey, argLength, 342728457, false,
                                decodeTableC(nameKey, nameKeyCopy, (byte) (nameKeyCopy - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // The loop continues only when the advance succeeds; any exception from it or
                    // from the transform ends the loop with error set.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective invocation wraps the callee's exception, so the cause is thrown when
            // present and the wrapper only when there is none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none, without wrapping
            // them.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean isFull() {
        // The answer is true exactly when the Crypto length equals maxPinLength; addDigit stops at
        // that same equality, so through this class the length cannot pass the limit.
        int step = flowStep + 41;
        flowState = step % 128;
        if (step % 2 != 0) {
            int pinLength = crypto.getPinLength();
            int limit = this.maxPinLength;
            int unreachable = 10 / 0;
            if (pinLength == limit) {
                return true;
            }
        } else if (crypto.getPinLength() == this.maxPinLength) {
            return true;
        }
        // The counter is advanced only on the path that returns false.
        flowState = (flowStep + 99) % 128;
        return false;
    }

    /**
     * Reports whether no digit has been entered; also refreshes a reflectively cached state on the way.
     */
    @Override
    public final boolean isEmpty() {
        try {
            // The stamp is a static long field reached through ReflectionCache, whose name comes
            // from decodeTableA seeded by tableA[28].
            Object stampField = ReflectionCache.lookup(1203603587);
            if (stampField == null) {
                int argOffset = 60 - Drawable.resolveOpacity(0, 0);
                char argKey = (char) (48 - AndroidCharacter.getMirror('0'));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int argLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 988;
                byte key = (byte) -tableA[28];
                byte keyCopy = (byte) key;
                Object[] name = new Object[1];
                decodeTableA(key, keyCopy, (byte) (keyCopy - 1), name);
                stampField = ReflectionCache.resolve(argOffset, argKey, argLength, -1317825683, false, (String) name[0], null);
            }
            // getLong(null) reads it as a static field; the value -1 is treated below as having no
            // usable stamp.
            long stamp = ((Field) stampField).getLong(null);
            Object[] state;
            check: {
                // Reuse needs both a stamp other than -1 and the condition below; if either fails,
                // control falls through to the reload path after the labelled block.
                if (stamp != -1L) {
                    flowState = (flowStep + 31) % 128;
                    int classOffset = 128 - KeyEvent.keyCodeFromString("");
                    int classRotation = (ViewConfiguration.getLongPressTimeout() >> 16) + 4;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int classLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
                    Object[] className = new Object[1];
                    decodeString(true, classOffset,
                            "",
                            classRotation, classLength, className);
                    Class<?> stampClass = Class.forName((String) className[0]);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int methodOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 131;
                    int methodRotation = (ViewConfiguration.getEdgeSlop() >> 16) + 13;
                    int methodLength = 63 - AndroidCharacter.getMirror('0');
                    Object[] methodName = new Object[1];
                    decodeString(false, methodOffset, "", methodRotation,
                            methodLength, methodName);
                    // A recent stamp lets the cached state be reused.
                    if (stamp + 2004L >= ((Long) stampClass.getDeclaredMethod((String) methodName[0], null).invoke(null, null)).longValue()) {
                        flowState = (flowStep + 61) % 128;
                        Object stateField = ReflectionCache.lookup(-1752725687);
                        if (stateField == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int argOffset = 60 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            char argKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            int argLength = 988 - ImageFormat.getBitsPerPixel(0);
                            byte key = tableA[28];
                            byte keyNext = (byte) (key + 1);
                            Object[] name = new Object[1];
                            decodeTableA(keyNext, (byte) keyNext, (byte) -key, name);
                            stateField = ReflectionCache.resolve(argOffset, argKey, argLength, 1632214183, false, (String) name[0],
                                    null);
                        }
                        // The cached array is copied into a fresh four-slot array: slots 2 and 3
                        // get new int[1] holders with copied values, slot 1 shares the same
                        // String, and slot 0 is computed below.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        state[0] = new int[1];
                        int[] secondSlot = (int[]) (state[2] = new int[1]);
                        int[] thirdSlot = (int[]) (state[3] = new int[1]);
                        int secondValue = ((int[]) cached[2])[0];
                        int thirdValue = ((int[]) cached[3])[0];
                        String label = (String) cached[1];
                        ((int[]) secondSlot)[0] = secondValue;
                        ((int[]) thirdSlot)[0] = thirdValue;
                        state[1] = label;
                        int myPid = android.os.Process.myPid();
                        // Slot 0 is derived from the process id through fixed masks and
                        // multipliers and then passed through the three shift-and-xor steps that
                        // follow.
                        int mixed = 540348940 + (~myPid | 0x216885cd) * 1444
                                + (~(myPid | 0xe636c6f1) | (~(0x38a1bcc3 | myPid) | 0x148010c)) * -1444 - 1642430876;
                        // Xorshift mixing: x ^= x << 13, then x ^= x >>> 17, then x ^= x << 5, all
                        // in 32-bit int arithmetic, so overflow wraps.
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[0])[0] = folded ^ folded << 5;
                        // Leaving the labelled block skips the reload entirely, so no Context
                        // lookup, loader call or stamp update happens on the reuse path.
                        break check;
                    }
                }
                // Reload path: a class and a no-argument static method are named by decodeString
                // and invoked to get a Context, which may be null.
                int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 128;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int classRotation = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6;
                int classLength = 26 - View.getDefaultSize(0, 0);
                Object[] className = new Object[1];
                decodeString(true, classOffset,
                        "",
                        classRotation, classLength, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodOffset = 135 - Color.alpha(0);
                int methodRotation = 2 - ExpandableListView.getPackedPositionChild(0L);
                int methodLength = TextUtils.lastIndexOf("", '0', 0, 0) + 19;
                Object[] methodName = new Object[1];
                decodeString(false, methodOffset,
                        "",
                        methodRotation, methodLength, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0], null).invoke(null, null);
                if (context != null) {
                    int step = (flowState + 125) % 128;
                    flowStep = step;
                    // For a ContextWrapper, a null base context turns the whole context into null,
                    // otherwise the application context is used; any other Context goes straight
                    // to its application context.
                    if (context instanceof ContextWrapper) {
                        step += 69;
                        flowState = step % 128;
                        if (step % 2 != 0) {
                            ((ContextWrapper) context).getBaseContext();
                            throw null;
                        }
                        // A null context here still reaches the loader call, but it later prevents
                        // both the state and the stamp from being stored.
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                int utilityOffset = 127 - View.MeasureSpec.getMode(0);
                double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int utilityRotation = 10 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
                int utilityLength = (ViewConfiguration.getScrollBarSize() >> 8) + 16;
                Object[] utilityNameOut;
                Object[] utilityName = utilityNameOut = new Object[1];
                decodeString(true, utilityOffset, "", utilityRotation,
                        utilityLength, utilityNameOut);
                Class<?> utilityClass = Class.forName((String) utilityName[0]);
                int utilityMethodOffset = (ViewConfiguration.getTouchSlop() >> 8) + 131;
                int utilityMethodRotation = TextUtils.indexOf("", '0') + 10;
                int utilityMethodLength = Color.rgb(0, 0, 0) + 16777232;
                Object[] utilityMethodName = new Object[1];
                decodeString(false, utilityMethodOffset, "",
                        utilityMethodRotation, utilityMethodLength, utilityMethodName);
                // A static method taking this as its only Object argument yields the int passed to
                // the loader as its second argument.
                int objectCode = ((Integer) utilityClass.getMethod((String) utilityMethodName[0], Object.class).invoke(null, this)).intValue();
                try {
                    Object[] args = new Object[3];
                    // The argument order matches the parameter types built below: Context, then
                    // two ints.
                    args[2] = -689709728;
                    args[1] = objectCode;
                    args[0] = context;
                    byte[] table = tableD;
                    byte key = table[33];
                    byte keyCopy = (byte) key;
                    Object[] loaderName = new Object[1];
                    decodeTableD(keyCopy, (byte) (keyCopy | 0x2f), (byte) key, loaderName);
                    Class<?> loaderClass = Class.forName((String) loaderName[0]);
                    byte negatedKey = (byte) -table[53];
                    byte keyAgain = (byte) table[33];
                    Object[] loadName = new Object[1];
                    decodeTableD(negatedKey, keyAgain, (byte) (keyAgain | 0x34), loadName);
                    String loadMethod = (String) loadName[0];
                    Class[] types = new Class[3];
                    types[0] = Context.class;
                    types[2] = types[1] = int.class;
                    // The loader's Object[] result replaces state; its slots 2 and 3 are read
                    // below as int[1] holders.
                    state = (Object[]) loaderClass.getMethod(loadMethod, types).invoke(null, args);
                } catch (Throwable e) {
                    // As in decodeString, the reflective wrapper is peeled off so the loader's own
                    // exception propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only with a non-null context are the loaded state and a new stamp written back,
                // so later calls can take the reuse path.
                if (context != null) {
                    flowState = (flowStep + 63) % 128;
                    Object stateField = ReflectionCache.lookup(-1752725687);
                    if (stateField == null) {
                        int argOffset = 60 - TextUtils.getOffsetAfter("", 0);
                        char argKey = (char) TextUtils.getOffsetBefore("", 0);
                        int argLength = (ViewConfiguration.getEdgeSlop() >> 16) + 989;
                        byte key = tableA[28];
                        byte keyNext = (byte) (key + 1);
                        Object[] name = new Object[1];
                        decodeTableA(keyNext, (byte) keyNext, (byte) -key, name);
                        stateField = ReflectionCache.resolve(argOffset, argKey, argLength, 1632214183, false, (String) name[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long value;
                    try {
                        int sourceOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 128;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int sourceRotation = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
                        float maxVolume = AudioTrack.getMaxVolume();
                        int sourceLength = 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] sourceName = new Object[1];
                        decodeString(true, sourceOffset,
                                "",
                                sourceRotation, sourceLength, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        int readerOffset = TextUtils.lastIndexOf("", '0', 0) + 133;
                        int readerRotation = 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int readerLength = TextUtils.indexOf("", '0', 0, 0) + 16;
                        Object[] readerName = new Object[1];
                        decodeString(false, readerOffset, "",
                                readerRotation, readerLength, readerName);
                        // The new stamp value comes from another reflectively named no-argument
                        // static method returning Long.
                        value = ((Long) sourceClass.getDeclaredMethod((String) readerName[0], null).invoke(null, null)).longValue();
                    } catch (Exception e) {
                        // Any exception while reading the new stamp is replaced by a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    Long boxed = value;
                    Object stampTarget = ReflectionCache.lookup(1203603587);
                    if (stampTarget == null) {
                        int argOffset = 60 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char argKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int argLength = (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1)
                                + 989;
                        byte key = (byte) -tableA[28];
                        byte keyCopy = (byte) key;
                        Object[] name = new Object[1];
                        decodeTableA(key, keyCopy, (byte) (keyCopy - 1), name);
                        stampTarget = ReflectionCache.resolve(argOffset, argKey, argLength, -1317825683, false, (String) name[0], null);
                    }
                    ((Field) stampTarget).set(null, boxed);
                }
            }
            // The two holder slots decide which of the two branches below runs; equal values take
            // the branch without a report call.
            int third = ((int[]) state[3])[0];
            int second = ((int[]) state[2])[0];
            if (second == third) {
                flowState = (flowStep + 63) % 128;
                Object[] next = new Object[4];
                next[0] = new int[1];
                int[] nextSecond = (int[]) (next[2] = new int[1]);
                int[] nextThird = (int[]) (next[3] = new int[1]);
                int first = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[2])[0];
                int thirdValue = ((int[]) state[3])[0];
                String label = (String) state[1];
                ((int[]) nextSecond)[0] = secondValue;
                ((int[]) nextThird)[0] = thirdValue;
                next[1] = label;
                // The identity hash code of this instance is mixed with fixed masks, added to slot
                // 0 and passed through the same xorshift steps.
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                int mixed = first + (-708671607 + (~(inverted | 0xea13719d) | 0x1288c60 | ~(0xdffeefea | identityHashCode)) * 717
                        + (~(identityHashCode | 0xea13719d) | (~(inverted | 0xdffeefea) | 0x1288c60)) * 717);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[0])[0] = folded ^ folded << 5;
            } else {
                // The two ints are xored as ints and only then widened, so a negative result
                // sign-extends; for example second 1 and third 3 give 2, and 2 ^
                // 0x1f45b6da00000000L is 0x1f45b6da00000002L.
                long code = third ^ second ^ 0x1f45b6da00000000L;
                try {
                    Object[] args = new Object[2];
                    // The argument order matches the two long parameter types built below.
                    args[1] = 524661978L;
                    args[0] = code;
                    byte[] table = tableD;
                    byte key = (byte) table[33];
                    byte negatedKey = (byte) -table[20];
                    Object[] reportName = new Object[1];
                    decodeTableD(key, (byte) (key | 0x1d), negatedKey, reportName);
                    Class<?> reportClass = Class.forName((String) reportName[0]);
                    byte negatedOther = (byte) -table[53];
                    byte keyAgain = (byte) table[33];
                    Object[] reportMethodName = new Object[1];
                    decodeTableD(negatedOther, keyAgain, (byte) (keyAgain | 0x34), reportMethodName);
                    String reportMethod = (String) reportMethodName[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = long.class;
                    reportClass.getMethod(reportMethod, types).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] next = new Object[4];
                next[0] = new int[1];
                int[] nextSecond = (int[]) (next[2] = new int[1]);
                int[] nextThird = (int[]) (next[3] = new int[1]);
                int first = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[2])[0];
                int thirdValue = ((int[]) state[3])[0];
                String label = (String) state[1];
                ((int[]) nextSecond)[0] = secondValue;
                ((int[]) nextThird)[0] = thirdValue;
                next[1] = label;
                // totalMemory is truncated to its low 32 bits before mixing, so large heaps wrap.
                int totalMemory = (int) Runtime.getRuntime().totalMemory();
                int invertedMemory = ~totalMemory;
                int mixed = first + (1939403952 + (totalMemory | 0x4a14020) * 988 + (~(0x4b9c4e9 | invertedMemory) | 0x1a063a02) * -1976
                        + (0x4a14020 | ~(totalMemory | 0xe5e14134) | ~(0x1a1ebecb | invertedMemory)) * 988);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[0])[0] = folded ^ folded << 5;
            }
            // Emptiness itself depends only on the Crypto length; everything above runs first, and
            // a failure there propagates instead of returning.
            return crypto.getPinLength() == 0;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void removeLastDigit() {
        // Removal requires at least one stored digit; assertPrecondition runs before
        // deleteLastPinDigit, so the empty case never reaches Crypto when the assertion throws.
        flowStep = (flowState + 81) % 128;
        boolean hasDigits;
        if (crypto.getPinLength() > 0) {
            flowState = (flowStep + 109) % 128;
            hasDigits = true;
        } else {
            hasDigits = false;
        }
        Assertions.assertPrecondition(hasDigits);
        crypto.deleteLastPinDigit();
    }

    @Override
    public final int getMaxLength() {
        // Returns maxPinLength; the parity only selects which counter update runs.
        int step = flowState + 45;
        flowStep = step % 128;
        int maxLength;
        if (step % 2 == 0) {
            maxLength = this.maxPinLength;
            int unreachable = 10 / 0;
        } else {
            maxLength = this.maxPinLength;
        }
        return maxLength;
    }

    @Override
    public final int getLength() {
        // Returns the Crypto length as it stands, not clipped to maxPinLength.
        int step = flowStep + 95;
        flowState = step % 128;
        int pinLength;
        if (step % 2 != 0) {
            pinLength = crypto.getPinLength();
            int unreachable = 27 / 0;
        } else {
            pinLength = crypto.getPinLength();
        }
        flowStep = (flowState + 91) % 128;
        return pinLength;
    }

    @Override
    public final void reset() {
        // Delegates the clearing to crypto.resetPin, so the next getLength and isEmpty read the
        // new Crypto length.
        int step = flowStep + 41;
        flowState = step % 128;
        if (step % 2 != 0) {
            crypto.resetPin();
            throw null;
        }
        crypto.resetPin();
        int nextStep = flowState + 65;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unreachable = 6 / 0;
        }
    }

    /**
     * Checks that a digit has been entered at the given position; the digit itself is never revealed.
     */
    @Override
    public final int getDigitAt(int index) {
        // Three preconditions run in order: a non-negative index, an index below maxPinLength, and
        // an index below the current Crypto length.
        boolean entered = true;
        boolean nonNegative;
        if (index >= 0) {
            flowStep = (flowState + 35) % 128;
            nonNegative = true;
        } else {
            flowState = (flowStep + 67) % 128;
            nonNegative = false;
        }
        Assertions.assertPrecondition(nonNegative);
        Assertions.assertPrecondition(index < maxPinLength);
        if (index < crypto.getPinLength()) {
            flowStep = (flowState + 119) % 128;
        } else {
            entered = false;
        }
        Assertions.assertPrecondition(entered);
        // For any index that passes the checks the result is 0, so callers can only use it to
        // confirm that a digit exists.
        return 0;
    }

    @Override
    public final void addDigit(int digit) {
        // A full PIN ignores the digit silently instead of asserting; otherwise the digit goes to
        // Crypto without any range check here.
        if (crypto.getPinLength() == maxPinLength) {
            flowStep = (flowState + 115) % 128;
        } else {
            flowStep = (flowState + 29) % 128;
            crypto.addDigitToPin(digit);
        }
    }

    /**
     * Produces count * 3 + 1 bytes: the first is derived from start, and each later one subtracts
     * the next table byte, beginning at table[position + 5].
     */
    private static String decodeTableC(short count, byte start, byte position) {
        int value = 115 - start * 2;
        int index = position + 4;
        byte[] table = tableC;
        // last is the index of the final byte written; when count is 0 a single byte is produced
        // and the table is never read.
        int last = count * 3;
        byte[] bytes = new byte[last + 1];
        int written;
        // Without a table the starting value is mirrored around index; the loop reads the table
        // only when more than one byte is needed.
        if (table == null) {
            value = -value + index;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) value;
            int nextWritten = written + 1;
            if (written == last) {
                // The bytes become a String through the deprecated high-byte constructor with high
                // byte 0, so each byte maps to one char.
                return new String(bytes, 0);
            }
            index++;
            value = -table[index] + value;
            written = nextWritten;
        }
    }

    /**
     * Builds lengthSeed * 12 + 14 bytes, for example 26 when lengthSeed is 1; each step advances
     * index first and then adds 2 minus the table byte.
     */
    private static void decodeTableA(short start, byte valueSeed, int lengthSeed, Object[] out) {
        int span = lengthSeed * 12;
        byte[] table = tableA;
        int value = valueSeed * 46 + 65;
        // The walk begins at table[17 - start * 13] because index is incremented before the first
        // read.
        int index = 16 - start * 13;
        byte[] bytes = new byte[span + 14];
        int last = span + 13;
        int written;
        if (table == null) {
            written = 0;
            value = last + -index + 2;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            bytes[written] = (byte) value;
            int nextWritten = written + 1;
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            written = nextWritten;
            value = value + -delta + 2;
        }
    }

    /**
     * Produces lengthSeed + 6 bytes, starting from valueSeed * 12 + 99 and reading the table from
     * indexSeed + 4 upward.
     */
    private static void decodeTableD(byte valueSeed, short lengthSeed, int indexSeed, Object[] out) {
        int index = indexSeed + 4;
        byte[] table = tableD;
        int value = valueSeed * 12 + 99;
        byte[] bytes = new byte[lengthSeed + 6];
        int last = lengthSeed + 5;
        // written starts at -1 because it is incremented before each store, so the first byte
        // lands at index 0.
        int written = -1;
        if (table == null) {
            index++;
            value = last + -value + 2;
            written = -1;
        }
        while (true) {
            written++;
            bytes[written] = (byte) value;
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // Each step adds 2 and subtracts the table byte, and the result is truncated to a byte
            // when stored.
            value = value + -delta + 2;
        }
    }

    /**
     * Called from the static initialiser after initTableC and initTableD; the seed field assigned
     * here is not read by any method in this class.
     */
    static void initTableA() {
        tableA = new byte[]{};
        tableASeed = 82;
    }

    static void initTableD() {
        tableD = new byte[]{};
        tableDSeed = 187;
    }

    static void initTableC() {
        tableC = new byte[]{};
        tableCSeed = 87;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler infer RuntimeException at each call site, so
        // checked throwables leave the method unwrapped and it never returns normally.
        throw (T) thrown;
    }
}
