package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.authentication.Authenticator
import io.reactivex.SingleSource

/**
 * Fetches the user's authenticators for the loaded subscriber id through the repository's fetcher.
 */
internal class BoundAuthenticatorSource(private val repository: AuthenticatorRepository) : (String) -> SingleSource<List<Authenticator>> {

    override fun invoke(p1: String): SingleSource<List<Authenticator>> {
        return AuthenticatorRepository.fetcherOf(repository).fetch(p1)
    }
}
