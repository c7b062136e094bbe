package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.common.domain.error.CallsignErrorDetails;

/**
 * The SDK's internal error: a {@link CallsignError} with a developer message and the server's error
 * code, turned into the public {@link CallsignException} by {@link #onError()}.
 */
public class DisplayFlags extends Exception {

    @NonNull
    private final CallsignError mError;
    @Nullable
    private final String mCode;
    @Nullable
    private final String mLanguage;

    public DisplayFlags(@NonNull CallsignError error, @Nullable String message, @Nullable String code,
            @Nullable String language, @Nullable Throwable cause) {
        super(message, cause);
        mError = error;
        mCode = code;
        mLanguage = language;
    }

    /** The error code. */
    @NonNull
    public CallsignError onAuthenticate() {
        return mError;
    }

    @Nullable
    public String getCode() {
        return mCode;
    }

    @Nullable
    public String getLanguage() {
        return mLanguage;
    }

    /** Shown to the user when a request was denied; none unless set. */
    @Nullable
    public String getDenyMessage() {
        return null;
    }

    @NonNull
    public CallsignException getException() {
        return onError();
    }

    /** The public exception for this error, with the same code and message. */
    @NonNull
    public CallsignException onError() {
        return new CallsignException(new CallsignErrorDetails(mError, getMessage(), null));
    }

    @NonNull
    public static DisplayFlags onCancel(@NonNull CallsignError error, @Nullable Throwable cause) {
        return new DisplayFlags(error, cause != null ? cause.getMessage() : null, null, null, cause);
    }

    @NonNull
    public static DisplayFlags onCancel(@NonNull CallsignError error, @Nullable String message) {
        return new DisplayFlags(error, message, null, null, null);
    }

    @NonNull
    public static DisplayFlags create(@NonNull CallsignError error, @Nullable String message) {
        return onCancel(error, message);
    }

    /** A bare error message as UNEXPECTED_ERROR, as from() takes any error it does not know. */
    @NonNull
    public static DisplayFlags fromMessage(@Nullable String message) {
        return onCancel(CallsignError.UNEXPECTED_ERROR, message);
    }

    /**
     * Key-mixing dispatcher. The case index is key1 + key2; the other keys only take part in the
     * mixing. Case 0 gives the transaction result of the DisplayFlags in args[0] (that of its
     * public exception); case 1 gives the Throwable in args[0] as a DisplayFlags.
     */
    public static Object dispatch(int key3, int key4, int key1, Object[] args, int key5, int key6, int key2) {
        switch (key1 + key2) {
            case 0:
                return ((DisplayFlags) args[0]).getException().getTransactionResult();
            case 1:
                return from((Throwable) args[0]);
            default:
                throw new IllegalArgumentException("no case " + (key1 + key2));
        }
    }

    /**
     * The error as a DisplayFlags: a DisplayFlags as it is, a CallsignException with its error code,
     * an IOException as NETWORK_ERROR and anything else as UNEXPECTED_ERROR, keeping it as the cause.
     */
    @NonNull
    private static DisplayFlags from(@NonNull Throwable error) {
        if (error instanceof DisplayFlags) {
            return (DisplayFlags) error;
        }
        if (error instanceof CallsignException) {
            return new DisplayFlags(((CallsignException) error).getErrorCode(), error.getMessage(), null, null, error);
        }
        if (error instanceof java.io.IOException) {
            return onCancel(CallsignError.NETWORK_ERROR, error);
        }
        return onCancel(CallsignError.UNEXPECTED_ERROR, error);
    }

    /** Builder with chained setters. */
    public static class Builder {
        @NonNull
        private final CallsignError mError;
        @Nullable
        private String mMessage;
        @Nullable
        private String mCode;
        @Nullable
        private Throwable mCause;
        @Nullable
        public String language;

        public Builder(@NonNull CallsignError error) {
            mError = error;
        }

        @NonNull
        public Builder message(@Nullable String message) {
            mMessage = message;
            return this;
        }

        @NonNull
        public Builder code(@Nullable String code) {
            mCode = code;
            return this;
        }

        @NonNull
        public Builder cause(@Nullable Throwable cause) {
            mCause = cause;
            return this;
        }

        @NonNull
        public DisplayFlags build() {
            return new DisplayFlags(mError, mMessage, mCode, language, mCause);
        }

        @NonNull
        public DisplayFlags onAuthenticate() {
            return build();
        }
    }

    /** Builder whose message is set as a field. */
    public static class ErrorBuilder {
        @NonNull
        private final CallsignError mError;
        @Nullable
        public String message;
        /** Used as the message when message is not set. */
        @Nullable
        public String details;
        /** The server's error code. */
        @Nullable
        public String reason;
        @Nullable
        public Throwable cause;

        public ErrorBuilder(@NonNull CallsignError error) {
            mError = error;
        }

        @NonNull
        public DisplayFlags build() {
            return new DisplayFlags(mError, message != null ? message : details, reason, null, cause);
        }
    }

    /** Builder whose message field is onError; onAuthenticate() builds. */
    public static class onBind {
        @NonNull
        private final CallsignError mError;
        @Nullable
        public String onError;
        @Nullable
        public Throwable onCancel;

        public onBind(@NonNull CallsignError error) {
            mError = error;
        }

        /** A noise source of IntegrityCheckHelper's payload arithmetic: the calling process id. */
        public static int onCancel() {
            return android.os.Process.myPid();
        }

        @NonNull
        public DisplayFlags onAuthenticate() {
            return new DisplayFlags(mError, onError, null, null, onCancel);
        }
    }

    public static class ExceptionBuilder extends onBind {
        public ExceptionBuilder(@NonNull CallsignError error) {
            super(error);
        }
    }

    public static class ErrorDetailsBuilder extends onBind {
        public ErrorDetailsBuilder(@NonNull CallsignError error) {
            super(error);
        }
    }

    /** Makes DisplayFlags from a server response. */
    public static final class Factory {
        private Factory() {
        }

        /**
         * A server error response as SERVER_ERROR, with the server's error code as code and the
         * response details as message; INVALID_RESPONSE when the response carries no result.
         */
        @NonNull
        public static DisplayFlags fromMode(@Nullable CollectionMode<?> response) {
            CollectionDetailsBuilder details = response != null ? response.result() : null;
            if (details == null) {
                return new Builder(CallsignError.INVALID_RESPONSE).build();
            }
            return new Builder(CallsignError.SERVER_ERROR)
                    .code(details.error())
                    .message("Error response returned from the server: " + details)
                    .build();
        }
    }
}
