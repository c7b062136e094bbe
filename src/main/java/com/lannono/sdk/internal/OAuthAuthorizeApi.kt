/*
 * Retrofit declaration of the OAuth authorize GET request. Every argument becomes a named query
 * parameter, except cookie, which is sent unchanged as the Cookie header. Returning
 * Response<String> lets callers read the status code and headers as well as the body text.
 */
package com.lannono.sdk.internal

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.Response

internal interface OAuthAuthorizeApi {
    @GET("au/mobile-api/v1/oauth/authorize")
    suspend fun authorize(
        @Query("client_id") clientID: String,
        @Query("context") context: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("subscriber_id") subscriberId: String,
        @Header("Cookie") cookie: String,
    ): Response<String>

    companion object
}
