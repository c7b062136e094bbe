/*
 * Callback contract for an authentication flow: binding, cancelling with a Boolean flag,
 * confirming with a fragment, finishing, and reporting authentication state and fragments.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lannono.sdk.authentication.ExternalAuthFragment;

public interface AuthFlowListener {

    void bind();


    void cancel(Boolean showDeny);

    void confirm(@NonNull Fragment fragment);
    void finish();

    boolean hasAuthenticated();

    ExternalAuthFragment getExternalAuthFragment();

    Fragment getErrorFragment();

}
