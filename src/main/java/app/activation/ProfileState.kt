/*
 * Profile-loading states emitted by the ViewModel; only Loaded carries a Profile.
 */
package app.activation

import com.lannono.sdk.activation.Profile

sealed class ProfileState {

    object Loading : ProfileState()

    class Loaded(val profile: Profile) : ProfileState()

    object Error : ProfileState()

    object Unauthorized : ProfileState()
}
