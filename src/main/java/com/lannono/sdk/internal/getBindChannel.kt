package com.lannono.sdk.internal

import com.lannono.cryptolib.model.DeviceIdStrategy

/**
 * Input model for device token.
 *
 * @param onBind the identifier
 * @param onAuthenticate the [DeviceIdStrategy] for creating a device token
 */
class getBindChannel(
        @JvmField val onBind: String,
        @JvmField val onAuthenticate: DeviceIdStrategy
)
{
    companion object {
        @JvmField
        var onError: Int = 0
        @JvmField
        var onCancel: Int = 0
        @JvmStatic
        fun onError(): Int {
            val i = onError
            val i2 = i % 6735551
            onError = i + 1
            if (i2 != 0) {
                return onCancel
            } else {
                onCancel = android.os.Process.myUid()
                return onCancel
            }
        }
    }
}
