/*
 * Checks whether any entry reached from a Context matches one of two expected objects, and reports
 * the outcome as a four-slot array. onCancel gets every class, method and field name it uses at
 * run time from getBOOM and getBOOMM. Those two routines rebuild strings from seed fields through
 * reflective calls located by ReflectiveMethodCache, and decode supplies the method names for
 * those lookups. The static block must run before any of them, since it fills the byte table and
 * seeds they read; mLog and mLogger are counters shared and updated by both getBOOM and getBOOMM.
 * Every branch of onCancel finishes slot 0 with the same xorshift steps (shift left 13, unsigned
 * right 17, left 5).
 */
package com.lannono.arocontroller.model.policy.requirements;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lannono.sdk.internal.AuthUiData;
import com.lannono.sdk.internal.CallsignRxSdk$Seed;
import com.lannono.sdk.internal.CipherState;
import com.lannono.sdk.internal.ComponentSeed;
import com.lannono.sdk.internal.ReflectiveMethodCache;
import com.lannono.sdk.internal.ModeSeed;
import com.lannono.sdk.internal.PinSeed;
import com.lannono.sdk.internal.RequirementResultType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class DeviceInfoReflector {

	// Byte table used to rebuild encoded strings
	private static byte[] mBytes = null;
	/**
	 * Set to 155 by initTable; call sites mask its low bits to seed decode, e.g. 155 & 7 = 3 and
	 * 155 & 0x77 = 0x13.
	 */
	private static int mFirstSeed;

	/**
	 * Shared between getBOOM and getBOOMM; every update keeps mLog odd and mLogger even (see the
	 * parity note in getBOOM).
	 */
	private static int mLogger;
	private static int mLog;

	// Seeds for the decoding routines
	private static long mLong;
	private static long mLongish;
	private static int mInteger;
	private static char mCharacter;

	static {
		// initTable must run after mFirstSeed = 0, or the 155 it stores would be reset to 0.
		mFirstSeed = 0;
		initTable();
		mLogger = 0;
		mLog = 1;
		// getBOOM passes mLong both raw and XOR-masked; getBOOMM XORs mLongish, mInteger and
		// mCharacter with one shared mask. All must be set before either routine first runs.
		mLong = 6993147466005253864L;
		mLongish = -8720481084608225676L;
		mInteger = -145043113;
		mCharacter = '\ude74';
	}

	// Rebuild a string from the byte table, starting at the given index
	private static String decode(int seedValue, short totalLength, short startIndex) {
		// totalLength counts groups of four: the output holds 1 - 4 * totalLength bytes, and the
		// loop stops when position reaches -4 * totalLength, so only zero or negative lengths fit.
		// With totalLength 0, one byte is written and returned before the table is read; every
		// decode call in this class passes length 0.
		int value = seedValue + 98;
		int index = startIndex + 4;
		int scaledLength = totalLength * 4;
		byte[] table = mBytes;
		byte[] plainbytes = new byte[1 - scaledLength];
		int last = 0 - scaledLength;
		int position;
		// A null table replaces the seed-derived first byte with index + last; with a table
		// present, the seed value is kept.
		if (table == null) {
			position = 0;
			value = index + last;
		} else {
			position = 0;
		}
		while (true) {
			plainbytes[position] = (byte) value;
			if (position == last) {
				// The (byte[], int) constructor widens each byte to a char with high byte 0,
				// giving exactly one char per byte.
				return new String(plainbytes, 0);
			}
			// The index is bumped before each read, so the table is read from startIndex + 5
			// onward; each entry is a difference added to the previous byte.
			index++;
			byte delta = table[index];
			position++;
			value += delta;
		}
	}

	// Decode an obfuscated string into outVal[0]
	private static void getBOOM(String aKey, int pStart, Object[] outVal) {
		try {
			// mLog is odd on entry (1 at start, and (even + 57) % 128 or (even + 61) % 128
			// afterwards), so counter is even and this throw does not fire. For example, mLog 1
			// gives counter 74, mLogger 74, then mLog (74 + 57) % 128 = 3.
			int counter = mLog + 73;
			mLogger = counter % 128;
			if (counter % 2 != 0) {
				throw null;
			}
			Object keySource;
			// A null key passes through as a null char array to onAuthenticate.
			if (aKey != null) {
				keySource = aKey.toCharArray();
				mLog = (mLogger + 57) % 128;
			} else {
				keySource = aKey;
			}
			char[] mKey = (char[]) keySource;
			AuthUiData state = new AuthUiData();
			// Positions 0 to 3 of the returned buffer are never overwritten; they act as a
			// repeating four-char key that each later char is XORed with (position % 4).
			char[] decoded = AuthUiData.onAuthenticate(mLong ^ 0x82dfcf775b8da0aaL, mKey, pStart);
			// Start past the four-char key prefix.
			state.onConfirm = 4;
			while (true) {
				int position = state.onConfirm;
				if (position >= decoded.length) {
					break;
				}
				// onBind records the offset into the payload, 0 for the first payload char at
				// index 4.
				int offset = state.onBind = position - 4;
				long mixed = decoded[position] ^ decoded[position % 4];
				long offsetValue = offset;
				long seed = mLong;
				Throwable failure;
				invoke: {
					char charValue;
					try {
						Object[] args = new Object[3];
						args[2] = seed;
						args[1] = offsetValue;
						args[0] = mixed;
						// The cache is queried with a fixed integer first. A null reply leads to
						// the seven-argument onBind, whose arguments come from library calls on
						// zero or empty inputs (e.g. Color.alpha(0) + 2378 = 2378) plus a one-byte
						// name from decode.
						Object method = ReflectiveMethodCache.onBind(2047429380);
						if (method == null) {
							int start = 42 - TextUtils.indexOf("", "", 0, 0);
							char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
							int size = Color.alpha(0) + 2378;
							byte seedByte = (byte) 0;
							byte lengthByte = seedByte;
							String methodName = decode(seedByte, lengthByte, (byte) (lengthByte - 1));
							Class[] paramTypes = new Class[3];
							Class<Long> longType = long.class;
							paramTypes[0] = longType;
							paramTypes[1] = longType;
							paramTypes[2] = longType;
							method = ReflectiveMethodCache.onBind(start, key, size, -1933094678, false, methodName, paramTypes);
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break invoke;
					}
					// The char returned by the first call replaces the payload char in place.
					decoded[position] = charValue;
					try {
						Object[] args = new Object[2];
						args[1] = state;
						args[0] = state;
						// This call receives state in both slots and must advance state.onConfirm.
						// Nothing else in the loop changes position, so the loop ends only through
						// it.
						Object method = ReflectiveMethodCache.onBind(-1609965577);
						if (method == null) {
							int start = 36 - View.getDefaultSize(0, 0);
							float minVolume = AudioTrack.getMinVolume();
							char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
							int size = 1312 - Color.blue(0);
							byte seedByte = (byte) (mFirstSeed & 7);
							byte lengthByte = (byte) (seedByte - 3);
							method = ReflectiveMethodCache.onBind(start, key, size, 1455932441, false,
									decode(seedByte, lengthByte, (byte) (lengthByte - 1)), new Class[]{Object.class, Object.class});
						}
						((Method) method).invoke(null, args);
						// Skips the failure handling below; position is reread from state at the
						// top.
						continue;
					} catch (Throwable thrown) {
						failure = thrown;
					}
				}
				// Reflection wraps an exception thrown by the target method in
				// InvocationTargetException; the cause is rethrown when present so the original
				// exception reaches the caller.
				Throwable op = failure.getCause();
				if (op != null) {
					throw op;
				}
				throw failure;
			}

			// Create a new string from the decoded characters
			outVal[0] = new String(decoded, 4, decoded.length - 4);
		} catch (Throwable e) {
			// Rethrows any throwable, checked or not, without wrapping it.
			throw sneakyThrow(e);
		}
	}

	// Decode an obfuscated string into aFinalKey[0]
	private static void getBOOMM(String anotherVal,
			int anotherAnotherVal, String aKey,
			String pStart, char anotherKey, Object[] aFinalKey) {
		// pStart supplies the input chars and fixes the output length. aKey fills a key buffer and
		// anotherVal fills a value buffer, and the loop mutates both buffers as it goes.
		try {
			char[] p2Start = (char[]) (pStart != null ? pStart.toCharArray() : pStart);
			char[] p3Start = (char[]) (aKey != null ? aKey.toCharArray() : aKey);
			char[] p4Start = (char[]) (anotherVal != null ? anotherVal.toCharArray() : anotherVal);
			CipherState pKey = new CipherState();
			int keyLength = p3Start.length;
			char[] p25Start = new char[keyLength];
			int valueLength = p4Start.length;
			char[] p5Start = new char[valueLength];
			System.arraycopy(p3Start, 0, p25Start, 0, keyLength);
			System.arraycopy(p4Start, 0, p5Start, 0, valueLength);
			// The key buffer's first char is XORed with anotherKey and the value buffer's third
			// char is raised by anotherAnotherVal. This needs at least one key char and three
			// value chars.
			p25Start[0] ^= anotherKey;
			p5Start[2] += (char) anotherAnotherVal;
			int outputLength = p2Start.length;
			char[] mKey = new char[outputLength];
			pKey.onConfirm = 0;
			// pKey.onConfirm is the output position; each pass writes mKey[onConfirm] and then
			// moves it forward by one.
			while (pKey.onConfirm < outputLength) {
				// mLog is odd here, so mLogger becomes even, matching the parity kept by getBOOM.
				mLogger = (mLog + 33) % 128;
				Throwable failure;
				invoke: {
					int valueIndex;
					int swapIndex;
					try {
						Object[] stateArgs = {pKey};
						// The first two reflective calls derive from pKey an index into the value
						// buffer (valueIndex) and an index shared by both buffers (swapIndex).
						Object method = ReflectiveMethodCache.onBind(382141026);
						if (method == null) {
							int start = TextUtils.getCapsMode("", 0, 0) + 63;
							char key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 61063);
							int size = 2787 - (ViewConfiguration.getScrollBarSize() >> 8);
							byte seedByte = (byte) (mFirstSeed & 0x77);
							byte lengthByte = (byte) 0;
							method = ReflectiveMethodCache.onBind(start, key, size, -536274548, false,
									decode(seedByte, lengthByte, (byte) (lengthByte - 1)), new Class[]{Object.class});
						}
						valueIndex = (Integer) ((Method) method).invoke(null, stateArgs);
						Object[] swapArgs = {pKey};
						Object swapMethod = ReflectiveMethodCache.onBind(1784709655);
						if (swapMethod == null) {
							int start = 60 - (ViewConfiguration.getWindowTouchSlop() >> 8);
							char key = (char) (Color.argb(0, 0, 0, 0) + 60836);
							int size = (ViewConfiguration.getEdgeSlop() >> 16) + 1469;
							byte lengthByte = (byte) 0;
							swapMethod = ReflectiveMethodCache.onBind(start, key, size, -1666278919, false,
									decode((byte) 23, lengthByte, (byte) (lengthByte - 1)), new Class[]{Object.class});
						}
						swapIndex = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
					} catch (Throwable thrown) {
						failure = thrown;
						break invoke;
					}
					// The key buffer is read cyclically by output position, and the char is scaled
					// by 32718 before it is mixed into pKey.
					int scaledKey = p25Start[pKey.onConfirm % 4] * 32718;
					char valueChar = p5Start[valueIndex];
					try {
						Object[] mixArgs = new Object[3];
						mixArgs[2] = (int) valueChar;
						mixArgs[1] = scaledKey;
						mixArgs[0] = pKey;
						// This call mixes pKey with the scaled key char and the value char;
						// pKey.onError, read below, reflects its effect.
						Object method = ReflectiveMethodCache.onBind(-306041841);
						if (method == null) {
							int start = TextUtils.getCapsMode("", 0, 0) + 55;
							char key = (char) (TextUtils.indexOf("", "") + 17115);
							float minVolume = AudioTrack.getMinVolume();
							int size = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1946;
							byte lengthByte = (byte) 0;
							String methodName = decode((byte) 20, lengthByte, (byte) (lengthByte - 1));
							Class[] paramTypes = new Class[3];
							paramTypes[0] = Object.class;
							paramTypes[2] = paramTypes[1] = int.class;
							method = ReflectiveMethodCache.onBind(start, key, size, 453785569, false, methodName, paramTypes);
						}
						((Method) method).invoke(null, mixArgs);
					} catch (Throwable thrown) {
						failure = thrown;
						break invoke;
					}
					// The value buffer is not passed to the mixing call, so swapValue equals
					// valueChar here.
					int scaledSwap = p25Start[swapIndex] * 32718;
					char swapValue = p5Start[valueIndex];
					char charValue;
					try {
						Object[] args = new Object[2];
						args[1] = (int) swapValue;
						args[0] = scaledSwap;
						Object method = ReflectiveMethodCache.onBind(1089848973);
						if (method == null) {
							long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
							int start = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 47;
							char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 41099);
							int size = (ViewConfiguration.getJumpTapTimeout() >> 16) + 515;
							Class[] paramTypes = new Class[2];
							paramTypes[1] = paramTypes[0] = int.class;
							method = ReflectiveMethodCache.onBind(start, key, size, -1237590685, false, "", paramTypes);
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break invoke;
					}
					// The returned char overwrites the value buffer at swapIndex, and pKey.onError
					// replaces the key buffer char there, so later positions see the updated
					// buffers.
					p5Start[swapIndex] = charValue;
					char stateChar = p25Start[swapIndex] = pKey.onError;
					int position = pKey.onConfirm;
					// The output char XORs the state char with the input char and three seeds
					// unmasked by the same constant; the char casts keep only the low 16 bits.
					mKey[position] = (char) (int) (stateChar ^ p2Start[position]
							^ (mLongish ^ 0x86faa0a81969de74L)
							^ (int) (mInteger ^ 0x86faa0a81969de74L)
							^ (char) (int) (mCharacter ^ 0x86faa0a81969de74L));
					pKey.onConfirm = position + 1;
					mLog = (mLogger + 61) % 128;
					continue;
				}
				Throwable op = failure.getCause();
				if (op != null) {
					throw op;
				}
				throw failure;
			}
			// One output char per input char of pStart.
			aFinalKey[0] = new String(mKey);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Called once from the static block. It leaves the difference table empty; the zero-length
	 * decode calls return before reading it.
	 */
	static void initTable() {
		mBytes = new byte[]{};
		mFirstSeed = 155;
	}

	// Compares the two expected values with values derived from the entries
	// looked up for the context. Returns four slots; slot 0 holds a mixed value
	// whose computation depends on whether a match was found.
	public static Object[] onCancel(Context context, int packageNameHash, int packageNameLength) {
		// With no context, no lookups are attempted and a result is built from the inputs and the
		// runtime's current totalMemory, so slot 0 can differ between runs.
		if (context == null) {
			// Result layout shared by every branch: slot 0 holds the mixed value, slot 1 is null,
			// and slots 2 and 3 hold one int each.
			Object[] result = new Object[4];
			result[0] = new int[1];
			int[] secondSlot = (int[]) (result[2] = new int[1]);
			int[] thirdSlot = (int[]) (result[3] = new int[1]);
			secondSlot[0] = packageNameHash;
			thirdSlot[0] = packageNameHash;
			result[1] = null;
			int i2 = (int) Runtime.getRuntime().totalMemory();
			// Mixes in totalMemory before the final xorshift steps.
			int i3 = 616355364 + ~(~i2 | 0xfdb67edf) * -116 + (0x3db23edd | i2) * 116
					+ (~(0x1ed9bb28 | i2) | 0x212204d5) * 116;
			int i4 = i3 * -575;
			int i5 = -(-(packageNameLength * -575));
			int i6 = ~i3;
			int i7 = ~packageNameLength;
			int i8 = i6 ^ i7 | i6 & i7;
			int i9 = ~i8;
			int i10 = ~(i7 | packageNameHash);
			int i11 = ~(packageNameLength & i6 | i6 ^ packageNameLength);
			int i12 = ~packageNameHash | i7;
			int i13 = ~(i12 & i3 | i12 ^ i3);
			int i14 = ((i4 | i5) << 1) - (i4 ^ i5) + (i9 & i10 | i9 ^ i10) * 576 + (i13 & i11 | i11 ^ i13) * 576;
			int i15 = ~i8 * 576;
			int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
			int i17 = i16 << 13 ^ i16;
			int i18 = i17 >>> 17;
			int i19 = ~i17 & i18 | ~i18 & i17;
			int i20 = i19 << 5;
			((int[]) result[0])[0] = ~i19 & i20 | ~i20 & i19;
			return result;
		}
		try {
			// Much of the arithmetic below uses identities such as (a & b) + (a | b) = a + b and
			// ((a | b) << 1) - (a ^ b) = a + b. Many seeds passed to getBOOM and getBOOMM are
			// therefore plain sums of these terms.
			int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
			int i2 = lastIndexOf * 1773;
			int i3 = ~(~lastIndexOf | 0xfffffffe);
			int i4 = ~(0xfffffffe | packageNameHash);
			int i5 = i3 ^ i4 | i3 & i4;
			int i6 = ~packageNameHash;
			int i7 = i6 ^ lastIndexOf | i6 & lastIndexOf;
			int i8 = ~(i7 ^ 1 | i7 & 1);
			int i9 = ~(i6 ^ 1 | i6 & 1);
			int i10 = (i2 ^ 0xfffffc8b) + ((i2 & ~0x374) << 1) + (i5 ^ i8 | i8 & i5) * 886
					- ~-(-((i9 & lastIndexOf | lastIndexOf ^ i9) * -1772)) - 1;
			int i11 = ~packageNameHash;
			int i12 = ~(lastIndexOf & i11 | i11 ^ lastIndexOf) * 886;
			Object[] expectedTypeName = new Object[1];
			getBOOM("",
					(i10 & i12) + (i10 | i12), expectedTypeName);
			// The two expected objects go into an array whose element type is a class loaded by a
			// rebuilt name.
			Object[] expected = (Object[]) Array.newInstance(Class.forName((String) expectedTypeName[0]), 2);
			long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
			int i13 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
			int pinValue = ((PinSeed.Source) null).onError();
			int i14 = i13 * 483;
			int i15 = ~i13;
			int i16 = ~(i15 | 0x7ad65e40);
			int i17 = ~(~pinValue | ~i13);
			int i18 = (i14 & 0xe15ae68e) + (i14 | 0xe15ae68e) - ~-(-((i16 & i17 | i16 ^ i17) * -241)) - 1;
			int i19 = -(-((i13 ^ 0x8529a1bf | i13 & 0x8529a1bf) * -482));
			int i20 = (i18 & i19) + (i18 | i19);
			int i21 = ~(0x7ad65e40 ^ i13 | 0x7ad65e40 & i13);
			int i22 = ~pinValue;
			int i23 = ~(0x8529a1bf | (i22 & i15 | i15 ^ i22));
			int i24 = -(-((i23 & i21 | i21 ^ i23) * 241));
			int i25 = ((i20 | i24) << 1) - (i24 ^ i20);
			long uptimeMillis = SystemClock.uptimeMillis();
			int i26 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
			int i27 = i26 * 141 - 17227692;
			int i28 = (packageNameHash ^ 0xf134 | packageNameHash & 0xf134) * 140;
			int i29 = (i27 & i28) + (i27 | i28);
			int i30 = ~i26;
			int i31 = ~(i30 ^ 0xf134 | i30 & 0xf134);
			int i32 = ~(i11 ^ 0xf134 | i11 & 0xf134);
			int i33 = (i31 ^ i32 | i32 & i31) * -280;
			int i34 = (i29 & i33) + (i33 | i29);
			int i35 = ~(0xffff0ecb ^ i26 | ~0xf134 & i26);
			int i36 = ~(i6 ^ i26 | i26 & i6);
			int i37 = i35 & i36 | i35 ^ i36;
			int i38 = i30 & 0xf134 | i30 ^ 0xf134;
			int i39 = ~(i38 & packageNameHash | i38 ^ packageNameHash);
			int i40 = (i37 & i39 | i37 ^ i39) * 140;
			Object[] firstArgHolder = new Object[1];
			getBOOMM("", i25, "",
					"",
					(char) ((i34 & i40) + (i40 | i34)), firstArgHolder);
			String firstArg = (String) firstArgHolder[0];
			Object first;
			try {
				Object[] ctorArgs = {firstArg};
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				int i41 = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
				Object[] typeName = new Object[1];
				getBOOM("",
						i41, typeName);
				// Each expected object is built through a String constructor of a class named at
				// run time. Any failure here leaves by the outer catch.
				first = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			expected[0] = first;
			int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
			Object[] secondArgHolder = new Object[1];
			getBOOM("",
					resolveSizeAndState, secondArgHolder);
			String secondArg = (String) secondArgHolder[0];
			Object second;
			try {
				Object[] ctorArgs = {secondArg};
				int green = Color.green(0);
				Object[] typeName = new Object[1];
				getBOOM("",
						green, typeName);
				second = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			expected[1] = second;
			Object contextService;
			try {
				int i41 = -(android.os.Process.myPid() >> 22);
				char seedChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
				Object[] typeName = new Object[1];
				getBOOMM("", (i41 & 0xd80276b5) + (i41 | 0xd80276b5), "",
						"",
						seedChar, typeName);
				Class<?> type = Class.forName((String) typeName[0]);
				int i42 = -1822943221 - ~ExpandableListView.getPackedPositionGroup(0L);
				char seedChar2 = (char) (52933 - ~-(-View.getDefaultSize(0, 0)));
				Object[] methodName = new Object[1];
				getBOOMM("", i42, "",
						"",
						seedChar2, methodName);
				// getMethod with a null parameter array finds a public no-argument method; it is
				// invoked on the context.
				contextService = type.getMethod((String) methodName[0], null).invoke(context, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			Object contextValue;
			try {
				int i41 = android.os.Process.myTid() >> 22;
				int i42 = i41 * -209;
				int i43 = (i42 & 0xa5fd163b) + (i42 | 0xa5fd163b);
				int i44 = ~i41;
				int i45 = ~(i44 ^ 0x27fd894a | i44 & 0x27fd894a) * 210;
				int i46 = ((i43 | i45) << 1) - (i43 ^ i45);
				int i47 = -(-((~(0x27fd894a ^ i11 | 0x27fd894a & i11) | ~(i44 | packageNameHash)) * 210));
				int i48 = ~(i44 | i6 | 0xd80276b5);
				int i49 = i41 & 0x27fd894a | 0x27fd894a ^ i41;
				int i50 = ~(i49 & packageNameHash | i49 ^ packageNameHash);
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				char seedChar = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
				Object[] typeName = new Object[1];
				getBOOMM("", (i46 & i47) + (i47 | i46) - ~-(-((i50 & i48 | i48 ^ i50) * 210)) - 1,
						"",
						"",
						seedChar, typeName);
				Class<?> type = Class.forName((String) typeName[0]);
				int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
				int componentValue = ComponentSeed.onBind();
				int i51 = packedPositionChild * -958 - 958;
				int i52 = ~componentValue;
				int i53 = ~(0xfffffffe ^ i52 | i52 & ~1);
				int i54 = ~packedPositionChild;
				int i55 = ~(i54 ^ componentValue | i54 & componentValue);
				int i56 = i53 ^ i55 | i53 & i55;
				int i57 = ~componentValue;
				int i58 = ~(i57 ^ packedPositionChild | i57 & packedPositionChild);
				int i59 = (i56 ^ i58 | i58 & i56) * 959;
				int i60 = ((i51 | i59) << 1) - (i59 ^ i51);
				int i61 = ~(packedPositionChild | 1) * -959;
				int i62 = (i60 ^ i61) + ((i61 & i60) << 1);
				int i63 = ~packedPositionChild;
				int i64 = ~(i63 & i57 | i63 ^ i57);
				int i65 = ~(~1 & componentValue | 0xfffffffe ^ componentValue);
				int i66 = -(-((i64 & i65 | i64 ^ i65 | ~(packedPositionChild & componentValue | packedPositionChild ^ componentValue))
						* 959));
				char seedChar2 = (char) (11458 - ~android.os.Process.getGidForName(""));
				Object[] methodName = new Object[1];
				getBOOMM("", ((i62 | i66) << 1) - (i66 ^ i62), "",
						"", seedChar2, methodName);
				// A second no-argument method on the context supplies the first argument for the
				// call on contextService.
				contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			Object info;
			try {
				// The (String, int) method on contextService receives contextValue and the int 64.
				Object[] args = new Object[2];
				args[1] = 64;
				args[0] = contextValue;
				int indexOf = TextUtils.indexOf("", "");
				Object[] typeName = new Object[1];
				getBOOM("",
						indexOf, typeName);
				Class<?> type = Class.forName((String) typeName[0]);
				int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
				int i41 = -(-(ViewConfiguration.getLongPressTimeout() >> 16));
				Object[] methodName = new Object[1];
				getBOOMM("", makeMeasureSpec, "",
						"",
						(char) ((i41 ^ 0xf5f2) + ((i41 & 0xf5f2) << 1)), methodName);
				info = type.getMethod((String) methodName[0], String.class, int.class).invoke(contextService, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
			Object[] infoTypeName = new Object[1];
			getBOOM("",
					makeMeasureSpec, infoTypeName);
			Class<?> infoType = Class.forName((String) infoTypeName[0]);
			long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			int i41 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
			Object[] fieldName = new Object[1];
			getBOOM("", ~i41 + (i41 << 1),
					fieldName);
			// The named public field must hold an object array; any other type makes the cast
			// throw into the outer catch.
			Object[] entries = (Object[]) infoType.getField((String) fieldName[0]).get(info);
			int length = entries.length;
			// The step is i42 + (-110) + 111 = i42 + 1, by the identity ((a | b) << 1) - (a ^ b) =
			// a + b with 0xffffff92 = -110.
			for (int i42 = 0; i42 < length; i42 = ((i42 | 0xffffff92) << 1) - (i42 ^ 0xffffff92) + 111) {
				Object entry = entries[i42];
				int i43 = -(KeyEvent.getMaxKeyCode() >> 16);
				int modeValue = ModeSeed.onError();
				int i44 = -(-(i43 * 530));
				int i45 = (i44 & 0x422) + (i44 | 0x422);
				int i46 = ~modeValue;
				int i47 = ~(i46 & i43 | i46 ^ i43);
				int i48 = ~(i43 ^ 0x5b5b79c5 | 0x5b5b79c5 & i43);
				int i49 = ~(i43 & modeValue | i43 ^ modeValue);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				int i50 = -(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
				Object[] factoryArgHolder = new Object[1];
				getBOOMM("",
						(i45 ^ 0x236219da) + ((0x236219da & i45) << 1) + (i47 ^ i48 | i47 & i48) * 529
						- ~-(-((i49 & 0xa4a4863a | 0xa4a4863a ^ i49) * 529)) - 1, "",
						"", (char) ((i50 & 0xac89) + (0xac89 | i50)), factoryArgHolder);
				String factoryArg = (String) factoryArgHolder[0];
				Object factory;
				try {
					Object[] factoryArgs = {factoryArg};
					int blue = Color.blue(0);
					int sdkValue = CallsignRxSdk$Seed.onAuthenticate();
					int i51 = blue * -317;
					int i52 = (i51 ^ 0x37f8ff89) + ((i51 & 0x37f8ff89) << 1);
					int i53 = ~blue;
					int i54 = i53 | 0xf127ac8;
					int i55 = ~(i54 ^ sdkValue | i54 & sdkValue);
					int i56 = ~sdkValue;
					int i57 = i56 ^ blue | i56 & blue;
					int i58 = ~(i57 ^ 0xf0ed8537 | i57 & 0xf0ed8537);
					int i59 = (i55 ^ i58 | i58 & i55) * -318;
					int i60 = ~(0xf127ac8 ^ blue | 0xf127ac8 & blue);
					int i61 = ~(blue ^ sdkValue | blue & sdkValue);
					int i62 = ((i52 | i59) << 1) - (i52 ^ i59) + (i60 ^ i61 | i60 & i61) * -318;
					int i63 = ~(i53 | sdkValue);
					int i64 = (i63 & 0xf127ac8 | 0xf127ac8 ^ i63) * 318;
					int i65 = -AndroidCharacter.getMirror('0');
					Object[] typeName = new Object[1];
					getBOOMM("", (i62 & i64) + (i64 | i62), "",
							"",
							(char) (((i65 | 0x30) << 1) - (i65 ^ 0x30)), typeName);
					Class<?> type = Class.forName((String) typeName[0]);
					int i66 = -(ViewConfiguration.getScrollBarSize() >> 8);
					char seedChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
					Object[] methodName = new Object[1];
					getBOOMM("", (i66 & 0xc5409c68) + (i66 | 0xc5409c68), "",
							"", seedChar, methodName);
					// Invoked with a null target, so the factory method must be static.
					factory = type.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				byte[] encoded;
				try {
					int keyCodeFromString = KeyEvent.keyCodeFromString("");
					Object[] typeName = new Object[1];
					getBOOM("",
							keyCodeFromString, typeName);
					Class<?> type = Class.forName((String) typeName[0]);
					int i51 = ViewConfiguration.getDoubleTapTimeout() >> 16;
					Object[] methodName = new Object[1];
					getBOOM("", i51,
							methodName);
					// A no-argument method on the entry must return a byte array; it is wrapped in
					// a stream for the factory.
					encoded = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
				Object parsed;
				int i51;
				try {
					Object[] streamArgs = {stream};
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					int i52 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
					int resultTypeValue = RequirementResultType.onConfirm.onCancel();
					int i53 = i52 * -495;
					int i54 = ~i52;
					int i55 = ~(i54 | 0xf127ac9);
					int i56 = ~(i54 ^ resultTypeValue | i54 & resultTypeValue);
					int i57 = (i53 ^ 0x24bb6c96) + ((i53 & 0x24bb6c96) << 1) - ~-(-((i55 ^ i56 | i55 & i56) * 992)) - 1;
					int i58 = ~i52;
					int i59 = ~(i58 ^ 0xf127ac9 | 0xf127ac9 & i58);
					int i60 = i56 & i59 | i59 ^ i56;
					int i61 = ~resultTypeValue;
					int i62 = i52 & i61 | i61 ^ i52;
					int i63 = ~(i62 & 0xf0ed8536 | i62 ^ 0xf0ed8536);
					int i64 = -(-((i63 & i60 | i60 ^ i63) * -496));
					int i65 = ((i57 | i64) << 1) - (i64 ^ i57);
					int i66 = -(-((resultTypeValue ^ 0xf0ed8536 | resultTypeValue & 0xf0ed8536) * 496));
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					char seedChar = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
					Object[] typeName = new Object[1];
					getBOOMM("", (i65 & i66) + (i66 | i65), "",
							"",
							seedChar, typeName);
					Class<?> type = Class.forName((String) typeName[0]);
					int i67 = android.os.Process.myTid() >> 22;
					Object[] methodName = new Object[1];
					getBOOM("",
							i67, methodName);
					// The factory turns the entry's bytes into the object whose derived value is
					// compared below.
					parsed = type.getMethod((String) methodName[0], InputStream.class).invoke(factory, streamArgs);
					// Set here so the inner loop starts at 0 only after parsing succeeded.
					i51 = 0;
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The update adds 121 and then 0xffffff88 (-120), a net step of 1, so the loop
				// visits expected[0] and expected[1].
				for (; i51 < 2; i51 += 121, i51 = ((i51 & ~0x77) << 1) + (i51 ^ 0xffffff88)) {
					Object candidate = expected[i51];
					Object derived;
					try {
						long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
						int i52 = 1 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
						Object[] typeName = new Object[1];
						getBOOM("",
								i52, typeName);
						Class<?> type = Class.forName((String) typeName[0]);
						int i53 = -Color.alpha(0);
						int i54 = i53 * 55 - 1158346136;
						int i55 = -(-((~(~i53 | 0x86a066c8) | ~(0x86a066c8 | i6)) * -108));
						int i56 = (i54 ^ i55) + ((i54 & i55) << 1);
						int i57 = ~(~i53 | packageNameHash);
						int i58 = ~(0x795f9937 ^ i53 | 0x795f9937 & i53);
						int i59 = i57 ^ i58 | i57 & i58;
						int i60 = ~(i6 ^ i53 | i6 & i53);
						int i61 = (i59 ^ i60 | i59 & i60) * 54;
						float pointLength = PointF.length(0.0F, 0.0F);
						char seedChar = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
						Object[] methodName = new Object[1];
						getBOOMM("", (i56 ^ i61) + ((i61 & i56) << 1) + (~(i53 | 0x795f9937) | packageNameHash) * 54,
								"",
								"",
								seedChar, methodName);
						derived = type.getMethod((String) methodName[0], null).invoke(parsed, null);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// equals runs on the expected object, so its class decides what matches. The
					// first match returns at once, and later entries and candidates are not
					// examined.
					if (candidate.equals(derived)) {
						Object[] matched = new Object[4];
						matched[0] = new int[1];
						int[] secondSlot = (int[]) (matched[2] = new int[1]);
						int[] thirdSlot = (int[]) (matched[3] = new int[1]);
						secondSlot[0] = packageNameHash;
						// This equals packageNameHash ^ 1, by the identity ~(a & b) & (a | b) = a
						// ^ b. For example, 6 gives 7, so slot 3 differs from slot 2 only in the
						// low bit when a match is found.
						thirdSlot[0] = ~(packageNameHash & 1) & (packageNameHash | 1);
						matched[1] = null;
						// A match mixes in elapsedRealtime, ModeSeed.onError() and
						// packageNameLength before the xorshift steps.
						int i52 = (int) SystemClock.elapsedRealtime();
						int i53 = ~i52;
						int i54 = -1781700720 + (~(0xc1041cef | i53) | ~(0x20235f5b | i52)) * 217
								+ (~(i52 | 0xc1041cef) | 0x1ed8a000) * 217 + (~(0x20235f5b | i53) | 0x3efbe310) * 217;
						int i55 = -(-(i54 * 971));
						int i56 = (0xffff86d0 ^ i55) + ((i55 & ~0x792f) << 1);
						int i57 = ~(~i54 | 0x10);
						int i58 = ~(i11 | i54);
						int i59 = (i57 & i58 | i57 ^ i58) * -970;
						int i60 = ~i54;
						int i61 = ~(~0x10 & i60 | 0xffffffef ^ i60);
						int i62 = ~(i6 ^ i54 | i6 & i54);
						int i63 = ((i56 | i59) << 1) - (i59 ^ i56) + ~(0xffffffef ^ i54 | ~0x10 & i54) * 1940
								+ (i61 & i62 | i61 ^ i62) * 970;
						int modeCheck = ModeSeed.onError();
						int i64 = i63 * 371;
						int i65 = -(-(packageNameLength * 371));
						int i66 = (i64 ^ i65) + ((i64 & i65) << 1);
						int i67 = ~packageNameLength;
						int i68 = ~modeCheck;
						int i69 = ~(i67 & i68 | i67 ^ i68);
						int i70 = ~i63;
						int i71 = ~(i70 | modeCheck);
						int i72 = (i69 & i71 | i69 ^ i71) * -370;
						int i73 = ~(i70 | i68);
						int i74 = ~(modeCheck | ~packageNameLength);
						int i75 = ~(i63 & packageNameLength | i63 ^ packageNameLength);
						int i76 = ((i66 | i72) << 1) - (i72 ^ i66) + (i74 & i73 | i73 ^ i74 | i75) * -370;
						int i77 = -(-(i75 * 370));
						int i78 = (i76 ^ i77) + ((i77 & i76) << 1);
						// Xorshift steps: (a | b) & ~(a & b) is a ^ b, so this is x ^= x << 13, x
						// ^= x >>> 17, x ^= x << 5.
						int i79 = i78 << 13;
						int i80 = (i79 | i78) & ~(i78 & i79);
						int i81 = i80 >>> 17;
						int i82 = (i80 | i81) & ~(i80 & i81);
						int i83 = i82 << 5;
						((int[]) matched[0])[0] = ~i82 & i83 | ~i83 & i82;
						return matched;
					}
				}
			}
		} catch (Throwable e) {
			// Any failure falls through to the result below
		}
		// Reached when no entry matches either expected object, or when any step above throws,
		// since the outer catch swallows every Throwable.
		Object[] result = new Object[4];
		result[0] = new int[1];
		int[] secondSlot = (int[]) (result[2] = new int[1]);
		int[] thirdSlot = (int[]) (result[3] = new int[1]);
		secondSlot[0] = packageNameHash;
		thirdSlot[0] = packageNameHash;
		result[1] = null;
		// Mixes in maxMemory instead of totalMemory, and then adds packageNameLength before the
		// xorshift steps.
		int i2 = (int) Runtime.getRuntime().maxMemory();
		int i3 = 2132931526 + (~(0xffdf7bfe | ~i2) | 0xe148004c) * -591 + (0xffdf7bfe | i2) * 591;
		int i4 = -1 - ~(i3 * -301);
		int i5 = ~(0xffffffff ^ i3 | i3);
		int i6 = ~(i3 ^ packageNameHash | i3 & packageNameHash);
		int i7 = (i5 & i6 | i5 ^ i6) * -302;
		int i8 = (i4 ^ i7) + ((i4 & i7) << 1);
		int i9 = ~(0xffffffff ^ i3 | i3 | packageNameHash) * -604;
		int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
		int i11 = ~~i3;
		int i12 = ~(packageNameHash & i3 | i3 ^ packageNameHash);
		int i13 = -(-((i12 & i11 | i11 ^ i12) * 302));
		int i14 = (i10 ^ i13) + ((i13 & i10) << 1);
		int i15 = ((packageNameLength | i14) << 1) - (packageNameLength ^ i14);
		int i16 = i15 << 13;
		int i17 = ~i15 & i16 | ~i16 & i15;
		int i18 = i17 >>> 17;
		int i19 = ~i17 & i18 | ~i18 & i17;
		((int[]) result[0])[0] = i19 ^ i19 << 5;
		return result;
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the original throwable propagates unwrapped. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
		// never returns.
		throw (T) thrown;
	}
}
