package com.lannono.sdk.internal

import android.util.Base64
import com.lannono.sdk.transactioncontext.domain.model.SignatureAlgorithm
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Base64url without padding or line breaks, as used for the segments of a JWS.
 */
internal fun ByteArray.encodeToBase64String(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/**
 * Makes the signature segment of a JWS over the signing input, with a base64 encoded key: the raw
 * secret for HS256, a PKCS#8 private key for RS256.
 */
internal object JwsSignatureGenerator {

    @Throws(TransactionSigningException::class)
    fun signHs256(signingInput: String, base64Key: String): String = sign {
        val algorithm = SignatureAlgorithm.HS256.algorithmName
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(Base64.decode(base64Key, Base64.DEFAULT), algorithm))
        mac.doFinal(signingInput.toByteArray())
    }

    @Throws(TransactionSigningException::class)
    fun signRs256(signingInput: String, base64Key: String): String = sign {
        val privateKey = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
        val signer = java.security.Signature.getInstance(SignatureAlgorithm.RS256.algorithmName)
        signer.initSign(privateKey)
        signer.update(signingInput.toByteArray())
        signer.sign()
    }

    private fun sign(block: () -> ByteArray): String =
        try {
            block().encodeToBase64String()
        } catch (e: GeneralSecurityException) {
            throw TransactionSigningException("Could not sign the transaction context", e)
        } catch (e: IllegalArgumentException) {
            throw TransactionSigningException("The signing key is not valid base64", e)
        }
}
