package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

/**
 * A data class that represents control information.
 *
 */
data class Control(
    val engineDeploymentTimestamp: Float
) : JsonModel
