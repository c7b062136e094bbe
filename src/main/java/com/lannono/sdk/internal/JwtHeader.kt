package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Header of the JWT that signs a context request.
 */
internal data class JwtHeader(
    @field:SerializedName("typ") var type: String = "JWT",
    @field:SerializedName("alg") var algorithm: String,
    @field:SerializedName("kid") var keyId: String,
) {
    /**
     * Prints keyId under the label signatureKey and names the class ContextRequestInternalHeader.
     */
    override fun toString(): String =
        "ContextRequestInternalHeader(type=$type, algorithm=$algorithm, signatureKey=$keyId)"
}
