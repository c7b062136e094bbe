/*
 * Drives one requirement step: onAuthenticate runs five check stages in fixed order, each reusing
 * a result held in a reflectively reached static field while its stored time is recent enough, or
 * else computing and storing a fresh one, and then sends a RequirementsRequest carrying corId and
 * the combination result through TransactionResultFetcher. The reply reaches the private
 * onConfirm, which maps its ResponseResultType onto ResultErrorCallback and the callback holder's
 * requirement handler. Stream errors reach the private onError, which turns them into DisplayFlags
 * and posts an ErrorEvent on the bus. corId is replaced from each reply that carries a new
 * combination result.
 */
package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult;
import com.lannono.sdk.CallsignError;
import com.lannono.sdk.common.data.network.model.ResponseResultType;
import com.lannono.sdk.common.data.network.model.TransactionResult;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements MechanismMode for one requirement flow. An instance keeps its collaborators and its
 * corId, while the byte sources, char table, keys and the counters stateA, stateB, indexA, indexB,
 * counterA and counterB are static and shared by every instance in the process. Many methods step
 * the static counters, so calls on one instance change the branches later calls on another
 * instance take.
 */
public class RequirementsCombinationProcessor<T> implements MechanismMode {
    /**
     * Gives access to requirementHandler.onError: its onError() is called before any non-CONTINUE
     * reply type is dispatched and before an unhandled stream error is reported, and its
     * onCancel(requirement, this) receives each follow-up requirement mapped from a reply.
     */
    @NonNull
    private final CallbackHolder callbackHolder;
    /**
     * Taken from DependencyProvider rather than passed in; the private onError posts an ErrorEvent
     * on it for every stream error, including errors for which DisplayState.isHandledInternally
     * returns true.
     */
    @NonNull
    private final SensorTrackerConfigSamplingRate bus;
    /**
     * Also taken from DependencyProvider; used for the invalid-data warning in onCancel and the
     * unexpected-response error in the reply handler, both under TAG.
     */
    @NonNull
    private final Logger logger;
    /**
     * Sends the RequirementsRequest built at the end of onAuthenticate; its onError(request, type)
     * result is subscribed to with this processor's reply and error handlers.
     */
    @NonNull
    private final TransactionResultFetcher resultFetcher;
    /**
     * finish() is called by the private onError only when the error is not handled internally,
     * after the requirement handler has been told and before the callback receives the flags.
     */
    @NonNull
    private final FlowFinisher finisher;
    /**
     * Public so the owner can reach the callback it supplied; receives the outcomes this processor
     * reports: DisplayFlags, a CallsignError with or without message, or the final
     * TransactionResult.
     */
    @NonNull
    public final ResultErrorCallback onError;
    /**
     * Source bytes for decodeBytes, which derives the field and method names handed to
     * ReflectionCache; several call sites also read single entries from it, such as indexes 0, 7,
     * 23 and 55, as key arguments, so its contents must stay aligned with those indexes.
     */
    private static byte[] obfuscatedBytesA;
    private static int keyB;
    /**
     * Source bytes for decodeShorts, which builds the class and method names of the check and
     * report targets; entries at indexes such as 5, 30 and 135 are also read directly as key
     * arguments.
     */
    private static byte[] obfuscatedBytesD;
    /**
     * Set to 173 in initBytesD; read as keyE & 0x7f, which is 45, to give decodeShorts a length
     * key of 45 and so a 48-byte name, since 93 - 45 = 48.
     */
    private static int keyE;
    /**
     * Source bytes for decodeName, which builds the method names used when decodeString resolves
     * its transform and advance helpers.
     */
    private static byte[] obfuscatedBytesC;
    private static int keyF;
    /**
     * Fed to a reflectively resolved int-to-int method in decodeString; the value it returns is
     * subtracted from every table character decodeString emits.
     */
    private static int charOffsetKey;
    /**
     * When true, decodeString builds its result from the encoded argument's bytes and returns
     * before the flagB or codes branches can run.
     */
    private static boolean flagA;
    /**
     * Checked only when flagA is false; then decodeString builds its result from the text
     * argument's characters.
     */
    private static boolean flagB;
    /**
     * Lookup table indexed by the shifted input values in decodeString; each entry is first passed
     * through a reflectively resolved char transform, so the raw entries are never emitted
     * directly.
     */
    private static char[] charTable;
    private String corId;
    /**
     * stateA and stateB are stepped modulo 128 inside decodeString, and the parity of their sums
     * picks between branches there.
     */
    private static int stateA;
    private static int stateB;
    /**
     * indexA and indexB are read and written only in the static initializer.
     */
    private static int indexA;
    private static int indexB;
    /**
     * counterA and counterB are stepped modulo 128 by the instance methods; several methods branch
     * on the parity of a counter sum, so the order in which methods run changes which branch a
     * later call takes.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Simple class name, used as the log tag for both logger calls.
     */
    private static final String TAG;

    static {
        // Initializes the C, D and A byte sources and their keys, then the char table and its
        // flags, so every decode helper and instance method finds them set; TAG follows before any
        // instance can log.
        keyE = 0;
        initBytesC();
        stateA = 0;
        stateB = 1;
        initBytesD();
        initBytesA();
        indexA = 0;
        indexB = 1;
        counterA = 0;
        counterB = 1;
        initCharTable();
        TAG = RequirementsCombinationProcessor.class.getSimpleName();
        // indexB is 1 at this point, so step is 26: indexA becomes 26 % 128 = 26, and because 26
        // is even the branch below does not run.
        int step = indexB + 25;
        indexA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the injected collaborators and corId. The bus and logger come from the
     * DependencyProvider singleton, so the provider must be set up before a processor is
     * constructed, or these two lookups fail.
     */
    public RequirementsCombinationProcessor(@NonNull CallbackHolder callbackHolder,
                                            @NonNull TransactionResultFetcher resultFetcher,
                                            @NonNull FlowFinisher finisher,
                                            @NonNull ResultErrorCallback resultErrorCallback,
                                            String corId) {
        this.callbackHolder = callbackHolder;
        this.bus = DependencyProvider.getInstance().getBus();
        this.logger = DependencyProvider.getInstance().getLogger();
        this.resultFetcher = resultFetcher;
        this.finisher = finisher;
        this.onError = resultErrorCallback;
        this.corId = corId;
    }

    /**
     * Writes its result string into out[0] rather than returning it. It first builds a working
     * table by running each charTable entry through a char transform and computes an offset from
     * charOffsetKey, both through methods fetched from ReflectionCache; then, depending on flagA
     * and flagB, it reads the encoded bytes, the text characters or codes from last to first, maps
     * each through the table at the value plus or minus shift, and subtracts the offset. A failing
     * reflective step is rethrown as its cause when one exists.
     */
    private static void decodeString(int[] codes, int shift, String text, String encoded, Object[] out) {
        try {
            Object source = encoded;
            int step = stateB + 23;
            int state = step % 128;
            stateA = state;
            if (step % 2 != 0) {
                throw null;
            }
            // ISO-8859-1 encodes each character up to 255 as exactly one byte, so the byte count
            // matches the string length.
            if (encoded != null) {
                state += 113;
                stateB = state % 128;
                if (state % 2 == 0) {
                    source = encoded.getBytes("ISO-8859-1");
                    int trap = 59 / 0;
                } else {
                    source = encoded.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) source;
            char[] chars = text != null ? text.toCharArray() : null;
            // progress carries the loop position: onCancel holds the length and onConfirm the
            // current index, and the same object is handed to the advance method in the flagA and
            // flagB loops so that method can move the index.
            Approve progress = new Approve();
            char[] table = charTable;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int next = stateB = (stateA + 85) % 128;
                    int length = table.length;
                    char[] transformed = new char[length];
                    stateA = (next + 99) % 128;
                    // Every entry is transformed before any lookup, so emitted characters depend
                    // on the transform result and not only on charTable itself.
                    for (int i = 0; i < length; i++) {
                        stateB = (stateA + 33) % 128;
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // The transform is looked up by id first; only when that returns null
                            // is the full-argument overload of ReflectionCache.onBind called, with
                            // a name from decodeName and a single int parameter type.
                            Object transform = ReflectionCache.onBind(1200415654);
                            if (transform == null) {
                                // These lookup arguments are built from platform calls, some
                                // reduced to a sign, for example the sign of the zoom-controls
                                // timeout added to 3389; changing any of them changes what
                                // ReflectionCache.onBind is asked for.
                                int lookupLength = 45 - (android.os.Process.myTid() >> 22);
                                char key = (char) (Drawable.resolveOpacity(0, 0) + 7778);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int offset = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 3389;
                                byte lengthKey = (byte) 0;
                                byte valueKey = lengthKey;
                                transform = ReflectionCache.onBind(lookupLength, key, offset, -1321011128, false,
                                        decodeName(lengthKey, valueKey, valueKey), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) transform).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure leaves the labeled block at once, so nothing is written to
                            // out and the shared handling after the block can unwrap and rethrow
                            // the cause.
                            failure = e;
                            break decoding;
                        }
                        transformed[i] = charValue;
                    }
                    table = transformed;
                }
                // adjust is computed once per call and subtracted from every emitted character, so
                // the per-character work is one table lookup and one subtraction.
                int offsetKey = charOffsetKey;
                int adjust;
                try {
                    Object[] args = {offsetKey};
                    Object cached = ReflectionCache.onBind(59137359);
                    adjust = (Integer) ((Method) (cached == null
                            ? ReflectionCache.onBind((android.os.Process.getThreadPriority(0) + 20 >> 6) + 41,
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 24694), TextUtils.indexOf("", "") + 3824,
                            -179812703, false, "", new Class[]{int.class}) : cached)).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                if (flagA) {
                    // The result has one char per encoded byte; onCancel is set to that length and
                    // onConfirm reset to zero before the walk.
                    char[] result = new char[progress.onCancel = bytes.length];
                    progress.onConfirm = 0;
                    stateB = (stateA + 19) % 128;
                    // This loop never moves onConfirm itself: it relies on the reflectively
                    // resolved method that receives progress to advance it, and it returns with
                    // out[0] set once onConfirm reaches onCancel.
                    while (true) {
                        int index = progress.onConfirm;
                        int count = progress.onCancel;
                        if (index >= count) {
                            out[0] = new String(result);
                            return;
                        }
                        // Input is read in reverse: with count 3, index 0 reads element 2. Bytes
                        // are signed, so a byte of -1 with a shift of 127 reads table[126], and
                        // the character written is that entry minus adjust.
                        result[index] = (char) (table[bytes[count - 1 - index] + shift] - adjust);
                        try {
                            Object[] args = new Object[2];
                            args[1] = progress;
                            args[0] = progress;
                            // The advance method is fetched the same way as the transform: by id
                            // first, else through the full overload with a signature of two Object
                            // parameters.
                            Object advance = ReflectionCache.onBind(-1700121794);
                            if (advance == null) {
                                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                                int lookupLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 44;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char key = (char) (22627 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                                int offset = (ViewConfiguration.getTapTimeout() >> 16) + 1219;
                                byte lengthKey = (byte) 0;
                                byte valueKey = (byte) (lengthKey + 1);
                                advance = ReflectionCache.onBind(lookupLength, key, offset, 1818503376, false,
                                        decodeName(lengthKey, valueKey, (byte) (valueKey - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                if (flagB) {
                    // Same reverse walk over the text characters; here shift is subtracted from
                    // the character code instead of added, and progress is again advanced by the
                    // reflective helper.
                    char[] result = new char[progress.onCancel = chars.length];
                    progress.onConfirm = 0;
                    while (true) {
                        int index = progress.onConfirm;
                        int count = progress.onCancel;
                        if (index >= count) {
                            out[0] = new String(result);
                            return;
                        }
                        result[index] = (char) (table[chars[count - 1 - index] - shift] - adjust);
                        try {
                            Object[] args = new Object[2];
                            args[1] = progress;
                            args[0] = progress;
                            Object advance = ReflectionCache.onBind(-1700121794);
                            if (advance == null) {
                                float complexValue = TypedValue.complexToFloat(0);
                                int lookupLength = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 44;
                                char key = (char) (22626 - MotionEvent.axisFromString(""));
                                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int offset = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1218;
                                byte lengthKey = (byte) 0;
                                byte valueKey = (byte) (lengthKey + 1);
                                advance = ReflectionCache.onBind(lookupLength, key, offset, 1818503376, false,
                                        decodeName(lengthKey, valueKey, (byte) (valueKey - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                // Reached only when both flags are false; this loop advances progress.onConfirm
                // itself, so it needs no reflective helper.
                char[] result = new char[progress.onCancel = codes.length];
                progress.onConfirm = 0;
                while (true) {
                    int index = progress.onConfirm;
                    int count = progress.onCancel;
                    if (index >= count) {
                        break;
                    }
                    // With codes {10, 20} and shift 5, index 0 reads codes[1] and looks up
                    // table[15], and index 1 reads codes[0] and looks up table[5]; each entry is
                    // then reduced by adjust.
                    result[index] = (char) (table[codes[count - 1 - index] - shift] - adjust);
                    progress.onConfirm = index + 1;
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke reports a failure inside the invoked method as an
            // InvocationTargetException whose cause is that method's own exception, so the cause
            // is thrown when present and the failure itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of 26 - lengthKey bytes into out[0]: the first byte is 115 - 2 * valueKey,
     * and each following byte is the previous one minus source[index] plus 2, with index starting
     * at 81 - indexKey and moving forward one per byte. For example, lengthKey 0 gives 26 bytes at
     * positions 0 to 25, and a source entry of 7 lowers the next byte by 5.
     */
    private static void decodeBytes(byte indexKey, byte lengthKey, byte valueKey, Object[] out) {
        int index = 81 - indexKey;
        int value = 115 - valueKey * 2;
        byte[] source = obfuscatedBytesA;
        byte[] result = new byte[26 - lengthKey];
        int last = 25 - lengthKey;
        int position;
        if (source == null) {
            value = last + -value + 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char with the
                // same low eight bits, so no charset is involved in the conversion.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[index];
            position++;
            value = value + -delta + 2;
            index++;
        }
    }

    /**
     * Returns a string of 1 - 3 * lengthKey bytes: the first is 100 - valueKey and each later one
     * adds source[index] to the previous, with index starting at 4 - 2 * indexKey. With lengthKey
     * 0, as at both call sites, the length is 1, so the loop returns after the first byte without
     * reading any entry of source; a null source raises that first byte by the length.
     */
    private static String decodeName(int lengthKey, int valueKey, short indexKey) {
        int value = 100 - valueKey;
        byte[] source = obfuscatedBytesC;
        int length = 1 - lengthKey * 3;
        int index = 4 - indexKey * 2;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            value += source[index];
            index++;
            position = next;
        }
    }

    /**
     * Builds a string of 93 - lengthKey bytes into out[0]: the first byte is 111 - 12 * valueKey
     * and each later one is the previous plus source[readIndex] minus 2, reading from indexKey + 4
     * onward. With lengthKey 45, taken from keyE & 0x7f, the name has 48 bytes. Once the first
     * byte is written, the local named index holds the running byte value rather than a position.
     */
    private static void decodeShorts(short lengthKey, short valueKey, short indexKey, Object[] out) {
        int value = 111 - valueKey * 12;
        int index = indexKey + 4;
        byte[] source = obfuscatedBytesD;
        byte[] result = new byte[93 - lengthKey];
        int last = 92 - lengthKey;
        decoding: {
            int position;
            int delta;
            int readIndex;
            if (source == null) {
                position = 0;
                delta = last;
                readIndex = index;
            } else {
                int current = 0;
                result[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break decoding;
                }
                delta = source[index];
                readIndex = index;
                index = value;
            }
            while (true) {
                readIndex++;
                int current = position;
                index = index + delta - 2;
                result[current] = (byte) index;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = source[readIndex];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * Handles an error from the request stream. A DisplayFlags error is used as is; any other
     * throwable is wrapped through DisplayFlags.onError with the dispatch keys. Unless
     * DisplayState.isHandledInternally returns true for its CallsignError, the requirement handler
     * is told, the flow is finished and the flags go to the callback, in that order; the
     * ErrorEvent is posted on the bus in both cases.
     */
    private void onError(@NonNull Throwable error) {
        int counterStep = counterA + 121;
        counterB = counterStep % 128;
        if (counterStep % 2 == 0) {
            boolean isFlags = error instanceof DisplayFlags;
            throw null;
        }
        DisplayFlags flags;
        if (error instanceof DisplayFlags) {
            flags = (DisplayFlags) error;
        } else {
            Object[] args = {error};
            int dispatchKey = DispatchKeys.onError();
            int dispatchValue = DecisionType.onAuthenticate();
            flags = (DisplayFlags) DisplayFlags.onError(RequestDetails.onAuthenticate(),
                    DispatchContext.onCancel(), 800786712, args, dispatchKey, dispatchValue, -800786711);
            counterB = (counterA + 125) % 128;
        }
        CallsignError callsignError = flags.onAuthenticate();
        if (!DisplayState.isHandledInternally(callsignError)) {
            this.callbackHolder.requirementHandler.onError.onError();
            this.finisher.finish();
            this.onError.onAuthenticate(flags);
        }
        this.bus.onCancel(ErrorEvent.create(callsignError));
    }

    /**
     * Entry point for a combination result. The five stages run in order and any of them can end
     * the call: a failing check, report or compute call is rethrown, unwrapped from its cause, and
     * then no request is sent. Only after all five complete is the request built and submitted;
     * the value subscribe returns is not kept, which the CheckResult suppression covers.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onAuthenticate(@NonNull RequirementsCombinationResult combinationResult) {
        try {
            // Names of the time source and the hash source are built once up front and reused by
            // every stage. The shifts evaluate to 127 in the traced cases: 126 -
            // TextUtils.lastIndexOf("", '0') is 126 - (-1), and uptimeMillis is positive on a
            // running device, so its sign plus 126 is 127.
            Object[] timeClassName = new Object[1];
            decodeString(null, TextUtils.getOffsetAfter("", 0) + 127, null, "", timeClassName);
            String timeSourceClass = (String) timeClassName[0];
            Object[] timeMethodName = new Object[1];
            decodeString(null, 127 - TextUtils.indexOf("", "", 0, 0), null, "", timeMethodName);
            String timeSourceMethod = (String) timeMethodName[0];
            long startUptime = SystemClock.uptimeMillis();
            Object[] hashClassName = new Object[1];
            decodeString(null, (startUptime < 0L ? -1 : startUptime == 0L ? 0 : 1) + 126, null, "", hashClassName);
            String hashSourceClass = (String) hashClassName[0];
            Object[] hashMethodName = new Object[1];
            decodeString(null, 126 - TextUtils.lastIndexOf("", '0'), null, "", hashMethodName);
            String hashSourceMethod = (String) hashMethodName[0];
            // The stage-one time is a static long read through a Field from ReflectionCache; id
            // 1138189000 is tried first, and the full lookup runs only when it yields null. The
            // same id and lookup name are used when the time is written back, so the read and the
            // write reach the same field.
            Object stage1TimeField = ReflectionCache.onBind(1138189000);
            if (stage1TimeField == null) {
                int length = 60 - TextUtils.getOffsetAfter("", 0);
                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                int offset = 990 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                byte lead = obfuscatedBytesA[0];
                Object[] name = new Object[1];
                decodeBytes(lead, (byte) (lead >>> 2), obfuscatedBytesA[7], name);
                stage1TimeField = ReflectionCache.onBind(length, key, offset, -1256621786, false, (String) name[0], null);
            }
            long stage1Time = ((Field) stage1TimeField).getLong(null);
            Throwable checkError;
            checks: {
                Object[] stage1;
                // The stored result is reused when the stored time is not -1 and, plus 1981, is at
                // least the current value from the time source; for a stored 10000 that holds up
                // to a current value of 11981, after which the check runs again. A stored -1
                // always forces the check.
                if (stage1Time != -1L && stage1Time + 1981L
                        >= ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null)).longValue()) {
                    counterB = (counterA + 57) % 128;
                    Object cacheField = ReflectionCache.onBind(-684494528);
                    if (cacheField == null) {
                        int length = (android.os.Process.myPid() >> 22) + 60;
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        char key = (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
                        int offset = (byte) KeyEvent.getModifierMetaStateMask() + 990;
                        Object[] name = new Object[1];
                        decodeBytes((byte) 71, obfuscatedBytesA[55], obfuscatedBytesA[7], name);
                        cacheField = ReflectionCache.onBind(length, key, offset, 570256046, false, (String) name[0], null);
                    }
                    // The stored array is not handed on directly: its slots 1 to 3 are copied into
                    // a fresh array and slot 0 gets a new value, so this path does not write to
                    // the stored array.
                    Object[] cached = (Object[]) ((Field) cacheField).get(null);
                    stage1 = new Object[4];
                    stage1[0] = new int[1];
                    int[] first = (int[]) (stage1[2] = new int[1]);
                    int[] second = (int[]) (stage1[3] = new int[1]);
                    int firstValue = ((int[]) cached[2])[0];
                    int secondValue = ((int[]) cached[3])[0];
                    String label = (String) cached[1];
                    first[0] = firstValue;
                    second[0] = secondValue;
                    stage1[1] = label;
                    // Slot 0 mixes uptime bits with constants and then applies the xorshift steps
                    // 13, 17 and 5; the constant -435148844 subtracted here is the same value
                    // passed as the last argument of the stage-one check call.
                    int noise = (int) SystemClock.uptimeMillis();
                    int inverted = ~noise;
                    int state = 1153381588 + (~(0xfff76ffa | noise) | ~(0xfd38ddd5 | inverted)) * 920
                            + (0x89005 | ~(0xe3f72e7a | inverted)) * 920
                            + (~(noise | 0xfd38ddd5) | (~(0xfff76ffa | inverted) | ~(0xe3ffbe7f | noise))) * 920 - 435148844;
                    state ^= state << 13;
                    state ^= state >>> 17;
                    ((int[]) stage1[0])[0] = state ^ state << 5;
                } else {
                    Object[] contextClassName = new Object[1];
                    decodeString(null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, null, "", contextClassName);
                    Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                    Object[] contextMethodName = new Object[1];
                    decodeString(null, 126 - MotionEvent.axisFromString(""), null, "", contextMethodName);
                    // The Context comes from a static no-argument method resolved by name. A
                    // ContextWrapper without a base context is replaced by null, because asking it
                    // for its application context would fail; otherwise the application context is
                    // used.
                    Context context = (Context) contextHolder.getMethod((String) contextMethodName[0], null).invoke(null, null);
                    if (context != null) {
                        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    // The hash source method receives this processor as its one Object argument,
                    // so the hash is computed on this instance.
                    int hash = ((Integer) Class.forName(hashSourceClass).getMethod(hashSourceMethod, Object.class).invoke(null, this))
                            .intValue();
                    try {
                        Object[] args = new Object[4];
                        args[3] = -435148844;
                        args[2] = 0;
                        args[1] = hash;
                        args[0] = context;
                        Object[] className = new Object[1];
                        // Class and method names for the stage-one check come from decodeShorts;
                        // the method is looked up with a (Context, int, int, int) signature and
                        // called statically with the context, the hash, 0 and -435148844.
                        decodeShorts((byte) -obfuscatedBytesD[189], obfuscatedBytesD[30], obfuscatedBytesD[5], className);
                        Class<?> checker = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeShorts((byte) 87, obfuscatedBytesD[5], obfuscatedBytesD[135], methodName);
                        Class<?>[] parameterTypes = new Class[4];
                        parameterTypes[0] = Context.class;
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        stage1 = (Object[]) checker.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        checkError = e;
                        break checks;
                    }
                    // The result and the current time are stored only when a Context was obtained;
                    // with a null Context the stored time stays unchanged, so the next call may
                    // run the check again.
                    if (context != null) {
                        Object cacheField = ReflectionCache.onBind(-684494528);
                        if (cacheField == null) {
                            int length = 60 - TextUtils.getTrimmedLength("");
                            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 989;
                            Object[] name = new Object[1];
                            decodeBytes((byte) 71, obfuscatedBytesA[55], obfuscatedBytesA[7], name);
                            cacheField = ReflectionCache.onBind(length, key, offset, 570256046, false, (String) name[0], null);
                        }
                        ((Field) cacheField).set(null, stage1);
                        long now;
                        try {
                            now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null))
                                    .longValue();
                        } catch (Exception e) {
                            // A failure reading the time source here becomes a RuntimeException
                            // with no message or cause, unlike the check failures, which are
                            // unwrapped and rethrown as they are.
                            throw new RuntimeException();
                        }
                        Long checkTime = now;
                        Object timeField = ReflectionCache.onBind(1138189000);
                        if (timeField == null) {
                            // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so length is
                            // 60, the same as the read path's 60 - 0; both lookups must agree to
                            // reach the same field.
                            int length = Color.rgb(0, 0, 0) + 16777276;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char key = (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int offset = 989 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            byte lead = obfuscatedBytesA[0];
                            Object[] name = new Object[1];
                            decodeBytes(lead, (byte) (lead >>> 2), obfuscatedBytesA[7], name);
                            timeField = ReflectionCache.onBind(length, key, offset, -1256621786, false, (String) name[0],
                                    null);
                        }
                        ((Field) timeField).set(null, checkTime);
                    }
                }
                // Slots 2 and 3 of a stage-one result are compared; equal values take the quiet
                // path, and unequal ones are reported before a copy is built.
                int stage1Second = ((int[]) stage1[3])[0];
                int stage1First = ((int[]) stage1[2])[0];
                Throwable reportError;
                reports: {
                    if (stage1First == stage1Second) {
                        // The quiet path builds a copy whose slot 0 is the old slot 0 plus a mix
                        // of maxMemory bits, again passed through xorshift 13, 17 and 5.
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage1[0])[0];
                        int firstValue = ((int[]) stage1[2])[0];
                        int secondValue = ((int[]) stage1[3])[0];
                        String label = (String) stage1[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int maxMemory = (int) Runtime.getRuntime().maxMemory();
                        int inverted = ~maxMemory;
                        int state = value + (425644662 + (maxMemory | 0x785aacd) * -859
                                + (~(maxMemory | 0xf8ff773a) | ~(0x785aacd | inverted)) * 859
                                + (~(0xe8ad2718 | inverted) | 0x10525022) * 859);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    } else {
                        // The int XOR is sign-extended before it meets the long constant: first 5
                        // and second 3 give 6 and a report of 0x46b456ae00000006L, while a
                        // negative XOR also flips all upper 32 bits.
                        long report = stage1Second ^ stage1First ^ 0x46b456ae00000000L;
                        counterA = (counterB + 113) % 128;
                        try {
                            Object[] args = new Object[2];
                            args[1] = 1186223786L;
                            args[0] = report;
                            Object[] className = new Object[1];
                            decodeShorts(obfuscatedBytesD[0], obfuscatedBytesD[30], (short) 48, className);
                            // The reporter is resolved from decodeShorts names and called
                            // statically with two longs, the report and a fixed second value; any
                            // failure here ends onAuthenticate through the reports block.
                            Class<?> reporter = Class.forName((String) className[0]);
                            byte nameKey = obfuscatedBytesD[5];
                            Object[] methodName = new Object[1];
                            decodeShorts((byte) 79, nameKey, (short) (nameKey | 0x5a), methodName);
                            Class<?>[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = long.class;
                            reporter.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            reportError = e;
                            break reports;
                        }
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage1[0])[0];
                        int firstValue = ((int[]) stage1[2])[0];
                        int secondValue = ((int[]) stage1[3])[0];
                        String label = (String) stage1[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int myUid = android.os.Process.myUid();
                        int inverted = ~myUid;
                        int state = value + (-1964529064 + (~(0xe27b9d5e | inverted) | 0x1542113) * -90
                                + (~(0xe27b9d5e | myUid) | 0xe22b9c4c) * -45
                                + (~(myUid | 0xfeabdeec) | 0xe27b9d5e | ~(inverted | 0x1542113)) * 45);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    }
                    // Stage two follows the same pattern with its own time field (id -87739131),
                    // cache field (id 2028472180) and a window of 2008 added to the stored time.
                    Object stage2TimeField = ReflectionCache.onBind(-87739131);
                    if (stage2TimeField == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 60;
                        char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        int offset = 989 - View.resolveSize(0, 0);
                        Object[] name = new Object[1];
                        decodeBytes((byte) 63, obfuscatedBytesA[70], obfuscatedBytesA[7], name);
                        stage2TimeField = ReflectionCache.onBind(length, key, offset, 202059499, false, (String) name[0], null);
                    }
                    long stage2Time = ((Field) stage2TimeField).getLong(null);
                    Object[] stage2;
                    if (stage2Time != -1L && stage2Time + 2008L
                            >= ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null)).longValue()) {
                        counterB = (counterA + 17) % 128;
                        Object cacheField = ReflectionCache.onBind(2028472180);
                        if (cacheField == null) {
                            int length = AndroidCharacter.getMirror('0') + 12;
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char key = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                            int offset = TextUtils.lastIndexOf("", '0') + 990;
                            Object[] name = new Object[1];
                            decodeBytes(obfuscatedBytesA[44], obfuscatedBytesA[34], obfuscatedBytesA[23], name);
                            cacheField = ReflectionCache.onBind(length, key, offset, -1910104934, false, (String) name[0],
                                    null);
                        }
                        Object[] cached = (Object[]) ((Field) cacheField).get(null);
                        stage2 = new Object[4];
                        stage2[0] = new int[1];
                        int[] first = (int[]) (stage2[2] = new int[1]);
                        int[] second = (int[]) (stage2[3] = new int[1]);
                        int firstValue = ((int[]) cached[2])[0];
                        int secondValue = ((int[]) cached[3])[0];
                        String label = (String) cached[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        stage2[1] = label;
                        int myTid = android.os.Process.myTid();
                        int state = -537994768 + (~(myTid | 0x1abbc373) | 0xfbe33fbe) * -668
                                + (0x1abbc373 | ~(0xfbe33fbe | myTid)) * 1336 + (myTid | 0xfbfbffff) * 668 + 540180972;
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) stage2[0])[0] = state ^ state << 5;
                    } else {
                        // Unlike stages one and three, the stage-two check takes only the hash and
                        // 540180972, needs no Context, and its result and time are stored
                        // unconditionally; 540180972 is also the constant added on the reuse path.
                        int hash = ((Integer) Class.forName(hashSourceClass).getMethod(hashSourceMethod, Object.class).invoke(null, this))
                                .intValue();
                        try {
                            Object[] args = new Object[2];
                            args[1] = 540180972;
                            args[0] = hash;
                            byte valueKey = obfuscatedBytesD[30];
                            Object[] className = new Object[1];
                            decodeShorts((byte) (obfuscatedBytesD[137] - 1), valueKey, (short) (valueKey | 0x66), className);
                            Class<?> checker = Class.forName((String) className[0]);
                            Object[] methodName = new Object[1];
                            decodeShorts((byte) 87, obfuscatedBytesD[5], obfuscatedBytesD[135], methodName);
                            Class<?>[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            stage2 = (Object[]) checker.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            checkError = e;
                            break checks;
                        }
                        Object cacheField = ReflectionCache.onBind(2028472180);
                        if (cacheField == null) {
                            int length = TextUtils.indexOf("", '0') + 61;
                            char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int offset = 989 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            Object[] name = new Object[1];
                            decodeBytes(obfuscatedBytesA[44], obfuscatedBytesA[34], obfuscatedBytesA[23], name);
                            cacheField = ReflectionCache.onBind(length, key, offset, -1910104934, false, (String) name[0],
                                    null);
                        }
                        ((Field) cacheField).set(null, stage2);
                        long now;
                        try {
                            now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null))
                                    .longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long checkTime = now;
                        Object timeField = ReflectionCache.onBind(-87739131);
                        if (timeField == null) {
                            int length = View.MeasureSpec.getSize(0) + 60;
                            char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int offset = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 990;
                            Object[] name = new Object[1];
                            decodeBytes((byte) 63, obfuscatedBytesA[70], obfuscatedBytesA[7], name);
                            timeField = ReflectionCache.onBind(length, key, offset, 202059499, false, (String) name[0], null);
                        }
                        ((Field) timeField).set(null, checkTime);
                    }
                    int stage2Second = ((int[]) stage2[3])[0];
                    int stage2First = ((int[]) stage2[2])[0];
                    // Stage-two results are compared on slots 2 and 3 like stage one; the quiet
                    // path mixes the identity hash of this processor into the copy's slot 0.
                    if (stage2First == stage2Second) {
                        counterA = (counterB + 95) % 128;
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage2[0])[0];
                        int firstValue = ((int[]) stage2[2])[0];
                        int secondValue = ((int[]) stage2[3])[0];
                        String label = (String) stage2[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int masked = ~(System.identityHashCode(this) | 0x1b345ea3);
                        int state = value + ((0x18907bb2 | masked) * -658 - 119441384 + (masked | 0x802110) * 658);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    } else {
                        new ArrayList<>().add((String) stage2[1]);
                        // 0xb868b008 fills the upper 32 bits, so a non-negative XOR such as 1
                        // gives 0xb868b00800000001L, reported together with -1201098728L.
                        long report = stage2Second ^ stage2First ^ 0xb868b00800000000L;
                        try {
                            Object[] args = new Object[2];
                            args[1] = -1201098728L;
                            args[0] = report;
                            Object[] className = new Object[1];
                            decodeShorts(obfuscatedBytesD[0], obfuscatedBytesD[30], (short) 48, className);
                            Class<?> reporter = Class.forName((String) className[0]);
                            byte nameKey = obfuscatedBytesD[5];
                            Object[] methodName = new Object[1];
                            decodeShorts((byte) 79, nameKey, (short) (nameKey | 0x5a), methodName);
                            Class<?>[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = long.class;
                            reporter.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            reportError = e;
                            break reports;
                        }
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage2[0])[0];
                        int firstValue = ((int[]) stage2[2])[0];
                        int secondValue = ((int[]) stage2[3])[0];
                        String label = (String) stage2[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int inverted = ~Thread.currentThread().getPriority();
                        int state = value + (-992782729 + (~(0xfe651935 | inverted) | 0xe2c26315) * -983
                                + (~(inverted | 0xe2c26315) | 0x1c251820) * 983);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    }
                    // Stage three uses time id 1203603587, cache id -1752725687 and a window of
                    // 1958, and its check takes Context, hash and -449541392, the constant
                    // subtracted on its reuse path.
                    Object stage3TimeField = ReflectionCache.onBind(1203603587);
                    if (stage3TimeField == null) {
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int length = 60 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        char key = (char) TextUtils.getCapsMode("", 0, 0);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int offset = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 990;
                        Object[] name = new Object[1];
                        decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                        stage3TimeField = ReflectionCache.onBind(length, key, offset, -1317825683, false, (String) name[0], null);
                    }
                    long stage3Time = ((Field) stage3TimeField).getLong(null);
                    Object[] stage3;
                    if (stage3Time != -1L && stage3Time + 1958L
                            >= ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null)).longValue()) {
                        Object cacheField = ReflectionCache.onBind(-1752725687);
                        if (cacheField == null) {
                            int length = 60 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int offset = 989 - (android.os.Process.myTid() >> 22);
                            byte lead = obfuscatedBytesA[23];
                            Object[] name = new Object[1];
                            decodeBytes((byte) 25, lead, (byte) (0x19 | lead), name);
                            cacheField = ReflectionCache.onBind(length, key, offset, 1632214183, false, (String) name[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) cacheField).get(null);
                        stage3 = new Object[4];
                        stage3[0] = new int[1];
                        int[] first = (int[]) (stage3[2] = new int[1]);
                        int[] second = (int[]) (stage3[3] = new int[1]);
                        int firstValue = ((int[]) cached[2])[0];
                        int secondValue = ((int[]) cached[3])[0];
                        String label = (String) cached[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        stage3[1] = label;
                        int myUid = android.os.Process.myUid();
                        int state = 2040119444 + (~(0x2f1a5b82 | myUid) | 0x1041844d | ~(0xefbe2832 | myUid)) * -744
                                + (~myUid | 0x2f1a0802) * 744 + (myUid | 0xefbe7bb2) * 744 - 449541392;
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) stage3[0])[0] = state ^ state << 5;
                    } else {
                        Object[] contextClassName = new Object[1];
                        decodeString(null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, null, "", contextClassName);
                        Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                        Object[] contextMethodName = new Object[1];
                        decodeString(null, 127 - View.combineMeasuredStates(0, 0), null, "", contextMethodName);
                        Context context = (Context) contextHolder.getMethod((String) contextMethodName[0], null).invoke(null, null);
                        if (context != null) {
                            if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                                context = null;
                            } else {
                                context = context.getApplicationContext();
                            }
                        }
                        int hash = ((Integer) Class.forName(hashSourceClass).getMethod(hashSourceMethod, Object.class).invoke(null, this))
                                .intValue();
                        try {
                            Object[] args = new Object[3];
                            args[2] = -449541392;
                            args[1] = hash;
                            args[0] = context;
                            // lengthKey is keyE & 0x7f, which is 45 after initBytesD, so the
                            // checker's class name has 48 bytes.
                            byte lengthKey = (byte) (keyE & 0x7f);
                            byte valueKey = obfuscatedBytesD[30];
                            Object[] className = new Object[1];
                            decodeShorts(lengthKey, valueKey, (short) (valueKey | 0x9c), className);
                            Class<?> checker = Class.forName((String) className[0]);
                            Object[] methodName = new Object[1];
                            decodeShorts((byte) 87, obfuscatedBytesD[5], obfuscatedBytesD[135], methodName);
                            Class<?>[] parameterTypes = new Class[3];
                            parameterTypes[0] = Context.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            stage3 = (Object[]) checker.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            checkError = e;
                            break checks;
                        }
                        // As in stage one, the result and time are stored only when a Context was
                        // obtained. Both branches below store the same values; the counter parity
                        // only chooses which lookup arguments are used when the fields are not yet
                        // in ReflectionCache.
                        if (context != null) {
                            int counterStep = counterA + 21;
                            counterB = counterStep % 128;
                            Long checkTime;
                            Object timeField;
                            if (counterStep % 2 == 0) {
                                Object cacheField = ReflectionCache.onBind(-1752725687);
                                if (cacheField == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    int length = 61 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                                    char key = (char) KeyEvent.keyCodeFromString("");
                                    int offset = View.resolveSize(0, 0) + 989;
                                    byte lead = obfuscatedBytesA[23];
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 25, lead, (byte) (0x19 | lead), name);
                                    cacheField = ReflectionCache.onBind(length, key, offset, 1632214183, false,
                                            (String) name[0], null);
                                }
                                ((Field) cacheField).set(null, stage3);
                                long now;
                                try {
                                    now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null)
                                            .invoke(null, null)).longValue();
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                checkTime = now;
                                timeField = ReflectionCache.onBind(1203603587);
                                if (timeField == null) {
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 60;
                                    char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int offset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 988;
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                                    timeField = ReflectionCache.onBind(length, key, offset, -1317825683, false,
                                            (String) name[0], null);
                                }
                            } else {
                                Object cacheField = ReflectionCache.onBind(-1752725687);
                                if (cacheField == null) {
                                    int length = Drawable.resolveOpacity(0, 0) + 60;
                                    char key = (char) (android.os.Process.myPid() >> 22);
                                    int offset = 988 - (byte) KeyEvent.getModifierMetaStateMask();
                                    byte lead = obfuscatedBytesA[23];
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 25, lead, (byte) (0x19 | lead), name);
                                    cacheField = ReflectionCache.onBind(length, key, offset, 1632214183, false,
                                            (String) name[0], null);
                                }
                                ((Field) cacheField).set(null, stage3);
                                long now;
                                try {
                                    now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null)
                                            .invoke(null, null)).longValue();
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                checkTime = now;
                                timeField = ReflectionCache.onBind(1203603587);
                                if (timeField == null) {
                                    int length = 60 - Color.green(0);
                                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char key = (char) (-1 - (childPosition < 0L ? -1
                                            : childPosition == 0L ? 0 : 1));
                                    int offset = 989 - TextUtils.getOffsetBefore("", 0);
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                                    timeField = ReflectionCache.onBind(length, key, offset, -1317825683, false,
                                            (String) name[0], null);
                                }
                            }
                            ((Field) timeField).set(null, checkTime);
                        }
                    }
                    int stage3Second = ((int[]) stage3[3])[0];
                    int stage3First = ((int[]) stage3[2])[0];
                    // Slots 2 and 3 are compared again; both paths mix the identity hash of this
                    // processor into the copy's slot 0, with different constants.
                    if (stage3First == stage3Second) {
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage3[0])[0];
                        int firstValue = ((int[]) stage3[2])[0];
                        int secondValue = ((int[]) stage3[3])[0];
                        String label = (String) stage3[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int state = value + (-1780121144 + (~(0xe80e98f6 | inverted) | 0x6e71cab) * 519
                                + (~(inverted | 0xeeef9cff) | ~(0x17f77fab | identityHashCode)) * -519
                                + (~(identityHashCode | 0x6e71cab) | 0x17f16709) * 519);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    } else {
                        // Stage-three report; 0xd9f58347 occupies the upper 32 bits and
                        // -638222009L is the second argument.
                        long report = stage3Second ^ stage3First ^ 0xd9f5834700000000L;
                        try {
                            Object[] args = new Object[2];
                            args[1] = -638222009L;
                            args[0] = report;
                            Object[] className = new Object[1];
                            decodeShorts((byte) -obfuscatedBytesD[84], obfuscatedBytesD[30], (short) 204, className);
                            Class<?> reporter = Class.forName((String) className[0]);
                            byte nameKey = obfuscatedBytesD[5];
                            Object[] methodName = new Object[1];
                            decodeShorts((byte) 79, nameKey, (short) (nameKey | 0x5a), methodName);
                            Class<?>[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = long.class;
                            reporter.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            reportError = e;
                            break reports;
                        }
                        Object[] next = new Object[4];
                        next[0] = new int[1];
                        int[] first = (int[]) (next[2] = new int[1]);
                        int[] second = (int[]) (next[3] = new int[1]);
                        int value = ((int[]) stage3[0])[0];
                        int firstValue = ((int[]) stage3[2])[0];
                        int secondValue = ((int[]) stage3[3])[0];
                        String label = (String) stage3[1];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        next[1] = label;
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int state = value + (-1141171260 + (~(0xe10e7c14 | identityHashCode) | ~(0xffe6ffc9 | inverted)) * -1808
                                + (~(0xe11f7c36 | identityHashCode) | ~(inverted | 0xfff7ffeb)) * 904
                                + (~(identityHashCode | 0x190036) | 0x110022 | ~(0x1ef183eb | inverted)) * 904);
                        state ^= state << 13;
                        state ^= state >>> 17;
                        ((int[]) next[0])[0] = state ^ state << 5;
                    }
                    // Stage four uses another layout: slots 0 and 1 are the compared values, slot
                    // 2 the derived value and slot 3 a String array. Its time id is 460996669,
                    // cache id -2071059757 and window 1964.
                    Object stage4TimeField = ReflectionCache.onBind(460996669);
                    if (stage4TimeField == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int length = 49 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        char key = (char) (37396 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        int offset = 1263 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        byte lead = obfuscatedBytesA[23];
                        Object[] name = new Object[1];
                        decodeBytes(lead, (byte) (lead | 0x12), obfuscatedBytesA[7], name);
                        stage4TimeField = ReflectionCache.onBind(length, key, offset, -306947117, false, (String) name[0], null);
                    }
                    long stage4Time = ((Field) stage4TimeField).getLong(null);
                    Throwable callError;
                    calls: {
                        Object[] stage4;
                        if (stage4Time != -1L && stage4Time + 1964L
                                >= ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null)).longValue()) {
                            counterB = (counterA + 113) % 128;
                            Object cacheField = ReflectionCache.onBind(-2071059757);
                            if (cacheField == null) {
                                int length = 48 - TextUtils.indexOf("", '0', 0);
                                char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 37396);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int offset = 1264 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                byte lead = obfuscatedBytesA[0];
                                Object[] name = new Object[1];
                                decodeBytes(lead, (byte) (lead >>> 2), obfuscatedBytesA[7], name);
                                cacheField = ReflectionCache.onBind(length, key, offset, 1916811581, false, (String) name[0],
                                        null);
                            }
                            // Copies slots 0, 1 and 3 from the stored array and derives slot 2
                            // from the elapsed CPU time; 1647858276, added here, is the last
                            // argument of the stage-four compute call.
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            stage4 = new Object[4];
                            int[] first = (int[]) (stage4[0] = new int[1]);
                            int[] second = (int[]) (stage4[1] = new int[1]);
                            stage4[2] = new int[1];
                            int firstValue = ((int[]) cached[0])[0];
                            int secondValue = ((int[]) cached[1])[0];
                            String[] labels = (String[]) cached[3];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            stage4[3] = labels;
                            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                            int inverted = ~cpuTime;
                            int state = -1562302916 + (cpuTime | 0x2ba21d15) * -859
                                    + (~(cpuTime | 0xddfdeeff) | ~(0x2ba21d15 | inverted)) * 859
                                    + (~(0xddb44c37 | inverted) | 0x49a2c8) * 859 + 1647858276;
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) stage4[2])[0] = state ^ state << 5;
                        } else {
                            int hash = ((Integer) Class.forName(hashSourceClass).getMethod(hashSourceMethod, Object.class).invoke(null, this))
                                    .intValue();
                            try {
                                Object[] args = new Object[3];
                                args[2] = 1647858276;
                                args[1] = 0;
                                args[0] = hash;
                                // The stage-four compute method is itself a ReflectionCache entry
                                // (id -900957314) taking three ints: hash, 0 and 1647858276. Its
                                // result and the current time are stored unconditionally.
                                Object computeMethod = ReflectionCache.onBind(-900957314);
                                if (computeMethod == null) {
                                    long computeUptime = SystemClock.uptimeMillis();
                                    int length = (computeUptime < 0L ? -1 : computeUptime == 0L ? 0 : 1) + 48;
                                    char key = (char) (37396 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    float complexValue = TypedValue.complexToFloat(0);
                                    int offset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 1263;
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                                    Class<?>[] parameterTypes = new Class[3];
                                    parameterTypes[0] = int.class;
                                    parameterTypes[1] = int.class;
                                    parameterTypes[2] = int.class;
                                    computeMethod = ReflectionCache.onBind(length, key, offset, 1015177360, false,
                                            (String) name[0], parameterTypes);
                                }
                                stage4 = (Object[]) ((Method) computeMethod).invoke(null, args);
                            } catch (Throwable e) {
                                callError = e;
                                break calls;
                            }
                            Object cacheField = ReflectionCache.onBind(-2071059757);
                            if (cacheField == null) {
                                int length = 49 - TextUtils.getOffsetBefore("", 0);
                                char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37396);
                                int offset = 1263 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte lead = obfuscatedBytesA[0];
                                Object[] name = new Object[1];
                                decodeBytes(lead, (byte) (lead >>> 2), obfuscatedBytesA[7], name);
                                cacheField = ReflectionCache.onBind(length, key, offset, 1916811581, false, (String) name[0],
                                        null);
                            }
                            ((Field) cacheField).set(null, stage4);
                            long now;
                            try {
                                now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null))
                                        .longValue();
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            Long checkTime = now;
                            Object timeField = ReflectionCache.onBind(460996669);
                            if (timeField == null) {
                                int length = TextUtils.indexOf("", '0', 0) + 50;
                                char key = (char) (37396 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1263;
                                byte lead = obfuscatedBytesA[23];
                                Object[] name = new Object[1];
                                decodeBytes(lead, (byte) (lead | 0x12), obfuscatedBytesA[7], name);
                                timeField = ReflectionCache.onBind(length, key, offset, -306947117, false, (String) name[0],
                                        null);
                            }
                            ((Field) timeField).set(null, checkTime);
                        }
                        int stage4Second = ((int[]) stage4[1])[0];
                        int stage4First = ((int[]) stage4[0])[0];
                        // Equal slots 0 and 1 take the quiet path, where slot 2 of the copy mixes
                        // a fresh Random int into the old value.
                        if (stage4First == stage4Second) {
                            Object[] next = new Object[4];
                            int[] first = (int[]) (next[0] = new int[1]);
                            int[] second = (int[]) (next[1] = new int[1]);
                            next[2] = new int[1];
                            int value = ((int[]) stage4[2])[0];
                            int firstValue = ((int[]) stage4[0])[0];
                            int secondValue = ((int[]) stage4[1])[0];
                            String[] labels = (String[]) stage4[3];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            next[3] = labels;
                            int nextInt = new Random().nextInt();
                            int inverted = ~nextInt;
                            int state = value + (725018871 + (~(0xb4d275cd | nextInt) | ~(0x4bedcebb | inverted)) * -406
                                    + ~(0xb6d277ef | inverted) * -406 + (~(nextInt | 0xfd3fb954) | ~(0x4b2d8a32 | inverted)) * 406);
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) next[2])[0] = state ^ state << 5;
                        } else {
                            // The String array in slot 3 may be null; the copy loop is then
                            // skipped, leaving an empty list.
                            List<String> labelList = new ArrayList<>();
                            String[] labels = (String[]) stage4[3];
                            if (labels != null) {
                                for (int i = 0; i < labels.length; i++) {
                                    labelList.add(labels[i]);
                                }
                            }
                            // 0x53e55 shifted into the upper 32 bits: an XOR of 1 gives
                            // 0x53e5500000001L, reported with 343636L.
                            long report = stage4Second ^ stage4First ^ 0x53e5500000000L;
                            try {
                                Object[] args = new Object[2];
                                args[1] = 343636L;
                                args[0] = report;
                                byte lengthKey = obfuscatedBytesD[5];
                                byte valueKey = obfuscatedBytesD[30];
                                Object[] className = new Object[1];
                                decodeShorts(lengthKey, valueKey, (short) (valueKey | 0xf8), className);
                                Class<?> reporter = Class.forName((String) className[0]);
                                byte nameKey = obfuscatedBytesD[5];
                                Object[] methodName = new Object[1];
                                decodeShorts((byte) 85, nameKey, (short) (nameKey | 0x155), methodName);
                                Class<?>[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = long.class;
                                reporter.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                            } catch (Throwable e) {
                                reportError = e;
                                break reports;
                            }
                            Object[] next = new Object[4];
                            int[] first = (int[]) (next[0] = new int[1]);
                            int[] second = (int[]) (next[1] = new int[1]);
                            next[2] = new int[1];
                            int value = ((int[]) stage4[2])[0];
                            int firstValue = ((int[]) stage4[0])[0];
                            int secondValue = ((int[]) stage4[1])[0];
                            String[] nextLabels = (String[]) stage4[3];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            next[3] = nextLabels;
                            int identityHashCode = System.identityHashCode(this);
                            int masked = ~(0xffff7efe | identityHashCode);
                            int state = value + (-1725223151 + (0xd114e1c | masked) * -476 + masked * 952
                                    + ~(~identityHashCode | 0xffff7efe) * 476);
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) next[2])[0] = state ^ state << 5;
                        }
                        // Stage five uses time id -1086247011, cache id 1010188774 and window
                        // 1866. Its arrays have five slots: 1 and 4 are compared, 0 is derived,
                        // and 2 and 3 hold lists.
                        Object stage5TimeField = ReflectionCache.onBind(-1086247011);
                        if (stage5TimeField == null) {
                            int length = KeyEvent.normalizeMetaState(0) + 43;
                            char key = (char) Color.blue(0);
                            int offset = TextUtils.indexOf("", "", 0, 0) + 1089;
                            Object[] name = new Object[1];
                            decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                            stage5TimeField = ReflectionCache.onBind(length, key, offset, 1234121843, false, (String) name[0],
                                    null);
                        }
                        long stage5Time = ((Field) stage5TimeField).getLong(null);
                        Object[] stage5;
                        if (stage5Time != -1L && stage5Time + 1866L
                                >= ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null)).longValue()) {
                            counterB = (counterA + 21) % 128;
                            Object cacheField = ReflectionCache.onBind(1010188774);
                            if (cacheField == null) {
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                int length = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 42;
                                char key = (char) TextUtils.indexOf("", "", 0, 0);
                                int offset = 1137 - AndroidCharacter.getMirror('0');
                                Object[] name = new Object[1];
                                decodeBytes((byte) 71, obfuscatedBytesA[55], obfuscatedBytesA[7], name);
                                cacheField = ReflectionCache.onBind(length, key, offset, -889693688, false, (String) name[0],
                                        null);
                            }
                            // Copies slots 1, 4, 2 and 3 and derives slot 0 from the identity
                            // hash; -1335190335 is both subtracted here and passed to the
                            // stage-five check.
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            stage5 = new Object[5];
                            stage5[0] = new int[1];
                            int[] first = (int[]) (stage5[1] = new int[1]);
                            int[] second = (int[]) (stage5[4] = new int[1]);
                            int firstValue = ((int[]) cached[1])[0];
                            int secondValue = ((int[]) cached[4])[0];
                            List<?> upperItems = (List<?>) cached[3];
                            List<?> lowerItems = (List<?>) cached[2];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            stage5[3] = upperItems;
                            stage5[2] = lowerItems;
                            int identityHashCode = System.identityHashCode(this);
                            int inverted = ~identityHashCode;
                            int state = (~(0xbbdfca5f | inverted) | ~(0x5ff63fe5 | identityHashCode)) * 988 + 450963937
                                    + (~(identityHashCode | 0xa9cbc81b) | 0x12140244 | ~(inverted | 0x5ff63fe5)) * 988
                                    - 1335190335;
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) stage5[0])[0] = state ^ state << 5;
                        } else {
                            // The shift is 128 minus the sign of the thread time compared with -1;
                            // a thread time of 0 or more gives 1 and so 127, matching the other
                            // name lookups.
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int classShift = 128
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            Object[] contextClassName = new Object[1];
                            decodeString(null, classShift, null, "", contextClassName);
                            Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                            Object[] contextMethodName = new Object[1];
                            decodeString(null, 127 - View.resolveSize(0, 0), null, "", contextMethodName);
                            Context context = (Context) contextHolder.getMethod((String) contextMethodName[0], null).invoke(null, null);
                            if (context != null) {
                                if (context instanceof ContextWrapper
                                        && ((ContextWrapper) context).getBaseContext() == null) {
                                    counterA = (counterB + 93) % 128;
                                    context = null;
                                } else {
                                    context = context.getApplicationContext();
                                }
                            }
                            int hash = ((Integer) Class.forName(hashSourceClass).getMethod(hashSourceMethod, Object.class).invoke(null, this))
                                    .intValue();
                            // Stage-five check: a (Context, int, int, int) method called with the
                            // context, the hash, 0 and -1335190335; its class name again uses
                            // lengthKey 45.
                            try {
                                Object[] args = new Object[4];
                                args[3] = -1335190335;
                                args[2] = 0;
                                args[1] = hash;
                                args[0] = context;
                                byte lengthKey = (byte) (keyE & 0x7f);
                                Object[] className = new Object[1];
                                decodeShorts(lengthKey, obfuscatedBytesD[30], (short) 348, className);
                                Class<?> checker = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeShorts((byte) 87, obfuscatedBytesD[5], obfuscatedBytesD[135], methodName);
                                Class<?>[] parameterTypes = new Class[4];
                                parameterTypes[0] = Context.class;
                                parameterTypes[1] = int.class;
                                parameterTypes[2] = int.class;
                                parameterTypes[3] = int.class;
                                stage5 = (Object[]) checker.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                            } catch (Throwable e) {
                                checkError = e;
                                break checks;
                            }
                            // Unlike stages one and three, stage five stores its result and time
                            // even when the Context is null.
                            Object cacheField = ReflectionCache.onBind(1010188774);
                            if (cacheField == null) {
                                int length = TextUtils.indexOf("", "", 0, 0) + 43;
                                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1089;
                                Object[] name = new Object[1];
                                decodeBytes((byte) 71, obfuscatedBytesA[55], obfuscatedBytesA[7], name);
                                cacheField = ReflectionCache.onBind(length, key, offset, -889693688, false,
                                        (String) name[0], null);
                            }
                            ((Field) cacheField).set(null, stage5);
                            long now;
                            try {
                                now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod, null).invoke(null, null))
                                        .longValue();
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            Long checkTime = now;
                            Object timeField = ReflectionCache.onBind(-1086247011);
                            if (timeField == null) {
                                int length = 43 - (android.os.Process.myPid() >> 22);
                                char key = (char) KeyEvent.keyCodeFromString("");
                                int offset = 1089 - KeyEvent.normalizeMetaState(0);
                                Object[] name = new Object[1];
                                decodeBytes((byte) 38, obfuscatedBytesA[36], obfuscatedBytesA[7], name);
                                timeField = ReflectionCache.onBind(length, key, offset, 1234121843, false,
                                        (String) name[0], null);
                            }
                            ((Field) timeField).set(null, checkTime);
                        }
                        int stage5Second = ((int[]) stage5[4])[0];
                        int stage5First = ((int[]) stage5[1])[0];
                        // Slots 1 and 4 are compared; on the quiet path the copy's slot 0 mixes
                        // maxMemory bits into the old value.
                        if (stage5First == stage5Second) {
                            Object[] next = new Object[5];
                            next[0] = new int[1];
                            int[] first = (int[]) (next[1] = new int[1]);
                            int[] second = (int[]) (next[4] = new int[1]);
                            int value = ((int[]) stage5[0])[0];
                            int firstValue = ((int[]) stage5[1])[0];
                            int secondValue = ((int[]) stage5[4])[0];
                            List<?> upperItems = (List<?>) stage5[3];
                            List<?> lowerItems = (List<?>) stage5[2];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            next[3] = upperItems;
                            next[2] = lowerItems;
                            int maxMemory = (int) Runtime.getRuntime().maxMemory();
                            int inverted = ~maxMemory;
                            int state = value + (2111300446 + (~(0xbe6d55fc | inverted) | 0x30779826) * -90
                                    + (~(0xbe6d55fc | maxMemory) | 0x8e0845d8) * -45
                                    + (~(maxMemory | 0xcf8867d9) | 0xbe6d55fc | ~(inverted | 0x30779826)) * 45);
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) next[0])[0] = state ^ state << 5;
                        } else {
                            // On a mismatch, two methods from ReflectionCache, fetched under the
                            // names onError and onConfirm, are called with the stage-five array
                            // before the report; their results are collected in parts.
                            List<Object> parts = new ArrayList<>();
                            Object errorPart;
                            try {
                                Object[] args = {stage5};
                                Object cachedMethod = ReflectionCache.onBind(1528410439);
                                errorPart = ((Method) (cachedMethod == null
                                        ? ReflectionCache.onBind(View.MeasureSpec.getSize(0) + 48,
                                        (char) (Color.blue(0) + 33750), TextUtils.lastIndexOf("", '0', 0, 0) + 3576,
                                        -1378374999, false, "onError", new Class[]{Object[].class}) : cachedMethod))
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                callError = e;
                                break calls;
                            }
                            parts.add(errorPart);
                            Object confirmPart;
                            try {
                                Object[] args = {stage5};
                                Object cachedMethod = ReflectionCache.onBind(487201807);
                                confirmPart = ((Method) (cachedMethod == null
                                        ? ReflectionCache.onBind(48 - Drawable.resolveOpacity(0, 0),
                                        (char) (33750 - View.MeasureSpec.getMode(0)), TextUtils.indexOf("", "") + 3575,
                                        -339474463, false, "onConfirm", new Class[]{Object[].class}) : cachedMethod))
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                callError = e;
                                break calls;
                            }
                            parts.add(confirmPart);
                            // Report high bits are 0xfdb0f42d; the second argument is -38734811L.
                            long report = stage5Second ^ stage5First ^ 0xfdb0f42d00000000L;
                            try {
                                Object[] args = new Object[2];
                                args[1] = -38734811L;
                                args[0] = report;
                                byte valueKey = obfuscatedBytesD[30];
                                Object[] className = new Object[1];
                                decodeShorts((byte) -obfuscatedBytesD[136], valueKey, (short) (valueKey | 0x18a), className);
                                Class<?> reporter = Class.forName((String) className[0]);
                                byte nameKey = obfuscatedBytesD[5];
                                Object[] methodName = new Object[1];
                                decodeShorts((byte) 84, nameKey, (short) (nameKey | 0x1c2), methodName);
                                Class<?>[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = long.class;
                                reporter.getMethod((String) methodName[0], parameterTypes).invoke(null, args);
                            } catch (Throwable e) {
                                reportError = e;
                                break reports;
                            }
                            Object[] next = new Object[5];
                            next[0] = new int[1];
                            int[] first = (int[]) (next[1] = new int[1]);
                            int[] second = (int[]) (next[4] = new int[1]);
                            int value = ((int[]) stage5[0])[0];
                            int firstValue = ((int[]) stage5[1])[0];
                            int secondValue = ((int[]) stage5[4])[0];
                            List<?> upperItems = (List<?>) stage5[3];
                            List<?> lowerItems = (List<?>) stage5[2];
                            first[0] = firstValue;
                            second[0] = secondValue;
                            next[3] = upperItems;
                            next[2] = lowerItems;
                            int identityHashCode = System.identityHashCode(this);
                            int state = value + (-1954337757 + (~identityHashCode | 0x880448a) * 1324
                                    + (~(identityHashCode | 0x4988fd9a) | ~(0x2881448f | identityHashCode)) * -1324
                                    - 282813362);
                            state ^= state << 13;
                            state ^= state >>> 17;
                            ((int[]) next[0])[0] = state ^ state << 5;
                        }
                        // Reached only after all five stages; the request carries corId and the
                        // combination result, and builder.onCancel() produces it.
                        RequirementsRequest.Builder requestBuilder = new RequirementsRequest.Builder<>();
                        requestBuilder.onConfirm = corId;
                        requestBuilder.onAuthenticate = combinationResult;
                        RequirementsRequest request = requestBuilder.onCancel();
                        // The TypeToken subclass keeps the generic type
                        // CollectionMode<TransactionResult> available at run time. Results go to
                        // the private onConfirm and errors to the private onError; the lambdas
                        // call them on this instance, so the subscription holds a reference to the
                        // processor.
                        resultFetcher.onError(request, new TypeToken<CollectionMode<TransactionResult>>() {
                        }.getType())
                                .subscribe(result -> onConfirm((CollectionMode) result),
                                        error -> onError((Throwable) error));
                        return;
                    }
                    // Error exits: each labeled block's failure is unwrapped to its cause when one
                    // exists, such as an invoked method's own exception, and thrown; the outer
                    // catch passes it on through rethrow.
                    Throwable cause = callError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw callError;
                }
                Throwable cause = reportError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reportError;
            }
            Throwable cause = checkError.getCause();
            if (cause != null) {
                throw cause;
            }
            throw checkError;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports data that could not be processed: logs the data with a warning under TAG and sends
     * INVALID_DATA with a fixed message. String.valueOf makes a null argument log as the text null
     * instead of failing.
     */
    @Override
    public final void onCancel(String data) {
        int counterStep = counterA + 121;
        counterB = counterStep % 128;
        if (counterStep % 2 == 0) {
            this.logger.warn(TAG, "Invalid data: ".concat(String.valueOf(data)));
            this.onError.onBind(CallsignError.INVALID_DATA, "Requirement could not be processed");
            throw null;
        }
        this.logger.warn(TAG, "Invalid data: ".concat(String.valueOf(data)));
        this.onError.onBind(CallsignError.INVALID_DATA, "Requirement could not be processed");
    }

    @Override
    public final void onConfirm(String message) {
        counterB = (counterA + 125) % 128;
        this.onError.onAuthenticate(DisplayFlags.onCancel(message));
        counterB = (counterA + 55) % 128;
    }

    /**
     * Handles a reply. Missing details, or details without a result type, end in INVALID_DATA. A
     * non-null combination result first updates corId and is mapped into a requirement handed to
     * the requirement handler with this processor; a mapping IllegalArgumentException reports
     * INVALID_RESPONSE, and the result type is still handled afterward. CONTINUE stops there; any
     * other type notifies the requirement handler and then dispatches on the type.
     */
    private void onConfirm(@NonNull CollectionMode<TransactionResult> mode) {
        CollectionDetailsBuilder details = mode.onError();
        if (details != null) {
            counterA = (counterB + 87) % 128;
            if (details.onConfirm() != null) {
                if (mode.onConfirm() != null) {
                    // corId is replaced before the requirement is handed on, so a request started
                    // from that hand-off carries the new value.
                    this.corId = mode.onCancel();
                    try {
                        RequirementsCombinationResult result = mode.onConfirm();
                        SetTenantId requirement = DependencyProvider.getInstance().createRequirementWithDataMapper()
                                .onCancel(result);
                        this.callbackHolder.requirementHandler.onError.onCancel(requirement, this);
                        counterB = (counterA + 43) % 128;
                    } catch (IllegalArgumentException e) {
                        this.onError.onConfirm(CallsignError.INVALID_RESPONSE);
                    }
                }
                ResponseResultType type = details.onConfirm();
                // Non-CONTINUE types notify requirementHandler.onError first, including WAIT,
                // which then reaches the end without a callback; FAILED reports OPERATION_FAILED.
                if (type != ResponseResultType.CONTINUE) {
                    this.callbackHolder.requirementHandler.onError.onError();
                    switch (type) {
                        case SUCCESS:
                            // SUCCESS delivers the TransactionResult from mode.onAuthenticate()
                            // through the callback's onBind.
                            this.onError.onBind(mode.onAuthenticate());
                            counterA = (counterB + 77) % 128;
                            return;
                        case DENIED:
                            this.onError.onAuthenticate(DisplayFlags.onBind(mode));
                            return;
                        case WAIT:
                        case CONTINUE:
                            break;
                        case FAILED:
                            this.onError.onConfirm(CallsignError.OPERATION_FAILED);
                            break;
                        // Any other type builds DisplayFlags details from the reply for the log
                        // entry, but the callback receives only UNEXPECTED_ERROR.
                        default: {
                            CallsignError error = CallsignError.UNEXPECTED_ERROR;
                            DisplayFlags.Builder builder = new DisplayFlags.Builder(error);
                            builder.onConfirm = details.onError();
                            builder.onBind = details.onCancel();
                            builder.onError = "An unexpected error has occurred";
                            this.logger.error(TAG, "Unexpected response from the server", builder.onAuthenticate());
                            this.onError.onConfirm(error);
                            return;
                        }
                    }
                }
                return;
            }
        }
        this.onError.onConfirm(CallsignError.INVALID_DATA);
    }

    /**
     * Sets the decodeString inputs; with flagA true, decodeString takes its byte branch. Called
     * from the static initializer after the three byte sources.
     */
    static void initCharTable() {
        charTable = new char[]{};
        charOffsetKey = 798556378;
        flagB = true;
        flagA = true;
    }

    /**
     * Logs the throwable through ProcessingErrorLogger, wraps it into DisplayFlags with the same
     * DisplayFlags.onError call as the private onError, and passes it to the callback; unlike the
     * private onError it neither finishes the flow nor posts on the bus.
     */
    @Override
    public final void onAuthenticate(@NonNull Throwable error) {
        int counterStep = counterB + 47;
        counterA = counterStep % 128;
        if (counterStep % 2 == 0) {
            ProcessingErrorLogger.logProcessingError(this, error);
            ResultErrorCallback callback = this.onError;
            Object[] args = {error};
            int dispatchKey = DispatchKeys.onError();
            int dispatchValue = DecisionType.onAuthenticate();
            callback.onAuthenticate((DisplayFlags) DisplayFlags.onError(RequestDetails.onAuthenticate(),
                    DispatchContext.onCancel(), 800786712, args, dispatchKey, dispatchValue, -800786711));
            counterB = (counterA + 107) % 128;
            return;
        }
        ProcessingErrorLogger.logProcessingError(this, error);
        ResultErrorCallback callback = this.onError;
        Object[] args = {error};
        int dispatchKey = DispatchKeys.onError();
        int dispatchValue = DecisionType.onAuthenticate();
        callback.onAuthenticate((DisplayFlags) DisplayFlags.onError(RequestDetails.onAuthenticate(),
                DispatchContext.onCancel(), 800786712, args, dispatchKey, dispatchValue, -800786711));
        throw null;
    }

    /**
     * Fills the source for decodeBytes and sets keyB; runs from the static initializer before
     * initCharTable.
     */
    static void initBytesA() {
        obfuscatedBytesA = new byte[]{};
        keyB = 179;
    }

    /**
     * Sets the decodeShorts source and keyE to 173, whose low seven bits, 45, are later used as a
     * length key.
     */
    static void initBytesD() {
        obfuscatedBytesD = new byte[]{};
        keyE = 173;
    }

    /**
     * Sets the decodeName source and keyF; it is the first init method the static initializer
     * calls.
     */
    static void initBytesC() {
        obfuscatedBytesC = new byte[]{};
        keyF = 163;
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at each call site and the cast is erased, so the
        // original throwable propagates unchanged; the RuntimeException return type lets callers
        // write throw rethrow(e), so the compiler treats the path as ending.
        throw (E) thrown;
    }

    /**
     * Receives the outcomes of this processor; the owner supplies it in the constructor and it is
     * exposed as the public onError field.
     */
    public interface ResultErrorCallback {
        /**
         * Gets DisplayFlags for stream errors not handled internally, for throwables passed to
         * onAuthenticate(Throwable), for DENIED replies and for messages passed to
         * onConfirm(String).
         */
        void onAuthenticate(@NonNull DisplayFlags flags);

        /**
         * Gets a CallsignError with a message; onCancel uses it for INVALID_DATA.
         */
        void onBind(@NonNull CallsignError error, String message);

        /**
         * Gets the TransactionResult of a SUCCESS reply.
         */
        void onBind(TransactionResult result);

        /**
         * Gets a bare CallsignError from reply handling: INVALID_DATA, INVALID_RESPONSE,
         * OPERATION_FAILED or UNEXPECTED_ERROR.
         */
        void onConfirm(@NonNull CallsignError error);
    }
}
