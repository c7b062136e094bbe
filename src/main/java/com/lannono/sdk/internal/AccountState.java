package com.lannono.sdk.internal;

/**
 * The state kept for the activated account; onConfirm() clears it when the account is reset.
 */
public interface AccountState {
    void onConfirm();
}
