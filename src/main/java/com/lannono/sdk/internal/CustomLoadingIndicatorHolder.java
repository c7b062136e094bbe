package com.lannono.sdk.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The custom loading indicator set on the SDK: its fragment class and the arguments each new
 * instance gets.
 */
public final class CustomLoadingIndicatorHolder {

    @NonNull
    public final Class<? extends Fragment> fragmentClass;

    @Nullable
    public final Bundle onAuthenticate;

    public CustomLoadingIndicatorHolder(@NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.onAuthenticate = arguments;
    }
}
