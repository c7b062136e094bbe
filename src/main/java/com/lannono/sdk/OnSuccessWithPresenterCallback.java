package com.lannono.sdk;

/**
 *
 * @param <T> response data type
 * @param <Y> UI presenter type (UI handler)
 */
public interface OnSuccessWithPresenterCallback<T, Y> {

    /**
     * Delivers the result together with the presenter that handles its UI.
     */
    void onSuccess(T responseData, Y presenter);
}
