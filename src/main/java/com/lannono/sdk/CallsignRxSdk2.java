package com.lannono.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.sdk.activation.Profile;
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory;
import com.lannono.sdk.authentication.domain.model.RequestDetails;
import com.lannono.sdk.authentication.domain.model.TransactionRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

/**
 * Reactive counterpart of CallsignSdkApi: operations return Single, Completable or Observable values instead of
 * taking callbacks. Every method except registerExternalAuthenticator is annotated to return
 * non-null. Unannotated parameters, such as username and transaction ids, carry no null contract.
 */
public interface CallsignRxSdk2 {
    @NonNull
    CallsignSdkState getState();

    @NonNull
    Single initializeSdk();

    @NonNull
    Completable wipeData();

    @NonNull
    Single authenticate(String username,
                     @Nullable RequestDetails requestDetails);

    @NonNull
    Completable confirmRequest(String transactionId);

    @NonNull
    Completable cancelRequest(String transactionId);

    @NonNull
    Single requestActivation();

    @NonNull
    Single activateProfile(Profile profileSet,
                        @Nullable RequestDetails requestDetails);

    @NonNull
    Single fetchEarlierActivityItems(@Nullable Integer earlierActivities,
                                  @Nullable Long earlierActivityTime);

    @NonNull
    Completable startRequest(String initialRequest);

    void registerExternalAuthenticator(ExternalAuthenticatorFactory factory);

    @NonNull
    Observable getService(Class serviceInterface);

    @NonNull
    Single requestWithParams(@NonNull Map<String, String> requestParams,
                          Class serviceInterface);

    @NonNull
    Completable submitTransaction(@NonNull TransactionRequest transactionRequest);

    @NonNull
    Single fetchDevices();

    @NonNull
    Single requestByName(String name);

    @NonNull
    Single deleteDevice(String DeviceID);

    @NonNull
    Single logOut();

    @NonNull
    Single clearSession();

    /** The user's pending requests (ActivityItemsViewModel processes the first). */
    @NonNull
    Single<java.util.List<com.lannono.sdk.authentication.PendingRequest>> fetchPendingRequests();

    /** Runs the authentication of the pending request with this id. */
    @NonNull
    Completable processRequest(@NonNull String requestId);

    /** The authenticators bound on this device. */
    @NonNull
    Single<java.util.List<com.lannono.sdk.authentication.domain.model.authenticator.BoundAuthenticator>> fetchAuthenticators();
}
