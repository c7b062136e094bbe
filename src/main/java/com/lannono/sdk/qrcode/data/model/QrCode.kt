/*
 * Wraps encoded QR code image bytes, giving them raw or as a Bitmap.
 */
package com.lannono.sdk.qrcode.data.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class QrCode internal constructor(private val qrCode: ByteArray) {
    /**
     * Decoded anew on each read.
     */
    val bitmap: Bitmap
        get() = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.size)

    /**
     * Returns the held array itself, not a copy.
     */
    val byteArray: ByteArray
        get() = qrCode
}
