package com.lannono.sdk.authentication.domain.model.transactioncontext.device

import com.lannono.sdk.common.data.network.model.JsonModel
import serialization.JsonFieldName

/**
 * Field names match the JSON keys maxMobileDevicesPerUser and devices one-to-one.
 */
data class UserDevices(
    @JsonFieldName("maxMobileDevicesPerUser")
    val maxMobileDevicesPerUser: Int,
    @JsonFieldName("devices")
    val devices: List<Device>
) : JsonModel
