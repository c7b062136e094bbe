package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The JSON form of a [SdkDiagnostics] entry, under the same short keys: t, c, i and clogs.
 */
internal data class DiagnosticsPayload(
    @SerializedName("t")
    val timestamp: String,
    @SerializedName("c")
    val code: Int,
    @SerializedName("i")
    val identifier: String,
    @SerializedName("clogs")
    val logs: String?
)
