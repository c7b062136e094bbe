/*
 * Enumerates three button constants: forgot, cancel and reject.
 */
package com.lannono.sdk.authentication.ui.common.presentation;

public enum HideButton {
    FORGOT, CANCEL, REJECT
}
