package com.lannono.sdk.qrcode

import com.lannono.sdk.CallsignError
import com.lannono.sdk.qrcode.data.model.QrCode

/**
 * Callback interface for handling QR code events.
 *
 * This interface provides callbacks for various QR code events that can occur
 * during the authentication process, such as when a new QR code is available,
 * when a QR code is successfully scanned, or when an error occurs.
 *
 * @see QrCodeStream.subscribe
 */
public interface QrCodeCallback {

    /**
     * Called when a new QR code is updated.
     *
     * The QR code should be displayed to the user.
     *
     * @param qrCode The new QR code containing the authentication data
     *
     */
    public fun onQrCodeUpdated(qrCode: QrCode)

    /**
     * Called when a QR code is successfully scanned by an authenticator.
     *
     */
    public fun onQrCodeScanned()

    /**
     * Called when an error occurs during QR code processing.
     *
     * @param error The type of error that occurred
     * @param message A descriptive message explaining the error
     *
     * @see QrCodeStream.subscribe
     */
    public fun onError(error: CallsignError, message: String)
}
