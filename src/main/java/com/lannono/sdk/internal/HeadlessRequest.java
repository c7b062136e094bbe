package com.lannono.sdk.internal;

/**
 * Retrofit service for headless requests, created from the ApiClient and wrapped in a
 * HeadlessRequestHolder for the QR code stream.
 */
public interface HeadlessRequest {
}
