package com.lannono.sdk.internal

/**
 * Metadata part of the SDK init request, serialised with Gson; it carries no fields of its own.
 */
class SdkInitMetadata
