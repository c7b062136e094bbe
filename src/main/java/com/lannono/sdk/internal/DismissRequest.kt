package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName
import com.lannono.sdk.common.data.network.model.JsonModel

/**
 * Body of a dismiss request: the id of the device to remove.
 */
class DismissRequest(@SerializedName("id") val id: String) : JsonModel
