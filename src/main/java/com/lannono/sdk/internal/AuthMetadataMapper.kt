package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.local.externalauth.ExternalAuthMetadata

/**
 * Maps the requirement's [AroAuthMetadata] to the [ExternalAuthMetadata] of external fragments.
 */
object AuthMetadataMapper {
    @JvmStatic
    fun toExternalAuthMetadata(metadata: AroAuthMetadata): ExternalAuthMetadata {
        return ExternalAuthMetadata(metadata.transactionId, metadata.externalSessionId)
    }
}
