package com.lannono.sdk.qrcode

/**
 * A stream of QR codes for authentication.
 *
 * This interface represents a stream of QR codes that can be used for authentication.
 * The QR code can be displayed to users for scanning by authenticators.
 */
public interface QrCodeStream {

    /**
     * Subscribes to receive QR code updates.
     *
     * This method should be called to start receiving QR code events. The callback
     * will be used to handle various QR code events such as updates, scans, and errors.
     *
     * @param callback The callback to handle QR code events
     *
     * @see QrCodeCallback
     */
    public fun subscribe(callback: QrCodeCallback)

    /**
     * Unsubscribes from QR code updates.
     *
     * This method should be called to stop receiving QR code events. It should be
     * called when the QR code is no longer needed.
     *
     */
    public fun unsubscribe()
}
