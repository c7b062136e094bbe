/*
 * Implements HashStrategy by fingerprinting the signing certificate that PackageManager reports.
 */
package com.lannono.sdk.internal

import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Hashes (SHA-256, hex) the first signing certificate of the package named [packageName].
 */
class PackageHashStrategy(
    private val packageName: String,
    private val packageManager: PackageManager
) : HashStrategy {

    @Suppress("DEPRECATION")
    override fun computeHash(): String? {
        // getPackageInfo throws NameNotFoundException if the package is absent; it propagates out
        // of computeHash.
        val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        if (signatures.isNullOrEmpty()) {
            return null
        }
        // Only the first certificate is hashed; each digest byte becomes two lowercase hex digits
        // (0x0A gives "0a"), so the result has 64 characters.
        return MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())
            .joinToString("") { String.format("%02x", it) }
    }
}
