package com.lannono.util

/**
 * Converts bytes to hex text in the given case, with an optional separator between bytes.
 */
class HexConverter @JvmOverloads constructor(
    private val outputCase: OutputCase,
    private val separator: Char? = null,
) {

    enum class OutputCase {
        LOWERCASE,
        UPPERCASE,
    }

    fun convert(bytes: ByteArray): String {
        val digits = if (outputCase == OutputCase.UPPERCASE) UPPER_DIGITS else LOWER_DIGITS
        val builder = StringBuilder(bytes.size * 3)
        for (i in bytes.indices) {
            if (i > 0 && separator != null) {
                builder.append(separator)
            }
            val value = bytes[i].toInt() and 0xFF
            builder.append(digits[value ushr 4]).append(digits[value and 0x0F])
        }
        return builder.toString()
    }

    /**
     * Hex of the UTF-8 bytes of [text].
     */
    fun d(text: String): String = convert(text.toByteArray(Charsets.UTF_8))

    companion object {
        private const val LOWER_DIGITS = "0123456789abcdef"
        private const val UPPER_DIGITS = "0123456789ABCDEF"

        /**
         * Bytes of the hex text [hex] (two digits per byte, either case).
         */
        @JvmStatic
        fun b(hex: String): ByteArray {
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                result[i] = ((Character.digit(hex[2 * i], 16) shl 4) + Character.digit(hex[2 * i + 1], 16)).toByte()
            }
            return result
        }
    }
}
