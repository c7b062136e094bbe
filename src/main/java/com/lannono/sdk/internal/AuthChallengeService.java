/*
 * Declares three asynchronous RxJava Single operations: building an auth request from metadata and
 * a nonce, unbinding with a status, and processing a bind response.
 */
package com.lannono.sdk.internal;

import io.reactivex.Single;

public interface AuthChallengeService {

    Single<String> createAuthRequest(Metadata challenge, String nonce);

    Single<Boolean> unbindAuthenticator(String status);

    Single<Boolean> processBindResponse(String userId, String nonce, String status);

}
