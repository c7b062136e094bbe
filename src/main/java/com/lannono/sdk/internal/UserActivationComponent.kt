package com.lannono.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Collaborators of the account activation (bind) steps; those steps run on [onAuthenticate].
 */
class UserActivationComponent(
    @JvmField val key: String?,
    @JvmField val inputField: BehaviorTrackingEditText?,
    @JvmField val attributes: CustomAttributes?,
    @JvmField val subscriberIdUseCase: SubscriberIdUseCase?,
    @JvmField val inputSanitizer: InputSanitizer?,
    @JvmField val externalSecret: ExternalSecretStore?
) {
    @JvmField
    val onAuthenticate: CoroutineContext = Dispatchers.IO
}
