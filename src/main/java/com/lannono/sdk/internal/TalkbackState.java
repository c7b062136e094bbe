package com.lannono.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.sdk.authentication.ExternalAuthFragment;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model which describes talkback state.
 *
 */
public class TalkbackState implements JsonModel {


    @Expose
    @SerializedName("accessibilityEnabled")
    private boolean mAccessibilityEnabled;
    @Expose
    @SerializedName("touchExplorationEnabled")
    private boolean mTouchExplorationEnabled;


    /**
     * Get accessibility enabled state.
     *
     * @return Accessibility enabled state.
     */
    public boolean isAccessibilityEnabled() {
        int i = flowCounterNext = (flowCounter + 71) % 128;
        boolean enabled = this.mAccessibilityEnabled;
        flowCounter = (i + 93) % 128;
        return enabled;
    }

    /**
     * Set accessibility enabled state.
     *
     * @param isEnabled is accessibility enabled.
     */
    public void setAccessibilityEnabled(boolean isEnabled) {
        int i = flowCounter + 17;
        flowCounterNext = i % 128;
        if (i % 2 == 0) {
            mAccessibilityEnabled = isEnabled;
            throw null;
        }
        mAccessibilityEnabled = isEnabled;
    }

    /**
     * Get touch exploration enabled state.
     *
     * @return Touch exploration enabled state.
     */
    public boolean isTouchExplorationEnabled() {
        int i = flowCounter + 85;
        flowCounterNext = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return mTouchExplorationEnabled;
    }

    /**
     * Set touch exploration enabled state.
     *
     * @param isEnabled is touch exploration enabled.
     */
    public void setTouchExplorationEnabled(boolean isEnabled) {
        int counter = flowCounterNext;
        mTouchExplorationEnabled = isEnabled;
        int i = counter + 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Branch counters that drive the opaque control flow of the string decoder.
    private static int decodeCounter;
    private static int decodeCounterNext;
    // Branch counters that drive the opaque control flow of the other members.
    private static int flowCounter;
    private static int flowCounterNext;
    // Digraph substitution table and its encoded row width.
    private static char[] cipherTable;
    private static char cipherWidth;

    /**
     * Runs reflective and file based checks. The result holds four slots: a mixed int, an optional line read
     * from a file, and two ints derived from the request code.
     */
    public static Object[] runEnvironmentChecks(int code, int seed) {
        try {
            int initialCounter = TalkbackState.flowCounter;
            flowCounterNext = ((initialCounter & 0x29) + (initialCounter | 0x29)) % 128;
            Object[] result;
            firstStage: {
                firstFallback: {
                    int i2;
                    int i3;
                    Exception e;
                    try {
                        int deadChar = KeyEvent.getDeadChar(0, 0);
                        int i4 = ~deadChar;
                        int i5 = ~(i4 ^ 0x13 | i4 & 0x13);
                        i2 = ~code;
                        int i6 = ~(i2 ^ 0x13 | i2 & 0x13);
                        i3 = ~code;
                        int i7 = deadChar * 595 - 22553 - ~((i5 ^ i6 | i5 & i6) * -1188) - 1 - ~-(-((~(i4 | 0x13)
                                | ~(0xffffffec ^ code | ~0x13 & code) | ~(i3 ^ deadChar | i3 & deadChar)) * 594)) - 1;
                        int i8 = ~(0xffffffec ^ i2 | ~0x13 & i2);
                        int i9 = ~(~0x13 & deadChar | 0xffffffec ^ deadChar);
                        int i10 = i8 & i9 | i8 ^ i9;
                        int i11 = ~(i3 | deadChar);
                        int i12 = -(-((i10 & i11 | i10 ^ i11) * 594));
                        int i13 = -TextUtils.getCapsMode("", 0, 0);
                        int i14 = i13 * -464;
                        int i15 = ~i13;
                        int i16 = code ^ 0x36 | code & 0x36;
                        int i17 = ~i16;
                        int i18 = ((i14 | 0xffff3c0a) << 1) - (i14 ^ 0xffff3c0a) + (i15 ^ i17 | i17 & i15) * -465
                                + (~(i15 ^ code | i15 & code) | 0x36) * 930;
                        int i19 = (~i13 | i16) * 465;
                        String[] methodNames = new String[2];
                        Object[] decodedFirst = new Object[1];
                        decodeString("",
                                (i7 & i12) + (i12 | i7), (byte) ((i18 & i19) + (i19 | i18)), decodedFirst);
                        methodNames[0] = (String) decodedFirst[0];
                        int i20 = -(-(ViewConfiguration.getFadingEdgeLength() >> 16));
                        int i21 = ((i20 | 0x12) << 1) - (i20 ^ 0x12);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i22 = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        int seedValue = SeedSource.seed();
                        int i23 = i22 * 755;
                        int i24 = ((i23 | 0xffff37fc) << 1) - (i23 ^ 0xffff37fc);
                        int i25 = ~i22;
                        int i26 = ~(i25 ^ 0x44 | i25 & 0x44);
                        int i27 = ~(i25 ^ seedValue | i25 & seedValue);
                        int i28 = i27 & i26 | i26 ^ i27;
                        int i29 = ~(seedValue | 0x44);
                        int i30 = -(-((i28 & i29 | i28 ^ i29) * -754));
                        int i31 = ~i22;
                        int i32 = i31 & 0x44 | i31 ^ 0x44;
                        int i33 = ~seedValue;
                        int i34 = i22 | i33;
                        int i35 = ((i24 | i30) << 1) - (i24 ^ i30)
                                + (~(i32 & seedValue | i32 ^ seedValue) | ~(i34 & 0x44 | i34 ^ 0x44)) * -754;
                        int i36 = (i25 ^ i33 | i25 & i33) * 754;
                        Object[] decodedSecond = new Object[1];
                        decodeString("",
                                i21, (byte) (((i35 | i36) << 1) - (i36 ^ i35)), decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                        int nameIndex = 0;
                        while (true) {
                            if (nameIndex >= 2) {
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] codeSlot = (int[]) (result[2] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                ((int[]) codeSlot)[0] = code;
                                ((int[]) checkSlot)[0] = code;
                                result[1] = null;
                                int myTid = android.os.Process.myTid();
                                int i38 = -791211180 + (0xe2db84b5 | myTid) * 376
                                        + (~(~myTid | 0xfa3c7d) | 0xe2018080) * -376
                                        + (~(myTid | 0xff05c382) | 0x1dde4737) * 376;
                                int i39 = ~i38;
                                int i40 = i39 | 0xffffffff ^ i39;
                                int i41 = ~(i40 & i2 | i40 ^ i2);
                                int i42 = ~(i38 | code);
                                int i43 = ~i38;
                                int i44 = ~(i43 ^ i3 | i43 & i3);
                                int i45 = ~code;
                                int i46 = i38 * 521 + (i41 & i42 | i41 ^ i42) * 520 + (i44 & i45 | i44 ^ i45) * -1040;
                                int i47 = ~i43 | ~(0xffffffff ^ i3 | i3);
                                int i48 = ~code;
                                int i49 = -(-((i47 & i48 | i47 ^ i48) * 520));
                                int i50 = (i46 & i49) + (i46 | i49);
                                int i51 = i50 * -495;
                                int i52 = seed * -495;
                                int i53 = ~i50;
                                int i54 = ~seed;
                                int i55 = ~(i54 & i53 | i53 ^ i54);
                                int i56 = ~i50;
                                int i57 = ~(i56 & code | i56 ^ code);
                                int i58 = ~(i53 & code | i53 ^ code);
                                int i59 = i2 ^ i50 | i50 & i2;
                                int i60 = (i51 ^ i52) + ((i51 & i52) << 1) + (i57 & i55 | i55 ^ i57) * 992
                                        + (i58 & i55 | i55 ^ i58 | ~(i59 & seed | i59 ^ seed)) * -496;
                                int i61 = (seed ^ code | seed & code) * 496;
                                int i62 = ((i60 | i61) << 1) - (i61 ^ i60);
                                int i63 = i62 << 13 ^ i62;
                                int i64 = i63 >>> 17;
                                int i65 = ~i63 & i64 | ~i64 & i63;
                                int i66 = i65 << 5;
                                ((int[]) result[0])[0] = ~i65 & i66 | ~i66 & i65;
                                break firstStage;
                            }
                            String methodName = methodNames[nameIndex];
                            float minVolume = AudioTrack.getMinVolume();
                            int i38 = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            int i39 = -Color.green(0);
                            Object[] className = new Object[1];
                            decodeString("",
                                    (i38 & 0x10) + (i38 | 0x10), (byte) ((i39 ^ 0x75) + ((i39 & 0x75) << 1)), className);
                            Class checkClass = Class.forName((String) className[0]);
                            if ((Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
                                break;
                            }
                            nameIndex++;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break firstFallback;
                    }
                    int counterValue = TalkbackState.flowCounter;
                    flowCounterNext = ((counterValue ^ 7) + ((counterValue & 7) << 1)) % 128;
                    int i4 = code ^ 1;
                    try {
                        result = new Object[4];
                        int[] mixedSlot = (int[]) (result[0] = new int[1]);
                        int[] codeSlot = (int[]) (result[2] = new int[1]);
                        int[] checkSlot = (int[]) (result[3] = new int[1]);
                        ((int[]) codeSlot)[0] = code;
                        ((int[]) checkSlot)[0] = i4;
                        result[1] = null;
                        int i5 = -1524005600 + (0x8eac9f8 | i2) * -757 + ~(0xeafacffb | code) * 1514
                                + (~(0xea124643 | i2) | 0xe889b8 | ~(0x1deff9fc | code)) * 757;
                        int i6 = i5 * 193;
                        int i7 = (0xc10 ^ i6) + ((i6 & 0xc10) << 1);
                        int i8 = (~(0xffffffef ^ i5 | ~0x10 & i5) | i3) * -192;
                        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                        int i10 = ~i5;
                        int i11 = ~(~0x10 & i10 | 0xffffffef ^ i10);
                        int i12 = ~(i10 & i2 | i10 ^ i2);
                        int i13 = -(-((i11 & i12 | i11 ^ i12) * -384));
                        int i14 = ((i9 | i13) << 1) - (i13 ^ i9);
                        int i15 = ~i5;
                        int i16 = 0xffffffef | i15;
                        int i17 = ~(i16 & code | i16 ^ code);
                        int i18 = ~(i15 & i2 | i15 ^ i2 | 0x10);
                        int i19 = i5 | 0x10;
                        int i20 = (i18 & i17 | i17 ^ i18 | ~(i19 & code | i19 ^ code)) * 192;
                        int i21 = seed - ~-(-((i14 & i20) + (i20 | i14))) - 1;
                        int i22 = i21 << 13;
                        int i23 = ~i21 & i22 | ~i22 & i21;
                        int i24 = i23 ^ i23 >>> 17;
                        int i25 = i24 << 5;
                        ((int[]) mixedSlot)[0] = (i24 | i25) & ~(i24 & i25);
                        break firstStage;
                    } catch (Exception e1) {
                        e = e1;
                    }
                }
                result = new Object[4];
                result[0] = new int[1];
                int[] codeSlot = (int[]) (result[2] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                ((int[]) codeSlot)[0] = code;
                ((int[]) checkSlot)[0] = code & ~2 | ~code & 2;
                result[1] = null;
                int priority = Thread.currentThread().getPriority();
                int i2 = ~priority;
                int i3 = -460776276 + (~(0x1d7643b3 | i2) | 0x1624001) * 220 + (~(i2 | 0x19724181) | 0x5664233) * -440
                        + (priority | 0x1d7643b3) * 220 + 16;
                int idValue = InternalIdSource.instance.value();
                int i4 = i3 * -755;
                int i5 = seed * -755;
                int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
                int i7 = ~i3;
                int i8 = ~seed;
                int i9 = -(-(~(i7 ^ i8 | i7 & i8) * 1512));
                int i10 = i3 ^ seed | i3 & seed;
                int i11 = ((i6 | i9) << 1) - (i6 ^ i9) - ~-(-((~(i7 | i8) | ~(i10 ^ idValue | i10 & idValue)) * -756))
                        - 1;
                int i12 = ~idValue;
                int i13 = (i12 & i10 | i10 ^ i12) * 756;
                int i14 = ((i11 | i13) << 1) - (i13 ^ i11);
                int i15 = i14 << 13;
                int i16 = i15 & ~i14 | ~i15 & i14;
                int i17 = i16 >>> 17;
                int i18 = ~i16 & i17 | ~i17 & i16;
                int i19 = i18 << 5;
                ((int[]) result[0])[0] = (i18 | i19) & ~(i18 & i19);
            }
            if (code != ((int[]) result[3])[0]) {
                return result;
            }
            long clockValue;
            try {
                Object method = ReflectionCache.lookup(2137850362);
                if (method == null) {
                    int i2 = 36 - TextUtils.lastIndexOf("", '0');
                    char c1 = (char) KeyEvent.getDeadChar(0, 0);
                    int i3 = 1569 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    Object[] decodedName = new Object[1];
                    decodeShortName(b, b1, (byte) (b1 + 1), decodedName);
                    method = ReflectionCache.resolve(i2, c1, i3, -1985799660, false, (String) decodedName[0],
                            new Class[0]);
                }
                clockValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long constant = -658078488;
            long factor = -661;
            long codeLong = code;
            long allBits = -1;
            long notConstant = constant ^ allBits;
            long notClock = clockValue ^ allBits;
            long mixed = factor * constant + factor * clockValue
                    + 1324 * (codeLong ^ allBits | (notConstant | notClock) ^ allBits)
                    + -1324 * ((constant | codeLong) ^ allBits | (codeLong | clockValue) ^ allBits)
                    + 662 * ((notConstant | clockValue) ^ allBits | (notClock | constant) ^ allBits)
                    + 1831615458;
            int i2 = (int) (mixed >> 32) & -2074368469 + (~(0xfb29caa5 | code) | 0xa57f74fa) * -465
                    + (0xfb29caa5 | ~(0xa57f74fa | code)) * 930 + (0xff7ffeff | code) * 465;
            int i3 = (int) SystemClock.elapsedRealtime();
            int i4 = (int) mixed & (~(0xabdeffde | i3) | 0x4000) * 449 + 462680180 + (~(~i3 | 0xabdeffde) | 0x4000) * 449;
            Object[] timingResult;
            if ((i2 & i4 | i2 ^ i4) == 1) {
                int counterValue = TalkbackState.flowCounter;
                flowCounterNext = (((counterValue | 0x4b) << 1) - (counterValue ^ 0x4b)) % 128;
                timingResult = new Object[4];
                timingResult[0] = new int[1];
                int[] codeSlot = (int[]) (timingResult[2] = new int[1]);
                int[] checkSlot = (int[]) (timingResult[3] = new int[1]);
                ((int[]) codeSlot)[0] = code;
                ((int[]) checkSlot)[0] = ~(code & 0xa) & (code | 0xa);
                timingResult[1] = null;
                int i5 = (int) Runtime.getRuntime().maxMemory();
                int i6 = seed - ~(~(~i5 | 0x3ffbd7cf) * 130 + 376404820 + (~(i5 | 0x3ffbd7cf) | 0x1e925000) * 130 + 16)
                        - 1;
                int i7 = i6 << 13;
                int i8 = (i6 | i7) & ~(i6 & i7);
                int i9 = i8 >>> 17;
                int i10 = ~i8 & i9 | ~i9 & i8;
                int i11 = i10 << 5;
                ((int[]) timingResult[0])[0] = ~i10 & i11 | ~i11 & i10;
            } else {
                timingResult = new Object[4];
                timingResult[0] = new int[1];
                int[] codeSlot = (int[]) (timingResult[2] = new int[1]);
                int[] checkSlot = (int[]) (timingResult[3] = new int[1]);
                ((int[]) codeSlot)[0] = code;
                ((int[]) checkSlot)[0] = code;
                timingResult[1] = null;
                int myPid = android.os.Process.myPid();
                int i5 = ~myPid;
                int i6 = 780175254 + (~(0xfeff7c49 | myPid) | ~(0xf3bedbbf | i5)) * 497
                        + (~(myPid | 0xf3bedbbf) | (~(0xee692441 | i5) | 0x10965808)) * 497;
                int modeValue = RequirementMode.modeSeed();
                int i7 = i6 * 399;
                int i8 = ~(0xffffffff ^ i6 | i6);
                int i9 = ~i6;
                int i10 = ~i9;
                int i11 = i8 & i10 | i8 ^ i10;
                int i12 = ~(i9 ^ modeValue | i9 & modeValue);
                int i13 = (i11 & i12 | i11 ^ i12) * 398;
                int i14 = (i7 ^ i13) + ((i7 & i13) << 1);
                int i15 = i6 * -1194;
                int i16 = ~modeValue;
                int i17 = ~(i16 & i9 | i9 ^ i16);
                int i18 = ~(0xffffffff ^ i6 | i6);
                int i19 = i17 & i18 | i17 ^ i18;
                int i20 = (i14 & i15) + (i15 | i14) + (i19 & i10 | i19 ^ i10) * 398;
                int i21 = i20 * 628 - ~(seed * 628) - 1;
                int i22 = -(-((seed ^ code | seed & code | ~i20) * -627));
                int i23 = ~seed;
                int i24 = ~code;
                int i25 = ~(i24 & seed | i24 ^ seed);
                int i26 = ~(i20 | code);
                int i27 = (i21 & i22) + (i21 | i22) + (~(i23 & code | i23 ^ code) | i20) * -627
                        - ~-(-((i25 & i26 | i25 ^ i26) * 627)) - 1;
                int i28 = i27 << 13;
                int i29 = i28 & ~i27 | ~i28 & i27;
                int i30 = i29 ^ i29 >>> 17;
                int i31 = i30 << 5;
                ((int[]) timingResult[0])[0] = (i30 | i31) & ~(i30 & i31);
            }
            if (code != ((int[]) timingResult[3])[0]) {
                return timingResult;
            }
            String firstLine;
            firstFile: {
                firstMatched: {
                    firstFailed: {
                        Exception e;
                        firstUnreadable: {
                            try {
                                int i5 = -(-ExpandableListView.getPackedPositionType(0L));
                                int i6 = -View.getDefaultSize(0, 0);
                                int bindSeed = PinBindRequestSeeds.bindSeed();
                                int i7 = i6 * -115 - 13685;
                                int i8 = ~bindSeed;
                                int i9 = ~(i8 & i6 | i8 ^ i6 | 0x77) * -116;
                                int i10 = ((i7 | i9) << 1) - (i7 ^ i9) + (i6 | bindSeed) * 116;
                                int i11 = ~i6;
                                int i12 = ~(i11 & ~0x77 | i11 ^ 0xffffff88);
                                int i13 = ~(bindSeed & ~0x77 | 0xffffff88 ^ bindSeed);
                                int i14 = (i12 & i13 | i12 ^ i13) * 116;
                                Object[] decodedPath = new Object[1];
                                decodeString("",
                                        ((i5 | 0x28) << 1) - (i5 ^ 0x28), (byte) ((i10 ^ i14) + ((i14 & i10) << 1)),
                                        decodedPath);
                                String path = (String) decodedPath[0];
                                File file = new File(path);
                                if (!file.canRead()) {
                                    break firstUnreadable;
                                }
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                boolean firstMatches;
                                try {
                                    firstLine = bufferedReader.readLine();
                                    int i15 = 2 - ~Color.argb(0, 0, 0, 0);
                                    int i16 = -Color.red(0);
                                    Object[] decodedExpected = new Object[1];
                                    decodeString("", i15, (byte) ((i16 & 0x6a) + (i16 | 0x6a)), decodedExpected);
                                    firstMatches = firstLine.equals((String) decodedExpected[0]);
                                } catch (Throwable e1) {
                                    fileReader.close();
                                    bufferedReader.close();
                                    throw e1;
                                }
                                if (firstMatches) {
                                    fileReader.close();
                                    bufferedReader.close();
                                    break firstMatched;
                                }
                                fileReader.close();
                                bufferedReader.close();
                            } catch (Exception e1) {
                                e = e1;
                                break firstFailed;
                            }
                            int counterValue = TalkbackState.flowCounter;
                            flowCounterNext = ((counterValue ^ 0x57) + ((counterValue & 0x57) << 1)) % 128;
                            break firstFile;
                        }
                        int counterValue = TalkbackState.flowCounter;
                        int i5 = (counterValue & 0x35) + (counterValue | 0x35);
                        flowCounterNext = i5 % 128;
                        if (i5 % 2 == 0) {
                            try {
                                try {
                                    int i6 = 87 / 0;
                                } catch (Exception e1) {
                                    e = e1;
                                }
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                }
                firstLine = null;
            }
            boolean secondMatches;
            secondFile: {
                secondFailed: {
                    try {
                        int i5 = 30 - ~(ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int i6 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int requestSeed = Kex1RequestFactory.Seeds.requestSeed();
                        int i7 = i6 * -103;
                        int i8 = (i7 ^ 0xfffff523) + ((i7 & ~0xadc) << 1);
                        int i9 = ~i6;
                        int i10 = -(-((~(i9 & ~0x1b | i9 ^ 0xffffffe4) | ~(0xffffffe4 ^ requestSeed | ~0x1b & requestSeed))
                                * 104));
                        int i11 = ~requestSeed;
                        int i12 = i11 & i6 | i11 ^ i6;
                        int i13 = (i8 ^ i10) + ((i10 & i8) << 1) + ~(i12 & 0x1b | i12 ^ 0x1b) * -104;
                        int i14 = (i6 & requestSeed | i6 ^ requestSeed) * 104;
                        Object[] decodedPath = new Object[1];
                        decodeString("",
                                i5, (byte) ((i13 & i14) + (i14 | i13)), decodedPath);
                        String path = (String) decodedPath[0];
                        File file = new File(path);
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                int i15 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                int tokenSeed = PushTokenSeeds.tokenSeed();
                                int i16 = i15 * 477;
                                int i17 = (i16 ^ 0xfffffe25) + ((i16 & ~0x1da) << 1);
                                int i18 = 0xfffffffe | i15;
                                int i19 = (~(~i15 | 1) | ~(i18 & tokenSeed | i18 ^ tokenSeed)) * -476;
                                int i20 = 0xfffffffe ^ i15 | ~1 & i15;
                                int i21 = ~tokenSeed;
                                int i22 = i21 & ~1 | 0xfffffffe ^ i21;
                                int deadChar = KeyEvent.getDeadChar(0, 0);
                                Object[] decodedExpected = new Object[1];
                                decodeString("",
                                        (i17 ^ i19) + ((i19 & i17) << 1)
                                        - ~-(-(~(i20 & tokenSeed | i20 ^ tokenSeed) * 952)) - 1
                                        + ~(i15 & i22 | i22 ^ i15) * 476,
                                        (byte) ((deadChar & 0x66) + (deadChar | 0x66)), decodedExpected);
                                secondMatches = line.equals((String) decodedExpected[0]);
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break secondFile;
                        }
                    } catch (Exception e) {
                        break secondFailed;
                    }
                    int counterValue = TalkbackState.flowCounter;
                    flowCounterNext = ((counterValue ^ 0x25) + ((counterValue & 0x25) << 1)) % 128;
                }
                secondMatches = false;
            }
            if (secondMatches) {
                boolean thirdMatches;
                thirdFile: {
                    thirdFailed: {
                        thirdUnreadable: {
                            try {
                                int i5 = -TextUtils.indexOf("", '0', 0);
                                int maskValue = MaskSource.mask();
                                int i6 = i5 * 860;
                                int i7 = (i6 & ~0x754d) + (i6 | 0xffff8ab2) + (i5 ^ maskValue | i5 & maskValue) * -859;
                                int i8 = ~maskValue;
                                int i9 = ~i5 | 0xffffffdc;
                                int i10 = (~(maskValue & i9 | i9 ^ maskValue) | ~(i8 | i5)) * 859;
                                int i11 = ((i7 | i10) << 1) - (i10 ^ i7);
                                int i12 = ~(0xffffffdc ^ i8 | i8 & ~0x23);
                                int i13 = ~(i5 & ~0x23 | 0xffffffdc ^ i5);
                                int i14 = (i13 & i12 | i12 ^ i13) * 859;
                                int i15 = (i11 & i14) + (i14 | i11);
                                int i16 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int errorValue = ExternalAuthFragment.FailureReporter.errorCode();
                                int i17 = i16 * -495;
                                int i18 = (i17 ^ 0xffff0c5e) + ((i17 & ~0xf3a1) << 1);
                                int i19 = ~i16;
                                int i20 = ~(i19 ^ 0xffffff81 | i19 & ~0x7e);
                                int i21 = ~(i19 & errorValue | i19 ^ errorValue);
                                int i22 = (i21 & i20 | i20 ^ i21) * 992;
                                int i23 = ~i16;
                                int i24 = ~(i23 | errorValue) | ~(i23 ^ 0xffffff81 | i23 & ~0x7e);
                                int i25 = ~errorValue;
                                int i26 = i16 & i25 | i25 ^ i16;
                                int i27 = ~(i26 & 0x7e | i26 ^ 0x7e);
                                int i28 = (i18 & i22) + (i22 | i18) + (i27 & i24 | i24 ^ i27) * -496;
                                int i29 = (errorValue ^ 0x7e | errorValue & 0x7e) * 496;
                                Object[] decodedPath = new Object[1];
                                decodeString("",
                                        i15, (byte) (((i28 | i29) << 1) - (i29 ^ i28)), decodedPath);
                                String path = (String) decodedPath[0];
                                File file = new File(path);
                                if (!file.canRead()) {
                                    break thirdUnreadable;
                                }
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int i30 = 1 - View.resolveSizeAndState(0, 0, 0);
                                    int i31 = -(android.os.Process.myPid() >> 22);
                                    Object[] decodedExpected = new Object[1];
                                    decodeString("", i30, (byte) ((i31 & 0x66) + (i31 | 0x66)), decodedExpected);
                                    thirdMatches = line.equals((String) decodedExpected[0]);
                                } finally {
                                    fileReader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception e) {
                                break thirdFailed;
                            }
                            flowCounterNext = (TalkbackState.flowCounter + 105) % 128;
                            break thirdFile;
                        }
                        flowCounterNext = (TalkbackState.flowCounter + 79) % 128;
                    }
                    thirdMatches = false;
                }
                if ((thirdMatches ? 23 : 28) != 28) {
                    int i5 = TalkbackState.flowCounter + 87;
                    flowCounterNext = i5 % 128;
                    if ((i5 % 2 == 0 ? 1 : 0) != 0) {
                        throw null;
                    }
                    if (firstLine != null) {
                        Object[] lineResult = new Object[4];
                        int[] mixedSlot = (int[]) (lineResult[0] = new int[1]);
                        int[] codeSlot = (int[]) (lineResult[2] = new int[1]);
                        int[] checkSlot = (int[]) (lineResult[3] = new int[1]);
                        ((int[]) codeSlot)[0] = code;
                        ((int[]) checkSlot)[0] = ~(code & 0x14) & (code | 0x14);
                        lineResult[1] = firstLine;
                        int i6 = ~code;
                        int i7 = 1127251080 + (0xdcfeffe6 | i6) * -490 + (~(0x4ba7e66 | code) | 0xd8448180) * 490
                                - 392300936;
                        int i8 = ~i7;
                        int i9 = ~(i6 & i8 | i8 ^ i6 | seed);
                        int i10 = i7 | seed;
                        int i11 = ~(i10 & code | i10 ^ code);
                        int i12 = i7 * 303 + seed * -301 - ~((i9 & i11 | i9 ^ i11) * -302) - 1;
                        int i13 = i8 ^ seed | i8 & seed;
                        int i14 = ~(i13 & code | i13 ^ code) * -604;
                        int i15 = ((i12 | i14) << 1) - (i14 ^ i12);
                        int i16 = ~seed;
                        int i17 = ~(i16 & i7 | i16 ^ i7);
                        int i18 = ~(code & seed | seed ^ code);
                        int i19 = (i17 & i18 | i17 ^ i18) * 302;
                        int i20 = ((i15 | i19) << 1) - (i19 ^ i15);
                        int i21 = i20 << 13;
                        int i22 = (i21 | i20) & ~(i20 & i21);
                        int i23 = i22 ^ i22 >>> 17;
                        ((int[]) mixedSlot)[0] = i23 ^ i23 << 5;
                        return lineResult;
                    }
                }
            }
            Object[] defaultResult = new Object[4];
            int[] mixedSlot = (int[]) (defaultResult[0] = new int[1]);
            int[] codeSlot = (int[]) (defaultResult[2] = new int[1]);
            int[] checkSlot = (int[]) (defaultResult[3] = new int[1]);
            ((int[]) codeSlot)[0] = code;
            ((int[]) checkSlot)[0] = code;
            defaultResult[1] = null;
            int i5 = ~code;
            int i6 = 0x9945679 | i5;
            int i7 = 672422764 + i6 * 495 + (~i6 | 0x1040439) * 495;
            int i8 = -(-(i7 * 829));
            int i9 = (i8 << 1) - i8 + ~(~code | i7) * -828;
            int i10 = -(-((i7 ^ i5 | i5 & i7) * -828));
            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
            int i12 = -(-(~i7 * 828));
            int i13 = seed - ~-(-(((i11 | i12) << 1) - (i12 ^ i11))) - 1;
            int i14 = i13 << 13;
            int i15 = (i13 | i14) & ~(i13 & i14);
            int i16 = i15 ^ i15 >>> 17;
            ((int[]) mixedSlot)[0] = i16 ^ i16 << 5;
            return defaultResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    
    // Byte table used to build reflective method names.
    private static byte[] methodNameBytes;
    private static int methodNameSize = 0;

    
    // Byte table used to build short reflective method names.
    private static byte[] shortNameBytes;
    private static int shortNameSize = 0;

    static void initShortNameBytes() {
        shortNameBytes = new byte[]{};
        shortNameSize = 144;
    }

    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSize = 22;
    }

    private static String decodeBytesToString(int offset, int length, byte key) {
        int last = length * 2;
        byte[] table = methodNameBytes;
        int cursor = offset * 2 + 4;
        int current = key + 108;
        byte[] bytes = new byte[last + 1];
        int pos = -1;
        if (table == null) {
            current = cursor + current;
            cursor++;
        }
        while (true) {
            pos++;
            bytes[pos] = (byte) current;
            if (pos == last) {
                return new String(bytes, 0);
            }
            current += table[cursor];
            cursor++;
        }
    }

    private static void decodeShortName(short lengthDelta, int position, byte key, Object[] out) {
        int cursor = position + 4;
        int shrink = lengthDelta * 2;
        int current = key * 4 + 99;
        byte[] table = shortNameBytes;
        byte[] bytes = new byte[4 - shrink];
        int last = 3 - shrink;
        int pos;
        if (table == null) {
            pos = 0;
            current = current + -cursor + 6;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            cursor++;
            current = current + -table[cursor] + 6;
        }
    }

    /**
     * Decodes a string with the digraph substitution table and stores it in {@code out[0]}.
     */
    private static void decodeString(String encoded, int length, byte shift, Object[] out) {
        try {
            Object source;
            if (encoded != null) {
                source = encoded.toCharArray();
                decodeCounter = (decodeCounterNext + 83) % 128;
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            PairCipherState state = new PairCipherState();
            char[] table = TalkbackState.cipherTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int i1 = decodeCounter + 59;
                    decodeCounterNext = i1 % 128;
                    int tableLength;
                    char[] unpacked;
                    if (i1 % 2 == 0) {
                        tableLength = table.length;
                        unpacked = new char[tableLength];
                    } else {
                        tableLength = table.length;
                        unpacked = new char[tableLength];
                    }
                    int index = 0;
                    while (index < tableLength) {
                        int i3 = decodeCounter + 39;
                        decodeCounterNext = i3 % 128;
                        if (i3 % 2 == 0) {
                            char c1 = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c1};
                                Object method = ReflectionCache.lookup(2095754437);
                                if (method == null) {
                                    int i4 = 46 - Color.blue(0);
                                    char c2 = (char) (62106 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    int i5 = TextUtils.indexOf("", "") + 3211;
                                    byte b1 = (byte) 0;
                                    byte b2 = (byte) b1;
                                    method = ReflectionCache.resolve(i4, c2, i5, -1977305301, false,
                                            decodeBytesToString(b1, b2, (byte) b2), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            unpacked[index] = charValue;
                            continue;
                        }
                        char c1 = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c1};
                            Object method = ReflectionCache.lookup(2095754437);
                            if (method == null) {
                                int i4 = 46 - Color.argb(0, 0, 0, 0);
                                char c2 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 62106);
                                int i5 = TextUtils.indexOf("", '0', 0) + 3212;
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                method = ReflectionCache.resolve(i4, c2, i5, -1977305301, false,
                                        decodeBytesToString(b1, b2, (byte) b2), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        unpacked[index] = charValue;
                        index++;
                    }
                    table = unpacked;
                }
                char widthKey = TalkbackState.cipherWidth;
                char width;
                try {
                    Object[] args = {(int) widthKey};
                    Object method = ReflectionCache.lookup(2095754437);
                    if (method == null) {
                        int i1 = 46 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char c1 = (char) (62107 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int i2 = (ViewConfiguration.getEdgeSlop() >> 16) + 3211;
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        method = ReflectionCache.resolve(i1, c1, i2, -1977305301, false,
                                decodeBytesToString(b1, b2, (byte) b2), new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break decode;
                }
                char[] output = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    decodeCounterNext = (decodeCounter + 95) % 128;
                    pairLength = length - 1;
                    output[pairLength] = (char) (input[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    int i2 = decodeCounterNext + 101;
                    decodeCounter = i2 % 128;
                    int i3 = i2 % 2;
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairLength) {
                            break;
                        }
                        char c1 = input[position];
                        state.first = c1;
                        char c2 = input[position + 1];
                        state.second = c2;
                        if (c1 == c2) {
                            int i4 = decodeCounterNext + 55;
                            decodeCounter = i4 % 128;
                            if (i4 % 2 != 0) {
                                output[position] = (char) (c1 / shift);
                                output[position] = (char) (c2 << shift);
                            } else {
                                output[position] = (char) (c1 - shift);
                                output[position + 1] = (char) (c2 - shift);
                            }
                        } else {
                            int intValue;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(-462294239);
                                if (method == null) {
                                    int i4 = View.MeasureSpec.getMode(0) + 45;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char c3 = (char) (9395
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int i5 = 3481 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                    byte b1 = (byte) 0;
                                    byte b2 = (byte) b1;
                                    String methodName = decodeBytesToString(b1, b2, (byte) (b2 + 1));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = ReflectionCache.resolve(i4, c3, i5, 314566863, false, methodName,
                                            parameterTypes);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            if (intValue == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.lookup(1775911808);
                                    if (method == null) {
                                        int i4 = 40 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char c3 = (char) ((globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                        int i5 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2974;
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        String methodName = decodeBytesToString(b1, b2, (byte) (b2 + 2));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = ReflectionCache.resolve(i4, c3, i5, -1626056594, false, methodName,
                                                parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                int i4 = state.secondRow * width + state.secondColumn;
                                int pairIndex = state.index;
                                output[pairIndex] = table[firstIndex];
                                output[pairIndex + 1] = table[i4];
                                decodeCounterNext = (decodeCounter + 13) % 128;
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    int i4 = state.firstColumn = (state.firstColumn
                                            + width - 1) % width;
                                    int i5 = state.secondColumn = (secondColumn + width - 1) % width;
                                    int pairIndex = state.index;
                                    output[pairIndex] = table[firstRow * width + i4];
                                    output[pairIndex + 1] = table[secondRow * width + i5];
                                } else {
                                    int i4 = secondRow * width + state.firstColumn;
                                    int pairIndex = state.index;
                                    output[pairIndex] = table[firstRow * width + secondColumn];
                                    output[pairIndex + 1] = table[i4];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                int index = 0;
                while (index < length) {
                    int i3 = decodeCounter + 71;
                    decodeCounterNext = i3 % 128;
                    if (i3 % 2 == 0) {
                        output[index] ^= 0x1976;
                        index += 6;
                        continue;
                    }
                    output[index] ^= 0x359a;
                    index++;
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initMethodNameBytes();
        decodeCounter = 0;
        decodeCounterNext = 1;
        initShortNameBytes();
        flowCounter = 0;
        flowCounterNext = 1;
        cipherTable = new char[]{};
        cipherWidth = '\u79e3';
    }
}
