/*
 * Reports whether a list of bound authenticators holds at least one with a non-null status whose
 * mechanism type matches. It stops at the first match, and an empty list yields false.
 */
package com.lannono.whitelabel.main

import com.lannono.arocontroller.model.policy.authentication.AuthMechanismType
import com.lannono.sdk.authentication.domain.model.authenticator.BoundAuthenticator

internal class MechanismTypeFilter(private val type: AuthMechanismType) : (List<BoundAuthenticator>) -> Boolean {
    override fun invoke(authenticatorList: List<BoundAuthenticator>): Boolean {
        var activated = false
        for (authenticator in authenticatorList) {
            if (authenticator.authenticatorStatus != null && authenticator.mechanism?.authMechanismType == type) {
                activated = true
                break
            }
        }
        return activated
    }
}
