/*
 * Reads one value from the device's secure settings and turns it into a setUserIdBlocking result.
 * call() returns that result directly, and onError(strategy) hands it to a callback along with the
 * name from onError() and the elapsed milliseconds. Both paths go through resolveBlocking.
 * resolveBlocking gets the setting through readDeviceId, whose key comes from decode, then passes
 * it through source.onError and setUserIdBlocking.onBind. decode fetches its per-character helpers
 * as reflective Method objects via processKeyExchange2Response.onBind. The static counters are
 * shared by every instance and thread, and most methods move them modulo 128, testing their parity
 * to choose a branch.
 */
package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class reset extends copy {
    /**
     * Byte table that buildName subtracts from its running value; initNameBytes sets it during
     * class initialization, before decode can run.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Counters used by decode, shared with no synchronization; each write is reduced modulo 128
     * and decode branches on parity.
     */
    private static int decodePassCount;
    private static int decodeFlipCount;
    /**
     * Counters for the instance methods, handled the same way: each write is a sum modulo 128, and
     * several methods branch on its parity.
     */
    private static int logSendResult;
    private static int onCancelConfirmed;
    /**
     * Each per-character long in decode is XORed with this value combined with a fixed constant.
     */
    private static long xorKey;

    @NonNull
    private final patternBackOne source;

    @NonNull
    private ContentResolver resolver;

    @NonNull
    private final forReactivation timer;

    static {
        initNameBytes();
        decodePassCount = 0;
        decodeFlipCount = 1;
        logSendResult = 0;
        onCancelConfirmed = 1;
        xorKey = 7601969115346644807L;
    }

    public reset(@NonNull patternBackOne action, @NonNull ContentResolver contentResolver) {
        source = action;
        resolver = contentResolver;
        // Reads the static field so that its holder class gets initialized.
        patternIsSameAsSavedPattern boundPattern = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        timer = new forReactivation();
    }

    // Decodes a string; the per-character steps are looked up and invoked through reflection.
    private static void decode(String encoded, int key, Object[] result) {
        // Works in two passes over encoded, keeping the cursor in message.onAuthenticate. This
        // method only resets that cursor, so each pass moves forward only through the step helper
        // (lookup id 1563753892) invoked after each character. The first pass sends each char code
        // and message, seeded with key in message.onError, to a helper (lookup id -2092540750) and
        // masks the returned long. The second pass narrows each long to a char. The text lands in
        // result[0], and any failure is rethrown unchecked.
        try {
            int i = (decodePassCount + 65) % 128;
            decodeFlipCount = i;
            Object input;
            if (encoded != null) {
                i += 53;
                decodePassCount = i % 128;
                if (i % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                input = encoded.toCharArray();
            } else {
                input = encoded;
            }
            char[] chars = (char[]) input;
            getMessage message = new getMessage();
            message.onError = key;
            int length = chars.length;
            long[] values = new long[length];
            message.onAuthenticate = 0;
            Throwable e;
            while (true) {
                int index = message.onAuthenticate;
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    message.onAuthenticate = 0;
                    while (true) {
                        int position = message.onAuthenticate;
                        if (position >= chars.length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        int i1 = decodePassCount + 107;
                        decodeFlipCount = i1 % 128;
                        if (i1 % 2 == 0) {
                            decoded[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = message;
                                // processKeyExchange2Response.onBind(int) returns a cached Method
                                // or null, and only on null is the helper resolved from the
                                // arguments below. Their platform calls evaluate to fixed numbers
                                // on usual inputs; for example, Color.green(0) is 0, giving 44.
                                Object method = processKeyExchange2Response.onBind(1563753892);
                                if (method == null) {
                                    int i2 = Color.green(0) + 44;
                                    char c = (char) (7775 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    int i3 = 3014 - (android.os.Process.myTid() >> 22);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b + 1);
                                    // With base 0, buildName makes a one-byte name from
                                    // shift*5+114 and returns before reading nameBytes, so the
                                    // empty table is never indexed.
                                    method = processKeyExchange2Response.onBind(i2, c, i3, -1409620406, false,
                                            buildName(b, b1, (byte) -b1), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            throw null;
                        }
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = message;
                            Object method = processKeyExchange2Response.onBind(1563753892);
                            if (method == null) {
                                int i2 = KeyEvent.getDeadChar(0, 0) + 44;
                                char c = (char) (7775 - ExpandableListView.getPackedPositionGroup(0L));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int i3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 3013;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = processKeyExchange2Response.onBind(i2, c, i3, -1409620406, false,
                                        buildName(b, b1, (byte) -b1), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                char c = chars[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = message;
                    args[1] = message;
                    args[0] = (int) c;
                    Object method = processKeyExchange2Response.onBind(-2092540750);
                    if (method == null) {
                        int i1 = 40 - Color.blue(0);
                        char c1 = (char) (43093 - KeyEvent.keyCodeFromString(""));
                        int i2 = (android.os.Process.myPid() >> 22) + 2001;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = processKeyExchange2Response.onBind(i1, c1, i2, 1971865436, false,
                                buildName(b, b1, (byte) (b1 - 1)), new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                // Each stored value is the helper's result XOR (xorKey XOR 0x869cd265af031383L);
                // the second pass keeps only the low 16 bits when narrowing to char.
                values[index] = longValue ^ (xorKey ^ 0x869cd265af031383L);
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = message;
                    Object method = processKeyExchange2Response.onBind(1563753892);
                    if (method == null) {
                        int i1 = 44 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char c1 = (char) (7774 - TextUtils.lastIndexOf("", '0'));
                        int i2 = 3014 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 1);
                        method = processKeyExchange2Response.onBind(i1, c1, i2, -1409620406, false, buildName(b, b1, (byte) -b1),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so its cause
            // is the real error; lookup failures without a cause are rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint("HardwareIds")
    private String readDeviceId() {
        onCancelConfirmed = (logSendResult + 33) % 128;
        ContentResolver resolver = this.resolver;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int i = 38918 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decode("", i, result);
        String string = Settings.Secure.getString(resolver, ((String) result[0]).intern());
        logSendResult = (onCancelConfirmed + 101) % 128;
        return string;
    }

    /**
     * Reads the setting afresh on every call with no caching, then wraps it through source.onError
     * and setUserIdBlocking.onBind; the even-parity path returns the result.
     */
    private setUserIdBlocking resolveBlocking() {
        int i = onCancelConfirmed + 119;
        logSendResult = i % 128;
        if (i % 2 != 0) {
            setUserIdBlocking.onBind(source.onError(readDeviceId()));
            throw null;
        }
        setUserIdBlocking blocking = setUserIdBlocking.onBind(source.onError(readDeviceId()));
        logSendResult = (onCancelConfirmed + 83) % 128;
        return blocking;
    }

    @Override
    public final Object call() {
        int i = onCancelConfirmed + 9;
        logSendResult = i % 128;
        if (i % 2 != 0) {
            resolveBlocking();
            throw null;
        }
        return resolveBlocking();
    }

    @NonNull
    @Override
    public final String onError() {
        int i = logSendResult + 105;
        onCancelConfirmed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return "uuid";
    }

    @Override
    public final void onError(@NonNull final createHashStrategy strategy) {
        onCancelConfirmed = (logSendResult + 53) % 128;
        this.timer.onAuthenticate = SystemClock.uptimeMillis();
        strategy.onCancelConfirmed(resolveBlocking());
        String name = onError();
        forReactivation timer = this.timer;
        strategy.onConfirm(name, SystemClock.uptimeMillis() - timer.onAuthenticate);
        logSendResult = (onCancelConfirmed + 125) % 128;
    }

    // Builds a reflective method name from the name byte table.
    private static String buildName(byte base, short shift, int offset) {
        // The output has 1 - 4*base bytes, and the loop ends when index reaches -4*base, so base
        // must be zero or negative. After the first byte, each byte subtracts the next nameBytes
        // entry, starting at index offset+5.
        int position = offset + 4;
        int i2 = base * 4;
        byte[] table = nameBytes;
        int value = shift * 5 + 114;
        byte[] out = new byte[1 - i2];
        int last = 0 - i2;
        int index;
        if (table == null) {
            value = -value + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 turns each output byte into one char
                // in the range 0 to 255.
                return new String(out, 0);
            }
            index++;
            value = -table[position] + value;
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 198;
    }

    /**
     * The cast is erased and T is inferred as RuntimeException at each call site, so any
     * Throwable, checked or not, leaves the caller without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
