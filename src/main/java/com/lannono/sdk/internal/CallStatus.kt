package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Call status model
 */
data class CallStatus(@Expose
                      @SerializedName("callStatusActive")
                      val callStatusActive: Boolean? = null,
                      @Expose
                      @SerializedName("voipCallActive")
                      val voipCallActive: Boolean? = null)
