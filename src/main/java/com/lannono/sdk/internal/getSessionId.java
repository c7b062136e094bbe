package com.lannono.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public class getSessionId {
    private static byte[] encodedBytes = null;
    private static int keyMask;
    @NonNull
    public final Context context;
    private static int decodeSeed = 0;
    private static byte[] decodeTable = null;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int resultCursor = 1;
    private static int pendingCursor = 0;
    private static char[] charTable = new char[0];
    private static int tableOffset = 798556206;
    private static boolean decodeFlag = true;
    private static boolean encodeFlag = true;

    public getSessionId(@NonNull Context context) {
        this.context = context;
    }

    // Decodes an obfuscated string from one of the three sources and stores it in objArr[0].
    private static void decodeString(int[] iArr, int i, String str, String str2, Object[] objArr) {
        try {
            byte[] bytes = null;
            int i1 = (stateA + 23) % 128;
            stateB = i1;
            if (str2 != null) {
                i1 += 45;
                stateA = i1 % 128;
                if (i1 % 2 != 0) {
                    str2.getBytes("");
                    throw null;
                }
                bytes = str2.getBytes("");
            }
            char[] chars = str != null ? str.toCharArray() : null;
            getTitle title = new getTitle();
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    stateA = (stateB + 59) % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        char c = table[i2];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = processKeyExchange2Response.onBind(1200415654);
                            if (method == null) {
                                int i3 = 44 - MotionEvent.axisFromString("");
                                char c1 = (char) (7778 - View.resolveSize(0, 0));
                                int i4 = 3389 - TextUtils.indexOf("", '0', 0, 0);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = processKeyExchange2Response.onBind(i3, c1, i4, -1321011128, false,
                                        decodeWithSeed(b, b1, (byte) b1), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i2] = charValue;
                    }
                    table = mapped;
                }
                int offset = tableOffset;
                int shift;
                try {
                    Object[] args = {offset};
                    Object method = processKeyExchange2Response.onBind(59137359);
                    shift = (Integer) ((Method) (method == null
                            ? processKeyExchange2Response.onBind(41 - Color.red(0),
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24694),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3824, -179812703, false, "",
                            new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (decodeFlag) {
                    char[] result = new char[title.onCancel = bytes.length];
                    title.onConfirm = 0;
                    while (true) {
                        int index = title.onConfirm;
                        int length = title.onCancel;
                        if (index >= length) {
                            String decoded = new String(result);
                            stateB = (stateA + 11) % 128;
                            objArr[0] = decoded;
                            return;
                        }
                        result[index] = (char) (table[bytes[length - 1 - index] + i] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = title;
                            args[0] = title;
                            Object method = processKeyExchange2Response.onBind(-1700121794);
                            if (method == null) {
                                int i2 = (ViewConfiguration.getTapTimeout() >> 16) + 44;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                char c = (char) (22628
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                int i3 = View.resolveSizeAndState(0, 0, 0) + 1219;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = processKeyExchange2Response.onBind(i2, c, i3, 1818503376, false,
                                        decodeWithSeed(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int i2 = 0;
                if (encodeFlag) {
                    char[] result = new char[title.onCancel = chars.length];
                    title.onConfirm = 0;
                    stateB = (stateA + 71) % 128;
                    while (true) {
                        int index = title.onConfirm;
                        int length = title.onCancel;
                        if (index >= length) {
                            objArr[0] = new String(result);
                            return;
                        }
                        result[index] = (char) (table[chars[length - 1 - index] - i] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = title;
                            args[0] = title;
                            Object method = processKeyExchange2Response.onBind(-1700121794);
                            if (method == null) {
                                int i3 = Drawable.resolveOpacity(0, 0) + 44;
                                char c = (char) (22627 - KeyEvent.getDeadChar(0, 0));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int i4 = 1219 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = processKeyExchange2Response.onBind(i3, c, i4, 1818503376, false,
                                        decodeWithSeed(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                char[] result = new char[title.onCancel = iArr.length];
                while (true) {
                    title.onConfirm = i2;
                    int index = title.onConfirm;
                    int length = title.onCancel;
                    if (index >= length) {
                        break;
                    }
                    stateB = (stateA + 9) % 128;
                    result[index] = (char) (table[iArr[length - 1 - index] - i] - shift);
                    i2 = index + 1;
                }
                objArr[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static Object[] buildResult(Context context, int i, int flags, int seed) {
        try {
            int cursor = pendingCursor;
            resultCursor = ((cursor ^ 0x3f) + ((cursor & 0x3f) << 1)) % 128;
            if (context == null) {
                Object[] objArr = new Object[4];
                objArr[0] = new int[1];
                objArr[2] = new int[1];
                objArr[3] = new int[1];
                ((int[]) objArr[2])[0] = i;
                ((int[]) objArr[3])[0] = i;
                objArr[1] = null;
                int activeCount = Thread.activeCount();
                int i3 = ~activeCount;
                int i4 = 1482155378 + ~(0x1685d16a | i3) * 979 + (activeCount | 0x355e551f) * -979
                        + (~(activeCount | 0x1685d16a) | ~(i3 | 0x355e551f)) * 979;
                int i5 = ~i4;
                int i6 = ~(i5 | 0xffffffff ^ i5 | i);
                int i7 = ~(i4 ^ i | i4 & i);
                int i8 = -(-(i4 * -68)) + (i6 & i7 | i6 ^ i7) * 69;
                int i9 = ~(0xffffffff ^ i4 | i4);
                int i10 = ~(i & i4 | i4 ^ i);
                int i11 = -(-((i10 & i9 | i9 ^ i10) * -69));
                int i12 = seed + (((i8 | i11) << 1) - (i11 ^ i8) + ~~i4 * 69);
                int i13 = i12 << 13;
                int i14 = (i12 | i13) & ~(i12 & i13);
                int i15 = i14 >>> 17;
                int i16 = (i14 | i15) & ~(i14 & i15);
                int i17 = i16 << 5;
                ((int[]) objArr[0])[0] = (i16 | i17) & ~(i16 & i17);
                resultCursor = (pendingCursor + 5) % 128;
                return objArr;
            }
            Object info;
            try {
                int i3 = 126 - android.os.Process.getGidForName("");
                Object[] objArr = new Object[1];
                decodeString(null, i3, null,
                        "",
                        objArr);
                Class<?> cls = Class.forName((String) objArr[0]);
                int alpha = Color.alpha(0);
                int described = describeContents.onBind();
                int i4 = alpha * 960 - 243459;
                int i5 = ~described;
                int i6 = -(-((~(alpha ^ described | alpha & described) | ~(0xffffff80 | i5)) * 959));
                int i7 = (i4 ^ i6) + ((i4 & i6) << 1) + 122752;
                int i8 = ~(0xffffff80 ^ described | ~0x7f & described);
                int i9 = ~(i5 ^ alpha | alpha & i5);
                int i10 = (i8 & i9 | i8 ^ i9) * 959;
                Object[] objArr1 = new Object[1];
                decodeString(null, (i7 ^ i10) + ((i10 & i7) << 1), null,
                        "",
                        objArr1);
                info = cls.getMethod((String) objArr1[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i3 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            Object[] objArr = new Object[1];
            decodeString(null, ((i3 | 0x7f) << 1) - (i3 ^ 0x7f), null,
                    "",
                    objArr);
            Class<?> cls = Class.forName((String) objArr[0]);
            int i4 = -View.resolveSize(0, 0);
            Object[] objArr1 = new Object[1];
            decodeString(null, (i4 ^ 0x7f) + ((i4 & 0x7f) << 1), null, "", objArr1);
            int i5;
            if ((cls.getField((String) objArr1[0]).getInt(info) & 2) != 0) {
                int cursor1 = pendingCursor;
                resultCursor = ((cursor1 ^ 0x57) + ((cursor1 & 0x57) << 1)) % 128;
                i5 = 1;
            } else {
                i5 = 0;
            }
            Object[] objArr2;
            if (i5 != 1) {
                objArr2 = new Object[4];
                objArr2[0] = new int[1];
                objArr2[2] = new int[1];
                objArr2[3] = new int[1];
                ((int[]) objArr2[2])[0] = i;
                ((int[]) objArr2[3])[0] = i;
                objArr2[1] = null;
                int activeCount = Thread.activeCount();
                int i6 = -(-(-4072380 + (~(activeCount | 0x24444310) | 0x56bbf5b) * -668
                        + (0x24444310 | ~(0x56bbf5b | activeCount)) * 1336 + (activeCount | 0x256fff5b) * 668));
                int i7 = (seed & i6) + (i6 | seed);
                int i8 = i7 << 13;
                int i9 = ~(i7 & i8) & (i7 | i8);
                int i10 = i9 ^ i9 >>> 17;
                int i11 = i10 << 5;
                ((int[]) objArr2[0])[0] = ~i10 & i11 | ~i11 & i10;
            } else {
                int cursor1 = resultCursor;
                pendingCursor = ((cursor1 ^ 0x7d) + ((cursor1 & 0x7d) << 1)) % 128;
                int i6 = ~i;
                objArr2 = new Object[4];
                objArr2[0] = new int[1];
                objArr2[2] = new int[1];
                objArr2[3] = new int[1];
                ((int[]) objArr2[2])[0] = i;
                ((int[]) objArr2[3])[0] = i & ~1 | i6 & 1;
                objArr2[1] = null;
                int i7 = -178464416 + (~(i6 | 0xf8c0615a) | 0x1279ca5 | ~(0xdfffdfa5 | i)) * 717
                        + (~(0xf8c0615a | i) | (~(0xdfffdfa5 | i6) | 0x1279ca5)) * 717;
                int i8 = -13008 + i7 * 408;
                int i9 = ~i7;
                int i10 = ~(i9 & 0x10 | i9 ^ 0x10);
                int i11 = ~(i | 0x10);
                int i12 = (i10 & i11 | i10 ^ i11) * -814;
                int i13 = ~(~i7 | i6) | ~(0xffffffef ^ i7 | ~0x10 & i7);
                int i14 = ~(i ^ 0x10 | i & 0x10);
                int i15 = (i8 ^ i12) + ((i12 & i8) << 1) + (i13 & i14 | i13 ^ i14) * 407;
                int i16 = ~(0xffffffef | i7);
                int i17 = ~(0xffffffef ^ i | ~0x10 & i);
                int i18 = (i16 & i17 | i16 ^ i17 | ~(i7 ^ i | i7 & i)) * 407;
                int i19 = ((i15 | i18) << 1) - (i18 ^ i15);
                int protectValue = ((simpleProtectForApp.onConfirm) null).onError();
                int i20 = i19 * 980;
                int i21 = -(-(seed * -978));
                int i22 = ~seed;
                int i23 = ~protectValue;
                int i24 = (i20 & i21) + (i20 | i21) + ~(i23 & i22 | i22 ^ i23) * 979;
                int i25 = -(-((i19 ^ protectValue | i19 & protectValue) * -979));
                int i26 = (i24 ^ i25) + ((i25 & i24) << 1);
                int i27 = ~(i22 & protectValue | i22 ^ protectValue);
                int i28 = ~(~protectValue | i19);
                int i29 = (i28 & i27 | i27 ^ i28) * 979;
                int i30 = (i26 ^ i29) + ((i29 & i26) << 1);
                int i31 = i30 << 13 ^ i30;
                int i32 = i31 >>> 17;
                int i33 = (i31 | i32) & ~(i31 & i32);
                ((int[]) objArr2[0])[0] = i33 ^ i33 << 5;
            }
            if (((int[]) objArr2[3])[0] != i) {
                int cursor1 = pendingCursor;
                resultCursor = ((cursor1 & 0x33) + (cursor1 | 0x33)) % 128;
                return objArr2;
            }
            Set set;
            try {
                Object method = processKeyExchange2Response.onBind(-1881313770);
                if (method == null) {
                    int i6 = (KeyEvent.getMaxKeyCode() >> 16) + 55;
                    char c1 = (char) View.combineMeasuredStates(0, 0);
                    int i7 = 2420 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    byte[] bArr = encodedBytes;
                    byte b = (byte) (bArr[13] - 1);
                    byte b1 = (byte) -bArr[24];
                    byte b2 = (byte) -bArr[14];
                    Object[] objArr3 = new Object[1];
                    decodeInto(b, b1, b2, objArr3);
                    method = processKeyExchange2Response.onBind(i6, c1, i7, 2031318520, false, (String) objArr3[0],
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
                int i6 = (ViewConfiguration.getEdgeSlop() >> 16) + 55;
                char c1 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                int i7 = View.MeasureSpec.getMode(0) + 2420;
                byte[] bArr = encodedBytes;
                byte b = (byte) -bArr[24];
                byte b1 = (byte) bArr[19];
                byte b2 = (byte) -bArr[14];
                Object[] objArr3 = new Object[1];
                decodeInto(b, b1, b2, objArr3);
                field = processKeyExchange2Response.onBind(i6, c1, i7, -222326378, false, (String) objArr3[0], null);
            }
            setCheck: {
                if (!set.contains(((Field) field).get(null))) {
                    Object field2 = processKeyExchange2Response.onBind(-639472400);
                    if (field2 == null) {
                        int i6 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 55;
                        char c1 = (char) KeyEvent.keyCodeFromString("");
                        int i7 = 2420 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        byte b = (byte) (keyMask & 0xb);
                        byte[] bArr = encodedBytes;
                        byte b1 = (byte) bArr[8];
                        byte b2 = (byte) -bArr[14];
                        Object[] objArr3 = new Object[1];
                        decodeInto(b, b1, b2, objArr3);
                        field2 = processKeyExchange2Response.onBind(i6, c1, i7, 791443230, false, (String) objArr3[0], null);
                    }
                    if (!set.contains(((Field) field2).get(null))) {
                        break setCheck;
                    }
                }
                if (Build.VERSION.SDK_INT == 30) {
                    int cursor1 = pendingCursor;
                    resultCursor = ((cursor1 ^ 0x15) + ((cursor1 & 0x15) << 1)) % 128;
                    Object[] objArr3 = new Object[4];
                    objArr3[0] = new int[1];
                    objArr3[2] = new int[1];
                    objArr3[3] = new int[1];
                    ((int[]) objArr3[2])[0] = i;
                    ((int[]) objArr3[3])[0] = i;
                    objArr3[1] = null;
                    int priority = Thread.currentThread().getPriority();
                    int i6 = (~(0x1b073a22 | priority) | 0xdd27780a) * 398 + 1736389494
                            + (~(~priority | 0x1b073a22) | 0xdd27780a) * 398;
                    int i7 = i6 * 713;
                    int i8 = (i7 << 1) - i7;
                    int i9 = ~i6;
                    int i10 = ~i9;
                    int i11 = ~i;
                    int i12 = ~i11;
                    int i13 = (i10 & i12 | i10 ^ i12) * -712;
                    int i14 = (i8 & i13) + (i8 | i13);
                    int i15 = -(-((~(i9 ^ i11 | i9 & i11) | ~(i6 & i | i6 ^ i)) * -712));
                    int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                    int i17 = ~~i;
                    int i18 = (i17 & i9 | i9 ^ i17) * 712;
                    int i19 = seed + ((i16 & i18) + (i18 | i16));
                    int i20 = i19 << 13;
                    int i21 = (i19 | i20) & ~(i19 & i20);
                    int i22 = i21 >>> 17;
                    int i23 = ~i21 & i22 | ~i22 & i21;
                    int i24 = i23 << 5;
                    ((int[]) objArr3[0])[0] = (i23 | i24) & ~(i23 & i24);
                    int cursor2 = pendingCursor;
                    int i25 = (cursor2 ^ 0x27) + ((cursor2 & 0x27) << 1);
                    resultCursor = i25 % 128;
                    if ((i25 % 2 == 0 ? 70 : 8) == 70) {
                        throw null;
                    }
                    return objArr3;
                }
            }
            if ((flags & 0x20) == 0) {
                boolean equals;
                resolved: {
                    failed: {
                        long l;
                        int i6;
                        long freeMemory;
                        computed: {
                            try {
                                if (Build.VERSION.SDK_INT > 33) {
                                    int i7 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    Object[] objArr3 = new Object[1];
                                    decodeString(null, (i7 & 0x7f) + (i7 | 0x7f), null,
                                            "",
                                            objArr3);
                                    String s = (String) objArr3[0];
                                    long longValue;
                                    try {
                                        Object[] objArr4 = {s};
                                        Object method = processKeyExchange2Response.onBind(-1803138432);
                                        if (method == null) {
                                            int i8 = 41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            char c1 = (char) (1 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1));
                                            int i9 = 2645 - Color.argb(0, 0, 0, 0);
                                            byte b = (byte) (keyMask & 0x53);
                                            byte[] bArr = encodedBytes;
                                            byte b1 = (byte) bArr[22];
                                            byte b2 = (byte) bArr[13];
                                            Object[] objArr5 = new Object[1];
                                            decodeInto(b, b1, b2, objArr5);
                                            method = processKeyExchange2Response.onBind(i8, c1, i9, 1648906606, false,
                                                    (String) objArr5[0], new Class[]{String.class});
                                        }
                                        longValue = (Long) ((Method) method).invoke(null, objArr4);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    long l1 = 22983962;
                                    int activeCount = Thread.activeCount();
                                    long l2 = -1;
                                    long l3 = l1 ^ l2;
                                    long l4 = activeCount;
                                    long l5 = l4 ^ l2;
                                    long l6 = 904;
                                    long l7 = longValue ^ l2;
                                    long l8 = l5 | l1;
                                    l = 905 * l1 + -903 * longValue + -1808 * ((l3 | l4) ^ l2 | (l5 | longValue) ^ l2)
                                            + ((l3 | l7 | l4) ^ l2 | (l8 | longValue) ^ l2) * l6
                                            + l6 * ((l3 | longValue) ^ l2 | (l7 | l4) ^ l2 | l8 ^ l2) + 1688871957;
                                    i6 = (int) (l >> 32);
                                    freeMemory = Runtime.getRuntime().freeMemory();
                                    break computed;
                                }
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int i7 = -(-(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                Object[] objArr3 = new Object[1];
                                decodeString(null, ((i7 | 0x7f) << 1) - (i7 ^ 0x7f), null,
                                        "",
                                        objArr3);
                                String s = (String) objArr3[0];
                                Object value;
                                try {
                                    Object[] objArr4 = {s};
                                    Object method = processKeyExchange2Response.onBind(-896123719);
                                    if (method == null) {
                                        int i8 = Color.blue(0) + 40;
                                        char c1 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        int i9 = Color.red(0) + 1049;
                                        byte b = (byte) encodedBytes[13];
                                        Object[] objArr5 = new Object[1];
                                        decodeInto((byte) 21, b, (byte) (b + 1), objArr5);
                                        method = processKeyExchange2Response.onBind(i8, c1, i9, 1012410199, false,
                                                (String) objArr5[0], new Class[]{String.class});
                                    }
                                    value = ((Method) method).invoke(null, objArr4);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int i8 = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                Object[] objArr4 = new Object[1];
                                decodeString(null, i8, null, "", objArr4);
                                equals = value.equals((String) objArr4[0]);
                            } catch (Exception e) {
                                break failed;
                            }
                            resultCursor = (pendingCursor + 43) % 128;
                            break resolved;
                        }
                        int i7 = (int) freeMemory;
                        int i8 = ~(0xfd3514bb | i7);
                        int i9 = ~i7;
                        int i10 = ~i;
                        if ((i6 & -1972056302 + (0x8100 | i8) * -280 + (i8 | ~(0xad209599 | i7)) * 140
                                + (~(0xfd3595bb | i7) | ~(0xffff7eff | i9) | ~(i9 | 0xafeaffdd)) * 140 | (int) l
                                & (~(0xbb664272 | i10) | 0x4499ac88) * -241 + 230857245
                                + (~(i10 | 0xffffeefa) | 0x21224040) * 241) == 1) {
                            pendingCursor = (resultCursor + 23) % 128;
                            equals = true;
                            break resolved;
                        }
                        pendingCursor = (resultCursor + 33) % 128;
                    }
                    equals = false;
                }
                if ((equals ? 47 : 30) == 47) {
                    Object[] objArr3 = new Object[4];
                    objArr3[0] = new int[1];
                    objArr3[2] = new int[1];
                    objArr3[3] = new int[1];
                    ((int[]) objArr3[2])[0] = i;
                    ((int[]) objArr3[3])[0] = ~(i & 0xa) & (i | 0xa);
                    objArr3[1] = null;
                    int i6 = ~i;
                    int i7 = -1412571958 + (~(0xc8b09aba | i6) | 0x1876e190) * -865 + ~(i | 0x374f6545) * 865
                            + (~(0x374f6545 | i6) | ~(0x1876e190 | i6)) * 865;
                    int i8 = i7 * 399;
                    int i9 = ((0x18f0 | i8) << 1) - (i8 ^ 0x18f0);
                    int i10 = ~(0xffffffef ^ i7 | ~0x10 & i7);
                    int i11 = ~i7;
                    int i12 = ~(i11 | 0x10);
                    int i13 = ~i7;
                    int i14 = (i10 & i12 | i10 ^ i12 | ~(i13 ^ i | i13 & i)) * 398;
                    int i15 = ((i9 | i14) << 1) - (i14 ^ i9);
                    int i16 = -(-((i7 ^ 0x10 | i7 & 0x10) * -1194));
                    int i17 = ~i;
                    int i18 = ~(i17 & i13 | i13 ^ i17);
                    int i19 = ~(i7 | 0xffffffef);
                    int i20 = i18 & i19 | i18 ^ i19;
                    int i21 = ~(i11 & 0x10 | i11 ^ 0x10);
                    int i22 = ((i15 | i16) << 1) - (i16 ^ i15) + (i20 & i21 | i20 ^ i21) * 398;
                    int i23 = i22 * 624;
                    int i24 = -(-(seed * -622));
                    int i25 = ((i23 | i24) << 1) - (i23 ^ i24);
                    int i26 = ~seed;
                    int i27 = i26 ^ i22 | i26 & i22;
                    int i28 = -(-(~(i27 & i | i27 ^ i) * 623));
                    int i29 = (i25 & i28) + (i28 | i25);
                    int i30 = ~i22;
                    int i31 = -(-((i6 | ~(i30 & seed | i30 ^ seed)) * -623));
                    int i32 = (i29 & i31) + (i31 | i29);
                    int i33 = ~seed;
                    int i34 = ~(i33 & i22 | i33 ^ i22);
                    int i35 = ~(i26 ^ i | i26 & i);
                    int i36 = i34 & i35 | i34 ^ i35;
                    int i37 = ~(i & i22 | i22 ^ i);
                    int i38 = (i36 & i37 | i36 ^ i37) * 623;
                    int i39 = (i32 ^ i38) + ((i38 & i32) << 1);
                    int i40 = i39 << 13 ^ i39;
                    int i41 = i40 ^ i40 >>> 17;
                    ((int[]) objArr3[0])[0] = i41 ^ i41 << 5;
                    return objArr3;
                }
            }
            Object[] objArr3 = new Object[4];
            objArr3[0] = new int[1];
            objArr3[2] = new int[1];
            objArr3[3] = new int[1];
            ((int[]) objArr3[2])[0] = i;
            ((int[]) objArr3[3])[0] = i;
            objArr3[1] = null;
            int i6 = ~i;
            int i7 = 1281052675 + (~(0xeb942598 | i6) | 0x14035222) * 98
                    + (~(0xf59356b2 | i6) | 0xeb942598 | ~(0xa6ca94d | i)) * -49 + (~(i | 0xeb942598) | 0xe1900490) * 49;
            int protectValue = ((simpleProtectForApp.onConfirm) null).onError();
            int i8 = ~i7;
            int i9 = ~protectValue;
            int i10 = ~i7;
            int i11 = ~(i10 & protectValue | i10 ^ protectValue);
            int i12 = ~i7;
            int i13 = ~(protectValue | 0xffffffff ^ protectValue);
            int i14 = i13 & i8 | i8 ^ i13;
            int i15 = ~i9;
            int i16 = i7 * 46 - ~-(-(~(i8 ^ i9 | i8 & i9) * -90)) - 1 - ~-(-((i12 & i11 | i11 ^ i12) * -45)) - 1
                    - ~-(-((i14 & i15 | i14 ^ i15) * 45)) - 1;
            int i17 = i16 * -494 + seed * -494;
            int i18 = -(-(~(i16 ^ seed | i16 & seed) * -495));
            int i19 = (i17 & i18) + (i17 | i18);
            int i20 = -(-((i16 | i6) * 495));
            int i21 = ~i16;
            int i22 = ~seed;
            int i23 = ~(i21 & i22 | i21 ^ i22);
            int i24 = ~(i6 ^ i16 | i6 & i16);
            int i25 = (i19 & i20) + (i20 | i19) - ~-(-((i23 & i24 | i23 ^ i24) * 495)) - 1;
            int i26 = i25 << 13;
            int i27 = (i26 | i25) & ~(i25 & i26);
            int i28 = i27 ^ i27 >>> 17;
            int i29 = i28 << 5;
            ((int[]) objArr3[0])[0] = ~i28 & i29 | ~i29 & i28;
            CompletionHook.onConfirm();
            return objArr3;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the running sum of the decode table bytes.
    private static String decodeWithSeed(short s, byte b, int i) {
        int i2 = (i * 4) + 4;
        int i3 = s * 4;
        int value = 100 - b;
        byte[] bArr = decodeTable;
        byte[] bArr2 = new byte[1 - i3];
        int i4 = 0 - i3;
        int i5 = 0;
        if (bArr == null) {
            value = i2 + value;
            i2++;
        }
        while (true) {
            bArr2[i5] = (byte) value;
            if (i5 == i4) {
                return new String(bArr2, 0);
            }
            i5++;
            value += bArr[i2];
            i2++;
        }
    }

    // Builds a string from the encoded bytes and stores it in objArr[0].
    private static void decodeInto(int i, int i2, short s, Object[] objArr) {
        int i5 = i + 4;
        int i4 = (s * 2) + 99;
        byte[] bArr = encodedBytes;
        byte[] bArr2 = new byte[i2 + 2];
        int i6 = i2 + 1;
        int i7 = 0;
        if (bArr == null) {
            i4 = (i4 - i5) - 3;
        }
        while (true) {
            i5++;
            bArr2[i7] = (byte) i4;
            if (i7 == i6) {
                objArr[0] = new String(bArr2, 0);
                return;
            }
            i7++;
            i4 = (i4 - bArr[i5]) - 3;
        }
    }

    static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        keyMask = 62;
    }

    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 209;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initEncodedBytes();
        initDecodeTable();
    }
}
