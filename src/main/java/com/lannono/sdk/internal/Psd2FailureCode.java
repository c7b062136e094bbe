package com.lannono.sdk.internal;

import java.io.IOException;

public interface Psd2FailureCode {

    void onError(ErrorTarget target) throws IOException;
}
