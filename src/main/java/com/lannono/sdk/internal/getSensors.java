package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint({"TrustAllX509TrustManager"})
public final class getSensors implements X509TrustManager {
    private static byte[] encodedStrings = null;
    private static int reserved = 0;
    private static byte[] encodedKeys = null;
    private static int keyByte;
    private static int stateIndex;
    private static int nextStateIndex;
    private static int confirmState;
    private static int errorState;
    private static char[] charTable;
    static {
        keyByte = 0;
        initEncodedKeys();
        stateIndex = 0;
        nextStateIndex = 1;
        initEncodedStrings();
        confirmState = 0;
        errorState = 1;
        charTable = new char[]{};
    }

    // Decodes a string from the shared char table; params holds offset, length, shift and rotation.
    private static void decryptString(int[] params, String key, boolean reverse, Object[] outputResult) {
        try {
            Object keyObject = key;
            if (key != null) {
                nextStateIndex = (stateIndex + 81) % 128;
                keyObject = key.getBytes("");
            }
            byte[] keyBytes = (byte[]) keyObject;
            getImage cursor = new getImage();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = getSensors.charTable;
            Throwable failure;
            decrypt: {
                if (table != null) {
                    stateIndex = (nextStateIndex + 75) % 128;
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int state = stateIndex + 69;
                        nextStateIndex = state % 128;
                        if (state % 2 == 0) {
                            char source = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Object method = processKeyExchange2Response.onBind(912053600);
                                if (method == null) {
                                    int i6 = 44 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    char c1 = (char) (39435 - KeyEvent.normalizeMetaState(0));
                                    int i7 = 2255 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    byte b = (byte) (keyByte & 0x78);
                                    byte b1 = (byte) 0;
                                    method = processKeyExchange2Response.onBind(i6, c1, i7, -1064120690, false,
                                            decodeString(b, b1, (byte) b1), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decrypt;
                            }
                            decoded[index] = charValue;
                        } else {
                            char source = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Object method = processKeyExchange2Response.onBind(912053600);
                                if (method == null) {
                                    int i6 = (ViewConfiguration.getTouchSlop() >> 8) + 44;
                                    char c1 = (char) (39435 - KeyEvent.normalizeMetaState(0));
                                    int i7 = TextUtils.indexOf("", '0', 0) + 2256;
                                    byte b = (byte) (keyByte & 0x78);
                                    byte b1 = (byte) 0;
                                    method = processKeyExchange2Response.onBind(i6, c1, i7, -1064120690, false,
                                            decodeString(b, b1, (byte) b1), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decrypt;
                            }
                            decoded[index] = charValue;
                            index++;
                        }
                    }
                    nextStateIndex = (stateIndex + 121) % 128;
                    table = decoded;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (keyBytes != null) {
                    char[] buffer = new char[length];
                    cursor.onCancel = 0;
                    char previous = '\0';
                    while (true) {
                        int position = cursor.onCancel;
                        if (position >= length) {
                            break;
                        }
                        if (keyBytes[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = processKeyExchange2Response.onBind(29415642);
                                if (method == null) {
                                    int i4 = 43 - (ViewConfiguration.getTouchSlop() >> 8);
                                    char c2 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    int i5 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1606;
                                    byte b = (byte) (keyByte & 1);
                                    byte b1 = (byte) (b - 1);
                                    String name = decodeString(b, b1, (byte) b1);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = processKeyExchange2Response.onBind(i4, c2, i5, -150027468, false, name, types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decrypt;
                            }
                            buffer[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = processKeyExchange2Response.onBind(-1839848240);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int i4 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 59;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char c2 = (char) (60835
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                    int i5 = 1469 - TextUtils.getOffsetBefore("", 0);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    String name = decodeString(b, b1, (byte) b1);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = processKeyExchange2Response.onBind(i4, c2, i5, 1687699262, false, name, types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decrypt;
                            }
                            buffer[position] = charValue;
                        }
                        previous = buffer[cursor.onCancel];
                        // Advances the cursor
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = processKeyExchange2Response.onBind(1178410450);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int i4 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 60;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char c1 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 60835);
                                int i5 = 1469 - (ViewConfiguration.getTapTimeout() >> 16);
                                byte b = (byte) (keyByte & 2);
                                byte b1 = (byte) (b - 2);
                                method = processKeyExchange2Response.onBind(i4, c1, i5, -1326250436, false,
                                        decodeString(b, b1, (byte) b1), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decrypt;
                        }
                        stateIndex = (nextStateIndex + 65) % 128;
                    }
                    chars = buffer;
                }
                int index;
                if (rotation > 0) {
                    char[] copy = new char[length];
                    index = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    index = 0;
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        cursor.onCancel = index;
                        int position = cursor.onCancel;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        index = position + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    stateIndex = (nextStateIndex + 15) % 128;
                    int next = 0;
                    while (true) {
                        cursor.onCancel = next;
                        int position = cursor.onCancel;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        next = position + 1;
                    }
                }
                outputResult[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns {output, null, value, check}; callers compare check against value.
    public static Object[] onError(Context context0, int input1, int input2, int input3) {
        try {
            if (context0 == null) {
                errorState = (confirmState + 49) % 128;
                Object[] result = new Object[4];
                result[0] = new int[1];
                int[] valueSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = input1;
                checkSlot[0] = input1;
                result[1] = null;
                int myUid = android.os.Process.myUid();
                int i3 = ~myUid;
                int i4 = input3 - ~-(-((~(0x64c4aa5 | i3) | ~(myUid | 0x2524ce5a)) * 959 - 612028813
                        + (~(myUid | 0x64c4aa5) | ~(i3 | 0x2524ce5a)) * 959)) - 1;
                int i5 = i4 ^ i4 << 13;
                int i6 = i5 >>> 17;
                int i7 = (i5 | i6) & ~(i5 & i6);
                int i8 = i7 << 5;
                ((int[]) result[0])[0] = (i7 | i8) & ~(i7 & i8);
                errorState = (confirmState + 95) % 128;
                return result;
            }
            int state = errorState;
            confirmState = ((state ^ 0x75) + ((state & 0x75) << 1)) % 128;
            Object target;
            try {
                int[] classSpec = {};
                Object[] className = new Object[1];
                decryptString(classSpec, "",
                        false, className);
                Class<?> type = Class.forName((String) className[0]);
                int[] memberSpec = {};
                Object[] memberName = new Object[1];
                decryptString(memberSpec, "", true, memberName);
                target = type.getMethod((String) memberName[0], null).invoke(context0, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] classSpec = {};
            Object[] className = new Object[1];
            decryptString(classSpec, null, true, className);
            Class<?> type = Class.forName((String) className[0]);
            int[] memberSpec = {};
            Object[] memberName = new Object[1];
            decryptString(memberSpec, "", true, memberName);
            Object[] result;
            if ((type.getField((String) memberName[0]).getInt(target) & 2) != 0) {
                int state1 = errorState;
                errorState = ((confirmState = (((state1 | 9) << 1) - (state1 ^ 9)) % 128) + 21)
                        % 128;
                result = new Object[4];
                int[] outputSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = input1;
                checkSlot[0] = ~(input1 & 1) & (input1 | 1);
                result[1] = null;
                int i3 = ~input1;
                int i4 = 1526051028 + ~(0x306bed7 | i3) * -560 + ~(0xe72ebff7 | input1) * -560
                        + (0x63a02 | ~(0x1bd1c4dd | i3)) * 560;
                int i5 = i4 * -495;
                int i6 = (0xffffe110 ^ i5) + ((~0x1eef & i5) << 1);
                int i7 = ~i4;
                int i8 = (~(0xffffffef | input1) | ~(0xffffffef ^ i7 | ~0x10 & i7)) * 992;
                int i9 = (i6 & i8) + (i6 | i8);
                int i10 = ~(i7 & ~0x10 | 0xffffffef ^ i7);
                int i11 = ~(0xffffffef ^ input1 | ~0x10 & input1);
                int i12 = i10 ^ i11 | i10 & i11;
                int i13 = i3 | 0x10;
                int i14 = ~(i13 & i4 | i13 ^ i4);
                int i15 = -(-((i14 & i12 | i12 ^ i14) * -496));
                int i16 = (i9 & i15) + (i15 | i9) + (i4 ^ input1 | i4 & input1) * 496;
                int i17 = (input3 ^ i16) + ((i16 & input3) << 1);
                int i18 = i17 ^ i17 << 13;
                int i19 = i18 >>> 17;
                int i20 = ~i18 & i19 | ~i19 & i18;
                int i21 = i20 << 5;
                outputSlot[0] = (i20 | i21) & ~(i20 & i21);
            } else {
                result = new Object[4];
                result[0] = new int[1];
                int[] valueSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = input1;
                checkSlot[0] = input1;
                result[1] = null;
                int i3 = (int) Runtime.getRuntime().totalMemory();
                int i4 = -1516199791 + (~(i3 | 0xbc1388b) | 0x13174b29) * 191 + (~(~i3 | 0xbc1388b) | 0x10164320) * 191;
                int kexValue = processKex1Response.onCancel();
                int i5 = -(-(i4 * 628));
                int i6 = (i5 << 1) - i5;
                int i7 = i4 | kexValue;
                int i8 = (i7 | ~i7) * -627;
                int i9 = (i6 ^ i8) + ((i8 & i6) << 1);
                int i10 = ~i4;
                int i11 = ~(i10 & kexValue | i10 ^ kexValue) * -627;
                int i12 = (i9 & i11) + (i11 | i9);
                int i13 = ~(~kexValue | i4);
                int i14 = ~kexValue;
                int i15 = (i14 & i13 | i13 ^ i14) * 627;
                int i16 = (i12 ^ i15) + ((i15 & i12) << 1);
                int qrValue = initiateRequestFromQrCode.onAuthenticate();
                int i17 = i16 * -464;
                int i18 = -(-(input3 * -929));
                int i19 = ~i16;
                int i20 = input3 ^ qrValue | input3 & qrValue;
                int i21 = ~i20;
                int i22 = (i17 & i18) + (i17 | i18) - ~-(-((i21 & i19 | i19 ^ i21) * -465)) - 1;
                int i23 = ~(qrValue & i19 | i19 ^ qrValue);
                int i24 = -(-((i23 & input3 | input3 ^ i23) * 930));
                int i25 = (i22 & i24) + (i24 | i22);
                int i26 = -(-((i20 ^ i19 | i19 & i20) * 465));
                int i27 = (i25 & i26) + (i26 | i25);
                int i28 = i27 << 13;
                int i29 = (i28 | i27) & ~(i27 & i28);
                int i30 = i29 >>> 17;
                int i31 = (i29 | i30) & ~(i29 & i30);
                int i32 = i31 << 5;
                ((int[]) result[0])[0] = ~i31 & i32 | ~i32 & i31;
            }
            if (((int[]) result[3])[0] != input1) {
                int state1 = confirmState;
                int i3 = (state1 & 0xd) + (state1 | 0xd);
                errorState = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return result;
            }
            Set set;
            try {
                Object method = processKeyExchange2Response.onBind(-1881313770);
                if (method == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 54;
                    char c1 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int i4 = 2420 - TextUtils.indexOf("", "");
                    byte[] bs = encodedStrings;
                    byte b = (byte) bs[13];
                    byte b1 = (byte) -bs[24];
                    Object[] name = new Object[1];
                    decodeStringInto(b, (byte) (b | 0x16), b1, name);
                    method = processKeyExchange2Response.onBind(i3, c1, i4, 2031318520, false, (String) name[0],
                            new Class[0]);
                }
                set = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object field = processKeyExchange2Response.onBind(74549880);
            if (field == null) {
                int i3 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 55;
                char c1 = (char) View.MeasureSpec.getMode(0);
                int i4 = 2420 - KeyEvent.getDeadChar(0, 0);
                byte[] bs = encodedStrings;
                byte b = (byte) bs[13];
                byte b1 = (byte) bs[19];
                Object[] name = new Object[1];
                decodeStringInto(b, (byte) (b | 0x11), b1, name);
                field = processKeyExchange2Response.onBind(i3, c1, i4, -222326378, false, (String) name[0], null);
            }
            setCheck: {
                if (!set.contains(((Field) field).get(null))) {
                    confirmState = (errorState + 71) % 128;
                    Object otherField = processKeyExchange2Response.onBind(-639472400);
                    if (otherField == null) {
                        int i3 = 55 - View.resolveSize(0, 0);
                        char c1 = (char) TextUtils.getTrimmedLength("");
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int i4 = 2421 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        byte[] bs = encodedStrings;
                        byte b = (byte) bs[13];
                        byte b1 = (byte) bs[8];
                        Object[] name = new Object[1];
                        decodeStringInto(b, (byte) (b | 0xb), b1, name);
                        otherField = processKeyExchange2Response.onBind(i3, c1, i4, 791443230, false, (String) name[0], null);
                    }
                    if (!set.contains(((Field) otherField).get(null))) {
                        break setCheck;
                    }
                }
                if (Build.VERSION.SDK_INT == 30) {
                    int state1 = errorState;
                    confirmState = (((state1 | 0xf) << 1) - (state1 ^ 0xf)) % 128;
                    Object[] output = new Object[4];
                    int[] outputSlot = (int[]) (output[0] = new int[1]);
                    int[] valueSlot = (int[]) (output[2] = new int[1]);
                    int[] checkSlot = (int[]) (output[3] = new int[1]);
                    valueSlot[0] = input1;
                    checkSlot[0] = input1;
                    output[1] = null;
                    int i3 = -(-(-1353407095 + (~(~input1 | 0xf508b0d6) | 0x13e1348b) * -235
                            + (~(0xf508b0d6 | input1) | 0x13e1348b) * -470 + (~(input1 | 0xf7e9b4df) | 0x11003082) * 235));
                    int i4 = (input3 & i3) + (i3 | input3);
                    int i5 = i4 << 13;
                    int i6 = i5 & ~i4 | ~i5 & i4;
                    int i7 = i6 ^ i6 >>> 17;
                    int i8 = i7 << 5;
                    outputSlot[0] = (i7 | i8) & ~(i7 & i8);
                    return output;
                }
            }
            if ((input2 & 0x20) == 0) {
                confirmState = (errorState + 87) % 128;
                boolean equals;
                resolved: {
                    failed: {
                        newerSdk: {
                            try {
                                if (Build.VERSION.SDK_INT > 33) {
                                    break newerSdk;
                                }
                                int[] spec = {};
                                Object[] decoded = new Object[1];
                                decryptString(spec, "", true, decoded);
                                String s = (String) decoded[0];
                                Object value;
                                try {
                                    Object[] args = {s};
                                    Object method = processKeyExchange2Response.onBind(-896123719);
                                    if (method == null) {
                                        int i3 = KeyEvent.getDeadChar(0, 0) + 40;
                                        char c1 = (char) KeyEvent.getDeadChar(0, 0);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        int i4 = 1049 - (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1);
                                        byte[] bs = encodedStrings;
                                        byte b = (byte) bs[19];
                                        byte b1 = (byte) bs[13];
                                        Object[] name = new Object[1];
                                        decodeStringInto(b, b1, (byte) b1, name);
                                        method = processKeyExchange2Response.onBind(i3, c1, i4, 1012410199, false,
                                                (String) name[0], new Class[]{String.class});
                                    }
                                    value = ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                int[] expectedSpec = {};
                                Object[] expected = new Object[1];
                                decryptString(expectedSpec, null, true, expected);
                                equals = value.equals((String) expected[0]);
                            } catch (Exception ignored) {
                                break failed;
                            }
                            errorState = (confirmState + 77) % 128;
                            break resolved;
                        }
                        int state1 = errorState;
                        confirmState = (((state1 | 0x2b) << 1) - (state1 ^ 0x2b)) % 128;
                        try {
                            int[] spec = {};
                            Object[] decoded = new Object[1];
                            decryptString(spec, "",
                                    false, decoded);
                            String s = (String) decoded[0];
                            long longValue;
                            try {
                                Object[] args = {s};
                                Object method = processKeyExchange2Response.onBind(-1803138432);
                                if (method == null) {
                                    int i3 = 41 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    char c1 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                    int i4 = 2693 - AndroidCharacter.getMirror('0');
                                    byte[] bs = encodedStrings;
                                    byte b = (byte) -bs[14];
                                    byte b1 = (byte) -bs[12];
                                    byte b2 = (byte) bs[22];
                                    Object[] name = new Object[1];
                                    decodeStringInto(b, b1, b2, name);
                                    method = processKeyExchange2Response.onBind(i3, c1, i4, 1648906606, false,
                                            (String) name[0], new Class[]{String.class});
                                }
                                longValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            long l = 574520118;
                            int i3 = (int) android.os.Process.getElapsedCpuTime();
                            long l1 = -375;
                            long l2 = 376;
                            long l3 = i3;
                            long l4 = -1;
                            long l5 = l ^ l4;
                            long l6 = (l | longValue) ^ l4;
                            long l7 = l1 * l + l1 * longValue + (l3 | (l5 | longValue ^ l4) ^ l4 | l6) * l2
                                    + -376 * ((l3 ^ l4 | l) ^ l4 | l6) + l2 * (longValue | (l5 | l3) ^ l4) + 1137335801;
                            int activeCount = Thread.activeCount();
                            if (((int) (l7 >> 32) & -484646000 + (~(0x2170d422 | activeCount) | 0x560b29cd) * 345
                                    + (~(0x2170d422 | ~activeCount) | 0x21100000) * 345
                                    + ~(activeCount | 0xa9f4d632) * 345 | (int) l7 & -1914810271
                                    + (~(0xb01d0fbd | input1) | 0xa58d45ec) * -948 + ~(0xb59d4ffd | ~input1) * -948 - 1592651956)
                                    == 1) {
                                equals = true;
                                break resolved;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    equals = false;
                }
                if (equals) {
                    int state1 = errorState;
                    confirmState = (((state1 | 0xf) << 1) - (state1 ^ 0xf)) % 128;
                    Object[] output = new Object[4];
                    output[0] = new int[1];
                    int[] valueSlot = (int[]) (output[2] = new int[1]);
                    int[] checkSlot = (int[]) (output[3] = new int[1]);
                    valueSlot[0] = input1;
                    checkSlot[0] = ~(input1 & 0xa) & (input1 | 0xa);
                    output[1] = null;
                    int i3 = ~input1;
                    int i4 = -1891845356 + (~(0xe9f36bc3 | i3) | 0x88438 | ~(0xf7341087 | i3)) * -1136
                            + (~(0xe9f36bc3 | input1) | ~(0xf7341087 | input1) | ~(0x1ecfff7c | i3)) * -568
                            + (~(i3 | 0x8cbef78) | ~(0x160c943c | i3) | ~(0xfff77bc7 | input1)) * 568;
                    int i5 = ~i4;
                    int i6 = 9072 + i4 * -565 + (~(0xffffffef ^ i4 | ~0x10 & i4) | ~(0xffffffef ^ input1 | ~0x10 & input1)) * -566
                            + ~(i5 ^ 0x10 | i5 & 0x10) * 566;
                    int i7 = i5 & ~0x10 | 0xffffffef ^ i5;
                    int i8 = ~(i7 & input1 | i7 ^ input1) * 566;
                    int i9 = (i6 ^ i8) + ((i8 & i6) << 1);
                    int qrValue = initiateRequestFromQrCode.onAuthenticate();
                    int i10 = ~i9;
                    int i11 = ~(i10 ^ input3 | i10 & input3);
                    int i12 = ~qrValue;
                    int i13 = ~(i12 & i9 | i12 ^ i9);
                    int i14 = i9 * 375 + input3 * -747 - ~-(-((i11 & i13 | i11 ^ i13) * -374)) - 1;
                    int i15 = ~input3;
                    int i16 = ~(i15 ^ i9 | i15 & i9) * 748;
                    int i17 = (i14 ^ i16) + ((i14 & i16) << 1);
                    int i18 = ~(i15 & i10 | i10 ^ i15);
                    int i19 = ~qrValue;
                    int i20 = ~(i19 & i9 | i19 ^ i9);
                    int i21 = (i20 & i18 | i18 ^ i20) * 374;
                    int i22 = ((i17 | i21) << 1) - (i21 ^ i17);
                    int i23 = i22 << 13;
                    int i24 = (i23 | i22) & ~(i22 & i23);
                    int i25 = i24 >>> 17;
                    int i26 = ~i24 & i25 | ~i25 & i24;
                    int i27 = i26 << 5;
                    ((int[]) output[0])[0] = ~i26 & i27 | ~i27 & i26;
                    return output;
                }
            }
            Object[] output = new Object[4];
            output[0] = new int[1];
            int[] valueSlot = (int[]) (output[2] = new int[1]);
            int[] checkSlot = (int[]) (output[3] = new int[1]);
            valueSlot[0] = input1;
            checkSlot[0] = input1;
            output[1] = null;
            int nextInt = new Random().nextInt();
            int i3 = ~nextInt;
            int i4 = 1678367348 + (nextInt | 0xc13b0a) * -50 + (~(0xfffef7f5 | nextInt) | ~(0xe1e9bf5f | i3)) * 50
                    + (~(i3 | 0xc13b0a) | (~(0xe1e8b755 | i3) | 0x1e1640a0)) * 50;
            int sourceValue = SeedSource.onAuthenticate();
            int i5 = ~i4;
            int i6 = ~input3;
            int i7 = ~(i5 & i6 | i5 ^ i6);
            int i8 = ~input3;
            int i9 = ~sourceValue;
            int i10 = ~(i8 & i9 | i8 ^ i9);
            int i11 = i4 | input3;
            int i12 = i4 * 253 + input3 * 253
                    - ~((i7 & i10 | i7 ^ i10 | ~(i11 & sourceValue | i11 ^ sourceValue)) * -252) - 1;
            int i13 = input3 & i4 | i4 ^ input3;
            int i14 = i13 * -252;
            int i15 = (i12 & i14) + (i12 | i14);
            int i16 = ~sourceValue;
            int i17 = ~(i16 & i6 | i6 ^ i16 | i4);
            int i18 = ~(sourceValue | i13);
            int i19 = (i18 & i17 | i17 ^ i18) * 252;
            int i20 = (i15 & i19) + (i19 | i15);
            int i21 = i20 << 13;
            int i22 = (i21 | i20) & ~(i20 & i21);
            int i23 = i22 >>> 17;
            int i24 = (i22 | i23) & ~(i22 & i23);
            int i25 = i24 << 5;
            ((int[]) output[0])[0] = (i24 | i25) & ~(i24 & i25);
            return output;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] arg2, String arg3) {
        int state = confirmState + 9;
        errorState = state % 128;
        if (state % 2 == 0) {
            int quotient = 95 / 0;
        }
        try {
            defaultTrustManager().checkClientTrusted(arg2, arg3);
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] arg2, String arg3) {
        int state = errorState + 27;
        confirmState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        try {
            defaultTrustManager().checkServerTrusted(arg2, arg3);
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        int state = errorState;
        X509Certificate[] certificates = new X509Certificate[0];
        confirmState = (state + 115) % 128;
        return certificates;
    }

    private static String decodeString(byte seed, int lengthParam, int offsetParam) {
        int value = seed + 66;
        int position = 4 - offsetParam * 3;
        byte[] keys = getSensors.encodedKeys;
        int scaled = lengthParam * 3;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (keys == null) {
            int nextPosition = position;
            index = 0;
            nextPosition++;
            value = position + -last;
            position = nextPosition;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            byte key = keys[position];
            position++;
            value += -key;
        }
    }

    private static void decodeStringInto(byte p0, byte p1, byte p2, Object[] outputResult) {
        int length = p2 + 2;
        int position = 26 - p1;
        byte[] strings = getSensors.encodedStrings;
        int value = 111 - p0 * 2;
        byte[] out = new byte[length];
        int index;
        if (strings == null) {
            int shifted = length + -position;
            position++;
            value = shifted - 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                outputResult[0] = new String(out, 0);
                return;
            }
            byte delta = strings[position];
            position++;
            value = value + -delta - 3;
            index = next;
        }
    }

    static void initEncodedStrings() {
        getSensors.encodedStrings = new byte[]{};
        getSensors.reserved = 44;
    }

    static void initEncodedKeys() {
        getSensors.encodedKeys = new byte[]{};
        getSensors.keyByte = 191;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
