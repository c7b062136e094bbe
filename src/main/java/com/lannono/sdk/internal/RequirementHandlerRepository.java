package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.requirements.RequirementType;

import java.util.HashMap;
import java.util.Map;

/**
 * The handlers registered for requirements: the authenticator registry, and one handler per
 * requirement type that no authenticator answers (intervention, wait).
 */
public final class RequirementHandlerRepository {

    @NonNull
    public final Map<RequirementType, Finishable> handlers = new HashMap<>();

    // Built on first use: the registry reads the UI presenter from DependencyProvider when it is built.
    private ExternalAuthenticatorRegistry registry;

    @NonNull
    public static RequirementHandlerRepository onError() {
        return new RequirementHandlerRepository();
    }

    @NonNull
    public ExternalAuthenticatorRegistry onConfirm() {
        if (registry == null) {
            registry = new ExternalAuthenticatorRegistry();
        }
        return registry;
    }

    /**
     * A later handler for the same requirement type replaces the earlier one.
     */
    public void onCancel(@NonNull RequirementType requirementType, @NonNull Finishable handler) {
        handlers.put(requirementType, handler);
    }
}
