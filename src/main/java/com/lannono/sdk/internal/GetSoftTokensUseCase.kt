package com.lannono.sdk.internal

import com.lannono.sdk.softtokens.domain.model.SoftToken

/**
 * Loads the soft tokens through [repository].
 */
class GetSoftTokensUseCase(private val repository: performDataCollection) {
    suspend operator fun invoke(): List<SoftToken> = repository.loadSoftTokens()
}
