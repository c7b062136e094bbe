/*
 * Calls int-returning static methods through reflection. Each invoker first looks up a Method in
 * ReflectiveMethodCache by a fixed key. On a miss it resolves one from literals, a string built by
 * decodeString and the parameter types, then invokes it with a null receiver. The static variant
 * passes only the userId; the two instance variants pass the constructor's Context followed by the
 * userId. Any failure, after its cause is unwrapped, reaches the caller as sdkInitResponse. getUid
 * separately caches Process.myUid() behind a call counter.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class ReflectiveInvoker {

    /**
     * Passed as the first argument to the targets of both instance invokers.
     */
    @NonNull
    private final Context context;

    public ReflectiveInvoker(@NonNull Context context) {
        this.context = context;
    }

    // Resolves the target method on first use, then invokes it reflectively.
    public static int invokeStatic(int userId) {
        try {
            // A null result means no Method is cached under this key yet.
            Object result = ReflectiveMethodCache.find(
                    1422169454
            );

            if (result == null) {
                // Framework calls here only pad the literals: getJumpTapTimeout() >> 16 is 0 for
                // any timeout below 65536 ms. The last argument says the target takes a single
                // int.
                result = ReflectiveMethodCache.resolve(
                        60 - (int) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) View.resolveSize(0, 0),
                        989 + (TextUtils.getTrimmedLength("") + 0),
                        -1576366464,
                        false,
                        (String) decodeString(
                                (byte) (ReflectiveInvoker.ENCODED_BYTES[14] - 1),
                                (byte) ReflectiveInvoker.ENCODED_BYTES[14],
                                (byte) ((byte) ReflectiveInvoker.ENCODED_BYTES[14] - 1)
                        ),
                        new Class[]{int.class}
                );
            }

            // The null receiver requires a static target; the returned Integer is unboxed, so a
            // null return throws and is wrapped below.
            return ((Integer) ((Method) result).invoke(null, userId));
        } catch (Throwable t) {
            try {
                // Reflection wraps exceptions thrown by the target, so a throwable with a cause is
                // replaced by that cause; the outer catch then wraps whichever one escapes in
                // sdkInitResponse.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            } catch (Throwable throwable) {
                throw new sdkInitResponse(throwable);
            }
        }
    }

    /**
     * Same lookup, resolve and invoke sequence as invokeStatic under a different key, but the
     * target takes Context then int.
     */
    public final int invokeWithContext(int userId) {
        try {
            try {
                Object result = ReflectiveMethodCache.find(-1543222095);
                if (result == null) {
                    result = ReflectiveMethodCache.resolve(
                            49 - View.MeasureSpec.getMode(0),
                            (char) (37396 + KeyEvent.normalizeMetaState(0)),
                            1263 + (int) (ViewConfiguration.getJumpTapTimeout() >> 16),
                            1388992351,
                            false,
                            (String) decodeString(
                                    (short) ReflectiveInvoker.ENCODED_BYTES[14],
                                    (byte) (ReflectiveInvoker.ENCODED_BYTES[14] - 1),
                                    (byte) (ReflectiveInvoker.ENCODED_BYTES[14] - 1)
                            ),
                            new Class[]{Context.class, int.class}
                    );
                }
                return ((Integer) ((Method) result).invoke(null, this.context, userId));
            } catch (Throwable th) {
                // The inner catch unwraps the cause and rethrows it; the outer catch converts
                // whatever escapes into sdkInitResponse.
                Throwable ite = th.getCause();
                if (ite != null) {
                    throw ite;
                }
                throw th;
            }
        } catch (Throwable t) {
            throw new sdkInitResponse(t);
        }
    }

    /**
     * Differs from invokeWithContext only in the cache key and the resolve literals.
     */
    public final int invokeWithContextAlt(int userId) {
        try {
            try {
                Object result = ReflectiveMethodCache.find(799723958);
                if (result == null) {
                    // The char argument is 1 minus the sign of this reading; any positive value
                    // gives 1 - 1 = 0.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    result = ReflectiveMethodCache.resolve(
                            43 + View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) ((1 - (elapsedRealtimeNanos < 0 ? -1 : (elapsedRealtimeNanos == 0 ? 0 : 1))) + 0),
                            1089 + (TextUtils.getCapsMode("", 0, 0) + 0),
                            -647706024,
                            false,
                            (String) decodeString(
                                    (short) ReflectiveInvoker.ENCODED_BYTES[14],
                                    (byte) (ReflectiveInvoker.ENCODED_BYTES[14] - 1),
                                    (byte) (ReflectiveInvoker.ENCODED_BYTES[14] - 1)
                            ),
                            new Class[]{Context.class, int.class}
                    );
                }
                return ((Integer) ((Method) result).invoke(null, this.context, userId));
            } catch (Throwable th) {
                Throwable ite = th.getCause();
                if (ite != null) {
                    throw ite;
                }
                throw th;
            }
        } catch (Throwable t) {
            throw new sdkInitResponse(t);
        }
    }

    // Builds a string whose bytes are running differences read from ENCODED_BYTES.
    private static Object decodeString(short offset, int length, int startIndex) {
        // Output length is 8 minus length, so length must stay below 8; each byte becomes one
        // char.
        byte[] buffer = new byte[8 - length];
        int idx = 0;
        // The first byte is 111 plus twice startIndex, e.g. startIndex 2 gives 115.
        int current = 111 + startIndex * 2;
        // xorMask is the read position in ENCODED_BYTES, starting at 11 minus seven times offset,
        // e.g. offset 1 starts at 4.
        int xorMask = 11 - (offset * 7);
        int delta;
        if (ENCODED_BYTES == null) {
            current = buffer.length;
            delta = xorMask;
        } else {
            buffer[idx++] = (byte) current;
            if (idx == buffer.length) {
                // A one-byte buffer returns here without reading the table.
                return new String(buffer, 0);
            }
            delta = ENCODED_BYTES[xorMask];
        }
        do {
            xorMask++;
            // Each byte is the previous one minus the table entry plus one, e.g. 115 with entry 3
            // gives 113.
            current = current - delta + 1;
            buffer[idx++] = (byte) current;
            if (idx == buffer.length) {
                break;
            }
            delta = ENCODED_BYTES[xorMask];
        } while (true);
        // With high byte 0 this constructor maps each byte to the char of its unsigned value.
        return new String(buffer, 0);
    }

    private static final byte[] ENCODED_BYTES = new byte[]{};
    public static int cachedUid = 0;
    public static int callCounter = 0;

    // Refreshes the cached uid only once every 5701392 calls.
    public static int getUid() {
        // Call 0 reads Process.myUid(); a process's uid does not change while it runs, so the
        // cache stays accurate between refreshes.
        int checkCounter = callCounter++;
        if (checkCounter % 5701392 != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }

    private static final int DECODE_KEY = 247;

}
