/*
 * Builds, from an Android Context, a TotalMemoryHolder that wraps a CancelHandler assembled from
 * new collaborators, the shared AuthenticatorCallbackRegistry instance and that context. A static
 * helper caches Runtime.maxMemory narrowed to int, re-reading it only when its call count is a
 * multiple of the limit.
 */
package com.lannono.sdk.internal;

import android.content.Context;

public class ServiceCacheHolder {
    public static int callCount = 0, maxMemoryValue = 0;
    public TotalMemoryHolder memoryHolder = null;
    private Context context = null;
    public static int cachedMaxMemory() {
        int limit = 9818340;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return maxMemoryValue;
        maxMemoryValue = (int) Runtime.getRuntime().maxMemory();
        return maxMemoryValue;
    }

    public ServiceCacheHolder(Context context) {
    	this.context = context;
        this.memoryHolder = new TotalMemoryHolder(
            new CancelHandler(
            	new DisplayNameProvider(),
                new RequirementMode(),
                new SendResultLogger(),
                new DisplayValueProvider(),
                AuthenticatorCallbackRegistry.getInstance(),
                new PreferenceHolder<>(),
                this.context
            )
        );
    }

    /**
     * This no-argument constructor leaves memoryHolder and context null, and being private it is
     * usable only inside this class.
     */
    private ServiceCacheHolder() {
    }
}
