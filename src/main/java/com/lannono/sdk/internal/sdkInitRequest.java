/*
 * Declares one asynchronous lookup returning an RxJava Single of a string set.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import java.util.Set;

public interface sdkInitRequest {
    @NonNull
    Single<Set<String>> onBind(component6.onAuthenticate onauthenticate);
}
