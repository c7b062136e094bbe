/*
 * Models a transaction request that is sent as JSON: Gson writes each @Expose field under its
 * @SerializedName key, and the getters hand back the stored values. The nested Builder collects
 * values through setters, and buildRequest passes them to the package-private constructor without
 * copying. The Builder also keeps static counters shared by every Builder instance, which each
 * setter and buildRequest read and rewrite. Their parity decides whether a call returns normally
 * or throws after storing its value. An empty transaction type is rejected with a message produced
 * by decodeString, which calls helper methods found through MemberResolver.
 */
package com.lannono.sdk.authentication.domain.model;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.model.transactioncontext.context.TransactionContext;
import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.internal.DecodeCursor;
import com.lannono.sdk.internal.MemberResolver;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRequest implements JsonModel {
    @SerializedName("transactionType")
    @Expose
    final String mTransactionType;

    /**
     * Serialized under the key context, unlike the getter name.
     */
    @SerializedName("context")
    @Expose
    final TransactionContext mTransactionContext;

    @SerializedName("transactionChannel")
    @Expose
    final String mTransactionChannel;

    @SerializedName("transactionId")
    @Expose
    final String mTransactionId;

    @SerializedName("externalSessionId")
    @Expose
    final String mExternalSessionId;

    @SerializedName("service")
    @Expose
    final String mService;

    @SerializedName("segment")
    @Expose
    final String mSegment;

    @SerializedName("transactionTags")
    @Expose
    final List<String> mTransactionTags;

    @SerializedName("additionalMetadata")
    @Expose
    final Map<String, String> mAdditionalMetadata;

    @SerializedName("additionalTransactionInformation")
    @Expose
    final Map<String, String> mAdditionalTransactionInformation;

    @SerializedName("additionalContext")
    @Expose
    final Map<String, String> mAdditionalContext;

    public Map<String, String> getAdditionalContext() {
        return mAdditionalContext;
    }

    public Map<String, String> getAdditionalMetadata() {
        return mAdditionalMetadata;
    }

    public Map<String, String> getAdditionalTransactionInformation() {
        return mAdditionalTransactionInformation;
    }

    public String getExternalSessionId() {
        return mExternalSessionId;
    }

    public String getSegment() {
        return mSegment;
    }

    public String getService() {
        return mService;
    }

    public String getTransactionChannel() {
        return mTransactionChannel;
    }

    public TransactionContext getTransactionContext() {
        return mTransactionContext;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public List<String> getTransactionTags() {
        return mTransactionTags;
    }

    @NonNull
    public String getTransactionType() {
        return mTransactionType;
    }

    /**
     * Argument order differs from field order, with the context tenth. buildRequest must pass
     * values in exactly this order, because many of them are Strings and a swap would still
     * compile.
     */
    TransactionRequest(@NonNull String transactionType, String transactionChannel, String transactionId,
                       String externalSessionId, String service, String segment, List<String> transactionTags,
                       Map<String, String> additionalMetadata, Map<String, String> additionalTransactionInformation,
                       TransactionContext transactionContext, Map<String, String> additionalContext) {
        mTransactionType = transactionType;
        mTransactionContext = transactionContext;
        mTransactionChannel = transactionChannel;
        mTransactionId = transactionId;
        mExternalSessionId = externalSessionId;
        mService = service;
        mSegment = segment;
        mTransactionTags = transactionTags;
        mAdditionalMetadata = additionalMetadata;
        mAdditionalTransactionInformation = additionalTransactionInformation;
        mAdditionalContext = additionalContext;
    }

    public static class Builder {
        /**
         * Read by decodeName. initStatics sets it to an empty array during class initialisation.
         */
        private static byte[] sDecodeBytes = null;
        private static int sDecodeSeed = 0;
        private static int sDecodeState;
        private static int sDecodeStep;
        /**
         * These two counters start at 0 and 1 and are rewritten by every setter and by
         * buildRequest across all builders. The traces below assume those starting values, so real
         * outcomes depend on every earlier call.
         */
        private static int sBuildState;
        private static int sBuildStep;
        /**
         * Combined by XOR with a second constant in decodeString before being applied to each
         * decoded value.
         */
        private static long sDecodeKey;
        @NonNull
        private final String mTransactionType;
        private String mTransactionChannel;
        private String mTransactionId;
        private String mExternalSessionId;
        private String mService;
        private String mSegment;
        private List<String> mTransactionTags;
        private TransactionContext mTransactionContext;
        private Map<String, String> mAdditionalMetadata;
        private Map<String, String> mAdditionalTransactionInformation;
        private Map<String, String> mAdditionalContext;

        static {
            // initStatics runs first, and only then do the counters get their starting values.
            initStatics();
            sDecodeState = 0;
            sDecodeStep = 1;
            sBuildState = 0;
            sBuildStep = 1;
            sDecodeKey = -4007308686658598438L;
        }

        public Builder(@NonNull String transactionType) {
            // A null type throws NullPointerException here, and an empty one falls to the branch
            // that throws IllegalArgumentException.
            if (!transactionType.isEmpty()) {
                mTransactionType = transactionType;
            } else {
                int seed = 20477 - TextUtils.indexOf("", "");
                Object[] result = new Object[1];
                // The result arrives through result[0] rather than as a return value, and is
                // interned before use as the exception message.
                decodeString("", seed, result);
                String message = ((String) result[0]).intern();
                throw new IllegalArgumentException(message);
            }
        }

        // Decodes an obfuscated string with helper methods resolved through reflection
        private static void decodeString(String encoded, int seed, Object[] result) {
            try {
                // Starting with sDecodeStep 1, flow is 12, which is even, so decoding proceeds. An
                // odd flow throws NullPointerException, which the outer catch rethrows.
                int flow = sDecodeStep + 11;
                sDecodeState = flow % 128;
                if (flow % 2 != 0) {
                    throw null;
                }
                Object source;
                if (encoded != null) {
                    source = encoded.toCharArray();
                    sDecodeStep = (sDecodeState + 37) % 128;
                } else {
                    source = encoded;
                }
                char[] chars = (char[]) source;
                // The cursor carries the seed and the current position, and it is passed to every
                // helper call.
                DecodeCursor cursor = new DecodeCursor();
                cursor.seed = seed;
                int length = chars.length;
                long[] decoded = new long[length];
                cursor.position = 0;
                Throwable error;
                // Nothing in this method advances cursor.position; only the reflectively invoked
                // helpers change it. So both loops end only when a helper moves it past the last
                // character or a call fails.
                while (true) {
                    int position = cursor.position;
                    if (position >= chars.length) {
                        // Second pass: after the cursor is reset to 0, each decoded value is cut
                        // to a char and the cursor is again advanced through the helper.
                        char[] output = new char[length];
                        cursor.position = 0;
                        while (true) {
                            int outPosition = cursor.position;
                            if (outPosition >= chars.length) {
                                result[0] = new String(output);
                                return;
                            }
                            // The cast keeps only the low 16 bits of the long.
                            output[outPosition] = (char) (int) decoded[outPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // A cached member is used when present. Otherwise resolveMember is
                                // called with arguments derived from Android calls and from
                                // decodeName.
                                Object method = MemberResolver.cachedMember(1563753892);
                                if (method == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = 44 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    char nameKey = (char) (KeyEvent.getDeadChar(0, 0) + 7775);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int offset = 3015 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MemberResolver.resolveMember(nameLength, nameKey, offset, -1409620406, false,
                                            decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Any failure, including one raised inside the helper, ends the
                                // loops and keeps the throwable for rethrowing below.
                                error = e;
                                break;
                            }
                        }
                        break;
                    }
                    char current = chars[position];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        // The character goes in as an int, followed by the cursor twice, matching
                        // the int, Object, Object signature requested.
                        args[0] = (int) current;
                        Object method = MemberResolver.cachedMember(-2092540750);
                        if (method == null) {
                            int nameLength = 39 - TextUtils.indexOf("", '0', 0);
                            char nameKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 43093);
                            int offset = 2001 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            method = MemberResolver.resolveMember(nameLength, nameKey, offset, 1971865436, false,
                                    decodeName(one, zero, (byte) zero),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // The helper must return a boxed Long. Anything else fails the cast and is
                        // handled like any other failure.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Each helper result is XORed with the combined key before it is stored.
                    decoded[position] = longValue ^ (sDecodeKey ^ 0x869cd265af031383L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MemberResolver.cachedMember(1563753892);
                        if (method == null) {
                            int nameLength = ExpandableListView.getPackedPositionChild(0L) + 45;
                            char nameKey = (char) (7775 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                            int offset = TextUtils.getTrimmedLength("") + 3014;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MemberResolver.resolveMember(nameLength, nameKey, offset, -1409620406, false,
                                    decodeName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // The next character is processed only after the cursor has been advanced
                        // successfully.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                    break;
                }
                // Method.invoke wraps an exception thrown by the helper in
                // InvocationTargetException, so the cause is rethrown when present and callers see
                // the helper's own exception. Otherwise the caught throwable itself is rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                // sneakyThrow rethrows unchanged, so checked exceptions leave this method without
                // being declared.
                throw sneakyThrow(thrown);
            }
        }

        @NonNull
        public TransactionRequest buildRequest() {
            // The request is created before the counter check. Lists and maps are passed by
            // reference, so later changes to them reach the request.
            TransactionRequest request = new TransactionRequest(mTransactionType, mTransactionChannel, mTransactionId, mExternalSessionId, mService, mSegment, mTransactionTags, mAdditionalMetadata, mAdditionalTransactionInformation, mTransactionContext, mAdditionalContext);
            // With sBuildStep 1 the flow is 26, which is even, so sBuildState becomes 26 and the
            // request is returned. An odd flow throws NullPointerException.
            int flow = sBuildStep + 25;
            sBuildState = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            return request;
        }

        @NonNull
        public Builder setAdditionalContext(Map<String, String> additionalContext) {
            // Never throws: it stores the value and sets sBuildStep to sBuildState plus 51, modulo
            // 128, so 0 gives 51.
            int state = sBuildState;
            mAdditionalContext = additionalContext;
            sBuildStep = (state + 51) % 128;
            return this;
        }

        @NonNull
        public Builder setAdditionalMetadata(Map<String, String> additionalMetadata) {
            // With sBuildState 0 the flow is 45, which is odd, so the value is stored and the
            // builder returned. An even flow stores the value and then throws
            // NullPointerException.
            int flow = sBuildState + 45;
            sBuildStep = flow % 128;
            if (flow % 2 == 0) {
                mAdditionalMetadata = additionalMetadata;
                throw null;
            }
            mAdditionalMetadata = additionalMetadata;
            return this;
        }

        @NonNull
        public Builder setAdditionalTransactionInformation(Map<String, String> additionalTransactionInformation) {
            // With sBuildState 0 the flow is 57, which is odd, so the value is stored, sBuildStep
            // becomes 57 and sBuildState 58. An even flow stores the value, then the division by
            // zero throws ArithmeticException.
            int flow = sBuildState + 57;
            int step = flow % 128;
            sBuildStep = step;
            if (flow % 2 == 0) {
                mAdditionalTransactionInformation = additionalTransactionInformation;
                int unused = 95 / 0;
            } else {
                mAdditionalTransactionInformation = additionalTransactionInformation;
            }
            step++;
            sBuildState = step % 128;
            return this;
        }

        @NonNull
        public Builder setExternalSessionId(String externalSessionId) {
            // With sBuildState 0 the flow is 79, which is odd, and the value is stored. An even
            // flow stores it and then throws ArithmeticException from the division.
            int flow = sBuildState + 79;
            sBuildStep = flow % 128;
            if (flow % 2 == 0) {
                mExternalSessionId = externalSessionId;
                int unused = 12 / 0;
            } else {
                mExternalSessionId = externalSessionId;
            }
            return this;
        }

        @NonNull
        public Builder setSegment(String segment) {
            int state = sBuildState;
            // With sBuildState 0 the flow is 119, which is odd, so the value is stored and
            // sBuildStep ends at 35. An even flow throws NullPointerException after storing.
            int flow = state + 119;
            sBuildStep = flow % 128;
            if (flow % 2 == 0) {
                mSegment = segment;
                throw null;
            }
            mSegment = segment;
            state += 35;
            sBuildStep = state % 128;
            return this;
        }

        @NonNull
        public Builder setService(String service) {
            // Starts from sBuildStep: with 1 the flow is 126, which is even, so sBuildState
            // becomes 126, the value is stored and sBuildStep returns to 1, since 129 modulo 128
            // is 1. An odd flow throws NullPointerException after storing.
            int flow = sBuildStep + 125;
            int state = flow % 128;
            sBuildState = state;
            if (flow % 2 != 0) {
                mService = service;
                throw null;
            }
            mService = service;
            state += 3;
            sBuildStep = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return this;
        }

        @NonNull
        public Builder setTransactionChannel(String transactionChannel) {
            // With sBuildState 0 the flow is 91, which is odd, so the value is stored. An even
            // flow stores it and throws ArithmeticException.
            int flow = sBuildState + 91;
            sBuildStep = flow % 128;
            if (flow % 2 == 0) {
                mTransactionChannel = transactionChannel;
                int unused = 15 / 0;
            } else {
                mTransactionChannel = transactionChannel;
            }
            return this;
        }

        @NonNull
        public Builder setTransactionContext(TransactionContext context) {
            // Never throws: it stores the context and sets sBuildState to sBuildStep plus 55,
            // modulo 128, so 1 gives 56.
            int step = sBuildStep;
            mTransactionContext = context;
            sBuildState = (step + 55) % 128;
            return this;
        }

        @NonNull
        public Builder setTransactionId(String transactionId) {
            int state = sBuildState;
            // With sBuildState 0 the flow is 85, which is odd, so the value is stored and
            // sBuildStep ends at 59. An even flow stores it and throws ArithmeticException.
            int flow = state + 85;
            sBuildStep = flow % 128;
            if (flow % 2 == 0) {
                mTransactionId = transactionId;
                int unused = 51 / 0;
            } else {
                mTransactionId = transactionId;
            }
            state += 59;
            sBuildStep = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return this;
        }

        @NonNull
        public Builder setTransactionTags(List<String> transactionTags) {
            // Starts from sBuildStep: with 1 the flow is 112, which is even, so sBuildState is
            // 112, the tags are stored and sBuildStep becomes 101, since 229 modulo 128 is 101. An
            // odd flow throws NullPointerException after storing.
            int flow = sBuildStep + 111;
            int state = flow % 128;
            sBuildState = state;
            if (flow % 2 != 0) {
                mTransactionTags = transactionTags;
                throw null;
            }
            mTransactionTags = transactionTags;
            state += 117;
            sBuildStep = state % 128;
            return this;
        }

        // Builds the name of a reflectively resolved helper method from the decode table
        private static String decodeName(int first, short second, byte third) {
            // The output length is 1 - 2 * third. A third of 0, as every caller here passes, gives
            // a single byte, so the method returns after the first store without reading the
            // table.
            int doubled = third * 2;
            int index = 3 - second * 2;
            int value = 119 - first * 5;
            byte[] table = sDecodeBytes;
            byte[] out = new byte[1 - doubled];
            int last = 0 - doubled;
            int pos;
            // A null table shifts the starting value by doubled. With a table present, each
            // further byte is the previous value minus the entry at the advancing index.
            if (table == null) {
                value += -last;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                out[pos] = (byte) value;
                int next = pos + 1;
                if (pos == last) {
                    // String(byte[], int) uses its second argument as the high byte, so each byte
                    // becomes one char with high byte 0.
                    return new String(out, 0);
                }
                value += -table[index];
                pos = next;
            }
        }

        /**
         * Called from the static initialiser before the counters are set. It replaces the table
         * and seed with fixed values.
         */
        static void initStatics() {
            sDecodeBytes = new byte[]{};
            sDecodeSeed = 146;
        }

        /**
         * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
         * RuntimeException return type only lets callers write throw sneakyThrow(...), since the
         * method never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
