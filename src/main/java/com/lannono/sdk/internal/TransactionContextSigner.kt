/*
 * Builds a compact JWS string: Gson-serialized header and payload, each Base64-encoded and joined
 * by a dot, then signed with HS256 or RS256 using the Signature's key.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.transactioncontext.domain.model.Signature
import com.lannono.sdk.transactioncontext.domain.model.SignatureAlgorithm

import com.google.gson.Gson

internal object TransactionContextSigner {

    @Throws(TransactionSigningException::class)
    fun sign(request: TransactionContextRequestInternal, signature: Signature): String {
        val encoder = Gson()
        val headerJson = encoder.toJson(request.header)
        val payloadJson = encoder.toJson(request.payload)

        // Kotlin's toByteArray() encodes with UTF-8 by default.
        val headerEncoded = headerJson.toByteArray().encodeToBase64String()
        val payloadEncoded = payloadJson.toByteArray().encodeToBase64String()
        val unsigned = "$headerEncoded.$payloadEncoded"

        // This when is used as a value without an else, so a new SignatureAlgorithm case will not
        // compile until a branch is added.
        val signedPayload = when (signature.algorithm) {
            SignatureAlgorithm.HS256 -> JwsSignatureGenerator.signHs256(unsigned, signature.base64Key)
            SignatureAlgorithm.RS256 -> JwsSignatureGenerator.signRs256(unsigned, signature.base64Key)
        }
        return "$unsigned.$signedPayload"
    }
}
