package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import com.lannono.util.HexConverter

/**
 * Generates the key for the secret transformation (see SecretTransformationUseCase), using
 * crypto and hex-encoding with hexConverter.
 */
class GenerateTransformationKey(
    private val crypto: Crypto,
    private val hexConverter: HexConverter,
)
