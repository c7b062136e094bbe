/*
 * Drives one authentication intervention step. startAuthentication stores the callback, mechanism
 * id and transaction data, registers this handler with the presenter as its active authenticator,
 * and shows a fragment. The fragment comes from the presenter's custom factory when it returns
 * one, otherwise from InterventionFragment.newInstance(); both get a Bundle wrapping UI data
 * mapped from the transaction data. submitResponse puts a payload built from the stored id and
 * transaction data into the shared result holder, builds a SUCCESS result carrying the response,
 * and passes it to the callback, so it must follow startAuthentication; onFinish clears that
 * payload.
 */
package com.lannono.sdk.authentication.domain.usecase.intervention;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.domain.model.intervention.InterventionUiData;
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter;
import com.lannono.sdk.authentication.ui.intervention.InterventionFactory;
import com.lannono.sdk.internal.AuthMechanismFactorType;
import com.lannono.sdk.internal.AuthMechanismMode;
import com.lannono.sdk.internal.AuthResultCallback;
import com.lannono.sdk.internal.DecodeCursor;
import com.lannono.sdk.internal.Finishable;
import com.lannono.sdk.internal.InterventionFragment;
import com.lannono.sdk.internal.InterventionUiDataMapper;
import com.lannono.sdk.internal.ReflectionCache;
import com.lannono.sdk.internal.ResultHolder;
import com.lannono.sdk.internal.ResultPayload;
import com.lannono.sdk.internal.TransactionDetails;
import com.lannono.util.DependencyProvider;

import java.lang.reflect.Method;

public final class InterventionHandler implements Finishable {

    /**
     * The four offset counters start at 0 or 1 in the static block; every update stores (counter +
     * constant) % 128, so from those starts they stay in 0..127, and several methods branch on
     * whether a sum is even.
     */
    private static int offsetStateA;

    private static int offsetStateB;

    private static int offsetStateC;

    private static int offsetStateD;

    /**
     * Null until startAuthentication runs; submitResponse calls it without a check.
     */
    private AuthResultCallback authCallback;

    private final DefaultUiPresenter uiPresenter;

    private String mechanismId;

    /**
     * Holds the requirement's transaction data object, not a string id; read by both fragment
     * paths and by the payload in submitResponse.
     */
    private TransactionDetails transactionId;

    /**
     * Obtained once in the constructor; its pending field carries the payload from submitResponse
     * and is cleared by onFinish.
     */
    private final ResultHolder<TransactionDetails> requestBuilder;

    /**
     * Set to an empty array by initCipherTable during class initialization and read only by
     * decodeString.
     */
    private static byte[] cipherTable;

    private static int cipherSeed;

    /**
     * Fixed in the static block; decryptString XORs keyA and keyC with a long constant and passes
     * keyB and keyD unchanged to the round helper.
     */
    private static char keyA;

    private static char keyB;

    private static char keyC;

    private static char keyD;

    /**
     * Each constant keeps the string given at its declaration, and getSerializedName returns it
     * unchanged.
     */
    public enum UserResponse {
        RESPONSE_ONE("responseOne"),
        RESPONSE_TWO("responseTwo");

        private final String mSerializedName;

        UserResponse(final String serializedName) {
            this.mSerializedName = serializedName;
        }

        public final String getSerializedName() {
            return mSerializedName;
        }
    }

    /**
     * The presenter is used three ways: registering the active authenticator, supplying an
     * optional custom factory, and showing fragments.
     */
    public InterventionHandler(final DefaultUiPresenter uiPresenter) {
        this.uiPresenter = uiPresenter;
        this.requestBuilder = DependencyProvider.getInstance().createResultSigning();
    }

    /**
     * Arguments are attached before showFragment, so the fragment already carries its UI data when
     * the presenter receives it.
     */
    private void showCustomFragment(final InterventionFactory factory) {
        offsetStateC = (offsetStateD + 23) % 128;
        Fragment customCallsignFragment = factory.create();
        customCallsignFragment.setArguments(buildArguments(InterventionUiDataMapper.Companion.toUiData(transactionId)));
        uiPresenter.showFragment(customCallsignFragment);
        int state = offsetStateC + 39;
        offsetStateD = state % 128;
        if (state % 2 == 0) {
            int quotient = 42 / 0;
        }
    }

    /**
     * Both branches do the same work: map the stored transaction data, create the default
     * fragment, attach the arguments and show it.
     */
    private void showErrorFragment() {
        int state = offsetStateD + 59;
        offsetStateC = state % 128;
        if (state % 2 == 0) {
            InterventionUiData uiData = InterventionUiDataMapper.Companion.toUiData(transactionId);
            Fragment callsignCompatErrorFragment = InterventionFragment.newInstance();
            callsignCompatErrorFragment.setArguments(buildArguments(uiData));
            uiPresenter.showFragment(callsignCompatErrorFragment);
            return;
        }
        InterventionUiData uiData = InterventionUiDataMapper.Companion.toUiData(transactionId);
        Fragment callsignCompatErrorFragment = InterventionFragment.newInstance();
        callsignCompatErrorFragment.setArguments(buildArguments(uiData));
        uiPresenter.showFragment(callsignCompatErrorFragment);
        throw null;
    }

    /**
     * The UI data is nested two levels: an inner Bundle holds the parcelable under a key returned
     * by decryptString, and the outer Bundle holds that inner Bundle under CALLSIGN_UI_DATA_KEY.
     */
    private static Bundle buildArguments(final InterventionUiData uiData) {
        final Bundle aroUiBundle = new Bundle();
        // A complex value of 0 yields 0.0, so the sign term below is 0 and keyLength is 21.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int keyLength = 21 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] uiDataKey = new Object[1];
        decryptString("", keyLength, uiDataKey);
        // The decoded key comes back through the one-element array and is interned before use.
        aroUiBundle.putParcelable(((String) uiDataKey[0]).intern(), uiData);

        Bundle bundle = new Bundle();

        bundle.putBundle("CALLSIGN_UI_DATA_KEY", aroUiBundle);

        offsetStateC = (offsetStateD + 17) % 128;

        return bundle;
    }

    /**
     * The presenter's custom factory takes priority; the early return after showErrorFragment
     * keeps a null factory from reaching showCustomFragment.
     */
    private void showIntervention() {
        int state = offsetStateC + 107;
        offsetStateD = state % 128;
        InterventionFactory customCallsignFactory;
        if (state % 2 == 0) {
            customCallsignFactory = uiPresenter.getCustomInterventionFactory();
            int quotient = 93 / 0;
            if (customCallsignFactory == null) {
                showErrorFragment();
                return;
            }
        } else {
            customCallsignFactory = uiPresenter.getCustomInterventionFactory();
            if (customCallsignFactory == null) {
                showErrorFragment();
                return;
            }
        }
        int nextState = offsetStateD + 81;
        offsetStateC = nextState % 128;
        if (nextState % 2 != 0) {
            showCustomFragment(customCallsignFactory);
            int quotient = 10 / 0;
        } else {
            showCustomFragment(customCallsignFactory);
        }
    }

    /**
     * Drops the payload that submitResponse left in the shared holder.
     */
    @Override
    public final void onFinish() {
        int state = offsetStateD + 91;
        int stateC = state % 128;
        offsetStateC = stateC;
        if (state % 2 != 0) {
            requestBuilder.pending = null;
            throw null;
        }
        requestBuilder.pending = null;
        stateC += 45;
        offsetStateD = stateC % 128;
        if (stateC % 2 == 0) {
            throw null;
        }
    }

    static {
        // The table is created before the counters and keys are set, so it is non-null before any
        // decodeString call.
        initCipherTable();
        offsetStateA = 0;
        offsetStateB = 1;
        offsetStateC = 0;
        offsetStateD = 1;
        keyA = (char) 0x123;
        keyB = (char) 0x43CD;
        keyC = (char) 0x3475;
        keyD = (char) 0x4F74;
    }

    // Builds a string byte by byte, each byte being the previous one plus the next table delta.
    private static String decodeString(short groupIndex, byte elementLength, int startDelta) {
        // Output length is 1 - 4 * elementLength, so with elementLength 0 it is one byte; the
        // first byte is 5 * startDelta + 65 and table reading starts at index 4 - 2 * groupIndex.
        int stringSize = 1 - elementLength * 4;
        int cipherSeedTemp = startDelta * 5 + 65;
        int cipherIndex = 4 - groupIndex * 2;
        byte[] table = cipherTable;
        byte[] resultBytes = new byte[stringSize];
        int index = 0;
        // Without a table, the first byte instead becomes the start index plus the output length.
        if (table == null) {
            cipherSeedTemp = cipherIndex + stringSize;
            cipherIndex++;
        }
        while (true) {
            int resultIndexTemp = index + 1;
            resultBytes[index] = (byte) cipherSeedTemp;
            // The loop returns right after writing the last byte, so a one-byte result never
            // indexes the table.
            if (resultIndexTemp == stringSize) {
                // The hibyte constructor builds each char as the byte masked to 0..255 with a zero
                // high byte.
                return new String(resultBytes, 0);
            }
            cipherSeedTemp += table[cipherIndex];
            cipherIndex++;
            index = resultIndexTemp;
        }
    }

    // Decodes the input two characters at a time in 16 rounds, using reflectively resolved helpers.
    private static void decryptString(String inputString, int length, Object[] result) {
        try {
            int stateB = (offsetStateA + 97) % 128;
            offsetStateB = stateB;
            char[] cipherInput;
            if (inputString != null) {
                offsetStateA = (stateB + 41) % 128;
                cipherInput = inputString.toCharArray();
            } else {
                cipherInput = null;
            }
            DecodeCursor cursor = new DecodeCursor();
            char[] outputChars = new char[cipherInput.length];
            cursor.position = 0;
            char[] block = new char[2];
            while (cursor.position < cipherInput.length) {
                int position = cursor.position;
                int stateA = offsetStateA;
                offsetStateB = (stateA + 53) % 128;
                block[0] = cipherInput[position];
                block[1] = cipherInput[position + 1];
                offsetStateB = (stateA + 29) % 128;
                // keySeed starts at 58224 and drops by 40503 after each round, for example 17721
                // after the first and -22782 after the second.
                int keySeed = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Addition binds tighter than XOR, so this is (left + keySeed) XOR ((left <<
                    // 4) + key), not a left-to-right evaluation.
                    int mixedLeft = left + keySeed ^ (left << 4) + (char) (int) (keyC ^ 0xFB44A789AD85C1C8L);
                    int shiftedLeft = left >>> 5;
                    char roundKeyD = keyD;
                    char newRight;
                    try {
                        Object[] roundArgs = new Object[4];
                        roundArgs[3] = (int) roundKeyD;
                        roundArgs[2] = shiftedLeft;
                        roundArgs[1] = mixedLeft;
                        roundArgs[0] = (int) right;
                        // The helper is fetched from the cache by integer key and only resolved by
                        // name and four int parameters when the cache returns null.
                        Object roundMethod = ReflectionCache.lookup(595922181);
                        if (roundMethod == null) {
                            int nameLength = TextUtils.getOffsetAfter("", 0) + 45;
                            char nameSeed = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 9396);
                            int nameOffset = 3481 - View.MeasureSpec.getMode(0);
                            byte zero = (byte) 0;
                            String methodName = decodeString(zero, zero, zero);
                            Class<Integer> intType = int.class;
                            Class[] parameterTypes = new Class[]{intType, intType, intType, intType};
                            roundMethod = ReflectionCache.resolve(nameLength, nameSeed, nameOffset, -716499221, false,
                                    methodName, parameterTypes);
                        }
                        // A null receiver means the resolved method is static; its Character
                        // result is unboxed into the new right half.
                        newRight = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                    } catch (Throwable thrown) {
                        // Reflective calls wrap the helper's exception, so the cause is rethrown
                        // to surface the original failure.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The right half is stored before the left half is mixed, because the second
                    // update is computed from newRight, not the old right char.
                    block[1] = newRight;
                    char currentLeft = block[0];
                    int mixedRight = newRight + keySeed ^ (newRight << 4) + (char) (int) (keyA ^ 0xFB44A789AD85C1C8L);
                    int shiftedRight = newRight >>> 5;
                    char roundKeyB = keyB;
                    char newLeft;
                    try {
                        Object[] roundArgs = new Object[4];
                        roundArgs[3] = (int) roundKeyB;
                        roundArgs[2] = shiftedRight;
                        roundArgs[1] = mixedRight;
                        roundArgs[0] = (int) currentLeft;
                        Object roundMethod = ReflectionCache.lookup(595922181);
                        if (roundMethod == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char nameSeed = (char) (9397
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            int nameOffset = 3481 - (ViewConfiguration.getTouchSlop() >> 8);
                            byte zero = (byte) 0;
                            String methodName = decodeString(zero, zero, zero);
                            Class<Integer> intType = int.class;
                            Class[] parameterTypes = new Class[]{intType, intType, intType, intType};
                            roundMethod = ReflectionCache.resolve(nameLength, nameSeed, nameOffset, -716499221, false,
                                    methodName, parameterTypes);
                        }
                        newLeft = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    block[0] = newLeft;
                    keySeed -= 40503;
                }
                // The finished pair goes back to the same two positions it was read from, before
                // the cursor moves.
                int outputIndex = cursor.position;
                outputChars[outputIndex] = block[0];
                outputChars[outputIndex + 1] = block[1];
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    // The loop ends only if this reflective call moves cursor.position forward;
                    // the cursor is passed as both arguments.
                    Object advanceMethod = ReflectionCache.lookup(201314470);
                    if (advanceMethod == null) {
                        int nameLength = Color.green(0) + 47;
                        char nameSeed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int nameOffset = 815 - Drawable.resolveOpacity(0, 0);
                        byte zero = (byte) 0;
                        advanceMethod = ReflectionCache.resolve(nameLength, nameSeed, nameOffset, -47068344, false,
                                decodeString(zero, zero, (byte) (zero + 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // length must not exceed the decoded char count, or the String constructor throws.
            result[0] = new String(outputChars, 0, length);
        } catch (Throwable undeclared) {
            // Any checked throwable from the reflective steps leaves through rethrow, so no throws
            // clause is needed.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fields are set before showIntervention because the fragment builders read transactionId; the
     * handler is registered with the presenter before any fragment appears.
     */
    public final void startAuthentication(AuthMechanismFactorType factorType, AuthResultCallback uiCallback) {
        offsetStateD = (offsetStateC + 89) % 128;
        this.authCallback = uiCallback;
        uiPresenter.setActiveAuthenticator(this);
        this.mechanismId = factorType.getMechanismId();
        this.transactionId = factorType.getRequirement().getTransactionData();
        showIntervention();
        int state = offsetStateD + 15;
        offsetStateC = state % 128;
        if (state % 2 != 0) {
            int quotient = 24 / 0;
        }
    }

    public final void submitResponse(String response) {
        // The payload is placed in the holder first, and then the holder is asked for a SUCCESS
        // result carrying the user's response string.
        requestBuilder.pending = new ResultPayload<>(mechanismId, transactionId);
        final AuthMechanismMode authMechanismMode = requestBuilder.buildResult(RequirementResultType.SUCCESS).setResponse(response).build();
        authCallback.onResult(authMechanismMode);
        int state = offsetStateD + 47;
        offsetStateC = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * An empty table means decodeString reads no entries only when it writes a single byte.
     */
    static void initCipherTable() {
        cipherTable = new byte[]{};
        cipherSeed = 87;
    }


    /**
     * The unchecked cast to T is erased at runtime, so the original throwable is thrown unchanged;
     * the RuntimeException return type exists only so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
