package com.lannono.sdk.internal;

import androidx.annotation.Nullable;

/**
 * Returns the securely stored value, or null when none is stored.
 */
public interface SecureValueStore {
    @Nullable
    String onBind();
}
