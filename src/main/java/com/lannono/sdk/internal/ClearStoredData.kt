/*
 * An empty sealed base whose private constructor lets only nested subclasses extend it.
 */
package com.lannono.sdk.internal

internal sealed class ClearStoredData private constructor()
