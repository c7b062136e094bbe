/*
 * Holds the non-null identifier of a pending request, fixed at construction.
 */
package com.lannono.sdk.authentication;

import androidx.annotation.NonNull;

public class PendingRequest {
    @NonNull
    private final String mId;

    public PendingRequest(@NonNull String id) {
        mId = id;
    }

    @NonNull
    public String getId() {
        return mId;
    }
}
