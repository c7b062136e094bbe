package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel
import y2.c_2

internal data class QrCodeContentRequest(
    @c_2("qrCodeContent") val qrCodeContent: String
) : JsonModel {
    /**
     * The full QR content is part of this string, so logging the request logs it.
     */
    override fun toString(): String =
        "QrCodeContentRequestInternal(qrCodeContent=$qrCodeContent)"
}
