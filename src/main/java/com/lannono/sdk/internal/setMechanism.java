/*
 * Contract for objects that can give a non-null text description of themselves.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

public interface setMechanism {

    @NonNull
    String describe();

}
