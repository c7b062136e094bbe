/*
 * Sends a passcode to an endpoint as a reactive request and turns the reply into a Boolean Single
 * that emits true on success or errors otherwise. The static initializer fills the name and key
 * tables that decodeName and decryptString read. Because it runs first, both tables are set before
 * the constructor decodes the two strings that configure the error mapper and the result logger.
 * onAuthenticate builds the request and hands it to pinLength. It routes transport errors through
 * mapError and replies through logResult, then subscribes the work on the io scheduler.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.util.DefaultRxSchedulers;
import com.lannono.util.DependencyProvider;
import com.lannono.util.RxSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.reflect.Method;

/**
 * Sends a passcode request to the configured endpoint and logs the result.
 */
public class pinIsSameDigits extends TrackedRequestHandler {

    /**
     * Key words that decryptString passes one by one through a reflectively resolved int-to-int
     * method before using them as round keys; filled by initKeyTable.
     */
    private static int[] keyTable;
    /**
     * Byte deltas that decodeName adds up into the bytes of a lookup name; set by initNameTable.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    // Counters that only feed opaque branch checks
    private static int decryptCounter;
    private static int decryptSeed;
    private static int initCounter;
    private static int initSeed;
    private static int branchCounter;
    private static int branchSeed;
    /**
     * The class's simple name, passed as the first argument to createResultLogger in the
     * constructor.
     */
    private static final String simpleName;

    static {
        // Runs before anything that calls decodeName, because decodeName reads nameBytes.
        initNameTable();
        decryptCounter = 0;
        decryptSeed = 1;
        initCounter = 0;
        initSeed = 1;
        branchCounter = 0;
        branchSeed = 1;
        // Fills keyTable before any constructor can call decryptString, which reads it.
        initKeyTable();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        TextUtils.lastIndexOf("", '0');
        simpleName = pinIsSameDigits.class.getSimpleName();
        initCounter = (initSeed + 25) % 128;
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }

    /**
     * Performs the call in onAuthenticate, taking the endpoint and the built request; its reply is
     * cast to a retrofit Response of String.
     */
    @NonNull
    private final getPinLength pinLength;
    @NonNull
    private final String endpoint;
    @NonNull
    private final setPasscodeType errorMapper;
    @NonNull
    private final RxSchedulers schedulers;
    /**
     * Supplies the tag (onConfirm) and the label (onError) that logResult uses in its success and
     * failure log lines.
     */
    @NonNull
    private final forRegistration logContext;


    /**
     * Two configuration strings come from decryptString, each written into a one-element Object
     * array and interned: one configures the error mapper, the other the result logger.
     */
    public pinIsSameDigits(@NonNull final getPinLength pinLength, @NonNull final String
            endpoint, @NonNull final BehaviorTrackingEditText behaviorTrackingEditText) {
        super(behaviorTrackingEditText);
        this.pinLength = pinLength;
        this.endpoint = endpoint;
        patternIsSameAsSavedPattern pattern = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        int[] mapperEncoded = {};
        int mapperLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 44;
        Object[] mapperArgument = new Object[1];
        decryptString(mapperEncoded, mapperLength, mapperArgument);
        this.errorMapper = new setPasscodeType(((String) mapperArgument[0]).intern());
        // Schedulers are created here rather than passed in, so every instance uses
        // DefaultRxSchedulers.
        this.schedulers = new DefaultRxSchedulers();
        DependencyProvider instance = DependencyProvider.getInstance();
        int[] loggerEncoded = {};
        int loggerLength = 46 - android.os.Process.getGidForName("");
        Object[] loggerArgument = new Object[1];
        decryptString(loggerEncoded, loggerLength, loggerArgument);
        this.logContext = instance.createResultLogger(simpleName, ((String) loggerArgument[0]).intern());
    }

    /**
     * Decodes the given encoded ints with the key table and stores the resulting string
     * in {@code result[0]}.
     */
    private static void decryptString(int[] encoded, int length, Object[] result) {
        // Every failure, checked or not, leaves through sneakyThrow in the outer catch, so callers
        // get the original throwable without a throws clause.
        try {
            fromChallengeData state = new fromChallengeData();
            char[] block = new char[4];
            // Each encoded int yields two 16-bit chars, so output holds twice as many chars as
            // encoded has ints; only the first length chars become the result.
            char[] output = new char[(encoded.length * 2)];
            int[] table = keyTable;
            // First pass maps every keyTable entry through the resolved method; only the length of
            // the mapped table is used afterwards, to size roundKeys.
            if (table != null) {
                int tableLength = table.length;
                int[] decodedTable = new int[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    int decodedValue;
                    try {
                        Object[] args = {table[index]};
                        // The method is cached under a numeric id; on a null result it is resolved
                        // with the longer onBind overload, a name built by decodeName and a single
                        // int parameter type.
                        Object method = processKeyExchange2Response.onBind(911725899);
                        if (method == null) {
                            int lookupLength = -16777172 - Color.rgb(0, 0, 0);
                            char lookupKey = (char) (39435 - TextUtils.indexOf("", "", 0));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int lookupOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 2254;
                            method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, -1063661915,
                                    false, decodeName((byte) 0, (byte) 0, (byte) 0), new Class[]{int.class});
                        }
                        decodedValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps the callee's exception, so rethrowing the cause
                        // surfaces the callee's own throwable instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[index] = decodedValue;
                    decryptCounter = (decryptSeed + 3) % 128;
                }
                table = decodedTable;
            }
            int tableLength = table.length;
            int[] roundKeys = new int[tableLength];
            // Second pass maps keyTable again; these mapped entries are what gets copied into
            // roundKeys.
            int[] sourceTable = keyTable;
            if (sourceTable != null) {
                int sourceLength = sourceTable.length;
                int[] decodedSource = new int[sourceLength];
                for (int index = 0; index < sourceLength; index++) {
                    int decodedValue;
                    try {
                        Object[] args = {sourceTable[index]};
                        Object method = processKeyExchange2Response.onBind(911725899);
                        if (method == null) {
                            int lookupLength = 92 - AndroidCharacter.getMirror('0');
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char lookupKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                    + 39434);
                            int lookupOffset = TextUtils.indexOf("", "", 0) + 2255;
                            method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, -1063661915,
                                    false, decodeName((byte) 0, (byte) 0, (byte) 0), new Class[]{int.class});
                        }
                        decodedValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedSource[index] = decodedValue;
                }
                sourceTable = decodedSource;
            }
            // Copies tableLength entries, so both passes must yield equal lengths; the 16 rounds
            // plus the two final XORs need at least 18 round keys.
            System.arraycopy(sourceTable, 0, roundKeys, 0, tableLength);
            state.onAuthenticate = 0;
            // The loop ends once state.onAuthenticate reaches encoded.length, and each block reads
            // both encoded[position] and encoded[position + 1].
            while (true) {
                int position = state.onAuthenticate;
                if (position >= encoded.length) {
                    break;
                }
                // Splits each int into its high and low 16 bits, the char cast keeping the low
                // bits. For 0x00120034, block[0] is 0x0012 and block[1] is 0x0034, and the sums
                // below rebuild (0x12 << 16) + 0x34 = 0x00120034.
                block[0] = (char) (encoded[position] >> 16);
                block[1] = (char) encoded[position];
                block[2] = (char) (encoded[position + 1] >> 16);
                block[3] = (char) encoded[position + 1];
                state.onCancel = (block[0] << 16) + block[1];
                state.onConfirm = (block[2] << 16) + block[3];
                // Applied to the round keys before and after each block.
                fromChallengeData.onCancel(roundKeys);
                decryptCounter = (decryptSeed + 121) % 128;
                // Each round XORs the left half with that round's key and mixes it through
                // fromChallengeData.onConfirm. It combines the result with the state by a
                // reflective call, then moves the right half to the left and the combined value to
                // the right.
                for (int round = 0; round < 16; round++) {
                    int mixed = fromChallengeData.onConfirm(state.onCancel ^= roundKeys[round]);
                    int next;
                    try {
                        Object[] args = {state, mixed, state, state};
                        Object method = processKeyExchange2Response.onBind(-343812342);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int lookupLength = 39 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            char lookupKey = (char) (14676 - TextUtils.indexOf("", '0'));
                            int lookupOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 3307;
                            method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, 491769060,
                                    false, decodeName((byte) 0, (byte) 0, (byte) 5),
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        next = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.onCancel = state.onConfirm;
                    state.onConfirm = next;
                }
                // Undoes the last round's swap before XORing the halves with round keys 16 and 17.
                int swap = state.onCancel;
                state.onCancel = state.onConfirm;
                state.onConfirm = swap;
                state.onConfirm ^= roundKeys[16];
                state.onCancel ^= roundKeys[17];
                // Unsigned shift, so the high char takes the top 16 bits; the char cast drops any
                // sign fill either way.
                block[0] = (char) (state.onCancel >>> 16);
                block[1] = (char) state.onCancel;
                block[2] = (char) (state.onConfirm >>> 16);
                block[3] = (char) state.onConfirm;
                fromChallengeData.onCancel(roundKeys);
                // Writes the block's four chars to output slots 2*position through 2*position+3;
                // if position steps by two, consecutive pairs fill consecutive slots.
                for (int offset = 0; offset < 4; offset++) {
                    output[((state.onAuthenticate * 2) + offset)] = block[offset];
                }
                // Receives the state after the block is written; no line in this loop changes
                // state.onAuthenticate, so advancing it rests on the reflective calls.
                try {
                    Object[] args = {state, state};
                    Object method = processKeyExchange2Response.onBind(15911084);
                    if (method == null) {
                        int lookupLength = ImageFormat.getBitsPerPixel(0) + 52;
                        char lookupKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 48428);
                        int lookupOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2736;
                        method = processKeyExchange2Response.onBind(lookupLength, lookupKey, lookupOffset, -163785918,
                                false, decodeName((byte) 0, (byte) 0, (byte) 1),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // length must not exceed output.length, or the String constructor throws.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Turns a request failure into an error result
    private static SingleSource mapError(Throwable th) {
        branchCounter = (branchSeed + 55) % 128;
        Object[] args = {th};
        int nameCounter = getAuthenticatorName.onError();
        int decisionCounter = DecisionType.onAuthenticate();
        // Turns the failure into a DisplayFlags throwable built by DisplayFlags.onError from the
        // argument array and two counter values, so the chain errors with that type instead of the
        // raw throwable.
        Single single = Single.error((DisplayFlags) DisplayFlags.onError(RequestDetails.onAuthenticate(),
                getTransactionContext.onCancel(), 800786712, args, nameCounter, decisionCounter, -800786711));
        int next = branchCounter + 97;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return single;
    }

    /**
     * Returns true after logging success. Otherwise it maps the response, logs the mapped failure
     * as an error and throws it, which map turns into an error of the Single. That failure must be
     * unchecked, since the method has no throws clause.
     */
    private boolean logResult(@NonNull retrofit2.Response<String> response) {
        int next = branchSeed + 49;
        branchCounter = next % 128;
        boolean successful;
        if (next % 2 != 0) {
            successful = response.isSuccessful();
            int quotient = 14 / 0;
        } else {
            successful = response.isSuccessful();
        }
        if (successful) {
            forRegistration context = this.logContext;
            DependencyProvider.getInstance().getLogger().info(context.onConfirm, context.onError + ": Success!");
            int following = branchCounter + 109;
            branchSeed = following % 128;
            if (following % 2 == 0) {
                throw null;
            }
            return true;
        }
        setPasscodeType.onCancel failure = this.errorMapper.onAuthenticate(response);
        forRegistration failureContext = this.logContext;
        DependencyProvider.getInstance().getLogger().error(failureContext.onConfirm, failureContext.onError + ": Failure!", failure);
        throw failure;
    }

    /**
     * Wraps the passcode in a TransactionRequest, sends it to endpoint through pinLength and
     * returns a Single that emits true or errors.
     */
    @NonNull
    public final Single<Boolean> onAuthenticate(@NonNull final generatePasscode passcode) {
        TransactionRequest.Builder builder = new TransactionRequest.Builder<>();
        builder.request = passcode;
        TransactionRequest userInfo = builder.build();
        // onErrorResumeNext sits before map, so transport errors become mapError's Single and
        // never reach logResult, while failures thrown in logResult are not caught by that
        // handler. compose runs the chain through the onAuthenticate overload that takes a Single.
        // subscribeOn starts the upstream request on the io scheduler.
        Single single = this.pinLength.onBind(this.endpoint, userInfo)
                .onErrorResumeNext(throwable -> mapError((Throwable) throwable))
                .map(response -> logResult((retrofit2.Response<String>) response))
                .compose(this::onAuthenticate)
                .subscribeOn(this.schedulers.io());
        int next = branchSeed + 77;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 48 / 0;
        }
        return single;
    }

    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 41;
    }

    // Builds a reflective lookup name from nameBytes
    private static String decodeName(byte offset, short length, byte base) {
        // Each output byte is a running sum: the first is base + 111, and each later one adds the
        // next nameBytes entry, starting at index 4 - 2 * offset. With length 2, size is 5, so
        // five bytes are written and nameBytes is read four times; with length 0, size is 1 and
        // the loop returns before reading nameBytes.
        int value = base + 111;
        byte[] source = nameBytes;
        int size = length * 2 + 1;
        int position = 3 - offset * 2;
        byte[] out = new byte[size];
        int index;
        // When nameBytes is null, the first byte is position + size instead.
        if (source == null) {
            index = 0;
            value = position + size;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            index++;
            position++;
            if (index == size) {
                // The hibyte String constructor with 0 zero-extends each byte into one char.
                return new String(out, 0);
            }
            value += source[position];
        }
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, is rethrown undeclared. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...), so the compiler
     * sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
