package com.lannono.sdk.internal;

/**
 * Holds the HeadlessRequest service for the QR code stream.
 */
public final class HeadlessRequestHolder {
    public static Object onAuthenticate;

    public final HeadlessRequest request;

    public HeadlessRequestHolder(HeadlessRequest request) {
        this.request = request;
    }
}
