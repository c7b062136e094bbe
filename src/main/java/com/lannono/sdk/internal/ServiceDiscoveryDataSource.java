/*
 * Fetches the service configuration for an organisation and returns it as a JSON string.
 * fetchConfiguration sends the request through ServiceDiscoveryApi with a string built by decode
 * as its third argument. Request failures are turned into errors by mapError, and a response is
 * only accepted by parseResponse when its status is SUCCESS with code 200 and isValid passes. Log
 * and description texts also come from decode, which builds strings from the static character
 * table using reflected helper methods whose names come from decodeMethodName. The tables are
 * static and shared by every instance, and they are set up once in the static block before any
 * call can run.
 */
package com.lannono.sdk.internal;

import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.common.data.network.model.ResponseResultType;
import com.lannono.util.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.reflect.Method;

import com.google.gson.Gson;

/**
 * Retrieves and validates the service configuration.
 */
public final class ServiceDiscoveryDataSource extends CallsignErrorHandler {

    /**
     * Byte table used to decode reflected method names.
     */
    private static byte[] nameTable;
    private static int nameSeed;

    /**
     * Character table used to decode strings.
     */
    private static char[] charTable;

    // Counters updated on each call; they take no part in the results.
    private static int decodeEvenCounter;
    private static int decodeOddCounter;
    private static int initEvenCounter;
    private static int initOddCounter;
    private static int evenCounter;
    private static int oddCounter;

    /**
     * The registration service interface.
     */
    @NonNull
    private final ServiceDiscoveryApi registration;

    /**
     * Text utils.
     */
    @NonNull
    private final TextUtils textUtils;

    static {
        // Runs once when the class loads, so nameTable and charTable are set before decode or
        // decodeMethodName can read them.
        initNameTable();
        decodeEvenCounter = 0;
        decodeOddCounter = 1;
        initEvenCounter = 0;
        initOddCounter = 1;
        evenCounter = 0;
        oddCounter = 1;
        initCharTable();
        int check = initEvenCounter + 31;
        initOddCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    /**
     * Construct an instance of the service discovery data source.
     *
     * @param registration the service used to request the configuration.
     * @param callsignError the error reporter.
     */
    public ServiceDiscoveryDataSource(@NonNull ServiceDiscoveryApi registration, @NonNull BehaviorTrackingEditText callsignError) {
        // The error reporter is handed to CallsignErrorHandler; this class does not use it
        // directly.
        super(callsignError);

        this.registration = registration;
        // Each instance has its own TextUtils, and only isValid uses it.
        textUtils = new TextUtils();
    }

    /**
     * Retrieve the service configuration.
     *
     * @param organisationId the organisation id.
     * @param ident the identifier sent with the request.
     *
     * @return an observable for the configuration.
     */
    @NonNull
    public final Single<String> fetchConfiguration(@NonNull String organisationId, @NonNull String ident) {
        evenCounter = (oddCounter + 113) % 128;
        // decode returns nothing and writes its string into slot 0 of this one-element array.
        Object[] decoded = new Object[1];
        decode(true, null, new int[]{}, decoded);
        // onErrorResumeNext comes before map, so only failures of the request itself go through
        // mapError, and a CallsignException thrown by parseResponse reaches the subscriber
        // unchanged; subscribeOn moves the request onto the io scheduler from SchedulerProvider.
        Single<String> single = registration.getConfiguration(organisationId, ident, ((String) decoded[0]).intern())
                .onErrorResumeNext(ServiceDiscoveryDataSource::mapError).map(this::parseResponse).subscribeOn(SchedulerProvider.io());
        int check = oddCounter + 123;
        evenCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return single;
    }

    /**
     * Check the result of retrieving the service configuration.
     *
     * @param collectionMode the result from the configuration request.
     *
     * @return the configuration.
     *
     * @throws CallsignException thrown if the response is invalid or holds no valid configuration.
     */
    @NonNull
    private String parseResponse(CollectionMode<ServiceConfiguration> collectionMode) throws CallsignException {
        String response;

        evenCounter = (oddCounter + 125) % 128;

        // The checks short-circuit left to right, so result() and its result() are only called
        // once their owners are known to be non-null. A missing response body is reported here as
        // a discovery error without the server's error reference, even when the status shows a
        // failure.
        if (collectionMode == null || collectionMode.result() == null || collectionMode.result().result() == null || collectionMode.response() == null) {
            CallsignException.Builder builder = new CallsignException.Builder(CallsignError.SERVICE_DISCOVERY_ERROR);
            StringBuilder logMessage = new StringBuilder();
            Object[] prefix = new Object[1];
            decode(true, "", new int[]{}, prefix);
            // StringBuilder.append(Object) uses the response's toString, and it appends the text
            // "null" when collectionMode itself is null.
            builder.logMessage = logMessage.append(((String) prefix[0]).intern()).append(collectionMode).toString();
            Object[] description = new Object[1];
            decode(true, "", new int[]{}, description);
            builder.description = ((String) description[0]).intern();
            throw builder.build();
        }

        // Non-null here, because the check above already rejected a null result.
        CollectionDetailsBuilder status = collectionMode.result();

        // Validation is only reached when the result is SUCCESS and the status is 200; for
        // example, SUCCESS with status 404 falls through to the generic discovery error at the
        // end.
        if (status.result().equals(ResponseResultType.SUCCESS)) {
            oddCounter = (evenCounter + 31) % 128;

            if (status.status() == 200) {
                int check = evenCounter + 115;
                oddCounter = check % 128;

                ServiceConfiguration organisation = collectionMode.response();
                // isValid is evaluated before the serialisation branch, and a false result leads
                // to the not-found error below.
                boolean valid = isValid(organisation);
                if (check % 2 == 0) {
                    int divideByZero = 83 / 0;
                }

                if (valid) {
                    // A new Gson turns the validated model back into JSON, so callers receive the
                    // configuration as a string rather than as a ServiceConfiguration.
                    response = new Gson().toJson(organisation);

                    return response;
                }

                // A well-formed successful response whose configuration fails isValid is reported
                // as not found, not as a discovery error.
                CallsignException.Builder builder = new CallsignException.Builder(CallsignError.SERVICE_CONFIGURATION_NOT_FOUND);
                Object[] description = new Object[1];
                decode(false, "", new int[]{}, description);
                builder.description = ((String) description[0]).intern();
                throw builder.build();
            }
        }

        // Reached for any result other than SUCCESS, or for SUCCESS with any status other than
        // 200; the server's error reference and message are copied onto the exception.
        CallsignException.Builder builder = new CallsignException.Builder(CallsignError.SERVICE_DISCOVERY_ERROR);
        builder.errorCode = status.errorRef();
        builder.errorMessage = status.error();
        throw builder.build();
    }

    /**
     * Check the returned configuration is valid.
     *
     * @param organisation the configuration.
     *
     * @return true if the returned configuration is valid.
     */
    private boolean isValid(ServiceConfiguration organisation) {
        // A null configuration is invalid without any further checks.
        if (organisation != null) {
            int check = evenCounter + 27;
            oddCounter = check % 128;
            if (check % 2 == 0) {
                organisation.isActive();
                throw null;
            }
            // The configuration must be active and have a non-empty endpoint before the key and
            // identifier are checked.
            if (organisation.isActive() && !textUtils.isEmpty(organisation.getEndpoint())) {
                int next = evenCounter + 69;
                oddCounter = next % 128;
                if (next % 2 == 0) {
                    textUtils.isEmpty(organisation.getKey());
                    throw null;
                }
                // All four conditions have to hold: active, endpoint, key and identifier non-empty
                // according to TextUtils.isEmpty.
                if (!textUtils.isEmpty(organisation.getKey()) && !textUtils.isEmpty(organisation.getIdentifier())) {
                    return true;
                }
            }
        }
        // Reached for a null configuration or for any failed condition above.
        return false;
    }

    /**
     * Map errors from the configuration request to Callsign errors.
     *
     * @param exception the exception thrown from the request.
     *
     * @return an observable that emits an error.
     */
    private static SingleSource mapError(Throwable exception) {
        evenCounter = (oddCounter + 103) % 128;
        // dispatch receives the original exception only inside this argument array.
        Object[] args = {exception};
        int checkValue = getAuthenticatorName.onError();
        int salt = DecisionType.pid();
        // The object returned by dispatch is cast to DisplayFlags and wrapped in Single.error, so
        // dispatch must return that type or the cast throws ClassCastException.
        Single single = Single.error((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(),
                getTransactionContext.onCancel(), 800786712, args, checkValue, salt, -800786711));
        oddCounter = (evenCounter + 69) % 128;
        // The result is always an error Single; this method never resumes the stream with a value.
        return single;
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 171;
    }

    /**
     * Decodes a string from the character table and stores it in out[0].
     */
    private static void decode(boolean reverse, String flags, int[] params, Object[] out) {
        try {
            // When flags is null, flagBytes stays null and the per-character flag pass below is
            // skipped.
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            getImage holder = new getImage();
            // params is read as start offset, output length, per-character shift and rotation
            // count, in that order, so it needs at least four entries.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // When the table is set, every character is first mapped through a reflected
            // one-argument method into a new array, and the original table is left unchanged.
            if (table != null) {
                int check = decodeOddCounter + 31;
                decodeEvenCounter = check % 128;
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                int position = check % 2 != 0 ? 1 : 0;
                for (; position < tableLength; position++) {
                    char current = table[position];
                    char decoded;
                    try {
                        Object[] args = {(int) current};
                        // Each reflected method is looked up in ReflectiveMethodCache by a fixed
                        // key, and it is only resolved (with a name from decodeMethodName) when
                        // the cache returns null.
                        Object method = ReflectiveMethodCache.find(912053600);
                        if (method == null) {
                            method = ReflectiveMethodCache.resolve((ViewConfiguration.getLongPressTimeout() >> 16) + 44,
                                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39435),
                                    android.text.TextUtils.indexOf("", '0', 0) + 2256, -1064120690, false,
                                    decodeMethodName((byte) 0, (byte) 0, (byte) 0x38), new Class[]{int.class});
                        }
                        // invoke is called with a null receiver, so the resolved method must be
                        // static; its boxed result is unboxed into the mapped character.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    mapped[position] = decoded;
                }
                table = mapped;
            }

            char[] chars = new char[length];
            // Only the slice that starts at offset and has the requested length is used; if offset
            // plus length exceeds the table, arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length);
            // Each position goes through one of two reflected two-argument methods, chosen by
            // whether its flag byte is 1. Both receive the previous output character, starting at
            // '\0', so each output depends on the outputs before it; flags must have at least
            // length bytes.
            if (flagBytes != null) {
                decodeEvenCounter = (decodeOddCounter + 39) % 128;
                char[] result = new char[length];
                holder.onCancel = 0;
                char previous = '\0';
                while (holder.onCancel < length) {
                    int index = holder.onCancel;
                    if (flagBytes[index] == 1) {
                        int check = decodeOddCounter + 59;
                        decodeEvenCounter = check % 128;
                        if (check % 2 != 0) {
                            char current = chars[index];
                            char decoded;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Object method = ReflectiveMethodCache.find(29415642);
                                if (method == null) {
                                    method = ReflectiveMethodCache.resolve((ViewConfiguration.getTapTimeout() >> 16) + 43,
                                            (char) (MotionEvent.axisFromString("") + 1),
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1606, -150027468, false,
                                            decodeMethodName((byte) 0, (byte) 0, (byte) 1),
                                            new Class[]{int.class, int.class});
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throw rethrowCause(e);
                            }
                            result[index] = decoded;
                            throw null;
                        }
                        char current = chars[index];
                        char decoded;
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Object method = ReflectiveMethodCache.find(29415642);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int fractionOffset = 43 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                char indexKey = (char) (-1 - android.text.TextUtils.indexOf("", '0'));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int lengthOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1606;
                                method = ReflectiveMethodCache.resolve(fractionOffset, indexKey, lengthOffset, -150027468, false,
                                        decodeMethodName((byte) 0, (byte) 0, (byte) 1),
                                        new Class[]{int.class, int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        result[index] = decoded;
                    } else {
                        char current = chars[index];
                        char decoded;
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Object method = ReflectiveMethodCache.find(-1839848240);
                            if (method == null) {
                                method = ReflectiveMethodCache.resolve(60 - View.resolveSize(0, 0),
                                        (char) (60836 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        View.MeasureSpec.getMode(0) + 1469, 1687699262, false,
                                        decodeMethodName((byte) 0, (byte) 0, (byte) 0),
                                        new Class[]{int.class, int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        result[index] = decoded;
                    }
                    // The character just produced becomes the chaining input for the next
                    // position.
                    previous = result[holder.onCancel];
                    // Advances holder.onCancel to the next position.
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectiveMethodCache.find(1178410450);
                        if (method == null) {
                            int tapOffset = 60 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char positionKey = (char) ((packedPosition < 0L ? -1
                                    : packedPosition == 0L ? 0 : 1) + 60836);
                            float complexValue = TypedValue.complexToFloat(0);
                            int complexOffset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 1469;
                            method = ReflectiveMethodCache.resolve(tapOffset, positionKey, complexOffset, -1326250436, false,
                                    decodeMethodName((byte) 0, (byte) 0, (byte) 2),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
                // The chained result replaces the slice, so rotation, reversal and shift all work
                // on the transformed characters.
                chars = result;
            }

            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab", because copy[0..1] goes to positions 3 and 4 and copy[2..4] goes to
            // positions 0 to 2. rotation must not exceed length.
            if (rotation > 0) {
                decodeOddCounter = (decodeEvenCounter + 27) % 128;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }

            // Reversal happens after rotation, so the two steps are not interchangeable.
            if (reverse) {
                decodeOddCounter = (decodeEvenCounter + 15) % 128;
                char[] reversed = new char[length];
                holder.onCancel = 0;
                while (holder.onCancel < length) {
                    int index = holder.onCancel;
                    reversed[index] = chars[length - index - 1];
                    holder.onCancel = index + 1;
                }
                chars = reversed;
            }

            // The compound subtraction narrows back to char, so a shift larger than a character's
            // value wraps modulo 65536 to a high code unit.
            if (shift > 0) {
                holder.onCancel = 0;
                while (holder.onCancel < length) {
                    int index = holder.onCancel;
                    chars[index] -= params[2];
                    holder.onCancel = index + 1;
                }
            }

            // The result is only stored when every step succeeds; on failure out[0] keeps its
            // previous value.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, leaves through sneakyThrow, so decode declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the name of a reflected method from the byte table.
     */
    private static String decodeMethodName(byte lengthKey, short offsetKey, short valueKey) {
        // The name has 1 - 3*lengthKey bytes. The first byte is valueKey + 66, and each following
        // byte adds the next nameTable entry, starting at index 4 - 2*offsetKey. With lengthKey 0
        // there is a single byte and the table is never read.
        int position = 4 - offsetKey * 2;
        int value = valueKey + 66;
        int scaled = lengthKey * 3;
        byte[] table = nameTable;
        byte[] name = new byte[1 - scaled];
        int end = 0 - scaled;
        int index = 0;
        // A null table only changes the starting value to end + position, which is 4 for zero
        // keys; the loop still reads the table whenever more than one byte is needed.
        if (table == null) {
            value = end + position++;
        }
        while (true) {
            name[index] = (byte) value;
            if (index == end) {
                // The String(byte[], int) constructor puts 0 in the high byte of each character,
                // so each output character equals its byte value taken as unsigned.
                return new String(name, 0);
            }
            byte step = table[position];
            index++;
            position++;
            value += step;
        }
    }

    /**
     * Rethrows the cause of the given throwable, or the throwable itself if it has none.
     */
    private static RuntimeException rethrowCause(Throwable thrown) {
        // Method.invoke wraps a failure inside the target method in InvocationTargetException, so
        // its cause is rethrown to surface the real exception.
        Throwable cause = thrown.getCause();
        // The RuntimeException return type lets callers write throw rethrowCause(e) and satisfy
        // the compiler; the method never returns normally.
        throw sneakyThrow(cause != null ? cause : thrown);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and a checked exception is thrown
        // without having to be declared.
        throw (T) thrown;
    }
}
