/*
 * Buffers reads from the wrapped stream but tells callers that mark and reset are unsupported.
 */
package com.lannono.sdk.internal;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class ResultType extends BufferedInputStream {
    public ResultType(InputStream originalStream) {
        super(originalStream);
    }
    @Override
    public final boolean markSupported() {
        return false;
    }
}
