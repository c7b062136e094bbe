/*
 * Declares a boxed Long supplier and a string-to-string mapping.
 */
package com.lannono.sdk.internal;

public interface setExternalSecret {
    Long onCancel();
    String onCancel(String str);
}
