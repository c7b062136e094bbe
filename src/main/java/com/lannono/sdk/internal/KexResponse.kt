/*
 * Declares an empty response type with no fields or behaviour.
 */
package com.lannono.sdk.internal

class KexResponse
