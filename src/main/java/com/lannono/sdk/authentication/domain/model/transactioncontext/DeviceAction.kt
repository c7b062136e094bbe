/*
 * A JSON model holding a device ID that may be null.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext

import com.lannono.sdk.common.data.network.model.JsonModel

data class DeviceAction(
    val deviceId: String?
) : JsonModel
