/*
 * Finds the authenticator handler for a policy requirement. An external authenticator built
 * through the factory comes first; otherwise the lookup falls back to handlers registered by
 * mechanism type and class name. findHandler keeps the external handler it builds in currentHandle
 * and reuses it on later calls while class name, mechanism type, mode and requirement type all
 * still match. onConfirmed clears that cache once the same handler completes. registerHandler
 * fills the inherited entries map, keyed first by mechanism type name and then by class name, and
 * holds each handler only through a weak reference.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.authentication.Authenticator;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.ExternalAuthFragment;
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory;
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter;
import com.lannono.util.DependencyProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ExternalAuthenticatorRegistry extends AuthenticatorChallengeData<AuthenticatorHandler, Object> {

    /**
     * Shared static call counter that decides when getCachedActiveThreadCount refreshes its cached
     * value.
     */
    public static int callCount;

    public static int cachedActiveThreadCount;

    /**
     * When this is null, findHandler skips the external path entirely and uses only the registered
     * entries.
     */
    public ExternalAuthenticatorFactory factory;
    @NonNull
    private final DependencyProvider dependencyProvider = DependencyProvider.getInstance();
    @NonNull
    private final Map<String, pinBindRequestCreate> externalHandlers = new HashMap<>();
    @NonNull
    private final DefaultUiPresenter uiPresenter =
            dependencyProvider.getDefaultUiPresenter();
    /**
     * The external handler built most recently by findHandler, or null after it is confirmed or
     * when the factory produced no fragment.
     */
    private pinBindRequestCreate currentHandle = null;

    // The thread count is only re-read once every 9866852 calls.
    public static int getCachedActiveThreadCount() {
        int currentCall = callCount;
        int currentReset = currentCall % 9866852;
        callCount = currentCall + 1;
        // Example: call 0 reads Thread.activeCount, calls 1 through 9866851 return that value, and
        // call 9866852 reads it again.
        if (currentReset == 0) {
            cachedActiveThreadCount = Thread.activeCount();
            return cachedActiveThreadCount;
        } else {
            return cachedActiveThreadCount;
        }
    }

    @Override
    public final void onConfirmed(@NonNull AuthenticatorHandler completedAuthenticator) {
        AuthenticatorHandler handler = (AuthenticatorHandler) completedAuthenticator;
        // The cache is cleared only when the completed handler equals the cached one. Any other
        // completion leaves the cache in place for reuse by the next findHandler.
        if (handler instanceof pinBindRequestCreate && handler.equals(currentHandle)) {
            currentHandle = null;
        }
    }

    /**
     * Returns null if the requirement lacks an authenticator, mechanism or mechanism type. With a
     * factory set, a non-null external handler always wins. Registered entries are consulted only
     * when there is no factory or the factory yields no fragment.
     */
    public final AuthenticatorHandler findHandler(@NonNull PolicyRequirement authenticatorMetadataDto) {
        Authenticator authenticator = authenticatorMetadataDto.getOnAuthenticate();
        if (authenticator == null
                || authenticator.getMechanism() == null
                || authenticator.getMechanism().getAuthMechanismType() == null) {
            return null;
        }
        // The RequirementType read through getOnCancel is compared with the cached handler's
        // requirementType, and it is passed on when a new handler is created.
        RequirementType requiredFactor = authenticatorMetadataDto.getOnCancel();
        pinBindRequestCreate externalHandler = null;
        if (factory != null) {
            String className = authenticator.getClassName();
            com.lannono.arocontroller.authentication.model.MechanismType mechanismType =
                    new MechanismMapper()
                            .toMechanismType(
                                    authenticator
                                            .getMechanism()
                                            .getAuthMechanismType());
            com.lannono.arocontroller.authentication.model.MechanismMode mechanismMode =
                    new MechanismMapper()
                            .toMechanismMode(authenticator.getMechanism().getMode());

            // This local shadows the field. The comparison below uses the old handler, while
            // assignments to this.currentHandle replace the cache.
            pinBindRequestCreate currentHandle = this.currentHandle;
            ExternalAuthFragment authenticationFragment = null;
            // The current external authenticator is reused only while it still matches the request.
            if (currentHandle != null) {
                Metadata metadata = currentHandle.currentMetadata;
                AuthenticatorRequirementData authenticatorMetadata = metadata != null ? metadata.getAuthenticatorRequirementData() : null;
                if (authenticatorMetadata != null) {
                    String authenticatorClassName = authenticatorMetadata.getClassname();
                    com.lannono.arocontroller.authentication.model.MechanismType authenticatorMechanismType =
                            authenticatorMetadata.getMechanismType();
                    com.lannono.arocontroller.authentication.model.MechanismMode authenticatorMechanismMode = authenticatorMetadata.getMechanismMode();

                    // Fields are compared null-safely, and any single mismatch rebuilds the
                    // handler. If factory.create returns null, the cache becomes null and the
                    // lookup falls through to the registry.
                    if (!Objects.equals(authenticatorClassName, className) ||
                            !Objects.equals(authenticatorMechanismType, mechanismType) ||
                            !Objects.equals(authenticatorMechanismMode, mechanismMode) ||
                            !Objects.equals(
                                    currentHandle.requirementType, requiredFactor)) {
                        authenticationFragment = factory.create(className, mechanismType, mechanismMode);
                        this.currentHandle = authenticationFragment != null
                                ? uiPresenter.createNewExternalAuthenticator(factory, className, authenticationFragment, requiredFactor)
                                : null;
                    }
                } else {
                    // A cached handler without requirement metadata cannot be compared, so it is
                    // always replaced.
                    authenticationFragment = factory.create(className, mechanismType, mechanismMode);
                    this.currentHandle = authenticationFragment != null
                            ? uiPresenter.createNewExternalAuthenticator(factory, className, authenticationFragment, requiredFactor)
                            : null;
                }
            } else {
                authenticationFragment = factory.create(className, mechanismType, mechanismMode);
                this.currentHandle = authenticationFragment != null
                        ? uiPresenter.createNewExternalAuthenticator(factory, className, authenticationFragment, requiredFactor)
                        : null;
            }
            // At this point the cache holds the reused handler, a freshly built one, or null.
            externalHandler = this.currentHandle;
        }
        if (externalHandler != null) {
            return externalHandler;
        }
        String mechanismTypeName = authenticator.getMechanism().getAuthMechanismType().name();
        // The key is the enum name, the same form registerHandler uses when storing.
        Map<String, WeakReference<AuthenticatorHandler>> mechanismHandlers = entries.get(mechanismTypeName);
        if (mechanismHandlers == null) {
            return null;
        }
        String className = authenticator.getClassName();
        // Example: if class "A" is not registered for a type but a null-class handler is, the
        // null-class handler is returned. A lookup with a null class name tries the null key just
        // once.
        WeakReference<AuthenticatorHandler> reference = mechanismHandlers.get(className);
        // Falls back to the handler registered without a class name.
        if (reference == null && className != null) {
            reference = mechanismHandlers.get(null);
        }
        if (reference == null) {
            return null;
        }
        // Returns null if the weakly held handler has already been garbage collected.
        return reference.get();
    }

    /**
     * Stores the handler under the query's mechanism type name and class name, and a null class
     * name makes it that type's fallback. Registering the same pair again replaces the earlier
     * handler.
     */
    public final void registerHandler(
            @NonNull AuthenticatorQuery query,
            @NonNull AuthenticatorHandler handler) {
        com.lannono.arocontroller.authentication.model.MechanismType mechanismType = query.mechanismType;
        // The class name may be null, but the mechanism type is required because it keys the outer
        // map.
        if (mechanismType == null) {
            throw new IllegalArgumentException("The passed authenticatorQuery is empty. You should " +
                    "specify at least MechanismType");
        }
        String requestedHandlerType = mechanismType.name();
        String authCode = query.className;
        Map<String, WeakReference<AuthenticatorHandler>> handlerTypes =
                entries.get(requestedHandlerType);
        // The inner map is created the first time a type is registered. The outer put below stores
        // it, and re-putting an existing map changes nothing.
        if (handlerTypes == null) {
            handlerTypes = new HashMap<>();
        }
        // Only a weak reference is kept, so the caller must hold the handler strongly for it to
        // stay findable.
        handlerTypes.put(authCode, new WeakReference<>(handler));
        entries.put(requestedHandlerType, handlerTypes);
    }
}
