package com.lannono.sdk.internal

import y2.c_2

/**
 * Header of the JWT that signs a context request.
 */
internal data class JwtHeader(
    @field:c_2("typ") var type: String = "JWT",
    @field:c_2("alg") var algorithm: String,
    @field:c_2("kid") var keyId: String,
) {
    /**
     * Prints keyId under the label signatureKey and names the class ContextRequestInternalHeader.
     */
    override fun toString(): String =
        "ContextRequestInternalHeader(type=$type, algorithm=$algorithm, signatureKey=$keyId)"
}
