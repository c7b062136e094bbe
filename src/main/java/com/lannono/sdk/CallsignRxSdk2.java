package com.lannono.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.sdk.activation.Profile;
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory;
import com.lannono.sdk.authentication.domain.model.RequestDetails;
import com.lannono.sdk.authentication.domain.model.TransactionRequest;

import e3.b_2;
import e3.l_2;
import e3.p_2;

import java.util.Map;

/**
 * Reactive counterpart of CallsignSdkApi: operations return p_2, b_2 or l_2 values instead of
 * taking callbacks. Every method except registerExternalAuthenticator is annotated to return
 * non-null. Unannotated parameters, such as username and transaction ids, carry no null contract.
 */
public interface CallsignRxSdk2 {
    @NonNull
    CallsignSdkState getState();

    @NonNull
    p_2 initializeSdk();

    @NonNull
    b_2 wipeData();

    @NonNull
    p_2 authenticate(String username,
                     @Nullable RequestDetails requestDetails);

    @NonNull
    b_2 confirmRequest(String transactionId);

    @NonNull
    b_2 cancelRequest(String transactionId);

    @NonNull
    p_2 requestActivation();

    @NonNull
    p_2 activateProfile(Profile profileSet,
                        @Nullable RequestDetails requestDetails);

    @NonNull
    p_2 fetchEarlierActivityItems(@Nullable Integer earlierActivities,
                                  @Nullable Long earlierActivityTime);

    @NonNull
    b_2 startRequest(String initialRequest);

    void registerExternalAuthenticator(ExternalAuthenticatorFactory factory);

    @NonNull
    l_2 getService(Class serviceInterface);

    @NonNull
    p_2 requestWithParams(@NonNull Map<String, String> requestParams,
                          Class serviceInterface);

    @NonNull
    b_2 submitTransaction(@NonNull TransactionRequest transactionRequest);

    @NonNull
    p_2 fetchDevices();

    @NonNull
    p_2 deleteDevice(String DeviceID);

    @NonNull
    p_2 logOut();

    @NonNull
    p_2 clearSession();
}
