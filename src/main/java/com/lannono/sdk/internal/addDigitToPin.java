/*
 * Builds a key-pair generator and a loaded key store for the calling app's package and returns
 * them wrapped in a getGatewayUrl. The constructor keeps the package name and a resetPin provider.
 * onConfirm asks that provider for a parameter spec for the package, passes it to createGenerator,
 * then calls loadKeyStore. The provider name, key-store type and log texts come from decodeString,
 * which maps encoded indices through a character table whose entries first pass through
 * reflectively located methods. If either creation step fails, it logs a warning and throws
 * getSingleResult.onConfirm.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

public class addDigitToPin {

    private static byte[] decodeKeys;
    private static int decodeOffset;
    private static boolean fromString;
    /**
     * Passed to a reflectively found method in decodeString; that method's int result is
     * subtracted from every looked-up character.
     */
    private static int shiftKey;
    /**
     * Checked first in decodeString. When it is true, indices come from the postKey bytes and the
     * other inputs are ignored.
     */
    private static boolean reverseOrder;
    /**
     * Lookup table for decodeString. Each call converts the entries into a local copy, so this
     * array itself is left as it is.
     */
    private static char[] charTable;
    /**
     * Mod-128 counters that the methods below advance from one another. Their parities select
     * branches in loadKeyStore, createGenerator and onConfirm.
     */
    static int cursorA;
    static int cursorB;
    static int stepD;
    static int stepC;
    static int stepB;
    static int stepA;

    private static final String logTag;
    @NonNull
    private final String packageName;
    @NonNull
    private final resetPin provider;

    static {
        // Both tables must be filled before anything can call decodeString, so both init methods
        // run first in the static initializer.
        initDecodeTables();
        cursorA = 0;
        cursorB = 1;
        stepD = 0;
        stepC = 1;
        stepB = 0;
        stepA = 1;
        initState();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getScrollDefaultDelay();
        logTag = addDigitToPin.class.getSimpleName();
        stepD = (stepC + 103) % 128;
    }

    /**
     * Only the package name is kept from the context. The provider is built once here and reused
     * by every onConfirm call.
     */
    public addDigitToPin(@NonNull Context context) {
        packageName = context.getPackageName();
        provider = ProviderFactory.createProvider(context, ((patternIsSameAsSavedPattern.onBind) null).onBind.onAuthenticate);
    }

    // Decodes an obfuscated string into out[0]; the character table is first unscrambled through reflective helpers.
    private static void decodeString(int[] keys, int shift, String str, String postKey, Object[] out) {
        try {
            byte[] postBytes = null;
            if (postKey != null) {
                postBytes = postKey.getBytes("");
            }

            char[] strChars = null;
            if (str != null) {
                strChars = str.toCharArray();
            }
            // Holds the loop bound (onCancel) and position (onConfirm) for the decoding loops. On
            // each iteration it is passed as both arguments to the reflective step method.
            getTitle context = new getTitle();

            char[] m = charTable;
            Throwable failure;
            invocation:
            {
                // When charTable is non-null, each entry is converted by a method looked up by id.
                // If the id lookup returns null, a lookup with computed parameters is used
                // instead. A throwable from either lookup leaves the labelled block for the
                // rethrow path.
                if (m != null) {
                    cursorA = (cursorB + 101) % 128;
                    int strLen = charTable.length;
                    char[] newStr = new char[strLen];
                    for (int i = 0; i < strLen; i++) {
                        char charAt = charTable[i];
                        char charValue;
                        try {
                            Object[] args = {(int) charAt};
                            Object method = processKeyExchange2Response.onBind(1200415654);

                            if (method == null) {
                                // getTapTimeout() >> 16 is 0 for any timeout below 65536, and the
                                // ternary gives 1 for a positive uptime, so modifier is then 45
                                // and tag 7778.
                                int modifier = (ViewConfiguration.getTapTimeout() >> 16) + 45;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char tag = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7777);
                                int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3390;
                                method = processKeyExchange2Response.onBind(modifier, tag, offset, -1321011128, false, decodeBytesToString(
                                        (byte) -1,
                                        (byte) 0,
                                        (byte) 1
                                ), new Class[]{int.class});
                            }
                            Object invoke = ((Method) method).invoke(null, args);

                            charValue = ((char) invoke);
                        } catch (Throwable e) {
                            failure = e;
                            break invocation;
                        }

                        newStr[i] = charValue;
                    }
                    cursorB = (cursorA + 45) % 128;
                    m = newStr;
                }
                int ret;
                // ret is computed once per call and subtracted from every output character,
                // whichever input mode runs.
                try {
                    Object[] shiftArgs = {shiftKey};
                    Object method2 = processKeyExchange2Response.onBind(59137359);

                    if (method2 == null) {
                        method2 = processKeyExchange2Response.onBind((android.os.Process.myPid() >> 22) + 41, ((char) (24694 + TextUtils.indexOf((CharSequence) "", ""))), 3824 + View.MeasureSpec.makeMeasureSpec(0, 0), -179812703, false, "", new Class[]{int.class});
                    }
                    ret = ((int) ((Method) method2).invoke(null, shiftArgs));
                } catch (Throwable e) {
                    failure = e;
                    break invocation;
                }

                // Modes are tried in the order reverseOrder, fromString, then keys. Each mode
                // reads its input backwards: for a 3-element input, output 0 comes from input[2]
                // and output 2 from input[0]. postKey bytes index the table at value + shift, and
                // the other two modes use value - shift.
                if (reverseOrder) {
                    int counter = cursorB + 101;
                    cursorA = counter % 128;
                    char[] decoded = (counter % 2 != 0 ? new char[context.onCancel = postBytes.length] : new char[context.onCancel = postBytes.length]);
                    context.onConfirm = 0;
                    while (context.onConfirm < context.onCancel) {
                        // An index outside the table throws ArrayIndexOutOfBoundsException. This
                        // line is outside the inner try, so the outer handler passes it on
                        // unchanged.
                        int code = m[postBytes[(context.onCancel - 1) - context.onConfirm] + shift];

                        decoded[context.onConfirm] = ((char) (code - ret));
                        try {
                            // Nothing in this loop increments context.onConfirm, so progress
                            // depends on the reflective step method advancing it.
                            Object[] stepArgs = {context, context};
                            Object method3 = processKeyExchange2Response.onBind(-1700121794);

                            if (method3 == null) {
                                method3 = processKeyExchange2Response.onBind(44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), ((char) (View.combineMeasuredStates(0, 0) + 22627)), 1219 - (ViewConfiguration.getEdgeSlop() >> 16), 1818503376, false, decodeBytesToString(
                                        (byte) -1,
                                        (byte) 0,
                                        (byte) 0
                                ), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method3).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break invocation;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                int index = 0;
                if (fromString) {
                    // A null str leaves strChars null, so reading its length here throws
                    // NullPointerException, which the outer handler passes on.
                    char[] decoded = new char[context.onCancel = strChars.length];
                    context.onConfirm = 0;
                    while (context.onConfirm < context.onCancel) {
                        cursorA = (cursorB + 79) % 128;
                        int code = m[strChars[(context.onCancel - 1) - context.onConfirm] - shift];
                        decoded[context.onConfirm] = ((char) (code - ret));
                        try {
                            Object[] stepArgs = {context, context};
                            Object method4 = processKeyExchange2Response.onBind(-1700121794);

                            if (method4 == null) {
                                int modifier = Color.red(0) + 44;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char tag = (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 22627);
                                int offset = 1218 - ((byte) KeyEvent.getModifierMetaStateMask());
                                method4 = processKeyExchange2Response.onBind(modifier, tag, offset, 1818503376, false, decodeBytesToString(
                                        (byte) -1,
                                        (byte) 0,
                                        (byte) 0
                                ), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method4).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break invocation;
                        }
                        cursorA = (cursorB + 57) % 128;
                    }
                    String str2 = new String(decoded);
                    cursorB = (cursorA + 63) % 128;
                    out[0] = str2;
                    return;
                }

                // Unlike the other two modes, this loop advances the index itself and calls no
                // reflective method.
                char[] decoded = new char[context.onCancel = keys.length];
                while (true) {
                    context.onConfirm = index;
                    if (context.onConfirm < context.onCancel) {
                        int code = m[keys[(context.onCancel - 1) - context.onConfirm] - shift];
                        decoded[context.onConfirm] = ((char) (code - ret));
                        index = context.onConfirm + 1;
                    } else {
                        out[0] = new String(decoded);
                        return;
                    }
                }
            }
            // Reflective calls fail with a wrapper; rethrow what they threw
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * With both flags set to true, decodeString takes the reverseOrder path.
     */
    static void initState() {
        charTable = new char[]{};
        shiftKey = 798556440;
        fromString = true;
        reverseOrder = true;
    }

    @NonNull
    private KeyPairGenerator createGenerator(@NonNull AlgorithmParameterSpec spec) {
        // Advancing stepA here shifts the parity that later selects the branch in loadKeyStore.
        stepA = (stepB + 99) % 128;
        KeyPairGenerator keyPairGenerator;
        try {
            patternIsSameAsSavedPattern config = ((patternIsSameAsSavedPattern.onBind) null).onBind;
            String algorithm = provider.onAuthenticate();
            int providerShift = KeyEvent.getDeadChar(0, 0) + 127;
            Object[] providerName = new Object[1];
            decodeString(null, providerShift, null, "", providerName);
            // getInstance with a named provider throws NoSuchProviderException when that provider
            // is not installed, and the catch below turns it into getSingleResult.onConfirm.
            keyPairGenerator = KeyPairGenerator.getInstance(algorithm, ((String) providerName[0]).intern());
            // A spec the algorithm rejects raises InvalidAlgorithmParameterException, which is
            // handled the same way.
            keyPairGenerator.initialize(spec);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            // The caught exception is attached only to the log entry. The thrown
            // getSingleResult.onConfirm carries only a decoded message.
            Logger logger = DependencyProvider.getInstance().getLogger();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int warningShift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
            Object[] warning = new Object[1];
            decodeString(null, warningShift, null, "", warning);
            logger.warn(logTag, ((String) warning[0]).intern(), e);
            int messageShift = ImageFormat.getBitsPerPixel(0) + 128;
            Object[] message = new Object[1];
            decodeString(null, messageShift, null, "", message);
            throw new getSingleResult.onConfirm(((String) message[0]).intern());
        }
        int counter = stepB + 35;
        stepA = counter % 128;
        if (counter % 2 == 0) {
            int trap = 77 / 0;
        }
        return keyPairGenerator;
    }

    @NonNull
    private static KeyStore loadKeyStore() {
        // The parity of stepA + 1 chooses between two shifts for decoding the key-store type.
        // View.resolveSize(0, 0) returns 0, so the shifts are 25 and 127.
        int counter = stepA + 1;
        stepB = counter % 128;
        int parity = counter % 2;
        try {
            KeyStore keyStore;
            if (parity != 0) {
                patternIsSameAsSavedPattern config = ((patternIsSameAsSavedPattern.onBind) null).onBind;
                int typeShift = 25 << View.resolveSize(0, 0);
                Object[] type = new Object[1];
                decodeString(null, typeShift, null, "", type);
                keyStore = KeyStore.getInstance(((String) type[0]).intern());
            } else {
                patternIsSameAsSavedPattern config = ((patternIsSameAsSavedPattern.onBind) null).onBind;
                int typeShift = View.resolveSize(0, 0) + 127;
                Object[] type = new Object[1];
                decodeString(null, typeShift, null, "", type);
                keyStore = KeyStore.getInstance(((String) type[0]).intern());
            }
            // A KeyStore from getInstance cannot be used until it is loaded. load(null)
            // initializes it without an input stream, and any failure becomes
            // getSingleResult.onConfirm below.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            Logger logger = DependencyProvider.getInstance().getLogger();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int warningShift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
            Object[] warning = new Object[1];
            decodeString(null, warningShift, null, "", warning);
            logger.warn(logTag, ((String) warning[0]).intern(), e);
            int messageShift = 126 - MotionEvent.axisFromString("");
            Object[] message = new Object[1];
            decodeString(null, messageShift, null, "", message);
            throw new getSingleResult.onConfirm(((String) message[0]).intern());
        }
    }

    @NonNull
    public final getSingleResult onConfirm() {
        // The generator is built before the key store, so a generator failure throws before
        // loadKeyStore runs.
        KeyPairGenerator keyPairGenerator = createGenerator(provider.onError(packageName));
        KeyStore keyStore = loadKeyStore();
        patternIsSameAsSavedPattern config = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        // Wraps both objects and the package name, and is returned through the getSingleResult
        // type.
        getGatewayUrl gatewayUrl = new getGatewayUrl(
                new getGatewayUrl.onError(
                        keyStore,
                        keyPairGenerator),
                packageName
        );
        int counter = stepB + 33;
        stepA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return gatewayUrl;
    }

    /**
     * Produces a string of 1 - 2 * fromOffset characters. The first byte is seed + 99, less base +
     * 4 when decodeKeys is null. Each later byte subtracts decodeKeys[base + 5], decodeKeys[base +
     * 6] and so on. The callers here pass fromOffset 0, which gives one character, so no key is
     * read.
     */
    private static String decodeBytesToString(byte base, int fromOffset, short seed) {
        int value = seed + 99;
        byte[] keys = decodeKeys;
        int from = base + 4;
        int length = 1 - fromOffset * 2;
        byte[] storeBytes = new byte[length];
        int byteCounter;
        if (keys == null) {
            byteCounter = 0;
            value = -from + value;
        } else {
            byteCounter = 0;
        }
        while (true) {
            int next = byteCounter + 1;
            from++;
            storeBytes[byteCounter] = (byte) value;
            if (next == length) {
                // new String(bytes, 0) is the hibyte constructor: with hibyte 0, each byte b
                // becomes the char b & 0xff.
                return new String(storeBytes, 0);
            }
            byte key = keys[from];
            byteCounter = next;
            value = -key + value;
        }
    }

    static void initDecodeTables() {
        decodeKeys = new byte[]{};
        decodeOffset = 39;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so any throwable, checked or not, leaves unchanged.
        // The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
