/*
 * Compresses strings with Deflate and Base64 and reverses the process for DiagnosticDataModifier.
 * compress yields the deflated bytes as ISO-8859-1 text, then "*" and the original UTF-8 byte
 * count. encodeString Base64-encodes that text's UTF-8 bytes, and decodeString splits at the last
 * "*" and inflates into a buffer of the recorded size. Both codecs return the exception text
 * instead of throwing.
 */
package com.lannono.sdk.internal

import android.util.Base64
import com.lannono.util.DiagnosticDataModifier
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater
import java.util.zip.Inflater

class OnErrorCallback: DiagnosticDataModifier {
    override fun decodeString(input: String): String {
        return try {
            val decodedValue = Base64.decode(input, Base64.DEFAULT)
            val decodedValueAsString = String(decodedValue)
            // The last "*" is used because the compressed text itself may contain "*". For
            // example, "hello" ends in "*5".
            val lastIndexOfBar = decodedValueAsString.lastIndexOf("*")
            val lengthAsString = decodedValueAsString.substring(lastIndexOfBar + 1)
            val length = lengthAsString.toInt()
            // ISO-8859-1 maps each char from 0 to 255 back to one byte, undoing the string built
            // in compress.
            val toDeCompress = decodedValueAsString.substring(0, lastIndexOfBar).toByteArray(StandardCharsets.ISO_8859_1)
            val decompressedMessage = ByteArray(length)
            val decompresser = Inflater()
            decompresser.setInput(toDeCompress)
            // The buffer is exactly the recorded length, so inflate writes at most that many
            // bytes.
            decompresser.inflate(decompressedMessage, 0, length)
            decompresser.end()
            String(decompressedMessage, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun encodeString(input: String): String {
        try {
            val inputAsCompressedString = compress(input)
            val bytes = inputAsCompressedString.toByteArray(StandardCharsets.UTF_8)
            return Base64.encodeToString(bytes,0)
        } catch (e: Exception) {
            return e.toString()
        }
    }

    /**
     * Returns the compressed text without Base64, so callers get the raw "bytes*length" form.
     */
    override fun getCompressedString(input: String): String {
        return compress(input)
    }

    // Deflated bytes as an ISO-8859-1 string, followed by "*" and the uncompressed length
    private fun compress(input: String): String {
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        val bytes = input.toByteArray(StandardCharsets.UTF_8)
        deflater.setInput(bytes)
        deflater.finish()

        val compressedOutput = ByteArrayOutputStream()
        // The buffer is at least 64 bytes, so a 10-byte input uses 64. The loop drains output
        // chunks until the deflater is finished.
        val buffer = ByteArray(maxOf(bytes.size, 64))
        while (!deflater.finished()) {
            val compressedDataLength = deflater.deflate(buffer)
            compressedOutput.write(buffer, 0, compressedDataLength)
        }
        deflater.end()
        return String(compressedOutput.toByteArray(), StandardCharsets.ISO_8859_1) + "*" + bytes.size
    }
}
