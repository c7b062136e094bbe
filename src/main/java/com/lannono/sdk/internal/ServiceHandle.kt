/*
 * Declares an internal class with no members or behaviour of its own.
 */
package com.lannono.sdk.internal

internal class ServiceHandle
