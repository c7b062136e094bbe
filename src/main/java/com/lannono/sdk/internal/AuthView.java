package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lannono.sdk.authentication.ui.common.presentation.CallsignUiPresenter;

import java.util.List;

public interface AuthView extends CallsignUiPresenter {
    /*
     * Show loading indicator
     */
    void showLoadingIndicator();

    /*
     * Hide loading indicator
     */
    void hideLoadingIndicator();

    /**
     * set current active Authenticator
     * @param AuthStep
     */
    void setActiveAuthenticator(Finishable AuthStep);

    /**
     * store active data collectors.
     * @param AuthSteps
     */
    void setActiveDataCollectors(List<AuthStep> AuthSteps);

    /**
     * show a fragment on the container.
     * @param fragment will be displayed
     */
    void showFragment(@NonNull Fragment fragment);

    /**
     * remove the last fragment.
     */
    void removeLastFragment();

    Fragment getCurrentFragment();

    void start();

    void stop();
}
