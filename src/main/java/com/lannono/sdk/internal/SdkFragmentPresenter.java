package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannono.sdk.authentication.ExternalAuthFragment;

/**
 * The screen that DefaultUiPresenter shows the SDK's fragments on while it is started.
 */
public interface SdkFragmentPresenter {

    /**
     * @return true while fragments can be shown on this screen.
     */
    boolean onAuthenticate();

    /**
     * Shows the given fragment.
     */
    void onConfirm(@NonNull Fragment fragment);

    /**
     * Removes the fragment shown last.
     */
    void onBind();

    /**
     * Marks whether the transaction shown is the last one.
     */
    void onCancel(boolean lastTransaction);

    /**
     * @return the external authenticator fragment shown, if any.
     */
    @Nullable
    ExternalAuthFragment onCancel();

    /**
     * @return the fragment shown, if any.
     */
    @Nullable
    Fragment onError();

    /**
     * Closes the screen.
     */
    void finish();
}
