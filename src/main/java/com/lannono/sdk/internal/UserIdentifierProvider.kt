package com.lannono.sdk.internal

import com.lannono.util.Logger

/**
 * Handed to the collection event factory; holds the alias namespace provider and the logger.
 */
class UserIdentifierProvider(
    val aliasNamespaceProvider: AliasNamespaceProvider,
    val logger: Logger,
)
