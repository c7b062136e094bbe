package com.lannono.sdk.internal

import y2.JsonField
import y2.JsonFieldName

/**
 * Call status model
 */
data class CallStatus(@JsonField
                      @JsonFieldName("callStatusActive")
                      val callStatusActive: PushToken? = null,
                      @JsonField
                      @JsonFieldName("voipCallActive")
                      val voipCallActive: PushToken? = null)
