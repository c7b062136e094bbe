/*
 * Single callback that handles an ObjectReader and may throw IOException.
 */
package com.lannono.sdk.internal;

import java.io.IOException;

public interface Psd2FailureCode {

    void onError(ObjectReader target) throws IOException;
}
