package com.lannono.sdk.internal

import a4.f_2
import a4.i_2
import a4.t_2
import retrofit2.Response

internal interface OAuthAuthorizeApi {
    /**
     * All seven values are required non-null strings. Response<String> leaves status checking to
     * the caller.
     */
    @f_2("au/mobile-api/v1/oauth/authorize")
    suspend fun authorize(
        @t_2("client_id") clientID: String,
        @t_2("context") context: String,
        @t_2("scope") scope: String,
        @t_2("response_type") responseType: String,
        @t_2("redirect_uri") redirectUri: String,
        @t_2("subscriber_id") subscriberId: String,
        @i_2("Cookie") cookie: String,
    ): Response<String>

    companion object
}
