package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

/**
 * Body of a dismiss request.
 */
class DismissRequest : JsonModel
