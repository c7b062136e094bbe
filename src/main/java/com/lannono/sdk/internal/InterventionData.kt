package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

/**
 * An intervention entry of a transaction context. Nothing reads its content; it travels as given.
 */
class InterventionData : JsonModel
