package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.CallsignRxSdk2;
import com.lannono.sdk.CallsignSdkApi;
import com.lannono.sdk.CallsignSdkProvider;
import com.lannono.sdk.CallsignSdkState;
import com.lannono.sdk.OnErrorCallback;
import com.lannono.sdk.OnSuccessCallback;

/**
 * Callback-style face of the Rx SDK: each call runs the matching CallsignRxSdk2 operation and
 * hands its outcome to the given callbacks.
 */
public final class CallsignSdkApiImpl implements CallsignSdkApi {

    private final CallsignRxSdk2 rxSdk;

    private CallsignSdkApiImpl(CallsignRxSdk2 rxSdk) {
        this.rxSdk = rxSdk;
    }

    /**
     * Entry point that CallsignSdkFactory calls. The handler is chosen by the sum of the first and
     * third keys; the other values only vary from call to call. 11 creates the API.
     */
    public static Object onBind(int key1, int key2, int key3, int key4, int key5, int key6, Object[] args) {
        switch (key1 + key3) {
            case 11:
                return new CallsignSdkApiImpl(CallsignSdkProvider.getRxSdk());
            default:
                throw new IllegalArgumentException(String.valueOf(key1 + key3));
        }
    }

    @NonNull
    @Override
    public CallsignSdkState getState() {
        return rxSdk.getState();
    }

    /**
     * The Rx SDK starts with the service discovery name through cancelRequest, as the onboarding
     * presenter calls it; success reports the state that follows.
     */
    @Override
    public void initializeWithSdn(@NonNull String sdn,
                                  @Nullable OnSuccessCallback<CallsignSdkState> onSuccess,
                                  @Nullable OnErrorCallback onError) {
        rxSdk.cancelRequest(sdn).subscribe(() -> {
            if (onSuccess != null) {
                onSuccess.onSuccess(rxSdk.getState());
            }
        }, error -> reportError(error, CallsignError.INITIALIZATION_ERROR, onError));
    }

    @Override
    public void getEarlierActivityItems(@Nullable Integer earlierActivities,
                                        @Nullable Long earlierActivityTime,
                                        @Nullable OnSuccessCallback<Void> onSuccess,
                                        @Nullable OnErrorCallback onError) {
        rxSdk.fetchEarlierActivityItems(earlierActivities, earlierActivityTime).subscribe(items -> {
            if (onSuccess != null) {
                onSuccess.onSuccess(null);
            }
        }, error -> reportError((Throwable) error, CallsignError.REQUEST_PROCESSING_ERROR, onError));
    }

    @Override
    public void wipeData() {
        rxSdk.wipeData().subscribe(() -> { }, error -> { });
    }

    /**
     * A CallsignException reports its own code; any other error reports the given fallback.
     */
    private static void reportError(Throwable error, CallsignError fallback, @Nullable OnErrorCallback onError) {
        if (onError == null) {
            return;
        }
        CallsignError code = error instanceof CallsignException
                ? ((CallsignException) error).getErrorCode() : fallback;
        onError.onError(code, String.valueOf(error.getMessage()));
    }
}
