/*
 * Gson maps the JSON keys named in @SerializedName onto a per-user mobile device limit and the
 * list of devices.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.device

import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

data class UserDevices(
    @SerializedName("maxMobileDevicesPerUser")
    val maxMobileDevicesPerUser: Int,
    @SerializedName("devices")
    val devices: List<Device>
) : JsonModel
