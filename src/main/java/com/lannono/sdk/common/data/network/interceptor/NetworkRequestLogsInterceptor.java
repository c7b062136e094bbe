package com.lannono.sdk.common.data.network.interceptor;

import okhttp3.Interceptor;

/**
 * Optional interceptor, supplied from outside the SDK, that receives the SDK's network requests
 * for logging.
 */
public interface NetworkRequestLogsInterceptor extends Interceptor {
}
