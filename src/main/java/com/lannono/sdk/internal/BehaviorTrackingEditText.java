/*
 * Drives account activation and related SDK state changes. onConfirm(callback) calls onBind(),
 * which builds a device tag, passes it to crypto.setUserIdBlocking and logs the outcome. On
 * success, onBind() also moves the shared CallsignStateStore to ACTIVATED, and onConfirm(callback)
 * then notifies the callback and the event publisher. The tag lookup and the reset both pass
 * through the static dispatcher onError(int, ...), which uses fixed integer arithmetic to choose
 * between onAuthenticate(Object[]) and onError(Object[]). Log prefixes, callback messages and
 * secret-store keys come from decode, which needs the keyConst and encodedBytes values set by the
 * static initializer.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.cryptolib.Crypto;
import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignSdkState;
import com.lannono.sdk.common.domain.bus.AccountActivatedEvent;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.util.Assertions;
import com.lannono.util.DependencyProvider;

import java.lang.reflect.Method;

public class BehaviorTrackingEditText {

    /**
     * Taken from the CryptoHost passed in. It receives the tag through setUserIdBlocking and is
     * cleared when a reset reports success.
     */
    @NonNull
    private final Crypto crypto;
    /**
     * Shared SDK state holder. Its preferences must be non-null for onAuthenticate() and for a
     * successful activation, because both assert on them.
     */
    @NonNull
    private final CallsignStateStore sdkContext;
    /**
     * Receives AccountActivatedEvent or ErrorEvent from onConfirm(callback), and has its onConfirm
     * field replaced during a reset.
     */
    @NonNull
    private final SensorTrackerConfigSamplingRate eventPublisher;
    @NonNull
    private final AccountState accountState;
    /**
     * Field initializers run before the constructor body, so the constructor can already read the
     * diagnostic recorder through this field.
     */
    @NonNull
    private final DependencyProvider dependencyProvider = DependencyProvider.getInstance();
    @NonNull
    private final DiagnosticRecorder messageLogger;
    /**
     * Supplies the device tag in onAuthenticate(Object[]) and is checked by onBind(String).
     * onConfirm() hands out this same instance.
     */
    @NonNull
    private final resetExternalSecret secretStore;

    /**
     * Only the crypto member of the CryptoHost is kept. The diagnostic recorder comes from
     * DependencyProvider.getInstance() rather than from a parameter.
     */
    public BehaviorTrackingEditText(@NonNull final CryptoHost window, @NonNull final CallsignStateStore sdkContext,
                             @NonNull final SensorTrackerConfigSamplingRate eventBus,
                             @NonNull final AccountState accountState, @NonNull final resetExternalSecret secretStore) {
        this.crypto = window.crypto;
        this.sdkContext = sdkContext;
        this.eventPublisher = eventBus;
        this.accountState = accountState;
        this.messageLogger = dependencyProvider.getDiagnosticRecorder();
        this.secretStore = secretStore;
    }

    /**
     * Marks the SDK state as activated.
     */
    private void sendResult() {
        // The branch only records whether preferences are present, and assertPrecondition checks
        // that before the state becomes ACTIVATED. Only onBind() calls this method, and only after
        // setUserIdBlocking returned true.
        boolean hasPreferences;
        if (sdkContext.preferences != null) {
            flowStep = (flowCounter + 95) % 128;
            hasPreferences = true;
        } else {
            flowCounter = (flowStep + 49) % 128;
            hasPreferences = false;
        }
        Assertions.assertPrecondition(hasPreferences);
        sdkContext.setState(CallsignSdkState.ACTIVATED);
    }

    /**
     * Restores the CallsignSdkState from the stored preferences and logs it
     */
    public final void onAuthenticate() {
        Assertions.assertNotNull(sdkContext.preferences);
        // A missing entry falls back to DEFAULT_STATE's text, so it parses to the default state.
        // The result is written straight to sdkContext.state rather than through setState, then
        // logged as event 1051 through the state store's own reporter.
        final String callsignSdkStateAsString = sdkContext.preferences.getString("", CallsignStateStore.DEFAULT_STATE.toString());
        Assertions.assertNotNull(callsignSdkStateAsString);
        sdkContext.state = CallsignSdkState.toCallsignSdkState(callsignSdkStateAsString);
        sdkContext.eventReporter.record(new DiagnosticEvent(1051, "" + sdkContext.state));
        flowStep = (flowCounter + 59) % 128;
    }

    public final boolean onBind() {
        // buildTag sends only this through the dispatcher, which is all onAuthenticate(Object[])
        // reads. The tag is null when the secret store has no entry.
        final String tag = buildTag();

        Object[] message = new Object[1];
        decode("", KeyEvent.keyCodeFromString("") + 1, message);
        Assertions.assertNotNull(tag, ((String) message[0]).intern());

        // This boolean is also the method's return value. It is logged as event 1062 after a
        // decoded prefix, and only true leads to sendResult and the ACTIVATED state.
        final boolean successfulSet = crypto.setUserIdBlocking(tag);
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decode("", TextUtils.indexOf("", "", 0, 0) + 1, prefix);
        messageLogger.record(new DiagnosticEvent(1062,
            builder.append(((String) prefix[0]).intern()).append(successfulSet).toString()));
        if (successfulSet) {
            flowStep = (flowCounter + 55) % 128;
            sendResult();
        }

        int next = flowStep + 55;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return successfulSet;
    }

    /**
     * Marks the SDK as requiring initialization
     */
    public final void onCancel() {
        flowStep = (flowCounter + 113) % 128;
        sdkContext.setState(CallsignSdkState.INITIALIZATION_REQUIRED);
        int next = flowStep + 125;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sets the account as activated.
     *
     * @param validationCallback the callback to notify about the activation result
     */
    public final void onConfirm(@NonNull final UserIdActivation.ActivationCallback validationCallback) {
        // The result of onBind() picks the branch. On success the callback's no-argument onError
        // is invoked and an AccountActivatedEvent is published. On failure the callback gets a
        // decoded reason, and an ErrorEvent with ACCOUNT_ACTIVATION_ERROR is published.
        flowStep = (flowCounter + 65) % 128;
        if (onBind()) {
            validationCallback.onError();

            eventPublisher.onCancel(new AccountActivatedEvent());
            flowStep = (flowCounter + 123) % 128;
        } else {
            // The reason and the detail are decoded separately, so the callback text and the
            // published error detail need not match.
            Object[] reason = new Object[1];
            decode("", TextUtils.indexOf("", "", 0, 0) + 1, reason);
            validationCallback.onError(((String) reason[0]).intern());
            Object[] detail = new Object[1];
            decode("", TextUtils.getTrimmedLength("") + 1, detail);
            eventPublisher.onCancel(ErrorEvent.create(CallsignError.ACCOUNT_ACTIVATION_ERROR, ((String) detail[0]).intern()));
        }
    }

    /**
     * Marks the client as not activated
     */
    public final void onError() {
        // Event 1061 is logged before the state switches to NOT_ACTIVATED.
        Object[] message = new Object[1];
        decode("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1, message);
        messageLogger.record(new DiagnosticEvent(1061, ((String) message[0]).intern()));
        sdkContext.setState(CallsignSdkState.NOT_ACTIVATED);
        int next = flowStep + 71;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * @return the secret store
     */
    @NonNull
    public final resetExternalSecret onConfirm() {
        int counter = flowCounter = (flowStep + 57) % 128;
        resetExternalSecret store = secretStore;
        int next = counter + 11;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return store;
    }

    /**
     * decodeName reads these bytes. initConstants sets them to an empty array, so they are
     * non-null once the class is initialized.
     */
    private static byte[] encodedBytes;
    private static int keyOffset;
    /**
     * Set by initKey. decode XORs it with a fixed mask for rearrange, and also passes the raw
     * value into each per-character call.
     */
    private static long keyConst;
    private static int decodeCounter;
    private static int decodeStep;
    private static int initCounter;
    private static int initStep;
    /**
     * flowCounter and flowStep are static, so all instances share one pair. Each update reduces
     * modulo 128, which keeps both values within 0..127.
     */
    private static int flowCounter;
    private static int flowStep;

    static {
        // initConstants and initKey run here at class initialization, before any instance exists.
        // This order matters because decode reads keyConst and decodeName reads encodedBytes.
        initConstants();
        decodeCounter = 0;
        decodeStep = 1;
        initCounter = 0;
        initStep = 1;
        flowCounter = 0;
        flowStep = 1;
        initKey();
        TextUtils.getCapsMode("", 0, 0);
        View.MeasureSpec.getSize(0);
        int next = initStep + 111;
        initCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 13 / 0;
        }
    }

    static void initKey() {
        keyConst = -5112830547987077697L;
    }

    /**
     * Decodes an obfuscated string and stores the result in out[0].
     */
    private static void decode(String encoded, int mode, Object[] out) {
        try {
            Object chars;
            if (encoded != null) {
                int next = decodeCounter + 71;
                decodeStep = next % 128;
                if (next % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            AuthUiData progress = new AuthUiData();
            // rearrange receives keyConst XORed with a fixed mask, plus the mode. The first four
            // chars of the returned buffer act only as a repeating XOR mask and are left out of
            // the result.
            char[] buffer = AuthUiData.rearrange(keyConst ^ 0x82dfcf775b8da0aaL, input, mode);
            // Decoding starts at position 4, and bindCount holds the zero-based output index. For
            // example, position 6 gives index 2.
            progress.confirmCount = 4;
            decodeStep = (decodeCounter + 7) % 128;
            while (true) {
                // This method never increments confirmCount itself. The loop advances only through
                // the step method invoked further down, which receives progress as both of its
                // arguments.
                int position = progress.confirmCount;
                if (position >= buffer.length) {
                    break;
                }
                decodeCounter = (decodeStep + 109) % 128;
                int index = progress.bindCount = position - 4;
                // Each char is XORed with its mask char: position 5 uses buffer[1] and position 8
                // uses buffer[0]. The widened value goes to the lookup together with the index and
                // the raw key.
                long mixed = buffer[position] ^ buffer[position % 4];
                long indexValue = index;
                long key = keyConst;
                Throwable error;
                step: {
                    char decoded;
                    try {
                        Object[] charArgs = new Object[3];
                        charArgs[2] = key;
                        charArgs[1] = indexValue;
                        charArgs[0] = mixed;
                        // ReflectiveMethodCache is queried by id first. Only when it returns null
                        // is the method resolved from the computed length, marker and offset
                        // values, a name from decodeName, and three long parameter types.
                        Object method = ReflectiveMethodCache.onBind(2047429380);
                        if (method == null) {
                            int nameLength = 41 - ImageFormat.getBitsPerPixel(0);
                            char marker = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int offset = TextUtils.indexOf("", '0', 0) + 2379;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeName(zero, zeroCopy, (byte) (zeroCopy + 1));
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = ReflectiveMethodCache.onBind(nameLength, marker, offset, -1933094678, false, methodName,
                                    parameterTypes);
                        }
                        // The method is invoked statically, with a null receiver. Its Character
                        // result overwrites the current buffer slot in place.
                        decoded = (Character) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable t) {
                        error = t;
                        break step;
                    }
                    buffer[position] = decoded;
                    try {
                        Object[] stepArgs = new Object[2];
                        stepArgs[1] = progress;
                        stepArgs[0] = progress;
                        // Uses the same lookup pattern for the step method, which takes two Object
                        // parameters.
                        Object method = ReflectiveMethodCache.onBind(-1609965577);
                        if (method == null) {
                            int nameLength = (KeyEvent.getMaxKeyCode() >> 16) + 36;
                            char marker = (char) TextUtils.getCapsMode("", 0, 0);
                            int offset = 1311 - MotionEvent.axisFromString("");
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = ReflectiveMethodCache.onBind(nameLength, marker, offset, 1455932441, false,
                                    decodeName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, stepArgs);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown when there is one. Failures
                // without a cause are rethrown as they are.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skipping the four mask chars means a buffer of length n gives a string of n - 4
            // chars.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the name/tag to be associated with the device
     *
     * @return the name/tag.
     */
    private String buildTag() {
        // The four integers come from static getters on other classes. They serve only the
        // dispatcher's selection arithmetic.
        Object[] args = {this};
        int confirmValue = DecisionDetails.onConfirm();
        int channelValue = TransactionChannel.onBind();
        int infoValue = AdditionalTransactionInformation.onCancel();
        return (String) onError(2072997894, PaymentData.onCancel(), args, -2072997894, confirmValue, infoValue,
            channelValue);
    }

    /**
     * Picks the handler for the given arguments from the mixed opaque values.
     */
    public static Object onError(int selector, int seed, Object[] args, int counterpart, int primary, int secondary,
            int tertiary) {
        // Combines the seven integers through complements, masks and products in int arithmetic,
        // which wraps on overflow. If the final sum differs from 1, onAuthenticate(args) is
        // called; if it equals 1, onError(args) is called. The chosen method's result is returned.
        int notCounterpart = ~counterpart;
        int notSelector = ~selector;
        int notPrimary = ~primary;
        int partialMask = ~(notCounterpart | notPrimary) | notSelector;
        int fullMask = ~(notPrimary | (notSelector | notCounterpart));
        int linear = selector + counterpart + tertiary + -112346298 * secondary + 505796074 * seed;
        int linearSquared = linear * linear;
        int polynomial = selector * -1233303660 + 1670658458 + counterpart * -1233302158 + notCounterpart * 751
                + partialMask * -751 + fullMask * 751 + tertiary * -1233302909
                + secondary * 1075253458 + seed * 745806526 + linearSquared * 1512636416;
        return 1543607772 * selector - 1525940224 + 1734765094 * counterpart + notCounterpart * 95578661
                + -95578661 * partialMask + 95578661 * fullMask
                + 1639186432 * tertiary + 859308032 * secondary + 310902784 * seed + 417529856 * linearSquared
                + polynomial * polynomial * -1737162752 != 1
                ? onAuthenticate(args) : onError(args);
    }

    /**
     * The name CallsignRxSdkImpl calls {@link #onError(int, int, Object[], int, int, int, int)} by.
     */
    public static Object dispatch(int selector, int seed, Object[] args, int counterpart, int primary, int secondary,
            int tertiary) {
        return onError(selector, seed, args, counterpart, primary, secondary, tertiary);
    }

    private static Object onError(Object[] args) {
        // args[0] must be the tracker, and args[1] must be a non-null Boolean because it is
        // unboxed.
        BehaviorTrackingEditText tracker = (BehaviorTrackingEditText) args[0];
        boolean success = (Boolean) args[1];
        // The account state is reset first and the outcome is then logged as event 1063. Crypto is
        // cleared only when success is true. The publisher field and DependencyProvider's
        // collection event factory are reset in both cases.
        tracker.accountState.onConfirm();
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decode("", Color.alpha(0) + 1, prefix);
        tracker.messageLogger.record(new DiagnosticEvent(1063,
            builder.append(((String) prefix[0]).intern()).append(success).toString()));
        if (success) {
            flowStep = (flowCounter + 117) % 128;
            tracker.crypto.clear();
        }
        tracker.eventPublisher.onConfirm = SensorTrackerConfigSamplingRate.onError;
        DependencyProvider.getInstance().resetCollectionEventFactory();
        int next = flowStep + 5;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 22 / 0;
        }
        return null;
    }

    private static Object onAuthenticate(Object[] args) {
        // Only args[0] is read, so the one-element array that buildTag passes is enough.
        BehaviorTrackingEditText tracker = (BehaviorTrackingEditText) args[0];
        int next = flowStep + 11;
        flowCounter = next % 128;
        String tag;
        lookup: {
            // Both branches look up the tag under a decoded key and differ only in the mode passed
            // to decode. A non-null tag jumps past the reporting block.
            if (next % 2 != 0) {
                Object[] key = new Object[1];
                decode("", -TextUtils.indexOf("", '\n', 1, 0), key);
                tag = tracker.secretStore.onConfirm(((String) key[0]).intern());
                if (tag != null) {
                    break lookup;
                }
            } else {
                Object[] key = new Object[1];
                decode("", -TextUtils.indexOf("", '0', 0, 0), key);
                tag = tracker.secretStore.onConfirm(((String) key[0]).intern());
                if (tag != null) {
                    break lookup;
                }
            }
            // Reached only when no tag was found. The sign of the scroll friction becomes the
            // decode mode, the two decoded strings go to MissingValueHandler.onCancel, and the
            // null tag is returned.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int sign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            Object[] first = new Object[1];
            decode("", sign, first);
            String firstValue = ((String) first[0]).intern();
            Object[] second = new Object[1];
            decode("", 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), second);
            MissingValueHandler.onCancel(firstValue, ((String) second[0]).intern());
        }
        int after = flowCounter + 89;
        flowStep = after % 128;
        if (after % 2 == 0) {
            int unused = 99 / 0;
        }
        return tag;
    }

    /**
     * Passes the discovered keystore tag on when the secret store check fails
     */
    public final void onBind(@NonNull final String discoveredKeystoreTag) {
        // The discovered tag is reported only when secretStore.onCancel returns false for the
        // decoded key. Otherwise the method does nothing beyond the counter updates.
        flowCounter = (flowStep + 21) % 128;
        Object[] key = new Object[1];
        decode("", 1 - Drawable.resolveOpacity(0, 0), key);
        if (!secretStore.onCancel(((String) key[0]).intern())) {
            flowCounter = (flowStep + 55) % 128;
            Object[] name = new Object[1];
            decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1, name);
            MissingValueHandler.onCancel(((String) name[0]).intern(), discoveredKeystoreTag);
            flowStep = (flowCounter + 25) % 128;
        }
    }

    /**
     * The name CallsignRxSdkImpl calls {@link #onBind(String)} by.
     */
    public final void bindText(@NonNull final String discoveredKeystoreTag) {
        onBind(discoveredKeystoreTag);
    }

    /**
     * Resets the account state and clears the crypto store when success is set.
     */
    public final void onError(boolean success) {
        // The two-element array carries the flag that onError(Object[]) unboxes. The dispatcher's
        // return value is discarded.
        Object[] args = {this, success};
        int requestValue = TransactionRequest.onConfirm();
        int confirmValue = DecisionDetails.onConfirm();
        int builderValue = TransactionRequestBuilder.onConfirm();
        onError(965256726, PaymentData.onCancel(), args, -965256725, requestValue, builderValue, confirmValue);
    }

    /**
     * Produces 1 - second*4 bytes. The first byte is 101 - third*3, and each later byte subtracts
     * source[index] from the previous one, with index starting just past 3 - first*4. A null
     * source first turns the start value into length minus it. With second equal to 0 a single
     * byte is written and source is never read. new String(bytes, 0) sets each char's high byte to
     * zero.
     */
    private static String decodeName(int first, int second, int third) {
        byte[] source = encodedBytes;
        int length = 1 - second * 4;
        int value = 101 - third * 3;
        int index = 3 - first * 4;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int nextPosition = position + 1;
            result[position] = (byte) value;
            if (nextPosition == length) {
                return new String(result, 0);
            }
            value = -source[index] + value;
            position = nextPosition;
        }
    }

    static void initConstants() {
        encodedBytes = new byte[]{};
        keyOffset = 182;
    }

    /**
     * The cast to T is erased, so the throwable is thrown unchanged whatever its type. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
