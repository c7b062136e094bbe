/*
 * Declares string encode, decode and compress operations; getInstance returns a new
 * OnErrorCallback on every call.
 */
package com.lannono.util

import com.lannono.sdk.internal.OnErrorCallback

interface DiagnosticDataModifier {
  fun encodeString(value: String): String
  fun decodeString(value: String): String
  fun getCompressedString(value: String): String

  companion object {
    fun getInstance(): DiagnosticDataModifier {
      return OnErrorCallback()
    }
  }
}
