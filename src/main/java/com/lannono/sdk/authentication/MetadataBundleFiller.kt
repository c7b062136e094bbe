/*
 * Stores the external-auth metadata in a Bundle under one key, with no mechanism type or flags.
 */
package com.lannono.sdk.authentication

import android.os.Bundle
import com.lannono.sdk.authentication.data.local.externalauth.ExternalAuthMetadata

internal class MetadataBundleFiller(
    private val metadata: ExternalAuthMetadata
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("AUTHENTICATOR_METADATA", metadata)
    }
}
