/*
 * Sealed set of states a user-metadata load can report to the verification screen.
 */
package app.auth.login

sealed class UserMetadataState {
  object SignInRequired : UserMetadataState()
  object Failed : UserMetadataState()
  class Loaded(val subscriberId: String, val userName: String) : UserMetadataState()
  object Loading : UserMetadataState()
}
