/*
 * Calls OAuthTokenRequester.fetchToken and substitutes a default for each optional argument
 * selected in a bit mask.
 */
package com.lannono.sdk.internal;

import kotlin.coroutines.Continuation;

public abstract class OAuthTokenRequestKt {
    static {
        // Reading Companion triggers class initialization of OAuthTokenRequester when this class
        // loads.
        OAuthTokenRequester.Companion companion = OAuthTokenRequester.Companion;
    }

    // Substitutes the default value for each argument whose bit is set in mask.
    public static Object fetchTokenDefault(OAuthTokenRequester requester, String clientId, String clientSecret,
            String scope, String grantType, String redirectUri, String subject, String actorToken,
            Continuation continuation, int mask, Object marker) {
        // Callers must pass null here, because any marker is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException();
        }
        // Bits 1 and 2 are never checked, so clientId and clientSecret always pass through. For
        // example, mask 0x48 sets grantType to code and actorToken to null.
        return requester.fetchToken(clientId, clientSecret, (mask & 4) != 0 ? "openid" : scope,
                (mask & 8) != 0 ? "code" : grantType,
                (mask & 0x10) != 0 ? "https://www.vendor.example" : redirectUri,
                (mask & 0x20) != 0 ? null : subject, (mask & 0x40) != 0 ? null : actorToken, continuation);
    }
}
