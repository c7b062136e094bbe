package com.lannono.sdk;

/**
 *
 * @param <T> response data type
 */
public interface OnSuccessCallback<T> {

    /**
     * Called when the operation is completed successfully.
     */
    void onSuccess(T responseData);
}
