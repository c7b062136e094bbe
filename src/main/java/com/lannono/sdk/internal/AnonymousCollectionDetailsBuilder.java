/*
 * Adds identifying headers to every outgoing OkHttp request before passing it down the chain. The
 * string setters and the Locale overload store device id, SDK key, build version, app version and
 * language in instance fields, which intercept reads on each call, so a header appears only once
 * its setter has run with a non-empty value. Unless the request carries a non-empty discovery
 * marker header, intercept first waits for the organisation source to load and then adds the
 * organisation and instance ids. The device OS value comes from decryptString, which maps
 * characters through static methods resolved by reflection. Every method also steps static
 * counters that all instances share.
 */
package com.lannono.sdk.internal;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;
import com.lannono.util.TextUtils;
import com.lannono.util.VersionUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds the default Callsign headers to each request.
 */
public final class AnonymousCollectionDetailsBuilder implements Interceptor
{
    /**
     * Byte source that decodeLiteral reads; set by initKeyBytes from the static initializer.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    /**
     * Counters kept in 0..127 and stepped inside decryptString, where their parity picks branches.
     */
    private static int phaseA;
    private static int phaseB;
    /**
     * Static counters kept in 0..127 by % 128, stepped by intercept, the setters and addHeader,
     * and shared by every instance.
     */
    private static int stateIndexA;
    private static int stateIndexB;
    /**
     * Character table that decryptString maps through a reflected method into removeMap before its
     * pair lookups.
     */
    private static char[] keyChars;
    /**
     * Seed whose mapped value, opChar, is used as the table width in decryptString's index
     * arithmetic.
     */
    private static char keyChar;

    /**
     * Runs once at class load, so the tables exist before any instance or decode call.
     */
    static
    {
        initKeyBytes();
        phaseA = 0;
        phaseB = 1;
        stateIndexA = 0;
        stateIndexB = 1;
        keyChars = new char[]{};
        keyChar = '\u79e6';
    }

    /**
     * Used only to test the discovery marker header for emptiness.
     */
    @NonNull
    private final TextUtils textUtils = new TextUtils();
    private final VersionUtils versionUtils;
    /**
     * Its onCancel field supplies the load state and the organisation id, and its onConfirm field
     * is the key for that lookup.
     */
    @NonNull
    private final onDetachedFromWindow organisationSource;
    /**
     * Unlike the other sources this field is not final; its onBind result becomes the instance id
     * header.
     */
    @NonNull
    private sanitizeInput instanceIdSource;

    /**
     * Per-instance header values filled by the setters below and read on every intercept; a value
     * that is null or empty leaves its header out.
     */
    private String deviceId;
    private String sdkKey;
    private String buildVersion;
    private String appVersion;
    private String language;

    /**
     * Takes the two id sources and captures the VersionUtils instance from DependencyProvider at
     * construction time.
     */
    public AnonymousCollectionDetailsBuilder(@NonNull final onDetachedFromWindow organisationSource,
        @NonNull final sanitizeInput instanceIdSource)
    {
        this.organisationSource = organisationSource;
        this.instanceIdSource = instanceIdSource;
        this.versionUtils = DependencyProvider.getInstance().getVersionUtils();
    }

    /**
     * Returns the response of chain.proceed for a rebuilt request; the original request is only
     * read, since OkHttp requests are immutable and newBuilder makes a copy.
     */
    @Override
    public final Response intercept(@NonNull final Chain chain) throws IOException
    {
        // With stateIndexB at its initial 1, stateIndexA becomes (1 + 65) % 128 = 66.
        stateIndexA = (stateIndexB + 65) % 128;

        Request oldRequest = chain.request();

        // header() on this builder replaces any existing header of the same name instead of adding
        // a second one.
        Request.Builder requestBuilder = oldRequest.newBuilder();

        // Header marking a request to the discovery service
        String discoveryServiceRequest =
                oldRequest.header("SERVICE_DISCOVERY_REQUEST");

        // Fetched on each call and supplies make, model, OS release, incremental, SDK version and
        // security patch.
        OnSuccessWithPresenterCallback buildConfiguration = DependencyProvider.getInstance().getBuildConfiguration();

        // Only requests whose discovery marker is absent or empty get the organisation and
        // instance ids; the marker header itself stays on the forwarded request.
        if(textUtils.isEmpty(discoveryServiceRequest))
        {
            // Wait until the organisation data is loaded
            if(!organisationSource.onCancel.isLoaded())
            {
                stateIndexA = (stateIndexB + 23) % 128;
                // Called only when the source is not yet loaded, so that the organisation id read
                // below comes after loading.
                organisationSource.onCancel.waitToLoad();
            }

            // The organisation id is looked up with organisationSource.onConfirm as the key, and a
            // null or empty result leaves the header out.
            addHeader(requestBuilder, "X-Callsign-OrganisationId",
                    organisationSource.onCancel.getOrganisationId(organisationSource.onConfirm));
            addHeader(requestBuilder, "X-Callsign-InstanceId", instanceIdSource.onBind());
        }

        // Adding our headers
        addHeader(requestBuilder, "X-Callsign-HostAppVersion", appVersion);
        addHeader(requestBuilder, "X-Callsign-DeviceId", deviceId);

        // Device/app metadata
        addHeader(requestBuilder, "X-Callsign-DeviceMake", buildConfiguration.getManufacturer());
        addHeader(requestBuilder, "X-Callsign-DeviceModel", buildConfiguration.getModel());
        // The device OS name is decoded at runtime
        byte key = (byte) (10 - View.resolveSizeAndState(0, 0, 0));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The long timeout is mapped to its sign, -1, 0 or 1, so count is 9, 8 or 7; a positive
        // timeout gives 7.
        int count = 8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        // intern() makes equal results share one String instance.
        addHeader(requestBuilder, "X-Callsign-DeviceOS", decryptString(key, count, "").intern());
        addHeader(requestBuilder, "X-Callsign-DeviceOSVersion", buildConfiguration.getRelease());
        addHeader(requestBuilder, "X-Callsign-DeviceVersion", buildConfiguration.getIncremental());
        addHeader(requestBuilder, "X-Callsign-BuildVersion", buildVersion);

        // Other SDK metadata
        addHeader(requestBuilder, "X-Callsign-SdkVersion", buildConfiguration.getDefaultValue());
        addHeader(requestBuilder, "X-Callsign-SdkKey", sdkKey);
        // The value is fixed and replaces any User-Agent already on the request.
        addHeader(requestBuilder, "User-Agent", "callsign-sdk");
        // Filled by the Locale overload of onConfirm and null until that has run.
        addHeader(requestBuilder, "X-Callsign-Language", language);

        // Added only when versionUtils reports Marshmallow or later, so older devices send no
        // patch header.
        if(versionUtils.isAtLeastMarshmallow())
        {
            stateIndexA = (stateIndexB + 19) % 128;
            addHeader(requestBuilder, "X-Callsign-DeviceOSSecurityPatch",
                    buildConfiguration.getSecurityPatch());
            stateIndexA = (stateIndexB + 23) % 128;
        }

        Request newRequest = requestBuilder.build();

        // Any IOException from later interceptors or the network propagates to the caller
        // unchanged.
        return chain.proceed(newRequest);
    }

    /**
     * Stores the value for the device id header; for example, stateIndexA 66 gives stateIndexB (66
     * + 85) % 128 = 23 and then stateIndexA (23 + 45) % 128 = 68.
     */
    public final void onBind(@NonNull final String deviceId)
    {
        int state = stateIndexB = (stateIndexA + 85) % 128;
        this.deviceId = deviceId;
        int phase = state + 45;
        stateIndexA = phase % 128;
        if(phase % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Stores the value for the SDK key header; the field is assigned on both parity branches, so
     * it is set whichever branch runs.
     */
    public final void onCancel(@NonNull final String sdkKey)
    {
        int phase = stateIndexB + 63;
        stateIndexA = phase % 128;
        if(phase % 2 != 0)
        {
            this.sdkKey = sdkKey;
            throw null;
        }
        this.sdkKey = sdkKey;
    }

    /**
     * Stores the value for the build version header; stateIndexA becomes (stateIndexB + 11) % 128,
     * so 23 gives 34.
     */
    public final void onConfirm(@NonNull final String buildVersion)
    {
        int state = stateIndexB;
        this.buildVersion = buildVersion;
        int phase = state + 11;
        stateIndexA = phase % 128;
        if(phase % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Stores the value for the host app version header with two counter steps and no parity check;
     * stateIndexA 68 gives stateIndexB 109, then stateIndexA (109 + 115) % 128 = 96.
     */
    public final void onError(@NonNull final String appVersion)
    {
        int state = stateIndexB = (stateIndexA + 41) % 128;
        this.appVersion = appVersion;
        stateIndexA = (state + 115) % 128;
    }

    /**
     * Sets name to value only when value is non-null and non-empty, so an unset field never
     * produces a blank header.
     */
    private static void addHeader(@NonNull final Request.Builder builder,
            @NonNull final String name, String value)
    {
        int current = stateIndexA;
        int phase = current + 85;
        stateIndexB = phase % 128;
        if(phase % 2 == 0)
        {
            int trap = 31 / 0;
            if(value == null)
            {
                stateIndexA = (stateIndexB + 19) % 128;
                return;
            }
        }
        else if(value == null)
        {
            stateIndexA = (stateIndexB + 19) % 128;
            return;
        }
        // current still holds the stateIndexA read on entry, so stateIndexB becomes (stateIndexA +
        // 95) % 128; for example, 96 gives 63.
        current += 95;
        stateIndexB = current % 128;
        // Empty strings are dropped here after the null check, so "" and null both skip the
        // header.
        if(!value.isEmpty())
        {
            stateIndexA = (stateIndexB + 9) % 128;
            builder.header(name, value);
        }
        // Overwrites the value set just above, so stateIndexA ends at (stateIndexB + 19) % 128
        // whether or not a header was added, as on the null return.
        stateIndexA = (stateIndexB + 19) % 128;
    }

    public final void onConfirm(Locale locale)
    {
        int phase = stateIndexA + 95;
        stateIndexB = phase % 128;
        if(phase % 2 == 0)
        {
            locale.getCountry().isEmpty();
            throw null;
        }
        String country = locale.getCountry();
        // Builds language-country, for example "en" with "GB" gives "en-GB", or the language alone
        // when the country is empty, such as "fr".
        this.language = country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
        int next = stateIndexB + 119;
        stateIndexA = next % 128;
        if(next % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string using character transforms resolved through reflection.
     */
    private static String decryptString(final byte key, final int count, String str)
    {
        // Every Throwable leaves through rethrow, so callers see the original exception type even
        // though no throws clause is declared.
        try
        {
            int startPhase = phaseB + 35;
            phaseA = startPhase % 128;
            if(startPhase % 2 != 0)
            {
                throw null;
            }
            // A non-null str is copied into a new char array; a null str leaves valueChars null.
            Object source;
            if(str != null)
            {
                source = str.toCharArray();
                phaseB = (phaseA + 105) % 128;
            }
            else
            {
                source = str;
            }
            char[] valueChars = (char[]) source;
            // Carries the pair position (onCancel), the two current chars and the values the
            // reflected methods work with; it is passed to them as arguments, and its fields are
            // read after each call.
            getDescription helper = new getDescription();
            char[] removeMap = keyChars;
            Throwable failure;
            // The block ends in a return, so the code after it runs only when a reflected call
            // fails and breaks out.
            decode:
            {
                // Each table char is replaced by a reflected int-to-char result in a new array, so
                // lookups use the mapped copy and keyChars itself is not modified.
                if(removeMap != null)
                {
                    int mapLength = removeMap.length;
                    char[] updated = new char[mapLength];
                    for(int i = 0; i < mapLength; i++)
                    {
                        phaseB = (phaseA + 111) % 128;
                        char mapChar = removeMap[i];
                        char mappedChar;
                        try
                        {
                            Object[] args = {(int) mapChar};
                            // A lookup by numeric id is tried first; only when it returns null is
                            // the method resolved through the seven-argument overload, using a
                            // name from decodeLiteral and one int parameter.
                            Object transform = processKeyExchange2Response.onBind(2095754437);
                            if(transform == null)
                            {
                                int lookupLength = android.text.TextUtils.getCapsMode("", 0, 0) + 46;
                                char lookupChar = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 62106);
                                int lookupOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3211;
                                byte nameIndex = (byte) -1;
                                byte nameSize = (byte) (nameIndex + 1);
                                transform = processKeyExchange2Response.onBind(lookupLength, lookupChar, lookupOffset,
                                        -1977305301, false, decodeLiteral(nameIndex, nameSize, (byte) (nameSize + 2)),
                                        new Class[]{int.class});
                            }
                            // invoke with a null receiver requires a static method; anything
                            // thrown is caught below and ends the decode.
                            mappedChar = (Character) ((Method) transform).invoke(null, args);
                        }
                        catch(Throwable e)
                        {
                            // The failure is recorded and the decode block is left; after the
                            // block its cause, if any, is thrown in place of the reflection
                            // wrapper.
                            failure = e;
                            break decode;
                        }
                        updated[i] = mappedChar;
                    }
                    removeMap = updated;
                }
                // keyChar is mapped the same way, and the result, opChar, becomes the table width
                // in the index arithmetic below.
                char seedChar = keyChar;
                char opChar;
                try
                {
                    Object[] args = {(int) seedChar};
                    Object transform = processKeyExchange2Response.onBind(2095754437);
                    if(transform == null)
                    {
                        int lookupLength = 46 - android.text.TextUtils.getOffsetAfter("", 0);
                        char lookupChar = (char) (Color.argb(0, 0, 0, 0) + 62106);
                        int lookupOffset = 3211 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        byte nameIndex = (byte) -1;
                        byte nameSize = (byte) (nameIndex + 1);
                        transform = processKeyExchange2Response.onBind(lookupLength, lookupChar, lookupOffset,
                                -1977305301, false, decodeLiteral(nameIndex, nameSize, (byte) (nameSize + 2)),
                                new Class[]{int.class});
                    }
                    opChar = (Character) ((Method) transform).invoke(null, args);
                }
                catch(Throwable e)
                {
                    failure = e;
                    break decode;
                }
                // count, not the input length, sets the size of the output.
                char[] newValueChars = new char[count];
                int index;
                // With an odd count the last char has no partner and is handled alone; an even
                // count makes index equal to count, so every char is paired.
                if(count % 2 != 0)
                {
                    int oddPhase = phaseA + 59;
                    phaseB = oddPhase % 128;
                    if(oddPhase % 2 == 0)
                    {
                        index = count + 13;
                        newValueChars[index] = (char) (valueChars[index] / key);
                    }
                    else
                    {
                        // The unpaired last char is shifted down by key; with key 10, 'k' (107)
                        // becomes 'a' (97) before the final XOR.
                        index = count - 1;
                        newValueChars[index] = (char) (valueChars[index] - key);
                    }
                }
                else
                {
                    index = count;
                }
                // Pairs are walked two at a time from 0 up to index, exclusive; an index of 1 or
                // less leaves only the final XOR step.
                if(index > 1)
                {
                    helper.onCancel = 0;
                    while(true)
                    {
                        int position = helper.onCancel;
                        if(position >= index)
                        {
                            break;
                        }
                        int pairPhase = phaseB + 97;
                        phaseA = pairPhase % 128;
                        // Both ternary arms perform the same load and compare, so parity only
                        // steps the counters; a pair of equal chars is shifted down by key instead
                        // of going through the table.
                        if(pairPhase % 2 != 0
                                ? (helper.onConfirm = valueChars[position])
                                == (helper.onAuthenticate = valueChars[position + 1])
                                : (helper.onConfirm = valueChars[position])
                                == (helper.onAuthenticate = valueChars[position + 1]))
                        {
                            newValueChars[position] = (char) (helper.onConfirm - key);
                            newValueChars[position + 1] = (char) (helper.onAuthenticate - key);
                        }
                        else
                        {
                            int firstColumn;
                            try
                            {
                                // The reflected method receives helper and opChar in a fixed
                                // order; its int result is compared with helper.sendResult to
                                // choose one of three table rules.
                                Object[] args = {helper, helper, (int) opChar, helper, helper, (int) opChar,
                                        helper, helper, (int) opChar, helper, helper, (int) opChar, helper};
                                Object transform = processKeyExchange2Response.onBind(-462294239);
                                if(transform == null)
                                {
                                    int lookupLength = 45 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                    char lookupChar = (char) (9395 - android.text.TextUtils.indexOf("", '0', 0, 0));
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int lookupOffset = 3481 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                    byte nameIndex = (byte) -1;
                                    byte nameSize = (byte) (nameIndex + 1);
                                    String methodName = decodeLiteral(nameIndex, nameSize, (byte) (nameSize + 1));
                                    Class[] parameterTypes = {Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class};
                                    transform = processKeyExchange2Response.onBind(lookupLength, lookupChar,
                                            lookupOffset, 314566863, false, methodName, parameterTypes);
                                }
                                firstColumn = (Integer) ((Method) transform).invoke(null, args);
                            }
                            catch(Throwable e)
                            {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = helper.sendResult;
                            // When the result equals sendResult, the first char comes from the
                            // index that a second reflected call returns, and the second from
                            // onError * opChar + sendResult.
                            if(firstColumn == secondColumn)
                            {
                                int shiftedIndex;
                                try
                                {
                                    Object[] args = {helper, helper, (int) opChar, (int) opChar, helper, helper,
                                            (int) opChar, (int) opChar, helper, (int) opChar, helper};
                                    Object transform = processKeyExchange2Response.onBind(1775911808);
                                    if(transform == null)
                                    {
                                        int lookupLength = android.text.TextUtils.lastIndexOf("", '0', 0, 0) + 41;
                                        char lookupChar = (char) Color.blue(0);
                                        int lookupOffset = 2974 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        byte nameIndex = (byte) -1;
                                        byte nameSize = (byte) (nameIndex + 1);
                                        String methodName = decodeLiteral(nameIndex, nameSize, nameSize);
                                        Class[] parameterTypes = {Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class};
                                        transform = processKeyExchange2Response.onBind(lookupLength, lookupChar,
                                                lookupOffset, -1626056594, false, methodName, parameterTypes);
                                    }
                                    shiftedIndex = (Integer) ((Method) transform).invoke(null, args);
                                }
                                catch(Throwable e)
                                {
                                    failure = e;
                                    break decode;
                                }
                                // Row-times-width-plus-column addressing; onError 2, opChar 5 and
                                // sendResult 3 give 2 * 5 + 3 = 13.
                                int secondIndex = helper.onError * opChar + helper.sendResult;
                                int pairStart = helper.onCancel;
                                newValueChars[pairStart] = removeMap[shiftedIndex];
                                newValueChars[pairStart + 1] = removeMap[secondIndex];
                            }
                            else
                            {
                                int firstRow = helper.onBind;
                                int secondRow = helper.onError;
                                // Same row: each column steps back one with wraparound, and adding
                                // opChar before subtracting keeps the result non-negative, so
                                // column 0 with width 5 becomes 4.
                                if(firstRow == secondRow)
                                {
                                    int firstShift = helper.setAuthenticatorCallback =
                                            (helper.setAuthenticatorCallback + opChar - 1) % opChar;
                                    int secondShift = helper.sendResult = (secondColumn + opChar - 1) % opChar;
                                    int pairStart = helper.onCancel;
                                    newValueChars[pairStart] = removeMap[firstRow * opChar + firstShift];
                                    newValueChars[pairStart + 1] = removeMap[secondRow * opChar + secondShift];
                                }
                                else
                                {
                                    // Different rows and columns: each char takes the other char's
                                    // column within its own row.
                                    int secondIndex = secondRow * opChar + helper.setAuthenticatorCallback;
                                    int pairStart = helper.onCancel;
                                    newValueChars[pairStart] = removeMap[firstRow * opChar + secondColumn];
                                    newValueChars[pairStart + 1] = removeMap[secondIndex];
                                }
                            }
                        }
                        // Advances by a whole pair; onCancel is both the loop position and the
                        // write offset used above.
                        helper.onCancel += 2;
                    }
                }
                // Every output char, including an unpaired last one, is XORed with the same fixed
                // mask as the final step.
                for(int i = 0; i < count; i++)
                {
                    newValueChars[i] ^= 0x359a;
                }
                return new String(newValueChars);
            }
            // Reached only after a break from decode; throwing the cause when there is one keeps
            // reflection wrapping from hiding the real exception.
            Throwable cause = failure.getCause();
            if(cause != null)
            {
                throw cause;
            }
            throw failure;
        }
        catch(Throwable thrown)
        {
            // rethrow never returns normally; its RuntimeException return type only gives this
            // throw statement something to throw.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds size * 3 + 1 bytes: the first is 110 - base, and each later byte is the previous one
     * minus the next keyBytes entry, read from index + 5 onward; a size of 0 gives one byte and
     * reads no keyBytes.
     */
    private static String decodeLiteral(int index, short size, byte base)
    {
        int length = size * 3 + 1;
        int value = 110 - base;
        byte[] source = keyBytes;
        int position = index + 4;
        byte[] decoded = new byte[length];
        int written;
        if(source == null)
        {
            written = 0;
            value = position + -length;
        }
        else
        {
            written = 0;
        }
        while(true)
        {
            int next = written + 1;
            decoded[written] = (byte) value;
            position++;
            if(next == length)
            {
                // String(byte[], int hibyte) makes each char the unsigned byte value with a zero
                // high byte, so no charset is applied.
                return new String(decoded, 0);
            }
            byte delta = source[position];
            written = next;
            value += -delta;
        }
    }

    /**
     * Sets the table that decodeLiteral reads; it runs from the static initializer before any
     * decode.
     */
    static void initKeyBytes()
    {
        keyBytes = new byte[]{};
        keyOffset = 32;
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
     * erased cast throws the original Throwable unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
