package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto

/**
 * The crypto instance (onCancel) and the session key (onConfirm) that request headers and
 * protected calls are made with.
 */
class onDetachedFromWindow(@JvmField val onCancel: Crypto, @JvmField val onConfirm: Int)
