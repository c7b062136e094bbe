/*
 * Extends AuthView with the calls that drive the SDK's authentication screens: lifecycle, fragment
 * stack, loading indicator, and the active authenticator and data collectors.
 */
package com.lannono.sdk.internal;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Shows the SDK's authentication screens and loading indicators; DefaultUiPresenter implements it.
 */
public interface UiPresenter extends AuthView {
    void finish();

    @Nullable
    Fragment getCurrentFragment();

    void hideLoadingIndicator();

    void removeLastFragment();

    void setActiveAuthenticator(@Nullable Finishable activeAuthenticator);

    void setActiveDataCollectors(@Nullable List<AuthStep> activeDataCollectorsList);

    void showFragment(Fragment fragment);

    void showLoadingIndicator();

    void start();

    void stop();
}
