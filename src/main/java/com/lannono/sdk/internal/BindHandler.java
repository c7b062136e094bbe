package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * The facade that CallsignRxSdkImpl.initialize gets from the AroFacade factory. The UI presenter
 * registers the authenticators and requirement handlers on its handlers.
 */
public final class BindHandler {

    @NonNull
    public final RequirementHandlerRepository handlers = RequirementHandlerRepository.onError();
}
