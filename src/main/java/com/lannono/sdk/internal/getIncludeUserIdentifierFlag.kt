package com.lannono.sdk.internal

/**
 * Handed to createKex1Request; no members are read from it.
 */
interface getIncludeUserIdentifierFlag
