package com.lannono.sdk.internal;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Helper class to handle the boilerplate of showing an authenticator's fragment.
 *
 * @param <F> {@link Fragment} type.
 */
public class IntegrityChecker<F extends Fragment> {

    public static int onCancel = 0;

    public static int onConfirm = 0;


    public static int onConfirm() {
        int result;

        // Refresh the cached CPU time only once every 8988642 calls
        if (onCancel++ % 8988642 == 0) {
            onConfirm = (int) Process.getElapsedCpuTime();
            result = onConfirm;
        } else {
            result = onConfirm;
        }
        return result;
    }


    @NonNull
    public WeakReference<F> onError = new WeakReference<>(null);

    @NonNull
    private final UiPresenter host;

    IntegrityChecker(@NonNull final UiPresenter host) {
        this.host = host;
    }



    public final void onError(@NonNull AbstractAuthenticator id,
                              @NonNull F fragment) {
        // Make sure the display controller knows which authenticator is active
        host.setActiveAuthenticator(id);
        this.onError = new WeakReference<>(fragment);

        host.showFragment(fragment);
    }
}
