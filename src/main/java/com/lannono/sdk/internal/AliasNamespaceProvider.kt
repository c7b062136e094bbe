package com.lannono.sdk.internal

import android.content.Context

/**
 * Provides the alias namespace to UserIdentifierProvider; built from the application context.
 */
class AliasNamespaceProvider(val context: Context?)
