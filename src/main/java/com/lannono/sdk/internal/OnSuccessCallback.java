/*
 * Decodes an encoded character array into a String. AuthUiData.rearrange first reorders the input
 * under a key made from keySeed. Each character after the fourth is then combined with one of the
 * first four through a reflectively invoked method, and a second reflective method advances the
 * shared AuthUiData state. Both methods are looked up by id in ReflectiveMethodCache and resolved
 * on a miss, with names built by buildDecodedName from decodeTable. The static block must run
 * initFields before any decoding so that decodeTable is set.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class OnSuccessCallback {

	/**
	 * Byte table that buildDecodedName reads offsets from; set by initFields.
	 */
	private static byte[] decodeTable;
	private static int decodeKey;

	/**
	 * XORed with a constant to form the rearrange key, and also passed as the third argument of
	 * every per-character call.
	 */
	private static long keySeed;

	private static int cursor;
	private static int cursorBase;
	private static int checkCursor;
	private static int checkBase;

	// The first four decoded characters serve as the XOR key and are left out of the result.
	private static void decodeString(String input, int seed, Object[] outputs) {
		try {
			Object source;
			if (input != null) {
				int step = cursorBase + 11;
				cursor = step % 128;
				if (step % 2 != 0) {
					input.toCharArray();
					throw null;
				}
				source = input.toCharArray();
				cursor = (cursorBase + 49) % 128;
			} else {
				source = input;
			}
			char[] encoded = (char[]) source;
			AuthUiData state = new AuthUiData();
			char[] result = AuthUiData.rearrange(0x82dfcf775b8da0aaL ^ keySeed, encoded, seed);
			state.confirmCount = 4;
			// Starts at index 4 so the first four characters stay as keys; result[index % 4]
			// cycles through them, so index 6 pairs with index 2.
			while (state.confirmCount < result.length) {
				// Output position, 0 for the first character that reaches the result string.
				state.bindCount = state.confirmCount - 4;
				long codeA = result[state.confirmCount];
				long codeB = result[state.confirmCount % 4];
				try {
					Object[] args = new Object[] { codeA ^ codeB, (long) state.bindCount, keySeed };
					Object method = ReflectiveMethodCache.find(2047429380);
					if (method == null) {
						method =
							ReflectiveMethodCache.resolve(TextUtils.indexOf("", "", 0, 0) + 42, (char) KeyEvent.normalizeMetaState(0), (2378 - (ViewConfiguration.getJumpTapTimeout() >> 16)), -1933094678, false, buildDecodedName((byte) 1, (byte) (1 - 1), (byte) (1 - 1 - 1)), new Class[] { Long.TYPE, Long.TYPE, Long.TYPE });
					}
					result[state.confirmCount] = ((Character) ((Method) method).invoke(null, args)).charValue();
				} catch (Throwable error) {
					// Method.invoke wraps the callee's exception, so the cause is rethrown in its
					// place when one exists.
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					throw error;
				}
				// Moves the decoding state on to the next character.
				try {
					Object[] stepArgs = new Object[] { state, state };
					Object stepMethod = ReflectiveMethodCache.find(-1609965577);
					if (stepMethod == null) {
						long threadTime = SystemClock.currentThreadTimeMillis();
						stepMethod = ReflectiveMethodCache.resolve((threadTime < (-1L) ? -1 : (threadTime == (-1L) ? 0 : 1)) + 35, (char) Color.argb(0, 0, 0, 0), (1312 - TextUtils.getOffsetAfter("", 0)), 1455932441, false, buildDecodedName((byte) 0, (byte) 0, (byte) (0 - 1)), new Class[] { Object.class, Object.class });
					}
					((Method) stepMethod).invoke(null, stepArgs);
				} catch (Throwable error) {
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					throw error;
				}
			}
			outputs[0] = new String(result, 4, result.length - 4);
		} catch (Throwable thrown) {
			// sneakyThrow lets checked exceptions escape without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	public static boolean checkDecoded() {
		Object decoded;
		int step = checkBase + 43;
		checkCursor = step % 128;
		if (step % 2 != 0) {
			Object[] decodedHolder = new Object[1];
			decodeString("", View.resolveSizeAndState(1, 1, 1), decodedHolder);
			decoded = decodedHolder[0];
		} else {
			Object[] decodedHolder = new Object[1];
			decodeString("", View.resolveSizeAndState(0, 0, 0), decodedHolder);
			decoded = decodedHolder[0];
		}
		// "".contains(s) is true only when s is empty, so the result tells whether the decoded
		// string is empty.
		return "".contains(((String) decoded).intern());
	}

	// Builds a short name by accumulating offsets from the decode table.
	private static String buildDecodedName(int region, short offset, byte length) {
		// The output holds 1 - 2*offset bytes, and the first byte is 101 - 3*region. Each later
		// byte adds the next decodeTable entry after index length + 4. With offset 0 the loop
		// returns after one byte, because k already equals lastIndex.
		int k = 0;
		int current = 101 - region * 3;
		int span = offset * 2;
		byte[] decoded = decodeTable;
		int tableIndex = length + 4;
		byte[] output = new byte[(1 - span)];
		int lastIndex = 0 - span;
		// When decodeTable is null, the starting value is shifted by tableIndex instead.
		if (decoded == null) {
			k = 0;
			current += tableIndex;
		} else {
			k = 0;
		}
		while (true) {
			output[k] = (byte) current;
			int next = k + 1;
			if (k == lastIndex) {
				return new String(output, 0);
			}
			tableIndex++;
			current += decoded[tableIndex];
			k = next;
		}
	}

	static void initFields() {
		decodeTable = new byte[] {};
		decodeKey = 86;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs first so decodeTable and decodeKey are set before the counters and keySeed.
		initFields();
		cursor = 0;
		cursorBase = 1;
		checkCursor = 0;
		checkBase = 1;
		keySeed = 6887613644218454044L;
	}
}
