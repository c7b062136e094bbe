package com.lannono.sdk.internal;

import com.lannono.util.DependencyProvider;

public abstract class ProcessingErrorLogger {
    public static void logProcessingError(final MechanismMode action, final Throwable error) {
        // Logged under MechanismMode.NAME, and the logger receives error.getCause() rather than
        // error.
        DependencyProvider.getInstance().getLogger().error(MechanismMode.NAME, "ARO processing failed with an exception", error.getCause());
    }
}
